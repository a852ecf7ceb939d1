/*
 * A GroupLegend variant that carries only a times string.
 */
package com.galvimex.onrewind.domain.entity.stats.cycling

class TeamLegend(val times: String) : GroupLegend()
