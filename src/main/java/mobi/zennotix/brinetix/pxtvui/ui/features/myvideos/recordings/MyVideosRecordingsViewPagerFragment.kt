/*
 * Shows the user's recordings in a grid, split by three status filters (playable, recorded,
 * planned) that are picked through a radio group. View-model LiveData drive the screen: a loading
 * flag toggles the spinner, each delivered recordings list recounts every filter and redraws the
 * checked filter's subset, and an app-rating flag adds or removes a banner adapter at the front of
 * a ConcatAdapter. A tap opens a recording unless its program metadata blocks the stream. A long
 * press or the more button opens an options sheet, whose choices call the view model, in some
 * cases only after a confirmation. The filter list and the first-load flag survive recreation
 * through the saved-state bundle, and screen tracking is skipped on the first resume and built
 * from the selected filter and empty state.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.recordings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.FragmentMyVideosRecordingsBinding
import mobi.zennotix.brinetix.pxtvui.enums.AppRatingResult
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions
import mobi.zennotix.brinetix.pxtvui.enums.RecordingStatus
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.filter.RecordingsFilter
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording
import mobi.zennotix.brinetix.pxtvui.ui.base.fragment.BaseFragmentViewModelFragment
import mobi.zennotix.brinetix.pxtvui.ui.common.dialogs.ConfirmRemoveCurrentRecordingDialog
import mobi.zennotix.brinetix.pxtvui.ui.common.views.RecordingsFilterRadioButton
import mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.MyVideosFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.rating.RatingBannerAdapter
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.GenericRecordingOptionsDialogFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.RecordingOptionsBottomSheetClickListener
import mobi.zennotix.brinetix.pxtvui.ui.views.apprating.AppRatingView
import mobi.zennotix.brinetix.pxtvui.utils.device.DeviceUtils
import mobi.zennotix.brinetix.pxtvui.utils.orientation.OrientationUtils
import mobi.zennotix.brinetix.pxtvui.utils.playstore.PlayStoreUtils
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.PushNotificationTarget
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenContext
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

/**
 * Implements the adapter, options-sheet, rating-view and radio-group listener interfaces, so every
 * user action on this page comes back to this fragment.
 */
