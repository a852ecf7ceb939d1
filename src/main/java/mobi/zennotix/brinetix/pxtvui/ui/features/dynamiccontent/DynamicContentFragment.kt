/*
 * Renders a dynamic content page that a view model supplies, found by a page id from the
 * arguments. The first tab's tile groups are split in two: sticky header views (label swimlane,
 * search box, sorting button) go into a linear layout, and all other groups go to a vertical
 * RecyclerView adapter. Tile clicks and load-more requests come back through the two listener
 * interfaces and are passed to the view model, with analytics tracking along the way.
 * isExploreRootPage is settled on the first content, saved and restored with instance state, and
 * drives toolbar visibility and screen tracking on resume. The adapter is created in onCreateView,
 * before the observers attached in onViewCreated can deliver content that uses it.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.parcelize.Parcelize

import mobi.zennotix.brinetix.pxtvui.BaseApplication
import mobi.zennotix.brinetix.pxtvui.databinding.FragmentDynamicContentBinding
import mobi.zennotix.brinetix.pxtvui.databinding.ListItemDynamicLayoutSwimlaneStickyXLabelAndBackgroundBinding
import mobi.zennotix.brinetix.pxtvui.databinding.TileSearchboxBinding
import mobi.zennotix.brinetix.pxtvui.enums.DynamicContentTileGroupLayoutType
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.DynamicContentPage
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.DynamicContentTileGroup
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles.AiringTile
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles.DynamicContentTile
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles.LabelAndBackgroundTile
import mobi.zennotix.brinetix.pxtvui.ui.base.activity.BaseActivity
import mobi.zennotix.brinetix.pxtvui.ui.base.fragment.BaseFragmentViewModelFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.contenttilegroups.DynamicContentContentTileGroupAdapter
import mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.swimlanestickyxlabelandbackground.SwimlaneStickyXLabelAndBackgroundRecyclerViewAdapter
import mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.swimlanestickyxsorting.SortingOptionsDialogFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.search.SearchFragment
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

@Parcelize
class DynamicContentFragment : BaseFragmentViewModelFragment<DynamicContentPageViewModel>(), DynamicContentTileClickListener, DynamicContentLoadMoreItemsListener, Parcelable {

    /**
     * Holds a value only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentDynamicContentBinding? = null

    /**
     * Throws IllegalStateException if used outside the view lifecycle, for example from a callback
     * that arrives after onDestroyView.
     */
    private val binding
        get() = checkNotNull(_binding)

    override val viewModelClass: Class<DynamicContentPageViewModel> = DynamicContentPageViewModel::class.java

    /**
     * The page id is read from the key written by newInstance and is null when the fragment has no
     * arguments.
     */
    override fun getViewModelFactory(): ViewModelProvider.Factory = BaseApplication.getInstance().createDynamicContentViewModelFactory(arguments?.getString("key_page_id"))

    /**
     * Set to true when the outer list is idle and false while it is dragging or settling. The same
     * instance is handed to the tile group adapter.
     */
    private var dynamicContentTileGroupScrollLiveData = MutableLiveData<Boolean>()

    /**
     * Three states: null means not yet decided. true and false come from the first content
     * emission or from restored state.
     */
    var isExploreRootPage: Boolean? = null
    /**
     * Set once a search box group has been shown and never set back to false here. It gates
     * handleExploreTabClickedWhileOnExploreRoot.
     */
    var hasSearchBox = false

    lateinit var dynamicContentContentRowAdapter: DynamicContentContentTileGroupAdapter

    /**
     * Created on the first sorting button click and reused after that. Later content passes it new
     * options instead of creating a new sheet.
     */
    var bottomSheet: SortingOptionsDialogFragment? = null

    /**
     * Works as a one-shot guard: the label swimlane screen is tracked only while this is null. A
     * label tile click on a non-root page clears it, so the next content emission tracks again.
     */
    var trackingBuilder: TrackingData.Builder? = null

    /**
     * Kept across content emissions so its horizontal adapter is reused. It is cleared with the
     * main binding when the view is destroyed.
     */
    var swimlaneStickyXLabelAndBackgroundBinding: ListItemDynamicLayoutSwimlaneStickyXLabelAndBackgroundBinding? = null

    /* The observer for the loading state of the live data*/
    private val isLoadingObserver = Observer<Boolean> { isLoading ->
        binding.dynamicContentRecyclerview.visibility = if (isLoading) View.GONE else View.VISIBLE
        // The list and the spinner are always opposite: one is shown and the other is gone.
        binding.progressBar.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /* The observer for the content of the live data*/
    private val contentObserver = Observer<DynamicContentPage?> { page ->
        page?.tabs?.firstOrNull().notNull { tabItemData ->

            /* Clear all views */
            binding.dynamicContentStickyLinearlayout.removeAllViews()
            // The sticky area is rebuilt on every emission. The sorting button reappears only if
            // this emission contains a sorting group.
            binding.dynamicSortingBtn.visibility = View.GONE

            val scrollingTiles = mutableListOf<DynamicContentTileGroup>()

            tabItemData.tileGroups.forEach { tileGroup ->
                when (tileGroup.layoutType) {
                    DynamicContentTileGroupLayoutType.SWIMLANE_STICKY_X_LABEL_AND_BACKGROUND -> {
                        // Inflated with attachToParent false because addView below attaches it. On
                        // later emissions the same root, which removeAllViews has detached, is
                        // added again.
                        if (swimlaneStickyXLabelAndBackgroundBinding == null) {
                            swimlaneStickyXLabelAndBackgroundBinding =
                                    ListItemDynamicLayoutSwimlaneStickyXLabelAndBackgroundBinding.inflate(
                                            LayoutInflater.from(context),
                                            binding.dynamicContentStickyLinearlayout,
                                            false
                                    ).apply {
                                        recyclerview.adapter =
                                                SwimlaneStickyXLabelAndBackgroundRecyclerViewAdapter(this@DynamicContentFragment)
                                        recyclerview.layoutManager =
                                                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                                    }
                        }

                        val labelTiles = tileGroup.tiles.filterIsInstance<LabelAndBackgroundTile>()
                        (swimlaneStickyXLabelAndBackgroundBinding?.recyclerview?.adapter as SwimlaneStickyXLabelAndBackgroundRecyclerViewAdapter).setItems(labelTiles)
                        // Example: tiles [A, B(selected), C] give 1. With no selected tile,
                        // firstOrNull is null and indexOf returns -1.
                        val swimlaneTargetIndex = labelTiles.indexOf(labelTiles.firstOrNull { it.isSelected })
                        swimlaneStickyXLabelAndBackgroundBinding?.recyclerview?.layoutManager?.scrollToPosition(
                                swimlaneTargetIndex
                        )
                        binding.dynamicContentStickyLinearlayout.addView(swimlaneStickyXLabelAndBackgroundBinding?.root)

                        // A screen track is sent only when the tab has a title and a label tile is
                        // selected.
                        tabItemData.title.notNull { title ->
                            labelTiles.firstOrNull { it.isSelected }?.label.notNull { label ->
                                if (trackingBuilder == null) {
                                    trackingBuilder =
                                            TrackingData.startScreenWithDefaults(TrackState.SEARCH_EXPLORE_WALL)
                                                    .setScreenCategoryLayer2(ScreenName.SEARCH_EXPLORE_WALL)
                                                    .setScreenCategoryLayer3(title)
                                                    .setScreenCategoryLayer4(label)

                                    AdobeTrackingHelper.track(trackingBuilder!!.build())
                                }
                            }
                        }

                    }

                    DynamicContentTileGroupLayoutType.SWIMLANE_STICKY_X_SEARCHBOX -> {
                        // Unlike the label swimlane, a new search box is inflated on each
                        // emission.
                        val searchBoxBinding =
                                TileSearchboxBinding.inflate(
                                        LayoutInflater.from(context),
                                        binding.dynamicContentStickyLinearlayout,
                                        false
                                )
                        searchBoxBinding.exploreSearchButton.setOnClickListener {
                            (activity as BottomNavigationActivity?)?.loadFragment(
                                    SearchFragment.newInstance(),
                                    "tag_explore_search"
                            )
                        }
                        binding.dynamicContentStickyLinearlayout.addView(searchBoxBinding.root)
                        hasSearchBox = true
                    }

                    DynamicContentTileGroupLayoutType.SWIMLANE_STICKY_X_SORTING -> {
                        binding.dynamicSortingBtn.visibility = View.VISIBLE

                        // A copy of the filtered tiles. The click listener below captures this
                        // emission's list, but it is used only when the sheet does not exist yet.
                        val labelAndBackgroundTiles =
                                ArrayList(tileGroup.tiles.filterIsInstance<LabelAndBackgroundTile>())
                        // If the sheet already exists, it gets the new options directly.
                        bottomSheet?.onNewSortingOptions(labelAndBackgroundTiles)
                        binding.dynamicSortingBtn.setOnClickListener {
                            if (bottomSheet == null) {
                                bottomSheet = SortingOptionsDialogFragment.newInstance(
                                        labelAndBackgroundTiles,
                                        this
                                )
                            }
                            bottomSheet?.show(
                                    childFragmentManager,
                                    bottomSheet?.tag
                            )
                        }
                    }

                    else -> {
                        // Every layout type not handled above becomes a scrolling row, in the
                        // server's order.
                        scrollingTiles.add(tileGroup)
                    }

                }
                // This runs inside the loop, so the adapter gets the growing list after each group
                // and holds every scrolling group after the last one. An empty tileGroups list
                // makes no call, and the adapter keeps its previous items.
                dynamicContentContentRowAdapter.let {
                    it.setItems(scrollingTiles)
                }
            }

            // The root check runs only on the first emission, or not at all after a restore that
            // kept the saved value. It decides toolbar visibility and the first screen track. Later
            // resumes are tracked in onResume.
            if (isExploreRootPage == null) {
                // The safe cast gives null when the host is not a BottomNavigationActivity.
                val isRootPage = BooleanUtils.isTrue((activity as? BottomNavigationActivity)?.isVisibleFragmentRootOfCurrentTab())
                // The root page has no toolbar; nested pages show it for back navigation.
                binding.dynamicContentToolbar.visibility = if (isRootPage) View.GONE else View.VISIBLE

                if (isRootPage) trackScreen()

                isExploreRootPage = isRootPage
            }

            // Set on every emission, including ones that skip the root check.
            binding.toolbarTitle.text = tabItemData.title
        }
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Not attached here; the framework attaches the returned root.
        _binding = FragmentDynamicContentBinding.inflate(inflater, container, false)

        // The fragment is passed as both the tile click listener and the load-more listener, since
        // it implements both.
        dynamicContentContentRowAdapter = DynamicContentContentTileGroupAdapter(
                this,
                this,
                dynamicContentTileGroupScrollLiveData
        )

        binding.dynamicContentRecyclerview.apply {
            adapter = dynamicContentContentRowAdapter
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // postValue can be called from any thread, and rapid changes may be merged so
                    // that only the latest value is delivered.
                    dynamicContentTileGroupScrollLiveData.postValue(newState == RecyclerView.SCROLL_STATE_IDLE)
                }
            })
        }

        // Needs the binding, so it must run after inflation.
        setupToolbar()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Dropping both bindings stops views from being held after the view is destroyed. The
        // swimlane header is inflated again on the next content.
        swimlaneStickyXLabelAndBackgroundBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the observers stop before the binding is cleared.
        viewModel.page.observe(viewLifecycleOwner, contentObserver)
        viewModel.isLoading.observe(viewLifecycleOwner, isLoadingObserver)
    }

    override fun onResume() {
        super.onResume()
        // Tracks on each resume only when the page is known to be the root and is not hidden.
        // While the field is still null, the first track comes from contentObserver.
        if (BooleanUtils.isTrue(isExploreRootPage) && !isHidden) {
            trackScreen()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written while undecided, so a restore can tell "unknown" apart from false.
        isExploreRootPage.notNull {
            outState.putBoolean("key_is_explore_root_page", it)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        savedInstanceState.notNull {
            // No key is saved while isExploreRootPage is null. A restored fragment without the key
            // leaves the field unset, so the root check in contentObserver still runs.
            if (it.containsKey("key_is_explore_root_page")) {
                // When present, this value takes over and the root check in contentObserver is
                // skipped.
                isExploreRootPage = it.getBoolean("key_is_explore_root_page")
            }

            // This runs only when the field is set.
            isExploreRootPage.notNull {
                // The binding exists here because onViewStateRestored runs after onCreateView.
                binding.dynamicContentToolbar.visibility = if (it) View.GONE else View.VISIBLE
            }
        }
    }

    override fun showErrorView(errorType: ErrorType) {
        super.showErrorView(errorType)

        val isVisibleFragmentRootOfCurrentTab =
                (activity as? BottomNavigationActivity)?.isVisibleFragmentRootOfCurrentTab()

        // The toolbar is made visible unless the activity reports this fragment as the root of its
        // tab, so a nested page keeps its back navigation on the error screen.
        if (BooleanUtils.isNullOrFalse(isVisibleFragmentRootOfCurrentTab))
            binding.dynamicContentToolbar.visibility = View.VISIBLE
    }

    /**
     * Label tiles: on the root page a search category action is tracked. On a nested page the
     * outer list scrolls to the top and the screen guard is reset. Nothing extra happens while
     * isExploreRootPage is null. Airing tiles are tracked, and a parentally blocked one opens the
     * unlock dialog and returns early. Every other path ends at viewModel.tileClicked.
     */
    override fun onDynamicContentTileClick(tile: DynamicContentTile) {
        tile.run {
            if (tile is LabelAndBackgroundTile) {
                isExploreRootPage.notNull { isExploreMasterPage ->
                    if (isExploreMasterPage) {
                        AdobeTrackingHelper.track(
                                TrackingData.startActionWithDefaults(TrackAction.SearchCategory())
                                        .setScreenCategoryLayer2(ScreenName.SEARCH_EXPLORE)
                                        .setScreenCategoryLayer3(tile.label)
                                        .build()
                        )
                    } else {
                        binding.dynamicContentRecyclerview.layoutManager?.scrollToPosition(0)
                        trackingBuilder = null

                    }
                }
            } else if (tile is AiringTile) {
                AdobeTrackingHelper.track(
                        TrackingData.startActionWithDefaults(TrackAction.ChooseProgram())
                                .setScreenCategoryLayer2(ScreenName.SEARCH_EXPLORE)
                                .setProgramName(tile.programTitle)
                                .setProgramChannel(tile.channelName)
                                .build()
                )
                // The explicit == true also covers a null programMetaVisibility, which counts as
                // not blocked.
                if (tile.programMetaVisibility?.shouldShowParentalBlockPopup() == true) {
                    showParentalUnlockDialog()
                    return
                }
            }

            viewModel.tileClicked(tile)
        }
    }

    override fun onDynamicContentLoadMoreItems(data: DynamicContentTileGroup) {
        // Passes the group that needs more tiles to the view model. New tiles come back through
        // the page observer.
        viewModel.loadMoreTiles(data)
    }

    override fun getAnalyticsTrackState(): TrackState? = TrackState.SEARCH_EXPLORE

    override fun hasTrackingEnabled(): Boolean = true

    /**
     * Opens search only when this page has shown a search box and the host is a
     * BottomNavigationActivity. It uses the same tag as the search box button.
     */
    fun handleExploreTabClickedWhileOnExploreRoot() {
        if (hasSearchBox) {
            if (activity is BottomNavigationActivity) {
                (activity as BottomNavigationActivity).loadFragment(
                        SearchFragment.newInstance(),
                        "tag_explore_search"
                )
            }
        }
    }

    private fun setupToolbar() {
        (activity as BaseActivity).apply {
            setSupportActionBar(binding.dynamicContentToolbar)
            supportActionBar.notNull {
                it.setDisplayShowHomeEnabled(true)
                // The built-in title is hidden because toolbarTitle shows the tab title.
                it.setDisplayShowTitleEnabled(false)
            }
        }
        // The navigation icon hands the press to the activity's back handling.
        binding.dynamicContentToolbar.setNavigationOnClickListener {
            (activity as? BottomNavigationActivity)?.onBackPressed()
        }
    }

    override fun onPrimaryActionButtonClicked() {
        super.onPrimaryActionButtonClicked()
        // Retry hides the error first, then reloads. Loading state and content then arrive through
        // the observers.
        hideFullscreenError()
        viewModel.reload()
    }


    /* -----------------
       companion functions
    ----------------- */

    companion object {
        fun newInstance(pageId: String?): DynamicContentFragment {
            val fragment = DynamicContentFragment()
            val bundle = Bundle()
            // Written under the key that getViewModelFactory reads. A null pageId is stored as
            // null.
            bundle.putString("key_page_id", pageId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
