/*
 * Callback that forwards an error type to the activity so it shows the matching error dialog.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

import mobi.zennotix.brinetix.pxtvui.enums.ErrorType

internal class ErrorDialogHandler(private val activity: ChannelPlayerActivity) : (ErrorType) -> Unit {

    override fun invoke(errorType: ErrorType) {
        activity.showDialogError(errorType)
    }
}
