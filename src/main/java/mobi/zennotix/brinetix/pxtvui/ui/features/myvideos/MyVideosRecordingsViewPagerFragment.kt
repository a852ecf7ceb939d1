/*
 * Shows the user's recordings in a grid with a radio group that filters them into playable,
 * recorded and planned, each filter showing how many items it matches. onResume and the error
 * retry button call loadData, which asks the view model to load. Results come back through
 * LiveData observers registered in onActivityCreated. The recordings observer recounts the
 * filters, chooses or keeps a filter, fills the adapter and hides the progress animation. Radio
 * changes refilter the cached list. Long-press and more-options open a bottom sheet whose option
 * clicks return to onOptionClick, which passes them to the view model, asking for confirmation
 * first on deletes.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.AppRatingResult
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions
import mobi.zennotix.brinetix.pxtvui.enums.RecordingStatus
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.filter.RecordingsFilter
import mobi.zennotix.brinetix.pxtvui.models.recording.BaseOverviewRecording
import mobi.zennotix.brinetix.pxtvui.ui.base.fragment.BaseFragmentViewModelFragment
import mobi.zennotix.brinetix.pxtvui.ui.common.dialogs.ConfirmRemoveCurrentRecordingDialog
import mobi.zennotix.brinetix.pxtvui.ui.common.views.RecordingsFilterRadioButton
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.GenericBottomSheetClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.GenericRecordDialogFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.MyVideosRecordingAdapterClickListener
import mobi.zennotix.brinetix.pxtvui.ui.views.apprating.AppRatingView
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils
import mobi.zennotix.brinetix.pxtvui.utils.device.DeviceUtils
import mobi.zennotix.brinetix.pxtvui.utils.playstore.PlayStoreUtils
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

/**
 * Acts as the listener for adapter clicks, the options bottom sheet, the app rating row and the
 * filter radio group; onCreateView and showRecordingOptions register this instance for each role.
 */
class MyVideosRecordingsViewPagerFragment : BaseFragmentViewModelFragment<MyVideosViewModel>(), MyVideosRecordingAdapterClickListener, GenericBottomSheetClickListener<BaseOverviewRecording>, AppRatingView.Listener, RadioGroup.OnCheckedChangeListener {

    override val viewModelClass = MyVideosViewModel::class.java

    /**
     * Used by showEmptyScreen both when the selected filter matches nothing and when every filter
     * count is zero on first load.
     */
    private val emptyDescriptionResId = R.string.my_videos_recordings_empty_message

    override val analyticsTrackState: TrackState?
        get() = null

    override fun hasTrackingEnabled() = false

    /**
     * These lateinit views are assigned only in onCreateView; any observer or callback that
     * touches them earlier would throw, so observers are attached in onActivityCreated.
     */
    private lateinit var root: ConstraintLayout
    private lateinit var recyclerViewRecordings: RecyclerView
    private lateinit var adapter: MyVideosRecordingsRecyclerViewAdapter
    private lateinit var progressBar: LottieAnimationView
    private lateinit var filterRadioGroup: RecordingStatusRadioGroup
    /**
     * Last full list from the view model. It stays null until the first emission, and while it is
     * null filterAndDisplayRecordings sets the adapter items to null and shows the empty screen.
     */
    var recordings: List<BaseOverviewRecording>? = null
    /**
     * Built once when the fragment is constructed and changed in place (counts, isSelected), so it
     * outlives view recreation and is the same list instance the radio group receives.
     */
    private val recordingFilters: List<RecordingsFilter> = createFilters()

    /**
     * Lives on the fragment, not the view, so after the view is recreated the first emission keeps
     * the filter marked isSelected instead of choosing one again.
     */
    private var firstLoad = true

