/*
 * Renders one download row: a state icon, accessibility icons, title, description, age icon,
 * thumbnail, and a label over the thumbnail for expiry, remaining time or failure. bindData fills
 * the views from the item's content and then stores the item. The click listener set in init reads
 * that stored item when a click happens. The helpers either set the label and overlay directly or
 * return a visibility for the caller to apply.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.downloads

import android.view.View
import com.airbnb.paris.extensions.style
import java.util.Date
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.ListItemMyVideosDownloadBinding
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadInfo
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadState
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateUtils
import mobi.zennotix.brinetix.pxtvui.utils.style.getRemainingHoursStyle
import mobi.zennotix.brinetix.pxtvui.utils.style.isMarkerStyleVisible
import mobi.zennotix.brinetix.pxtvui.utils.text.formatRemainingTime
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils

class MyVideosDownloadViewHolder(
    private val binding: ListItemMyVideosDownloadBinding,
    private val onDownloadItemClickListener: DownloadItemClickListener?
) : BaseViewHolder<DownloadInfo>(binding.root) {

    init {
        // The item is read at click time, so a row clicked before any bind, or after a null bind,
        // sends nothing.
        binding.root.setOnClickListener { downloadInfo?.let { onDownloadItemClickListener?.onDownloadItemClick(it) } }
    }

    private var downloadInfo: DownloadInfo? = null

    override fun bindData(downloadInfo: DownloadInfo?) {
        // A null item changes no views; only the stored item is cleared at the end.
        downloadInfo?.let { info ->
            info.downloadState.drawable?.let { drawable ->
                binding.imageviewIconDownloadState.apply {
                    setImageResource(drawable)
                    visibility = View.VISIBLE
                }
            } ?: run { binding.imageviewIconDownloadState.visibility = View.GONE }
            info.downloadableContentItem?.let { content ->
                binding.imageviewIconClosedCaption.visibility = if (content.hasSupportForHearingImpaired) View.VISIBLE else View.GONE
                binding.imageviewIconAudioDescription.visibility = if (content.hasSupportForVisuallyImpaired) View.VISIBLE else View.GONE
                binding.textviewDownloadTitle.text = content.contentTitle
                // The subtitle is preferred, formatted metadata is the fallback, and a blank
                // result hides the field.
                binding.textviewDownloadDescription.visibility = configDownloadDescription(
                    content.contentSubtitle ?: content.formatMetaData(binding.root.context)
                )
                binding.imageviewIconAge.visibility = configAgeRatingIcon(content.advisedMinimumAge)
                // An expiration in the past shows the expired marker and hides the overlay, a
                // future one shows the remaining time, and none hides both the label and the
                // overlay.
                content.expirationDate?.let { expirationDate ->
                    if (DateUtils.isInThePast(expirationDate)) {
                        bindExpiredData()
                        binding.imageviewDownloadThumbnailBackgroundOverlay.visibility = View.GONE
                    } else {
                        bindRemainingTimeData(expirationDate)
                    }
                } ?: run {
                    binding.textviewThumbnailLabel.visibility = View.GONE
                    binding.imageviewDownloadThumbnailBackgroundOverlay.visibility = View.GONE
                }
                content.thumbnailUrl?.let { url ->
                    ImageViewUtils.loadUriInImageView(binding.imageviewDownloadThumbnail, url, ImageViewUtils.PlaceholderType.Landscape, null)
                }
            }
            // in case of an error display an extra marker label.
            binding.textviewThumbnailLabel.apply {
                // This runs after the expiration cases so that a failed state replaces any label
                // they set; for other states the visibility chosen above is kept.
                visibility = if (info.downloadState == DownloadState.FAILED) {
                    style(R.style.Pickx_TextView_Marker_Large)
                    setText(R.string.content_marker_failed)
                    View.VISIBLE
                } else {
                    visibility
                }
            }
        }
        this.downloadInfo = downloadInfo
    }

    private fun bindRemainingTimeData(hours: Date) {
        // The Date argument is the expiration moment, turned into remaining hours here.
        val remainingHours = DateUtils.getHoursRemaining(hours)
        val shouldDisplayMarkerBackground = isMarkerStyleVisible(remainingHours)
        binding.textviewThumbnailLabel.apply {
            style(getRemainingHoursStyle(shouldDisplayMarkerBackground))
            text = formatRemainingTime(binding.root.context, remainingHours)
            visibility = View.VISIBLE
        }
        // The overlay and the marker background exclude each other: with the marker style the
        // overlay is hidden, otherwise it is shown.
        binding.imageviewDownloadThumbnailBackgroundOverlay.visibility = if (shouldDisplayMarkerBackground) View.GONE else View.VISIBLE
    }

    private fun bindExpiredData() {
        binding.textviewThumbnailLabel.apply {
            style(R.style.Pickx_TextView_Marker_Large)
            text = context.getText(R.string.content_marker_expired)
            visibility = View.VISIBLE
        }
    }

    /**
     * Sets the text only for non-null, non-blank input and returns the visibility for the caller;
     * let yields Unit, so the elvis branch runs only for null or blank input.
     */
    private fun configDownloadDescription(description: String?): Int {
        description
            ?.takeIf(String::isNotBlank)
            ?.let { binding.textviewDownloadDescription.text = it }
            ?: run { return View.GONE }
        return View.VISIBLE
    }

    private fun configAgeRatingIcon(age: AdvisedMinimumAge?): Int {
        // An absent age or an icon resource of 0 returns GONE; otherwise the icon is set and
        // VISIBLE is returned.
        age?.iconRes
            ?.takeIf { it != 0 }
            ?.let { binding.imageviewIconAge.setImageResource(it) }
            ?: return View.GONE
        return View.VISIBLE
    }
}
