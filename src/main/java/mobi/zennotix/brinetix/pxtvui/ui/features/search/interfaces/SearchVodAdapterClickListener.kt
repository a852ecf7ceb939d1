/*
 * Callback that receives the VOD search result the user selected.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.search.interfaces

import mobi.zennotix.brinetix.pxtvui.models.vod.VodSearchResult

interface SearchVodAdapterClickListener {
    fun onSearchVodClick(result: VodSearchResult)
}
