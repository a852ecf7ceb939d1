package com.galvimex.onrewind.domain.entity.stats.football

/**
 * Float variant, used for possession, the only non-Int stat in GameStatsInfo.
 */
class FloatStatInfo(first: Float, second: Float) : StatInfo<Float>(first, second)