    /**
     * Example: counts playable 0, recorded 3, planned 1 on first load leave recorded checked and
     * shown. On later emissions, the filter marked isSelected is reapplied to the new list.
     */
    private val getRecordingsObserver = Observer<List<BaseOverviewRecording>> { recordingItems ->
        recordings = recordingItems
        addNumberOfItemsToFilters(recordingFilters, recordings)

        // Assigned only once, so the group keeps the same filter objects whose counts are updated
        // in place on each emission.
        if (filterRadioGroup.recordingFilters == null) {
            filterRadioGroup.recordingFilters = recordingFilters
        }

        if (firstLoad) {
            firstLoad = false
            // On first load, check the first filter that has items, in PLAYABLE, RECORDED, PLANNED
            // order. If every count is zero, the empty screen is shown.
            val firstFilterWithItems = filterRadioGroup.recordingFilters?.firstOrNull { filter -> filter.numberOfItems > 0 }
            if (firstFilterWithItems != null) {
                filterRadioGroup.setChecked(firstFilterWithItems)
                filterAndDisplayRecordings(firstFilterWithItems.recordingStatus)
            } else {
                showEmptyScreen()
            }
        } else {
            // Every filter with isSelected true is applied in list order, so if several were
            // selected the last one would decide the adapter items.
            filterRadioGroup.recordingFilters?.forEach { filter ->
                if (filter.isSelected) {
                    filterAndDisplayRecordings(filter.recordingStatus)
                }
            }
        }

        // Hidden after every emission, including an empty list.
        progressBar.visibility = View.GONE
    }

    /**
     * A null list leaves the previous counts untouched. The three counts are independent, so one
     * recording with several flags set is counted in each matching filter.
     */
    private fun addNumberOfItemsToFilters(recordingFilters: List<RecordingsFilter>, recordings: List<BaseOverviewRecording>?) {
        recordings.notNull { recordingItems ->
            for (recordingFilter in recordingFilters) {
                when (recordingFilter.recordingStatus) {
                    RecordingStatus.PLAYABLE -> {
                        recordingFilter.numberOfItems = recordingItems.count { recording -> recording.isCanWatch }
                    }
                    RecordingStatus.RECORDED -> {
                        recordingFilter.numberOfItems = recordingItems.count { recording -> recording.isRecorded }
                    }
                    RecordingStatus.PLANNED -> {
                        recordingFilter.numberOfItems = recordingItems.count { recording -> recording.isRecordingPlanned }
                    }
                }
            }
        }
    }

    /**
     * List order decides which filter the first load checks when several have items; playable
     * starts selected.
     */
    private fun createFilters(): List<RecordingsFilter> {
        val playableFilter = RecordingsFilter(RecordingStatus.PLAYABLE)
        playableFilter.isSelected = true
        val recordedFilter = RecordingsFilter(RecordingStatus.RECORDED)
        val plannedFilter = RecordingsFilter(RecordingStatus.PLANNED)
        return arrayListOf(playableFilter, recordedFilter, plannedFilter)
    }

    /**
     * The nullable value is passed through BooleanUtils.isTrue before it reaches the adapter's
     * rating setting.
     */
    private val isAppRatingVisibleObserver = Observer<Boolean> { shouldShowComponent ->
        adapter.setShouldShowRatingComponent(BooleanUtils.isTrue(shouldShowComponent))
    }

    /**
     * Replaces the adapter items with the cached list filtered by the flag matching the status. A
     * null or empty result shows the empty screen, anything else hides it. Called from the
     * recordings observer and from radio changes.
     */
    internal fun filterAndDisplayRecordings(filterStatus: RecordingStatus) {
        when (filterStatus) {
            RecordingStatus.PLANNED -> {
                adapter.items = recordings?.filter { it.isRecordingPlanned }
            }

            RecordingStatus.RECORDED -> {
                adapter.items = recordings?.filter { it.isRecorded }
            }

            RecordingStatus.PLAYABLE -> {
                adapter.items = recordings?.filter { it.isCanWatch }
            }
        }
        if (adapter.items.isNullOrEmpty()) {
            showEmptyScreen()
        } else {
            hideEmptyScreen()
        }
    }

    /**
     * Returns null when the options map has not been loaded or has no entry for this id; that null
     * is handed unchanged to the bottom sheet.
     */
    private fun getRecordingOptionsForRecording(recordingId: String): Array<RecordingOptions>? {
        return viewModel.recordingOptionsPerRecording.value?.get(recordingId)?.toTypedArray()
    }

    private fun hideEmptyScreen() {
        informationView.notNull { informationView ->
            informationView.visibility = View.GONE
        }
    }
    /**
     * Observers are bound to viewLifecycleOwner here, after onCreateView, so the lateinit views
     * and adapter already exist when they fire.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.recordings.observe(viewLifecycleOwner, getRecordingsObserver)
        viewModel.recordingsFullScreenError.observe(viewLifecycleOwner, fullScreenErrorObserver)
        viewModel.appRatingVisible.observe(viewLifecycleOwner, isAppRatingVisibleObserver)
    }

    override fun onAppRatingResult(appRatingResult: AppRatingResult) {
        viewModel.onAppRatingResult(appRatingResult)
    }

    override fun onBottomSheetClosed() {
    }

    /**
     * Both loads report back only through the LiveData observers, not through return values.
     */
    private fun loadData() {
        viewModel.loadRecordings()
        viewModel.loadAppRatingVisibility()
    }

