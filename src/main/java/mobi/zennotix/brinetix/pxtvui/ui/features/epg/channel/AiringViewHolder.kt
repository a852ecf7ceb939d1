/*
 * Binds one EPG airing to a recyclable list row: its title, broadcast times, details, artwork,
 * status icons and elapsed-time progress. The generic bindData casts its data and passes it to the
 * typed bindData, which fills the text and image views and then hands the icon row to
 * setIconsForAiring. That method sets each status icon's visibility, then the recording and age
 * icons, and only then trims how many stay visible, because the trimming reads the visibilities
 * just assigned. Each icon's visibility is set on every non-null bind, so a recycled row does not
 * keep the previous airing's icons.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.epg.channel

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.airing.EpgAiring
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateUtils
import mobi.zennotix.brinetix.pxtvui.utils.text.formatEpisodeSeasonTitleWithSeparator
import mobi.zennotix.brinetix.pxtvui.utils.text.formatEpisodeSeasonTitleWithSpace
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils
import mobi.zennotix.brinetix.pxtvui.utils.views.TextViewUtils

class AiringViewHolder(itemView: View) : BaseViewHolder<Any?>(itemView) {

    var channelItemLayoutListener: ChannelItemLayoutListener? = null

    /**
     * Views are looked up once per holder and reused on every rebind.
     */
    private val textViewLiveIndicator = itemView.findViewById<TextView>(R.id.textview_live)
    private val textViewTitle = itemView.findViewById<TextView>(R.id.textview_title)
    private val textViewAiringDetails = itemView.findViewById<TextView>(R.id.textview_airing_details)
    private val textViewBroadcastTime = itemView.findViewById<TextView>(R.id.textview_broadcast_time)
    private val imageViewAiring = itemView.findViewById<ImageView>(R.id.imageview_airing)
    private val interactivePlayerIcon = itemView.findViewById<ImageView>(R.id.imageview_icon_interactive_player)
    private val progressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar_epg)
    private val imageViewRecording = itemView.findViewById<ImageView>(R.id.imageview_icon_recording)
    private val imageViewReplay = itemView.findViewById<ImageView>(R.id.imageview_icon_replay)
    private val imageViewNotPlayable = itemView.findViewById<ImageView>(R.id.imageview_icon_not_playable)
    private val imageViewAge = itemView.findViewById<ImageView>(R.id.imageview_icon_age)
    private val imageViewLocked = itemView.findViewById<ImageView>(R.id.imageview_icon_locked)
    private val imageViewClosedCaption = itemView.findViewById<ImageView>(R.id.imageview_icon_closed_caption)
    private val imageviewIconAudioDescription = itemView.findViewById<ImageView>(R.id.imageview_icon_audio_description)

    override fun bindData(data: Any?) {
        // A non-null value that is not an EpgAiring throws ClassCastException here.
        this.bindData(data as EpgAiring?)
    }

    fun bindData(airing: EpgAiring?) {
        // A null airing returns before any view is touched, so the row keeps whatever the previous
        // bind showed.
        if (airing == null) {
            return
        }

        val programMetaVisibility = airing.programMetaVisibility

        // When the title flag is false, a parental-control placeholder replaces the real title; a
        // null visibility object falls through to the branches below.
        if (BooleanUtils.isFalse(programMetaVisibility?.shouldShowTitle)) {
            textViewTitle.setText(R.string.parental_control_program_title)
        } else if (airing.episodeNumber > 0) {
            textViewTitle.text = formatEpisodeSeasonTitleWithSpace(
                airing.seasonNumber,
                airing.episodeNumber,
                airing.programTitle
            )
        } else {
            textViewTitle.text = airing.programTitle
        }

        textViewBroadcastTime.text = airing.formattedStartEndHour

        val episodeAiringDetails = formatEpisodeSeasonTitleWithSeparator(
            airing.seasonNumber,
            airing.episodeNumber,
            airing.category
        )
        TextViewUtils.showTextViewWithText(textViewAiringDetails, episodeAiringDetails)

        // Artwork is hidden only when a visibility object exists and forbids images; a missing
        // visibility object shows the image.
        if (programMetaVisibility != null && !programMetaVisibility.shouldShowImages) {
            imageViewAiring.setImageResource(R.color.secondary_00_white_10)
        } else {
            ImageViewUtils.showImageViewWithUri(
                imageViewAiring,
                airing.imageUrl,
                ImageViewUtils.PlaceholderType.Landscape
            )
        }

        setIconsForAiring(airing)

        interactivePlayerIcon.visibility =
            if (airing.supportsInteractivePlayer) View.VISIBLE else View.GONE
        textViewLiveIndicator.notNull {
            it.visibility = if (airing.isLive) View.VISIBLE else View.GONE
        }

        progressBar.notNull {
            // max is set before progress because ProgressBar clamps progress to the current max.
            // Example: start 20:00, end 21:30, now 20:45 gives max 90 and progress 45. After the
            // end, progress is clamped to 90.
            if (airing.hasStartedAiringInThePast()) {
                it.visibility = View.VISIBLE
                it.max = DateUtils.getDurationInMinutes(airing.start, airing.end).toInt()
                it.progress = DateUtils.getMinutesProgressed(airing.start).toInt()
            } else {
                it.visibility = View.GONE
            }
        }
    }

    private fun setIconsForAiring(airing: EpgAiring?) {
        airing.notNull {
            imageViewReplay.visibility = if (it.isCanReplay) View.VISIBLE else View.GONE
            imageViewNotPlayable.visibility = if (it.isNeverPlayable) View.VISIBLE else View.GONE
            // Locked shows only for an explicit false; a null visibility object or a null flag
            // hides it.
            imageViewLocked.visibility =
                if (it.programMetaVisibility?.shouldShowStream == false)
                    View.VISIBLE
                else View.GONE
            imageviewIconAudioDescription.visibility =
                if (it.hasSupportForVisuallyImpaired) View.VISIBLE else View.GONE
            imageViewClosedCaption.visibility =
                if (it.hasSupportForHearingImpaired) View.VISIBLE else View.GONE

            // These three calls must follow the visibilities above, and applyVisibleIconsLogic
            // must come last, since it counts what the earlier steps left visible.
            setRecordingIcon(it)
            setAgeCategoryIcon(it.advisedMinimumAge)
            applyVisibleIconsLogic()
        }
    }

    // At most three icons are shown; audio description and then closed caption are hidden first.
    private fun applyVisibleIconsLogic() {
        // Only these six icons are counted; the locked, interactive-player and live views are not.
        val listOfIcons = arrayOf<View>(
            imageViewAge,
            imageViewRecording,
            imageViewReplay,
            imageViewNotPlayable,
            imageViewClosedCaption,
            imageviewIconAudioDescription
        )
        var numberOfVisibleIcons = 0
        for (icon in listOfIcons) {
            if (icon?.visibility == View.VISIBLE) numberOfVisibleIcons++
        }
        while (numberOfVisibleIcons > 3) {
            // `when` on View.VISIBLE picks the first listed icon whose visibility equals VISIBLE.
            // Audio description goes first, then closed caption. If neither is visible, the method
            // returns with the other icons untouched. Example: five visible including both gives
            // 5→4 after audio description and 4→3 after closed caption.
            when (View.VISIBLE) {
                imageviewIconAudioDescription.visibility -> imageviewIconAudioDescription.visibility =
                    View.GONE
                imageViewClosedCaption.visibility -> imageViewClosedCaption.visibility = View.GONE
                else -> return
            }
            numberOfVisibleIcons--
        }
    }

    private fun setRecordingIcon(airing: EpgAiring) {
        // Visibility is forced on first and reset to GONE only in the else branch, so every bind
        // decides it explicitly.
        imageViewRecording.visibility = View.VISIBLE
        // Recorded takes priority over recording, which takes priority over scheduled. Within each
        // state, the series drawable is chosen when the series-recording flag is set.
        when {
            airing.isRecorded ->
                ImageViewUtils.showImageViewWithResource(
                    imageViewRecording,
                    if (airing.isScheduledForSeriesRecording) {
                        R.drawable.ic_recording_recorded_series
                    } else {
                        R.drawable.ic_recording_recorded
                    }
                )
            airing.isRecording ->
                ImageViewUtils.showImageViewWithResource(
                    imageViewRecording,
                    if (airing.isScheduledForSeriesRecording) {
                        R.drawable.ic_recording_recording_series
                    } else {
                        R.drawable.ic_recording_recording
                    }
                )
            airing.isScheduledForRecording ->
                ImageViewUtils.showImageViewWithResource(
                    imageViewRecording,
                    if (airing.isScheduledForSeriesRecording) {
                        R.drawable.ic_recording_planned_series
                    } else {
                        R.drawable.ic_recording_planned
                    }
                )
            else -> imageViewRecording.visibility = View.GONE
        }
    }

    private fun setAgeCategoryIcon(age: AdvisedMinimumAge?) {
        // A null age, or one whose icon flag is not true, hides the icon.
        if (BooleanUtils.isTrue(age?.shouldShowIcon)) {
            imageViewAge.visibility = View.VISIBLE
            ImageViewUtils.showImageViewWithResource(imageViewAge, age?.iconRes)
        } else {
            imageViewAge.visibility = View.GONE
        }
    }

    companion object
}
