/*
 * Shows a rationale dialog before notification permission is requested, with its body inflated
 * from a layout instead of a plain message. Only the accept button calls back; declining or
 * cancelling just closes the dialog.
 */
package mobi.zennotix.brinetix.pxtvui.ui.common.dialogs

import android.content.Context
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog

import mobi.zennotix.brinetix.pxtvui.R

/**
 * Util class displaying a rationale to ask for the notification permission
 */
class NotificationPermissionRationaleDialog {

    fun showDialog(context: Context, callback: NotificationPermissionRationaleCallback) {
        // The null parent is used because AlertDialog attaches the view itself, so the layout
        // root's own layout params are ignored.
        val  view = LayoutInflater.from(context).inflate(R.layout.component_notification_permission_dialog_description, null)
        val builder = AlertDialog.Builder(context)
                .setTitle(R.string.push_notifications)
                .setView(view)
                .setPositiveButton(R.string.onboarding_push_notifications_accept_button) { _, _ -> callback.onAllowSelected() }
                .setNegativeButton(R.string.onboarding_push_notifications_decline_button, null)
                .setCancelable(true)

        builder.show()
    }

    fun interface NotificationPermissionRationaleCallback {
        fun onAllowSelected()
    }
}
