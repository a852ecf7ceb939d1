/*
 * Builds the pager dot colours from the resource providers' selected and unselected pager
 * indicator colours, as a new value on every call.
 */
package com.dornemex.onrewind.kmm.mapper

import com.dornemex.onrewind.kmm.ui.PageIndicatorKMM
import com.dornemex.onrewind.resources.ResourceProviders

class PageIndicatorStateMapper(private val rp: ResourceProviders) {

    fun mapFrom(): PageIndicatorKMM = PageIndicatorKMM(
        selected = rp.color.onrewindPagerIndicatorSelected,
        unselected = rp.color.onrewindPagerIndicatorUnselected,
    )
}
