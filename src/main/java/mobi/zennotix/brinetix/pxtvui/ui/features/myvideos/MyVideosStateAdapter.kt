/*
 * Supplies the fragments for the my-videos pager, with one page per tab type or one fewer when
 * downloads are hidden. It builds pages by position against the tab-type enum. When downloads are
 * hidden, the DOWNLOADS slot shows the continue-watching page, so the last two slots collapse into
 * one.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.continuewatching.ContinueWatchingViewPagerFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.downloads.MyVideosDownloadsViewPagerFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.recordings.MyVideosRecordingsViewPagerFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.MyVideosTabBarType

class MyVideosStateAdapter(
    parentFragment: Fragment,
    private val shouldShowDownloadsTab: Boolean
) : FragmentStateAdapter(parentFragment) {

    /**
     * Computed once and never re-read from the flag, so the page count stays fixed for this
     * adapter's lifetime.
     */
    private val numberOfTabs: Int by lazy {
        if (shouldShowDownloadsTab) {
            MyVideosTabBarType.values().size
        } else {
            (MyVideosTabBarType.values().size - 1)
        }
    }

    override fun createFragment(position: Int): Fragment {
        // Positions are read as enum ordinals, so this relies on position never exceeding the last
        // ordinal, which getItemCount guarantees.
        val pagePosition = MyVideosTabBarType.values()[position]

        return when (pagePosition) {
            MyVideosTabBarType.RECORDINGS -> MyVideosRecordingsViewPagerFragment.newInstance()
            // With downloads hidden, this slot shows continue watching, matching the shifted
            // titles and offsets used by MyVideosFragment.
            MyVideosTabBarType.DOWNLOADS -> if (shouldShowDownloadsTab) {
                MyVideosDownloadsViewPagerFragment.newInstance()
            } else {
                ContinueWatchingViewPagerFragment.newInstance()
            }
            MyVideosTabBarType.CONTINUE_WATCHING -> ContinueWatchingViewPagerFragment.newInstance()
        }
    }

    override fun getItemCount(): Int = numberOfTabs
}
