/*
 * Puts an ExoPlayer behind the VideoPlayback interface and drives it through flows and Android
 * lifecycle callbacks. Assigning source releases any current player, resets the resume point and
 * builds a new player and media source. Commands arrive through the seek, goLive and state
 * collectors and through collected speed and track flows. PlayerEventListener and a 250 ms polling
 * loop publish state, tracks and progress back out. The player is recreated and released with the
 * lifecycle, and before each release the track parameters, play-when-ready flag, window and
 * position are saved in fields so the next player resumes from them.
 */
package com.dornemex.onrewind.ui.player.exo

import android.net.Uri
import android.os.Build

import androidx.lifecycle.LifecycleOwner

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.currentTracks
import com.google.android.exoplayer2.trackSelectionParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.offline.FilteringManifestParser
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.trackselection.setOverrideForType
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.PlaybackMode
import com.dornemex.onrewind.domain.models.player.PlaybackState
import com.dornemex.onrewind.domain.models.player.PlayerState
import com.dornemex.onrewind.domain.models.player.Progress
import com.dornemex.onrewind.domain.models.player.VideoTrack
import com.dornemex.onrewind.ui.player.core.Source
import com.dornemex.onrewind.ui.player.core.VideoPlayback
import com.dornemex.onrewind.util.MutableSharedFlowWithCapacity

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import kotlin.math.max
import kotlin.math.min

