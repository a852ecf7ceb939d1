/*
 * Pairs one search-result language with the airing results listed under it.
 */
package mobi.zennotix.brinetix.pxtvui.models.airing

import mobi.zennotix.brinetix.pxtvui.enums.SearchResultGroupLanguage

data class AiringSearchResultGroup(
    val language: SearchResultGroupLanguage,
    val airings: List<AiringSearchResult>
)
