/*
 * Defines a closed set of event variants for the player feature. Each variant is either a data
 * class carrying the values needed to act on it, or a singleton data object when no payload is
 * needed. Because the base class is sealed, a when over an InternalPlayerOutputEvent can be
 * exhaustive with no else branch, so adding a variant makes every such when handle it.
 */
package com.dornemex.onrewind.feature.player

import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.MediaControllerMode
import com.dornemex.onrewind.domain.models.player.PlaybackState
import com.dornemex.onrewind.domain.models.player.Progress
import com.dornemex.onrewind.domain.models.player.VideoTrack

sealed class InternalPlayerOutputEvent {
    /**
     * isLinear is private, so callers cannot read it. As a constructor property of a data class it
     * still takes part in equals, hashCode, toString and copy, so two events that differ only in
     * isLinear are unequal.
     */
    data class UpdateProgressLabels(
        val progress: Progress,
        val controllerMode: MediaControllerMode,
        val isLive: Boolean,
        val offset: Long,
        private val isLinear: Boolean
    ) : InternalPlayerOutputEvent()

    data class TimeWheelSmoothScrollToMarker(val angleDegrees: Float) : InternalPlayerOutputEvent()

    data class GoLive(val duration: Long) : InternalPlayerOutputEvent()

    /**
     * Unlike the other payload variants, this is a plain class, so it gets no generated equals or
     * hashCode. Seek(5000) and another Seek(5000) compare unequal, and toString does not show the
     * value.
     */
    class Seek(val seek: Long) : InternalPlayerOutputEvent()

    /**
     * Variants without a payload are data objects: each has one shared instance, equality works by
     * identity, and toString gives the bare name.
     */
    data object ToggleFullscreen : InternalPlayerOutputEvent()

    data object RestorePlayer : InternalPlayerOutputEvent()

    data class RequestPlaybackState(val state: PlaybackState) : InternalPlayerOutputEvent()

    data class UpdateSeekableControlsProgress(val progress: Progress) : InternalPlayerOutputEvent()

    data class UpdateControllerVisibility(val visibility: Boolean) : InternalPlayerOutputEvent()

    data class SelectPlaybackSpeed(val speed: Float) : InternalPlayerOutputEvent()

    data class SelectAudioTrack(val track: AudioTrack) : InternalPlayerOutputEvent()

    data class SelectVideoTrack(val track: VideoTrack) : InternalPlayerOutputEvent()

    data object OpenTutorial : InternalPlayerOutputEvent()

    data object OpenSettings : InternalPlayerOutputEvent()

    data object OpenStats : InternalPlayerOutputEvent()

    data object OpenPeriodSelector : InternalPlayerOutputEvent()

    data object OpenMarkerFilter : InternalPlayerOutputEvent()

    data object OpenMatchcast : InternalPlayerOutputEvent()

    data object CloseTutorial : InternalPlayerOutputEvent()

    data object CloseSettings : InternalPlayerOutputEvent()

    data object CloseStats : InternalPlayerOutputEvent()

    data object ClosePeriodSelector : InternalPlayerOutputEvent()

    data object CloseMarkerFilter : InternalPlayerOutputEvent()

    data object CloseMatchcast : InternalPlayerOutputEvent()
    data object EnterPip : InternalPlayerOutputEvent()
    data object ExitPip : InternalPlayerOutputEvent()

    data object RequestExitFullscreen : InternalPlayerOutputEvent()

    data object RequestExitFromNormalLandscape : InternalPlayerOutputEvent()

    data object RequestExitEnrichedMode : InternalPlayerOutputEvent()
}
