/*
 * Binds the base interactive player to airing content: the airing LiveData marks when content is
 * ready for deferred tracking, and its channel, program title and content type enrich screen and
 * action tracking.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.interactiveplayer

import androidx.lifecycle.LiveData
import mobi.zennotix.brinetix.pxtvui.models.airing.Airing
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData

class InteractiveAiringPlayerActivity : BaseInteractivePlayerActivity<InteractiveAiringPlayerViewModel>() {
    override val viewModelClass: Class<InteractiveAiringPlayerViewModel> =
        InteractiveAiringPlayerViewModel::class.java

    /**
     * Resolved lazily, on first access in create after super.create has run.
     */
    override val contentSource: LiveData<Airing> by lazy {
        viewModel.airingLiveData
    }

    override fun getTrackingDataBuilderForScreen(): TrackingData.Builder {
        return super.getTrackingDataBuilderForScreen().apply {
            // With no airing loaded yet, the builder from super is returned unchanged.
            viewModel.airingLiveData.value?.let {
                setProgramChannel(it.channel?.name)
                setProgramName(it.program?.title)
                setScreenContext(it.interactivePlayerContentType)
                addCampaignId(this)
            }
        }
    }

    override fun retrieveInteractiveContentType(): String? {
        return viewModel.airingLiveData.value?.interactivePlayerContentType
    }

    companion object
}
