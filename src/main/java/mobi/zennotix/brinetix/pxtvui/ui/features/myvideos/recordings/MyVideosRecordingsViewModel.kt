/*
 * Declares what the recordings screen observes and what it can ask for. It exposes loading state,
 * app rating visibility, the recording list and the options for each recording as LiveData. It
 * also declares actions for clicking, deleting, scheduling and unscheduling recordings, handling
 * visibility changes and receiving the app rating result. It adds parental block unlocking through
 * ParentalBlockUnlocker.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.recordings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import mobi.zennotix.brinetix.pxtvui.enums.AppRatingResult
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions
import mobi.zennotix.brinetix.pxtvui.models.filter.RecordingsFilter
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.parentalcontrol.ParentalBlockUnlocker

abstract class MyVideosRecordingsViewModel: BaseViewModel(), ParentalBlockUnlocker {
    /**
     * Mutable, unlike the other streams, so the view can write the chosen filter back.
     */
    abstract val selectedFilter: MutableLiveData<RecordingsFilter>
    abstract val areRecordingsLoading: LiveData<Boolean>
    abstract val appRatingVisible: LiveData<Boolean>
    abstract val recordings: LiveData<List<Recording>>
    abstract val optionsPerRecording: LiveData<Map<String, List<RecordingOptions>>>
    abstract fun onHiddenChanged(hidden: Boolean)
    abstract fun loadAppRatingVisibility()
    abstract fun loadRecordings()
    abstract fun recordingClicked(recordingId: String)
    abstract fun deleteRecording(recording: Recording)
    abstract fun deleteAllRecordings(recording: Recording)
    abstract fun unscheduleSeriesRecording(recording: Recording)
    abstract fun scheduleSeriesRecording(recording: Recording)
    abstract fun unscheduleRecording(recording: Recording)

    abstract fun onAppRatingResult(result: AppRatingResult)
}
