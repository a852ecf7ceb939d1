/*
 * Turns the whole player feature state into the view's state on each mapFrom call. mapScene
 * chooses what the screen shows from the internal scene and delegates the error, play/pause and
 * controller parts to the injected mappers. The picture-in-picture part is built beside it from
 * the same state. Each callback is a fresh lambda per mapping that only forwards a PlayerInput.
 * User actions go to the lifecycle consumer, and the player's own reports go to playbackConsumer,
 * which is that same consumer unless another one is passed in.
 */
package com.dornemex.onrewind.feature.player.mapper.ui

import com.dornemex.kmm.gaba.base.store.InputConsumer
import com.dornemex.kmm.gaba.base.store.StateUiMapper
import com.dornemex.kmm.gaba.base.store.lifecycle.LifecycleInputConsumer
import com.dornemex.onrewind.domain.models.event.EventInfo
import com.dornemex.onrewind.domain.models.event.isLive
import com.dornemex.onrewind.domain.models.player.MediaControllerMode
import com.dornemex.onrewind.domain.models.player.PlaybackMode
import com.dornemex.onrewind.domain.models.player.PlaybackState
import com.dornemex.onrewind.domain.models.player.PlayerState
import com.dornemex.onrewind.domain.models.player.isFullscreen
import com.dornemex.onrewind.feature.player.PlayerFeatureState
import com.dornemex.onrewind.feature.player.PlayerInput
import com.dornemex.onrewind.feature.player.model.InternalPlayerScene
import com.dornemex.onrewind.feature.player.model.PlayPauseSource
import com.dornemex.onrewind.feature.player.model.ui.EventUiState
import com.dornemex.onrewind.feature.player.model.ui.PipUiState
import com.dornemex.onrewind.feature.player.model.ui.PlaceholderUiState
import com.dornemex.onrewind.feature.player.model.ui.PlaybackUiState
import com.dornemex.onrewind.feature.player.model.ui.PlayerScene
import com.dornemex.onrewind.feature.player.model.ui.PlayerUiState
import com.dornemex.onrewind.feature.player.model.ui.RemotePlaybackPlaceholderUiState
import com.dornemex.onrewind.feature.player.model.ui.SourceMetadata
import com.dornemex.onrewind.feature.player.model.ui.VideoSource
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.resources.entity.StringKMM
import com.dornemex.resources.entity.ui.Label

/**
 * The player view's state: the scene with its placeholder, error or player (source, controller and
 * the callbacks the playback reports through), and the picture-in-picture controls. Playback
 * reports go to [playbackConsumer], which also hands tracks, speed and progress to other stores.
 */
