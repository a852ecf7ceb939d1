package mobi.zennotix.brinetix.pxtvui.ui.common.dialogs

import android.content.Context

import androidx.appcompat.app.AlertDialog

import mobi.zennotix.brinetix.pxtvui.R

/**
 * Utility class that shows a warning dialog before downloading over a mobile network connection
 */
class D2GConnectionWarningDialog {

    /**
     * Method that adds a dialog to the provided context which asks final permission to start downloading
     * via a mobile network connection
     * @param context the context that the dialog is added to
     * @param callback the callback that contains the [StartDownloadOnMobileConnectionCallbackListener]
     * which should be called when the "start downloading" button is tapped
     */
    fun showMobileConnectionWarningDialog(context: Context, callback: StartDownloadOnMobileConnectionCallbackListener) {
        // The download starts only through the callback. Cancel, back or an outside tap close the
        // dialog without calling it, so the caller must treat no callback as declined.
        val builder = AlertDialog.Builder(context)
                .setTitle(R.string.error_dtg_wifi)
                .setMessage(R.string.error_dtg_wifi_info)
                .setPositiveButton(R.string.error_dtg_wifi_download_anyway) { _, _ -> // Ok button has been clicked
                    callback.onStartDownloadSelected()
                }
                .setNegativeButton(R.string.generic_cancel) { dialog, _ ->
                    // Only dismiss the dialog
                    dialog.dismiss()
                }
                .setCancelable(true)

        builder.show()
    }

    /**
     * Implemented by the screen that owns the pending download.
     */
    fun interface StartDownloadOnMobileConnectionCallbackListener {

        /**
         * Callback method for notifying the user has tapped on the button to start the download
         */
        fun onStartDownloadSelected()
    }
}
