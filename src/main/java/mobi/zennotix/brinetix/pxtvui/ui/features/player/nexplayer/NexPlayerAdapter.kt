/*
 * Wraps a NexPlayer engine behind BasePlayerManagerItem. The constructor first sets up the audio
 * factory, the player and adaptive bitrate on the calling thread, then queues DRM setup on
 * AsyncTask's serial executor. Every playback command (load, seek, play, pause, resume, mute,
 * unmute, stop, cleanup) is queued on that same executor, so commands run one at a time, in the
 * order they were submitted, after DRM setup. Failures go to the registered PlayerEventListener,
 * and lifecycle callbacks only forward app events to it.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.nexplayer

import android.content.Context
import android.os.AsyncTask
import android.os.Build
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.lanlaza.nexplayerengine.NexABRController
import com.lanlaza.nexplayerengine.NexALFactory
import com.lanlaza.nexplayerengine.NexPlayer

import java.util.concurrent.Executor

import mobi.zennotix.brinetix.pxtvui.enums.PlayerError
import mobi.zennotix.brinetix.pxtvui.extensions.hasNetworkConnection
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerManagerItem
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerEventListener
import mobi.zennotix.brinetix.pxtvui.utils.files.FileUtils

class NexPlayerAdapter(private var applicationContext: Context) : BasePlayerManagerItem,
    LifecycleObserver {

    private val tag = "NexPlayerAdapter"

    private var playerEventListener: PlayerEventListener? = null
    private var nexPlayerListenerAdapter: NexPlayerListenerAdapter? = null

    // Constants
    private val licenceCompany = "ExampleCompany"
    private val drmServer = "drm.example:80"
    private val vmLogging = 0
    private val nexLogLevel = -1
    private val bandwidthThresholdKbps = 100
    private val preferAudioAndVideo =
        1 // 0 -> Do not try to preference Audio or Video, 1 -> Prefer Audio, 2 -> Prefer Video
    private val trackDownDevice =
        1 // 0 -> Disabled TrackDown, 1 -> TrackDown Device, 2 -> TrackDown File, 4 -> Disable Hardware Codec

    // Variables
    private val isPlayerInitialized: Boolean
    /**
     * Only tasks on the serial executor write this flag, so the constructor's DRM attempt and the
     * retries in load never run at the same time.
     */
    private var isDRMInitialized: Boolean = false
    private var isInUsage = false
    /**
     * SERIAL_EXECUTOR is process-wide, so these tasks also wait behind any other serial AsyncTask
     * work in the app.
     */
    private val handler: Executor = AsyncTask.SERIAL_EXECUTOR
    private val nexALFactory: NexALFactory = NexALFactory()
    /**
     * Callers can read the player, but only this class replaces it; the listener is attached
     * through setEventListener.
     */
    var nexPlayer: NexPlayer = NexPlayer()
        private set
    private lateinit var abrController: NexABRController

    init {
        // This is computed on the constructing thread; if it is false, load reports a GENERAL
        // error and queues nothing.
        isPlayerInitialized = initPlayer(applicationContext)

        // initializing DRM requires a network call, so it runs on the serial background executor
        handler.execute { isDRMInitialized = initializeDRM(applicationContext, nexPlayer) }
    }

    private fun closePlayer() {
        nexPlayer.close()
    }

    private fun initPlayer(context: Context): Boolean {
        System.gc()

        // initialize default ALFactory

        if (!nexALFactory.init(
                context,
                Build.MODEL,
                "Auto",
                nexLogLevel,
                4
            )
        ) {
            // Returning here skips player setup, so abrController stays unassigned and
            // isPlayerInitialized becomes false.
            Log.e(tag, "Failed to initialize NexALFactory")
            return false
        }

        with(nexPlayer) {
            setUniqueIDVer(NexPlayer.NexUniqueIDVer.VERSION_3)

            setVMLogging(context, vmLogging)
            // You need to set NexAudioLib to playerengine before calling init
            setNexALFactory(nexALFactory)

            val result = init(context, nexLogLevel)

            if (result == NexPlayer.NexErrorCode.NONE) {
                setPlayerProperties()
            } else {
                Log.e(tag, "Failed to initialize NexPlayer, error code is $result")
                return false
            }
        }

        // This is reached only when both the factory and the player initialized, so abrController
        // is set exactly when this method returns true.
        abrController = NexABRController(nexPlayer)
        abrController.setABREnabled(true)


        return true
    }


    private fun initializeDRM(context: Context, player: NexPlayer): Boolean {

        // check if the device is connected to the internet
        if (!context.hasNetworkConnection()) {
            // Offline devices fail fast without touching the player; load retries DRM before each
            // open while the flag stays false.
            return false
        }

        // DRM data will be written to following path
        val drmDataPath = FileUtils.getPathWithTrailingSlash(context.getDir("Brinetix_DRM", 0))

        // initVMDRM returns a raw integer, which is mapped to an error code so that it can be
        // compared and described.
        val error: NexPlayer.NexErrorCode = NexPlayer.NexErrorCode.fromIntegerValue(
            player.initVMDRM(context, drmServer, licenceCompany, drmDataPath)
        )

        if (error != NexPlayer.NexErrorCode.NONE) {
            Log.e(tag, "NexPlayer can't initialize DRM. ERROR: ${error.desc}")
        }

        return (error == NexPlayer.NexErrorCode.NONE)
    }

    private fun releasePlayer() {

        try {

            // A state above 1 means content is opened, playing or paused, and it must be closed
            // before release.
            if (nexPlayer.state > 1) {
                closePlayer()
            }

            nexPlayer.release()
            nexALFactory.release()

        } catch (e: Exception) {
            Log.e(tag, "Exception - releasePlayer() : " + e.message)
        }

    }

    /**
     * These properties are applied once, right after a successful init and before any content is
     * opened.
     */
    private fun setPlayerProperties() {
        with(nexPlayer) {
            // Set HLS parameters
            setProperty(NexPlayer.NexProperty.PREFER_BANDWIDTH, 0)
            setProperty(NexPlayer.NexProperty.PREFER_AV, preferAudioAndVideo)
            setProperty(NexPlayer.NexProperty.INITIAL_BUFFERING_DURATION, 0)
            setProperty(NexPlayer.NexProperty.START_NEARESTBW, 0)
            setProperty(NexPlayer.NexProperty.ENABLE_TRACKDOWN, trackDownDevice)
        }
    }

    private fun stopPlayer() {
        // Only playing or paused content needs stopping; 2 is the stopped state that the loop
        // waits for.
        if (nexPlayer.state > 2) {

            nexPlayer.stop()

            try {
                // wait until the player reports the stopped state
                while (nexPlayer.state != 2) {
                    // Polling has no timeout, so every queued command waits until the player
                    // reports stopped. An interrupt ends the wait early.
                    Thread.sleep(100)
                }
            } catch (e: InterruptedException) {
                Log.e(tag, "Exception - stopPlayer() : " + e.message)

            }
        }

    }

    override fun cleanup() {

        // Stop and release share one task, so release always follows a completed stop and no
        // queued command runs between them.
        handler.execute {
            stopPlayer()
            releasePlayer()
        }

    }

    override fun getPlayerEventListener(): PlayerEventListener? = playerEventListener

    /**
     * Returns 0 while the player is uninitialized, so callers never query the state of an
     * uninitialized engine.
     */
    protected val state: Int
        get() {
            var ret = 0

            if (nexPlayer.isInitialized) {
                ret = nexPlayer.state
            }

            return ret
        }

    /**
     * The seek is queued, so it takes effect only after earlier load or play commands have
     * finished.
     */
    override fun goToPosition(timestamp: Int) = handler.execute {
        nexPlayer.seek(timestamp)
    }

    override fun isInUsage() = isInUsage

    override fun load(url: String) {

        if (!isPlayerInitialized) {

            Log.e(tag, "NexPlayer not initialized successfully")
            getPlayerEventListener()?.onPlayerError(PlayerError.GENERAL)
            return

        }

        handler.execute {

            // Example: the app is built offline, so the constructor's DRM attempt returns false;
            // the first load after connecting retries and may succeed.
            if (!isDRMInitialized) {

                isDRMInitialized = initializeDRM(applicationContext, nexPlayer)

                if (!isDRMInitialized) {

                    Log.e(tag, "NexPlayer can't initialize DRM")
                    getPlayerEventListener()?.onPlayerError(PlayerError.DRM)
                    return@execute

                }

            }

            // close the currently opened, playing or paused content first
            if (nexPlayer.state > 1) {
                closePlayer()
            }

            // Opening only prepares content; playback begins when play queues start.
            val errorCode = NexPlayer.NexErrorCode.fromIntegerValue(
                nexPlayer.open(
                    url,
                    null,
                    null,
                    1,
                    0
                )
            )

            // On success, nothing is reported here; only failures reach the listener.
            if (errorCode == NexPlayer.NexErrorCode.NONE) {
                return@execute

            }

            Log.e(tag, "NexPlayer can't open content. ERROR: ${errorCode.desc}")

            getPlayerEventListener()?.onPlayerError(PlayerError.GENERAL)

        }
    }

    override fun mute() {
        // Volume 0 mutes and unmute restores 1, the full level, without tracking any earlier
        // volume.
        handler.execute { nexPlayer.setVolume(0f) }
    }

    /**
     * These lifecycle handlers notify the listener only and never stop or release the player
     * themselves.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroyedEvent() {
        getPlayerEventListener()?.appIsDestroyed()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onLifecyclePausedEvent() {
        getPlayerEventListener()?.appHasPaused()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLifecycleResumedEvent() {
        getPlayerEventListener()?.appHasResumed()
    }

    override fun pause() {
        handler.execute { nexPlayer.pause() }
    }

    override fun play(startPositionMilliSeconds: Int) {
        handler.execute { nexPlayer.start(startPositionMilliSeconds) }
    }

    override fun resume() {
        handler.execute { nexPlayer.resume() }
    }

    /**
     * The listener is stored and also wrapped for the engine, so engine callbacks and adapter
     * errors reach the same object. A null listener still registers a wrapper around null.
     */
    override fun setEventListener(listener: PlayerEventListener?) {
        setPlayerEventListener(listener)
        nexPlayerListenerAdapter = NexPlayerListenerAdapter(listener)
        nexPlayer.setListener(nexPlayerListenerAdapter)
    }

    override fun setInUsage(isInUsage: Boolean) {
        this.isInUsage = isInUsage
    }

    override fun setPlayerEventListener(playerEventListener: PlayerEventListener?) {
        this.playerEventListener = playerEventListener
    }

    /**
     * Unlike cleanup, this keeps the player and factory initialized, so a later load can reuse
     * them.
     */
    override fun stop() {
        handler.execute {
            stopPlayer()
            closePlayer()
        }
    }

    override fun unmute() {
        handler.execute { nexPlayer.setVolume(1f) }
    }
}
