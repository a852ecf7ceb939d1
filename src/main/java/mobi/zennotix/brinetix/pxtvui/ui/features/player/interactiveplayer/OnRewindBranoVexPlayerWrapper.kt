/*
 * Connects a PlayerController, taken from a PlayerView, to the OnRewindPlayerWrapper and
 * BasePlayerInterface contracts. Callers give a stream through setSource or load. These store the
 * URL, start position and DRM values, then call initPlayer, which fetches the controller if none
 * exists, attaches the inner listener, moves to the saved position and opens the stream. Lifecycle
 * callbacks do the rest: onStart creates the player if needed and starts a 250 ms progress poll on
 * the view, onPause saves the position and pauses, and onStop releases the controller and ends the
 * poll. The inner listener turns controller events into PlayerState updates and calls
 * onTracksAvailable.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.interactiveplayer

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.branovex.android.player.AbstractPlayerListener
import com.branovex.android.player.PlayerConfig
import com.branovex.android.player.PlayerController
import com.branovex.android.player.PlayerView
import com.branovex.android.player.exceptions.BranovexPlayerException
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackParameters
import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.PlaybackState
import com.dornemex.onrewind.domain.models.player.PlayerState
import com.dornemex.onrewind.domain.models.player.Progress
import com.dornemex.onrewind.domain.models.player.VideoTrack
import com.dornemex.onrewind.ui.player.wrapper.OnAudioTracksListener
import com.dornemex.onrewind.ui.player.wrapper.OnPlayerStateListener
import com.dornemex.onrewind.ui.player.wrapper.OnProgressUpdateListener
import com.dornemex.onrewind.ui.player.wrapper.OnRewindPlayerWrapper
import com.dornemex.onrewind.ui.player.wrapper.OnSeekCompletedListener
import com.dornemex.onrewind.ui.player.wrapper.OnVideoTracksListener

import kotlin.math.max
import kotlin.math.min

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.extensions.player.brinetixDrm
import mobi.zennotix.brinetix.pxtvui.extensions.player.toOnRewindState
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SubtitleOption
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerEventListener
import mobi.zennotix.brinetix.pxtvui.utils.preferences.PreferencesHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction

@SuppressLint("VisibleForTests")
class OnRewindBranoVexPlayerWrapper(
    context: Context,
    private val onTracksAvailable: () -> Unit,
    private val trackAction: (TrackAction) -> Unit
) : OnRewindPlayerWrapper, BasePlayerInterface {
    // <editor-fold defaultstate="collapsed" desc="Fields">
    private val delayInMillis: Long = 250
    /**
     * Read once from PreferencesHelper in init and passed as the user ID on every open.
     */
    private val userId: String?
    private var streamSource: String? = null
    /**
     * Passed to autoPlay on every open; nothing in this class reassigns it.
     */
    private var startAutoPlay: Boolean = true
    /**
     * startWindow and startPosition together form the resume point; startPosition holds the
     * controller position divided by 1000, or a value given by a caller, and initPlayer multiplies
     * it by 1000 again. TIME_UNSET means no seek.
     */
    private var startWindow: Int = C.INDEX_UNSET
    private var startPosition: Long = C.TIME_UNSET
    /**
     * Null before initPlayer and after releasePlayer; every use goes through a safe call, so
     * commands sent while it is null do nothing.
     */
    private var branoVexPlayer: PlayerController? = null
    private var playbackParameters: PlaybackParameters = PlaybackParameters.DEFAULT
    private var playerListener: OnRewindBranoVexPlayerWrapper.OnRewindPlayerEventListener? = null
    override val playerView: PlayerView
    var playerStateListener: OnPlayerStateListener? = null
    var progressUpdateListener: OnProgressUpdateListener? = null
    var seekCompletedListener: OnSeekCompletedListener? = null
    override var playerEventListener: PlayerEventListener? = null
    override val audioOptionsLiveData: MutableLiveData<List<AudioOption>>
    override val subtitleOptionsLiveData: MutableLiveData<List<SubtitleOption>>
    override val currentAudioOption: Nothing? = null
    override val currentSubtitleOption: Nothing? = null
    override val isPlaybackSpeedSupported: Boolean = false
    override var playbackSpeed: Float = 1.0f
    var deviceId: String? = null
    var licenseServer: String = ""
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Initializer">
    init {
        userId = PreferencesHelper.getAccountId(context)
        playerView = PlayerView(context)
        audioOptionsLiveData = MutableLiveData()
        subtitleOptionsLiveData = MutableLiveData()
    }

    /**
     * Reposts itself every delayInMillis on the view's message queue, so polling goes on until
     * onStop removes it.
     */
    private val updateProgressRunnable = object : Runnable {
        override fun run() {
            updateProgress()
            playerView.postDelayed(this, delayInMillis)
        }
    }

    override fun setEventListener(playerEventListener: PlayerEventListener?) {
        this.playerEventListener = playerEventListener
    }

    override fun goLive(callback: OnSeekCompletedListener) {
        playerEventListener?.userPressedGoToLive()
        callback.onCompleted()
    }

    override fun retry() {
        playerEventListener?.userPressedTryAgain()
    }

    /**
     * Reports Ready(PLAYING) and then Stuck around the position change, and runs the callback at
     * once instead of waiting for the controller to finish seeking; the position is multiplied by
     * 1000 before it reaches the controller.
     */
    override fun seek(position: Long, callback: OnSeekCompletedListener) {
        seekCompletedListener = callback
        playerStateListener?.onNewState(PlayerState.Ready(PlaybackState.PLAYING))
        branoVexPlayer?.setPosition(position * 1000)
        playerStateListener?.onNewState(PlayerState.Stuck)
        playerEventListener?.userScrubbedTo(position.toInt())
        callback.onCompleted()
    }

    /**
     * With no controller, getPlayerState gives null and the else branch runs, so play and pause
     * only notify the event listener and never call the controller directly.
     */
    override fun setPlaybackState(playbackState: PlaybackState) {
        when (branoVexPlayer?.getPlayerState()) {
            PlayerController.State.Idle -> initPlayer()
            // A finished stream is restarted from 0 with an empty seek callback instead of being
            // reopened.
            PlayerController.State.Finished -> seek(0L) {}
            else -> when (playbackState) {
                PlaybackState.PLAYING -> playerEventListener?.userPressedPlay()
                PlaybackState.PAUSED -> {
                    playerEventListener?.userPressedPause()
                    updateStartPosition()
                }
                else -> {}
            }
        }
    }

    /**
     * Passing the current URL again does nothing; a different URL releases the old player and
     * drops its resume point first, so the new stream does not inherit it.
     */
    override fun setSource(streamUrl: String?, lastPositionInMillis: Long?, playWhenReady: Boolean?) {
        if (this.streamSource != streamUrl) {
            releasePlayer()
            clearStartPosition()
            streamSource = streamUrl
            // A null URL leaves the player released, with no source.
            streamUrl?.let {
                this.startPosition = lastPositionInMillis ?: C.TIME_UNSET
                initPlayer()
            }
        }
    }
    // </editor-fold>

    override fun onStart(owner: LifecycleOwner) {
        // Creates a player only if onStop or an earlier release has cleared it.
        branoVexPlayer ?: run { initPlayer() }
        playerView.postDelayed(updateProgressRunnable, delayInMillis)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // With no controller the resume point becomes TIME_UNSET, so the next open skips the seek;
        // startWindow is left as it is.
        startPosition = branoVexPlayer?.let { (it.position / 1000) } ?: C.TIME_UNSET
        branoVexPlayer?.pause()
    }

    override fun onStop(owner: LifecycleOwner) {
        // releasePlayer stores the position before it drops the controller, so the next onStart
        // resumes from there.
        releasePlayer()
        playerView.removeCallbacks(updateProgressRunnable)
    }

    // <editor-fold defaultstate="collapsed" desc="Methods">
    private fun initPlayer() {
        // A controller is fetched and a listener attached only when branoVexPlayer is null, which
        // happens first and again after releasePlayer.
        branoVexPlayer ?: run {
            branoVexPlayer = playerView.getPlayerController()
            playerListener = OnRewindPlayerEventListener()
            branoVexPlayer?.addPlayerListener(playerListener!!)
        }

        val source = streamSource
        source?.let {
            // Resume from the saved position, if there is one
            if (startPosition != C.TIME_UNSET) {
                // Once updateStartPosition has set a window, the position is applied within the
                // period; otherwise as an absolute position.
                if (startWindow != C.INDEX_UNSET) {
                    branoVexPlayer?.setPositionInPeriod(startPosition * 1000)
                } else {
                    branoVexPlayer?.setPosition(startPosition * 1000)
                }
            }
            // The SDK may hand its source before the managed side's load has given the licence
            // server; that source then opens without one.
            branoVexPlayer?.open(PlayerConfig.Builder(it).userID(userId).brinetixDrm(licenseServer, deviceId)
                .forceInStreamDrmInitData(true)
                .contentType(0)
                .positionUs(startPosition * 1000)
                .autoPlay(startAutoPlay)
                .get())
        }
    }

    private fun releasePlayer() {
        // This must run before release, because updateStartPosition reads the controller that the
        // next lines drop.
        updateStartPosition()
        playbackParameters = PlaybackParameters.DEFAULT
        branoVexPlayer?.release()
        // Clearing the field lets the next initPlayer fetch a new controller and attach a new
        // listener.
        branoVexPlayer = null
    }

    private fun updateStartPosition() {
        branoVexPlayer?.let {
            startWindow = it.windowPositionInFirstPeriod.toInt()
            // Negative positions are clamped to 0, so a saved resume point is never below zero.
            startPosition = max(0, it.position / 1000)
        }
    }

    private fun updateProgress() {
        branoVexPlayer?.let {
            // If progress returns null because the duration is still unknown, no listener callback
            // fires on this tick.
            this.progress(it)?.let { progress ->
                progressUpdateListener?.let {
                    it.onDurationUpdated(progress.duration)
                    it.onProgressUpdated(progress.progress)
                    it.onBufferUpdated(progress.buffer)
                }
            }
        }
    }

    fun showOverlayError(errorType: ErrorType) {
        val errorMsg: String
        val isRetryable: Boolean
        // Errors of these seven types are reported as not retryable; every other type can be
        // retried.
        var nonRetryableErrorTypes: MutableList<ErrorType> = mutableListOf(ErrorType.ID_INVALID, ErrorType.ID_INVALID_CHANNEL, ErrorType.ITEM_NOT_FOUND,
            ErrorType.STREAM_ENCODING, ErrorType.STREAM_ENCODING_RADIO, ErrorType.STREAM_GENERAL, ErrorType.STREAM_UNSUPPORTED)

        // The title resource wins, then the description, then the generic title; for example, a
        // type with titleStringRes -1 and a set description shows the description.
        errorMsg =  playerView.resources.getString(when {
            errorType.titleStringRes != -1 -> errorType.titleStringRes
            errorType.descriptionStringRes != -1 -> errorType.descriptionStringRes
            else -> R.string.generic_error_title
        })
        isRetryable = !(nonRetryableErrorTypes.contains(errorType))

        playerStateListener?.onNewState(PlayerState.Error(errorMsg, isRetryable))
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Inner classes">
    private inner class OnRewindPlayerEventListener : AbstractPlayerListener() {
        private var lastReportedPlaybackState: PlayerController.State? = null

        override fun onStateChanged(state: PlayerController.State) {
            super.onStateChanged(state)
            // The mapper gets the previous state along with the new one; on the first event that
            // previous state is null.
            playerStateListener?.onNewState(state.toOnRewindState(lastReportedPlaybackState))
            lastReportedPlaybackState = state
        }

        override fun onError(exception: BranovexPlayerException) {
            super.onError(exception)
            // Error type 22: reopen the stream without a start position
            if (exception.type == 22) {
                clearStartPosition()
                initPlayer()
            } else {
                // On any other error the position is saved, so a later initPlayer resumes close to
                // where playback stopped.
                updateStartPosition()
            }
            playerStateListener?.onNewState(PlayerState.Error(exception.message))
        }

        override fun onPlayerModelChanged() {
            super.onPlayerModelChanged()

            // Fires on each model change the controller reports, so callers can read tracks again.
            onTracksAvailable.invoke()
        }
    }

    override fun setOnAudioTracksListener(listener: OnAudioTracksListener?) {
    }

    override fun selectAudioTrack(audioPid: Int) {

    }

    override fun selectAudioTrack(audioTrack: AudioTrack) {

    }

    override fun setOnPlayerStateListener(listener: OnPlayerStateListener?) {
        this.playerStateListener = listener
    }

    override fun setOnProgressUpdateListener(listener: OnProgressUpdateListener?) {
        this.progressUpdateListener = listener
    }

    override fun setOnVideoTracksListener(listener: OnVideoTracksListener?) {
    }

    override fun setDRMDeviceIdHeader(deviceId: String) {
        this.deviceId = deviceId
    }

    override fun selectSubtitlesTrack(position: Int) {
    }

    override fun selectVideoTrack(videoTrack: VideoTrack) {
    }

    override fun load(url: String, licenseServer: String, position: Int) {
        try {
            // The licence server and URL are set before initPlayer, so they go into this open's
            // config; an existing controller is reused, not released.
            this.licenseServer = licenseServer
            streamSource = url
            // The position is stored as given, with no division by 1000.
            startPosition = position.toLong()
            initPlayer()
        } catch (ex: IllegalArgumentException) {
            // Only IllegalArgumentException thrown while the player opens is caught and logged;
            // other exceptions go to the caller.
            Log.e("OnRewindWrapper", "load: Illegal argument\n${ex.message}", ex)
        }
    }

    override fun play() {
        branoVexPlayer?.play()
    }

    override fun resume() {
        branoVexPlayer?.play()
    }

    override fun pause() {
        branoVexPlayer?.pause()
    }

    override fun stop() {
        branoVexPlayer?.release()
    }

    override fun cleanup() {
        // Detaches the listener but leaves the controller as it is; all outward listeners are then
        // set to null, so later events reach no one.
        notNull(branoVexPlayer) { player ->
            notNull(playerListener) {
                player.removePlayerListener(it)
            }
            playerListener = null
        }
        playerEventListener = null
        playerStateListener = null
        progressUpdateListener = null
        seekCompletedListener = null
    }

    override fun goToPosition(position: Int) {
        // Multiplying by 1000L makes the product a Long, so large second values do not overflow
        // Int.
        branoVexPlayer?.setPosition(position * 1000L)
    }

    override fun mute() {
        branoVexPlayer?.setVolume(0f)
    }

    override fun unmute() {
        branoVexPlayer?.setVolume(1f)
    }

    private fun progress(branoVexPlayer: PlayerController): Progress? {
        val duration = branoVexPlayer.getDuration()
        // Returns null while the controller reports TIME_UNSET as the duration, so no progress is
        // sent before the duration is known.
        if (!duration.equals(C.TIME_UNSET)) {
            val currentPosition: Long = max(0, branoVexPlayer.getPosition())
            val bufferedPosition: Long = branoVexPlayer.getBufferedPosition()
            // The position is clamped to the range 0 through duration before division; for
            // example, duration 90000, position 95000 and buffered 97000 give 90, 97 and 90.
            return Progress(
                min(currentPosition, duration) / 1000,
                bufferedPosition / 1000,
                duration / 1000
            )
        }
        return null
    }
    // </editor-fold>

    private fun clearStartPosition() {
        // Both values unset make initPlayer skip the seek and open from the stream's default
        // position.
        startWindow = C.INDEX_UNSET
        startPosition = C.TIME_UNSET
    }
}
