/*
 * Declares the state and actions shared by the completed and planned recordings tabs. Subclasses
 * supply both recording lists, per-recording option maps and the app rating visibility as
 * LiveData, plus the load and action methods that fill them. Fragments observe these streams, call
 * the load methods, and look up a tapped row's options by recording id. Each tab has its own error
 * stream.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.recordings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import mobi.zennotix.brinetix.pxtvui.enums.AppRatingResult
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions
import mobi.zennotix.brinetix.pxtvui.models.recording.BaseOverviewRecording
import mobi.zennotix.brinetix.pxtvui.models.recording.BaseRecording
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.parentalcontrol.ParentalBlockUnlocker
import mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.RecordingState

abstract class MyRecordingsViewModel : BaseViewModel(), ParentalBlockUnlocker {

    abstract val completedRecordings: LiveData<List<BaseOverviewRecording>>
    abstract val plannedRecordings: LiveData<List<BaseOverviewRecording>>
    /**
     * Maps a recording id to the options offered for it. Fragments read the current value, so
     * before the first emission, or for an unknown id, they get null.
     */
    abstract val recordingOptionsPerCompletedRecording: LiveData<Map<String, List<RecordingOptions>>>
    abstract val recordingOptionsPerPlannedRecording: LiveData<Map<String, List<RecordingOptions>>>

    private val requestNavigateToPlayer = MutableLiveData<RecordingsNavigationParams>()
    val requestNavigateToSeriesDetail = MutableLiveData<RecordingsNavigationParams>()

    /**
     * Kept apart per tab so each fragment observes only the errors of the list it shows.
     */
    val completedRecordingsFullScreenError = SingleLiveEvent<ErrorType>()
    val plannedFullScreenError = SingleLiveEvent<ErrorType>()

    abstract val appRatingVisible: LiveData<Boolean>

    abstract fun loadCompletedRecordings()
    abstract fun loadPlannedRecordings()
    abstract fun loadAppRatingVisibility()

    abstract fun onHiddenChanged(hidden: Boolean?)
    abstract fun onAppRatingResult(result: AppRatingResult)

    abstract fun deleteRecording(recording: BaseRecording?)
    abstract fun unscheduleRecording(recording: BaseRecording?)
    abstract fun recordingClicked(recording: String?)
    abstract fun scheduleSeriesRecording(recording: BaseRecording?)
    abstract fun unscheduleSeriesRecording(recording: BaseRecording?)
    abstract fun deleteAllRecordings(recording: BaseRecording?)

    /**
     * Declared inner, so each instance holds a reference to the view model that created it and can
     * only be built through one.
     */
    inner class RecordingsNavigationParams(
        val id: String,
        val imageUrl: String?,
        val position: Int,
        val recordingState: RecordingState
    )
}
