/*
 * Turns the player feature state into the complete controller UI model on each call to mapFrom. It
 * combines its own button rules with four injected sub-mappers: play/pause, seekbar, timewheel and
 * error. Controller mode drives most choices. ENRICHED mode shows the feature buttons that the
 * event info also enables, while the fullscreen toggle appears only outside ENRICHED. Every button
 * carries a click lambda held in a field, which forwards a fixed PlayerInput to the shared
 * lifecycle consumer, so user actions go back to the feature as inputs rather than being handled
 * here.
 */
package com.dornemex.onrewind.feature.player.mapper.ui

import com.dornemex.kmm.gaba.base.store.lifecycle.LifecycleInputConsumer
import com.dornemex.onrewind.domain.models.event.hasMarkers
import com.dornemex.onrewind.domain.models.event.hasMatchcast
import com.dornemex.onrewind.domain.models.event.hasSettings
import com.dornemex.onrewind.domain.models.event.hasStats
import com.dornemex.onrewind.domain.models.event.hasTutorial
import com.dornemex.onrewind.domain.models.event.isLive
import com.dornemex.onrewind.domain.models.player.MediaControllerMode
import com.dornemex.onrewind.domain.models.player.PlayerState
import com.dornemex.onrewind.domain.models.player.VisibilityEvent
import com.dornemex.onrewind.domain.models.player.isFullscreen
import com.dornemex.onrewind.feature.player.PlayerFeatureState
import com.dornemex.onrewind.feature.player.PlayerInput
import com.dornemex.onrewind.feature.player.model.PlayPauseSource
import com.dornemex.onrewind.feature.player.model.ui.ControllerUiState
import com.dornemex.onrewind.feature.player.model.ui.ErrorUiState
import com.dornemex.onrewind.feature.player.model.ui.FilterButtonUi
import com.dornemex.onrewind.feature.player.model.ui.PeriodButtonUi
import com.dornemex.onrewind.kmm.ui.IconButtonKMM
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.resources.entity.ui.DrawableKMM
import com.dornemex.resources.entity.ui.Label

/**
 * Keeps no mutable state, so one instance can map successive states. The callback fields at the
 * bottom are built once per instance and the same lambdas are handed to every ControllerUiState it
 * produces.
 */
