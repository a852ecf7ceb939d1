/*
 * Extends a channel with the program airing on it: title, times, progress, age rating, artwork,
 * series data, and accessibility and recording flags. All of these are mutable with defaults, so
 * callers set them after construction. Duration and the formatted time range are derived on each
 * read from the two airing dates. Equality and hashing combine the inherited id, name, small logo
 * and radio flag with the program fields, so separate instances holding the same values compare
 * equal.
 */
package mobi.zennotix.brinetix.pxtvui.models.channel

import java.util.Date

import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge
import mobi.zennotix.brinetix.pxtvui.models.ProgramMetaVisibility
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateTimeFormatter

open class AllChannelsChannel : BaseChannel() {

    var programTitle: String? = null

    var airingStart: Date? = null
    /**
     * When either date is null, durationInMinutes returns -1; otherwise it truncates the
     * millisecond gap, so 20:00 to 21:30 gives 5,400,000 / 60,000 = 90, and a 59-second gap gives
     * 0.
     */
    var airingEnd: Date? = null

    /**
     * Duration in minutes
     */
    val durationInMinutes: Long
        get() = if (airingStart != null && airingEnd != null) {
            (airingEnd!!.time - airingStart!!.time) / 60_000L
        } else {
            -1
        }

    var minutesProgressed: Long = 0

    var lastViewedPositionMinutes: Long = 0

    var isCanReplayCurrentAiring = false

    var currentAiringAdvisedMinimumAge: AdvisedMinimumAge? = null

    var programPhotoUrl: String? = null

    var isPartOfSeries: Boolean = false

    var programMetaVisibility: ProgramMetaVisibility? = null

    var currentAiringSupportsInteractivePlayer: Boolean = false

    var episodeNumber = 0

    var seasonNumber = 0

    var hasSupportForHearingImpaired: Boolean = false
    var hasSupportForVisuallyImpaired: Boolean = false
    var isRecording: Boolean = false
    var isSeriesRecording: Boolean = false

    /**
     * Passes the raw dates, which may be null, to DateTimeFormatter on every access; nothing is
     * cached.
     */
    val formattedStartEndHour: String?
        get() = DateTimeFormatter.formatAiringStartEnd(airingStart, airingEnd)

    /**
     * The class is open and this uses an is-check, so subclass instances are accepted;
     * hasSupportForHearingImpaired and hasSupportForVisuallyImpaired are not compared, so channels
     * that differ only in those flags are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllChannelsChannel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (smallLogoUrl != other.smallLogoUrl) return false
        if (isRadio != other.isRadio) return false
        if (programTitle != other.programTitle) return false
        // Date equality compares the millisecond instants.
        if (airingStart != other.airingStart) return false
        if (airingEnd != other.airingEnd) return false
        if (minutesProgressed != other.minutesProgressed) return false
        if (lastViewedPositionMinutes != other.lastViewedPositionMinutes) return false
        if (isCanReplayCurrentAiring != other.isCanReplayCurrentAiring) return false
        if (currentAiringAdvisedMinimumAge != other.currentAiringAdvisedMinimumAge) return false
        if (programPhotoUrl != other.programPhotoUrl) return false
        if (isPartOfSeries != other.isPartOfSeries) return false
        if (programMetaVisibility != other.programMetaVisibility) return false
        if (currentAiringSupportsInteractivePlayer != other.currentAiringSupportsInteractivePlayer) return false
        if (episodeNumber != other.episodeNumber) return false
        if (seasonNumber != other.seasonNumber) return false
        if (isSeriesRecording != other.isSeriesRecording) return false
        return isRecording == other.isRecording
    }

    /**
     * Folds in each field compared in equals, in the same order, using multiplier 31 and 0 for
     * nulls, and any field added to equals must be added here too. Because every field is a var,
     * mutating an instance used as a hash key changes its hash.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (smallLogoUrl?.hashCode() ?: 0)
        result = 31 * result + isRadio.hashCode()
        result = 31 * result + (programTitle?.hashCode() ?: 0)
        result = 31 * result + (airingStart?.hashCode() ?: 0)
        result = 31 * result + (airingEnd?.hashCode() ?: 0)
        result = 31 * result + minutesProgressed.hashCode()
        result = 31 * result + lastViewedPositionMinutes.hashCode()
        result = 31 * result + isCanReplayCurrentAiring.hashCode()
        result = 31 * result + (currentAiringAdvisedMinimumAge?.hashCode() ?: 0)
        result = 31 * result + (programPhotoUrl?.hashCode() ?: 0)
        result = 31 * result + isPartOfSeries.hashCode()
        result = 31 * result + (programMetaVisibility?.hashCode() ?: 0)
        result = 31 * result + currentAiringSupportsInteractivePlayer.hashCode()
        // Int fields are added directly as their own hash, with overflow wrapping.
        result = 31 * result + episodeNumber
        result = 31 * result + seasonNumber
        result = 31 * result + isSeriesRecording.hashCode()
        return 31 * result + isRecording.hashCode()
    }
}