@OptIn(ExperimentalExtendedPlaybackApi::class)
internal class ExoPlayerPlayback(
    private val playerView: ExoPlayerView,
    private val scope: CoroutineScope,
) : VideoPlayback<Uri> {
    init {
        // Installs one shared cookie manager as the process-wide default for java.net; the
        // identity check keeps later instances from setting it again.
        if (CookieHandler.getDefault() !== DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER)
        }
    }

    /**
     * Built once by initializePlayer and kept across releases; buildMediaSource depends on it
     * being non-null.
     */
    private var dataSourceFactory: DataSource.Factory? = null
    /**
     * Null while released, and every use goes through ?., so commands that arrive without a player
     * are dropped.
     */
    private var exoPlayer: ExoPlayer? = null
    private var mediaSource: MediaSource? = null

    /**
     * Copied from the player just before release and applied to the next player, so track
     * overrides survive recreation.
     */
    private var trackSelectionParams: DefaultTrackSelector.Parameters? = null
    private var updateProgressJob: Job? = null

    private var playbackParameters = PlaybackParameters.DEFAULT
    private var startAutoPlay = true
    /**
     * INDEX_UNSET and TIME_UNSET mean there is no resume point; initializePlayer seeks only when
     * startPosition is set.
     */
    private var startWindow = C.INDEX_UNSET
    private var startPosition = C.TIME_UNSET
    private val context get() = playerView.context
    private val nPawHelper = ExoNPawHelper(context)

    override val isPlaybackSpeedSupported = flowOf(true)
    /**
     * Each value collected in job also replaces playbackParameters, so a player created later
     * starts at the same speed.
     */
    override val playbackSpeed = MutableStateFlow(1f)
    override val availableAudioTracks = MutableSharedFlowWithCapacity<List<AudioTrack>>()

    override val audioTrack = MutableSharedFlowWithCapacity<AudioTrack?>()
    override val playbackMode = flowOf(PlaybackMode.LOCAL)

    /**
     * Publishes progress straight after seeking instead of waiting up to 250 ms for the polling
     * loop; seekCompleted is emitted even when there is no player.
     */
    override val seek = object : FlowCollector<Long> {
        override suspend fun emit(value: Long) {
            exoPlayer?.let { player ->
                player.seekTo(value)
                progress(player)?.run { this@ExoPlayerPlayback.progress.tryEmit(this) }
            }
            seekCompleted.tryEmit(true)
        }

    }
    /**
     * Besides jumping to the default position, this forces playback on.
     */
    override val goLive = object : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            exoPlayer?.let { player ->
                player.seekToDefaultPosition() // go to live
                exoPlayer?.playWhenReady = true
                progress(player)?.run { this@ExoPlayerPlayback.progress.tryEmit(this) }
            }
            seekCompleted.tryEmit(true)
        }
    }

    override val state = object : FlowCollector<PlaybackState> {
        override suspend fun emit(value: PlaybackState) {
            // An idle player, for example after an error, is prepared again with a fresh media
            // source and the requested state is not applied; a null player falls through because
            // null never equals STATE_IDLE.
            if (exoPlayer?.playbackState == Player.STATE_IDLE) {
                initializePlayer()
                // player in idle, rebuild it
                return
            }

            if (exoPlayer?.playbackState == Player.STATE_ENDED) {
                // After the end, any command only rewinds to the start and leaves playWhenReady as
                // it is.
                exoPlayer?.seekTo(0)
                return
            }

            when (value) {
                PlaybackState.PLAYING -> exoPlayer?.playWhenReady = true
                PlaybackState.PAUSED -> {
                    exoPlayer?.playWhenReady = false
                    // Saves playWhenReady as false and the current position, so a player rebuilt
                    // later resumes paused at this point.
                    updateStartPosition()
                }
                else -> Unit
            }
        }
    }

    override val progress = MutableSharedFlowWithCapacity<Progress>()
    override val playerState = MutableSharedFlowWithCapacity<PlayerState>()
    override val videoTrack = MutableSharedFlowWithCapacity<VideoTrack?>()
    /**
     * Started at construction and cancelled only in onDestroy; null track values are ignored.
     */
    private val job = scope.launch {

        // apply speed and track selection changes to the player
        playbackSpeed.onEach { poolingSpeed ->
            playbackParameters = PlaybackParameters(poolingSpeed)
            // Skips setting parameters when the player already runs at this speed.
            if (exoPlayer?.playbackParameters?.speed != poolingSpeed) exoPlayer?.setPlaybackParameters(
                PlaybackParameters(poolingSpeed)
            )
        }.launchIn(this)
        audioTrack.onEach {
            it?.let(::selectAudioTrack)
        }.launchIn(this)
        videoTrack.onEach {
            it?.let(::selectVideoTrack)
        }.launchIn(this)
    }

    override val availableVideoTracks = MutableSharedFlowWithCapacity<List<VideoTrack>>()
    override val seekCompleted = MutableSharedFlowWithCapacity<Boolean>()

    /**
     * The factory and the player are created only when missing, but whenever a source is set the
     * media source is rebuilt and prepared on each call. The seek comes before setMediaSource, and
     * resetPosition is !haveStartPosition so the seek is kept. For example, startTime 30000 with
     * no window leads to seekTo(30000) and setMediaSource(source, false); without a startTime,
     * resetPosition is true and playback starts at the default position.
     */
    private fun initializePlayer() {
        if (dataSourceFactory == null) {
            dataSourceFactory = createDataSourceFactory()
        }
        if (exoPlayer == null) {
            val renderersFactory = DefaultRenderersFactory(playerView.context)

            exoPlayer = SimpleExoPlayer.Builder(context, renderersFactory)
                .build()
                .apply {
                    trackSelectionParams?.let { trackSelectionParameters = it }
                    addListener(PlayerEventListener())
                    playWhenReady = startAutoPlay
                    addAnalyticsListener(EventLogger(null, "PlayerExo"))
                    playbackParameters = this@ExoPlayerPlayback.playbackParameters
                }.also { exoPlayer ->
                    val audioAttributes: AudioAttributes =
                        AudioAttributes.Builder()
                            .setUsage(C.USAGE_MEDIA)
                            .setContentType(C.CONTENT_TYPE_MOVIE)
                            .build()

                    // Passing true lets the player handle audio focus itself.
                    exoPlayer.setAudioAttributes(audioAttributes, true)

                    with(exoPlayer) {
                        playerView.setPlayer(this)

                        if (nPawHelper.hasNPaw()) {
                            // source can still be null here when a lifecycle callback creates the
                            // player before any source is assigned.
                            nPawHelper.createAdapter(this, source)
                        }
                    }
                }

        }
        source?.let {
            // stream is cast to Uri, matching the class's VideoPlayback<Uri> type.
            val mediaSource = buildMediaSource(it.stream as Uri)
            this@ExoPlayerPlayback.mediaSource = mediaSource
            val haveStartPosition = startPosition != C.TIME_UNSET
            if (haveStartPosition) {
                if (startWindow != C.INDEX_UNSET) {
                    exoPlayer?.seekTo(startWindow, startPosition)
                } else {
                    exoPlayer?.seekTo(startPosition)
                }
            }
            exoPlayer?.setMediaSource(mediaSource, !haveStartPosition)
            exoPlayer?.prepare()
        }

    }

    /**
     * The parameters and position are read from the live player, so they must be saved before
     * release; afterwards exoPlayer is null and later calls do nothing. It does nothing harmful
     * when no player exists.
     */
    private fun releasePlayer() {
        updateTrackSelectorParameters()
        updateStartPosition()
        // Keeps the earlier speed when there is no player to read from.
        playbackParameters = exoPlayer?.playbackParameters ?: playbackParameters
        exoPlayer?.release()
        exoPlayer = null
        mediaSource = null
        if (nPawHelper.hasNPaw()) {
            nPawHelper.destroyAdapter()
        }
    }

    private fun updateTrackSelectorParameters() {
        exoPlayer?.run {
            trackSelectionParams = trackSelectionParameters
        }
    }

    /**
     * Does nothing without a player; a negative content position is stored as 0.
     */
    private fun updateStartPosition() {
        exoPlayer?.let {
            startAutoPlay = it.playWhenReady
            startWindow = it.currentWindowIndex
            startPosition = max(0, it.contentPosition)
        }
    }

    /**
     * The same request header map is used on both branches; with nPaw the helper builds the
     * factory from it.
     */
    private fun createDataSourceFactory(): DataSource.Factory {
        val nPawFallbackHeader = mapOf("Referer" to "https://sdk.player.example")
        return if (nPawHelper.hasNPaw()) {
            nPawHelper.createDataSourceFactory(nPawFallbackHeader)
        } else {
            DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(context, "PlayerExo"))
                .setDefaultRequestProperties(nPawFallbackHeader)
        }
    }

    override var source: Source<Uri>? = null
        set(source) {
        // Assigning the same object does nothing. Any other value, null included, releases the
        // player and clears the resume point, and null leaves it released.
        if (field !== source) {
            releasePlayer()
            clearStartPosition()
            // releasePlayer has already copied the old player's playWhenReady into startAutoPlay,
            // so a source without playWhenReady inherits the previous play state.
            source?.playWhenReady?.let { startAutoPlay = it }
            field = source
            source?.apply {
                startPosition = startTime ?: C.TIME_UNSET
                initializePlayer()
            }
        }
    }

    /**
     * Acts only on the currently selected video group and returns when none is selected. For a
     * fixed track it returns when no other track is selected: in a group of 3 with target 1, a
     * selection of {1} returns, while {0,1,2} continues and overrides with [1]. For the adaptive
     * entry it returns when every track is already selected, otherwise it overrides with all
     * supported indices.
     */
    fun selectVideoTrack(videoTrack: VideoTrack) {
        exoPlayer?.run {
            val currentTracks = currentTracks
            val previousTrackSelection =
                currentTracks.groups.firstOrNull { group -> group.type == C.TRACK_TYPE_VIDEO && group.isSelected }
            previousTrackSelection ?: return
            // nothing to do when the current selection already matches the request
            if (videoTrack.isAdaptive) {
                if ((0 until previousTrackSelection.length).all { index ->
                        previousTrackSelection.isTrackSelected(index)
                    }) return
            } else {
                if ((0 until previousTrackSelection.length).none { index ->
                        previousTrackSelection.isTrackSelected(index) && index != videoTrack.indexInGroup
                    }) return
            }
            val tracks = if (videoTrack.isAdaptive)
                (0 until previousTrackSelection.length).filter { index ->
                    previousTrackSelection.isTrackSupported(index)
                }.toList()
            else listOf(videoTrack.indexInGroup)

            val tracksOverride =
                TrackSelectionOverride(previousTrackSelection.mediaTrackGroup, tracks)
            // Assigning the rebuilt parameters changes the selection at once; releasePlayer later
            // copies them into trackSelectionParams.
            trackSelectionParameters =
                trackSelectionParameters.buildUpon().setOverrideForType(tracksOverride).build()
        }
    }

    /**
     * Finds the track by equality with the model built from each format by asAudioTrack and skips
     * one that is already selected. break leaves only the inner loop, so later audio groups are
     * still scanned.
     */
    fun selectAudioTrack(audioTrack: AudioTrack) {
        exoPlayer?.run {
            val currentTracks = currentTracks
            for (group in currentTracks.groups) {
                if (group.type != C.TRACK_TYPE_AUDIO) continue
                for (index in 0 until group.length) {
                    val format = group.getTrackFormat(index)
                    if (audioTrack == format.asAudioTrack(index) && !group.isTrackSelected(index)) {
                        val tracksOverride =
                            TrackSelectionOverride(group.mediaTrackGroup, index)
                        trackSelectionParameters =
                            trackSelectionParameters.buildUpon().setOverrideForType(tracksOverride)
                                .build()
                        break
                    }
                }
            }
        }
    }


    /**
     * The type comes from Util.inferContentType on the uri. dataSourceFactory must already exist,
     * which initializePlayer ensures before calling, and an unrecognised type throws.
     */
    private fun buildMediaSource(uri: Uri): MediaSource =
        when (val type = Util.inferContentType(uri)) {
            C.TYPE_DASH -> {
                // FilteringManifestParser gets null stream keys, so nothing is filtered out of the
                // manifest.
                DashMediaSource.Factory(dataSourceFactory!!)
                    .setManifestParser(
                        FilteringManifestParser(
                            DashManifestParser(), null
                        )
                    )
                    .createMediaSource(
                        MediaItem.Builder().setUri(uri)
                            .setMimeType(MimeTypes.APPLICATION_MPD).build()
                    )
            }

            C.TYPE_HLS -> {
                HlsMediaSource.Factory(dataSourceFactory!!)
                    .setPlaylistParserFactory(
                        DefaultHlsPlaylistParserFactory()
                    )
                    .createMediaSource(
                        MediaItem.Builder().setUri(uri)
                            .setMimeType(MimeTypes.APPLICATION_M3U8).build()
                    )
            }

            C.TYPE_SS -> {
                SsMediaSource.Factory(dataSourceFactory!!)
                    .setManifestParser(
                        FilteringManifestParser(
                            SsManifestParser(), null
                        )
                    )
                    .createMediaSource(MediaItem.Builder().setUri(uri).build())
            }

            // Anything not recognised as DASH, HLS or SmoothStreaming is played as a progressive
            // file.
            C.TYPE_OTHER -> {
                val progMediaSource =
                    ProgressiveMediaSource.Factory(dataSourceFactory!!).createMediaSource(
                        MediaItem.Builder().setUri(uri).build()
                    )
                progMediaSource
            }

            else -> throw IllegalStateException("Unsupported type: $type")
        }


    /**
     * Hands the player's state and its tracks on to [playerState] and the available tracks (an
     * adaptive video track first, then each video track of the selected group).
     */
    private inner class PlayerEventListener : Player.Listener {
        /**
         * Every change of state, playWhenReady or error republishes the whole state.
         */
        override fun onPlaybackStateChanged(state: Int) = updatePlayerState()

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = updatePlayerState()

        override fun onPlayerError(error: ExoPlaybackException) = updatePlayerState()

        /**
         * Ignores its arguments and reads currentTracks instead. The video list is emitted only
         * when a video group is selected, with an "auto" entry of zeroed fields first. Audio
         * tracks from all groups are flattened and keep per-group indices, so two groups can share
         * an index.
         */
        override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
            val groups = exoPlayer?.currentTracks?.groups.orEmpty()
            groups.firstOrNull { it.type == C.TRACK_TYPE_VIDEO && it.isSelected }?.let { group ->
                availableVideoTracks.tryEmit(listOf(VideoTrack("auto", 0, 0, 0, isAdaptive = true)) +
                    (0 until group.length).map { group.getTrackFormat(it).asVideoTrack(it) })
            }
            availableAudioTracks.tryEmit(groups.filter { it.type == C.TRACK_TYPE_AUDIO }
                .flatMap { group -> (0 until group.length).map { group.getTrackFormat(it).asAudioTrack(it) } })
        }

        private fun updatePlayerState() {
            // A released player publishes nothing.
            val player = exoPlayer ?: return
            playerState.tryEmit(
                when (player.playbackState) {
                    Player.STATE_BUFFERING -> PlayerState.Buffering
                    // READY is split into playing or paused by playWhenReady.
                    Player.STATE_READY -> PlayerState.Ready(if (player.playWhenReady) PlaybackState.PLAYING else PlaybackState.PAUSED)
                    Player.STATE_ENDED -> PlayerState.Ended
                    // A failed player stays idle with its error until it is prepared again; a source's error may pass, so it offers retry.
                    else -> player.playerError?.let { PlayerState.Error(it.message, it.type == ExoPlaybackException.TYPE_SOURCE) } ?: PlayerState.Idle
                }
            )
        }
    }


    /**
     * Above API 23 the player lives from onStart to onStop, and on 23 and below from onResume to
     * onPause. Any earlier progress loop is cancelled so only one runs; it emits every 250 ms,
     * suspending on emit, and emits nothing while there is no player or no known duration.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (Build.VERSION.SDK_INT > 23) {
            initializePlayer()
        }
        updateProgressJob?.cancel()
        updateProgressJob = scope.launch {
            while (true) {
                exoPlayer?.let {
                    progress(it)?.run { this@ExoPlayerPlayback.progress.emit(this) }
                }
                delay(250L)
            }
        }

    }

    override fun onResume(owner: LifecycleOwner) {
        if (Build.VERSION.SDK_INT <= 23) {
            initializePlayer()

        }
    }

    override fun onPause(owner: LifecycleOwner) {
        if (Build.VERSION.SDK_INT <= 23) {
            releasePlayer()

        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Progress polling stops on every API level, even where the player is kept until onPause.
        updateProgressJob?.cancel()
        if (Build.VERSION.SDK_INT > 23) {
            releasePlayer()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Stops the speed and track collectors; the player itself is released in onStop or
        // onPause.
        job.cancel()
    }
    /**
     * Returns null until the duration is known. The position is clamped into 0..duration, so 61000
     * with a duration of 60000 becomes 60000; the buffered position is not clamped.
     */
    private fun progress(player: ExoPlayer): Progress? {
        val duration = player.duration
        return if (duration != C.TIME_UNSET) {
            Progress(
                min(max(player.contentPosition, 0), duration),
                player.bufferedPosition,
                duration
            )
        } else null
    }


    /**
     * Leaves startAutoPlay as it was; only the position and window are reset.
     */
    private fun clearStartPosition() {
        startWindow = C.INDEX_UNSET
        startPosition = C.TIME_UNSET
    }

    companion object {

        /**
         * Shared by every instance through the companion object; ACCEPT_ORIGINAL_SERVER keeps only
         * cookies whose domain matches the server that set them.
         */
        private val DEFAULT_COOKIE_MANAGER = CookieManager()
            .apply {
                setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
            }
    }

}
