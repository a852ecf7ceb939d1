/*
 * Holds one recording's playback permissions, availability window, series counters, recording
 * progress and last view position as mutable constructor properties with defaults. Parcelize
 * generates parceling for every constructor property, so an instance can pass between Android
 * components. The hand-written equals and hashCode cover the same nineteen properties, so two
 * instances compare by value.
 */
package mobi.zennotix.brinetix.pxtvui.models.recording

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize
import mobi.zennotix.brinetix.pxtvui.models.airing.Airing

@Parcelize
open class Recording(
    var id: String? = null,
    var neverPlayable: Boolean = false,
    var runtimeMillis: Int = 0,
    var seriesId: String? = null,
    var airing: Airing? = null,
    var availableUntil: Date? = null,
    var canWatch: Boolean = false,
    var canWatchOnTv: Boolean = false,
    var end: Date? = null,
    var start: Date? = null,
    var available: Boolean = false,
    var partOfSeries: Boolean = false,
    var numberOfPlayableRecordingsInSeries: Int = 0,
    var numberOfRecordedRecordingsInSeries: Int = 0,
    var numberOfPlannedRecordingsInSeries: Int = 0,
    var isRecordingFinished: Boolean = false,
    var isRecordingPlanned: Boolean = false,
    var isRecordingStarted: Boolean = false,
    var lastViewPosition: Int = 0,
) : Parcelable {
    /**
     * Returning 0 tells the Parcelable contract that the parcel carries no file descriptors or
     * other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Since the class is open, this check also accepts subclasses, so a subclass instance with
        // the same nineteen values counts as equal.
        if (other !is Recording) return false

        // Dates compare by millisecond value and airing by Airing's own equals. Any property added
        // to the constructor must be added here and in hashCode to keep the two consistent.
        return id == other.id &&
                neverPlayable == other.neverPlayable &&
                runtimeMillis == other.runtimeMillis &&
                seriesId == other.seriesId &&
                airing == other.airing &&
                availableUntil == other.availableUntil &&
                canWatch == other.canWatch &&
                canWatchOnTv == other.canWatchOnTv &&
                end == other.end &&
                start == other.start &&
                available == other.available &&
                partOfSeries == other.partOfSeries &&
                numberOfPlayableRecordingsInSeries == other.numberOfPlayableRecordingsInSeries &&
                numberOfRecordedRecordingsInSeries == other.numberOfRecordedRecordingsInSeries &&
                numberOfPlannedRecordingsInSeries == other.numberOfPlannedRecordingsInSeries &&
                isRecordingFinished == other.isRecordingFinished &&
                isRecordingPlanned == other.isRecordingPlanned &&
                isRecordingStarted == other.isRecordingStarted &&
                lastViewPosition == other.lastViewPosition
    }

    /**
     * Every property is a var, so changing one after the instance goes into a HashSet, or becomes
     * a HashMap key, changes its hash and leaves it in the wrong bucket.
     */
    override fun hashCode(): Int {
        // Kotlin's hashCode on null yields 0, so a missing id starts at 0. With neverPlayable
        // false (hash 1237), the next step gives 31 * 0 + 1237 = 1237.
        var result = id.hashCode()
        result = 31 * result + neverPlayable.hashCode()
        result = 31 * result + runtimeMillis
        result = 31 * result + seriesId.hashCode()
        result = 31 * result + airing.hashCode()
        result = 31 * result + availableUntil.hashCode()
        result = 31 * result + canWatch.hashCode()
        result = 31 * result + canWatchOnTv.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + start.hashCode()
        result = 31 * result + available.hashCode()
        result = 31 * result + partOfSeries.hashCode()
        result = 31 * result + numberOfPlayableRecordingsInSeries
        result = 31 * result + numberOfRecordedRecordingsInSeries
        result = 31 * result + numberOfPlannedRecordingsInSeries
        result = 31 * result + isRecordingFinished.hashCode()
        result = 31 * result + isRecordingPlanned.hashCode()
        result = 31 * result + isRecordingStarted.hashCode()
        result = 31 * result + lastViewPosition
        return result
    }
}
