/*
 * Fills one airing search result row with a still image or locked colour, a logo, a title, a
 * day-and-time line and a set of status icons. bindData derives a locked flag from
 * programMetaVisibility and uses it, together with shouldShowTitle, to hide images and titles for
 * parental control. Each icon is shown or hidden from the result's own fields, and the recording
 * and age icons are handled by helpers. Every icon's visibility and both texts are set on each
 * bind, so a recycled row keeps none of them from the previous result.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.search.viewholders

import android.view.View
import com.bumptech.glide.Glide
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.ListItemSearchAiringBinding
import mobi.zennotix.brinetix.pxtvui.enums.SwimlaneDisplayType
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.airing.AiringSearchResult
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateFormat
import mobi.zennotix.brinetix.pxtvui.utils.resources.ResourceUtils
import mobi.zennotix.brinetix.pxtvui.utils.text.formatEpisodeSeasonTitleWithSpace
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils

class SearchAiringViewHolder(itemView: View) : BaseViewHolder<AiringSearchResult>(itemView) {

    private val binding = ListItemSearchAiringBinding.bind(itemView)

    override fun bindData(result: AiringSearchResult?) {
        result.notNull {

            val programMetaVisibility = it.programMetaVisibility

            // Missing visibility data means not locked, and only an explicit shouldShowImages of
            // false locks the row: a null programMetaVisibility gives false, and shouldShowImages
            // false gives true.
            val locked = programMetaVisibility?.let { !it.shouldShowImages } ?: false

            // Locked icon
            binding.imageviewIconLocked.visibility = if (locked) View.VISIBLE else View.GONE

            // Image
            if (locked) {
                // A locked row gets a flat colour instead of any image, even when photoUri is set.
                ImageViewUtils.showImageViewWithColorResource(
                    binding.imageviewStill,
                    R.color.secondary_00_white_10
                )
            } else if (it.photoUri != null) {
                ImageViewUtils.showImageViewWithUri(
                    binding.imageviewStill,
                    it.photoUri?.toString(),
                    ImageViewUtils.PlaceholderType.Landscape
                )
            } else {
                // Without a photo, the row falls back to the placeholder chosen for the big
                // landscape swimlane type.
                ImageViewUtils.showImageViewWithResource(
                    binding.imageviewStill,
                    ImageViewUtils.determinePlaceholder(SwimlaneDisplayType.LANDSCAPE_SIZE_BIG)
                )
            }

            // Logo
            Glide.with(binding.imageviewLogoSmall)
                .load(it.smallLogoUri?.toString())
                .into(binding.imageviewLogoSmall)

            // Title
            binding.textviewTitle.text =
                if (BooleanUtils.isNullOrTrue(programMetaVisibility?.shouldShowTitle))
                    // The title is built from season, episode and program title when
                    // BooleanUtils.isNullOrTrue accepts shouldShowTitle, which is passed null if
                    // programMetaVisibility is missing; otherwise the parental-control title
                    // string is shown.
                    formatEpisodeSeasonTitleWithSpace(
                        it.seasonNumber,
                        it.episodeNumber,
                        it.programTitle
                    )
                else
                    binding.textviewTitle.context.getString(R.string.parental_control_program_title)

            // Subtitle
            binding.textviewSubtitle.text = DateFormat.formatDayAndStartAndEndWithSeparator(
                itemView.context,
                it.start,
                it.end
            )

            // Live
            if (it.live) {
                // The live label depends only on the live flag; the recording icon below also
                // takes live into account.
                binding.textviewLabel.visibility = View.VISIBLE
            } else {
                binding.textviewLabel.visibility = View.GONE
            }

            // Icon recording
            setRecordingIcon(it)

            // Icon replay
            binding.imageviewIconReplay.visibility =
                if (it.canReplay) View.VISIBLE else View.GONE

            // Icon age
            setAgeIcon(it)

            // Icon closed caption
            binding.imageviewIconClosedCaption.visibility =
                if (it.hasSupportForHearingImpaired) View.VISIBLE else View.GONE

            // Icon audio description
            binding.imageviewIconAudioDescription.visibility =
                if (it.hasSupportForVisuallyImpaired) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows the correct recording state icon
     *
     * @param result result to determine the correct state from
     */
    private fun setRecordingIcon(result: AiringSearchResult) {
        // getRecordingStateIcon turns the recorded, series-scheduled, scheduled and live flags
        // into one drawable id, and the check below treats 0 as no icon.
        val icon = ResourceUtils.getRecordingStateIcon(
            result.recorded,
            result.scheduledForSeriesRecording,
            result.scheduledForRecording,
            result.live
        )

        if (icon != 0) {
            binding.imageviewIconRecording.setImageResource(icon)
            // A resolved icon is always shown.
            binding.imageviewIconRecording.visibility = View.VISIBLE
        } else {
            binding.imageviewIconRecording.visibility = View.GONE
        }
    }

    /**
     * The age icon shows only when advisedMinimumAge exists and its shouldShowIcon is true. A null
     * advisedMinimumAge fails the != true check and hides the icon without throwing.
     */
    private fun setAgeIcon(result: AiringSearchResult) {
        if (result.advisedMinimumAge?.shouldShowIcon != true) {
            binding.imageviewIconAge.visibility = View.GONE
        } else {
            result.advisedMinimumAge.notNull {
                // The drawable comes from the age's own iconRes, so the icon follows the advised
                // age.
                ImageViewUtils.showImageViewWithResource(
                    binding.imageviewIconAge,
                    it.iconRes
                )
                binding.imageviewIconAge.visibility = View.VISIBLE
            }
        }
    }
}
