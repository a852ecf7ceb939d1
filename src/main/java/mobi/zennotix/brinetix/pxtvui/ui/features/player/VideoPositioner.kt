/*
 * Scales the video to the largest size that fits the renderer while keeping its aspect ratio, and
 * centres it. The layout is reapplied when the first render is created and whenever the video or
 * renderer size changes.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player

import android.graphics.Point

import com.lanlaza.nexplayerengine.NexVideoRenderer

import kotlin.math.roundToInt

class VideoPositioner(private val nexVideoRenderer: NexVideoRenderer) : NexVideoRenderer.IListener {
    /**
     * Starting at 1x1 avoids dividing by zero before the first video size arrives.
     */
    private var videoWidth = 1.toFloat()
    private var videoHeight = 1.toFloat()

    private fun configurePlayerPosition() {
        val foreRatioWidth: Float = nexVideoRenderer.width.toFloat() / videoWidth
        val foreRatioHeight: Float = nexVideoRenderer.height.toFloat() / videoHeight
        // For example, a 1920x1080 renderer and a 640x480 video give ratios 3 and 2.25. Using 2.25
        // yields a 1440x1080 picture at offset (240, 0).
        val foreRatio = Math.min(foreRatioWidth, foreRatioHeight)
        val dispWidth = videoWidth * foreRatio
        val dispHeight = videoHeight * foreRatio
        val posX = (nexVideoRenderer.width - dispWidth).toInt() / 2
        val posY = (nexVideoRenderer.height - dispHeight).toInt() / 2
        nexVideoRenderer.setOutputPos(posX, posY, dispWidth.roundToInt(), dispHeight.roundToInt())
    }

    override fun onDisplayedRectChanged() {
        // not needed
    }

    override fun onFirstVideoRenderCreate() {
        configurePlayerPosition()
    }

    override fun onSizeChanged() {
        configurePlayerPosition()
    }

    override fun onVideoSizeChanged() {
        val vSize = Point()
        nexVideoRenderer.getVideoSize(vSize)
        videoWidth = vSize.x.toFloat()
        videoHeight = vSize.y.toFloat()
        configurePlayerPosition()
    }
}
