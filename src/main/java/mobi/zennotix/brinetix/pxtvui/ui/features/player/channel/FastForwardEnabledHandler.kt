/*
 * Callback that copies the fast-forward availability flag straight onto the activity's playback
 * controls.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

internal class FastForwardEnabledHandler(private val activity: ChannelPlayerActivity) : (Boolean) -> Unit {

    override fun invoke(canDoFastForward: Boolean) {
        activity.playbackControlsHelper.enableFastForward = canDoFastForward
    }
}
