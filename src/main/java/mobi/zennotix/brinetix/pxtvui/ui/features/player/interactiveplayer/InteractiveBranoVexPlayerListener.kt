/*
 * Extends the BranoVex player listener with the same constructor arguments and redeclares
 * playerEventListener as a mutable property. It starts as the constructor value, which is also
 * passed to the parent, and can be replaced afterwards.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.interactiveplayer

import com.branovex.android.player.PlayerConfig
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerEventListener
import mobi.zennotix.brinetix.pxtvui.ui.features.player.branovex.BranoVexPlayerListener

class InteractiveBranoVexPlayerListener(
    playerEventListener: PlayerEventListener? = null,
    getPlayerConfig: () -> PlayerConfig,
    onTracksAvailable: () -> Unit,
    openPlayerConfig: (PlayerConfig) -> Unit
) : BranoVexPlayerListener(playerEventListener, getPlayerConfig, onTracksAvailable, openPlayerConfig) {

    override var playerEventListener: PlayerEventListener? = playerEventListener
}
