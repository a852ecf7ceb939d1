package com.galvimex.onrewind.ui.tutorial2

import androidx.annotation.IdRes

/**
 * A view to highlight, found as viewId inside the view parentId.
 */
open class ViewInfo(@IdRes val parentId: Int, @IdRes val viewId: Int)
