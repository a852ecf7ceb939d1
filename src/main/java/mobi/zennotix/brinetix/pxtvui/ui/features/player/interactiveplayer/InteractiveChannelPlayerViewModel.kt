/*
 * Declares the state an interactive channel player view model must expose as LiveData: the channel
 * being played and an integer live position.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.interactiveplayer

import androidx.lifecycle.LiveData
import mobi.zennotix.brinetix.pxtvui.models.channel.Channel
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerViewModel

abstract class InteractiveChannelPlayerViewModel : BasePlayerViewModel() {
    abstract val channelLiveData: LiveData<Channel>
    abstract val livePositionLiveData: LiveData<Int>
}
