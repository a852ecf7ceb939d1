/*
 * Callback that passes an airing and its chosen recording options to the activity, which shows a
 * confirmation dialog for them.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions
import mobi.zennotix.brinetix.pxtvui.models.airing.Airing

internal class RecordingConfirmationHandler(private val activity: ChannelPlayerActivity) :
    (Airing, RecordingOptions) -> Unit {

    override fun invoke(airing: Airing, recordingOptions: RecordingOptions) {
        activity.showConfirmationDialog(airing, recordingOptions)
    }
}
