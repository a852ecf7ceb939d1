/*
 * Declares, without implementing, what a channel player screen's view model must expose. It offers
 * LiveData flags for which transport controls are enabled, along with the current channel and the
 * live position. It also offers recording actions and one-shot Event signals for recording
 * loading, the cast disconnect prompt and unschedule confirmation. The recording commands of
 * RecordableViewModel are restated as abstract, so every concrete subclass must supply its own
 * scheduling, unscheduling and deletion logic alongside the player state.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

import android.content.Context

import androidx.lifecycle.LiveData

import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions
import mobi.zennotix.brinetix.pxtvui.models.channel.Channel
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.player.RecordableViewModel
import mobi.zennotix.brinetix.pxtvui.utils.livedata.Event

abstract class ChannelPlayerViewModel : BasePlayerViewModel(), RecordableViewModel {

    abstract override val recordingLoadingState: LiveData<Event<Boolean>>

    abstract val isPlayPauseEnabledLiveData: LiveData<Boolean>

    abstract val isFastForwardEnabledLiveData: LiveData<Boolean>

    abstract val isRewindEnabledLiveData: LiveData<Boolean>

    abstract val isGoToLiveEnabledLiveData: LiveData<Boolean>

    abstract fun requestInteractivePlayer(context: Context, channelName: String, vodName: String, vodId: String)

    abstract val channelLiveData: LiveData<Channel?>

    abstract override val recordingActions: LiveData<List<RecordingOptions>>

    abstract val showDisconnectChromecastPopupLiveData: LiveData<Event<Boolean>>

    abstract override val confirmUnscheduleCurrentRecording: LiveData<Event<Boolean>>

    abstract val livePositionLiveData: LiveData<Int>

    abstract override fun scheduleSeriesRecording()

    abstract override fun scheduleRecording()

    abstract override fun unscheduleSeriesRecording()

    abstract override fun unscheduleRecording()

    abstract override fun deleteRecording()

    abstract override fun deleteAllRecordings()

    abstract override fun onUnscheduleCurrentRecordingConfirmed(confirmed: Boolean)
}