internal class ControllerUiMapper(
    private val rp: ResourceProviders,
    private val consumer: LifecycleInputConsumer<PlayerInput>,
    private val errorStateUiMapper: ErrorStateUiMapper,
    private val playPauseMapper: PlayPauseUiStateMapper,
    private val seekbarUiMapper: SeekbarUiStateMapper,
    private val timewheelUiMapper: TimewheelUiStateMapper
) {

    fun mapFrom(state: PlayerFeatureState): ControllerUiState {
        // A null eventInfo counts as not live instead of failing.
        val isLive = state.observableState.eventInfo?.isLive() ?: false
        val controllerMode = state.observableState.videoPlayerState.controllerMode

        // Three theme colours placed at offsets 0, 0.5 and 1, drawn from the bottom upward.
        val topGradient = DrawableKMM.Gradient(
            arrayOf(
                rp.color.onrewindControllerSeekbarContainerBkgGradientColor0 to 0f,
                rp.color.onrewindControllerSeekbarContainerBkgGradientColor1 to 0.5f,
                rp.color.onrewindControllerSeekbarContainerBkgGradientColor2 to 1f,
            ),
            DrawableKMM.Gradient.Direction.BottomToTop
        )
        // Play/pause is delegated to the shared mapper, tagged with the CONTROLLER source.
        val playPause = playPauseMapper.mapFrom(state, PlayPauseSource.CONTROLLER)
        val isProgressVisible = isProgressVisible(state)
        val tutorial = mapTutorial(state)
        val settings = mapSettings(state)
        val stats = mapStats(state)
        val matchcast = mapMatchcast(state)
        // Chromecast visibility comes straight from the event configuration and, unlike the other
        // buttons, does not depend on controller mode.
        val isChromecastVisible = state.eventConfiguration.isChromecastEnabled
        val fullscreen = mapFullscreen(state)
        val back = mapBack(state)
        val filterButton = mapFilter(state)
        val periodButton = mapPeriod(state)
        val errorState = mapErrorState(state)

        val seekbar = seekbarUiMapper.mapFrom(state)
        val timewheel = timewheelUiMapper.mapFrom(state)

        // Passes the stored lambda itself; the UI calls it later with each VisibilityEvent.
        val sendVisibilityEvent = _sendVisibilityEvent

        // Arguments are positional, so this order must match ControllerUiState's parameter order;
        // note that settings is passed before tutorial here, although tutorial is computed first.
        return ControllerUiState(
            controllerMode,
            isLive,
            topGradient,
            playPause,
            isProgressVisible,
            settings,
            tutorial,
            stats,
            matchcast,
            isChromecastVisible,
            fullscreen,
            back,
            filterButton,
            periodButton,
            errorState,
            seekbar,
            timewheel,
            sendVisibilityEvent
        )
    }

    /**
     * Each feature button below needs both ENRICHED mode and its eventInfo flag, and the == true
     * comparison hides the button when eventInfo is null. Example: ENRICHED with hasTutorial()
     * false returns null, and NORMAL mode returns null whatever the flag.
     */
    private fun mapTutorial(state: PlayerFeatureState): IconButtonKMM? {
        return if (isEnriched(state) && state.observableState.eventInfo?.hasTutorial() == true) {
            IconButtonKMM(rp.image.onrewindControllerIcTutorial, _openTutorial)
        } else null
    }

    private fun mapStats(state: PlayerFeatureState): IconButtonKMM? {
        return if (isEnriched(state) && state.observableState.eventInfo?.hasStats() == true) {
            IconButtonKMM(rp.image.onrewindControllerIcStats, _openStats)
        } else null
    }

    private fun mapSettings(state: PlayerFeatureState): IconButtonKMM? {
        return if (isEnriched(state) && state.observableState.eventInfo?.hasSettings() == true) {
            IconButtonKMM(rp.image.onrewindControllerIcSettings, _openSettings)
        } else null
    }

    private fun mapMatchcast(state: PlayerFeatureState): IconButtonKMM? {
        return if (isEnriched(state) && state.observableState.eventInfo?.hasMatchcast() == true) {
            IconButtonKMM(rp.image.onrewindControllerIcMatchcast, _openMatchcast)
        } else null
    }

    /**
     * The opposite gate to the feature buttons: shown only when not ENRICHED. The icon switches to
     * minimize while fullscreen, and both icons send the same toggle input.
     */
    private fun mapFullscreen(state: PlayerFeatureState): IconButtonKMM? {
        return if (!isEnriched(state)) {
            val fullscreenRes = if (state.observableState.videoPlayerState.screenMode.isFullscreen())
                rp.image.onrewindControllerSeekbarIcMinimize
            else
                rp.image.onrewindControllerSeekbarIcFullscreen

            IconButtonKMM(fullscreenRes, _toggleFullscreen)
        } else null
    }

    /**
     * Back appears in ENRICHED mode, or in NORMAL mode while fullscreen; NORMAL mode outside
     * fullscreen gets no back button.
     */
    private fun mapBack(state: PlayerFeatureState): IconButtonKMM? {
        return if (isEnriched(state) || isNormalLandscape(state))
            IconButtonKMM(rp.image.onrewindIcBack, _back)
        else null
    }

    /**
     * Filter and period buttons share the same gate, so they are always both present or both null.
     */
    private fun mapFilter(state: PlayerFeatureState): FilterButtonUi? {
        return if (isEnriched(state) && state.observableState.eventInfo?.hasMarkers() == true)
            FilterButtonUi(
                rp.image.onrewindControllerTimewheelMarkerFilterIcon,
                Label(rp.string.onrewindTimewheelFilter, rp.style.onrewindControllerTimewheelMarkerFilterText),
                rp.color.onrewindControllerTimewheelButtonBkg,
                _openMarkerFilter
            )
        else null
    }

    /**
     * The icon URL is null when there is no current period, but the button is still built with its
     * label and background.
     */
    private fun mapPeriod(state: PlayerFeatureState): PeriodButtonUi? {
        return if (isEnriched(state) && state.observableState.eventInfo?.hasMarkers() == true)
            PeriodButtonUi(
                state.observableState.currentPeriod?.iconUrl,
                Label(rp.string.onrewindTimewheelPeriod, rp.style.onrewindControllerTimewheelPeriodSelectorText),
                rp.color.onrewindControllerTimewheelButtonBkg,
                _openPeriodSelector
            )
        else null
    }

    /**
     * Preparing, Stuck and Buffering show the progress indicator; every other player state hides
     * it.
     */
    private fun isProgressVisible(state: PlayerFeatureState): Boolean {
        return when (state.observableState.videoPlayerState.playerState) {
            is PlayerState.Preparing, is PlayerState.Stuck, is PlayerState.Buffering -> true
            else -> false
        }
    }

    /**
     * Only a PlayerState.Error produces an error UI, because the as? cast yields null for every
     * other state. The Error goes to the error mapper's Error overload, not to its state-based
     * one.
     */
    private fun mapErrorState(state: PlayerFeatureState): ErrorUiState? {
        return (state.observableState.videoPlayerState.playerState as? PlayerState.Error)?.let {
            errorStateUiMapper.mapFrom(it)
        }
    }

    private fun isEnriched(state: PlayerFeatureState): Boolean {
        return state.observableState.videoPlayerState.controllerMode == MediaControllerMode.ENRICHED
    }

    private fun isNormalLandscape(state: PlayerFeatureState): Boolean {
        return state.observableState.videoPlayerState.controllerMode == MediaControllerMode.NORMAL &&
                state.observableState.videoPlayerState.screenMode.isFullscreen()
    }

    /**
     * Declared after the functions but still initialised when the mapper is constructed, so they
     * exist before any mapFrom call can use them.
     */
    private val _openSettings = { consumer.proceed(PlayerInput.Controller.OpenSettings) }
    private val _openTutorial = { consumer.proceed(PlayerInput.Controller.OpenTutorial) }
    private val _openMatchcast = { consumer.proceed(PlayerInput.Controller.OpenMatchcast) }
    private val _openStats = { consumer.proceed(PlayerInput.Controller.OpenStats) }
    /**
     * Back sends a Ui input, while its neighbours send Controller inputs.
     */
    private val _back = { consumer.proceed(PlayerInput.Ui.PlayerBack) }
    private val _toggleFullscreen = { consumer.proceed(PlayerInput.Controller.ToggleFullscreen) }
    private val _openPeriodSelector = { consumer.proceed(PlayerInput.Controller.OpenPeriodSelector) }
    private val _openMarkerFilter = { consumer.proceed(PlayerInput.Controller.OpenMarkerFilter) }
    /**
     * Wraps each incoming VisibilityEvent in NewVisibilityEvent before forwarding it.
     */
    private val _sendVisibilityEvent = { visibilityEvent: VisibilityEvent ->
        consumer.proceed(PlayerInput.Controller.NewVisibilityEvent(visibilityEvent))
    }
}
