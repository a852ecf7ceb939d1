/*
 * Asks the user to confirm stopping an ongoing recording with a yes/no dialog, then reports the
 * answer to the caller as a boolean. A screen view is tracked first, before the dialog is built.
 * Each button tracks its own action, then calls the callback. The dialog is not cancelable, so the
 * back key and outside taps don't close it, and the answer reaches the callback only through one
 * of the two buttons.
 */
package mobi.zennotix.brinetix.pxtvui.ui.common.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

public class ConfirmRemoveCurrentRecordingDialog {

    public void show(Context context, final ConfirmRemoveCurrentRecordingCallback removeCurrentRecordingCallback) {
        // Tracked once on every call to show, before the dialog appears, so it counts even when
        // the user never answers.
        final TrackingData trackingData = TrackingData.startScreenWithDefaults(TrackState.STOP_ONGOING_EPISODE).build();
        AdobeTrackingHelper.track(trackingData);

        new AlertDialog.Builder(context)
                .setTitle(R.string.recordings_options_stop_recordings_confirmation_title)
                .setMessage(R.string.recordings_options_stop_recordings_confirmation_message)
                .setPositiveButton(R.string.generic_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sets the screen name and layer-2 category explicitly so the yes action
                        // is tied to the stop-ongoing-episode screen.
                        final TrackingData trackingData = TrackingData.startActionWithDefaults(new TrackAction.StopOngoingEpisodeYes())
                                .setScreenName(ScreenName.STOP_ONGOING_EPISODE)
                                .setScreenCategoryLayer2(ScreenCategory.STOP_ONGOING_EPISODE).build();
                        AdobeTrackingHelper.track(trackingData);

                        // True reports that the user agreed. The AlertDialog closes itself after a
                        // button click, so nothing here dismisses it.
                        removeCurrentRecordingCallback.onRemoveCurrentRecordingSelected(true);
                    }
                })
                .setNegativeButton(R.string.generic_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final TrackingData trackingData = TrackingData.startActionWithDefaults(new TrackAction.StopOngoingEpisodeNo())
                                .setScreenName(ScreenName.STOP_ONGOING_EPISODE)
                                .setScreenCategoryLayer2(ScreenCategory.STOP_ONGOING_EPISODE).build();
                        AdobeTrackingHelper.track(trackingData);

                        // False reports a refusal, after the matching no action has been tracked.
                        removeCurrentRecordingCallback.onRemoveCurrentRecordingSelected(false);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Called with the button choice, true for yes and false for no.
     */
    public interface ConfirmRemoveCurrentRecordingCallback {
        void onRemoveCurrentRecordingSelected(boolean remove);
    }
}
