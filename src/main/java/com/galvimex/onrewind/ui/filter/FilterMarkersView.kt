/*
 * Shows a vertical filter picker where the user can pick at most one challenger and one marker
 * type. Taps change a working selection, which is copied to a snapshot each time the view becomes
 * visible. Closing or dismissing puts the snapshot back, and the submit button sends the current
 * selection through onConfirm.
 */
package com.galvimex.onrewind.ui.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.filter.entity.ChallengerSectionItem
import com.galvimex.onrewind.ui.filter.entity.MarkerTypeSelectionItem
import com.galvimex.onrewind.ui.filter.entity.SectionItem

class FilterMarkersView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : PageSectionsView<SectionItem>(context, attrs, defStyleAttr) {

    /**
     * Snapshot taken by saveOriginal when the view becomes visible, and read back on dismissal.
     */
    private val originalFilter = FilterItem()
    /**
     * Working selection that taps change and that the submit button and onItemClicked report.
     */
    private val filterItem = FilterItem()

    private val submit: View

    /**
     * Runs after the base init has inflated this class's layout, so the submit view can already be
     * found.
     */
    init {
        submit = findViewById(R.id.submit)
        submit.visibility = View.VISIBLE
        // Sends a list of zero to two items, challenger first, with empty slots left out.
        submit.setOnClickListener { callbacks?.onConfirm(toList(filterItem)) }
    }

    override val layoutResId: Int
        get() = R.layout.onrewind_view_page_sections_filter

    override val markersOrientation: SectionsRecyclerAdapter.MarkersOrientation
        get() = SectionsRecyclerAdapter.MarkersOrientation.VERTICAL

    override fun onMarkerClicked(item: SectionItem) {
        // Clicking the already selected item clears that part of the filter
        when (item) {
            is ChallengerSectionItem -> filterItem.challenger = if (filterItem.challenger?.id == item.id) null else item
            is MarkerTypeSelectionItem -> filterItem.markerType = if (filterItem.markerType?.id == item.id) null else item
        }
        itemsAdapter.changeFilter(filterItem)

        // The list passed here is the selection after this tap, not the saved snapshot.
        callbacks?.onItemClicked(item, toList(filterItem))
    }

    override fun saveOriginal() {
        // Copies each field into the existing object because originalFilter is a val.
        originalFilter.apply {
            challenger = filterItem.challenger
            markerType = filterItem.markerType
        }
    }

    /**
     * The base view calls this from the close button, outside clicks and background taps, so those
     * paths drop changes made since the view was shown.
     */
    override fun restoreOriginal() {
        filterItem.apply {
            challenger = originalFilter.challenger
            markerType = originalFilter.markerType
        }
        itemsAdapter.changeFilter(filterItem)
    }


}
