/*
 * Shows a modal warning when a Chromecast session blocks interactive video or a download, and lets
 * the user disconnect or back out. Each method builds an AlertDialog on the given context, takes
 * its message from an ErrorType's description resources and shows it at once; only the disconnect
 * button reaches the caller.
 */
package mobi.zennotix.brinetix.pxtvui.ui.common.dialogs

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.utils.text.StringUtils

class ChromecastNotSupportedDialog {

    /**
     * The title comes from a dedicated string, while the download variant takes its title from its
     * ErrorType.
     */
    fun showForInteractiveVideo(context: Context, callback: DisconnectChromecastNotSupportedCallback) {
            val builder = AlertDialog.Builder(context)
                    .setTitle(R.string.player_detail_interactive_player_chromecast_error_title)
                    .setMessage(StringUtils.resArrayToString(context, ErrorType.CHROMECAST_NOT_SUPPORTED_DISCONNECT_INTERACTIVE_VIDEO.descriptionStringResArray))
                    .setPositiveButton(R.string.player_detail_interactive_player_chromecast_error_disconnect_cc_button) { _: DialogInterface, _: Int -> callback.onDisconnectChromecastNotSupportedSelected() }
                    .setNegativeButton(R.string.player_detail_interactive_player_chromecast_error_back_button) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                    .setCancelable(true)

            // Cancelling by back press or outside touch closes the dialog without calling the
            // callback.
            builder.show()
    }

    fun showForDownload(context: Context, callback: DisconnectChromecastNotSupportedCallback) {

            val builder = AlertDialog.Builder(context)
                    .setTitle(ErrorType.CHROMECAST_NOT_SUPPORTED_DISCONNECT_DTG.titleStringRes)
                    .setMessage(StringUtils.resArrayToString(context, ErrorType.CHROMECAST_NOT_SUPPORTED_DISCONNECT_DTG.descriptionStringResArray))
                    .setPositiveButton(R.string.cast_disconnect) { _: DialogInterface, _: Int -> callback.onDisconnectChromecastNotSupportedSelected() }
                    .setNegativeButton(R.string.generic_back) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                    .setCancelable(true)

            builder.show()
    }


/**
 * This interface is nested in the class, and as a fun interface it can be passed as a lambda.
 */
fun interface DisconnectChromecastNotSupportedCallback {
    fun onDisconnectChromecastNotSupportedSelected()
}
}
