package com.jalrelix.compositeadapter.decoration

import android.graphics.Rect

/**
 * Offsets that a cell asks for around its own view.
 */
fun interface ItemDecoration {
    fun getItemOffsets(outRect: Rect, position: Int)
}
