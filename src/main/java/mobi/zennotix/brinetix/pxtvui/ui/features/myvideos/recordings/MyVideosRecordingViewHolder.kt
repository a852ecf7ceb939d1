/*
 * Fills one My Videos row from a Recording. The row shows a title that parental control can mask
 * and a description that either summarises a series or gives the time and length of a single
 * recording. It also shows an expiring-soon label, a thumbnail and channel logo (or a flat
 * placeholder when images are hidden), and status icons. The holder keeps the last bound
 * recording, so the more-options button, wired once at construction, reports that recording when
 * tapped. setSelectedStatus chooses which series count bindData shows and must be called before
 * binding to take effect.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.recordings

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge
import mobi.zennotix.brinetix.pxtvui.enums.RecordingStatus
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener
import mobi.zennotix.brinetix.pxtvui.ui.common.views.LoadableImageView
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateFormat
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateUtils
import mobi.zennotix.brinetix.pxtvui.utils.resources.ResourceUtils
import mobi.zennotix.brinetix.pxtvui.utils.text.formatEpisodesAndGenreWithSeparator
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils

class MyVideosRecordingViewHolder(itemView: View, private val listener: MyVideosRecordingAdapterClickListener) :
    BaseViewHolder<Recording?>(itemView) {

    companion object {
        private val TAG = MyVideosRecordingViewHolder::class.java.simpleName
    }

    private val spacerIcons: View = itemView.findViewById(R.id.spacer_icons)

    private val textViewTitle: TextView = itemView.findViewById(R.id.textview_recording_title)
    private val textViewDescription: TextView = itemView.findViewById(R.id.textview_recorded_description)
    private val textViewExpiring: TextView = itemView.findViewById(R.id.textview_expiring)
    private val imageViewThumbnail: ImageView = itemView.findViewById(R.id.imageview_recording_thumbnail)
    private val imageViewMoreOptions: LoadableImageView = itemView.findViewById(R.id.button_recordings_other_options)
    private val notPlayablePlayerOverlay: ConstraintLayout = itemView.findViewById(R.id.view_overlay_not_playable)
    private val imageViewChannelLogo : ImageView = itemView.findViewById(R.id.imageview_logo_small)
    private val imageViewGradient : ImageView = itemView.findViewById(R.id.imageview_gradient)

    private val iconAge: AppCompatImageView = itemView.findViewById(R.id.imageview_icon_age)
    private val iconLocked: AppCompatImageView = itemView.findViewById(R.id.imageview_icon_locked)
    private val iconRecording: ImageView = itemView.findViewById(R.id.imageview_icon_recording)
    private val closedCaption: AppCompatImageView = itemView.findViewById(R.id.my_videos_imageview_recordings_icon_closed_caption)
    private val audioDescription: ImageView = itemView.findViewById(R.id.my_videos_imageview_recordings_icon_audio_description)

    /**
     * Holds the last recording passed to bindData. The more-options listener reads it at click
     * time, so it follows rebinding as the holder is recycled.
     */
    private var recording: Recording? = null

    /**
     * Chooses which per-series count bindData shows, and stays PLAYABLE until setSelectedStatus is
     * called.
     */
    private var selectedStatus: RecordingStatus = RecordingStatus.PLAYABLE

    init {
        // The label text is fixed at quantity 1 here and never rewritten; bindData only toggles
        // its visibility.
        textViewExpiring.setText(itemView.resources.getQuantityText(R.plurals.recordings_expires_soon, 1))
        imageViewMoreOptions.setOnClickListener(object : DebounceClickListener() {
            override fun onClickCallBack(v: View) {
                // Reads the field rather than a captured value, so a recycled holder reports its
                // current recording.
                recording.notNull { listener.onMyVideosRecordingMoreOptionsClick(it) }
            }
        })
    }

    override fun bindData(recording: Recording?) {
        // A null recording returns before any view or the stored recording changes, so the row
        // keeps whatever it last showed.
        if (recording == null) {
            return
        }

        this.recording = recording

        val program = recording.airing?.program
        val metaVisibility = program?.programMetaVisibility

        var numberOfRecordingsInSeries = 0

        // Only an explicit false masks the title. A missing program or missing visibility settings
        // falls through to program?.title, which may be null.
        if (metaVisibility?.shouldShowTitle == false) {
            textViewTitle.setText(R.string.parental_control_program_title)
        } else {
            textViewTitle.text = program?.title
        }

        // For example, with selectedStatus RECORDED, a series with 3 recorded and 5 planned
        // episodes shows 3.
        numberOfRecordingsInSeries = when(selectedStatus) {
            RecordingStatus.PLAYABLE -> recording.numberOfPlayableRecordingsInSeries
            RecordingStatus.RECORDED -> recording.numberOfRecordedRecordingsInSeries
            RecordingStatus.PLANNED -> recording.numberOfPlannedRecordingsInSeries
        }

        // A series whose count is 1 or less is shown like a single recording in the branch below.
        // The expiring label is always hidden for series summaries.
        if (recording.partOfSeries && numberOfRecordingsInSeries > 1) {
            val context = itemView.context
            textViewDescription.text = formatEpisodesAndGenreWithSeparator(
                context,
                numberOfRecordingsInSeries,
                program?.categoryLabel
            )

            textViewExpiring.visibility = View.GONE
        } else {
            var programDurationInMinutes = 0
            var programDurationInMilliseconds = 0

            // Finished recordings take their length from runtimeMillis with minutes truncated; for
            // example, 5,430,000 ms gives 90 minutes. Without a program, the other path leaves
            // both values at 0.
            if (recording.isRecordingFinished) {
                programDurationInMinutes = (recording.runtimeMillis / (60 * 1000)).toInt()
                programDurationInMilliseconds = recording.runtimeMillis
            } else {
                program.notNull {
                    programDurationInMinutes = it.runtimeMinutes
                    programDurationInMilliseconds = it.runtimeMinutes * 60 * 1000
                }
            }

            // Unfinished recordings show start and end, finished ones show start and duration
            textViewDescription.text =
                if (recording.isRecordingFinished) {
                    // Movies show release year, duration and genre instead
                    if (program != null && program.isMovie) {
                        DateFormat.formatReleaseyearDurationGenre(
                            itemView.context,
                            program.productionDate,
                            programDurationInMilliseconds,
                            program.categoryLabel
                        )
                    } else {
                        DateFormat.formatDayAndStartAndDurationWithSeparator(
                            itemView.context,
                            recording.start,
                            programDurationInMinutes
                        )
                    }
                } else
                    DateFormat.formatDayAndStartAndEndWithSeparator(itemView.context, recording.start, recording.end)

            // The label shows only for recordings that are not planned and whose availableUntil
            // passes DateUtils.isDateWithinAWeek. A null availableUntil never shows it.
            val availableUntil = recording.availableUntil
            val isFinished = !recording.isRecordingPlanned
            val isSoon = availableUntil?.let { DateUtils.isDateWithinAWeek(availableUntil) } ?: false
            textViewExpiring.visibility = if (isFinished && isSoon) View.VISIBLE else View.GONE
        }

        when {
            // Hidden images also hide the gradient, the not-playable overlay and the channel logo.
            // The thumbnail is filled with a colour resource instead of being loaded from a URL.
            metaVisibility?.shouldShowImages == false -> {
                imageViewGradient.visibility = View.GONE
                notPlayablePlayerOverlay.visibility = View.GONE
                imageViewChannelLogo.visibility = View.GONE
                imageViewThumbnail.setImageResource(R.color.secondary_00_white_10)
            }
            else -> {
                imageViewGradient.visibility = View.VISIBLE
                // The overlay marks recordings that cannot be watched here but can be watched on
                // TV; every other combination hides it.
                val showNotPlayablePlayerOverlay = !recording.canWatch && recording.canWatchOnTv
                notPlayablePlayerOverlay.visibility = if (showNotPlayablePlayerOverlay) View.VISIBLE else View.GONE
                ImageViewUtils.showImageViewWithUri(
                    imageViewThumbnail,
                    program?.photoUrl,
                    ImageViewUtils.PlaceholderType.Landscape
                )
                ImageViewUtils.showImageViewWithUri(imageViewChannelLogo, recording.airing?.channel?.smallLogoUrl);
            }
        }

        setIconsForRecording(recording)
    }

    private fun setIconsForRecording(recording: Recording) {
        val airing = recording.airing
        val program = airing?.program
        val metaVisibility = program?.programMetaVisibility

        // This must run before the spacer check below, which reads iconAge's visibility.
        setAgeCategoryIcon(program?.advisedMinimumAge)

        // The lock follows shouldShowImages, not shouldShowTitle, so it appears exactly when the
        // thumbnail is replaced by the placeholder colour.
        iconLocked.visibility =
            if (metaVisibility?.shouldShowImages == false)
                View.VISIBLE
            else
                View.GONE

        val recordingStateIconResource = ResourceUtils.getRecordingStateIcon(recording)
        // A resource ID of 0 means the recording state has no icon, so the view is hidden instead
        // of being given a drawable.
        if (recordingStateIconResource == 0) {
            iconRecording.visibility = View.GONE
        } else {
            val recordingStateIcon = ContextCompat.getDrawable(itemView.context, recordingStateIconResource)
            iconRecording.setImageDrawable(recordingStateIcon)
            iconRecording.visibility = View.VISIBLE
        }

        // The spacer separates the age and recording-state icons and is needed only when both are
        // visible.
        spacerIcons.visibility = if (iconAge.visibility == View.VISIBLE && iconRecording.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        // closed caption
        closedCaption.visibility = if (program?.hasSupportForHearingImpaired == true) View.VISIBLE else View.GONE

        // audio
        audioDescription.visibility = if (program?.hasSupportForVisuallyImpaired == true) View.VISIBLE else View.GONE
    }

    private fun setAgeCategoryIcon(age: AdvisedMinimumAge?) {
        // Shows the icon only when an age rating exists and asks for one; a null age hides it.
        if (age?.shouldShowIcon == true) {
            iconAge.visibility = View.VISIBLE
            ImageViewUtils.showImageViewWithResource(iconAge, age.iconRes)
        } else {
            iconAge.visibility = View.GONE
        }
    }

    /**
     * Only stores the status; rows that are already bound keep their count until bindData runs
     * again.
     */
    fun setSelectedStatus(selectedStatus: RecordingStatus) {
        this.selectedStatus = selectedStatus
    }
}
