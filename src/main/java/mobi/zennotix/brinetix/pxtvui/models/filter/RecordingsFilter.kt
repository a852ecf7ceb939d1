/*
 * Parcelable filter keyed by recording status that also carries mutable UI state.
 */
package mobi.zennotix.brinetix.pxtvui.models.filter

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import mobi.zennotix.brinetix.pxtvui.enums.RecordingStatus

@Parcelize
class RecordingsFilter(
    val recordingStatus: RecordingStatus) : Parcelable {
    /**
     * Neither field is written to the parcel, so a restored filter is unselected with zero items.
     */
    @IgnoredOnParcel
    var isSelected: Boolean = false
    @IgnoredOnParcel
    var numberOfItems: Int = 0
}
