/*
 * Click callback for a dynamic content tile; because it is Parcelable, it can be carried in a
 * Bundle or Intent.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent

import android.os.Parcelable
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles.DynamicContentTile

interface DynamicContentTileClickListener : Parcelable {
    fun onDynamicContentTileClick(tile: DynamicContentTile)
}
