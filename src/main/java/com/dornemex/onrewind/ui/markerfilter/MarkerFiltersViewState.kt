/*
 * Holds the built filter pages and exposes styling taken from the underlying filter UI state.
 */
package com.dornemex.onrewind.ui.markerfilter

import com.dornemex.onrewind.feature.filter.MarkerFilterUiState
import com.dornemex.onrewind.kmm.ui.PageIndicatorKMM
import com.dornemex.resources.entity.ColorKMM
import com.dornemex.resources.entity.ImageKMM
import com.dornemex.resources.entity.ui.ButtonKMM
import com.dornemex.resources.entity.ui.Label
import com.dornemex.onrewind.ui.markerfilter.cell.FilterPageCell

class MarkerFiltersViewState(
    val pages: List<FilterPageCell>,
    private val state: MarkerFilterUiState,
) {

    /**
     * The title, background, submit, closeIcon and pageIndicator values are read once, at
     * construction, from `state`.
     */
    val title: Label =
        state.title
    val background: ColorKMM =
        state.background
    val submit: ButtonKMM =
        state.submit
    val closeIcon: ImageKMM =
        state.closeIcon
    val pageIndicator: PageIndicatorKMM =
        state.pageIndicator

    /**
     * Delegates to the underlying state, which lets the view close without seeing
     * MarkerFilterUiState.
     */
    fun close() = state.close()

    /**
     * Equality uses only `pages` and `state`, because every other property is derived from
     * `state`.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarkerFiltersViewState) return false
        if (pages != other.pages) return false
        if (state != other.state) return false
        return true
    }

    /**
     * The hash combines the same two fields as `equals`, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = pages.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "MarkerFiltersViewState(pages=$pages, state=$state)"
    }

}
