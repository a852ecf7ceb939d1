/*
 * Defines the recording actions a menu can offer. Each subclass passes its own icon, title, view
 * id and tracking action to the base constructor, and the delete options also pass a confirmation
 * kind. Instances compare equal by runtime class, so two separately created objects of one kind
 * match. Only the delete-all kind also compares its airing count.
 */
package mobi.zennotix.brinetix.pxtvui.enums

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction

/**
 * Callers never pass these values; each subclass fixes them, so two objects of one subclass carry
 * the same resource ids and confirmation. A null confirmation means the option has no confirmation
 * step.
 */
sealed class RecordingOptions(@DrawableRes val iconResId: Int,
                              @StringRes val titleResId: Int,
                              @IdRes val viewId: Int,
                              val action: TrackAction,
                              val confirmation: RecordingOptionConfirmation? = null) : Parcelable {

    /**
     * Parcelize writes only primary constructor properties, and these subclasses have none, so a
     * parcel restores just the subclass and its constructor supplies the base values again.
     */
    @Parcelize
    class Record : RecordingOptions(
        R.drawable.ic_recording_record,
        R.string.recordings_record,
        R.id.recording_option_record,
        TrackAction.Record()
    )

    @Parcelize
    class RecordEpisode : RecordingOptions(
        R.drawable.ic_recording_record,
        R.string.recordings_record_episode,
        R.id.recording_option_record_episode,
        TrackAction.RecordEpisode()
    )

    @Parcelize
    class CancelRecordingEpisode : RecordingOptions(
        R.drawable.ic_recording_cancel,
        R.string.detail_options_cancel_recording_episode,
        R.id.recording_option_cancel_recording_episode,
        TrackAction.CancelEpisodeRecording()
    )

    @Parcelize
    class StopRecordingEpisode : RecordingOptions(
        R.drawable.ic_recording_cancel,
        R.string.detail_options_stop_recording_episode,
        R.id.recording_option_stop_recording_episode,
        TrackAction.StopRecordingEpisode()
    )

    @Parcelize
    class RecordSeries : RecordingOptions(
        R.drawable.ic_recording_record_series,
        R.string.recordings_record_series,
        R.id.recording_option_record_series,
        TrackAction.RecordSeries()
    )

    @Parcelize
    class StopRecordingSeries : RecordingOptions(
        R.drawable.ic_recording_cancel,
        R.string.detail_options_stop_recording_series,
        R.id.recording_option_stop_recording_series,
        TrackAction.StopRecordingSeries()
    )

    @Parcelize
    class StopRecording : RecordingOptions(
        R.drawable.ic_recording_cancel,
        R.string.detail_options_stop_recording,
        R.id.recording_option_stop_recording,
        TrackAction.StopRecording()
    )

    @Parcelize
    class CancelRecording : RecordingOptions(
        R.drawable.ic_recording_cancel,
        R.string.detail_options_cancel_recording,
        R.id.recording_option_cancel_recording,
        TrackAction.CancelRecording()
    )

    @Parcelize
    class DeleteRecording : RecordingOptions(
        R.drawable.ic_icon_delete,
        R.string.detail_remove_recording,
        R.id.recording_option_delete_recording,
        TrackAction.DeleteRecording(),
        RecordingOptionConfirmation.DELETE_RECORDING
    )

    @Parcelize
    class Info : RecordingOptions(
        R.drawable.ic_icon_info,
        R.string.contextual_menu_more_info,
        R.id.recording_option_more_info,
        TrackAction.ViewMoreInfo()
    )

    @Parcelize
    class DeleteEpisode : RecordingOptions(
        R.drawable.ic_icon_delete,
        R.string.recordings_delete_episode,
        R.id.recording_option_delete_episode,
        TrackAction.DeleteEpisode(),
        RecordingOptionConfirmation.DELETE_EPISODE
    )

    /**
     * Holds the number of affected airings, with -1 when no count is given. Because the property
     * is mutable and used in equals and hashCode, changing it changes how the instance compares
     * and hashes.
     */
    @Parcelize
    class DeleteAllRecordings(
        var numberOfImpactedAirings: Int = -1
    ) : RecordingOptions(
        R.drawable.ic_icon_delete,
        R.string.detail_remove_all_recording,
        R.id.recording_option_delete_all_recordings,
        TrackAction.DeleteAllRecordings(),
        RecordingOptionConfirmation.DELETE_ALL_RECORDINGS
    ) {

        override fun toString(): String {
            return super.toString() + " impact airings: $numberOfImpactedAirings"
        }

        override fun equals(other: Any?): Boolean {
            // super.equals is true only for the same class, so the cast only runs on a
            // DeleteAllRecordings. For example, counts of 3 and 5 make two otherwise equal
            // instances unequal.
            return super.equals(other) && numberOfImpactedAirings == (other as DeleteAllRecordings).numberOfImpactedAirings
        }

        override fun hashCode(): Int {
            return super.hashCode() + numberOfImpactedAirings
        }
    }

    /**
     * Returns just the subclass name, such as "Record", which DeleteAllRecordings extends with its
     * count.
     */
    override fun toString(): String {
        return javaClass.simpleName
    }

    override fun equals(other: Any?): Boolean {
        return when {
            other == null -> false
            // Any two instances of one subclass are equal. Any other class falls through to
            // identity, which is false for distinct objects.
            this::class.java == other::class.java -> true
            else -> super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // Sums the icon, title and view ids, the hash of the action's value, and the confirmation
        // ordinal, or 0 when there is no confirmation.
        return iconResId + titleResId + viewId + action.value.hashCode() + (confirmation?.ordinal
            ?: 0)
    }

}
