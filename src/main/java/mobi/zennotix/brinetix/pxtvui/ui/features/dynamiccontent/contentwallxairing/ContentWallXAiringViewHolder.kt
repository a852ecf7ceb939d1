/*
 * Fills one airing tile's views from an AiringTile: title and subtitles, image and channel logo,
 * status icons, the live label and watched progress. bindData does nothing for a null tile.
 * Otherwise it runs configureTitles, configureImage and setIconsForAiring, then sets the remaining
 * views itself. Views are shown or hidden explicitly on each bind, because holders are recycled
 * and would otherwise keep the previous tile's state.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.contentwallxairing

import android.view.View
import java.util.Locale

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.ListItemDynamicTileContentWallXAiringBinding
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles.AiringTile
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateFormat
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateUtils
import mobi.zennotix.brinetix.pxtvui.utils.text.formatSeasonAndEpisodeNumberWithDuration
import mobi.zennotix.brinetix.pxtvui.utils.text.formatSeasonAndEpisodeNumberWithGenre
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils

class ContentWallXAiringViewHolder(val binding: ListItemDynamicTileContentWallXAiringBinding) :
        BaseViewHolder<AiringTile>(binding.root) {

    override fun bindData(tile: AiringTile?) {
        notNull(tile) { it ->
            configureTitles(it)
            configureImage(it)
            setIconsForAiring(it)

            binding.imageviewIconInteractivePlayer.visibility = if (it.supportsInteractivePlayer) View.VISIBLE else View.GONE

            // Nullable binding fields such as this label only exist in some layout variants, so
            // the view is touched only when present.
            notNull(binding.textviewLabel) { textview -> textview.visibility = if (it.live) View.VISIBLE else View.GONE }

            notNull(binding.progressBar) { progressIndicatorBar ->
                if (it.watchedProgressSeconds > 0) {
                    progressIndicatorBar.visibility = View.VISIBLE
                    // The bar's maximum is the airing length in seconds. For example, a
                    // 20:00–21:00 airing gives 3600, so 1800 watched seconds fills half the bar.
                    progressIndicatorBar.max = DateUtils.getDurationInSeconds(it.start, it.end).toInt()
                    progressIndicatorBar.progress = it.watchedProgressSeconds
                } else {
                    progressIndicatorBar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sets the title and up to two subtitle lines. The title can be replaced by a generic
     * parental-control string when program metadata visibility forbids showing it.
     */
    private fun configureTitles(tile: AiringTile) {
        // Main title
        if (BooleanUtils.isFalse(tile.programMetaVisibility?.shouldShowTitle)) {
            binding.textviewTitle.setText(R.string.parental_control_program_title)
        } else {
            binding.textviewTitle.text = tile.programTitle
        }

        // If tile is a movie base on genre category, it will need some correct formatting
        val isMovie = tile.categoryName?.lowercase(Locale.ROOT)?.contains("movie")

        // subtitles
        val showSeriesTitle = tile.seasonNumber > 0 || tile.episodeNumber > 0
        // The checks run in order: season/episode first, then movie, then day and times. A movie
        // with season 1 still gets the season/episode text with its duration in minutes. A null
        // categoryName makes isMovie null, which the == true check treats as not a movie.
        binding.textviewSubtitle.text = when {
            showSeriesTitle -> formatSeasonAndEpisodeNumberWithDuration(binding.root.context, tile.seasonNumber, tile.episodeNumber, DateUtils.getDurationInMinutes(tile.start, tile.end))
            // The release-year formatter takes the airing duration in milliseconds, narrowed to
            // Int.
            isMovie == true -> DateFormat.formatReleaseyearDuration(
                binding.root.context,
                tile.productionDate,
                DateUtils.getDurationInMilliSeconds(tile.start, tile.end).toInt()
            )
            else -> DateFormat.formatDayAndStartAndEndWithSeparator(binding.root.context, tile.start, tile.end)
        }

        // Second subtitle - only when the first subtitle shows neither season/episode info nor movie info
        if (isMovie != true && !showSeriesTitle) {
            // This branch only runs when season and episode are both zero or below and the tile is
            // not a movie.
            binding.textviewSecondSubtitle.text = formatSeasonAndEpisodeNumberWithGenre(tile.seasonNumber, tile.episodeNumber, tile.genre)
            binding.textviewSecondSubtitle.visibility = View.VISIBLE
        } else {
            binding.textviewSecondSubtitle.visibility = View.GONE
        }
    }

    /**
     * When metadata visibility forbids images, the gradient, logo and not-playable overlay are
     * hidden and the artwork becomes a flat colour resource. Only an explicit false triggers this;
     * a null visibility shows images.
     */
    private fun configureImage(tile: AiringTile) {
        if (tile.programMetaVisibility?.shouldShowImages == false) {
            binding.imageviewGradient.visibility = View.GONE
            binding.imageviewLogoSmall.visibility = View.GONE
            binding.viewOverlayNotPlayable.root.visibility = View.GONE
            binding.imageviewAiring.setImageResource(R.color.secondary_00_white_10)
        } else {
            binding.imageviewGradient.visibility = View.VISIBLE
            // The not-playable overlay covers the artwork only when the tile cannot be watched.
            binding.viewOverlayNotPlayable.root.visibility = if (tile.canWatch) View.GONE else View.VISIBLE
            ImageViewUtils.showImageViewWithUri(binding.imageviewAiring, "${tile.photoUri}", ImageViewUtils.PlaceholderType.Landscape)
            ImageViewUtils.showImageViewWithUri(binding.imageviewLogoSmall, "${tile.smallLogoUri}")
        }
    }

    private fun setIconsForAiring(tile: AiringTile) {
        binding.imageviewIconReplay.visibility = if (tile.canReplay) View.VISIBLE else View.GONE
        binding.imageviewIconNotPlayable.visibility = if (tile.canWatch) View.GONE else View.VISIBLE
        // The lock shows only when shouldShowStream is explicitly false. A null visibility object
        // leaves it hidden.
        binding.imageviewIconLocked.visibility = if (tile.programMetaVisibility?.shouldShowStream == false) View.VISIBLE else View.GONE
        binding.dynamicTileImageviewIconAudioDescription.visibility = if (tile.hasSupportForVisuallyImpaired) View.VISIBLE else View.GONE
        binding.dynamicTileImageviewIconClosedCaption.visibility = if (tile.hasSupportForHearingImpaired) View.VISIBLE else View.GONE
        setRecordingIcon(tile)
        setAgeCategoryIcon(tile.advisedMinimumAge)
    }

    /**
     * Picks one recording icon by priority: recorded, then recording, then scheduled. For example,
     * a tile both recorded and recording gets the recorded icon. Each state has a series variant
     * chosen by scheduledForSeriesRecording.
     */
    private fun setRecordingIcon(tile: AiringTile) {
        // The icon is made visible up front and hidden only when none of the three states apply.
        binding.imageviewIconRecording.visibility = View.VISIBLE

        if (tile.recorded) {
            ImageViewUtils.showImageViewWithResource(
                binding.imageviewIconRecording,
                if (tile.scheduledForSeriesRecording) R.drawable.ic_recording_recorded_series else R.drawable.ic_recording_recorded
            )
        } else if (tile.recording) { // Recording is in progress
            ImageViewUtils.showImageViewWithResource(
                binding.imageviewIconRecording,
                if (tile.scheduledForSeriesRecording) R.drawable.ic_recording_recording_series else R.drawable.ic_recording_recording
            )
        } else if (tile.scheduledForRecording) {
            ImageViewUtils.showImageViewWithResource(
                binding.imageviewIconRecording,
                if (tile.scheduledForSeriesRecording) R.drawable.ic_recording_planned_series else R.drawable.ic_recording_planned
            )
        } else {
            binding.imageviewIconRecording.visibility = View.GONE
        }
    }

    /**
     * Shows the age-rating icon only when the age category allows it; otherwise the icon is
     * hidden.
     */
    private fun setAgeCategoryIcon(age: AdvisedMinimumAge?) {
        // checking here if the age category allows the age icon to be shown
        if (BooleanUtils.isTrue(age?.shouldShowIcon)) {
            binding.imageviewIconAge.visibility = View.VISIBLE
            ImageViewUtils.showImageViewWithResource(binding.imageviewIconAge, age?.iconRes)
        } else {
            binding.imageviewIconAge.visibility = View.GONE
        }
    }
}
