/*
 * Builds a FrameLayout that hosts a NexVideoRenderer inside an aspect-ratio frame and drives a
 * NexPlayer through the InteractivePlayerActions commands. Construction creates the views and the
 * player, runs initPlayer, and only then binds the renderer to the player. loadStream sets up DRM
 * lazily on the first call and posts the open to a Handler. Playback commands are posted through
 * the view's own handler. Engine callbacks go through InteractivePlayerNexPlayerListenerImpl to
 * the same nexEventListener, and that listener also receives elapsed time directly from scrubTo.
 * releasePlayer ends the lifecycle: it closes the player, then releases the player and the factory
 * once.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.interactiveplayer

import android.content.Context
import android.os.Build
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlaza.nexplayerengine.NexABRController
import com.lanlaza.nexplayerengine.NexALFactory
import com.lanlaza.nexplayerengine.NexPlayer
import com.lanlaza.nexplayerengine.NexPlayer.NexErrorCode
import com.lanlaza.nexplayerengine.NexPlayer.NexProperty
import com.lanlaza.nexplayerengine.NexPlayer.NexUniqueIDVer
import com.lanlaza.nexplayerengine.NexVideoRenderer
import mobi.zennotix.brinetix.pxtvui.ui.features.player.VideoPositioner
import mobi.zennotix.brinetix.pxtvui.utils.files.FileUtils
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction

class InteractivePlayerNexPlayerView @JvmOverloads constructor(private val nexEventListener: InteractivePlayerNexEventListener, context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr),InteractivePlayerActions {
    private val tag = "NexPlayerView"
    private val nexPlayer: NexPlayer
    /**
     * Assigned at the start of initPlayer, before any step that can fail, so it is set once
     * construction finishes.
     */
    private lateinit var nexALFactory: NexALFactory
    private var nexLogLevel: Int = 0
    private val licenceCompany = "ExampleCompany"
    private val drmServer = "drm-server.example:80"
    private val vmLogging = 1
    private val bandwidthThresholdKbps = 100
    private val preferAudioAndVideo = 1
    private val trackDownDevice = 1
    /**
     * Created only when both the factory and the player initialise successfully; it stays null
     * otherwise.
     */
    private var abrController: NexABRController? = null
    private val nexplayerListener = InteractivePlayerNexPlayerListenerImpl(nexEventListener = nexEventListener)
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this view, so
     * loadStream's open runs on that thread.
     */
    private var myHandler = Handler()
    /**
     * Stays false after a failed attempt, so every loadStream call retries DRM setup until it
     * succeeds.
     */
    private var isDRMInitialized: Boolean = false
    private val contentFrame : AspectRatioFrameLayout
    private val nexVideoRenderer: NexVideoRenderer
    private val videoPositioner: VideoPositioner
    /**
     * Fixed at construction; if initialisation failed, every loadStream call returns false without
     * touching the player.
     */
    private val isPlayerInitialized : Boolean
    private var isReleased = false


    init {

        // create the FrameLayout that will contain the VideoRender
        var params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.gravity = Gravity.CENTER

        //======================================
        //  Initialize player view and layout
        //======================================
        contentFrame = AspectRatioFrameLayout(context)
        this.addView(contentFrame, params)


        //=============================================================
        //  Create and add the VideoRender to the FrameLayout
        //=============================================================
        params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        nexVideoRenderer = NexVideoRenderer(context)
        nexVideoRenderer.layoutParams = params
        // Index 0 places the renderer beneath any later children of the content frame.
        contentFrame.addView(nexVideoRenderer, 0)



        nexPlayer = NexPlayer()

        videoPositioner = VideoPositioner(nexVideoRenderer)
        // The positioner receives the renderer's callbacks, so it has to exist before the renderer
        // is initialised.
        nexVideoRenderer.setListener(videoPositioner)
        nexVideoRenderer.visibility = View.VISIBLE
        nexVideoRenderer.setUseSurfaceTexture( true,false);


        // Runs before the renderer is bound so that the player already has its listener and
        // factory when nexVideoRenderer.init is called.
        isPlayerInitialized = initPlayer()

        // init render
        nexVideoRenderer.init(nexPlayer)
        this.contentFrame.visibility = View.VISIBLE
        nexVideoRenderer.visibility  = View.VISIBLE
        this@InteractivePlayerNexPlayerView.visibility = View.VISIBLE




    }
    private fun initPlayer(): Boolean {

        nexPlayer.setListener(nexplayerListener)


        // Create an NexALFactory object.
        this.nexALFactory = NexALFactory()
        System.gc()

        var result = true

        // A factory failure skips every later step, so the player is never given the factory or
        // initialised, and the result is false.
        if (!nexALFactory.init(context, Build.MODEL, "Auto", nexLogLevel, 4)) {
            result = false
            Log.e(tag, "Failed to initialize NexALFactory")
        } else {

            // set unique id version
            nexPlayer.setUniqueIDVer(NexUniqueIDVer.VERSION_3)

            nexPlayer.setVMLogging(context, vmLogging)

            // Set an ALFactory object to player.
            nexPlayer.setNexALFactory(this.nexALFactory)



            // This function allow to init player with a context.
            if (nexPlayer.init(context) != NexErrorCode.NONE) {
                result = false
                Log.e(tag, "Failed to initialize NexPlayer")
            } else {
                setPlayerProperties()

                this.abrController = NexABRController(nexPlayer)
                this.abrController!!.setABREnabled(true)

            }
        }
        return result
    }
    private fun initializeDRM(context: Context, nexPlayer: NexPlayer): Boolean {
        val applicationContext = context.applicationContext
        // DRM data is kept in an app-private directory, and the path has a trailing slash.
        val path = FileUtils.getPathWithTrailingSlash(applicationContext.getDir("Brinetix_DRM", Context.MODE_PRIVATE))


        var errorCode = NexErrorCode.fromIntegerValue(nexPlayer.initVMDRM(context.applicationContext, drmServer, licenceCompany, path))
        if(errorCode != NexErrorCode.NONE){
            Log.e(tag, "NexPlayer can't initialize DRM. ERROR: ${errorCode.desc}")
            // The check is on the enum name string. An unentitled result, and UNKNOWN below, both
            // turn into NONE, so the method returns true for them. For example, UNKNOWN is logged
            // twice and then counts as success.
            if(errorCode.name == "VMDRM_ERROR_NO_ENTITLED"){
                Log.e(tag, "Ignoring Verimatrix error: ${errorCode.desc}")
                errorCode = NexErrorCode.NONE
            }

            //Handling Emulator BUG
            if(errorCode == NexErrorCode.UNKNOWN){
                Log.e(tag, "Ignoring Unknown error (Emulator): ${errorCode.desc}")
                errorCode = NexErrorCode.NONE
            }
        }

        return errorCode == NexErrorCode.NONE
    }


    private fun setPlayerProperties() {

        nexPlayer.setProperty(NexProperty.PREFER_BANDWIDTH, bandwidthThresholdKbps)
        nexPlayer.setProperty(NexProperty.PREFER_AV, preferAudioAndVideo)
        // These properties take their values from the fields above, except START_NEARESTBW and
        // ENABLE_DETAIL_ERROR, which are set inline.
        nexPlayer.setProperty(NexProperty.START_NEARESTBW, 0)
        nexPlayer.setProperty(NexProperty.ENABLE_TRACKDOWN, trackDownDevice)
        nexPlayer.setProperty(NexProperty.ENABLE_DETAIL_ERROR, 1)
    }

    fun closePlayer(){

        // States 1 and below are left untouched: close is not called and the renderer is not
        // released. A close error is only logged.
        if (nexPlayer.state > 1) {
            val error = NexErrorCode.fromIntegerValue(nexPlayer.close())

            nexVideoRenderer.release()

            if (error != NexErrorCode.NONE) {
                Log.e(tag, "Error - stopPlayer() : $error")
            }
        }
    }

    /**
     * Closes, then releases the player and the factory; cleanup and destroy may both call it, so
     * only the first call releases.
     */
    fun releasePlayer() {
        if (isReleased) return
        isReleased = true
        closePlayer()
        // closePlayer runs first so an open stream is closed before the engine objects are
        // released.
        nexPlayer.release()
        nexALFactory.release()
    }

    /**
     * Returns true once DRM is ready and the open is posted, before the open itself runs. An open
     * failure is only logged here; the listener reports OPENED or an error later through
     * onAsyncCmdComplete.
     */
    override fun loadStream(url: String): Boolean {

        var returnCode = true

        nexVideoRenderer.visibility = View.VISIBLE

        if (isPlayerInitialized) {

            if(!isDRMInitialized) {
                isDRMInitialized = initializeDRM(context, nexPlayer)
                if (!isDRMInitialized) {
                    Log.e(tag, "NexPlayer can't initialize DRM")
                    returnCode = false
                }
            }

            if(returnCode) {
                myHandler.post {
                    // A player in a state above 1 is closed, and the renderer bound again, before the new URL is opened.
                    if (nexPlayer.state > 1) {
                        closePlayer()
                        nexVideoRenderer.init(nexPlayer)
                    }

                    val error = NexErrorCode.fromIntegerValue(nexPlayer.open(url, null, null, 1, 0))

                    if (error != NexErrorCode.NONE) {
                        Log.e(tag, "NexPlayer can't open content. ERROR: ${error.desc}")
                    }
                }
            }

        } else {
            Log.e(tag, "NexPlayer not initialized successfully")
            returnCode = false
        }

        return returnCode
    }

    override fun pause() {
        // View.handler is null while the view is not attached to a window, so the command is then
        // skipped without any error; the same holds for play, resume, scrubTo and stop.
        handler?.post{
            nexPlayer.pause()
        }
    }

    override fun play(startPositionInMillis: Int) {
        handler?.post{
            nexPlayer.start(startPositionInMillis)
        }
    }

    override fun resume() {
        handler?.post{
            nexPlayer.resume()
        }
    }

    override fun scrubTo(positionInMillis: Int, trackAction: (TrackAction) -> Unit) {
        handler?.post{
                // Elapsed time is pushed to the listener before seeking, so the receiver sees the
                // target position straight away.
                nexEventListener.setInteractivePlayerElapsedTime(positionInMillis)
                nexPlayer.seek(positionInMillis, true)
                // currentPosition is read after the seek call. For example, a target of 30000 with
                // currentPosition 10000 tracks FastForward; an equal or lower target tracks
                // Rewind.
                trackAction(if (positionInMillis > nexPlayer.currentPosition) TrackAction.FastForward() else TrackAction.Rewind())

        }
    }

    override fun stop() {
        handler?.post {
            nexPlayer.stop()
        }
    }


}
