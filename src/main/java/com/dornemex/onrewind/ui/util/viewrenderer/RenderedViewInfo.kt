package com.dornemex.onrewind.ui.util.viewrenderer

import android.graphics.Bitmap

/**
 * screenX and screenY are the view's top-left corner in screen coordinates.
 */
class RenderedViewInfo(val bitmap: Bitmap, val screenX: Int, val screenY: Int)
