/*
 * Adds the currently playing cast item, which may be null, to the shared read-only player state.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.legacy.cast

import androidx.lifecycle.LiveData
import mobi.zennotix.brinetix.pxtvui.models.CastItem

interface CastPlayerStateHolderRetrievable: PlayerStateRetrievable {
    fun getPlayingItem(): LiveData<CastItem?>
}
