/*
 * GroupLegend variant carrying four string fields: stage, bib, team and km.
 */
package com.galvimex.onrewind.domain.entity.stats.cycling

class CombativeLegend(
    val stage: String,
    val bib: String,
    val team: String,
    val km: String
) : GroupLegend()
