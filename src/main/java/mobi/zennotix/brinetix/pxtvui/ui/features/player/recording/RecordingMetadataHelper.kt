/*
 * Fills a recording player's metadata panel from a Recording. The constructor looks up every view
 * once from the root view, and setMeta then writes the expiration label, channel logo, icons,
 * record button, titles, description, thumbnail and availability. setMeta writes the recording's
 * state flags onto its airing before asking for the button text, so the button label follows
 * whether the recording is planned, running or finished. The title and description helpers run
 * only when the airing has a program. The remaining public methods let the owning screen toggle
 * the thumbnail, warnings and overlay, and route record-button taps through a replaceable
 * listener.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.recording

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import java.util.Date
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.ui.common.views.ImageTextButton
import mobi.zennotix.brinetix.pxtvui.ui.common.views.WarningLabel
import mobi.zennotix.brinetix.pxtvui.ui.features.player.ExpirationHelper
import mobi.zennotix.brinetix.pxtvui.ui.features.player.IconHelper
import mobi.zennotix.brinetix.pxtvui.ui.features.player.RecordingButtonClickListener
import mobi.zennotix.brinetix.pxtvui.ui.views.IconsMetadataView
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateFormat
import mobi.zennotix.brinetix.pxtvui.utils.resources.ResourceUtils
import mobi.zennotix.brinetix.pxtvui.utils.text.StringUtils
import mobi.zennotix.brinetix.pxtvui.utils.text.formatEpisodeSeasonTitleWithSpace
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils
import mobi.zennotix.brinetix.pxtvui.utils.views.TextViewUtils
import mobi.zennotix.brinetix.pxtvui.models.program.Program
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording

/**
 * Each lookup below is stored in a non-null property, so every id must exist under rootView or
 * construction fails.
 */
class RecordingMetadataHelper(val context: Context, rootView: View) {

    private val thumbnailView: ImageView = rootView.findViewById(R.id.meta_thumbnail)

    private val expirationView: TextView = rootView.findViewById(R.id.recording_meta_expiration_label)
    private val titleView: TextView = rootView.findViewById(R.id.recording_meta_title)
    private val fullscreenToolbar: Toolbar = rootView.findViewById(R.id.toolbar_fullscreen)
    private val fullscreenToolbarBackground: View = rootView.findViewById(R.id.toolbar_fullscreen_background)
    private val fullscreenTitleView: TextView = rootView.findViewById(R.id.fullscreen_toolbar_title)
    private val subtitleView: TextView = rootView.findViewById(R.id.recording_meta_subtitle)
    private val fullscreenSubtitleView: TextView = rootView.findViewById(R.id.fullscreen_toolbar_subtitle)
    private val channelLogoView: ImageView = rootView.findViewById(R.id.recording_meta_channellogo)
    private val infoView: TextView = rootView.findViewById(R.id.recording_meta_info)
    private val synopsisView: TextView = rootView.findViewById(R.id.recording_meta_synopsis)
    private val castView: TextView = rootView.findViewById(R.id.recording_meta_cast)
    private val directorsView: TextView = rootView.findViewById(R.id.recording_meta_directors)
    private val availabilityView: TextView = rootView.findViewById(R.id.recording_meta_availability)
    private val iconsMetadataView: IconsMetadataView = rootView.findViewById(R.id.recording_meta_icons)

    private val expirationHelper = ExpirationHelper()
    private val iconHelper = IconHelper()

    /**
     * Stays null until setRecordingButtonClickListener is called; until then, taps on the record
     * button do nothing.
     */
    private var recordingButtonClickListener: RecordingButtonClickListener? = null
    private val recordButton: ImageTextButton = rootView.findViewById(R.id.recording_meta_record_button)

    private val notPlayablePlayerOverlay: ConstraintLayout = rootView.findViewById(R.id.view_overlay_not_playable)
    private val decoderWarning: WarningLabel = rootView.findViewById(R.id.warning_decoder)
    private val subscriptionWarning: WarningLabel = rootView.findViewById(R.id.warning_subscription)

    /**
     * Milliseconds per minute. Integer division by it truncates, so a runtime of 5,399,999 ms
     * shows as 89 minutes.
     */
    private val minuteToMillisecondsConversion = 60000

