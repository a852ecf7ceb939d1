/*
 * Lists the player's events as a closed set. Events with no payload are singleton objects, and the
 * rest are classes that carry the one value or bundle each event needs. Because the class is
 * sealed, a when over it can be exhaustive, so any such when without an else branch must handle a
 * new subtype.
 */
package com.dornemex.onrewind.feature.player

import com.galvimex.rooibos.Swift
import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.PlaybackState
import com.dornemex.onrewind.domain.models.player.Progress
import com.dornemex.onrewind.domain.models.player.VideoTrack
import com.dornemex.onrewind.feature.player.model.ui.SeekableControlProgressLabels
import com.dornemex.onrewind.feature.player.model.ui.SeekbarProgressUiState
import com.dornemex.onrewind.feature.player.model.ui.TimeWheelProgressUiState

@Swift
sealed class PlayerOutputEvent {
    data class SelectVideoTrack(val track: VideoTrack) : PlayerOutputEvent()
    data class SelectAudioTrack(val track: AudioTrack) : PlayerOutputEvent()
    data class SelectPlaybackSpeed(val speed: Float) : PlayerOutputEvent()
    /**
     * Visibility travels as one Boolean here, while the tutorial, settings, stats and other panels
     * use separate Open and Close objects.
     */
    data class UpdateControllerVisibility(val visibility: Boolean) : PlayerOutputEvent()
    object OpenTutorial : PlayerOutputEvent()
    object CloseTutorial : PlayerOutputEvent()
    object ToggleFullscreen : PlayerOutputEvent()
    object EnterPip : PlayerOutputEvent()
    object ExitPip : PlayerOutputEvent()
    object RestorePlayer : PlayerOutputEvent()
    object OpenPeriodSelector : PlayerOutputEvent()
    object ClosePeriodSelector : PlayerOutputEvent()
    object OpenMarkerFilter : PlayerOutputEvent()
    object CloseMarkerFilter : PlayerOutputEvent()
    object OpenSettings : PlayerOutputEvent()
    object CloseSettings : PlayerOutputEvent()
    object OpenStats : PlayerOutputEvent()
    object CloseStats : PlayerOutputEvent()
    object RequestExitEnrichedMode : PlayerOutputEvent()
    object RequestExitFullscreen : PlayerOutputEvent()
    object RequestExitFromNormalLandscape : PlayerOutputEvent()
    /**
     * Carries the raw progress along with both the seekbar and time wheel states, so a single
     * event updates all three together.
     */
    data class UpdateSeekableControlsProgress(
        val progress: Progress,
        val seekbar: SeekbarProgressUiState,
        val timewheel: TimeWheelProgressUiState
    ) : PlayerOutputEvent()
    data class UpdateProgressLabels(val labels: SeekableControlProgressLabels) : PlayerOutputEvent()
    /**
     * Seek is a plain class, not a data class, so two Seek events with the same value are still
     * unequal and have no generated toString or copy.
     */
    class Seek(val seek: Long) : PlayerOutputEvent()
    data class GoLive(val duration: Long) : PlayerOutputEvent()
    data class RequestPlaybackState(val state: PlaybackState) : PlayerOutputEvent()
    object OpenMatchcast : PlayerOutputEvent()
    object CloseMatchcast : PlayerOutputEvent()
    data class TimeWheelSmoothScrollToAngle(val angleDegrees: Float) : PlayerOutputEvent()
}