    /**
     * Only a RecordingStatusRadioGroup is handled, and a checked button without a recordingsFilter
     * is ignored.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup?, checkedId: Int) {
        if (radioGroup is RecordingStatusRadioGroup) {
            val checkedRadioButton = radioGroup.findViewById<RecordingsFilterRadioButton>(checkedId)
            checkedRadioButton?.recordingsFilter.notNull { recordingsFilter ->
                filterAndDisplayRecordings(recordingsFilter.recordingStatus)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_my_videos_recordings, container, false)
        root = rootView.findViewById(R.id.recordings_fragment_root_constraintlayout) as ConstraintLayout
        recyclerViewRecordings = rootView.findViewById(R.id.recyclerview_recordings) as RecyclerView
        progressBar = rootView.findViewById(R.id.progress_bar) as LottieAnimationView
        filterRadioGroup = rootView.findViewById(R.id.radio_group) as RecordingStatusRadioGroup
        filterRadioGroup.setOnCheckedChangeListener(this)
        filterRadioGroup.addSkeletons()
        // The column count comes from resources. On tablets, items of view type 0 span two
        // columns; elsewhere every item takes one.
        val layoutManager = GridLayoutManager(rootView.context, resources.getInteger(R.integer.recordings_span_count), RecyclerView.VERTICAL, false)
        if (DeviceUtils.isTablet(rootView.context)) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Items of view type 0 take two spans, all others one
                    return if (adapter.getItemViewType(position) == 0) 2 else 1
                }
            }
        }
        recyclerViewRecordings.layoutManager = layoutManager

        // The divider decoration is added only if the drawable resolves.
        ContextCompat.getDrawable(rootView.context, R.drawable.divider_my_videos).notNull { drawable ->
            val itemDecoration = MyVideosRecordingItemDecoration(rootView.context, DividerItemDecoration.VERTICAL)
            itemDecoration.setDrawable(drawable)
            recyclerViewRecordings.addItemDecoration(itemDecoration)
        }
        // The span lookup reads the adapter lazily at layout time, so creating it after the layout
        // manager is set up still works.
        adapter = MyVideosRecordingsRecyclerViewAdapter(this)
        adapter.appRatingViewListener = this
        recyclerViewRecordings.adapter = adapter
        return rootView
    }

    /**
     * Detaches the same observer instances attached in onActivityCreated, so a recreated view does
     * not get duplicate registrations.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.recordings.removeObserver(getRecordingsObserver)
        viewModel.recordingsFullScreenError.removeObserver(fullScreenErrorObserver)
        viewModel.appRatingVisible.removeObserver(isAppRatingVisibleObserver)
    }

    /**
     * Only an explicit false from shouldShowStream opens the parental unlock dialog. Null metadata
     * or a null result opens the recording, and a recording without an id does nothing.
     */
    private fun onRecordingSelected(recording: BaseOverviewRecording) {
        recording.notNull { recording ->
            if (recording.programMetaVisibility?.shouldShowStream() == false) {
                showParentalUnlockDialog()
            } else {
                recording.id.notNull { id -> viewModel.recordingClicked(id) }
            }
        }
    }

    override fun onMyVideosRecordingClick(recording: BaseOverviewRecording) {
        onRecordingSelected(recording)
    }

    override fun onMyVideosRecordingLongPress(recording: BaseOverviewRecording) {
        showRecordingOptions(recording)
    }

    override fun onMyVideosRecordingMoreOptionsClick(recording: BaseOverviewRecording) {
        showRecordingOptions(recording)
    }

    override fun onOpenStoreRequested() {
        context.notNull { context -> PlayStoreUtils.openPlayStore(context) }
    }

