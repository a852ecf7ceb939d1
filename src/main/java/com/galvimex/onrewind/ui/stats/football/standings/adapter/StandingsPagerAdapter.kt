/*
 * Backs a ViewPager with one page per round, where each page is a vertical RecyclerView that lists
 * that round's cells. setRounds swaps the list and notifies the pager, which then asks
 * getItemPosition about each live page. Pages whose stored index still fits the new list are
 * refreshed in place through the adapter kept in the view's tag, and the rest are removed.
 */
package com.galvimex.onrewind.ui.stats.football.standings.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.stats.football.standings.entity.RoundInfoUI
import com.galvimex.onrewind.ui.util.dpToPx

class StandingsPagerAdapter : PagerAdapter() {

    private var rounds = emptyList<RoundInfoUI>()

    /**
     * Replaces the whole list, and notifyDataSetChanged makes the pager query getCount and
     * getItemPosition again.
     */
    fun setRounds(rounds: List<RoundInfoUI>) {
        this.rounds = rounds
        notifyDataSetChanged()
    }

    /**
     * instantiateItem returns the RecyclerView itself as the page object, so an identity check
     * matches it.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun getCount(): Int = rounds.size

    override fun getPageTitle(position: Int): CharSequence? = rounds[position].label

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val adapter = RoundRecyclerAdapter().apply { submitList(rounds[position].items) }
        val bottomPaddingPx = container.resources
            .getDimensionPixelOffset(R.dimen.onrewind_stats_standings_bottom_shadow_height)
        return RecyclerView(container.context).apply {
            clipToPadding = false
            // The top padding is 14 dp and the bottom padding is the shadow height. With
            // clipToPadding off, rows can scroll into that padding.
            setPadding(paddingLeft, dpToPx(14), paddingRight, bottomPaddingPx)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutManager = LinearLayoutManager(container.context)
            this.adapter = adapter
            // The page index and adapter are kept here so that getItemPosition can refresh this
            // page without rebuilding it.
            tag = ItemInfo(position, adapter)
            container.addView(this)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * Example: going from 5 rounds to 3 updates pages 0–2 with new items and returns POSITION_NONE
     * for pages 3 and 4.
     */
    override fun getItemPosition(obj: Any): Int {
        val rv = obj as View
        val info = rv.tag as ItemInfo
        return when {
            // Existing pages are refreshed in place instead of being recreated
            info.position < rounds.size -> {
                info.adapter.submitList(rounds[info.position].items)
                POSITION_UNCHANGED
            }
            else -> POSITION_NONE
        }
    }

    /**
     * Unlike getPageTitle, this returns null for an index outside the list instead of throwing.
     */
    fun getItem(index: Int): RoundInfoUI? = rounds.getOrNull(index)

    private class ItemInfo(val position: Int, val adapter: RoundRecyclerAdapter)
}
