/*
 * Holds the display data for one airing in a program guide, as a parcelable subclass of BaseAiring
 * that adds title, image, age advice, recording state, episode numbering and accessibility flags.
 * Its one derived value, formattedStartEndHour, reads the inherited start and end dates and turns
 * each one into a clock time through formatTime.
 */
package mobi.zennotix.brinetix.pxtvui.models.airing

import java.util.Date

import kotlinx.parcelize.Parcelize

import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge
import mobi.zennotix.brinetix.pxtvui.models.ProgramMetaVisibility
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateTimeFormatter

@Parcelize
open class EpgAiring(
    var programTitle: String? = null,
    var imageUrl: String? = null,
    var category: String? = null,
    var isNeverPlayable: Boolean = false,
    var advisedMinimumAge: AdvisedMinimumAge? = null,
    var isScheduledForRecording: Boolean = false,
    var isScheduledForSeriesRecording: Boolean = false,
    var isRecording: Boolean = false,
    var isRecorded: Boolean = false,
    var episodeNumber: Int = 0,
    var episodeTitle: String? = null,
    var seasonNumber: Int = 0,
    var programMetaVisibility: ProgramMetaVisibility? = null,
    var supportsInteractivePlayer: Boolean = false,
    var hasSupportForHearingImpaired: Boolean = false,
    var hasSupportForVisuallyImpaired: Boolean = false,
) : BaseAiring() {

    // "HH:mm - HH:mm", or only the known part when start or end is missing
    val formattedStartEndHour: String?
        get() {
            // Copying the inherited start and end into locals lets the null checks below
            // smart-cast them to Date.
            val start = start
            val end = end
            return if (start != null) {
                if (end != null) {
                    formatTime(start) + " - " + formatTime(end)
                } else {
                    formatTime(start)
                }
            } else {
                // With start missing and end at 21:30 this yields " - 21:30"; with both missing
                // the property is null rather than an empty string.
                if (end != null) {
                    " - " + formatTime(end)
                } else {
                    null
                }
            }
        }

    private fun formatTime(date: Date): String {
        return DateTimeFormatter.formatDigital24HourMinutes(date)
    }
}
