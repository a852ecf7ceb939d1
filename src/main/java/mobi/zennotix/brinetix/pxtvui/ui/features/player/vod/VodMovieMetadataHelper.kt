/*
 * Displays a VodMovieDetails object on views that are looked up once from the player's root view,
 * and drives a download button from DownloadInfo. setMeta fills in the title, info line, synopsis,
 * thumbnail, availability and language lines; when a lock flag is set it shows a placeholder or
 * drops the content. configureDTGButton keeps the latest DownloadInfo and sets the button's label,
 * progress and visibility for its state. The click handler installed by addDTGButtonClickListener
 * reads that stored state when the click happens, so each click is routed by the last state that
 * was configured.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.vod

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadInfo
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadState
import mobi.zennotix.brinetix.pxtvui.models.vod.VodMovieDetails
import mobi.zennotix.brinetix.pxtvui.ui.common.views.ImageTextButton
import mobi.zennotix.brinetix.pxtvui.ui.features.dtg.DownloadButtonClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.player.IconHelper
import mobi.zennotix.brinetix.pxtvui.ui.views.IconsMetadataView
import mobi.zennotix.brinetix.pxtvui.utils.text.formatYearDurationGenreWithSeparator
import mobi.zennotix.brinetix.pxtvui.utils.text.StringUtils
import mobi.zennotix.brinetix.pxtvui.utils.text.formatTextToStartWithBoldTextByResourceId
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils
import mobi.zennotix.brinetix.pxtvui.utils.views.TextViewUtils

class VodMovieMetadataHelper(
    val context: Context,
    rootView: View
) : VodMetadataHelperInterface<VodMovieDetails> {
    private var downloadButtonClickListener: DownloadButtonClickListener? = null
    /**
     * Holds the last value passed to configureDTGButton. It stays null until that first call, and
     * a click made before then falls through to the empty else branch and does nothing.
     */
    private var downloadInfo: DownloadInfo? = null
    override val thumbnailView = rootView.findViewById<ImageView>(R.id.meta_thumbnail)
    private val titleView = rootView.findViewById<TextView>(R.id.vod_meta_title)
    private val subtitleView = rootView.findViewById<TextView>(R.id.vod_meta_subtitle)
    private val fullscreenToolbar = rootView.findViewById<Toolbar>(R.id.toolbar_fullscreen)
    private val fullscreenToolbarBackground = rootView.findViewById<View>(R.id.toolbar_fullscreen_background)
    private val fullscreenTitleView = rootView.findViewById<TextView>(R.id.fullscreen_toolbar_title)
    private val infoView = rootView.findViewById<TextView>(R.id.vod_meta_info)
    private val synopsisView = rootView.findViewById<TextView>(R.id.vod_meta_synopsis)
    private val availabilityView = rootView.findViewById<TextView>(R.id.vod_meta_availability)
    private val iconsMetadataView = rootView.findViewById<IconsMetadataView>(R.id.vod_meta_icons)
    private val downloadButton = rootView.findViewById<ImageTextButton>(R.id.vod_meta_dtgbutton)
    private val availableAudioLanguageView =
        rootView.findViewById<TextView>(R.id.textview_available_audio_languages)
    private val availableSubtitleLanguageView =
        rootView.findViewById<TextView>(R.id.textview_available_subtitle_languages)
    private val iconHelper = IconHelper()
    private val notPlayablePlayerOverlay: ConstraintLayout =
        rootView.findViewById(R.id.view_overlay_not_playable)

    override val fullScreenViews = listOf(fullscreenToolbar, fullscreenToolbarBackground)

    override fun setMeta(metadataObject: VodMovieDetails) {
        // For a locked title only titleView gets the placeholder string, and fullscreenTitleView
        // keeps whatever text it already had.
        if (metadataObject.isTitleLocked) {
            TextViewUtils.showTextViewWithText(titleView, R.string.parental_control_program_title)
        } else {
            val title = metadataObject.title
            TextViewUtils.showTextViewWithText(titleView, title)
            fullscreenTitleView.text = title
        }
        // Both views are hidden on every call, whether or not the title is locked, so the
        // fullscreen title text set above is not shown by this method.
        subtitleView.visibility = View.GONE
        fullscreenTitleView.visibility = View.GONE

        iconsMetadataView.setIcons(iconHelper.assembleIconsList(metadataObject))
        TextViewUtils.showTextViewWithText(
            infoView,
            formatYearDurationGenreWithSeparator(
                context,
                metadataObject.year,
                metadataObject.genre,
                metadataObject.durationMs
            )
        )

        // The lock check comes before the content, so a locked description is never passed on even
        // when one exists.
        TextViewUtils.showTextViewWithText(
            synopsisView,
            if (metadataObject.isDescriptionLocked) null else metadataObject.description
        )

        // The order of checks matters: a lock wins over a present URL. Only when there is no lock
        // and no URL does the live TV placeholder appear.
        if (metadataObject.isImageLocked) {
            thumbnailView.setImageResource(R.drawable.img_placeholder_locked)
        } else if (metadataObject.thumbnailUrl != null) {
            ImageViewUtils.loadUriInImageView(thumbnailView, metadataObject.thumbnailUrl, ImageViewUtils.PlaceholderType.Landscape, null)
        } else {
            thumbnailView.setImageResource(R.drawable.img_placeholder_livetv)
        }

        // When availableUntil is null the view is not touched at all. It keeps the text and
        // visibility left by an earlier setMeta call or by the layout.
        if (metadataObject.availableUntil != null) {
            TextViewUtils.showTextViewWithText(
                availabilityView, StringUtils.buildFormattedAvailableUntilForVOD(context, metadataObject.availableUntil)
            )
        }

        setAvailableAudioAndSubtitleLanguages(availableAudioLanguageView, metadataObject.availableAudioLanguages, R.string.available_audio_languages_title)
        setAvailableAudioAndSubtitleLanguages(availableSubtitleLanguageView, metadataObject.availableSubtitleLanguages, R.string.available_subtitle_languages_title)
    }

    /**
     * The view is hidden for null or blank input, but text is set for any non-null value. A string
     * of spaces therefore gets formatted text while the view stays gone.
     */
    private fun setAvailableAudioAndSubtitleLanguages(view: TextView, availableLanguages: String?, titleStringId: Int) {
        view.visibility = if (availableLanguages.isNullOrBlank()) View.GONE else View.VISIBLE
        availableLanguages?.let { view.text = formatTextToStartWithBoldTextByResourceId(titleStringId, it, availableAudioLanguageView.context) }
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

    /**
     * Maps every DownloadState to a visibility through an exhaustive when. Each visible branch
     * clears or sets loadingState first. Hidden states leave the previous label and progress in
     * place on the button.
     */
    override fun configureDTGButton(info: DownloadInfo) {
        downloadInfo = info
        downloadButton.visibility = when (info.downloadState) {
            DownloadState.UNAVAILABLE, DownloadState.DELETED, DownloadState.UNKNOWN -> View.GONE
            DownloadState.LOADING -> {
                downloadButton.loadingState = true
                View.VISIBLE
            }
            // States that let the user start a download show the download label with no progress
            // indicator.
            DownloadState.READY_FOR_DOWNLOAD, DownloadState.REJECTED, DownloadState.PAUSED -> {
                downloadButton.loadingState = false
                downloadButton.setTextResource(R.string.my_videos_download_option_download)
                downloadButton.hideProgressIndicator()
                View.VISIBLE
            }
            // QUEUEING shows the indicator without setting a percentage, unlike ONGOING below. Any
            // progress value from an earlier ONGOING state stays on the button.
            DownloadState.QUEUEING -> {
                downloadButton.loadingState = false
                downloadButton.setTextResource(R.string.my_videos_download_option_cancel)
                downloadButton.showProgressIndicator(true)
                View.VISIBLE
            }
            DownloadState.ONGOING -> {
                downloadButton.loadingState = false
                downloadButton.setTextResource(R.string.my_videos_download_option_cancel)
                // The percentage is applied before the indicator is shown, so the indicator shows
                // the current value.
                downloadButton.progress = info.downloadPercentage
                downloadButton.showProgressIndicator()
                View.VISIBLE
            }
            // FAILED and COMPLETED share the play label, matching the click routing in
            // addDTGButtonClickListener.
            DownloadState.FAILED, DownloadState.COMPLETED -> {
                downloadButton.loadingState = false
                downloadButton.setTextResource(R.string.my_videos_download_option_play)
                downloadButton.hideProgressIndicator()
                View.VISIBLE
            }
        }
    }

    /**
     * The lambda reads downloadInfo at click time, so it needs no reinstalling when the state
     * changes. Its state groups match the labels in configureDTGButton (download, cancel, play).
     * LOADING, hidden states and a null downloadInfo do nothing.
     */
    override fun addDTGButtonClickListener(downloadButtonClickListener: DownloadButtonClickListener) {
        this.downloadButtonClickListener = downloadButtonClickListener
        downloadButton.setOnClickListener {
            when (downloadInfo?.downloadState) {
                DownloadState.READY_FOR_DOWNLOAD, DownloadState.REJECTED, DownloadState.PAUSED -> {
                    this.downloadButtonClickListener?.onRequestDownloadClicked()
                }
                DownloadState.QUEUEING, DownloadState.ONGOING -> {
                    this.downloadButtonClickListener?.onCancelDownloadClicked()
                }
                DownloadState.FAILED, DownloadState.COMPLETED -> {
                    this.downloadButtonClickListener?.onNavigateToDownloadPlayerClicked()
                }
                else -> {}
            }
        }
    }

    /**
     * Clears both the view's listener and the stored callback, so clicks do nothing until
     * addDTGButtonClickListener is called again.
     */
    override fun removeDTGButtonClicklistener() {
        downloadButton.setOnClickListener(null)
        downloadButtonClickListener = null
    }
}
