/*
 * Fills the VOD player's episode metadata panel and fullscreen toolbar from a VodEpisodeDetails
 * object, and drives the download-to-go button. setMeta writes the title, subtitle, icons, info
 * line, synopsis, thumbnail, availability and language rows. When the title is not locked, it also
 * sets the download button text, deferring to the last stored DownloadInfo if configureDTGButton
 * ran earlier. configureDTGButton stores that info and maps each DownloadState to the button's
 * text, loading flag, progress and visibility. The click listener reads the same stored info when
 * the click happens, so the button's label and its action come from the same state.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.vod

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadInfo
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadState
import mobi.zennotix.brinetix.pxtvui.models.vod.VodEpisodeDetails
import mobi.zennotix.brinetix.pxtvui.ui.common.views.ImageTextButton
import mobi.zennotix.brinetix.pxtvui.ui.features.dtg.DownloadButtonClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.player.IconHelper
import mobi.zennotix.brinetix.pxtvui.ui.views.IconsMetadataView
import mobi.zennotix.brinetix.pxtvui.utils.text.StringUtils
import mobi.zennotix.brinetix.pxtvui.utils.text.formatDownloadSeasonAndEpisodeNumberButtonText
import mobi.zennotix.brinetix.pxtvui.utils.text.formatEpisodeSeasonTitleWithSpace
import mobi.zennotix.brinetix.pxtvui.utils.text.formatTextToStartWithBoldTextByResourceId
import mobi.zennotix.brinetix.pxtvui.utils.text.formatYearDurationGenreWithSeparator
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils
import mobi.zennotix.brinetix.pxtvui.utils.views.TextViewUtils

/**
 * Every view is looked up once here from rootView, so rootView has to contain each referenced id
 * before the helper is built.
 */
