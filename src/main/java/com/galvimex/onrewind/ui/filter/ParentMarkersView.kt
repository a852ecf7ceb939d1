/*
 * Horizontal marker picker where one tap chooses a single marker and confirms it at once. It keeps
 * no selection state, so the base view's save and restore hooks do nothing here.
 */
package com.galvimex.onrewind.ui.filter

import android.content.Context
import android.util.AttributeSet
import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.filter.entity.MarkerSectionItem

class ParentMarkersView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : PageSectionsView<MarkerSectionItem>(context, attrs, defStyleAttr) {

    override val layoutResId: Int
        get() = R.layout.onrewind_view_page_sections_period

    override val markersOrientation: SectionsRecyclerAdapter.MarkersOrientation
        get() = SectionsRecyclerAdapter.MarkersOrientation.HORIZONTAL

    /**
     * There is no toggling. The same one-item list goes first to onItemClicked and then to
     * onConfirm.
     */
    override fun onMarkerClicked(item: MarkerSectionItem) {
        val selectedMarkers = listOf(item)
        callbacks?.onItemClicked(item, selectedMarkers)
        callbacks?.onConfirm(selectedMarkers)
    }
}
