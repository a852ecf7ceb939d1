/*
 * Pairs a search-result language with the video-on-demand results listed under it.
 */
package mobi.zennotix.brinetix.pxtvui.models.vod

import mobi.zennotix.brinetix.pxtvui.enums.SearchResultGroupLanguage

data class VodSearchResultGroup(
    val language: SearchResultGroupLanguage,
    val vods: List<VodSearchResult>
)
