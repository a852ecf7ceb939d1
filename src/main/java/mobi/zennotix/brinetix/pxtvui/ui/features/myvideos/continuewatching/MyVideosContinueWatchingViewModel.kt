/*
 * Abstract view model contract for the continue-watching screen; a concrete subclass supplies the
 * LiveData and the loading and click behaviour. The fragment observes items, areItemsLoading and
 * fullScreenError, calls loadContinueWatchingContent to request data, and forwards unblocked item
 * taps to continueWatchingItemClicked.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.continuewatching

import androidx.lifecycle.LiveData

import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions
import mobi.zennotix.brinetix.pxtvui.models.continuewatching.ContinueWatchingItem
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.parentalcontrol.ParentalBlockUnlocker

abstract class MyVideosContinueWatchingViewModel : BaseViewModel(), ParentalBlockUnlocker {
    /* modifiers */
    abstract fun onHiddenChanged(hidden: Boolean)

    /* Data retrieval */
    abstract fun loadContinueWatchingContent()

    /* Clicks */
    abstract fun continueWatchingItemClicked(item: ContinueWatchingItem)

    /* LiveData */
    abstract val items: LiveData<List<ContinueWatchingItem>>
    /**
     * The fragment reads this value directly in onResume, and treats anything but true, including
     * null, as not loading.
     */
    abstract val areItemsLoading: LiveData<Boolean>

    abstract val optionsPerItem: LiveData<Map<String, List<RecordingOptions>>>
}
