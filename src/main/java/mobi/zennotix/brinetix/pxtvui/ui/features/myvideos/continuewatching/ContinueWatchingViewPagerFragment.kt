/*
 * Fragment that lists continue-watching items in a grid and tracks the screen and item taps for
 * analytics. onCreateView builds the binding, layout manager, divider and adapter.
 * onActivityCreated then observes the view model's loading flag, item list and error state, and
 * asks for data. Item updates drive the progress bar, the empty state and any screen tracking that
 * onResume postponed while loading was in progress. Row taps come back through
 * onContinueWatchingItemClick, which checks parental blocking before the view model and tracking
 * are involved. onDestroyView removes the observers and drops the binding.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.continuewatching

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.FragmentMyVideosContinueWatchingBinding
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.continuewatching.ContinueWatchingItem
import mobi.zennotix.brinetix.pxtvui.ui.base.fragment.BaseFragmentViewModelFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.recordings.MyVideosRecordingItemDecoration
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.RecordingOptionsBottomSheetClickListener
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.PushNotificationTarget
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenContext
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

class ContinueWatchingViewPagerFragment : BaseFragmentViewModelFragment<MyVideosContinueWatchingViewModel>(),
    ContinueWatchingAdapterClickListener, RecordingOptionsBottomSheetClickListener<ContinueWatchingItem> {

    private var _binding: FragmentMyVideosContinueWatchingBinding? = null
    /**
     * This getter throws when _binding is null, before onCreateView and after onDestroyView, so
     * anything that uses it must run only while the view exists.
     */
    private val binding: FragmentMyVideosContinueWatchingBinding get() = _binding!!
    private lateinit var adapter: ContinueWatchingRecyclerViewAdapter
    /**
     * Keeps the last list delivered by the view model, which the screen-tracking category check
     * reads together with adapter.items.
     */
    var contentItems: List<ContinueWatchingItem>? = null
    /**
     * Set by onResume when tracking is requested while loading is still in progress; the item
     * observer then tracks the screen once and clears the flag.
     */
    private var postponeScreenTracking = false

    override val viewModelClass: Class<MyVideosContinueWatchingViewModel>
        get() = MyVideosContinueWatchingViewModel::class.java

    override val pushNotificationTarget: PushNotificationTarget
        get() = PushNotificationTarget.MY_VIDEOS

    /**
     * The spinner shows only when loading is in progress and nothing is displayed yet. For
     * example, a reload with 3 items already on screen keeps the spinner hidden.
     */
    private val itemsLoadingObserver: Observer<Boolean> = Observer {
        binding.progressBar.progressBar.visibility =
            if (it && adapter.items.isEmpty()) View.VISIBLE else View.GONE
    }

    private val continueWatchingItemsObserver: Observer<List<ContinueWatchingItem>> =
        Observer { continueWatchingItems ->
            contentItems = continueWatchingItems
            adapter.items = continueWatchingItems
            binding.progressBar.progressBar.visibility = View.GONE
            if (adapter.items.isNullOrEmpty()) {
                showEmptyScreen()
            } else {
                hideEmptyScreen()
            }
            // The flag is cleared right after the call, so later list updates do not track the
            // screen again.
            if (postponeScreenTracking) {
                trackScreen()
                postponeScreenTracking = false
            }
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // All three observers are tied to viewLifecycleOwner, so they stop when the view is
        // destroyed. They use binding and adapter, which onCreateView has already set up by the
        // time this runs.
        viewModel.areItemsLoading.observe(viewLifecycleOwner, itemsLoadingObserver)
        viewModel.items.observe(viewLifecycleOwner, continueWatchingItemsObserver)
        viewModel.fullScreenError.observe(viewLifecycleOwner, fullScreenErrorObserver)
        // Runs on every pass through onActivityCreated, so the data is requested again each time
        // the view is recreated.
        loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyVideosContinueWatchingBinding.inflate(inflater, container, false)
        val view = binding.root
        val context = view.context
        // The span count comes from an integer resource, so resource qualifiers can change the
        // column count without touching this code.
        binding.recyclerviewContinueWatching.layoutManager = GridLayoutManager(
            context, resources.getInteger(
                R.integer.continue_watching_list_span_count
            ), GridLayoutManager.VERTICAL, false
        )

        // The divider decoration is added only if the drawable resolves; if it is null, the grid
        // has no divider.
        ContextCompat.getDrawable(context, R.drawable.divider_my_videos)?.let { divider ->
            val itemDecoration: DividerItemDecoration =
                MyVideosRecordingItemDecoration(context, DividerItemDecoration.VERTICAL)
            itemDecoration.setDrawable(divider)
            binding.recyclerviewContinueWatching.addItemDecoration(itemDecoration)
        }

        // The adapter must exist before onActivityCreated, because the observers read and replace
        // adapter.items.
        adapter = ContinueWatchingRecyclerViewAdapter(this)
        binding.recyclerviewContinueWatching.adapter = adapter
        return view
    }

    override fun onResume() {
        super.onResume()
        if (hasTrackingEnabled()) {
            // A null value, meaning no loading state has been posted yet, counts as not loading,
            // so the screen is tracked at once.
            if (viewModel.areItemsLoading.value != true) {
                // A hidden fragment is not tracked in the immediate path, so a non-visible page
                // records no screen view.
                if (!isHidden) {
                    trackScreen()
                }
            } else {
                postponeScreenTracking = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observers are removed before the binding is cleared, so no callback reaches the
        // now-null binding.
        viewModel.areItemsLoading.removeObserver(itemsLoadingObserver)
        viewModel.items.removeObserver(continueWatchingItemsObserver)
        viewModel.fullScreenError.removeObserver(fullScreenErrorObserver)
        _binding = null
    }

    override fun onOptionClick(recording: ContinueWatchingItem, option: RecordingOptions) {}

    override fun onPrimaryActionButtonClicked() {
        // A null informationView makes this comparison false, which leads to the retry path. Only
        // an account-configuration error is passed to the base handling; any other error hides the
        // fullscreen error and reloads.
        if (informationView?.lastErrorType == ErrorType.ACCOUNT_CONFIGURATION) {
            super.onPrimaryActionButtonClicked()
        } else {
            hideFullscreenError()
            loadData()
        }
    }

    override fun onBottomSheetClosed() {}

    override fun getAnalyticsTrackState(): TrackState? {
        return TrackState.MY_VIDEOS
    }

    override fun getTrackingDataBuilderForScreen(): TrackingData.Builder {
        val trackingDataBuilder = super.getTrackingDataBuilderForScreen()
        // The continue-watching category is used when items are known; without items, whether
        // still loading or not, the empty-state category is used.
        if (!contentItems.isNullOrEmpty() || !adapter.items.isNullOrEmpty()) {
            trackingDataBuilder.setScreenCategoryLayer3(ScreenCategory.MY_VIDEOS_CONTINUE_WATCHING)
        } else {
            trackingDataBuilder.setScreenCategoryLayer3(ScreenCategory.MY_VIDEOS_EMPTY_STATE)
            // Only the empty-state case adds a screen context; the continue-watching case sets
            // just the layer-3 category.
            trackingDataBuilder.setScreenContext(ScreenContext.MY_VIDEOS_NO_CONTINUE_WATCHING_ITEMS.value)
        }
        return trackingDataBuilder
    }

    internal fun trackAction(item: ContinueWatchingItem, trackAction: TrackAction) {
        // Builds a standalone action event with fixed My Videos screen name and layer-2 and
        // layer-3 categories, separate from the screen-tracking builder.
        val trackingDataBuilder = TrackingData.startActionWithDefaults(trackAction)
        trackingDataBuilder.setScreenName(ScreenName.MY_VIDEOS)
        trackingDataBuilder.setScreenCategoryLayer2(ScreenCategory.MY_VIDEOS)
        trackingDataBuilder.setScreenCategoryLayer3(ScreenCategory.MY_VIDEOS_CONTINUE_WATCHING)

        AdobeTrackingHelper.track(trackingDataBuilder.build())
    }

    private fun loadData() {
        viewModel.loadContinueWatchingContent()
    }

    private fun showEmptyScreen() {
        binding.textviewNoContent.visibility = View.VISIBLE
        binding.imageviewNoContent.visibility = View.VISIBLE
    }

    private fun hideEmptyScreen() {
        binding.textviewNoContent.visibility = View.GONE
        binding.imageviewNoContent.visibility = View.GONE
    }

    private fun onContinueWatchingItemSelected(item: ContinueWatchingItem) {
        notNull(item) {
            // A parentally blocked item opens the unlock dialog, and the view model is not told of
            // the click and no action is tracked. Otherwise the view model handles the click first
            // and the OpenItem action is tracked afterwards.
            if (item.isContinueWatchingItemParentalControlBlocked()) {
                showParentalUnlockDialog()
            } else {
                viewModel.continueWatchingItemClicked(it)
                trackAction(it, TrackAction.OpenItem())
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): ContinueWatchingViewPagerFragment {
            return ContinueWatchingViewPagerFragment()
        }
    }

    override fun onContinueWatchingItemClick(item: ContinueWatchingItem) {
        onContinueWatchingItemSelected(item)
    }

    /**
     * Always true, so onResume always goes through its tracking branch.
     */
    override fun hasTrackingEnabled(): Boolean {
        return true
    }
}
