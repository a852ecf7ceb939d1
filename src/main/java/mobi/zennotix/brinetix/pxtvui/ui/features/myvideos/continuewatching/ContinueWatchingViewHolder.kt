/*
 * Binds one row of a continue-watching list to its views: title, subtitle, thumbnail, channel
 * logo, status icons, a not-playable overlay and a progress bar. bindData reads the item's content
 * type and hands the wrapped object to one bind method per type. Channel and recording rows reuse
 * bindAiring, which in turn reuses bindProgram, so later setters overwrite what earlier ones
 * wrote. Several helpers read the visibility that earlier helpers left on shared icons, which
 * makes the call order inside each bind method matter. Views are looked up once when the holder is
 * built, and instances come from create, which inflates the row layout.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.continuewatching

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge
import mobi.zennotix.brinetix.pxtvui.enums.ContinueWatchingContentType
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.airing.Airing
import mobi.zennotix.brinetix.pxtvui.models.channel.Channel
import mobi.zennotix.brinetix.pxtvui.models.continuewatching.ContinueWatchingItem
import mobi.zennotix.brinetix.pxtvui.models.program.Program
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording
import mobi.zennotix.brinetix.pxtvui.models.series.Series
import mobi.zennotix.brinetix.pxtvui.models.vod.Vod
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder
import mobi.zennotix.brinetix.pxtvui.ui.common.views.LoadableImageView
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateFormat
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateUtils
import mobi.zennotix.brinetix.pxtvui.utils.resources.ResourceUtils
import mobi.zennotix.brinetix.pxtvui.utils.text.formatEpisodeSeasonTitleWithSeparator
import mobi.zennotix.brinetix.pxtvui.utils.text.formatEpisodeSeasonTitleWithSpace
import mobi.zennotix.brinetix.pxtvui.utils.text.StringUtils
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils
import mobi.zennotix.brinetix.pxtvui.utils.views.ViewUtils

/**
 * Holds direct references to every child view so binding never searches the view tree again; the
 * listener is only stored here.
 */
