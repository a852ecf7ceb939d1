/*
 * Callbacks for tapping a single search suggestion, or the separate suggestion footer row.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.search.interfaces

import mobi.zennotix.brinetix.pxtvui.models.search.SearchSuggestion

interface SearchSuggestionAdapterClickListener {
    fun onSearchSuggestionClick(suggestion: SearchSuggestion)
    fun onSearchSuggestionFooterClick()
}
