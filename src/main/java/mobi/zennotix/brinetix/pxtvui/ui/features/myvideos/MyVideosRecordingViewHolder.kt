/*
 * Binds one recording overview to a list tile: its title, description line, thumbnail, channel
 * logo, status icons and a more-options button. bindData stores the recording and fills every view
 * from it. It switches between two description formats by subtype (series or single) and by
 * whether a single recording is already recorded. The program's meta visibility can replace the
 * title with a parental-control string and the images with a flat colour. The more-options click
 * reads the stored recording, so it only reports once bindData has run.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge
import mobi.zennotix.brinetix.pxtvui.models.recording.BaseOverviewRecording
import mobi.zennotix.brinetix.pxtvui.models.recording.OverviewSeriesRecording
import mobi.zennotix.brinetix.pxtvui.models.recording.OverviewSingleRecording
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener
import mobi.zennotix.brinetix.pxtvui.ui.common.views.LoadableImageView
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.MyVideosRecordingAdapterClickListener
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateFormat
import mobi.zennotix.brinetix.pxtvui.utils.resources.ResourceUtils
import mobi.zennotix.brinetix.pxtvui.utils.text.formatEpisodesAndGenreWithSeparator
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils
import mobi.zennotix.brinetix.pxtvui.extensions.notNull

class MyVideosRecordingViewHolder(itemView: View, internal val listener: MyVideosRecordingAdapterClickListener) : BaseViewHolder<BaseOverviewRecording>(itemView) {

    private val textViewTitle: TextView = itemView.findViewById(R.id.textview_recorded_title)
    private val textViewDescription: TextView = itemView.findViewById(R.id.textview_recorded_description)
    private val imageViewThumbnail: ImageView = itemView.findViewById(R.id.imageview_recorded_thumbnail)
    private val imageViewMoreOptions: LoadableImageView = itemView.findViewById(R.id.button_recordings_other_options)
    private val notPlayablePlayerOverlay: ConstraintLayout = itemView.findViewById(R.id.view_overlay_not_playable)

    private val imageViewChannelLogo: ImageView = itemView.findViewById(R.id.imageview_logo_small)
    private val imageViewGradient: ImageView = itemView.findViewById(R.id.imageview_gradient)

    private val iconAge: ImageView = itemView.findViewById(R.id.imageview_icon_age)
    private val iconHd: ImageView = itemView.findViewById(R.id.imageview_icon_hd)
    private val iconLocked: ImageView = itemView.findViewById(R.id.imageview_icon_locked)
    private val iconRecording: ImageView = itemView.findViewById(R.id.imageview_icon_recording)
    private val spacerIcons: View = itemView.findViewById(R.id.spacer_icons)

    /**
     * Set by bindData and read by the more-options click. While it is still null, clicks do
     * nothing.
     */
    internal var recording: BaseOverviewRecording? = null

    init {
        // Registered once per holder rather than per bind, so it always reports whichever
        // recording was bound last.
        imageViewMoreOptions.setOnClickListener(object : DebounceClickListener() {
            public override fun onClickCallBack(v: View) {
                recording.notNull {
                    listener?.onMyVideosRecordingMoreOptionsClick(it)
                }
            }
        })
    }

    private fun setAgeCategoryIcon(age: AdvisedMinimumAge?) {
        if (age != null && age.shouldShowIcon()) {
            iconAge.visibility = View.VISIBLE
            ImageViewUtils.showImageViewWithResource(iconAge, age.iconRes)
        } else {
            iconAge.visibility = View.GONE
        }
    }

    private fun setIconsForRecording(recording: BaseOverviewRecording) {
        setAgeCategoryIcon(recording.programAdvisedMinimumAge)

        iconHd.visibility = if (recording.isHd) View.VISIBLE else View.GONE

        // The lock shows only when a visibility object exists and forbids images. A null
        // visibility hides the lock.
        iconLocked.visibility = if (recording.programMetaVisibility?.shouldShowImages() == false) View.VISIBLE else View.GONE

        val recordingIcon = ResourceUtils.getRecordingStateIcon(recording)
        // ResourceUtils returns -1 when the recording state has no icon.
        if (recordingIcon == -1) {
            iconRecording.visibility = View.GONE
        } else {
            iconRecording.setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, recordingIcon, null))
            iconRecording.visibility = View.VISIBLE
        }

        // The spacer appears only when the age, HD and recording icons are all visible. The lock
        // icon plays no part in it.
        spacerIcons.visibility = if (iconAge.visibility == View.VISIBLE && iconHd.visibility == View.VISIBLE && iconRecording.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    override fun bindData(recording: BaseOverviewRecording?) {
        // A null item returns early and leaves the views showing whatever was bound before.
        if (recording == null) {
            return
        }

        this.recording = recording

        // A null visibility counts as allowed, so the real title is shown.
        if (recording.programMetaVisibility?.shouldShowTitle() == false) {
            textViewTitle.setText(R.string.parental_control_program_title)
        } else {
            textViewTitle.text = recording.programTitle
        }

        // Only these two subtypes write the description. Any other subtype keeps the text from the
        // tile's previous binding.
        when (recording) {
            is OverviewSeriesRecording -> {
                var textViewDesc = formatEpisodesAndGenreWithSeparator(itemView.context, (recording as OverviewSeriesRecording).numberOfRecordings, recording.categoryLabel)
                textViewDescription.text = textViewDesc
            }
            is OverviewSingleRecording -> {
                // Recorded singles with a production date show release year, duration and genre.
                // The minutes are turned into milliseconds here, so 90 becomes 5,400,000. Recorded
                // singles without a date show day, start time and duration in minutes instead.
                if ((recording as OverviewSingleRecording).isRecorded) {
                    val textViewDesc: String
                    if ((recording as OverviewSingleRecording).productionDate != null) {
                        textViewDesc = DateFormat.formatReleaseyearDurationGenre((recording as OverviewSingleRecording).productionDate, (recording as OverviewSingleRecording).runtimeMinutes * 60 * 1000, recording.categoryLabel)
                    } else {
                        textViewDesc = DateFormat.formatDayAndStartAndDurationWithSeparator(itemView.context, (recording as OverviewSingleRecording).start, (recording as OverviewSingleRecording).runtimeMinutes)
                    }
                    textViewDescription.text = textViewDesc
                } else {
                    // Recordings not yet made show their scheduled start and end.
                    val textViewDesc = DateFormat.formatDayAndStartAndEndWithSeparator(itemView.context, (recording as OverviewSingleRecording).start, (recording as OverviewSingleRecording).end)
                    textViewDescription.text = textViewDesc
                }
            }
        }

        // When images are not allowed, the gradient, the not-playable overlay and the logo are all
        // hidden, and the thumbnail becomes a plain colour.
        if (recording.programMetaVisibility != null && !recording.programMetaVisibility!!.shouldShowImages()) {
            imageViewGradient.visibility = View.GONE
            notPlayablePlayerOverlay.visibility = View.GONE
            imageViewChannelLogo.visibility = View.GONE
            imageViewThumbnail.setImageResource(R.color.secondary_00_white_10)
        } else {
            imageViewGradient.visibility = View.VISIBLE
            notPlayablePlayerOverlay.visibility = if (recording.isNeverPlayable) View.VISIBLE else View.GONE
            ImageViewUtils.showImageViewWithUri(imageViewThumbnail, recording.imageUri, ImageViewUtils.PlaceholderType.Landscape)
            ImageViewUtils.showImageViewWithUri(imageViewChannelLogo, recording.channelLogoUri)
        }

        // Runs last and sets every icon's visibility on each bind, so a recycled tile keeps no
        // icons from its previous recording.
        setIconsForRecording(recording)
    }

    companion object {
        private val TAG = MyVideosRecordingViewHolder::class.java.simpleName
    }
}
