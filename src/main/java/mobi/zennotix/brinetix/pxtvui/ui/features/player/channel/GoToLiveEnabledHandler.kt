/*
 * Callback that copies whether going to live is allowed onto the playback controls.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

internal class GoToLiveEnabledHandler(private val activity: ChannelPlayerActivity) : (Boolean) -> Unit {

    override fun invoke(canGoToLive: Boolean) {
        activity.playbackControlsHelper.enableGoToLive = canGoToLive
    }
}