class ContinueWatchingViewHolder(itemView: View, private val listener: ContinueWatchingAdapterClickListener) : BaseViewHolder<ContinueWatchingItem>(itemView) {
    private val textViewTitle: TextView = itemView.findViewById(R.id.textview_continue_watching_item_title)
    internal val textViewDescription: TextView = itemView.findViewById(R.id.textview_continue_watching_item_description)
    private var imageViewThumbnail: ImageView = itemView.findViewById(R.id.imageview_continue_watching_item_thumbnail)
    private val imageViewMoreOptions: LoadableImageView = itemView.findViewById(R.id.button_other_options)
    private val notPlayablePlayerOverlay: ConstraintLayout = itemView.findViewById(R.id.view_overlay_not_playable)
    private val imageViewChannelLogo: ImageView = itemView.findViewById(R.id.imageview_logo_small)
    private val imageViewGradient: ImageView = itemView.findViewById(R.id.imageview_gradient)
    private val iconInteractivePlayer: ImageView = itemView.findViewById(R.id.imageview_icon_interactive_player)
    private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar_continue_watching_item)

    /**
     * These badges sit together in one row; spacerIcons is shown only when the age, replay and
     * recording badges are all visible at once.
     */
    private val iconAge: ImageView = itemView.findViewById(R.id.imageview_icon_age)
    private val iconReplay: ImageView = itemView.findViewById(R.id.imageview_icon_replay)
    private val iconLocked: ImageView = itemView.findViewById(R.id.imageview_icon_locked)
    private val iconRecording: ImageView = itemView.findViewById(R.id.imageview_icon_recording)
    private val closedCaptionIcon: ImageView = itemView.findViewById(R.id.my_videos_imageview_icon_closed_caption)
    private val audioDescriptionIcon: ImageView = itemView.findViewById(R.id.my_videos_imageview_icon_audio_description)
    private val spacerIcons: View = itemView.findViewById(R.id.spacer_icons)

    private var continueWatchingItem: ContinueWatchingItem? = null

    /**
     * A null item is stored but binds nothing, so the views keep whatever a previous bind left in
     * them. Any content type without its own branch throws IllegalArgumentException instead of
     * showing a partly filled row.
     */
    override fun bindData(continueWatchingItem: ContinueWatchingItem?) {
        this.continueWatchingItem = continueWatchingItem

        continueWatchingItem.notNull {
            when (it.continueWatchingContentType) {
                ContinueWatchingContentType.CONTINUE_WATCHING_TYPE_SERIES -> bindSeries(it.continueWatchingObjectAsSeries())
                ContinueWatchingContentType.CONTINUE_WATCHING_TYPE_AIRING -> bindAiring(it.continueWatchingObjectAsAiring())
                ContinueWatchingContentType.CONTINUE_WATCHING_TYPE_CHANNEL -> bindChannel(it.continueWatchingObjectAsChannel())
                ContinueWatchingContentType.CONTINUE_WATCHING_TYPE_PROGRAM -> bindProgram(it.continueWatchingObjectAsProgram())
                ContinueWatchingContentType.CONTINUE_WATCHING_TYPE_RECORDING -> bindRecording(it.continueWatchingObjectAsRecording())
                ContinueWatchingContentType.CONTINUE_WATCHING_TYPE_SVOD -> bindVod(it.continueWatchingObjectAsVod())
                else -> {
                    throw IllegalArgumentException(
                        "Cannot bind continueWatchingItem of type ${it.continueWatchingContentType}")
                }
            }
        }
    }

    /**
     * Both VOD positions are in milliseconds and are narrowed to Int for the bar, e.g. 1,800,000
     * of 5,400,000 ms fills one third.
     */
    private fun bindVod(vod: Vod?) {
        vod.notNull {
            setTitle(it)
            setMainImage(it)
            setSubtitle(it)
            setNotPlayableOverlay(it)
            setIcons(it)

            setProgress(it.lastViewedPositionMs.toInt(), it.durationMs.toInt())
        }
    }

    /**
     * bindProgram runs first so that setIcons(program) has set iconLocked before
     * setNotPlayableOverlay reads it, and setIcons(airing) runs after it so the spacer is
     * recomputed with fresh replay and recording icons. Recordings pass fillInProgress = false
     * because they set their own progress.
     */
    private fun bindAiring(airing: Airing?, fillInProgress: Boolean = true) {
        airing.notNull {
            bindProgram(it.program)
            setLogo(it.channel)
            setSubtitle(it)
            setNotPlayableOverlay(it)
            setIcons(it)

            // Without both start and end there is no duration, so the progress bar is left
            // untouched.
            if (!fillInProgress || it.end == null || it.start == null) {
                return@notNull
            }

            // Position is already in seconds and the duration is derived from the time span, e.g.
            // a 20:00 to 21:00 airing gives 3600, so a position of 900 fills a quarter of the bar.
            setProgress(
                it.lastViewedPositionSeconds,
                DateUtils.getDurationInSeconds(it.start, it.end).toInt()
            )
        }
    }

    /**
     * Series rows use their own simpler layout: no progress, no subtitle date, and no age, replay
     * or recording icons are changed.
     */
    private fun bindSeries(series: Series?) {
        if (series == null) {
            return
        }

        // Only a null URL falls back to the flat colour; a blank but non-null URL still goes to
        // ImageViewUtils, unlike showThumbnail.
        if (series.imageUrl == null) {
            imageViewThumbnail.setImageResource(R.color.secondary_00_white_10)
        } else {
            ImageViewUtils.showImageViewWithUri(
                imageViewThumbnail,
                series.imageUrl,
                ImageViewUtils.PlaceholderType.Landscape
            )
        }
        // The logo is loaded, but its visibility and the gradient are not changed here, so they
        // stay as an earlier bind left them.
        Glide.with(imageViewChannelLogo).load(series.channelLogoUrl).into(imageViewChannelLogo)

        iconLocked.visibility = View.GONE

        textViewTitle.text = series.title
        textViewDescription.text = series.genre
    }

    /**
     * Progress and subtitle are set after bindAiring so the recording's own start, end and
     * position replace the airing's values.
     */
    private fun bindRecording(recording: Recording?) {
        recording.notNull {
            bindAiring(it.airing, false)

            setProgress(it.lastViewPosition, DateUtils.getDurationInSeconds(it.start, it.end).toInt())
            setSubtitle(it)
        }
    }

    private fun bindChannel(channel: Channel?) {
        channel.notNull {
            // setLogo runs after bindAiring so the channel's own logo replaces the one from the
            // airing's channel.
            bindAiring(it.currentAiring)
            setLogo(it)
        }
    }

    /**
     * The thumbnail and title are shown even while parental restrictions hide them, using
     * placeholder content instead.
     */
    private fun bindProgram(program: Program?) {
        program.notNull {
            setMainImage(it)
            setTitle(it)
            setIcons(it)
        }
    }

    private fun setMainImage(program: Program) {
        // A missing visibility object counts as allowed, because only an explicit false hides the
        // image.
        showThumbnail(
            program.programMetaVisibility?.shouldShowImages == false,
            program.photoUrl
        )
    }

    private fun setMainImage(vod: Vod) {
        showThumbnail(
            vod.vodMetadataVisibility?.shouldShowImages == false,
            vod.thumbnailUrl
        )
    }

    private fun showThumbnail(
        hideImage: Boolean,
        imageUrl: String?
    ) {
        // Hidden, null and blank URLs all show the same flat colour, so the row keeps its size
        // without loading anything.
        if (hideImage || imageUrl.isNullOrBlank()) {
            imageViewThumbnail.setImageResource(R.color.secondary_00_white_10)
        } else {
            ImageViewUtils.showImageViewWithUri(
                imageViewThumbnail,
                imageUrl,
                ImageViewUtils.PlaceholderType.Landscape
            )
        }
    }

    private fun setTitle(program: Program) {
        // An explicit false swaps in the parental-control placeholder title; a null visibility
        // shows the real title.
        if (program.programMetaVisibility?.shouldShowTitle == false) {
            textViewTitle.setText(R.string.parental_control_program_title)
        } else if (program.isEpisodeOfSeries) {
            textViewTitle.text = formatEpisodeSeasonTitleWithSpace(
                program.seasonNumber,
                program.episodeNumber,
                program.title
            )
        } else {
            textViewTitle.text = program.title
        }
    }

    private fun setTitle(vod: Vod) {
        if (vod.vodMetadataVisibility?.shouldShowTitle == false) {
            textViewTitle.setText(R.string.parental_control_program_title)
        } else {
            // For episodes the series title goes on the first line, and setSubtitle(vod) puts the
            // episode details on the second.
            textViewTitle.text = if (vod.seriesId == null) vod.title else vod.seriesTitle
        }
    }

    private fun setSubtitle(airing: Airing) {
        textViewDescription.text = DateFormat.formatDayAndStartAndEndWithSeparator(itemView.context, airing.start, airing.end)
    }

    private fun setSubtitle(recording: Recording) {
        // With no airing the subtitle is left as bindAiring set it. A finished recording shows its
        // content details; one still running shows its scheduled day, start and end.
        recording.airing.notNull {
            if (recording.isRecordingFinished) {
                it.program.notNull { program ->
                    textViewDescription.text = if (program.isEpisodeOfSeries) {
                        DateFormat.formatDayAndStartAndDurationWithSeparator(itemView.context, recording.start, program.runtimeMinutes)
                    } else {
                        // Runtime minutes are turned into milliseconds here, e.g. 90 minutes
                        // becomes 5,400,000.
                        DateFormat.formatReleaseyearDurationGenre(
                            itemView.context,
                            program.productionDate,
                            program.runtimeMinutes * 60 * 1000,
                            program.categoryLabel
                        )
                    }
                }
            } else {
                textViewDescription.text = DateFormat.formatDayAndStartAndEndWithSeparator(itemView.context, recording.start, recording.end)
            }
        }
    }

    private fun setIcons(airing: Airing) {
        // Replay shows only when the program is known not to be blacklisted and the airing allows
        // replay.
        iconReplay.visibility = if (BooleanUtils.isFalse(airing.program?.isBlackListed) && airing.canReplayCurrentAiring) {
            View.VISIBLE
        } else {
            View.GONE
        }

        closedCaptionIcon.visibility = if (airing.program?.hasSupportForHearingImpaired == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        audioDescriptionIcon.visibility = if (airing.program?.hasSupportForVisuallyImpaired == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The interactive-player badge needs both a game id and an account key; either one null or
        // empty hides it.
        iconInteractivePlayer.visibility = if (StringUtils.isNullOrEmpty(airing.interactivePlayerGameId)
            || StringUtils.isNullOrEmpty(airing.interactivePlayerAccountKey)) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // The helper picks one drawable from the four recording and live flags.
        @DrawableRes val recordingStateIcon = ResourceUtils.getRecordingStateIcon(airing.recorded, airing.scheduledForSeriesRecording,
            airing.currentAiringScheduledForRecording, airing.live)

        // A resource id of 0 means no drawable applies, so the icon is hidden rather than loaded.
        if (recordingStateIcon == 0) {
            iconRecording.visibility = View.GONE
        } else {
            val drawable = ContextCompat.getDrawable(itemView.context, recordingStateIcon)
            iconRecording.setImageDrawable(drawable)
            iconRecording.visibility = View.VISIBLE
        }

        // This recomputes the spacer from the badge states as they stand after this method has
        // run.
        spacerIcons.visibility = if (iconAge.visibility == View.VISIBLE && iconReplay.visibility == View.VISIBLE && iconRecording.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Only the age, lock and accessibility badges change here; replay and recording keep their
     * previous states, which setIcons(airing) updates afterwards when an airing is bound.
     */
    private fun setIcons(program: Program) {
        setAgeCategoryIcon(program.advisedMinimumAge)

        // The lock badge follows the image restriction and not the title restriction, and
        // setNotPlayableOverlay reads this badge later.
        if (program.programMetaVisibility?.shouldShowImages == false) {
            iconLocked.visibility = View.VISIBLE
        } else {
            iconLocked.visibility = View.GONE
        }

        closedCaptionIcon.visibility = if (program.hasSupportForHearingImpaired) {
            View.VISIBLE
        } else {
            View.GONE
        }

        audioDescriptionIcon.visibility = if (program.hasSupportForVisuallyImpaired) {
            View.VISIBLE
        } else {
            View.GONE
        }

        spacerIcons.visibility = if (iconAge.visibility == View.VISIBLE && iconReplay.visibility == View.VISIBLE && iconRecording.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setIcons(vod: Vod) {
        setAgeCategoryIcon(vod.advisedMinimumAge)

        // A null flag is not treated as false, so with no visibility object the lock badge is
        // hidden.
        if (BooleanUtils.isFalse(vod.vodMetadataVisibility?.shouldShowImages)) {
            iconLocked.visibility = View.VISIBLE
        } else {
            iconLocked.visibility = View.GONE
        }

        closedCaptionIcon.visibility = if (vod.hasSupportForHearingImpaired) {
            View.VISIBLE
        } else {
            View.GONE
        }

        audioDescriptionIcon.visibility = if (vod.hasSupportForVisuallyImpaired) {
            View.VISIBLE
        } else {
            View.GONE
        }

        spacerIcons.visibility = if (iconAge.visibility == View.VISIBLE && iconReplay.visibility == View.VISIBLE && iconRecording.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setSubtitle(vod: Vod) {
        // With no episode title, the genre fills that slot next to the season and episode numbers.
        textViewDescription.text = if (vod.seriesId != null) {
            // Show episode title when video is an episode
            if (vod.title == null) { // If there is no title, we show the genre next to the episode info
                formatEpisodeSeasonTitleWithSeparator(vod.seasonNumber, vod.episodeNumber, vod.genre)
            } else {
                formatEpisodeSeasonTitleWithSpace(vod.seasonNumber, vod.episodeNumber, vod.title)
            }
        } else {
            // Show release year next to the duration when video is not an episode
            DateFormat.formatReleaseyearDuration(
                itemView.context,
                vod.releaseDate,
                vod.durationMs.toInt()
            )
        }
    }

    /**
     * A null channel hides both the logo and the gradient behind it, so no empty frame remains.
     */
    private fun setLogo(channel: Channel?) {
        if (channel != null) {
            Glide.with(imageViewChannelLogo).load(channel.smallLogoUrl).into(imageViewChannelLogo)
            imageViewChannelLogo.visibility = View.VISIBLE
            imageViewGradient.visibility = View.VISIBLE
        } else {
            imageViewChannelLogo.visibility = View.GONE
            imageViewGradient.visibility = View.GONE
        }
    }

    /**
     * A locked row already shows its lock badge, so the overlay appears only when the airing
     * cannot be watched and the lock is hidden.
     */
    private fun setNotPlayableOverlay(airing: Airing) {
        // Only shown for airings that are not locked
        ViewUtils.setVisibility(notPlayablePlayerOverlay, !airing.canWatch && iconLocked.visibility != View.VISIBLE)
    }

    private fun setNotPlayableOverlay(vod: Vod) {
        // Only shown for vods that are not locked
        ViewUtils.setVisibility(notPlayablePlayerOverlay, !vod.isPlayableOtt && iconLocked.visibility != View.VISIBLE)
    }

    /**
     * Sets the AgeCategory (Age + Icon).
     * If the age is not set or its icon should not be shown, the icon will not be visible
     *
     * @param age The Age/Ratings of the vod/program
     */
    private fun setAgeCategoryIcon(age: AdvisedMinimumAge?) {
        // The drawable is set before the visibility is returned, so a shown icon always has the
        // rating's image.
        iconAge.visibility = if (age != null && age.shouldShowIcon) {
            ImageViewUtils.showImageViewWithResource(iconAge, age.iconRes)
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * A null position leaves the bar as it was, including any earlier visibility and values; the
     * bar's max is the duration, so both values must use the same unit.
     */
    private fun setProgress(position: Int?, duration: Int) {
        if (position != null) {
            progressBar.max = duration
            progressBar.progress = position
            progressBar.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * The view is inflated without attaching it to the parent, because the list attaches item
         * views itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: ContinueWatchingAdapterClickListener): ContinueWatchingViewHolder =
            ContinueWatchingViewHolder(inflater.inflate(R.layout.list_item_my_videos_continue_watching_item, parent, false), listener)
    }
}
