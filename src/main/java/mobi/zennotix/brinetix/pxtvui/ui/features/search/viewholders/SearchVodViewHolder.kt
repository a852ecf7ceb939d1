/*
 * Fills one video-on-demand search result row: the incoming data is cast to VodSearchResult and
 * each view in the bound layout is set from it. Metadata visibility flags decide whether the real
 * title and poster appear, or a parental-control title and a lock icon appear instead. The lock
 * icon's visibility is set first and later decides the poster choice and the not-playable overlay,
 * so those steps must stay after it.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.search.viewholders

import android.view.View
import androidx.core.view.isVisible
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.ListItemSearchVodBinding
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.vod.VodSearchResult
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateUtils
import mobi.zennotix.brinetix.pxtvui.utils.text.formatEpisodeSeasonTitleWithSpace
import mobi.zennotix.brinetix.pxtvui.utils.text.formatYearDurationGenreWithSeparator
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils

class SearchVodViewHolder(itemView: View) : BaseViewHolder<Any?>(itemView) {
    /**
     * Bound once per holder from the item view, so every bind reuses the same view references.
     */
    private val binding: ListItemSearchVodBinding = ListItemSearchVodBinding.bind(itemView)

    override fun bindData(data: Any?) {
        // A non-null value of another type throws ClassCastException here, while null passes
        // through as a null result.
        bindData(data as VodSearchResult?)
    }

    //<editor-fold desc="PUBLIC METHODS">
    fun bindData(result: VodSearchResult?) {
        result.notNull { vod ->
            binding.textviewTitle.text = if (BooleanUtils.isNullOrTrue(vod.vodMetadataVisibility?.shouldShowTitle)) {
                formatEpisodeSeasonTitleWithSpace(vod.seasonNumber, vod.episodeNumber, vod.title)
            } else {
                binding.textviewTitle.context.getString(R.string.parental_control_program_title)
            }
            // A null visibility object or a null shouldShowImages counts as allowed, so the lock
            // stays hidden unless shouldShowImages is exactly false.
            binding.imageviewIconLocked.visibility = if (vod.vodMetadataVisibility?.shouldShowImages != false) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.imageviewIconClosedCaption.visibility = if (vod.hasSupportForHearingImpaired) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.imageviewIconAudioDescription.visibility = if (vod.hasSupportForVisuallyImpaired) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The year comes from the release date and the duration is passed in milliseconds,
            // with the third argument left null.
            binding.textviewSubtitle.text = formatYearDurationGenreWithSeparator(
                itemView.context,
                DateUtils.getYear(vod.releaseDate),
                null,
                vod.durationMs
            )

            setAgeCategoryIcon(vod.advisedMinimumAge)

            // Reads the lock visibility set above: a locked row gets a flat colour instead of
            // artwork, and an unlocked row with no poster URI gets the portrait placeholder.
            if (binding.imageviewIconLocked.visibility == View.VISIBLE) {
                ImageViewUtils.showImageViewWithColorResource(binding.imageview, R.color.secondary_00_white_10)
            } else if (vod.posterUri != null) {
                ImageViewUtils.showImageViewWithUri(
                    binding.imageview, vod.posterUri.toString(),
                    ImageViewUtils.PlaceholderType.Portrait
                )
            } else {
                ImageViewUtils.showImageViewWithResource(
                    binding.imageview, R.drawable.img_placeholder_swimlane_portrait
                )
            }

            // The overlay shows only on an unlocked row whose item is not playable OTT, so a
            // locked row never shows it, whatever isPlayableOtt says.
            binding.viewOverlayNotPlayable.root.isVisible =
                binding.imageviewIconLocked.visibility != View.VISIBLE && !vod.isPlayableOtt
        }
    }

    //</editor-fold>
    //<editor-fold desc="PRIVATE METHODS">
    private fun setAgeCategoryIcon(advisedMinimumAge: AdvisedMinimumAge?) {
        // The else branch sets the icon GONE, so an icon left visible by an earlier bind of this
        // holder is cleared, and the let repeats the null check to get a non-null receiver for
        // iconRes.
        if (BooleanUtils.isTrue(advisedMinimumAge?.shouldShowIcon)) {
            advisedMinimumAge?.let {
                ImageViewUtils.showImageViewWithResource(binding.imageviewIconAge, it.iconRes)
                binding.imageviewIconAge.visibility = View.VISIBLE
            }
        } else {
            binding.imageviewIconAge.visibility = View.GONE
        }
    }
    //</editor-fold>
}
