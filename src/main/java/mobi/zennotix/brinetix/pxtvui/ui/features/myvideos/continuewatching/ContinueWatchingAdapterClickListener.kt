/*
 * Declares the callback the continue-watching adapter uses to report a tapped item to its host.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.continuewatching

import mobi.zennotix.brinetix.pxtvui.models.continuewatching.ContinueWatchingItem

interface ContinueWatchingAdapterClickListener {
    fun onContinueWatchingItemClick(item: ContinueWatchingItem)
}
