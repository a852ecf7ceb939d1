/*
 * Binds one lineup player row in a RecyclerView: the shirt number goes to its own label, and the
 * name becomes a spannable string with an inline bitmap icon and an optional styled text for each
 * badge, in badge order. Icon bitmaps come from the shared LineupBitmapIconProvider. That provider
 * must receive the name view's font metrics before it returns any bitmap, so the first bind does
 * that setup.
 */
package com.dornemex.onrewind.ui.stats.football.lineups.cell

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindStatsFootballLineupsPlayerListItemBinding
import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupPlayerUi
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.cell.ViewBindingViewHolder
import com.dornemex.onrewind.ui.stats.football.lineups.util.LineupBitmapIconProvider
import com.dornemex.onrewind.util.setupOnRewindTextDirection
import com.dornemex.resources.entity.extensions.setLabelKMM

internal class PlayerCell(
    override val data: FootballLineupPlayerUi,
    private val iconProvider: LineupBitmapIconProvider
) : ViewBindingCell<FootballLineupPlayerUi>() {

    override val layoutId: Int = R.layout.onrewind_stats_football_lineups_player_list_item
    /**
     * The cell's identifier is the player's id, so two cells for the same player share it.
     */
    override val uniqueId: String = data.id

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        bind(holder = holder, position = position)
    }

    private fun bind(holder: ViewBindingViewHolder, position: Int) {
        val context = holder.itemView.context
        val binding = holder.binding as OnrewindStatsFootballLineupsPlayerListItemBinding
        // The metrics are taken once from the name TextView's paint and reused on every later
        // bind, so icons are sized to that text. getIconAsBitmap returns null until this has run.
        if (!iconProvider.isInitialized) {
            iconProvider.initialize(binding.playerName.paint.fontMetrics)
        }
        binding.playerNumber.setLabelKMM(data.shirtNumber)
        val playerName = data.name.text.getString(context)
        val playerNameBuilder = SpannableStringBuilder(playerName)

        // Each badge appends its icon and then its text right after it. For the name "Doe" and one
        // badge, " xx " makes the text 7 characters long and the image covers indices 4 to 6. A
        // badge text "2" would then follow at index 7, with its style span over 7 to 8.
        data.badges.forEach { badge ->
            addIcon(context, playerNameBuilder, badge.icon.imageResId)
            val badgeText = badge.text ?: return@forEach
            val placeholder = badgeText.text.getString(context)
            // An empty badge text adds nothing, so no zero-length span is set.
            if (placeholder.isNotEmpty()) {
                val styleResId = badgeText.style.styleResId
                val textAppearanceSpan = TextAppearanceSpan(context, styleResId)
                playerNameBuilder.append(placeholder)
                playerNameBuilder.setSpan(
                    textAppearanceSpan,
                    playerNameBuilder.length - placeholder.length,
                    playerNameBuilder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding.playerName.apply {
            setupOnRewindTextDirection()
            text = playerNameBuilder
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): OnrewindStatsFootballLineupsPlayerListItemBinding {
        return OnrewindStatsFootballLineupsPlayerListItemBinding.inflate(
            inflater,
            parent,
            false
        )
    }

    private fun addIcon(context: Context, builder: SpannableStringBuilder, @DrawableRes iconId: Int) {
        // Returns without appending when the provider gives no bitmap, so no bare placeholder is
        // left in the name.
        val iconBitmap = iconProvider.getIconAsBitmap(iconId) ?: return
        // The image span replaces the "xx" placeholder, keeping a space on each side
        builder.append(" xx ")
        builder.setSpan(
            ImageSpan(
                context,
                iconBitmap,
                ImageSpan.ALIGN_BOTTOM
            ),
            builder.length - 3,
            builder.length - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
