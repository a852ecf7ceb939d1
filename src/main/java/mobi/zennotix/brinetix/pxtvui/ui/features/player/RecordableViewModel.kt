package mobi.zennotix.brinetix.pxtvui.ui.features.player

import androidx.lifecycle.LiveData
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions
import mobi.zennotix.brinetix.pxtvui.utils.livedata.Event

/**
 * Recording actions for a view model. The confirmation and loading flags are wrapped in Event.
 */
interface RecordableViewModel {
    fun getRecordingActions(): LiveData<List<RecordingOptions>>
    fun getConfirmUnscheduleCurrentRecording(): LiveData<Event<Boolean>>
    fun getRecordingLoadingState(): LiveData<Event<Boolean>>
    fun deleteAllRecordings()
    fun deleteRecording()
    /**
     * Receives the answer to the prompt from getConfirmUnscheduleCurrentRecording.
     */
    fun onUnscheduleCurrentRecordingConfirmed(confirmed: Boolean)
    fun scheduleRecording()
    fun scheduleSeriesRecording()
    fun unscheduleRecording()
    fun unscheduleSeriesRecording()
}
