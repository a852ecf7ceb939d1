package mobi.zennotix.brinetix.pxtvui.ui.common.dialogs

import android.app.AlertDialog
import android.content.Context

import mobi.zennotix.brinetix.pxtvui.R

/**
 * Utility class that shows a warning dialog before playing downloaded content
 */

class DownloadedContentWillExpireWarningDialog {

    /**
     * Method that adds a dialog to the provided context which asks permission to start playing
     * the downloaded item
     * @param context the context that the dialog is added to
     * @param callback the [PlayDownloadedItemCallback] which should be called when one of the play buttons is tapped
     */
    fun showWarningDialog(context: Context, callback: PlayDownloadedItemCallback) {
        // Uses the framework AlertDialog rather than the AndroidX one used by the other dialogs
        // here. There are three outcomes: play, play and never ask again, or close with no
        // callback. Remembering the never-ask choice is left to the callback.
        val builder = AlertDialog.Builder(context)
                .setTitle(R.string.dtg_play_limit_downloaded_content_dialog_title)
                .setMessage(R.string.dtg_play_limit_downloaded_content_dialog_message)
                .setPositiveButton(R.string.dtg_play_limit_downloaded_content_dialog_play_action) { _, _ -> // Ok button has been clicked
                    callback.onStartDownloadedItemPlayback()
                }
                .setNegativeButton(R.string.generic_cancel) { dialog, _ ->
                    // Only dismiss the dialog
                    dialog.dismiss()
                }
                .setNeutralButton(R.string.dtg_play_limit_downloaded_content_dialog_dont_ask_and_play_action) { _, _ ->
                    callback.onStartDownloadedWithNeverAskAgainItemPlayback()
                }
                .setCancelable(true)

        builder.show()
    }

    /**
     * Exactly one of these runs per dialog, and none if the user cancels.
     */
    interface PlayDownloadedItemCallback {

        /**
         * Callback method for notifying the user has tapped on the button to start the playback of the downloaded item
         */
        fun onStartDownloadedItemPlayback()

        /**
         * Callback method for notifying the user has tapped on the button to start the playback of the downloaded item
         * and to never ask again
         */
        fun onStartDownloadedWithNeverAskAgainItemPlayback()
    }
}
