/*
 * Converts each internal player output event into its public counterpart for the view. Only the
 * progress events compute anything. Labels are built by mapLabels and timeToString.
 * Seekable-control progress becomes seekbar fractions through fraction and time wheel angles
 * through the injected TimewheelUiStateMapper. Every other event is copied field for field or
 * mapped object to object. The go-live callback attached to live labels sends a GoLive input,
 * tagged as coming from the controller, back through the consumer.
 */
package com.dornemex.onrewind.feature.player.mapper.ui

import com.dornemex.kmm.gaba.base.store.EventUiMapper
import com.dornemex.kmm.gaba.base.store.InputConsumer
import com.dornemex.onrewind.domain.models.player.Progress
import com.dornemex.onrewind.feature.player.InternalPlayerOutputEvent
import com.dornemex.onrewind.feature.player.PlayerInput
import com.dornemex.onrewind.feature.player.PlayerOutputEvent
import com.dornemex.onrewind.feature.player.model.PlayPauseSource
import com.dornemex.onrewind.feature.player.model.ui.SeekableControlProgressLabels
import com.dornemex.onrewind.feature.player.model.ui.SeekbarProgressUiState
import com.dornemex.onrewind.feature.player.model.ui.TimeWheelProgressUiState
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.resources.entity.StringKMM
import com.dornemex.resources.entity.ui.Label
import kotlin.math.abs

/**
 * The player feature's output as the view takes it: progress becomes the seekbar's fractions, the
 * time wheel's angles and the time labels; the rest passes under the same name.
 */
