/*
 * Maps recording and airing state flags to drawable and string resource ids for the UI. The
 * getRecordingStateIcon overloads that take a model share one priority order, checking
 * recorded/finished first, then in progress, then planned. They choose the series variant of an
 * icon when the item is series-related, and they return 0 when no state applies.
 * getRecordingButtonText splits airings into episodes and movies and walks chains of when
 * branches, where the first true condition wins, so reordering branches changes the label shown.
 */
package mobi.zennotix.brinetix.pxtvui.utils.resources

import android.content.Context
import androidx.annotation.StringRes
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.models.airing.Airing
import mobi.zennotix.brinetix.pxtvui.models.recording.BaseOverviewRecording
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording
import mobi.zennotix.brinetix.pxtvui.models.recording.SeriesDetailsRecording
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils

object ResourceUtils {

    @JvmStatic
    fun getStringFromRes(context: Context?, @StringRes pResourceId: Int) : String? {
        // A null context or the -1 sentinel gives null instead of a lookup; any other id goes
        // straight to Resources.getString.
        return if(context != null && pResourceId != -1) {
            context.resources.getString(pResourceId)
        } else null
    }

    fun getRecordingStateIcon(pBaseRecording: BaseOverviewRecording): Int {
        // Because the branches are checked in order, an item flagged both recorded and recording
        // now gets the recorded icon.
        return when {
            pBaseRecording.isRecorded -> when {
                pBaseRecording.isScheduledForSeriesRecording -> R.drawable.ic_recording_recorded_series
                else -> R.drawable.ic_recording_recorded
            }
            pBaseRecording.isRecordingNow -> when {
                pBaseRecording.isScheduledForSeriesRecording -> R.drawable.ic_recording_recording_series
                else -> R.drawable.ic_recording_recording
            }
            pBaseRecording.isRecordingPlanned -> when {
                pBaseRecording.isScheduledForSeriesRecording -> R.drawable.ic_recording_planned_series
                else -> R.drawable.ic_recording_planned
            }
            else -> 0
        }
    }

    fun getRecordingStateIcon(pRecording: Recording): Int {
        return when {
            // This overload uses partOfSeries for the series variant, while the other model
            // overloads use isScheduledForSeriesRecording.
            pRecording.isRecordingFinished -> when {
                pRecording.partOfSeries -> R.drawable.ic_recording_recorded_series
                else -> R.drawable.ic_recording_recorded
            }
            pRecording.isRecordingStarted -> when {
                pRecording.partOfSeries -> R.drawable.ic_recording_recording_series
                else -> R.drawable.ic_recording_recording
            }
            pRecording.isRecordingPlanned -> when {
                pRecording.partOfSeries -> R.drawable.ic_recording_planned_series
                else -> R.drawable.ic_recording_planned
            }
            else -> 0
        }
    }

    fun getRecordingStateIcon(pSeriesDetailRecording: SeriesDetailsRecording): Int {
        return when {
            pSeriesDetailRecording.isRecorded -> when {
                pSeriesDetailRecording.isScheduledForSeriesRecording -> R.drawable.ic_recording_recorded_series
                else -> R.drawable.ic_recording_recorded
            }
            pSeriesDetailRecording.isRecordingNow -> when {
                pSeriesDetailRecording.isScheduledForSeriesRecording -> R.drawable.ic_recording_recording_series
                else -> R.drawable.ic_recording_recording
            }
            pSeriesDetailRecording.isRecordingPlanned -> when {
                pSeriesDetailRecording.isScheduledForSeriesRecording -> R.drawable.ic_recording_planned_series
                else -> R.drawable.ic_recording_planned
            }
            else -> 0
        }
    }

    fun getRecordingButtonText(pAiring: Airing): Int {
        // Episodes go through the series-aware rules; all other airings use the single-recording
        // rules of the movie path.
        return if (BooleanUtils.isTrue(pAiring.program?.isEpisodeOfSeries)) {
            getRecordingButtonTextForEpisode(pAiring)
        } else {
            getRecordingButtonTextForMovie(pAiring)
        }
    }

    private fun getRecordingButtonTextForEpisode(pAiring: Airing): Int {
        return when {
            // Series unscheduling outranks everything else, so an airing that can unschedule both
            // the series and the single recording shows manage recording.
            pAiring.canUnscheduleForSeriesRecording -> R.string.detail_manage_recording
            pAiring.canUnscheduleForRecording -> getRecordingButtonTextForPlannedRecording(pAiring)
            pAiring.canScheduleForSeriesRecording -> getRecordingButtonTextForUnscheduledSeries(pAiring)
            pAiring.canScheduleForRecording -> R.string.recordings_record
            // Reached when nothing can be scheduled or unscheduled: a non-live airing shows manage
            // if recorded and record series otherwise, and a live one gets 0.
            !pAiring.live -> if (pAiring.recorded) R.string.detail_manage_recording else R.string.recordings_record_series
            else -> 0
        }
    }

    private fun getRecordingButtonTextForPlannedRecording(pAiring: Airing): Int {
        return when {
            // With only a single recording to cancel, a live airing shows stop and a non-live one
            // shows cancel; if a series could also be scheduled, manage is shown instead.
            !pAiring.canScheduleForSeriesRecording -> {
                if (pAiring.live) R.string.recordings_stop else R.string.recordings_cancel
            }
            else -> R.string.detail_manage_recording
        }
    }

    private fun getRecordingButtonTextForUnscheduledSeries(pAiring: Airing): Int {
        return when {
            pAiring.recorded -> R.string.detail_manage_recording
            // For example, recorded false and canScheduleForRecording true gives record, even when
            // the airing is live.
            pAiring.canScheduleForRecording -> R.string.recordings_record
            pAiring.live -> R.string.recordings_stop
            else -> R.string.recordings_record_series
        }
    }

    private fun getRecordingButtonTextForMovie(pAiring: Airing): Int {
        return when {
            pAiring.recorded -> {
                // A recorded airing offers removal only when it is not live; while live it shows
                // manage.
                if (!pAiring.live) {
                    R.string.detail_remove_recording
                } else {
                    R.string.detail_manage_recording
                }
            }
            pAiring.canUnscheduleForRecording -> {
                if (pAiring.live) R.string.recordings_stop else R.string.recordings_cancel
            }
            pAiring.canScheduleForRecording -> R.string.recordings_record
            else -> 0
        }
    }

    /**
     * This overload is driven by raw flags, and a series icon is picked whenever
     * pScheduledForSeriesRecording is set. For example, recorded false, series true, planned true
     * and now false gives planned_series. Series with now true but planned false also gives
     * planned_series, because the recording-series icon needs both flags. Now true with neither
     * series nor planned gives 0.
     */
    fun getRecordingStateIcon(pRecorded: Boolean, pScheduledForSeriesRecording: Boolean, pRecordingPlanned: Boolean, pRecordingNow: Boolean): Int {
        return if (pRecorded) {
            //done
            if (pScheduledForSeriesRecording) R.drawable.ic_recording_recorded_series else R.drawable.ic_recording_recorded
        } else if (pScheduledForSeriesRecording) {
            //series recording now or planned
            if (pRecordingPlanned && pRecordingNow) R.drawable.ic_recording_recording_series else R.drawable.ic_recording_planned_series
        } else if (pRecordingPlanned) {
            //single recording now or planned
            if (pRecordingNow) R.drawable.ic_recording_recording else R.drawable.ic_recording_planned
        } else
            0
    }
}