    /**
     * Views the owner toggles in fullscreen mode; it starts with the fullscreen toolbar and its
     * background.
     */
    val fullScreenViews: MutableList<View> = mutableListOf(fullscreenToolbar, fullscreenToolbarBackground)

    fun setMeta(metadataObject: Recording) {
        if (expirationHelper.expiresSoon(metadataObject.availableUntil)) {
            // Quantity 1 selects the singular form of the plural resource.
            expirationView.text = context.resources.getQuantityString(R.plurals.recordings_expires_soon, 1)
            expirationView.visibility = View.VISIBLE
        } else {
            expirationView.visibility = View.GONE
        }

        // For channel logo view
        metadataObject.airing?.channel?.smallLogoUrl.notNull { url ->
            Glide.with(context)
                .load(url)
                .into(channelLogoView)

            // The logo is made visible only when a URL exists; without one, its visibility is left
            // as it was.
            channelLogoView.visibility = View.VISIBLE
        }

        //icons
        iconsMetadataView.setIcons(iconHelper.assembleIconsList(metadataObject))

        //Recording Button
        recordButton.setOnClickListener {
            // The listener is read at tap time, so a listener set after setMeta still receives the
            // tap.
            recordingButtonClickListener?.onRecordButtonClicked()
        }

        val hasSeries = metadataObject.airing?.program?.isEpisodeOfSeries == true
        // Running means started but not yet finished; a finished recording never counts as
        // running.
        val isRecording = metadataObject.isRecordingStarted && !metadataObject.isRecordingFinished
        val isPlanning = metadataObject.isRecordingPlanned
        val isRecorded = metadataObject.isRecordingFinished

        // Worked case: a planned, unstarted series episode gets canSchedule false, canUnschedule
        // true, canScheduleSeries false and canUnscheduleSeries true. A finished one can neither
        // schedule nor unschedule the single recording.
        metadataObject.airing.notNull {
            it.canScheduleForRecording = !isPlanning && !isRecorded
            it.canUnscheduleForRecording = (isPlanning || isRecording) && !isRecorded
            it.canScheduleForSeriesRecording = hasSeries && !isPlanning
            it.canUnscheduleForSeriesRecording = hasSeries && isPlanning
            it.live = isRecording
            it.recorded = metadataObject.isRecordingFinished

            // getRecordingButtonText receives the airing whose flags were just set, so those
            // assignments must come first. A result of 0 means no label, and the button's
            // visibility is then left unchanged rather than hidden.
            val buttonText = ResourceUtils.getRecordingButtonText(it)
            if (buttonText != 0) {
                recordButton.setTextResource(buttonText)
                recordButton.visibility = View.VISIBLE
            }
        }

        metadataObject.airing?.program.notNull { program ->
            configureTitles(program)
            configureDescription(program, metadataObject.start, metadataObject.runtimeMillis)

            // A missing visibility object or a null flag still shows the image; only an explicit
            // false shows the locked placeholder.
            if (program.programMetaVisibility?.shouldShowImages != false) {
                val uri: String? = program.photoUrl
                ImageViewUtils.loadUriInImageView(
                    thumbnailView,
                    uri ?: "",
                    ImageViewUtils.PlaceholderType.Landscape,
                    null
                )
            } else {
                thumbnailView.setImageResource(R.drawable.img_placeholder_locked)
            }
            // Without an end date, the availability view is not touched.
            if (metadataObject.availableUntil != null) {
                TextViewUtils.showTextViewWithText(
                    availabilityView,
                    StringUtils.buildFormattedAvailableUntilForVOD(
                        context, metadataObject.availableUntil
                    )
                )
            }
        }
    }

