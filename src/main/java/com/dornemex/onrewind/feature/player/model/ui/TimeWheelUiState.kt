/*
 * Immutable render state for the time wheel: colors, text style, cutoff values, markers and
 * periods, plus two private callbacks supplied by the owner. Seek gestures reach the first
 * callback as SeekEvent values, and goLive reaches the second.
 */
package com.dornemex.onrewind.feature.player.model.ui

import com.galvimex.rooibos.Swift
import com.dornemex.onrewind.domain.models.event.PeriodsType
import com.dornemex.onrewind.domain.models.event.TimelineType
import com.dornemex.onrewind.domain.models.player.SeekEvent
import com.dornemex.resources.entity.ColorKMM
import com.dornemex.resources.entity.TextStyleKMM

/**
 * The callbacks are constructor fields, so data-class equality and copy include them; equal
 * visible fields with different callback instances may compare unequal.
 */
@Swift
data class TimeWheelUiState(
    val startBarColor: ColorKMM,
    val endBarConfig: EndBarUiState,
    val timelineType: TimelineType,
    val periodsType: PeriodsType,
    val infoAreaData: TimelineInfoAreaData,
    val timelineCutoffDurationMillis: Long,
    val timelineCutoffAngleDegrees: Float,
    val timelineCutoffOffsetDegrees: Float = 0f,
    val timeWheelBackgroundColor: ColorKMM,
    val timeWheelZebraOverlay: ColorKMM,
    val infoAreaBackgroundColor: ColorKMM,
    val periodDividerColor: ColorKMM,
    val cutoffTextStyle: TextStyleKMM,
    val progressArrow: ProgressArrowUiState,
    val markers: List<TimeWheelMarker>,
    val periods: List<TimeWheelPeriod>,
    private val _seekEvent: (SeekEvent) -> Unit,
    private val _goLive: () -> Unit
) {
    /**
     * Nothing here enforces Start, Progress, Stop order; each method forwards immediately, passing
     * progress through unchanged.
     */
    fun startTracking(progress: Double) {
        _seekEvent(SeekEvent.Start(progress))
    }

    fun seekProgressChanged(progress: Double) {
        _seekEvent(SeekEvent.Progress(progress))
    }

    fun stopTracking(progress: Double) {
        _seekEvent(SeekEvent.Stop(progress))
    }

    /**
     * Returns whatever the supplied callback returns, which is Unit.
     */
    fun goLive() = _goLive()
}
