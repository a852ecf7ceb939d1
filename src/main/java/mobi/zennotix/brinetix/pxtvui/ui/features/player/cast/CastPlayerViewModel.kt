/*
 * Declares what a cast player screen observes: the connected device name, the channel, program or
 * VOD being cast, play/pause availability and a close event.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.cast

import androidx.lifecycle.LiveData
import mobi.zennotix.brinetix.pxtvui.models.channel.Channel
import mobi.zennotix.brinetix.pxtvui.models.program.Program
import mobi.zennotix.brinetix.pxtvui.models.vod.Vod
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerViewModel
import mobi.zennotix.brinetix.pxtvui.utils.livedata.Event

abstract class CastPlayerViewModel : BasePlayerViewModel() {
    abstract val connectedCastDeviceName: LiveData<String?>
    abstract val castingChannel: LiveData<Channel?>
    abstract val castingProgram: LiveData<Program?>
    abstract val castingVod: LiveData<Vod?>
    abstract val closePlayerEvent: LiveData<Event<Boolean>>
    abstract val isPlayPauseEnabledLiveData: LiveData<Boolean>

    /**
     * Subclasses of BasePlayerViewModel supply these disconnect and refresh actions.
     */
    abstract fun disconnectChromeCast()
    abstract fun refreshCastData()
}
