/*
 * Shows a parental-control PIN dialog and sends the typed PIN, a cancel, or a forgot-PIN tap to
 * the callback. The dialog built in show is kept in a field, so isShowing and dismiss act on the
 * most recent one, and show must run before either is called. The PIN can be confirmed with the
 * positive button or with the keyboard's editor action; both paths pass the raw text unchecked.
 */
package mobi.zennotix.brinetix.pxtvui.ui.common.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction;

public class ParentalUnlockDialog {

    private AlertDialog dialog;

    @SuppressLint("InflateParams")
    public void show(Context context, ParentalUnlockDialogCallback callback, @StringRes int errorMessageStringRes) {
        // Inflated with a null parent because the AlertDialog provides the container through
        // setView.
        final View inflated = LayoutInflater.from(context).inflate(R.layout.view_parental_control_input, null);
        final EditText pin = (EditText) inflated.findViewById(R.id.dialog_pin_input);

        // Reassigned on each call, so an earlier dialog from this instance is no longer reachable
        // through isShowing or dismiss.
        dialog = new AlertDialog.Builder(context, R.style.Pickx_Dialog)
                .setTitle(R.string.error_parental_control_active_title)
                .setMessage(errorMessageStringRes)
                .setView(inflated)
                .setPositiveButton(R.string.parental_control_dialog_confirm, (dialog, which) -> {
                    // Read when the button is clicked; an empty field passes an empty string.
                    String pinString = pin.getText().toString();
                    callback.onConfirmParentalControlUnlock(pinString);
                })
                .setNegativeButton(R.string.generic_cancel, (dialog, which) -> {
                    TrackingData trackingData = TrackingData.startActionWithDefaults(new TrackAction.ParentalControlDialogCancel())
                            .setScreenName(ScreenName.PARENTAL_CONTROL_DIALOG)
                            .build();
                    AdobeTrackingHelper.track(trackingData);
                    callback.onParentalControlCanceled();
                })
                .setNeutralButton(R.string.parental_control_dialog_forgot_pin, null)
                .setCancelable(false)
                .create();

        // getWindow can return null, so the soft-input mode is set only when a window exists.
        if (dialog.getWindow() != null) {
            // Asks for the keyboard to be visible so the PIN can be typed at once.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        dialog.setOnShowListener(dialogInterface -> {
            // Buttons exist only once the dialog is shown. Replacing the neutral button's listener
            // here, instead of passing one to the builder, keeps the dialog open after a
            // forgot-PIN tap.
            final Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            neutralButton.setOnClickListener(v -> {
                TrackingData trackingData = TrackingData.startActionWithDefaults(new TrackAction.ParentalControlDialogRecoverPin())
                        .setScreenName(ScreenName.PARENTAL_CONTROL_DIALOG)
                        .build();
                AdobeTrackingHelper.track(trackingData);
                callback.onMoreInfoClicked();
            });
        });

        // Any editor action confirms, whatever its actionId. Because this is not a button click,
        // the dialog is dismissed by hand before the PIN is passed on, and returning true consumes
        // the action.
        pin.setOnEditorActionListener((v, actionId, event) -> {
            dialog.dismiss();
            String pinString = pin.getText().toString();
            callback.onConfirmParentalControlUnlock(pinString);
            return true;
        });

        dialog.show();
    }

    /**
     * Throws a NullPointerException if show has never run, since the field is set only there.
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Exactly one of these runs per user action: confirm with the entered PIN, cancel, or the
     * forgot-PIN button.
     */
    public interface ParentalUnlockDialogCallback {
        void onConfirmParentalControlUnlock(String pinCode);

        void onParentalControlCanceled();

        void onMoreInfoClicked();
    }
}
