/*
 * Binds one channel's current airing to a large swimlane card: its title, time, logo, thumbnail,
 * badges, recording state and watch progress. Holders are recycled, so each optional element is
 * set both on and off, and the progress bar is reset, so nothing is left over from a previous
 * channel. Parental-control flags can override the title, the image and the lock badge. A loading
 * skeleton stays over the description until a title or a time is known.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.overview

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge
import mobi.zennotix.brinetix.pxtvui.models.channel.AllChannelsChannel
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.Skeleton
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.SkeletonScreen
import mobi.zennotix.brinetix.pxtvui.utils.text.formatEpisodeSeasonTitleWithSpace
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils

class AllChannelsViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    private val airTime: TextView = view.findViewById(R.id.textview_time)
    private val showName: TextView = view.findViewById(R.id.textview_title)
    private val logoSmall: ImageView = view.findViewById(R.id.imageview_logo_small)
    private val programImage: ImageView = view.findViewById(R.id.imageview_still)
    private val ageIcon = view.findViewById<ImageView>(R.id.imageview_icon_age)
    private val replayIcon = view.findViewById<ImageView>(R.id.all_channels_ic_replay)
    private val recordingIcon = view.findViewById<ImageView>(R.id.all_channels_ic_recording)
    private val audioDescIcon: ImageView = view.findViewById(R.id.imageview_icon_audio_description)
    private val closedCaptionIcon: ImageView = view.findViewById(R.id.imageview_icon_closed_caption)
    private val lockedIcon: ImageView = view.findViewById(R.id.imageview_icon_locked)
    private val interactivePlayerIcon: ImageView = view.findViewById(R.id.imageview_icon_interactive_player)
    private val layoutDescription = view.findViewById<ConstraintLayout>(R.id.layout_channel_description)
    /**
     * Nullable because the inflated layout may not contain a progress bar.
     */
    private val progressBar: ProgressBar? = view.findViewById(R.id.progress_bar)
    /**
     * Kept across binds so the skeleton is created at most once and can be hidden when data
     * arrives.
     */
    private var channelDescriptionSkeleton: SkeletonScreen? = null

    fun setData(channel: AllChannelsChannel) {
        // Title precedence: a masked title comes first, then season and episode formatting, then
        // the plain title. A null visibility object does not mask anything.
        if (channel.programMetaVisibility?.shouldShowTitle == false) {
            showName.setText(R.string.parental_control_program_title)
        } else if (channel.isPartOfSeries) {
            showName.text = formatEpisodeSeasonTitleWithSpace(
                channel.seasonNumber,
                channel.episodeNumber,
                channel.programTitle
            )
        } else {
            showName.text = channel.programTitle
        }
        airTime.text = channel.formattedStartEndHour

        setAgeIcon(channel.currentAiringAdvisedMinimumAge)
        // The lock shows only when shouldShowStream is explicitly false, and a null visibility
        // leaves it hidden.
        lockedIcon.isVisible = channel.programMetaVisibility?.shouldShowStream == false

        Glide.with(logoSmall).load(channel.smallLogoUrl).into(logoSmall)

        showThumbnail(channel)

        // Program details not loaded yet: show a loading skeleton instead
        if (channel.programTitle == null && channel.formattedStartEndHour == null) {
            if (channelDescriptionSkeleton == null) {
                channelDescriptionSkeleton = Skeleton.createSkeletonWithDefaultAnimation(
                    layoutDescription,
                    R.layout.swimlane_channel_description_skeleton
                )
            }
        } else {
            // Removing the skeleton here stops a recycled holder from keeping a skeleton from an
            // earlier unloaded channel.
            if (channelDescriptionSkeleton != null) {
                channelDescriptionSkeleton!!.hide()
                channelDescriptionSkeleton = null
            }
        }

        interactivePlayerIcon.isVisible = channel.currentAiringSupportsInteractivePlayer

        progressBar?.let {
            it.max = channel.durationInMinutes.toInt()
            // With a saved position, the primary progress shows how far the user watched and the
            // secondary shows the live airing. For example, duration 60, progressed 30 and viewed
            // 10 give max 60, secondary 30 and progress 10. Without a saved position, the
            // secondary is reset to 0.
            if (channel.lastViewedPositionMinutes > 0) {
                it.secondaryProgress = channel.minutesProgressed.toInt()
                it.progress = channel.lastViewedPositionMinutes.toInt()
            } else {
                it.secondaryProgress = 0
                it.progress = channel.minutesProgressed.toInt()
            }
        }

        replayIcon?.run {
            isVisible = channel.isCanReplayCurrentAiring
        }

        showRecordingIcon(channel)

        audioDescIcon.isVisible = channel.hasSupportForVisuallyImpaired
        closedCaptionIcon.isVisible = channel.hasSupportForHearingImpaired
    }

    private fun setAgeIcon(age: AdvisedMinimumAge?) {
        // An iconRes of -1 marks an age value that has no drawable, so it is treated like null or
        // an icon marked as not shown.
        if ((age == null) || !age.shouldShowIcon || age.iconRes == -1) {
            ageIcon?.isVisible = false
        } else {
            ImageViewUtils.showImageViewWithResource(ageIcon, age.iconRes)
            ageIcon?.isVisible = true
        }
    }

    private fun showThumbnail(
        channel: AllChannelsChannel
    ) {
        // A missing URL is checked first, so it shows the portrait placeholder even when images
        // are hidden. Hidden images get a flat color instead of the photo.
        if (channel.programPhotoUrl == null) {
            programImage.setImageResource(R.drawable.img_placeholder_swimlane_portrait)
            return
        }

        if (channel.programMetaVisibility?.shouldShowImages == false) {
            programImage.setImageResource(R.color.secondary_00_white_10)
            return
        }

        ImageViewUtils.showImageViewWithUri(
            programImage, channel.programPhotoUrl, ImageViewUtils.PlaceholderType.Landscape
        )
    }

    private fun showRecordingIcon(channel: AllChannelsChannel) {
        recordingIcon?.run {
            // A series recording takes precedence over a single recording, so only one recording
            // drawable is ever shown.
            when {
                channel.isSeriesRecording -> {
                    this.setImageResource(R.drawable.ic_recording_recording_series)
                    this.isVisible = true
                }
                channel.isRecording -> {
                    this.setImageResource(R.drawable.ic_recording_recording)
                    this.isVisible = true
                }
                else -> this.isVisible = false
            }
        }
    }

    /**
     * Called by the adapter with whether this row matches selectedPosition.
     */
    fun setSelected(selected: Boolean) {
        itemView.isSelected = selected
    }
}
