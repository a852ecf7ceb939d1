/*
 * Callback the tile group view holder invokes to request further tiles for a paged group.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent

import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.DynamicContentTileGroup

interface DynamicContentLoadMoreItemsListener {
    fun onDynamicContentLoadMoreItems(tileGroup: DynamicContentTileGroup)
}
