/*
 * Integer home and away values of one statistic, as a StatInfo<Int>.
 */
package com.dornemex.onrewind.domain.models.stats.football

data class IntStatInfo(
    override val homeValue: Int,
    override val awayValue: Int,
) : StatInfo<Int>
