/*
 * Callback that shows the received live position as the secondary progress of the controls.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

internal class LivePositionHandler(private val activity: ChannelPlayerActivity) : (Int) -> Unit {

    override fun invoke(livePosition: Int) {
        activity.playbackControlsHelper.updateSecondaryProgress(livePosition)
    }
}
