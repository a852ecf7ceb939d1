/*
 * Hosts the "my videos" tabs in a ViewPager2 that is linked to a tab layout. The downloads tab can
 * be left out, and the fragment must map between tab types and pager positions.
 * MyVideosStateAdapter builds the pages, while TabLayoutMediator labels them, and selectTab and
 * determineTab convert between the two numbering schemes. The selected tab and toolbar state are
 * saved across recreation. The fragment also takes over the host activity's action bar when it is
 * resumed or shown.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator

import mobi.zennotix.brinetix.pxtvui.databinding.FragmentMyVideosBinding
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.ui.base.activity.BaseActivity
import mobi.zennotix.brinetix.pxtvui.ui.base.fragment.BaseFragmentViewModelFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.MyVideosTabBarType
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.PushNotificationTarget
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

class MyVideosFragment : BaseFragmentViewModelFragment<MyVideosViewModel>() {
    companion object {
        /**
         * The tab is stored as its enum ordinal, so an intent to open downloads survives even when
         * that tab is hidden; selectTab then ignores it.
         */
        fun createInstanceAndSelectTab(targetTab: MyVideosTabBarType): MyVideosFragment =
            MyVideosFragment().apply {
                val args = Bundle().apply {
                    putInt("extra_selected_tab", targetTab.ordinal)
                }

                arguments = args
            }
    }

    override val pushNotificationTarget = PushNotificationTarget.MY_VIDEOS
    override val viewModelClass: Class<MyVideosViewModel>
        get() = MyVideosViewModel::class.java
    override fun getAnalyticsTrackState(): TrackState? = null

    private var _binding: FragmentMyVideosBinding? = null
    private val binding: FragmentMyVideosBinding
        get() = _binding!!

    private lateinit var stateAdapter: MyVideosStateAdapter

    private var targetTab: MyVideosTabBarType? = null

    /**
     * Cleared only by restored state when the fragment was not visible at save time, so it skips a
     * single toolbar setup.
     */
    private var shouldSetupToolbar = true

    override fun hasTrackingEnabled(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyVideosBinding.inflate(inflater, container, false)

        // The tab count is fixed from shouldShowDownloads at this moment; a later change to the
        // flag only takes effect when the view is recreated.
        stateAdapter = MyVideosStateAdapter(this, viewModel.shouldShowDownloads)

        binding.viewpagerMyVideos.apply {
            adapter = stateAdapter
        }

        TabLayoutMediator(binding.tablayoutMyVideos, binding.viewpagerMyVideos) { tab, position ->
            val correctedPosition = if (viewModel.shouldShowDownloads || position < MyVideosTabBarType.DOWNLOADS.ordinal) {
                position
            } else {
                position + 1
            }

            tab.text = getString(MyVideosTabBarType.values()[correctedPosition].titleId)
        }.attach()

        binding.viewpagerMyVideos.registerOnPageChangeCallback(pageChangeCallback)

        // With arguments present, let yields Unit, so the restored targetTab branch runs only for
        // fragments created without arguments.
        arguments?.let {
            // The launch argument holds the tab type's ordinal (createInstanceAndSelectTab), not a
            // pager position as the saved state does.
            val selectedTab = MyVideosTabBarType.values()[it.getInt("extra_selected_tab", 0)]
            selectTab(selectedTab, binding.viewpagerMyVideos)
        } ?: notNull(targetTab) {
            selectTab(it, binding.viewpagerMyVideos)
            targetTab = null
        }

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Records whether the fragment was visible, so a fragment restored while hidden does not
        // claim the activity's action bar on its next resume.
        outState.putBoolean("should_setup_toolbar", isVisible)
        _binding?.let {
            // This is a tab-layout position, not an enum ordinal; determineTab converts it back.
            outState.putInt("extra_selected_tab", it.tablayoutMyVideos.currentPosition)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        notNull(savedInstanceState) {
            shouldSetupToolbar = it.getBoolean("should_setup_toolbar", true)
            targetTab = determineTab(it)
        }
    }

    override fun onResume() {
        super.onResume()

        // The skip lasts for one resume only; the flag is reset so later resumes set up the
        // toolbar again.
        if (shouldSetupToolbar) {
            setupToolbar()
        } else {
            shouldSetupToolbar = true
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Showing a hidden fragment does not trigger onResume, so the toolbar is claimed here
        // instead.
        if (!hidden) {
            setupToolbar()
        }

        viewModel.onHiddenChanged(hidden)
        super.onHiddenChanged(hidden)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The callback reads binding, so it must be removed before binding is nulled; otherwise a
        // late scroll event would hit the null backing field.
        binding.viewpagerMyVideos.unregisterOnPageChangeCallback(pageChangeCallback)

        _binding = null
    }

    fun setAppBarScrolling(scrolling: Boolean) {
        val params = binding.toolbar.layoutParams as AppBarLayout.LayoutParams
        // Zero clears every scroll flag so the toolbar stays fixed. Reassigning layoutParams makes
        // the view apply the changed flags.
        params.scrollFlags = if (scrolling) 5 else 0
        binding.toolbar.layoutParams = params
    }

    private fun setupToolbar() {
        (activity as BaseActivity).apply {
            setSupportActionBar(binding.toolbar)

            // Hide home button and title
            notNull(supportActionBar) {
                it.setDisplayHomeAsUpEnabled(false)
                it.setDisplayShowHomeEnabled(false)
                it.setDisplayShowTitleEnabled(false)
            }
        }
    }

    private fun determineTab(bundle: Bundle): MyVideosTabBarType {
        val position = bundle.getInt("extra_selected_tab", 0)
        // Position 0 is never shifted. When downloads are hidden, any higher saved position is
        // moved up by one to skip DOWNLOADS before the enum lookup.
        val correctedPosition = if (viewModel.shouldShowDownloads || position <= 0) {
            position
        } else {
            position + 1
        }

        return MyVideosTabBarType.values()[correctedPosition]
    }

    fun selectTab(tabBarType: MyVideosTabBarType) = selectTab(tabBarType, binding.viewpagerMyVideos)

    private fun selectTab(type: MyVideosTabBarType, pager: ViewPager2) {
        // With downloads hidden, a request for DOWNLOADS leaves the current page unchanged.
        // CONTINUE_WATCHING moves back one slot to close the gap, and the other types keep their
        // ordinal as the page index.
        val offset = if (!viewModel.shouldShowDownloads) {
            when (type) {
                MyVideosTabBarType.DOWNLOADS -> return
                MyVideosTabBarType.CONTINUE_WATCHING -> 1
                else -> 0
            }
        } else {
            0
        }
        pager.currentItem = type.ordinal - offset
    }

    /**
     * Forwards scroll progress to the tab layout so its indicator follows swipes between pages.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            binding.tablayoutMyVideos.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
    }
}
