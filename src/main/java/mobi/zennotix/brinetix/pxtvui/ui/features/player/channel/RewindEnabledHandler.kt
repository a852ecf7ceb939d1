/*
 * Callback that copies whether rewinding is allowed onto the activity's playback controls.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

internal class RewindEnabledHandler(private val activity: ChannelPlayerActivity) : (Boolean) -> Unit {

    override fun invoke(canDoRewind: Boolean) {
        activity.playbackControlsHelper.enableRewind = canDoRewind
    }
}
