/*
 * Airing is a parcelable model of one broadcast of a program on a channel: start and end times,
 * watch, replay and recording flags, playback progress and links to the neighbouring airings.
 * Small helpers turn these fields into banner text. equals and hashCode compare a chosen subset of
 * fields. onRecordButtonInteraction combines three inputs (whether the program is a series
 * episode, whether the airing has ended, and the recording flags) into exactly one outcome,
 * handing the movie and unscheduled-series cases to two private helpers.
 */
package mobi.zennotix.brinetix.pxtvui.models.airing

import android.content.Context
import android.os.Parcelable

import java.util.Date

import kotlinx.parcelize.Parcelize

import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions
import mobi.zennotix.brinetix.pxtvui.models.channel.Channel
import mobi.zennotix.brinetix.pxtvui.models.program.Program
import mobi.zennotix.brinetix.pxtvui.ui.features.player.RecordableViewModel
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateFormat
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateTimeFormatter
import mobi.zennotix.brinetix.pxtvui.utils.datetime.TimeUtils
import mobi.zennotix.brinetix.pxtvui.utils.text.StringUtils
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction

/**
 * Parcelize generates the parcel code from the primary constructor properties only, so any state
 * meant to survive parcelling has to be declared there.
 */
@Parcelize
open class Airing(
    var id: String? = null,

    //region interactive player
    var interactivePlayerGameId: String? = null,
    var interactivePlayerAccountKey: String? = null,
    var interactivePlayerContentType: String? = null,
    //endregion

    var start: Date? = null,
    var end: Date? = null,

    var canReplayCurrentAiring: Boolean = false,
    var currentAiringScheduledForRecording: Boolean = false,

    var detail: String? = null,

    var live: Boolean = false,
    var canWatch: Boolean = false,
    var canWatchOnTv: Boolean = false,
    var canReplay: Boolean = false,
    var canReplayOnTv: Boolean = false,

    var scheduledForRecording: Boolean = false,
    var scheduledForSeriesRecording: Boolean = false,
    var canScheduleForRecording: Boolean = false,
    var canScheduleForSeriesRecording: Boolean = false,
    var canUnscheduleForRecording: Boolean = false,
    var canUnscheduleForSeriesRecording: Boolean = false,
    var recorded: Boolean = false,

    //region relationships
    var program: Program? = null,
    var channel: Channel? = null,
    var next: Airing? = null,
    var previous: Airing? = null,
    //endregion

    //region seconds to watch + last watched
    var secondsProgressed: Int = 0,
    var hd: Boolean = false,
    var lastViewedPositionSeconds: Int = 0
) : Parcelable {

    val formattedStartEndHour: String?
        get() = DateTimeFormatter.formatAiringStartEnd(start, end)

    fun hasStartedAiringInThePast(): Boolean {
        // A null start counts as not started. The clock is read with Date() at call time, while
        // the record button logic reads TimeUtils.currentTimeMillis instead.
        return start?.before(Date()) ?: false
    }

    fun getMetaDataForBanner(context: Context): String {
        // The label goes through StringUtils with a comma separator. The result is used as a
        // non-null String, so it must not be null.
        val categoryLabel = StringUtils.getFirstElementFromCharacterSeperatedString(program?.categoryLabel, ",")
        val subheaderDate: String = DateFormat.formatBannerSwimlaneDateWithDuration(context, start, end)

        // With both parts present the result is date, two spaces, a pipe, a space, then category.
        // With only the category there is no separator. With both parts empty the result is "".
        return buildString {
            if (subheaderDate.isNotEmpty()) {
                append(subheaderDate)
            }
            if (categoryLabel.isNotEmpty()) {
                if (subheaderDate.isNotEmpty()) {
                    append("  | ")
                }
                append(categoryLabel)
            }
        }
    }

    fun getDisplayTitleForBanner(): String {
        // Returns "" when either program or its title is null.
        return program?.title ?: ""
    }

    // region compare

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Airing) return false

        // Equality ignores channel, next, previous, detail, hd and most of the can* and
        // scheduledForRecording flags. Two airings that differ only in those fields compare equal.
        // hashCode hashes the same fields as this check, so equal objects always get equal hashes.
        return other.id == id
                && other.program == program
                && other.start == start
                && other.end == end
                && other.secondsProgressed == secondsProgressed
                && other.lastViewedPositionSeconds == lastViewedPositionSeconds
                && other.interactivePlayerGameId == interactivePlayerGameId
                && other.interactivePlayerAccountKey == interactivePlayerAccountKey
                && other.interactivePlayerContentType == interactivePlayerContentType
                && other.live == live
                && other.recorded == recorded
                && other.scheduledForSeriesRecording == scheduledForSeriesRecording
                && other.currentAiringScheduledForRecording == currentAiringScheduledForRecording
                && other.canReplayCurrentAiring == canReplayCurrentAiring
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with null counting as 0. Int
        // overflow wraps silently, which is harmless for hashing.
        var result = id?.hashCode() ?: 0
        result = result * 31 + (interactivePlayerGameId?.hashCode() ?: 0)
        result = result * 31 + (interactivePlayerAccountKey?.hashCode() ?: 0)
        result = result * 31 + (interactivePlayerContentType?.hashCode() ?: 0)
        result = result * 31 + (start?.hashCode() ?: 0)
        result = result * 31 + (end?.hashCode() ?: 0)
        result = result * 31 + canReplayCurrentAiring.hashCode()
        result = result * 31 + currentAiringScheduledForRecording.hashCode()
        result = result * 31 + live.hashCode()
        result = result * 31 + scheduledForSeriesRecording.hashCode()
        result = result * 31 + recorded.hashCode()
        result = result * 31 + (program?.hashCode() ?: 0)
        result = result * 31 + secondsProgressed
        result = result * 31 + lastViewedPositionSeconds
        return result
    }

    // endregion compare

    // region record button interaction

    fun onRecordButtonInteraction(
        viewModel: RecordableViewModel,
        trackAction: (TrackAction) -> Unit,
        showRecordDialog: (Airing) -> Unit,
        showDialogError: (ErrorType) -> Unit,
        showConfirmationDialog: (Airing, RecordingOptions) -> Unit,
    ) {
        // A null program or a null isEpisodeOfSeries both count as not an episode, so such airings
        // follow the movie branches.
        val isNotEpisodeOfSeries: Boolean = BooleanUtils.isNullOrFalse(program?.isEpisodeOfSeries)
        // A missing end is treated as epoch 0, so hasEnded is true whenever end is null.
        val hasEnded = TimeUtils.currentTimeMillis() > (end?.time ?: 0L)

        // The branch order matters here. A recorded, ended, non-series airing must reach the
        // delete confirmation before the unscheduled-movie branch could send it to recordMovie.
        if (isNotEpisodeOfSeries && recorded && hasEnded) {
            showConfirmationDialog(this, RecordingOptions.DeleteRecording())
        } else if (!scheduledForRecording && isNotEpisodeOfSeries) {
            recordMovie(hasEnded, showDialogError, trackAction, showRecordDialog, viewModel)
        } else if (scheduledForRecording && isNotEpisodeOfSeries) {
            // For a scheduled movie, a finished recording opens the management dialog. Otherwise
            // the schedule is cancelled at once, with no confirmation.
            if (recorded) {
                trackAction(TrackAction.ManageRecordings())
                showRecordDialog(this)
            } else {
                trackAction(TrackAction.CancelRecording())
                viewModel.unscheduleRecording()
            }
        } else if (!isNotEpisodeOfSeries && !scheduledForRecording && !scheduledForSeriesRecording) {
            performRecordButtonActionForUnscheduledContent(viewModel, hasEnded, recorded, trackAction, showRecordDialog)
        } else {
            // Reached by series episodes scheduled either singly or as a series.
            trackAction(TrackAction.ManageRecordings())
            showRecordDialog(this)
        }
    }

    private fun recordMovie(
        hasEnded: Boolean,
        showDialogError: (ErrorType) -> Unit,
        trackAction: (TrackAction) -> Unit,
        showRecordDialog: (Airing) -> Unit,
        model: RecordableViewModel
    ) {
        when {
            // An ended, unscheduled movie cannot be recorded, so only an error is shown.
            // Recorded-and-ended cases were already caught by the first branch of the caller.
            hasEnded -> showDialogError(ErrorType.GENERIC)
            recorded -> {
                trackAction(TrackAction.ManageRecordings())
                showRecordDialog(this)
            }
            else -> {
                // The recording is scheduled directly, without opening a dialog.
                trackAction(TrackAction.Record())
                model.scheduleRecording()
            }
        }
    }

    /**
     * The recorded parameter shadows the property of the same name. The caller passes the
     * property, so the two values match.
     */
    private fun performRecordButtonActionForUnscheduledContent(
        model: RecordableViewModel,
        hasEnded: Boolean,
        recorded: Boolean,
        trackAction: (TrackAction) -> Unit,
        showRecordDialog: (Airing) -> Unit
    ) {
        when {
            // An ended episode with no recording schedules a series recording directly. A future
            // episode with no recording opens the record dialog instead.
            !recorded && hasEnded -> {
                trackAction(TrackAction.RecordSeries())
                model.scheduleSeriesRecording()
            }
            !recorded && !hasEnded -> {
                trackAction(TrackAction.Record())
                showRecordDialog(this)
            }
            else -> {
                // Any recorded episode opens the management dialog.
                trackAction(TrackAction.ManageRecordings())
                showRecordDialog(this)
            }
        }
    }

    // endregion
}
