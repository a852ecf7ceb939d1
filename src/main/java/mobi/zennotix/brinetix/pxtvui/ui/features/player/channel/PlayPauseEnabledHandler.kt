/*
 * Callback that turns the play/pause control on or off from the received flag.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

internal class PlayPauseEnabledHandler(private val activity: ChannelPlayerActivity) : (Boolean) -> Unit {

    override fun invoke(enablePlayPause: Boolean) {
        activity.playbackControlsHelper.enablePlayPause = enablePlayPause
    }
}
