/*
 * Picks a picker item's fill and border colours from its selection state. Both branches use the
 * same rounded shape and border width, so a change of selection changes only colours.
 */
package com.dornemex.onrewind.kmm.mapper

import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.resources.entity.ui.BackgroundKMM
import com.dornemex.resources.entity.ui.BorderKMM
import com.dornemex.resources.entity.ui.DrawableKMM
import com.dornemex.resources.entity.ui.ShapeKMM

/**
 * The background of an item in the period and marker pickers, selected or not.
 */
class PickerItemBackgroundStateMapper(private val rp: ResourceProviders) {

    fun mapFrom(isSelected: Boolean): BackgroundKMM = if (isSelected) {
        BackgroundKMM(
            DrawableKMM.Solid(rp.color.onrewindFilterItemBkgSelected),
            ShapeKMM.RoundCornerRect(CORNER_RADIUS),
            BorderKMM(rp.color.onrewindFilterItemBkgSelectedBorder, BORDER_THICKNESS),
        )
    } else {
        BackgroundKMM(
            DrawableKMM.Solid(rp.color.onrewindFilterItemBkgUnselected),
            ShapeKMM.RoundCornerRect(CORNER_RADIUS),
            BorderKMM(rp.color.onrewindFilterItemBkgUnselectedBorder, BORDER_THICKNESS),
        )
    }

    private companion object {
        /**
         * Shared by the selected and unselected backgrounds; a change here affects both.
         */
        const val CORNER_RADIUS = 4f
        const val BORDER_THICKNESS = 1f
    }
}
