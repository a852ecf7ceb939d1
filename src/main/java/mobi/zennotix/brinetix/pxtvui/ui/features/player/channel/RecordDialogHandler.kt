/*
 * Callback that asks the activity to show the record dialog for the given airing.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

import mobi.zennotix.brinetix.pxtvui.models.airing.Airing

internal class RecordDialogHandler(private val activity: ChannelPlayerActivity) : (Airing) -> Unit {

    override fun invoke(airing: Airing) {
        activity.showRecordDialog(airing)
    }
}