    /**
     * Options with no confirmation are tracked at once. Confirmed ones are tracked only in the
     * toast callbacks, with the option's action on confirm or the confirmation's cancel action on
     * cancel.
     */
    override fun onOptionClick(recording: BaseOverviewRecording, option: RecordingOptions) {
        if (option.confirmation == null) {
            trackRecordAction(recording, option.action)
        }

        when (option) {
            is RecordingOptions.Info -> onRecordingSelected(recording)
            is RecordingOptions.RecordSeries -> viewModel.scheduleSeriesRecording(recording)
            is RecordingOptions.StopRecording, is RecordingOptions.StopRecordingEpisode, is RecordingOptions.CancelRecording, is RecordingOptions.CancelRecordingEpisode -> viewModel.unscheduleRecording(recording)
            is RecordingOptions.StopRecordingSeries -> {
                // The series is unscheduled before the dialog appears; the dialog decides only the
                // extra step for the currently running recording.
                viewModel.unscheduleSeriesRecording(recording)
                context.notNull { context ->
                    ConfirmRemoveCurrentRecordingDialog().show(context, object : ConfirmRemoveCurrentRecordingDialog.ConfirmRemoveCurrentRecordingCallback {
                        override fun onRemoveCurrentRecordingSelected(removeActiveRecording: Boolean) {
                            if (removeActiveRecording && recording.isRecordingNow) {
                                // Only the recording passed in is unscheduled, if it is
                                // recording now.
                                viewModel.unscheduleRecording(recording)
                            }
                        }
                    })
                }
            }

            is RecordingOptions.DeleteRecording, is RecordingOptions.DeleteEpisode -> {
                // Deletion happens only inside the confirm callback. If the context or the
                // confirmation is null, nothing is deleted and nothing is tracked.
                context.notNull { context ->
                    option.confirmation.notNull { confirmation ->
                        confirmation.showConfirmationToast(context, root,
                                onConfirmationSelected = {
                                    trackRecordAction(recording, option.action)
                                    viewModel.deleteRecording(recording)
                                }, onCancelSelected = {
                            trackRecordAction(recording, confirmation.cancelAction)
                        })
                    }
                }
            }

            is RecordingOptions.DeleteAllRecordings -> {
                // Same confirmation flow as a single delete, with the chosen recording passed to
                // the view model for the delete-all call.
                context.notNull { context ->
                    option.confirmation.notNull { confirmation ->
                        confirmation.showConfirmationToast(context, root, {
                            trackRecordAction(recording, option.action)
                            viewModel.deleteAllRecordings(recording)
                        }, {
                            trackRecordAction(recording, confirmation.cancelAction)
                        })
                    }
                }
            }
        }
    }

    internal fun trackRecordAction(recording: BaseOverviewRecording, action: TrackAction) {
    }

    /**
     * Account configuration errors go to the base class handling. Any other error hides the
     * full-screen error and reloads both data sets.
     */
    override fun onPrimaryActionButtonClicked() {
        if (informationView?.lastErrorType == ErrorType.ACCOUNT_CONFIGURATION) {
            super.onPrimaryActionButtonClicked()
        } else {
            hideFullscreenError()
            loadData()
        }
    }

    /**
     * Reloads on every resume. Since firstLoad is already false after the first emission, a
     * refresh keeps the user's current filter.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * Both button texts are cleared, so the empty state offers no action.
     */
    private fun showEmptyScreen() {
        informationView.notNull { informationView ->
            informationView.setDescription(emptyDescriptionResId)
            informationView.setIcon(R.drawable.ic_recording_no_recordings)
            informationView.setPrimaryButtonText(null)
            informationView.setSecondaryButtonText(null)
            informationView.visibility = View.VISIBLE
        }
    }

    /**
     * Recordings with an id open the options bottom sheet, shown in childFragmentManager with this
     * fragment as its click listener.
     */
    private fun showRecordingOptions(recording: BaseOverviewRecording) {
        recording.notNull { recording ->
            val recordingId = recording.id
            if (recordingId == null) {
                // Options are looked up by id, so without one the recording is just opened
                onRecordingSelected(recording)
            } else {
                val recordingOptionsFragment = GenericRecordDialogFragment.newInstance(
                        recording,
                        recording.programTitle,
                        getRecordingOptionsForRecording(recordingId)
                )
                recordingOptionsFragment.setGenericBottomSheetClickListener(this)
                recordingOptionsFragment.show(childFragmentManager, recordingOptionsFragment.tag)
            }
        }
    }

    private fun trackMyViewPagerFragmentScreen() {
    }

    /**
     * Runs each time the pager changes this page's visibility.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        trackMyViewPagerFragmentScreen()
    }

    /**
     * Takes no arguments; the fragment gets all its data from the view model.
     */
    companion object {
        @JvmStatic
        fun newInstance(): MyVideosRecordingsViewPagerFragment {
            return MyVideosRecordingsViewPagerFragment()
        }
    }

}
