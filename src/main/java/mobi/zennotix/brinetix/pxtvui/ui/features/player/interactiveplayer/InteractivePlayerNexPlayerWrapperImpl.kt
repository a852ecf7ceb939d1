/*
 * Adapts a NexPlayer-backed view to the OnRewind player wrapper so the OnRewind player UI can
 * drive an interactive stream. User commands from that UI (seek, go live, retry, play or pause
 * state) go to playerEventListener rather than straight to the player. The view's callbacks (time,
 * errors, state, elapsed and total time) are relayed to the state and progress listeners
 * registered through the setters. Direct calls such as play, pause, resume, loadUrl and stop act
 * on the view, and several report to trackAction, which must be assigned before they run.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.interactiveplayer

import android.accounts.NetworkErrorException
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.util.Log

import com.galvimex.dioptra.core.AudioTrack
import com.galvimex.dioptra.core.PlaybackState
import com.galvimex.dioptra.core.PlayerState
import com.galvimex.dioptra.core.VideoTrack
import com.galvimex.dioptra.wrapper.OnAudioTracksListener
import com.galvimex.dioptra.wrapper.OnPlayerStateListener
import com.galvimex.dioptra.wrapper.OnProgressUpdateListener
import com.galvimex.dioptra.wrapper.OnSeekCompletedListener
import com.galvimex.dioptra.wrapper.OnVideoTracksListener
import com.galvimex.onrewind.playback.OnRewindPlaybackException
import com.galvimex.onrewind.ui.player.OnRewindPlayerWrapper
import com.lanlaza.nexplayerengine.NexPlayer

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerEvent
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerEventListener
import mobi.zennotix.brinetix.pxtvui.utils.Debouncer
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction

class InteractivePlayerNexPlayerWrapperImpl(
        val context: Context,
        bundle: Bundle?
) : OnRewindPlayerWrapper, InteractivePlayerNexEventListener {

    override var isMuted: Boolean = false
    override var playbackSpeed: Float = 1f
    override val isPlaybackSpeedSupported: Boolean = false
    private val scrubDebounceIntervalMs: Long = 800
    /**
     * Shared by every seek call. Only the userScrubbedTo report passes through it; the progress
     * and state updates in seek are sent at once.
     */
    private var scrubDebouncer = Debouncer(scrubDebounceIntervalMs)

    private var onProgressUpdateListener: OnProgressUpdateListener? = null
    /**
     * Holds the listener from the most recent seek; each seek replaces it.
     */
    var seekCompleteListener: OnSeekCompletedListener? = null

    private var onPlayerStateListener: OnPlayerStateListener? = null

    var playerEventListener: PlayerEventListener? = null

    /**
     * Read by goLive, pause, play, resume and scrub, so calling any of them before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var trackAction: (TrackAction) -> Unit

    /**
     * Built with this wrapper as its event listener, so the view's callbacks land in the overrides
     * below. It is initialized before the init block runs.
     */
    override val playerView: InteractivePlayerNexPlayerView = InteractivePlayerNexPlayerView(this, context)

    init {
        val activity = findActivity(context)
        // Let the hosting interactive player activity hook into this wrapper
        if (activity is InteractiveAiringPlayerActivity) activity.setupBasePlayerInterface(this)
        if (activity is InteractiveChannelPlayerActivity) activity.setupBasePlayerInterface(this)
    }

    /**
     * Unwraps nested ContextWrappers recursively, so an Activity wrapped in a theme wrapper is
     * still found. An application context ends in null, and then no activity is hooked up.
     */
    private fun findActivity(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }

    /**
     * Called from onDestroy, so the player is released when the hosting lifecycle ends.
     */
    fun cleanup() = this.playerView.releasePlayer()

    /**
     * Completes the seek listener immediately. The actual switch to live is left to
     * playerEventListener.
     */
    override fun goLive(listener: OnSeekCompletedListener) {
        listener.onCompleted()
        playerEventListener?.userPressedGoToLive()
        trackAction.invoke(TrackAction.GoToLive())
    }

    /**
     * Plays from position 0 only when loadStream reports success. On failure the error is only
     * logged, and no state reaches onPlayerStateListener.
     */
    fun loadUrl(streamUrl: String) {
        if (!this.playerView.loadStream(streamUrl)) {
            Log.e("NexPlayerWrapper", "loadStreamfail")
        } else {
            this.playerView.play(0)
        }
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        cleanup()
    }

    override fun onNexPlayerTime(time: Int) {
        playerEventListener?.onTime(time)
    }

    /**
     * Maps NexPlayer error codes to ERROR states. For example, DATA_INACTIVITY_TIMEOUT carries a
     * NetworkErrorException. A null or any other code gives ERROR with no cause.
     */
    override fun onNexplayerError(code: NexPlayer.NexErrorCode?) {
        val playerState = when (code) {
            NexPlayer.NexErrorCode.NOT_SUPPORT_AUDIO_CODEC -> PlayerState.ERROR(Exception("AudioCodec not supported"))
            NexPlayer.NexErrorCode.DATA_INACTIVITY_TIMEOUT -> PlayerState.ERROR(NetworkErrorException())
            else -> PlayerState.ERROR()
        }
        onPlayerStateListener?.onNewState(playerState)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onPlayerEvent(event: PlayerEvent) {
        playerEventListener?.onPlayerEvent(event)
    }

    override fun onPlayerID3MarkerEvent(marker: String) {
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    fun pause() {
        this.playerView.pause()
        trackAction.invoke(TrackAction.Pause())
    }

    fun play(position: Int) {
        this.playerView.play(position)
        trackAction.invoke(TrackAction.Play())
    }

    fun resume() {
        this.playerView.resume()
        trackAction.invoke(TrackAction.Play())
    }

    override fun retry() {
        playerEventListener?.userPressedTryAgain()
    }

    /**
     * Unlike seek, this goes straight to the view without debouncing. The view receives
     * trackAction so it can report the scrub itself.
     */
    fun scrub(position: Int) {
        playerView.scrubTo(position, this.trackAction)
    }

    override fun seek(progress: Long, listener: OnSeekCompletedListener) {
        seekCompleteListener = listener
        // Show the new position right away; the actual scrub request is debounced
        this.onPlayerStateListener?.onNewState(PlayerState.READY(PlaybackState.PLAYING))

        this.setInteractivePlayerElapsedTime(progress.toInt())
        // STUCK is sent after READY, so the listener stays in STUCK until the view later reports a
        // state through setInteractivePlayerState.
        this.onPlayerStateListener?.onNewState(PlayerState.STUCK)
        scrubDebouncer.attempt {
            // The Long progress is narrowed with toInt, so values beyond Int.MAX_VALUE wrap.
            playerEventListener?.userScrubbedTo(progress.toInt())
        }
    }

    override fun selectAudioTrack(audioTrack: AudioTrack) {}

    override fun selectVideoTrack(videoTrack: VideoTrack) {}

    override fun setInteractivePlayerElapsedTime(elapsedTime: Int) {
        this.onProgressUpdateListener?.onProgressUpdated(elapsedTime)
    }

    /**
     * A title resource takes priority, and -1 means no resource. For example, title -1 with a
     * description set shows the description, while title -1 with description -1 falls back to the
     * generic error title.
     */
    override fun setInteractivePlayerOverlayError(errorType: ErrorType) {
        val errorMessage = when {
            errorType.getTitleStringRes() != -1 -> context.getString(errorType.getTitleStringRes())
            errorType.getDescriptionStringRes() == -1 -> context.getString(R.string.generic_error_title)
            else -> context.getString(errorType.getDescriptionStringRes())
        }
        this.onPlayerStateListener?.onNewState(PlayerState.ERROR(OnRewindPlaybackException(errorMessage, Exception())))
    }

    override fun setInteractivePlayerState(nexPlayerState: PlayerState) {
        this.onPlayerStateListener?.onNewState(nexPlayerState)
    }

    override fun setInteractivePlayerTotalTime(totalTime: Int) {
        this.onProgressUpdateListener?.onDurationUpdated(totalTime)
    }

    override fun setOnAudioTracksListener(listener: OnAudioTracksListener?) {}

    override fun setOnPlayerStateListener(listener: OnPlayerStateListener?) {
        this.onPlayerStateListener = listener
    }

    override fun setOnProgressUpdateListener(listener: OnProgressUpdateListener?) {
        this.onProgressUpdateListener = listener
    }

    override fun setOnVideoTracksListener(listener: OnVideoTracksListener?) {}

    /**
     * Only PLAYING and PAUSED are forwarded, as user presses. Other states are ignored, and the
     * view is not touched here.
     */
    override fun setPlaybackState(state: PlaybackState) {
        when (state) {
            PlaybackState.PLAYING -> playerEventListener?.userPressedPlay()
            PlaybackState.PAUSED -> playerEventListener?.userPressedPause()
            else -> Unit
        }
    }

    fun stop() {
        this.playerView.stop()
    }
}
