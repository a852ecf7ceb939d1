/*
 * Adds an airing stream to the player view model, which the airing player activity reads for
 * content readiness and tracking details.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.interactiveplayer

import androidx.lifecycle.LiveData
import mobi.zennotix.brinetix.pxtvui.models.airing.Airing
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerViewModel

abstract class InteractiveAiringPlayerViewModel : BasePlayerViewModel() {
    abstract val airingLiveData: LiveData<Airing>
}
