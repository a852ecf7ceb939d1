/*
 * Adds the item being cast, as observable LiveData, to the player state read interface.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

import androidx.lifecycle.LiveData;

import mobi.zennotix.brinetix.pxtvui.models.CastItem;

public interface CastPlayerStateHolderRetrievable extends PlayerStateRetrievable {

    LiveData<CastItem> playingItem();
}
