/*
 * Implements ViewRenderer by searching under the stored root view, first for the ViewInfo's parent
 * id and then for its view id within that parent. buildViewRenderInfo draws the found view into a
 * bitmap and pairs it with the view's screen coordinates. The visibility methods do nothing, or
 * return null, when no view is found.
 */
package com.galvimex.onrewind.ui.util.viewrenderer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.dornemex.onrewind.ui.tutorial2.ViewInfo

class ViewRendererImpl: ViewRenderer {
    private var rootView: View? = null
    /**
     * Shared buffer that getLocationOnScreen fills on each build call, so no new array is made per
     * call.
     */
    private val coords = intArrayOf(0, 0)

    fun getRootView(): View? = rootView

    private fun findView(info: ViewInfo): View? = rootView?.findViewById<View>(info.parentId)?.findViewById(info.viewId)

    private fun renderToBitmap(view: View): Bitmap? {
        val width = view.measuredWidth
        val height = view.measuredHeight
        // The measured size is used, so an unmeasured 0×0 view yields null instead of making
        // Bitmap.createBitmap throw.
        if (width > 0 && height > 0) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            return bitmap
        } else {
            return null
        }
    }

    override fun buildViewRenderInfo(info: ViewInfo): RenderedViewInfo? {
        // Throws when no root is set or the view isn't found, but returns null when the view has
        // no measured size.
        rootView ?: throw NullPointerException("RootView is not set.")
        val view = findView(info) ?: throw NullPointerException("Can't find view with id: ${info.viewId}")
        val bitmap = renderToBitmap(view)
        if (bitmap != null) {
            view.getLocationOnScreen(coords)
            return RenderedViewInfo(bitmap, coords[0], coords[1])
        } else {
            return null
        }
    }

    override fun getViewVisibility(info: ViewInfo): Int? = findView(info)?.visibility

    override fun setViewVisibility(info: ViewInfo, visibility: Int) {
        findView(info)?.visibility = visibility
    }

    override fun setRootView(root: View?) {
        rootView = root
    }
}
