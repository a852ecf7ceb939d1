/*
 * GroupLegend variant carrying bib, team and points as plain strings.
 */
package com.galvimex.onrewind.domain.entity.stats.cycling

class IndividualPointsLegend(
    val bib: String,
    val team: String,
    val points: String
) : GroupLegend()
