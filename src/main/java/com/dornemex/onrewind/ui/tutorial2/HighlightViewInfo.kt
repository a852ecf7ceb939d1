/*
 * Describes a highlighted view and how its snapshot is scaled, by default 1.25 times around its
 * centre.
 */
package com.dornemex.onrewind.ui.tutorial2

data class HighlightViewInfo(
    override val parentId: Int,
    override val viewId: Int,
    val scale: Float = 1.25f,
    val pivotXFactor: Float = 0.5f,
    val pivotYFactor: Float = 0.5f
) : ViewInfo(parentId, viewId)