class MyVideosRecordingsViewPagerFragment : BaseFragmentViewModelFragment<MyVideosRecordingsViewModel>(), MyVideosRecordingAdapterClickListener,
    RecordingOptionsBottomSheetClickListener<Recording>, AppRatingView.Listener,
    RadioGroup.OnCheckedChangeListener {

    override val pushNotificationTarget: PushNotificationTarget
        get() = PushNotificationTarget.MY_VIDEOS

    private var _binding: FragmentMyVideosRecordingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; checkNotNull throws IllegalStateException
     * if the binding is read outside that window.
     */
    private val binding get() = checkNotNull(_binding)
    /**
     * Stays false until the first onResume. hasTrackingEnabled returns it, so the first resume
     * only sets it and later resumes track the screen.
     */
    private var hasFirstOnResumeBeenCalled = false
    /**
     * The first time updateScreenHistory finds its condition true, it only sets this flag. Later
     * matches force the previous screen to be overwritten.
     */
    private var isPreviousScreenOverwriteValid = false
    /**
     * Holds recordingsAdapter and, while the rating banner is visible, a RatingBannerAdapter at
     * index 0 in front of it.
     */
    private lateinit var adapter: ConcatAdapter
    private lateinit var recordingsAdapter: MyVideosRecordingsRecyclerViewAdapter

    override val viewModelClass: Class<MyVideosRecordingsViewModel>
        get() = MyVideosRecordingsViewModel::class.java

    /**
     * The same three objects get their counts and selection mutated in place, are handed to the
     * radio group, and are written to the saved-state bundle.
     */
    private var recordingFilters =
        createFilters() // Filters that should currently be shown to the user
    /**
     * The last list delivered by the view model. filterAndDisplayRecordings filters from it, so
     * before the first delivery it passes null to the adapter.
     */
    var recordings: List<Recording>? = null
    /**
     * Cleared by the first recordings delivery and persisted in the bundle, so a recreated
     * fragment does not auto-pick a filter again.
     */
    private var firstLoad = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // LiveData dispatches only once the view lifecycle is started. That happens after
        // onViewStateRestored, so the first delivery already sees the restored filters and
        // firstLoad.
        viewModel.areRecordingsLoading.observe(viewLifecycleOwner, isLoadingRecordingsObserver)
        viewModel.recordings.observe(viewLifecycleOwner, getRecordingsObserver)
        viewModel.appRatingVisible.observe(viewLifecycleOwner, isAppRatingVisibleObserver)
        // Requests recordings and rating visibility after the observers are attached; the results
        // arrive through those observers.
        loadData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The keys written here must match the keys read in onViewStateRestored.
        outState.putBoolean("boolean_first_load", firstLoad)
        outState.putParcelableArrayList(
            "arraylist_recording_filters",
            recordingFilters
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The bundle is null on a fresh creation, which leaves the defaults from the field
        // initialisers.
        savedInstanceState?.run {
            firstLoad = getBoolean("boolean_first_load")
            recordingFilters =
                getParcelableArrayList<RecordingsFilter>("arraylist_recording_filters") as ArrayList<RecordingsFilter>
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyVideosRecordingsBinding.inflate(inflater, container, false)

        val context = binding.root.context
        // On a tablet or in landscape, items of view type 0 fill two columns. For example, with a
        // span count of 2 such an item takes a whole row, while other items take one cell.
        val spanCount = resources.getInteger(R.integer.recordings_span_count)
        val layoutManager = GridLayoutManager(context, spanCount)

        if (DeviceUtils.isTablet(context) || OrientationUtils.isLandscape(context)) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // adapter is lateinit and only assigned further down, but getSpanSize runs during
                // layout, after onCreateView has finished.
                override fun getSpanSize(position: Int): Int {
                    // View type 0 takes up two columns
                    return if (adapter.getItemViewType(position) == 0) 2 else 1
                }
            }
        }
        binding.recyclerviewRecordings.layoutManager = layoutManager

        // Add custom divider
        ContextCompat.getDrawable(context, R.drawable.divider_my_videos)?.let {
            // The divider decoration is added only when the drawable resolves; otherwise the list
            // has no divider.
            val decor = MyVideosRecordingItemDecoration(context, DividerItemDecoration.VERTICAL)
            decor.setDrawable(it)
            binding.recyclerviewRecordings.addItemDecoration(decor)
        }

        recordingsAdapter = MyVideosRecordingsRecyclerViewAdapter(this)
        recordingsAdapter.appRatingViewListener = this

        // With isolated view types off, child adapters share view type numbers. The type 0 checked
        // by the span lookup is then the child's own type, and views can be recycled across
        // children.
        val config = ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build()
        adapter = ConcatAdapter(config, recordingsAdapter)
        binding.recyclerviewRecordings.adapter = adapter

        binding.radioGroup.setOnCheckedChangeListener(this)
        binding.radioGroup.addSkeletons()

        return binding.root
    }

    /**
     * The first resume only arms tracking. Later resumes track the screen, but only while the
     * fragment is not hidden.
     */
    override fun onResume() {
        super.onResume()
        if (hasTrackingEnabled()) {
            if (!isHidden) {
                trackScreen()
            }
        } else {
            hasFirstOnResumeBeenCalled = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the view can be collected; any later access to binding throws.
        _binding = null
        viewModel.recordings.removeObserver(getRecordingsObserver)
        viewModel.appRatingVisible.removeObserver(isAppRatingVisibleObserver)
    }

    override fun onPrimaryActionButtonClicked() {
        // The base class handles account configuration errors; any other error hides the error
        // view and reloads both recordings and rating visibility.
        if (informationView?.lastErrorType === ErrorType.ACCOUNT_CONFIGURATION) {
            // Account configuration errors are handled by the base class
            super.onPrimaryActionButtonClicked()
            return
        }
        hideFullscreenError()
        loadData()
    }

    override fun getAnalyticsTrackState(): TrackState {
        return TrackState.MY_VIDEOS
    }

    override fun getTrackingDataBuilderForScreen(): TrackingData.Builder {
        val trackingDataBuilder = super.getTrackingDataBuilderForScreen()
        // Checks the adapter's current items, not the filters. It is true when the list shown for
        // the checked filter is null or empty.
        val isRecordingFiltersEmpty = recordingsAdapter.items.isNullOrEmpty()

        // Example: loading is true, all three counts are 0 and the adapter is empty, so the screen
        // is reported as the empty state. In every other case, category layer 4 comes from the
        // selected filter's status.
        if (viewModel.areRecordingsLoading.value == true && recordingFilters.all { it.numberOfItems == 0 } && isRecordingFiltersEmpty) {
            // If there's no recording filters yet and we're still loading recordings, and the page is empty, assume this is the no recordings page
            trackingDataBuilder.setScreenCategoryLayer3(ScreenCategory.MY_VIDEOS_EMPTY_STATE)
            trackingDataBuilder.setScreenContext(ScreenContext.MY_VIDEOS_NO_RECORDINGS.value)
        } else {
            trackingDataBuilder.setScreenCategoryLayer3(ScreenCategory.MY_VIDEOS_RECORDINGS)
            val selectedFilter = viewModel.selectedFilter.value

            if (selectedFilter != null) {
                trackingDataBuilder.setScreenCategoryLayer4(selectedFilter.recordingStatus.screenCategory)
            }

            if (isRecordingFiltersEmpty) {
                trackingDataBuilder.setScreenContext(ScreenContext.MY_VIDEOS_NO_RECORDINGS.value)
            }
        }

        return trackingDataBuilder
    }

    /**
     * The spinner shows only while loading with an empty adapter, so a reload with items already
     * on screen does not cover them.
     */
    private val isLoadingRecordingsObserver = Observer { areRecordingLoading: Boolean? ->
        binding.progressBar.progressBar.visibility =
            if (areRecordingLoading == true && recordingsAdapter.items.isEmpty()) View.VISIBLE else View.GONE
    }

    private val isAppRatingVisibleObserver = Observer { isAppRatingVisible: Boolean? ->
        if (isAppRatingVisible == true) {
            // A size of 1 means only the recordings adapter is present. The banner is always
            // inserted at 0, so index 0 is the banner whenever the size is above 1. Both guards
            // make repeated true or false values add or remove nothing more.
            if (adapter.adapters.size == 1) {
                adapter.addAdapter(0, RatingBannerAdapter(this))
            }
        } else {
            if (adapter.adapters.size > 1) {
                adapter.removeAdapter(adapter.adapters[0])
            }
        }
    }

    private val getRecordingsObserver = Observer { recordings: List<Recording> ->
        this.recordings = recordings

        // Counts are written into the shared filter objects before they are handed to the radio
        // group, which then shows the updated numbers.
        addNumberOfItemsToFilters(recordingFilters, recordings)
        binding.radioGroup.recordingFilters = recordingFilters

        // On the first delivery, the first filter that has items is checked instead of the
        // preselected one. If every count is 0, the preselected filter's empty state is shown.
        if (firstLoad) {
            firstLoad = false
            // Example: counts PLAYABLE 0, RECORDED 3, PLANNED 1 on first load check RECORDED
            // instead of the preselected PLAYABLE.
            val firstFilterWithItems = binding.radioGroup.recordingFilters?.firstOrNull { it.numberOfItems > 0 }
            if (firstFilterWithItems != null) {
                binding.radioGroup.setChecked(firstFilterWithItems)
                filterAndDisplayRecordings(firstFilterWithItems.recordingStatus)
            } else {
                filterAndDisplayRecordings(binding.radioGroup.selectedRecordingFilter.recordingStatus)
            }
        } else {
            filterAndDisplayRecordings(binding.radioGroup.selectedRecordingFilter.recordingStatus)
        }

        binding.progressBar.progressBar.visibility = View.GONE
    }

    /**
     * Category layers 3 and 4 are set only for a non-null recording. Layer 4 is null when no
     * filter has been selected through the radio group yet.
     */
    fun trackAction(action: TrackAction, recording: Recording?) {
        val trackingDataBuilder = TrackingData.startActionWithDefaults(action)
        trackingDataBuilder.setScreenName(ScreenName.MY_VIDEOS)
        trackingDataBuilder.setScreenCategoryLayer2(ScreenCategory.MY_VIDEOS)

        if (recording != null) {
            trackingDataBuilder.setScreenCategoryLayer3(ScreenCategory.MY_VIDEOS_RECORDINGS)
            val selectedFilter = viewModel.selectedFilter.value
            trackingDataBuilder.setScreenCategoryLayer4(selectedFilter?.recordingStatus?.screenCategory)
        }
        AdobeTrackingHelper.track(trackingDataBuilder.build())
    }


    private fun updateScreenHistory() {
        // Applies only when the current screen is already MY_VIDEOS but the previous screen is
        // not. The first such call just arms the flag, and later calls overwrite the previous
        // screen with this page's state.
        if (AdobeTrackingHelper.getPreviousScreen() !== ScreenName.MY_VIDEOS && AdobeTrackingHelper.getCurrentScreen() === ScreenName.MY_VIDEOS) {
            if (isPreviousScreenOverwriteValid) {
                AdobeTrackingHelper.forceUpdatePreviousScreen(analyticsTrackState)
            } else {
                isPreviousScreenOverwriteValid = true
            }
        }
        AdobeTrackingHelper.setCurrentScreen(analyticsTrackState)
    }


    /**
     * Returns null when the options map is not loaded yet or has no entry for this id; the options
     * dialog then receives null.
     */
    fun getRecordingOptionsForRecording(recordingId: String): Array<RecordingOptions>? {
        // The options for this recording may not be known (yet)
        val recordingOptions = viewModel.optionsPerRecording.value

        if (recordingOptions != null) {
            val optionsForRecording = recordingOptions[recordingId]

            if (optionsForRecording != null) {
                return optionsForRecording.toTypedArray()
            }
        }
        return null
    }

    /**
     * The count predicates must match the filters in filterAndDisplayRecordings, or the
     * radio-button numbers disagree with the list. A null list leaves every count unchanged.
     */
    private fun addNumberOfItemsToFilters(
        filters: List<RecordingsFilter>,
        recordings: List<Recording>?
    ) {
        recordings.notNull { currentRecordings ->
            for (filter in filters) {
                when (filter.recordingStatus) {
                    RecordingStatus.PLAYABLE -> filter.numberOfItems =
                        currentRecordings.count { it.canWatch && (it.isRecordingFinished || it.isRecordingStarted) }
                    RecordingStatus.RECORDED -> filter.numberOfItems =
                        currentRecordings.count { it.isRecordingFinished || it.isRecordingStarted }
                    RecordingStatus.PLANNED -> filter.numberOfItems =
                        currentRecordings.count { it.isRecordingPlanned }
                }
            }
        }
    }

    fun filterAndDisplayRecordings(recordingStatus: RecordingStatus) {
        val filteredRecordings = when (recordingStatus) {
            RecordingStatus.PLAYABLE -> recordings?.filter { item -> item.canWatch && (item.isRecordingFinished || item.isRecordingStarted) }
            RecordingStatus.RECORDED -> recordings?.filter { item -> item.isRecordingFinished || item.isRecordingStarted }
            RecordingStatus.PLANNED -> recordings?.filter { item -> item.isRecordingPlanned }
        }

        // A null list, from no delivery yet, is passed through as is. The check below then shows
        // the empty layout for that status.
        recordingsAdapter.setItemsAndFilter(filteredRecordings, recordingStatus)

        // If resulting list is null or empty, show the empty layout instead
        if (recordingsAdapter.items.isNullOrEmpty()) {
            showEmptyScreen(recordingStatus)
        } else {
            hideEmptyScreen()
        }

        // Only let the app bar scroll when the list itself can scroll
        val recyclerview = binding.recyclerviewRecordings

        // Posting defers the check until the recycler has laid out the new items.
        // canScrollVertically(1) and (-1) test for more content below and above.
        recyclerview.post {
            val shouldShowDivider = recyclerview.canScrollVertically(1) || recyclerview.canScrollVertically(-1)
            (parentFragment as? MyVideosFragment)?.setAppBarScrolling(shouldShowDivider)
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Only RecordingStatusRadioGroup events are handled; calls from any other group are
        // ignored.
        if (group !is RecordingStatusRadioGroup) {
            return
        }

        // Deselect the previously selected filter
        binding.radioGroup.recordingFilters?.firstOrNull { it.isSelected }
            .notNull { currentSelectedFilter -> currentSelectedFilter.isSelected = false }

        // Set and save new selected filter
        val selectedFilterRadioButton = group.findViewById<RecordingsFilterRadioButton>(checkedId)

        // The list is redrawn before viewModel.selectedFilter is set. The selected filter is then
        // set before trackScreen, so the tracking data built afterwards reads the newly checked
        // filter.
        selectedFilterRadioButton?.recordingsFilter.notNull { filter ->
            filter.isSelected = true
            binding.radioGroup.selectedRecordingFilter = filter
            filterAndDisplayRecordings(filter.recordingStatus)
            viewModel.selectedFilter.value = filter
            updateScreenHistory()
            trackScreen()
        }
    }

    private fun showEmptyScreen(recordingStatus: RecordingStatus) {
        // The message is always shown, but the image is set and shown only while the fragment is
        // attached to a context.
        binding.textviewNoContent.setText(recordingStatus.emptyMessageId)
        binding.textviewNoContent.visibility = View.VISIBLE
        context.notNull {
            binding.imageviewNoContent.setImageDrawable(
                ContextCompat.getDrawable(
                    it,
                    recordingStatus.emptyDrawableId
                )
            )
            binding.imageviewNoContent.visibility = View.VISIBLE
        }
    }

    private fun hideEmptyScreen() {
        binding.textviewNoContent.visibility = View.GONE
        binding.imageviewNoContent.visibility = View.GONE
    }

    private fun createFilters(): ArrayList<RecordingsFilter> {
        // Fixed order PLAYABLE, RECORDED, PLANNED, with PLAYABLE preselected; firstLoad may later
        // check another filter.
        return arrayListOf(
            RecordingsFilter(RecordingStatus.PLAYABLE).apply { isSelected = true },
            RecordingsFilter(RecordingStatus.RECORDED),
            RecordingsFilter(RecordingStatus.PLANNED)
        )
    }

    private fun loadData() {
        viewModel.loadRecordings()
        viewModel.loadAppRatingVisibility()
    }

    // Adapter / Listener callbacks
    fun onRecordingSelected(recording: Recording?) {
        // A null recording, or one without an id, does nothing. When program visibility exists and
        // forbids the stream, the parental unlock dialog is shown instead of opening the
        // recording.
        recording.notNull { selectedRecording ->
            val airing = selectedRecording.airing

            if (airing != null) {
                val program = airing.program

                if (program != null) {
                    val programMetaVisibility = program.programMetaVisibility

                    if (programMetaVisibility != null && !programMetaVisibility.shouldShowStream) {
                        showParentalUnlockDialog()
                        return@notNull
                    }
                }
            }

            selectedRecording.id.notNull {
                viewModel.recordingClicked(it)
                trackAction(TrackAction.OpenItem(), recording)
            }
        }
    }

    private fun showRecordingOptions(recording: Recording?) {
        // A recording without an id gets no options sheet. It falls back to onRecordingSelected,
        // which can still show the parental dialog but cannot open anything.
        recording.notNull { recording ->
            recording.id?.let {
                val genericRecordingOptionsDialogFragment =
                    GenericRecordingOptionsDialogFragment.newInstance(
                        recording,
                        recording.airing?.program?.title,
                        getRecordingOptionsForRecording(it)
                    )
                genericRecordingOptionsDialogFragment.setGenericBottomSheetClickListener(this)
                genericRecordingOptionsDialogFragment.show(
                    childFragmentManager,
                    genericRecordingOptionsDialogFragment.tag
                )
            } ?: onRecordingSelected(recording)
        }
    }

    override fun onOptionClick(recording: Recording, option: RecordingOptions) {
        // Options without a confirmation are tracked immediately. Confirmed options are tracked
        // only in the confirm callback, and a cancel tracks the confirmation's cancel action
        // instead.
        if (option.confirmation == null)
            trackAction(option.action, recording)

        when (option) {
            is RecordingOptions.Info -> {
                onRecordingSelected(recording)
            }
            is RecordingOptions.RecordSeries -> {
                viewModel.scheduleSeriesRecording(recording)
            }
            is RecordingOptions.StopRecording,
            is RecordingOptions.StopRecordingEpisode,
            is RecordingOptions.CancelRecording,
            is RecordingOptions.CancelRecordingEpisode -> {
                viewModel.unscheduleRecording(recording)
            }
            is RecordingOptions.StopRecordingSeries -> {
                // The series is unscheduled unconditionally. The dialog only decides whether the
                // recording already in progress is also unscheduled.
                viewModel.unscheduleSeriesRecording(recording)

                // Only asked when the recording has already started. Confirming unschedules the
                // recording passed in.
                if (recording.isRecordingStarted) {
                    context.notNull { ctx ->
                        ConfirmRemoveCurrentRecordingDialog().show(ctx) { discardCurrentRecordings ->
                            if (discardCurrentRecordings) {
                                viewModel.unscheduleRecording(recording)
                            }
                        }
                    }
                }
            }
            is RecordingOptions.DeleteRecording,
            is RecordingOptions.DeleteEpisode -> {
                // Both delete branches do nothing when the context is gone or the option has no
                // confirmation.
                context.notNull { ctx ->
                    option.confirmation?.let { confirmation ->
                        val container =
                            requireActivity().findViewById<ViewGroup>(R.id.bottom_navigation_root)
                        confirmation.showConfirmationToast(
                            ctx, container,
                            {
                                trackAction(option.action, recording)
                                viewModel.deleteRecording(recording)
                            },
                            {
                                trackAction(confirmation.cancelAction, recording)
                            },
                            true
                        )
                    }
                }
            }
            is RecordingOptions.DeleteAllRecordings -> {
                context.notNull { ctx ->
                    option.confirmation?.let { confirmation ->
                        val container =
                            requireActivity().findViewById<ViewGroup>(R.id.bottom_navigation_root)
                        confirmation.showConfirmationToast(
                            ctx, container,
                            {
                                trackAction(option.action, recording)
                                viewModel.deleteAllRecordings(recording)
                            },
                            {
                                trackAction(confirmation.cancelAction, recording)
                            },
                            true
                        )
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Closing the sheet needs no cleanup here.
     */
    override fun onBottomSheetClosed() {
        // No-op
    }

    override fun onMyVideosRecordingClick(recording: Recording) {
        onRecordingSelected(recording)
    }

    /**
     * A long press and the more-options button open the same options sheet.
     */
    override fun onMyVideosRecordingLongPress(recording: Recording) {
        showRecordingOptions(recording)
    }

    override fun onMyVideosRecordingMoreOptionsClick(recording: Recording) {
        showRecordingOptions(recording)
    }

    override fun onAppRatingResult(appRatingResult: AppRatingResult) {
        // The view model handles the rating result, which may change appRatingVisible and so
        // remove the banner through its observer.
        viewModel.onAppRatingResult(appRatingResult)
    }

    override fun onOpenStoreRequested() {
        // Opening the store needs an attached context; when detached, the request is dropped.
        context.notNull { PlayStoreUtils.openPlayStore(it) }
    }

    /**
     * Returns false until the first onResume has run, which is how that first resume skips screen
     * tracking.
     */
    override fun hasTrackingEnabled(): Boolean {
        return hasFirstOnResumeBeenCalled
    }

    companion object {
        @JvmStatic
        fun newInstance(): MyVideosRecordingsViewPagerFragment {
            return MyVideosRecordingsViewPagerFragment()
        }
    }
}
