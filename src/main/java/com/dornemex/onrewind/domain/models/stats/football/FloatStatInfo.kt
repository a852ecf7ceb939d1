/*
 * A Float home/away pair implementing StatInfo, with both values required and non-null.
 */
package com.dornemex.onrewind.domain.models.stats.football

data class FloatStatInfo(override val homeValue: Float, override val awayValue: Float) :
    StatInfo<Float>
