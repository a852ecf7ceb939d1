/*
 * Confirmation toasts for recording deletions, each with its message and a tracking action for
 * cancelling. The toast delays the deletion: it shows the message with a cancel label, and
 * onConfirm runs only when the toast times out. onCancel runs from the block passed to show.
 */
package mobi.zennotix.brinetix.pxtvui.enums

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.annotation.StringRes
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.ui.common.views.BrinetixToast
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction

enum class RecordingOptionConfirmation(@StringRes val confirmationResId: Int, val cancelAction: TrackAction) {
    DELETE_ALL_RECORDINGS(R.string.recordings_toast_deletion_recordings, TrackAction.CancelDeleteAllRecordings()),
    DELETE_RECORDING(R.string.recordings_toast_deletion_single_recording, TrackAction.CancelDeleteRecording()),
    DELETE_EPISODE(R.string.recordings_toast_deletion_episode, TrackAction.CancelDeleteEpisode());

    /**
     * showOnRecordingsList defaults to false and is passed straight to the builder. The entry's
     * cancelAction is not used in this method.
     */
    fun showConfirmationToast(context: Context, root: ViewGroup, onConfirm: () -> Unit,
                              onCancel: (() -> Unit), showOnRecordingsList: Boolean = false) {
        val builder = BrinetixToast.Builder(context, root)
        builder.textStringRes = confirmationResId
        builder.actionTextStringRes = R.string.generic_cancel
        // Letting the toast expire counts as agreement, so the deletion goes ahead on timeout
        // rather than when the toast appears.
        builder.onTimeout = {
            Log.d("recording", "$builder timed out, and should be executed")
            onConfirm()
        }
        builder.setShowOnRecordingsList(showOnRecordingsList)
        builder.show {
            Log.d("recording", "cancel $this")
            onCancel()
        }
    }
}
