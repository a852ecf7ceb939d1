/*
 * Declares what a recording player screen's view model must provide: player behaviour from
 * BasePlayerViewModel plus the recording commands and observable state from RecordableViewModel.
 * Every member is left abstract for subclasses. Observers read the LiveData streams for state, and
 * the methods carry user commands back.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.recording

import androidx.lifecycle.LiveData
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.player.RecordableViewModel
import mobi.zennotix.brinetix.pxtvui.utils.livedata.Event

abstract class RecordingPlayerViewModel : BasePlayerViewModel(), RecordableViewModel {
    /**
     * This is the only member that overrides nothing; it carries the Recording that the screen's
     * metadata panel displays.
     */
    abstract val recordingLiveData: LiveData<Recording>
    abstract override val recordingActions: LiveData<List<RecordingOptions>>
    abstract override val recordingLoadingState: LiveData<Event<Boolean>>
    abstract override val confirmUnscheduleCurrentRecording: LiveData<Event<Boolean>>
    abstract override fun scheduleRecording()
    abstract override fun deleteRecording()
    abstract override fun deleteAllRecordings()
    abstract override fun unscheduleRecording()
    abstract override fun onUnscheduleCurrentRecordingConfirmed(confirmed: Boolean)
    abstract override fun scheduleSeriesRecording()
    abstract override fun unscheduleSeriesRecording()
}
