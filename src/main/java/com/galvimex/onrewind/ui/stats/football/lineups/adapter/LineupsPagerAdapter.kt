/*
 * Shows a list of lineup pages in a ViewPager, where each page is a two-column RecyclerView grid
 * of players. instantiateItem builds the grid and stores its position and player adapter in the
 * view's tag. getItemPosition later reads that tag to push the current player list into the
 * existing grid. Assigning pages calls notifyDataSetChanged, which drives that refresh.
 */
package com.galvimex.onrewind.ui.stats.football.lineups.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.galvimex.onrewind.ui.stats.football.lineups.entity.LineupPage

class LineupsPagerAdapter(
    private val context: Context
) : PagerAdapter() {

    var pages = listOf<LineupPage>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private fun getData(position: Int): LineupPage = pages[position]

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)

    override fun getCount(): Int = pages.size

    /**
     * Refreshes the page's grid in place through submitList as a side effect. It then returns the
     * PagerAdapter default of POSITION_UNCHANGED, so the page view is kept rather than recreated.
     */
    override fun getItemPosition(obj: Any): Int {
        val itemInfo = (obj as View).tag as ItemInfo
        itemInfo.adapter.submitList(getData(itemInfo.position).players)
        return super.getItemPosition(obj)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val data = getData(position)
        return context.getString(data.titleResId)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val data = getData(position)
        val adapter = LineupPlayerAdapter(data.displayIcons)
        adapter.submitList(data.players)

        val rv = RecyclerView(container.context)
        rv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rv.layoutManager = GridLayoutManager(container.context, 2)
        rv.adapter = adapter
        rv.tag = ItemInfo(position, adapter)
        container.addView(rv)
        return rv
    }

    /**
     * An identity check is enough because instantiateItem returns the RecyclerView itself as the
     * page key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    private class ItemInfo(val position: Int, val adapter: LineupPlayerAdapter)
}
