/*
 * Shows one series and its recordings, loading them by the recording id passed in the intent and
 * rendering whatever the view model publishes through LiveData. On phones the series header and
 * record button live inside the adapter's header row; on tablets they are separate views, so most
 * display methods branch on device type. Taps on recordings, the series record button and option
 * sheets are turned into view model calls, and each is reported through trackAction. An optional
 * intent flag asks for a scroll to the first planned recording, coordinated between the adapter's
 * data observer and the planned-index observer because either may arrive first.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.series

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions.CancelRecordingEpisode
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions.DeleteEpisode
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions.DeleteRecording
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions.StopRecordingEpisode
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions.StopRecordingSeries
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording
import mobi.zennotix.brinetix.pxtvui.models.series.Series
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity
import mobi.zennotix.brinetix.pxtvui.ui.common.dialogs.ConfirmRemoveCurrentRecordingDialog
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener
import mobi.zennotix.brinetix.pxtvui.ui.common.views.ImageTextButton
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.GenericRecordingOptionsDialogFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.RecordingOptionsBottomSheetClickListener
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView
import mobi.zennotix.brinetix.pxtvui.utils.device.DeviceUtils
import mobi.zennotix.brinetix.pxtvui.utils.recyclerview.RecyclerViewUtils
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.RecordingState
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction.ManageRecordings
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction.PlayProgram
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction.SeeMore
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction.SeeMoreOption
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction.ViewMoreInfo
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils
import mobi.zennotix.brinetix.pxtvui.utils.views.TextViewUtils
import mobi.zennotix.brinetix.pxtvui.utils.views.ViewUtils

class SeriesDetailsActivity : BaseViewModelActivity<SeriesDetailsViewModel>(), SeriesDetailsRecordingAdapterClickListener, RecordingOptionsBottomSheetClickListener<Recording> {
    private lateinit var rootView: ConstraintLayout
    private lateinit var recyclerViewRecordings: RecyclerView
    /**
     * Title, genre and logo views are only looked up on tablets and stay null on phones, where the
     * adapter header shows this data.
     */
    private var textViewTitle: TextView? = null
    private var textViewGenre: TextView? = null
    private var imageViewLogo: ImageView? = null
    /**
     * Taken from the intent and cleared once the scroll to planned recordings has happened, so it
     * runs at most once per intent.
     */
    private var shouldGoToPlannedRecordings = false
    /**
     * Set when the adapter reports new data before a planned index is known; the index observer
     * then does the scroll when the index arrives.
     */
    private var postponedScrollToPlannedRecordings = false
    lateinit var recordingsAdapter: SeriesDetailsRecordingsAdapter
    /**
     * Only assigned on tablets; on phones the record button is drawn by the adapter, so every use
     * of this field is null-safe.
     */
    var buttonRecord: ImageTextButton? = null
    private lateinit var imageViewThumbnail: ImageView
    private lateinit var groupContent: Group
    private lateinit var groupLoading: Group
    /**
     * Set just before an options sheet opens from a recording's more button, and read and reset by
     * the next trackAction call, which then wraps the action in SeeMoreOption.
     */
    private var isSeeMoreBottomSheet = false

    override fun create(savedInstanceState: Bundle?) {
        super.create(savedInstanceState)
        setContentView(R.layout.activity_series_details)

        rootView = findViewById(R.id.series_details_root_constraintlayout)
        imageViewThumbnail = findViewById(R.id.imageview_thumbnail)

        if (DeviceUtils.isTablet(this)) {
            textViewTitle = findViewById(R.id.textview_title)
            textViewGenre = findViewById(R.id.textview_genre)
            imageViewLogo = findViewById(R.id.imageview_logo)
            buttonRecord = findViewById(R.id.button_record)
        }

        recyclerViewRecordings = findViewById(R.id.recyclerview_recordings)
        // Disabling change animations keeps rows from flickering when they are rebound in place.
        RecyclerViewUtils.disableChangeAnimation(recyclerViewRecordings)
        groupContent = findViewById(R.id.group_content)
        groupLoading = findViewById(R.id.group_loading)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener { finish() }

        recyclerViewRecordings.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // On phones the adapter adds a header row for series details, and its record button shares
        // the listener used by the tablet button.
        recordingsAdapter = SeriesDetailsRecordingsAdapter(this).also {
            it.hasHeader = DeviceUtils.isPhone(this)
            it.recordButtonClickListener = this.seriesRecordingButtonClickListener
        }
        recyclerViewRecordings.adapter = recordingsAdapter
        // Parsing the intent starts the load. The observers registered below still get the latest
        // values, because LiveData delivers the current value once the activity is started.
        parseIntent(intent)

        // onChanged fires when the adapter signals a full data set change. This is where a pending
        // scroll to planned recordings is first attempted.
        recordingsAdapter.registerAdapterDataObserver(recordingsAdapterObserver)
        viewModel.series.observe(this, seriesObserver)
        viewModel.seriesRecordingOptions.observe(this, seriesRecordingActionsObserver)
        viewModel.indexOfFirstPlannedRecording.observe(this, indexOfFirstPlannedRecordingObserver)
        viewModel.recordings.observe(this, recordingsObserver)
        viewModel.optionsPerRecording.observe(this, recordingActionsPerRecordingObserver)
        viewModel.loading.observe(this, loadingStateObserver)

        buttonRecord?.setOnClickListener(seriesRecordingButtonClickListener)
    }

    override val viewModelClass: Class<SeriesDetailsViewModel> = SeriesDetailsViewModel::class.java

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent is needed because scrollToPlannedRecordings removes the extra from the
        // activity's current intent, not from the one passed in here.
        setIntent(intent)
        parseIntent(intent)
    }

    private fun parseIntent(intent: Intent) {
        // A missing recording id is passed on as an empty string rather than null.
        viewModel.loadSeriesDetails(intent.getStringExtra(KEY_RECORDING_ID) ?: "")
        shouldGoToPlannedRecordings = intent.getBooleanExtra(KEY_GO_TO_PLANNED_RECORDINGS, false)
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    override fun onDestroy() {
        viewModel.series.removeObservers(this)
        viewModel.seriesRecordingOptions.removeObservers(this)
        viewModel.recordings.removeObservers(this)
        viewModel.optionsPerRecording.removeObservers(this)
        viewModel.loading.removeObservers(this)
        // The adapter data observer is not lifecycle-aware, so it has to be unregistered by hand.
        recordingsAdapter.unregisterAdapterDataObserver(recordingsAdapterObserver)
        super.onDestroy()
    }

    /**
     * A null series hides the whole content group. A non-null one fills the phone adapter header
     * or the tablet views.
     */
    private val seriesObserver = Observer { series: Series? ->
        if (series != null) {
            ViewUtils.setVisibility(groupContent, true)
            ImageViewUtils.showImageViewWithUri(imageViewThumbnail, series.imageUrl, ImageViewUtils.PlaceholderType.Landscape)
            if (DeviceUtils.isPhone(this)) {
                recordingsAdapter.series = series
            } else {
                textViewTitle?.text = series.title
                TextViewUtils.showTextViewWithText(textViewGenre, series.genre)
                ImageViewUtils.showImageViewWithUri(imageViewLogo, series.channelLogoUrl)
            }
        } else {
            ViewUtils.setVisibility(groupContent, false)
        }
    }

    /**
     * On phones both resources and the visibility go to the adapter. On tablets only the text and
     * the visibility are applied, so iconResource has an effect only on phones.
     */
    fun setRecordState(@StringRes textResource: Int, @DrawableRes iconResource: Int, isVisible: Boolean) {
        if (DeviceUtils.isPhone(this)) {
            recordingsAdapter.setRecordButtonState(textResource, iconResource, isVisible)
        } else {
            buttonRecord.notNull { button ->
                button.setTextResource(textResource)
                ViewUtils.setVisibility(buttonRecord, isVisible)
            }
        }
    }

    /**
     * Null indexes are ignored. For example, if onChanged ran while the index was still -1, the
     * scroll was postponed; a later index of 3 with recordings present scrolls to position 3 and
     * clears the postponement.
     */
    private val indexOfFirstPlannedRecordingObserver = Observer { index: Int? ->
        index ?: return@Observer
        recordingsAdapter.indexOfFirstPlannedRecording = index
        if (postponedScrollToPlannedRecordings) {
            if (!recordingsAdapter.recordings.isEmpty()) {
                postponedScrollToPlannedRecordings = false
                scrollToPlannedRecordings(index)
            }
        }
    }

    private val recordingsObserver = Observer { recordings: List<Recording>? ->
        recordings.notNull {
            // The list is copied into a new ArrayList, so the adapter does not hold the same list
            // instance as the LiveData.
            recordingsAdapter.setRecordings(ArrayList(it))
        }
    }

    private val recordingsAdapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            if (shouldGoToPlannedRecordings) {
                val position = recordingsAdapter.indexOfFirstPlannedRecording
                // An index of -1 means no planned position is known yet, so the scroll waits for
                // indexOfFirstPlannedRecordingObserver.
                if (position > -1) {
                    scrollToPlannedRecordings(position)
                } else {
                    postponedScrollToPlannedRecordings = true
                }
            }
        }
    }

    private fun scrollToPlannedRecordings(position: Int) {
        recyclerViewRecordings.scrollToPosition(position)
        // Removing the extra and clearing the flag keeps later data changes from scrolling back to
        // planned recordings.
        intent.removeExtra(KEY_GO_TO_PLANNED_RECORDINGS)
        shouldGoToPlannedRecordings = false
    }

    override fun onRecordingClick(recording: Recording) {
        recording.notNull {
            // Watchable recordings are tracked as PlayProgram and the rest as ViewMoreInfo. The
            // view model decides what the click actually opens.
            trackAction(if (it.canWatch) PlayProgram() else ViewMoreInfo(), it)
            viewModel.recordingClicked(it)
        }
    }

    override fun onRecordingMoreOptionsClick(recording: Recording) {
        // Looks up this recording's options by id. With no entry or an empty list, the more button
        // falls back to behaving like a plain recording click.
        val availableOptions = viewModel.optionsPerRecording.value?.get(recording.id)
        if (availableOptions.isNullOrEmpty()) {
            trackAction(if (recording.canWatch) PlayProgram() else ViewMoreInfo(), recording)
            viewModel.recordingClicked(recording)
        } else {
            trackAction(SeeMore(), recording)
            isSeeMoreBottomSheet = true
            // The sheet is titled with the program title from the airing, which may be null.
            GenericRecordingOptionsDialogFragment.newInstance(recording, recording.airing?.program?.title, availableOptions.toTypedArray()).also {
                it.show(this.supportFragmentManager, it.tag)
            }
        }
    }

    override fun onBottomSheetClosed() {/* do nothing */
    }

    /**
     * Info behaves like a recording click, stopping or cancelling an episode unschedules it, and
     * deletes go through a confirmation. Any other option is treated as a series-level action.
     */
    override fun onOptionClick(recording: Recording?, recordingOption: RecordingOptions?) {
        recordingOption ?: return

        if (recordingOption is RecordingOptions.Info) {
            trackAction(recordingOption.action, recording)
            viewModel.recordingClicked(recording)
        } else if (recordingOption is StopRecordingEpisode || recordingOption is CancelRecordingEpisode) {
            trackAction(recordingOption.action, recording)
            viewModel.unscheduleRecording(recording)
        } else if (recordingOption is DeleteRecording || recordingOption is DeleteEpisode) {
            // The delete runs and is tracked only when the user confirms, and a cancel tracks the
            // confirmation's cancelAction. If the option has no confirmation, nothing is deleted.
            recordingOption.confirmation?.also { confirmation ->
                confirmation.showConfirmationToast(this, rootView, {
                    trackAction(recordingOption.action, recording)
                    viewModel.deleteRecording(recording)
                }, {
                    trackAction(confirmation.cancelAction)
                })
            }
        } else {
            executeSeriesAction(recordingOption)
        }
    }

    override fun onPrimaryActionButtonClicked() {
        // Returns early when the layout has no info view. Otherwise it reads the type of the error
        // last shown there.
        val errorType = (findViewById<FullScreenInformationView?>(R.id.info_view)
                ?: return).lastErrorType

        // Account configuration errors keep the base class handling; any other error just
        // dismisses the full-screen error.
        if (errorType === ErrorType.ACCOUNT_CONFIGURATION) {
            super.onPrimaryActionButtonClicked()
        } else {
            hideFullscreenError()
        }
    }

    private val seriesRecordingButtonClickListener = object : DebounceClickListener() {
        override fun onClickCallBack(view: View) {
            // With no published options nothing happens. With exactly one option it runs directly;
            // with two or more, a sheet lists them for the series, using the first recording (if
            // any) and the series title.
            val actions = viewModel.seriesRecordingOptions.value?.size ?: 0
            when {
                actions == 1 -> executeSeriesAction(viewModel.seriesRecordingOptions.value!![0])
                actions >= 2 -> {
                    trackAction(ManageRecordings())
                    GenericRecordingOptionsDialogFragment.newInstance(viewModel.recordings.value?.firstOrNull(), viewModel.series.value?.title ?: "", viewModel.seriesRecordingOptions.value!!.toTypedArray()).also { fragment ->
                        fragment.setGenericBottomSheetClickListener(this@SeriesDetailsActivity)
                        fragment.show(this@SeriesDetailsActivity.supportFragmentManager, fragment.tag)
                    }
                }
            }
        }
    }

    private fun executeSeriesAction(recordingOption: RecordingOptions?) {
        recordingOption ?: return
        // Options with a confirmation are tracked only after confirmation, so tracking an
        // immediate action here never double-counts.
        if(recordingOption.confirmation == null) trackAction(recordingOption.action)
        when (recordingOption) {
            is RecordingOptions.RecordSeries -> viewModel.scheduleSeriesRecording(viewModel.series.value)
            is StopRecordingSeries -> {
                // The series is unscheduled first. Then, if any recordings have already started
                // (for example one of three), the dialog asks whether to unschedule those too, and
                // answering yes unschedules each of them.
                viewModel.unscheduleSeriesRecording(viewModel.series.value)
                viewModel.recordings.value?.filter { it.isRecordingStarted }?.takeIf { it.isNotEmpty() }
                        ?.let {
                            ConfirmRemoveCurrentRecordingDialog().show(this@SeriesDetailsActivity) { unschedule ->
                                if (unschedule) {
                                    it.forEach { recording -> viewModel.unscheduleRecording(recording) }
                                }
                            }
                        }
            }
            is RecordingOptions.DeleteAllRecordings -> recordingOption.confirmation?.showConfirmationToast(this, rootView, {
                trackAction(recordingOption.action)
                viewModel.deleteAllRecordings()
            }, {
                trackAction(recordingOption.confirmation!!.cancelAction)
            })
            else -> {}
        }
    }

    private fun trackAction(recordingAction: TrackAction, recording: Recording? = null) {
        var action = recordingAction
        // The see-more flag is consumed here, so only the first action after the sheet opens is
        // wrapped in SeeMoreOption.
        if(isSeeMoreBottomSheet){
            isSeeMoreBottomSheet = false
            action = SeeMoreOption(action)
        }
        val build = TrackingData.startActionWithDefaults(action).apply {
            setScreenName(ScreenName.SERIES_DETAIL)
            setScreenCategoryLayer2(ScreenCategory.SERIES_DETAIL)
            recording.notNull {
                var recordingState = ""
                    // State is checked in the order planned, started, finished. A recording
                    // matching none of them reports an empty string.
                    if (it.isRecordingPlanned) recordingState = RecordingState.PLANNED.value()
                    else if (it.isRecordingStarted) recordingState = RecordingState.ONGOING.value()
                    else if (it.isRecordingFinished) recordingState = RecordingState.RECORDED.value()
                setScreenCategoryLayer3(recordingState)
                setProgramChannel(it.airing?.channel?.name)
                setProgramName(it.airing?.program?.title)
                viewModel.recordings.value.notNull { recordings ->
                    setProgramIndex(recordings.indexOf(it))
                    // The total is reported only for four or more recordings. For example, a list
                    // of 5 yields "total items:5".
                    if(recordings.size >= 4) setScreenMessageInfo(String.format("total items:%d", recordings.size))
                }
            }
        }.build()

        AdobeTrackingHelper.track(build)
    }

    override val analyticsTrackState: TrackState = TrackState.SERIES_DETAIL

    private val recordingActionsPerRecordingObserver = Observer<Map<String, List<RecordingOptions>>> {
        // Observed only to keep the options per recording up to date; they are read on demand
    }
    private val performingRecordingActionStateObserver = Observer { performing: Boolean ->
        performing.notNull {
            if (DeviceUtils.isPhone(this)) recordingsAdapter.recordButtonIsLoading = it
            else buttonRecord?.loadingState = it
        }
    }

    /**
     * No options hides the button but still sets the record-series text. One option shows that
     * option's own title and icon; several show the manage-recordings text. Both fixed cases pass
     * -1 as the icon resource.
     */
    private val seriesRecordingActionsObserver = Observer { options: List<RecordingOptions> ->
        options.notNull {
            when {
                it.isEmpty() -> setRecordState(R.string.recordings_record_series, -1, false)
                it.size == 1 -> it[0].run { setRecordState(this.titleResId, this.iconResId, true) }
                else -> setRecordState(R.string.detail_manage_recording, -1, true)
            }
        }
    }
    /**
     * A null loading value counts as not loading.
     */
    private val loadingStateObserver = Observer { loading: Boolean? ->
        ViewUtils.setVisibility(groupLoading, loading == true)
    }

    /**
     * The builder writes these extra keys and parseIntent reads them, so both sides must use the
     * same keys.
     */
    companion object {
        private const val KEY_RECORDING_ID = "recording_id"
        private const val KEY_GO_TO_PLANNED_RECORDINGS = "go_to_planned_recordings"
    }

    /**
     * Instances are created only through getBuilder, and each setter returns the builder for
     * chaining.
     */
    class IntentBuilder private constructor() {
        private var recordingId: String? = null
        private var goToPlannedRecordings: Boolean = false

        fun withRecordingId(recordingId: String?): IntentBuilder {
            this.recordingId = recordingId
            return this
        }

        fun withGoToPlannedRecordings(goToPlannedRecordings: Boolean): IntentBuilder {
            this.goToPlannedRecordings = goToPlannedRecordings
            return this
        }

        /**
         * The recording id is added only when set, while the planned flag is always written.
         * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance forward, which then gets the
         * new extras through onNewIntent.
         */
        fun build(context: Context?): Intent {
            return Intent(context, SeriesDetailsActivity::class.java).apply {
                recordingId?.let { putExtra(KEY_RECORDING_ID, it) }
                putExtra(KEY_GO_TO_PLANNED_RECORDINGS, goToPlannedRecordings)
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
        }

        companion object {
            /**
             * JvmStatic lets Java callers use SeriesDetailsActivity.IntentBuilder.getBuilder()
             * without going through Companion.
             */
            @JvmStatic
            fun getBuilder(): IntentBuilder {
                return IntentBuilder()
            }
        }
    }
}
