/*
 * Base contract for a view model that exposes one dynamic content page and a loading flag as
 * LiveData, and reacts to reloads, tile clicks and requests for more tiles in a group. Subclasses
 * supply the data and the behaviour. The two protected helpers each build a NavigationRequest, one
 * for another content page and one for the broadcast player, and pass it to requestStartActivity
 * from BaseViewModel.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent

import androidx.lifecycle.LiveData
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.DynamicContentPage
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.DynamicContentTileGroup
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles.DynamicContentTile
import mobi.zennotix.brinetix.pxtvui.navigation.NavigationRequest
import mobi.zennotix.brinetix.pxtvui.navigation.NavigationTarget
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.parentalcontrol.ParentalBlockUnlocker

abstract class DynamicContentPageViewModel : BaseViewModel(), ParentalBlockUnlocker {
    abstract val page: LiveData<DynamicContentPage?>
    abstract val isLoading: LiveData<Boolean>
    abstract fun reload()
    abstract fun tileClicked(tile: DynamicContentTile)
    abstract fun loadMoreTiles(tileGroup: DynamicContentTileGroup)

    protected fun navigateToPage(pageId: String) {
        val navigationRequest = NavigationRequest(NavigationTarget.DYNAMIC_CONTENT_PAGE, pageId)
        requestStartActivity(navigationRequest)
    }

    protected fun navigateToBroadcast(broadcastId: String) {
        val navigationRequest = NavigationRequest(NavigationTarget.PLAYER_AIRING, broadcastId)
        requestStartActivity(navigationRequest)
    }
}
