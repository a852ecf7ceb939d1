/*
 * GroupLegend variant carrying bib, team and times as plain strings.
 */
package com.galvimex.onrewind.domain.entity.stats.cycling

class IndividualTimeLegend(
    val bib: String,
    val team: String,

    val times: String
) : GroupLegend()
