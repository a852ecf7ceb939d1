/*
 * Callback that hands each new player view state to the activity, which decides how to render it.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerViewState

internal class PlayerViewStateHandler(private val activity: ChannelPlayerActivity) :
    (PlayerViewState) -> Unit {

    override fun invoke(playerViewState: PlayerViewState) {
        activity.handleNewViewState(playerViewState)
    }
}
