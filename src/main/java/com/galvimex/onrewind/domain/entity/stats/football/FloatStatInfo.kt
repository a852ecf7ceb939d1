/*
 * Fixes StatInfo to Float home and away values, the form GameStatsInfo uses for possession.
 */
package com.galvimex.onrewind.domain.entity.stats.football

class FloatStatInfo(homeValue: Float, awayValue: Float) : StatInfo<Float>(homeValue, awayValue)
