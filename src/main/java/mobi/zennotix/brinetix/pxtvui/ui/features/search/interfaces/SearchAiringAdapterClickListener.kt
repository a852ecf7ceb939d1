/*
 * Callback that receives the airing search result the user selected.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.search.interfaces

import mobi.zennotix.brinetix.pxtvui.models.airing.AiringSearchResult

interface SearchAiringAdapterClickListener {
    fun onSearchAiringClick(result: AiringSearchResult)
}
