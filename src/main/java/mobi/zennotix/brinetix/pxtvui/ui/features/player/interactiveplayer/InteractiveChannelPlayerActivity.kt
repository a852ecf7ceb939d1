/*
 * Channel variant of the interactive player screen. It takes its content from the view model's
 * channel LiveData and reads the current airing's interactive content type. It also adds the
 * channel name, program title and screen context to the screen's tracking data. Both methods read
 * the LiveData value when called, so before a channel arrives the content type is null and
 * tracking carries only the base fields.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.interactiveplayer

import androidx.lifecycle.LiveData
import mobi.zennotix.brinetix.pxtvui.models.channel.Channel
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData

class InteractiveChannelPlayerActivity : BaseInteractivePlayerActivity<InteractiveChannelPlayerViewModel>() {

    override val viewModelClass = InteractiveChannelPlayerViewModel::class.java
    /**
     * Lazy, so viewModel is first touched when contentSource is read.
     */
    override val contentSource: LiveData<Channel> by lazy { viewModel.channelLiveData }

    override fun retrieveInteractiveContentType(): String? {
        val channel = viewModel.channelLiveData.value

        return channel?.currentAiring?.interactivePlayerContentType
    }

    override fun getTrackingDataBuilderForScreen(): TrackingData.Builder {
        val trackingData = super.getTrackingDataBuilderForScreen()

        val channel = viewModel.channelLiveData.value

        if (channel != null) {
            trackingData.setProgramChannel(channel.name)

            val airing = channel.currentAiring

            if (airing != null) {
                trackingData.setProgramName(airing.program?.title)
                trackingData.setScreenContext(airing.interactivePlayerContentType)
            }
        }

        return trackingData
    }

    companion object

}