internal class PlayerOutputEventMapper(
    private val rp: ResourceProviders,
    private val consumer: InputConsumer<PlayerInput>,
    private val timewheelUiMapper: TimewheelUiStateMapper,
) : EventUiMapper<InternalPlayerOutputEvent, PlayerOutputEvent> {

    /**
     * This callback is created once and handed to every live label, so tapping the live label
     * always sends the same CONTROLLER-sourced GoLive input.
     */
    private val goLive = { consumer.proceed(PlayerInput.PlayPause.GoLive(PlayPauseSource.CONTROLLER)) }

    /**
     * The when is an expression with no else branch, so adding a new internal event type stops
     * this from compiling until a branch is added here.
     */
    override fun mapFrom(from: InternalPlayerOutputEvent): PlayerOutputEvent = when (from) {
        is InternalPlayerOutputEvent.UpdateProgressLabels -> PlayerOutputEvent.UpdateProgressLabels(
            mapLabels(from.progress, from.isLive)
        )
        is InternalPlayerOutputEvent.UpdateSeekableControlsProgress -> PlayerOutputEvent.UpdateSeekableControlsProgress(
            from.progress,
            SeekbarProgressUiState(fraction(from.progress.progress, from.progress.duration), fraction(from.progress.buffer, from.progress.duration)),
            TimeWheelProgressUiState(
                timewheelUiMapper.progressToAngle(from.progress.progress),
                timewheelUiMapper.progressToAngle(from.progress.duration)
            )
        )
        is InternalPlayerOutputEvent.TimeWheelSmoothScrollToMarker -> PlayerOutputEvent.TimeWheelSmoothScrollToAngle(from.angleDegrees)
        is InternalPlayerOutputEvent.GoLive -> PlayerOutputEvent.GoLive(from.duration)
        is InternalPlayerOutputEvent.Seek -> PlayerOutputEvent.Seek(from.seek)
        is InternalPlayerOutputEvent.RequestPlaybackState -> PlayerOutputEvent.RequestPlaybackState(from.state)
        is InternalPlayerOutputEvent.UpdateControllerVisibility -> PlayerOutputEvent.UpdateControllerVisibility(from.visibility)
        is InternalPlayerOutputEvent.SelectPlaybackSpeed -> PlayerOutputEvent.SelectPlaybackSpeed(from.speed)
        is InternalPlayerOutputEvent.SelectAudioTrack -> PlayerOutputEvent.SelectAudioTrack(from.track)
        is InternalPlayerOutputEvent.SelectVideoTrack -> PlayerOutputEvent.SelectVideoTrack(from.track)
        InternalPlayerOutputEvent.ToggleFullscreen -> PlayerOutputEvent.ToggleFullscreen
        InternalPlayerOutputEvent.RestorePlayer -> PlayerOutputEvent.RestorePlayer
        InternalPlayerOutputEvent.OpenTutorial -> PlayerOutputEvent.OpenTutorial
        InternalPlayerOutputEvent.OpenSettings -> PlayerOutputEvent.OpenSettings
        InternalPlayerOutputEvent.OpenStats -> PlayerOutputEvent.OpenStats
        InternalPlayerOutputEvent.OpenPeriodSelector -> PlayerOutputEvent.OpenPeriodSelector
        InternalPlayerOutputEvent.OpenMarkerFilter -> PlayerOutputEvent.OpenMarkerFilter
        InternalPlayerOutputEvent.OpenMatchcast -> PlayerOutputEvent.OpenMatchcast
        InternalPlayerOutputEvent.CloseTutorial -> PlayerOutputEvent.CloseTutorial
        InternalPlayerOutputEvent.CloseSettings -> PlayerOutputEvent.CloseSettings
        InternalPlayerOutputEvent.CloseStats -> PlayerOutputEvent.CloseStats
        InternalPlayerOutputEvent.ClosePeriodSelector -> PlayerOutputEvent.ClosePeriodSelector
        InternalPlayerOutputEvent.CloseMarkerFilter -> PlayerOutputEvent.CloseMarkerFilter
        InternalPlayerOutputEvent.CloseMatchcast -> PlayerOutputEvent.CloseMatchcast
        InternalPlayerOutputEvent.EnterPip -> PlayerOutputEvent.EnterPip
        InternalPlayerOutputEvent.ExitPip -> PlayerOutputEvent.ExitPip
        InternalPlayerOutputEvent.RequestExitFullscreen -> PlayerOutputEvent.RequestExitFullscreen
        InternalPlayerOutputEvent.RequestExitFromNormalLandscape -> PlayerOutputEvent.RequestExitFromNormalLandscape
        InternalPlayerOutputEvent.RequestExitEnrichedMode -> PlayerOutputEvent.RequestExitEnrichedMode
    }

    /**
     * A replay shows position and duration; a live event shows how far behind live it plays and a
     * live label that goes back to live.
     */
    private fun mapLabels(progress: Progress, isLive: Boolean): SeekableControlProgressLabels = if (isLive) {
        // The first label is the position measured from the duration, which is negative when
        // playing behind. For example, progress 50000 with duration 110000 gives -60000, shown as
        // "-01:00". The second label carries the live style and the go-live action.
        SeekableControlProgressLabels(
            Label(StringKMM.fromText(timeToString(progress.progress - progress.duration)), rp.style.onrewindControllerSeekbarProgress),
            Label(rp.string.onrewindControllerSeekLive, rp.style.onrewindControllerSeekbarProgressLive),
            goLive
        )
    } else {
        // For a replay, both labels use the same style and there is no click action (null).
        SeekableControlProgressLabels(
            Label(StringKMM.fromText(timeToString(progress.progress)), rp.style.onrewindControllerSeekbarProgress),
            Label(StringKMM.fromText(timeToString(progress.duration)), rp.style.onrewindControllerSeekbarProgress),
            null
        )
    }

    /**
     * A zero or negative duration gives 0.0 instead of dividing. Results are clamped, so a buffer
     * of 70000 against a duration of 60000 gives 1.0.
     */
    private fun fraction(value: Long, duration: Long): Double =
        if (duration <= 0) 0.0 else (value.toDouble() / duration).coerceIn(0.0, 1.0)

    /**
     * "mm:ss", with hours when there are any, and a minus sign for a non-zero negative time:
     * -61000 gives "-01:01", 3725000 gives "01:02:05".
     */
    private fun timeToString(timeMs: Long): String {
        // The code works on the magnitude so that all remainders stay non-negative. The sign is
        // added back separately below.
        val abs = abs(timeMs)
        val hours = abs / 3_600_000
        val minutes = abs % 3_600_000 / 60_000
        val seconds = abs % 60_000 / 1000
        // The sign appears only when some displayed unit is non-zero, so -500 ms shows as "00:00"
        // rather than "-00:00".
        val sign = if (timeMs < 0 && (hours != 0L || minutes != 0L || seconds != 0L)) "-" else ""
        // The hours field appears only from one full hour up, so 3599000 gives "59:59" and 3600000
        // gives "01:00:00".
        return if (hours > 0) String.format("%s%02d:%02d:%02d", sign, hours, minutes, seconds)
        else String.format("%s%02d:%02d", sign, minutes, seconds)
    }
}
