/*
 * Feeds a ViewPager from a list of StatsPageUI entries and builds each page's fragment and title
 * on demand. Assigning a new list refreshes the pager. The adapter also remembers which fragment
 * is primary, so analytics fire once per page switch rather than on every call.
 */
package com.galvimex.onrewind.ui.stats

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galvimex.onrewind.ui.stats.common.AnalyticsFragment

class StatsPagerAdapter<T : StatsPageUI<*>>(
    private val context: Context,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var pages: List<T> = emptyList()
        set(value) {
            field = value
            // Without this call the pager keeps the old count and items.
            notifyDataSetChanged()
        }
    var currentPrimaryItem: Fragment? = null

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = pages[position].createPage()

    override fun getPageTitle(position: Int): CharSequence? = pages[position].getPageTitle(context)

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        // The pager calls setPrimaryItem again for the same page while scrolling, so this
        // comparison limits tracking to one call per change.
        if (currentPrimaryItem != obj && obj is Fragment) {
            if (obj.isAdded) {
                (obj as? AnalyticsFragment)?.trackPage()
                currentPrimaryItem = obj
            }
        }
    }
}
