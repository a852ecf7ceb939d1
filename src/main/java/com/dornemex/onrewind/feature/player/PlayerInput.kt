/*
 * Defines the closed set of input messages a player component can receive, grouped into nested
 * sealed families: Internal, Controller, PlayPause, Playback and Ui. Each leaf is either a data
 * class that carries a payload or a data object that has none. Code that receives a PlayerInput
 * can branch first on the family and then on the leaf. No behaviour lives here; the types only
 * carry values from whatever produces them to whatever consumes them.
 */
package com.dornemex.onrewind.feature.player

import com.dornemex.onrewind.domain.models.DirectVideoExternalEventConfig
import com.dornemex.onrewind.domain.models.ExternalEventConfig
import com.dornemex.onrewind.domain.models.event.Marker
import com.dornemex.onrewind.domain.models.event.PlayerData
import com.dornemex.onrewind.domain.models.event.Stream
import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.MediaControllerMode
import com.dornemex.onrewind.domain.models.player.PlaybackMode
import com.dornemex.onrewind.domain.models.player.PlayerState
import com.dornemex.onrewind.domain.models.player.Progress
import com.dornemex.onrewind.domain.models.player.ScreenMode
import com.dornemex.onrewind.domain.models.player.SeekEvent
import com.dornemex.onrewind.domain.models.player.VideoTrack
import com.dornemex.onrewind.domain.models.player.VisibilityEvent
import com.dornemex.onrewind.feature.player.model.PlayPauseSource
import com.dornemex.onrewind.feature.player.model.SeekSource

/**
 * Sealed, so a `when` over PlayerInput is exhaustive only if it covers every nested subclass.
 */
sealed class PlayerInput {
    /**
     * Internal holds further sealed families (Filter, Period, Settings, Tutorial, Matchcast), and
     * each has its own Close object. These are distinct types, so a match must name the family, as
     * in Filter.Close versus Period.Close.
     */
    sealed class Internal : PlayerInput() {
        data class PlayerConfigLoaded(val config: PlayerData) : Internal()
        data class ExternalEventConfigLoaded(val config: ExternalEventConfig) : Internal()
        data class ExternalEventConfigUpdated(val config: ExternalEventConfig) : Internal()
        /**
         * Data class equality compares the held Exception, and Exception does not override equals.
         * Two LoadError values are therefore equal only when they wrap the same exception
         * instance.
         */
        data class LoadError(val e: Exception) : Internal()
        data class HandleDirectVideo(
            val config: DirectVideoExternalEventConfig
        ) : Internal()

        sealed class Filter : Internal() {
            /**
             * This is a plain class, not a data class, so two instances with equal marker lists
             * are still unequal and toString shows no fields. The same holds for
             * Matchcast.SelectStream.
             */
            class MarkerFilterChanged(
                val markers: List<Marker>
            ) : Filter()

            data object Close : Filter()
        }

        sealed class Period : Internal() {
            /**
             * The marker is nullable, so any handler of this event has to accept a null value.
             */
            data class CurrentPeriodChanged(
                val marker: Marker?
            ) : Period()

            data class SeekToPeriodMaker(
                val marker: Marker
            ) : Period()

            data object Close : Period()
        }

        sealed class Settings : Internal() {
            /**
             * Settings events carry the full AudioTrack or VideoTrack object, whereas the
             * same-named Playback events carry only a String id. PlaybackSpeedChanged exists in
             * both families as separate types, so matching one never catches the other.
             */
            data class PlaybackSpeedChanged(
                val speed: Float
            ) : Settings()

            data class AudioTrackChanged(
                val track: AudioTrack
            ) : Settings()

            data class VideoTrackChanged(
                val track: VideoTrack
            ) : Settings()

            data object Close : Settings()
        }

        sealed class Tutorial : Internal() {
            data object Open : Tutorial()
            data class TutorialReady(
                val isReady: Boolean
            ) : Tutorial()

            data object Close : Tutorial()
        }

        sealed class Matchcast : Internal() {
            class SelectStream(val stream: Stream) : Matchcast()

            data object Close : Matchcast()
        }
    }

    sealed class Controller : PlayerInput() {
        /**
         * Bundles the clicked marker with a Float angle, and both take part in equality.
         */
        data class MarkerClick(
            val marker: Marker,
            val angle: Float
        ) : Controller()

        data object OpenMarkerFilter : Controller()

        sealed class Seek : Controller() {
            /**
             * Records which SeekSource produced the SeekEvent alongside the event itself.
             */
            data class NewSeekEvent(
                val seekEvent: SeekEvent,
                val source: SeekSource
            ) : Seek()
        }

        data object OpenStats : Controller()
        data object OpenSettings : Controller()
        data object OpenTutorial : Controller()
        data object OpenMatchcast : Controller()
        data object ToggleFullscreen : Controller()
        data object OpenPeriodSelector : Controller()
        data class NewVisibilityEvent(val event: VisibilityEvent) : Controller()
    }

    /**
     * Every PlayPause event carries a PlayPauseSource, so each play, pause, relative seek or
     * go-live request names where it came from.
     */
    sealed class PlayPause : PlayerInput() {
        data class RequestPlay(
            val source: PlayPauseSource
        ) : PlayPause()

        data class RequestPause(
            val source: PlayPauseSource
        ) : PlayPause()

        /**
         * time is a Long offset; this type does not fix its unit or sign convention.
         */
        data class RequestRelativeSeek(
            val time: Long,
            val source: PlayPauseSource
        ) : PlayPause()

        data class GoLive(
            val source: PlayPauseSource
        ) : PlayPause()
    }

    sealed class Playback : PlayerInput() {

        data class UpdateProgress(
            val progress: Progress
        ) : Playback()

        data class UpdatePlayerState(val playerState: PlayerState) : Playback()
        data class UpdatePlaybackMode(val mode: PlaybackMode) : Playback()
        data class PlaybackSpeedChanged(
            val speed: Float
        ) : Playback()

        data class IsPlaybackSpeedChangeSupported(
            val changeable: Boolean
        ) : Playback()

        /**
         * Only the String id travels here, unlike Settings.AudioTrackChanged, which holds an
         * AudioTrack.
         */
        data class AudioTrackChanged(
            val id: String,
        ) : Playback()

        data class VideoTrackChanged(
            val id: String,
        ) : Playback()

        data class AvailableVideoTracks(
            val tracks: List<VideoTrack>
        ) : Playback()

        data class AvailableAudioTracks(
            val tracks: List<AudioTrack>
        ) : Playback()

        /**
         * It has no payload, so as a data object it has a single instance and every SeekCompleted
         * is equal to every other.
         */
        data object SeekCompleted : Playback()
    }

    /**
     * Of the Ui events, only UpdateScreenMode and UpdateControllerMode carry a payload; all the
     * rest are data objects.
     */
    sealed class Ui : PlayerInput() {

        data class UpdateScreenMode(val screenMode: ScreenMode) : Ui()
        data class UpdateControllerMode(
            val mode: MediaControllerMode
        ) : Ui()

        data object ErrorClose : Ui()
        data object CloseStats : Ui()
        data object PlaceholderClose : Ui()
        data object EnterPip : Ui()
        data object ExitPip : Ui()
        data object RestorePlayer : Ui()
        data object PlayerBack : Ui()
    }
}