    /**
     * Writes the main and fullscreen title and subtitle, and swaps in a placeholder title when the
     * visibility settings hide it.
     */
    private fun configureTitles(program: Program) {
        // Only an explicit false hides the real title. The fullscreen title then shows the same
        // placeholder and both subtitles are cleared.
        if (program.programMetaVisibility?.shouldShowTitle == false) {
            titleView.text = ResourceUtils.getStringFromRes(context, R.string.parental_control_program_title)
            titleView.visibility = View.VISIBLE
            fullscreenTitleView.text = titleView.text
            subtitleView.visibility = View.GONE
            fullscreenSubtitleView.text = ""

            // Constrain the info view's end to the start of the icons
            (infoView.parent as ConstraintLayout).notNull {
                // Cloning copies the parent's current constraints, so applying the set adds only
                // this end link and keeps the rest.
                val set = ConstraintSet()
                set.clone(it)
                set.connect(R.id.recording_meta_info, ConstraintSet.END, R.id.recording_meta_icons, ConstraintSet.START)
                set.applyTo(it)
            }
        } else {
            // Title part
            program.title.notNull {
                // A null title leaves both title views as they were.
                titleView.text = it
                titleView.visibility = View.VISIBLE
                fullscreenTitleView.text = it
            }

            // Episode part
            if (program.isEpisodeOfSeries) {
                // The same formatted episode and season string feeds both the panel subtitle and
                // the fullscreen subtitle.
                val episodeSeasonTitle =
                    formatEpisodeSeasonTitleWithSpace(program.seasonNumber, program.episodeNumber, program.episodeTitle)
                TextViewUtils.showTextViewWithText(
                    subtitleView,
                    episodeSeasonTitle
                )
                fullscreenSubtitleView.text = episodeSeasonTitle

            } else {
                subtitleView.visibility = View.GONE
                fullscreenSubtitleView.text = ""
                // This removes only an entry equal to subtitleView, leaving the toolbar views in
                // the list.
                fullScreenViews.remove(subtitleView)
            }
        }
    }

    /**
     * Fills the date, start and duration line, the synopsis, the cast and the directors.
     */
    private fun configureDescription(program: Program, start: Date?, runtimeMillis: Int) {
        //info part
        TextViewUtils.showTextViewWithText(
            infoView, DateFormat.formatDayAndStartAndDurationWithSeparator(
                context, start, runtimeMillis / (minuteToMillisecondsConversion)
            )
        )
        //synopsis part
        val hideImageIfShowSynopsis = program.programMetaVisibility
        // Unlike images, the synopsis needs an explicit true; a null setting passes null instead
        // of the text.
        TextViewUtils.showTextViewWithText(
            synopsisView,
            if (hideImageIfShowSynopsis?.shouldShowSynopsis == true) program.synopsis else null
        )
        //Cast part
        if (!program.actors.isNullOrEmpty() && program.programMetaVisibility?.shouldShowActors == true) {
            val castText = SpannableStringBuilder(context.getString(R.string.detail_stars))
                .append(" ")
                .append(TextUtils.join(", ", program.actors))

            TextViewUtils.showTextViewWithTextSpanBuilder(castView, castText)
        } else {
            // Passing null lets the helper decide how the cast view looks when there is nothing to
            // show.
            TextViewUtils.showTextViewWithText(castView, null)
        }

        //Directors part
        if (!program.directors.isNullOrEmpty() && program.programMetaVisibility?.shouldShowDirectors == true) {
            val directorsText = SpannableStringBuilder(context.getString(R.string.detail_director))
                .append(" ")
                .append(TextUtils.join(", ", program.directors))

            TextViewUtils.showTextViewWithTextSpanBuilder(directorsView, directorsText)
        } else {
            // Directors are hidden directly, while the cast goes through the text helper with
            // null.
            directorsView.visibility = View.GONE
        }
    }

    fun setRecordButtonLoadingState(loading: Boolean) {
        // Toggles the button's own loading display, for example while a schedule request is
        // pending.
        recordButton.loadingState = loading
    }

    fun showThumbnail() {
        thumbnailView.visibility = View.VISIBLE
    }

    fun hideThumbnail() {
        thumbnailView.visibility = View.GONE
    }

    fun showDecoderOnlyWarning() {
        // Nothing in this class hides this warning or the overlay and subscription warning below
        // once they are shown.
        decoderWarning.visibility = View.VISIBLE
    }

    fun showNotPlayableOverlay() {
        notPlayablePlayerOverlay.visibility = View.VISIBLE
    }

    fun showSubscriptionWarning() {
        subscriptionWarning.visibility = View.VISIBLE
    }

    /**
     * Exposes the thumbnail view so the owner can work on it directly.
     */
    fun getThumbnailView(): ImageView = thumbnailView

    fun getRecordingButtonClickListener(): RecordingButtonClickListener? {
        return recordingButtonClickListener
    }

    fun setRecordingButtonClickListener(recordingButtonClickListener: RecordingButtonClickListener?) {
        // Replaces any earlier listener; passing null makes later taps do nothing.
        this.recordingButtonClickListener = recordingButtonClickListener
    }
}
