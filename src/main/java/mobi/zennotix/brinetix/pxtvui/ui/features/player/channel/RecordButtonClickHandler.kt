/*
 * Handles a record button press by letting the airing run its record interaction with handlers for
 * tracking, the record dialog, errors and confirmation.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

import mobi.zennotix.brinetix.pxtvui.models.airing.Airing

internal class RecordButtonClickHandler(private val activity: ChannelPlayerActivity) :
    (Airing) -> Unit {

    override fun invoke(airing: Airing) {
        airing.onRecordButtonInteraction(activity.viewModel,
            TrackActionHandler(activity),
            RecordDialogHandler(activity),
            ErrorDialogHandler(activity),
            RecordingConfirmationHandler(activity))
    }
}