class VodEpisodeMetadataHelper(
    val context: Context,
    rootView: View
) : VodMetadataHelperInterface<VodEpisodeDetails> {

    override val thumbnailView: ImageView = rootView.findViewById(R.id.meta_thumbnail)
    private val titleView: TextView = rootView.findViewById(R.id.vod_meta_title)
    private val subtitleView: TextView = rootView.findViewById(R.id.vod_meta_subtitle)
    private val fullscreenToolbar: Toolbar = rootView.findViewById(R.id.toolbar_fullscreen)
    private val fullscreenToolbarBackground: View = rootView.findViewById(R.id.toolbar_fullscreen_background)
    private val fullscreenTitleView: TextView = rootView.findViewById(R.id.fullscreen_toolbar_title)
    private val fullscreenSubtitleView: TextView = rootView.findViewById(R.id.fullscreen_toolbar_subtitle)
    private val infoView: TextView = rootView.findViewById(R.id.vod_meta_info)
    private val synopsisView: TextView = rootView.findViewById(R.id.vod_meta_synopsis)
    private val availabilityView: TextView = rootView.findViewById(R.id.vod_meta_availability)
    private val iconsMetadataView: IconsMetadataView = rootView.findViewById(R.id.vod_meta_icons)
    private val downloadButton: ImageTextButton = rootView.findViewById(R.id.vod_meta_dtgbutton)
    private val availableAudioLanguageView: TextView = rootView.findViewById(R.id.textview_available_audio_languages)
    private val availableSubtitleLanguageView: TextView = rootView.findViewById(R.id.textview_available_subtitle_languages)

    private val iconHelper = IconHelper()
    private val notPlayablePlayerOverlay: ConstraintLayout = rootView.findViewById(R.id.view_overlay_not_playable)
    /**
     * Fallback label for the download button, set only by setDownloadToGoButton and read by
     * configureDTGButton when the content item gives no text of its own.
     */
    private var downloadButtonDownloadText: String? = null
    /**
     * Last info passed to configureDTGButton. It is null until the first call, and both
     * setDownloadToGoButton and the click listener read it.
     */
    private var downloadInfo: DownloadInfo? = null
    private var downloadButtonClickListener: DownloadButtonClickListener? = null

    /**
     * Only the toolbar and its background are exposed as fullscreen views; the title and subtitle
     * views sit inside the toolbar.
     */
    override val fullScreenViews: List<View> = listOf(fullscreenToolbar, fullscreenToolbarBackground)

    override fun setMeta(metadataObject: VodEpisodeDetails) {
        //  Title
        if (metadataObject.isTitleLocked) {
            // With a locked title, the fullscreen title shows the same placeholder and both
            // subtitles are cleared. The download button keeps whatever it showed before.
            // downloadButtonDownloadText also stays unset, so later download states fall back to
            // a null text.
            TextViewUtils.showTextViewWithText(titleView, R.string.parental_control_program_title)
            // Copies the text just set on titleView instead of resolving the placeholder resource
            // a second time.
            fullscreenTitleView.text = titleView.text
            subtitleView.visibility = View.GONE
            fullscreenSubtitleView.text = ""
            (infoView.parent as ConstraintLayout).notNull {
                val constraintSet = ConstraintSet()
                constraintSet.clone(it)
                constraintSet.connect(R.id.vod_meta_info, ConstraintSet.END, R.id.vod_meta_icons, ConstraintSet.START)
                constraintSet.applyTo(it)
            }
        } else {
            val title = metadataObject.seriesTitle
            TextViewUtils.showTextViewWithText(titleView, title)
            fullscreenTitleView.text = title

            // Season, episode and episode title are combined into one string shared by the panel
            // subtitle and the fullscreen subtitle.
            val subtitle = formatEpisodeSeasonTitleWithSpace(metadataObject.seasonNumber, metadataObject.episodeNumber, metadataObject.title)
            TextViewUtils.showTextViewWithText(subtitleView, subtitle)
            fullscreenSubtitleView.text = subtitle

            // The button text is set only in this branch, so a locked episode never gets season
            // and episode text on the button.
            setDownloadToGoButton(metadataObject)
        }

        //  Icons
        val icons = iconHelper.assembleIconsList(metadataObject)
        // The icon list is built from the whole details object, independent of any lock flag
        // checked here.
        iconsMetadataView.setIcons(icons)

        //  Line with: year + genre + duration
        val metaString: String = formatYearDurationGenreWithSeparator(
            context, metadataObject.year, metadataObject.genre, metadataObject.durationMs
        )
        TextViewUtils.showTextViewWithText(infoView, metaString)

        //  Synopsis
        var description: String? = metadataObject.description
        // A locked description is passed on as null, so the synopsis view gets the same input as
        // an episode with no description.
        if (metadataObject.isDescriptionLocked)
            description = null
        TextViewUtils.showTextViewWithText(synopsisView, description)

        //  Thumbnail
        setThumbnail(metadataObject)

        //  Availability
        setAvailability(metadataObject)

        //  Available languages
        setAvailableAudioAndSubtitleLanguages(
            availableAudioLanguageView,
            metadataObject.availableAudioLanguages,
            R.string.available_audio_languages_title
        )
        setAvailableAudioAndSubtitleLanguages(
            availableSubtitleLanguageView,
            metadataObject.availableSubtitleLanguages,
            R.string.available_subtitle_languages_title
        )
    }

    private fun setDownloadToGoButton(details: VodEpisodeDetails) {
        downloadButtonDownloadText = formatDownloadSeasonAndEpisodeNumberButtonText(context, details.seasonNumber, details.episodeNumber)
        // If a download state is already known, configureDTGButton runs again, so the
        // state-specific label wins. The REJECTED, READY_FOR_DOWNLOAD and PAUSED cases can then
        // use the new fallback text. Otherwise the plain season and episode text is shown.
        downloadInfo?.let {
            configureDTGButton(it)
        } ?: run {
            downloadButton.setText(downloadButtonDownloadText)
        }
    }

    private fun setAvailability(details: VodEpisodeDetails) {
        // With a null availableUntil, the availability view is left as it was, so it keeps any
        // text from an earlier setMeta call.
        details.availableUntil?.let {
            val availabilityText = StringUtils.buildFormattedAvailableUntilForVOD(context, it)
            TextViewUtils.showTextViewWithText(availabilityView, availabilityText)
        }
    }

    private fun setThumbnail(details: VodEpisodeDetails) {
        // Locked image gives the locked placeholder; an unlocked image with a null URL gives the
        // live TV placeholder; otherwise the URL is loaded with a landscape placeholder.
        if(details.isImageLocked) {
            thumbnailView.setImageResource(R.drawable.img_placeholder_locked)
        } else {
            details.thumbnailUrl?.let {
                ImageViewUtils.loadUriInImageView(thumbnailView, it, ImageViewUtils.PlaceholderType.Landscape, null)
            } ?: run {
                thumbnailView.setImageResource(R.drawable.img_placeholder_livetv)
            }
        }
    }

    private fun setAvailableAudioAndSubtitleLanguages(view: TextView, value: String?, @StringRes title: Int) {
        // Visible only for non-blank text. Null hides the row and skips formatting; a value such
        // as "  " hides the row, but its text is still formatted and set.
        view.isVisible = value?.isNotBlank() ?: false
        if (value != null) {
            // The audio row's context is used for both the audio and the subtitle row.
            val availableAudioLanguageText = formatTextToStartWithBoldTextByResourceId(title, value, availableAudioLanguageView.context)
            view.text = availableAudioLanguageText
        }
    }

    override fun showThumbnail() {
        thumbnailView.visibility = View.VISIBLE
    }

    override fun hideThumbnail() {
        thumbnailView.visibility = View.GONE
    }

    override fun showNotPlayableOverlay() {
        notPlayablePlayerOverlay.visibility = View.VISIBLE
    }

    override fun configureDTGButton(info: DownloadInfo) {
        downloadInfo = info
        // Starts visible; only the three states in the first branch hide the button.
        var visibility = View.VISIBLE
        when (info.downloadState) {
            DownloadState.UNAVAILABLE,
            DownloadState.DELETED,
            DownloadState.UNKNOWN -> {
                visibility = View.GONE
            }
            DownloadState.LOADING -> {
                // LOADING only sets the loading flag, so the text, progress and indicator keep
                // what the previous state left.
                downloadButton.loadingState = true
            }
            DownloadState.REJECTED,
            DownloadState.READY_FOR_DOWNLOAD,
            DownloadState.PAUSED -> {
                downloadButton.loadingState = false
                // The item's own formatted text is used first. If it is null, the fallback label
                // is used, which is still null when setDownloadToGoButton has not run.
                downloadButton.setText(info.downloadableContentItem?.formatDownloadText(context) ?: downloadButtonDownloadText)
                downloadButton.hideProgressIndicator()
            }
            // QUEUEING and ONGOING both offer cancel, and the click listener maps both to
            // onCancelDownloadClicked. Only ONGOING writes a percentage into progress.
            DownloadState.QUEUEING -> {
                downloadButton.loadingState = false
                downloadButton.setTextResource(R.string.my_videos_download_option_cancel)
                downloadButton.showProgressIndicator(true)
            }
            DownloadState.ONGOING -> {
                downloadButton.loadingState = false
                downloadButton.progress = info.downloadPercentage
                downloadButton.setTextResource(R.string.my_videos_download_option_cancel)
                downloadButton.showProgressIndicator()
            }
            // COMPLETED and FAILED both show the play label, and a click on either navigates to
            // the download player.
            DownloadState.COMPLETED,
            DownloadState.FAILED -> {
                downloadButton.loadingState = false
                downloadButton.setTextResource(R.string.my_videos_download_option_play)
                downloadButton.hideProgressIndicator()
            }
        }
        // Applied after the when, so every state, LOADING included, ends with a visibility set.
        downloadButton.visibility = visibility
    }

    override fun addDTGButtonClickListener(downloadButtonClickListener: DownloadButtonClickListener) {
        // Kept in a field so removeDTGButtonClicklistener can clear it. The lambda reads the
        // field, not the parameter, so clearing it stops callbacks.
        this.downloadButtonClickListener = downloadButtonClickListener
        // The state is read when the click happens, so the action follows the latest
        // configureDTGButton call. A null info, LOADING and the hidden states do nothing.
        downloadButton.setOnClickListener {
            when (downloadInfo?.downloadState) {
                DownloadState.COMPLETED,
                DownloadState.FAILED -> this.downloadButtonClickListener?.onNavigateToDownloadPlayerClicked()
                DownloadState.ONGOING,
                DownloadState.QUEUEING -> this.downloadButtonClickListener?.onCancelDownloadClicked()
                DownloadState.REJECTED,
                DownloadState.READY_FOR_DOWNLOAD,
                DownloadState.PAUSED -> this.downloadButtonClickListener?.onRequestDownloadClicked()
                else -> {
                }
            }
        }
    }

    override fun removeDTGButtonClicklistener() {
        // Clears both the view's listener and the stored reference. A later
        // addDTGButtonClickListener call is needed before clicks act again.
        downloadButton.setOnClickListener(null)
        downloadButtonClickListener = null
    }

}
