/*
 * Contract for view models that expose recording actions and a loading state as LiveData and
 * accept commands to schedule, unschedule or delete recordings. Unscheduling the current recording
 * is a round trip: a one-shot Event prompts the UI, and the answer returns through the
 * confirmation callback.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player

import androidx.lifecycle.LiveData
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions
import mobi.zennotix.brinetix.pxtvui.utils.livedata.Event

interface RecordableViewModel {
    val recordingActions: LiveData<List<RecordingOptions>>
    val confirmUnscheduleCurrentRecording: LiveData<Event<Boolean>>
    val recordingLoadingState: LiveData<Event<Boolean>>
    fun deleteAllRecordings()
    fun deleteRecording()
    /**
     * Receives the answer to the prompt from confirmUnscheduleCurrentRecording.
     */
    fun onUnscheduleCurrentRecordingConfirmed(confirmed: Boolean)
    fun scheduleRecording()
    fun scheduleSeriesRecording()
    fun unscheduleRecording()
    fun unscheduleSeriesRecording()
}