internal class PlayerUiStateMapper(
    private val rp: ResourceProviders,
    private val consumer: LifecycleInputConsumer<PlayerInput>,
    private val errorStateUiMapper: ErrorStateUiMapper,
    private val playPauseMapper: PlayPauseUiStateMapper,
    private val controllerUiMapper: ControllerUiMapper,
    private val playbackConsumer: InputConsumer<PlayerInput> = consumer,
) : StateUiMapper<PlayerFeatureState, PlayerUiState> {

    /**
     * The appear and disappear callbacks call onAppear and onDisappear on the lifecycle consumer
     * directly, rather than sending an input.
     */
    override fun mapFrom(from: PlayerFeatureState): PlayerUiState = PlayerUiState(
        scene = mapScene(from),
        pipUiState = PipUiState(
            canGoPip = from.observableState.scene == InternalPlayerScene.Player,
            playbackState = (from.observableState.videoPlayerState.playerState as? PlayerState.Ready)?.playbackState
                ?: PlaybackState.PAUSED,
            _pause = { consumer.proceed(PlayerInput.PlayPause.RequestPause(PlayPauseSource.PIP)) },
            _play = { consumer.proceed(PlayerInput.PlayPause.RequestPlay(PlayPauseSource.PIP)) },
            _enterPip = { consumer.proceed(PlayerInput.Ui.EnterPip) },
            _exitPip = { consumer.proceed(PlayerInput.Ui.ExitPip) },
        ),
        _onAppear = { consumer.onAppear() },
        _onDisappear = { consumer.onDisappear() },
        _closeStats = { consumer.proceed(PlayerInput.Ui.CloseStats) },
        _updateControllerMode = { consumer.proceed(PlayerInput.Ui.UpdateControllerMode(it)) },
        _updateScreenMode = { consumer.proceed(PlayerInput.Ui.UpdateScreenMode(it)) },
        _back = { consumer.proceed(PlayerInput.Ui.PlayerBack) },
        _restorePlayer = { consumer.proceed(PlayerInput.Ui.RestorePlayer) },
    )

    private fun mapScene(state: PlayerFeatureState): PlayerScene {
        val observable = state.observableState
        val info = observable.eventInfo
        return when (observable.scene) {
            InternalPlayerScene.Loading -> PlayerScene.Loading
            // The error mapper receives the whole feature state, not just the error.
            InternalPlayerScene.Error -> PlayerScene.Error(errorStateUiMapper.mapFrom(state))
            InternalPlayerScene.Placeholder -> PlayerScene.Placeholder(mapPlaceholder(state))
            // A Player scene without event info still shows loading, because the source, the stats
            // sport type and the playback part all need that info.
            InternalPlayerScene.Player -> if (info == null) PlayerScene.Loading else PlayerScene.Player(
                EventUiState(
                    source = mapSource(state, info),
                    statsSportType = info.sportType,
                    minimizedPlayPauseState = playPauseMapper.mapFrom(state, PlayPauseSource.STATS),
                    controllerUiState = controllerUiMapper.mapFrom(state),
                    playbackUiState = mapPlayback(state, info),
                )
            )
        }
    }

    /**
     * The event's own text and image, or the default message. Close is offered where back is:
     * in enriched mode or fullscreen.
     */
    private fun mapPlaceholder(state: PlayerFeatureState): PlaceholderUiState {
        // The placeholder may be null. With no placeholder, or one without text, the default
        // message resource is used, and imageUrl is null when there is no placeholder.
        val placeholder = state.observableState.placeholder
        val video = state.observableState.videoPlayerState
        val closable = video.controllerMode == MediaControllerMode.ENRICHED || video.screenMode.isFullscreen()
        return PlaceholderUiState(
            text = Label(
                placeholder?.text?.let { StringKMM.fromText(it) } ?: rp.string.onrewindPlaceholderDefaultMessage,
                rp.style.onrewindErrorText
            ),
            imageUrl = placeholder?.image,
            closeIcon = if (closable) rp.image.onrewindIcClose else null,
            _close = { consumer.proceed(PlayerInput.Ui.PlaceholderClose) },
        )
    }

    /**
     * A live event plays the chosen camera, a replay its video.
     */
    private fun mapSource(state: PlayerFeatureState, info: EventInfo): VideoSource? {
        // A new VideoSourceMapper is built on each call from the configured metadata or the
        // fallback.
        val mapper = VideoSourceMapper(metadata(state, info))
        return if (info.isLive()) {
            // A live event with no current stream yields a null source, which leaves the player
            // without anything to play.
            state.observableState.currentStream?.let { mapper.mapFromStream(it, null) }
        } else {
            // A replay whose event info has no video also yields a null source.
            info.video?.let { mapper.mapFromVideo(it) }
        }
    }

    /**
     * Configured source metadata wins. Otherwise only the event name is filled in, and every other
     * field, including posterUrl, is null.
     */
    private fun metadata(state: PlayerFeatureState, info: EventInfo) = state.eventConfiguration.sourceMetadata
        ?: SourceMetadata(info.eventName, null, null, null, null, null, null)

    private fun mapPlayback(state: PlayerFeatureState, info: EventInfo) = PlaybackUiState(
        id = info.id,
        remotePlaceholder = if (state.internalPlayerState.playbackMode == PlaybackMode.REMOTE) {
            RemotePlaybackPlaceholderUiState(
                Label(StringKMM.fromText(info.eventName), rp.style.onrewindErrorText),
                metadata(state, info).posterUrl
            )
        } else null,
        _updatePlayerState = { playbackConsumer.proceed(PlayerInput.Playback.UpdatePlayerState(it)) },
        _seekCompleted = { playbackConsumer.proceed(PlayerInput.Playback.SeekCompleted) },
        _updateProgress = { playbackConsumer.proceed(PlayerInput.Playback.UpdateProgress(it)) },
        _updatePlaybackMode = { playbackConsumer.proceed(PlayerInput.Playback.UpdatePlaybackMode(it)) },
        _availableAudioTracks = { playbackConsumer.proceed(PlayerInput.Playback.AvailableAudioTracks(it)) },
        _audioTrackChanged = { playbackConsumer.proceed(PlayerInput.Playback.AudioTrackChanged(it)) },
        _availableVideoTracks = { playbackConsumer.proceed(PlayerInput.Playback.AvailableVideoTracks(it)) },
        _videoTrackChanged = { playbackConsumer.proceed(PlayerInput.Playback.VideoTrackChanged(it)) },
        _playbackSpeedChanged = { playbackConsumer.proceed(PlayerInput.Playback.PlaybackSpeedChanged(it)) },
        _isPlaybackSpeedChangeSupported = { playbackConsumer.proceed(PlayerInput.Playback.IsPlaybackSpeedChangeSupported(it)) },
    )
}
