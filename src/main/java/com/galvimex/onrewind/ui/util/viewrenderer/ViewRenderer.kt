/*
 * Contract for rendering views and changing their visibility, where each view is located by a
 * ViewInfo under the root view given through setRootView.
 */
package com.galvimex.onrewind.ui.util.viewrenderer

import android.view.View
import com.dornemex.onrewind.ui.tutorial2.ViewInfo

interface ViewRenderer {
    fun buildViewRenderInfo(viewInfo: ViewInfo): RenderedViewInfo?
    fun getViewVisibility(viewInfo: ViewInfo): Int?
    fun setViewVisibility(viewInfo: ViewInfo, visibility: Int)
    fun setRootView(rootView: View?)
}
