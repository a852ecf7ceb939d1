/*
 * Abstract player view model for an airing that also implements RecordableViewModel, so one
 * subclass supplies both playback and recording behaviour. Subclasses expose the airing, one-shot
 * events for the cast-disconnect popup, and fast-forward and rewind availability as LiveData. They
 * also start an interactive player from a token, a delivery URL and a correlation id.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.airing

import android.content.Context
import androidx.lifecycle.LiveData
import mobi.zennotix.brinetix.pxtvui.models.airing.Airing
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.player.RecordableViewModel
import mobi.zennotix.brinetix.pxtvui.utils.livedata.Event

abstract class AiringPlayerViewModel : BasePlayerViewModel(), RecordableViewModel {
    abstract fun getAiringLiveData(): LiveData<Airing>
    abstract fun getShowDisconnectChromecastPopupLiveData(): LiveData<Event<Boolean>>
    abstract fun isFastForwardEnabledLiveData(): LiveData<Boolean>
    abstract fun isRewindEnabledLiveData(): LiveData<Boolean>
    abstract fun requestInteractivePlayer(context: Context, token: String, deliveryUrl: String, correlationId: String)
}
