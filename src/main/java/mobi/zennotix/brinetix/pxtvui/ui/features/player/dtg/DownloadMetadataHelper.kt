/*
 * Fills a player's download metadata panel and its fullscreen twin from a DownloadableContent, and
 * keeps the download options button in step with the download state. setMeta writes the thumbnail,
 * titles, expiry marker, icons, synopsis and language lists, and stores the content and its
 * download text. setDownloadState stores the state, rebuilds the icons and restyles the button.
 * Both share metadata, downloadState and downloadText, so calling setMeta before setDownloadState
 * lets the button show the content's own download text and the icons see both values. The click
 * listener reads downloadState at click time to choose cancel or delete.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.dtg

import android.view.View
import android.widget.ImageView

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.ComponentAvailableLanguagesBinding
import mobi.zennotix.brinetix.pxtvui.databinding.ComponentPlayerDownloadMetaBinding
import mobi.zennotix.brinetix.pxtvui.databinding.ComponentPlayerDownloadMetaFullscreenBinding
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadState
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadableContent
import mobi.zennotix.brinetix.pxtvui.models.vod.Vod
import mobi.zennotix.brinetix.pxtvui.models.vod.VodEpisodeDetails
import mobi.zennotix.brinetix.pxtvui.models.vod.VodMovieDetails
import mobi.zennotix.brinetix.pxtvui.ui.features.dtg.DownloadButtonClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BaseMetadataHelper
import mobi.zennotix.brinetix.pxtvui.ui.features.player.IconHelper
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateUtils
import mobi.zennotix.brinetix.pxtvui.utils.text.formatRemainingTime
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils

class DownloadMetadataHelper(root: View, private val thumbnail: ImageView) : BaseMetadataHelper() {
    /**
     * All three bindings look up their views in the same root, so the normal, fullscreen and
     * language views must all live in that one view tree.
     */
    private val binding = ComponentPlayerDownloadMetaBinding.bind(root)
    private val fullscreenBinding = ComponentPlayerDownloadMetaFullscreenBinding.bind(root)
    private val availableLanguagesBinding = ComponentAvailableLanguagesBinding.bind(root)

    private val iconHelper = IconHelper()
    private var downloadState: DownloadState? = null
    /**
     * Holds the fullscreen title and subtitle views in a mutable list callers can read or extend;
     * setMeta updates the text of these same views.
     */
    val fullScreenViews: MutableList<View> = mutableListOf(fullscreenBinding.downloadMetaTitleFullscreen, fullscreenBinding.downloadMetaSubtitleFullscreen)
    private var downloadText: String? = null
    private var metadata: DownloadableContent? = null

    private var downloadButtonClickListener: DownloadButtonClickListener? = null

    fun setMeta(metadataObject: DownloadableContent) {
        this.metadata = metadataObject
        ImageViewUtils.showImageViewWithUri(thumbnail, metadataObject.thumbnailUrl, ImageViewUtils.PlaceholderType.Landscape)

        val title = metadataObject.contentTitle
        binding.downloadMetaTitle.text = title
        fullscreenBinding.downloadMetaTitleFullscreen.text = title

        // notNull returns VISIBLE after setting both subtitle texts, or GONE when there is no
        // subtitle; the result is then forced non-null with !!.
        binding.downloadMetaSubtitle.visibility = metadataObject.contentSubtitle.notNull({ subtitle ->
            binding.downloadMetaSubtitle.text = subtitle
            fullscreenBinding.downloadMetaSubtitleFullscreen.text = subtitle
            View.VISIBLE
        }, View.GONE)!!
        configureRemainingTime(metadataObject)

        // downloadState is still null here if setDownloadState has not run yet; setDownloadState
        // rebuilds the icons with the stored metadata afterwards.
        binding.downloadMetaIcons.setIcons(iconHelper.assembleIconsList(metadataObject, downloadState))
        binding.downloadMetaInfo.text = metadataObject.formatMetaData(binding.root.context)
        // Made visible before determineSynopsis runs, because its fallback branch hides the
        // synopsis again for content types it does not handle.
        binding.downloadMetaSynopsis.visibility = View.VISIBLE
        binding.downloadMetaSynopsis.text = determineSynopsis(metadataObject)

        bindAvailableAudioAndSubtitleLanguages(metadataObject)

        // For a Vod, cast and director are set inside determineSynopsis; every other type hides
        // both rows here.
        if (metadataObject !is Vod) {
            binding.downloadMetaCast.visibility = View.GONE
            binding.downloadMetaDirector.visibility = View.GONE
        }

        // Stored for setDownloadState, which shows this text on the button in the ready, rejected
        // and paused states instead of the default download label.
        downloadText = metadataObject.formatDownloadText(binding.root.context)
    }

    private fun configureRemainingTime(content: DownloadableContent) {
        // A missing expiration date hides the marker, and a past date shows the expired text.
        // Otherwise, 30 hours left shows the formatted remaining time, while 72 hours left hides
        // the marker and clears its text.
        content
            .expirationDate?.let {
                binding.downloadMetaMarker.apply {
                    if (DateUtils.isInThePast(it)) {
                        visibility = View.VISIBLE
                        setText(R.string.content_marker_download_expired)
                    } else {
                        val remainingHours = DateUtils.getHoursRemaining(it)
                        // Only show the remaining time during the last 48 hours
                        if (DateUtils.getHoursRemaining(it) <= 48) {
                            visibility = View.VISIBLE
                            text = formatRemainingTime(binding.root.context, remainingHours)
                        } else {
                            visibility = View.GONE
                            text = null
                        }
                    }
                }
            }
            ?: run { binding.downloadMetaMarker.visibility = View.GONE }
    }

    private fun bindAvailableAudioAndSubtitleLanguages(content: DownloadableContent) {
        bindAvailableLanguages(availableLanguagesBinding.textviewAvailableAudioLanguages, content.availableAudioLanguages, R.string.available_audio_languages_title)
        bindAvailableLanguages(availableLanguagesBinding.textviewAvailableSubtitleLanguages, content.availableSubtitleLanguages, R.string.available_subtitle_languages_title)
    }

    fun hideThumbnail() {
        thumbnail.visibility = View.GONE
    }

    fun showThumbnail() {
        thumbnail.visibility = View.VISIBLE
    }

    fun addDTGButtonClickListener(downloadButtonClickListener: DownloadButtonClickListener) {
        this.downloadButtonClickListener = downloadButtonClickListener
        // Reads downloadState and the listener field at click time, so later setDownloadState or
        // removeDTGButtonClicklistener calls take effect without re-registering. A null state or
        // any state other than the four listed ignores the click.
        binding.downloadMetaOptionsButton.setOnClickListener {
            downloadState?.let {
                if (it == DownloadState.QUEUEING || it == DownloadState.ONGOING) {
                    this.downloadButtonClickListener?.onCancelDownloadClicked()
                } else if (it == DownloadState.FAILED || it == DownloadState.COMPLETED) {
                    this.downloadButtonClickListener?.onDeleteDownloadClicked()
                }
            }
        }
    }

    fun removeDTGButtonClicklistener() {
        binding.downloadMetaOptionsButton.setOnClickListener(null)
        downloadButtonClickListener = null
    }

    fun setD2Gprogress(percentage: Double) {
        binding.downloadMetaOptionsButton.progress = percentage
    }

    fun setDownloadState(state: DownloadState) {
        this.downloadState = state
        // metadata is null until setMeta has run, in which case the icon list is assembled without
        // content.
        binding.downloadMetaIcons.setIcons(iconHelper.assembleIconsList(metadata, state))
        binding.downloadMetaOptionsButton.apply {
            // Stays VISIBLE for every state except UNAVAILABLE, DELETED and UNKNOWN, which hide
            // the button without changing its text or progress.
            var buttonVisibility = View.VISIBLE
            when (state) {
                // LOADING only switches the loading state, keeping whatever text and progress
                // indicator the previous state left behind.
                DownloadState.LOADING -> loadingState = true
                DownloadState.READY_FOR_DOWNLOAD, DownloadState.REJECTED, DownloadState.PAUSED -> {
                    loadingState = false
                    if (downloadText.isNullOrBlank()) {
                        setTextResource(R.string.my_videos_download_option_download)
                    } else {
                        setText(downloadText)
                    }
                    hideProgressIndicator()
                }
                DownloadState.ONGOING -> {
                    loadingState = false
                    setTextResource(R.string.my_videos_download_option_cancel)
                    showProgressIndicator()
                }
                DownloadState.QUEUEING -> {
                    loadingState = false
                    setTextResource(R.string.my_videos_download_option_cancel)
                    showProgressIndicator(true)
                }
                DownloadState.FAILED -> {
                    loadingState = false
                    // Overwrites whatever expiry text configureRemainingTime put on the shared
                    // marker view.
                    showFailedDownloadMarker()
                    setTextResource(R.string.my_videos_download_option_delete)
                    hideProgressIndicator()
                }
                DownloadState.COMPLETED -> {
                    loadingState = false
                    setTextResource(R.string.my_videos_download_option_delete)
                    hideProgressIndicator()
                }
                DownloadState.UNAVAILABLE, DownloadState.DELETED, DownloadState.UNKNOWN -> {
                    buttonVisibility = View.GONE
                }
            }
            visibility = buttonVisibility
        }
    }

    private fun showFailedDownloadMarker() {
        binding.downloadMetaMarker.apply {
            setText(R.string.content_marker_download_failed)
            visibility = View.VISIBLE
        }
    }

    private fun determineSynopsis(content: DownloadableContent): String? {
        // Arms are tested in order, so VodEpisodeDetails and VodMovieDetails return their
        // description before the Vod arm can set cast and director.
        return when (content) {
            is VodEpisodeDetails -> {
                content.description
            }
            is VodMovieDetails -> {
                content.description
            }
            is Vod -> {
                binding.downloadMetaCast.apply {
                    visibility = content.actors.notNull(
                            { actors ->
                                text = composeCastList(binding.root.context, actors)
                                View.VISIBLE
                            }, View.GONE
                    )
                }
                binding.downloadMetaDirector.apply {
                    visibility = content.directors.notNull(
                            { directors ->
                                text = composeDirectorsList(binding.root.context, directors)
                                View.VISIBLE
                            }, View.GONE
                    )
                }
                // A null or empty synopsis falls back to plot; for example, a synopsis of "" with
                // a plot set returns the plot.
                if (content.synopsis.isNullOrEmpty()) content.plot else content.synopsis
            }
            else -> {
                binding.downloadMetaSynopsis.visibility = View.GONE
                null
            }
        }
    }
}
