/*
 * Base for one recordings page inside a view pager. It shows the recordings in a grid, reloads
 * them through the subclass on every resume, and turns item taps and bottom-sheet option picks
 * into view-model calls, confirmation dialogs or navigation. Subclasses supply the recordings
 * type, the tracking state, the empty-screen texts, the options for each recording and the loading
 * itself. The views, the adapter and the navigation observer are all set up in onCreateView, so
 * every other handler assumes that has already run. Screen views and each recording action are
 * sent to tracking with this page's recording state as category layer 3.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.recordings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.recording.BaseOverviewRecording
import mobi.zennotix.brinetix.pxtvui.ui.base.fragment.BaseActivityViewModelFragment
import mobi.zennotix.brinetix.pxtvui.ui.common.dialogs.ConfirmRemoveCurrentRecordingDialog
import mobi.zennotix.brinetix.pxtvui.ui.features.series.SeriesDetailsActivity
import mobi.zennotix.brinetix.pxtvui.utils.device.DeviceUtils
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.PushNotificationTarget
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.RecordingState
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory
import mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.recordings.MyVideosRecordingItemDecoration
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

/**
 * Acts as the adapter's click listener and as the options bottom sheet's listener, so taps on
 * items and on options both come back into this class.
 */
abstract class BaseMyRecordingsViewPagerFragment : BaseActivityViewModelFragment<MyRecordingsViewModel>(),
    RecordingAdapterClickListener, RecordingOptionsBottomSheetClickListener<BaseOverviewRecording> {

    /**
     * Assigned in onCreateView only after the layout manager exists; the tablet span lookup reads
     * it lazily at layout time, when it is already set.
     */
    protected lateinit var adapter: RecordingsRecyclerViewAdapter

    internal lateinit var recyclerViewRecordings: RecyclerView

    internal lateinit var root: ConstraintLayout

    protected lateinit var progressBar: LottieAnimationView

    override val viewModelClass: Class<MyRecordingsViewModel>
        get() = MyRecordingsViewModel::class.java

    override val pushNotificationTarget: PushNotificationTarget
        get() = PushNotificationTarget.RECORDINGS

    protected abstract fun getRecordingsType(): RecordingsType

    protected abstract fun getTrackingRecordingState(): RecordingState

    protected abstract fun getEmptyTitleResId(): Int

    protected abstract fun getEmptyDescriptionResId(): Int

    /**
     * May return null; the result goes unchanged into the options dialog.
     */
    protected abstract fun getRecordingOptionsForRecording(recordingId: String): Array<RecordingOptions>?

    protected abstract fun loadData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_recordings, container, false)

        this.root = view.findViewById(R.id.recordings_fragment_root_constraintlayout)
        this.recyclerViewRecordings = view.findViewById(R.id.recyclerview_recordings)
        this.progressBar = view.findViewById(R.id.progress_bar)

        // The column count comes from a resource integer, so it can differ between device
        // configurations.
        val layoutManager = GridLayoutManager(view.context, resources.getInteger(R.integer.recordings_span_count), GridLayoutManager.VERTICAL, false)

        // On phones no lookup is set, so every item takes one span.
        if (DeviceUtils.isTablet(view.context)) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // On tablets an item of view type 0 takes two spans and every other type takes
                // one; with a two-column grid a type-0 row fills the full width while other items
                // sit in pairs.
                override fun getSpanSize(position: Int): Int {
                    // view type 0 spans the full width on tablets
                    return when (adapter.getItemViewType(position)) {
                        0 -> 2
                        else -> 1
                    }
                }
            }
        }

        recyclerViewRecordings.layoutManager = layoutManager

        // The divider decoration is added only when the drawable resolves; if it is null the list
        // has no dividers.
        ContextCompat.getDrawable(view.context, R.drawable.legacy_divider_recorded_items).notNull {
            val itemDecorator = MyVideosRecordingItemDecoration(view.context, DividerItemDecoration.VERTICAL)
            itemDecorator.setDrawable(it)
            recyclerViewRecordings.addItemDecoration(itemDecorator)
        }

        // The recordings type from the subclass is fixed for the adapter's lifetime.
        adapter = RecordingsRecyclerViewAdapter(getRecordingsType())
        adapter.recordingClickListener = this

        recyclerViewRecordings.adapter = adapter

        // Registered once per view creation, so a navigation request is only acted on while this
        // fragment has a view.
        attachObserverToLiveData(this, viewModel.requestNavigateToSeriesDetail, navigateToSeriesDetailObserver)

        return view
    }

    /**
     * The pager may call this with true or false; tracking is sent only when the fragment is
     * visible, and again on each later call while it stays visible.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        trackMyViewPagerFragmentScreen()
    }

    override fun onResume() {
        super.onResume()
        // Data is reloaded on every resume, not once per view, so the list reflects changes made
        // on other screens.
        loadData()
    }

    override fun onPrimaryActionButtonClicked() {
        // An account configuration error is left to the base class's handling; any other error
        // hides the fullscreen error and retries the load.
        if (informationView?.lastErrorType == ErrorType.ACCOUNT_CONFIGURATION) {
            super.onPrimaryActionButtonClicked()
        } else {
            hideFullscreenError()
            loadData()
        }
    }

    /**
     * The empty state reuses the information view with both button texts set to null and a generic
     * error icon.
     */
    protected fun showEmptyScreen() {
        informationView.notNull {
            it.setTitle(getEmptyTitleResId())
            it.setDescription(getEmptyDescriptionResId())
            it.setIcon(R.drawable.image_error_generic)
            it.setPrimaryButtonText(null)
            it.setSecondaryButtonText(null)
            it.visibility = View.VISIBLE
        }
    }

    private val navigateToSeriesDetailObserver = Observer<MyRecordingsViewModel.RecordingsNavigationParams> { param ->
        param.notNull {
            // Only the page whose tracking state matches the request's state reacts, so the other
            // pages do not also open series details for the same request.
            if (it.recordingState == getTrackingRecordingState()) {
                startActivity(
                    SeriesDetailsActivity.IntentBuilder.getBuilder()
                        .withRecordingId(it.id)
                        .withGoToPlannedRecordings(this@BaseMyRecordingsViewPagerFragment is PlannedViewPagerFragment)
                        .build(context)
                )
            }
        }
    }

    private fun trackMyViewPagerFragmentScreen() {
        // Guards against tracking a screen the user cannot see.
        if (userVisibleHint) {
            AdobeTrackingHelper.track(
                TrackingData.startScreenWithDefaults(TrackState.RECORDINGS_OVERVIEW)
                    .setPreviousScreen(AdobeTrackingHelper.getPreviousScreen())
                    .setScreenCategoryLayer3(getTrackingRecordingState())
                    .setCampaignId(campaignProperties, pushNotificationTarget)
                    .build()
            )
        }
    }

    override fun onRecordingClick(recording: BaseOverviewRecording?) {
        // A null recording is ignored.
        recording.notNull { onRecordingSelected(it) }
    }

    override fun onRecordingMoreOptionsClick(recording: BaseOverviewRecording?, position: Int) {
        recording.notNull {
            // The "see more" tap is tracked before the options sheet opens.
            trackRecordAction(recording = it, action = TrackAction.SeeMore())
            val recordingId = recording?.id
            // Without an id no option list can be built, so the tap falls back to the same
            // handling as a plain item tap.
            if (recordingId != null) {
                GenericBaseRecordingOptionsDialogFragment.newInstance(it, it.programTitle, getRecordingOptionsForRecording(recordingId))
                    .also {
                        it.setGenericBottomSheetClickListener(this)
                        // The sheet is shown in the child fragment manager and reports choices
                        // back through onOptionClick on this fragment.
                        it.show(childFragmentManager, it.tag)
                    }
            } else {
                onRecordingSelected(it)
            }
        }
    }

    override fun onBottomSheetClosed() {
    }

    override fun onOptionClick(recording: BaseOverviewRecording, option: RecordingOptions) {
        // track the record action for non-confirmation based options
        if (option.confirmation == null) {
            // Options that need confirmation are tracked later, in their confirm or cancel
            // callbacks, so each pick is tracked exactly once.
            trackRecordAction(recording, option.action)
        }

        if (option is RecordingOptions.Info) {
            onRecordingSelected(recording)
        } else if (option is RecordingOptions.RecordSeries) {
            viewModel.scheduleSeriesRecording(recording)
        } else if (option is RecordingOptions.StopRecording || option is RecordingOptions.StopRecordingEpisode || option is RecordingOptions.CancelRecording || option is RecordingOptions.CancelRecordingEpisode) {
            viewModel.unscheduleRecording(recording)
        } else if (option is RecordingOptions.StopRecordingSeries) {
            // The series is unscheduled straight away; only the episode that is recording now
            // needs an extra confirmation.
            viewModel.unscheduleSeriesRecording(recording)

            // If the episode to stop ongoing and record complete series is the currently recording one,
            // user needs to be asked to confirm stopping the current recording
            if (recording.isRecordingNow) {
                context.notNull {
                    val dialog = ConfirmRemoveCurrentRecordingDialog()
                    dialog.show(it) { result ->
                        if (result) {
                            // Confirming stops the tapped recording that is recording now.
                            // Declining leaves it running.
                            viewModel.unscheduleRecording(recording)
                        }
                    }
                }
            }
        } else if (option is RecordingOptions.DeleteRecording || option is RecordingOptions.DeleteEpisode) {
            // If a delete option carries no confirmation, nothing is deleted and nothing is
            // tracked.
            context.notNull {
                option.confirmation?.let { confirmation ->
                    confirmation.showConfirmationToast(
                        it,
                        root,
                        { ->
                            trackRecordAction(recording, option.action)
                            // Runs only in the confirm callback; the cancel callback tracks the
                            // confirmation's cancel action instead.
                            viewModel.deleteRecording(recording)
                        },
                        { ->
                            trackRecordAction(recording, confirmation.cancelAction)
                        })
                }
            }
        } else if (option is RecordingOptions.DeleteAllRecordings) {
            context.notNull {
                option.confirmation?.let { confirmation ->
                    confirmation.showConfirmationToast(
                        it,
                        root,
                        { ->
                            trackRecordAction(recording, option.action)
                            // Same confirm and cancel flow as single delete, but passes the
                            // recording to deleteAllRecordings.
                            viewModel.deleteAllRecordings(recording)
                        },
                        { ->
                            trackRecordAction(recording, confirmation.cancelAction)
                        })
                }
            }
        }
    }

    /**
     * Every action event is tagged with the recordings overview screen, this page's recording
     * state and the recording's channel and programme title.
     */
    internal fun trackRecordAction(recording: BaseOverviewRecording, action: TrackAction) {
        AdobeTrackingHelper.track(
            TrackingData.startActionWithDefaults(action)
                .setScreenName(ScreenName.RECORDINGS_OVERVIEW)
                .setScreenCategoryLayer2(ScreenCategory.RECORDINGS_OVERVIEW)
                .setScreenCategoryLayer3(getTrackingRecordingState())
                .setProgramChannel(recording.channelName)
                .setProgramName(recording.programTitle)
                .build()
        )
    }

    private fun onRecordingSelected(recording: BaseOverviewRecording) {
        recording.notNull {
            val programMetaVisibility = recording.programMetaVisibility
            // A recording with no visibility info is treated as allowed; otherwise its
            // shouldShowStream flag decides between opening it and asking for a parental unlock.
            if (programMetaVisibility == null || programMetaVisibility.shouldShowStream) {
                viewModel.recordingClicked(recording.id)
            } else {
                showParentalUnlockDialog()
            }
        }
    }
}
