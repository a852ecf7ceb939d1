/*
 * Fixes StatInfo to Int home and away values, the form GameStatsInfo uses for counted statistics
 * such as shots.
 */
package com.galvimex.onrewind.domain.entity.stats.football

class IntStatInfo(homeValue: Int, awayValue: Int) : StatInfo<Int>(homeValue, awayValue)
