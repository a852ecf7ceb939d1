/*
 * Defines the state and actions a search screen binds to. The live search flag, suggestion and
 * result lists and the parental unlock event are left to subclasses, along with the input,
 * suggestion and PIN setters. Only the two player openers are implemented here, and each turns an
 * id into a NavigationRequest passed to requestStartActivity from BaseViewModel.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.search

import androidx.lifecycle.LiveData

import mobi.zennotix.brinetix.pxtvui.models.airing.AiringSearchResultGroup
import mobi.zennotix.brinetix.pxtvui.models.search.SearchSuggestion
import mobi.zennotix.brinetix.pxtvui.models.vod.VodSearchResultGroup
import mobi.zennotix.brinetix.pxtvui.navigation.NavigationRequest
import mobi.zennotix.brinetix.pxtvui.navigation.NavigationTarget
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel
import mobi.zennotix.brinetix.pxtvui.utils.livedata.Event

abstract class SearchViewModel : BaseViewModel() {

    abstract val isSearching: LiveData<Boolean>

    abstract val suggestions: LiveData<List<SearchSuggestion>>
    abstract fun setFreeTextSearchPhrase(phrase: String): Boolean

    abstract fun setSearchInput(searchInput: String)

    abstract fun setSuggestion(suggestion: SearchSuggestion): Boolean

    abstract fun submitPin(pin: String)

    abstract val foundAirings: LiveData<List<AiringSearchResultGroup>>
    abstract val foundVods: LiveData<List<VodSearchResultGroup>>
    abstract val parentalBlockSuccessfullyUnlockedEvent: LiveData<Event<Boolean>>

    fun openAiringPlayer(id: String) {
        return requestStartActivity(NavigationRequest(NavigationTarget.PLAYER_AIRING, id))
    }

    fun openVodPlayer(id: String, isEpisode: Boolean) {
        // Episodes and movies open different player targets; for example, isEpisode = false sends
        // the id with PLAYER_VOD_MOVIE.
        val target = if (isEpisode) NavigationTarget.PLAYER_VOD_EPISODE else NavigationTarget.PLAYER_VOD_MOVIE
        return requestStartActivity(NavigationRequest(target, id))
    }
}
