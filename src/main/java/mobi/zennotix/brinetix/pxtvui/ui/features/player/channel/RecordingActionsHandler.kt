/*
 * Callback that enables the record button once recording actions arrive; the list's contents are
 * ignored.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

internal class RecordingActionsHandler(private val activity: ChannelPlayerActivity) : (List<*>) -> Unit {

    override fun invoke(recordingActions: List<*>) {
        activity.recordButton.isEnabled = true
    }
}
