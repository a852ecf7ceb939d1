/*
 * Plays a VOD episode by feeding the view model's episode details, download info and wifi LiveData
 * into the metadata helper, screen tracking and Youbora monitoring. Observers are attached in
 * registerObservers and removed again in onDestroy. Screen tracking waits for episode details.
 * canTrackScreen refuses while the details are null and sets shouldPostponeTracking. The details
 * observer then calls trackScreen once they arrive.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.vod

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import mobi.zennotix.brinetix.pxtvui.BaseApplication
import mobi.zennotix.brinetix.pxtvui.enums.PlayerDataType
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.vod.VodEpisodeDetails
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData
import mobi.zennotix.brinetix.pxtvui.utils.youbora.ContentType
import mobi.zennotix.brinetix.pxtvui.utils.youbora.YouboraOptions

class VodEpisodePlayerActivity : VodPlayerActivity<VodEpisodePlayerViewModel, VodEpisodeDetails>() {
    override val viewModelClass = VodEpisodePlayerViewModel::class.java
    override val playerDataType: PlayerDataType = PlayerDataType.VODEPISODE

    override lateinit var rootView: ConstraintLayout
    override var hasStartedWatching: Boolean = false

    /**
     * On each details value this refreshes the metadata. If tracking was refused earlier, it
     * clears the flag before calling trackScreen, so the postponed tracking runs once. It then
     * reports the episode id to Youbora as non-live VOD and pushes the updated options.
     */
    private val vodEpisodeDetailsObserver =
        Observer<VodEpisodeDetails?> {
            it.notNull {
                vodMetadataHelper.setMeta(it)
                if (shouldPostponeTracking) {
                    shouldPostponeTracking = false
                    trackScreen()
                }

                YouboraOptions.setStreamInfo(null, null, it.id, ContentType.VOD)
                YouboraOptions.setIsLive(false)
                BaseApplication.getInstance().youboraMonitor.updateYouboraOptions()
            }
        }

    /**
     * Keeps hasWifi in step with the view model's connectivity LiveData.
     */
    private val hasWifiConnectionObserver =
        Observer<Boolean?> {
            it.notNull {
                hasWifi = it
            }
        }

    /**
     * Detaches the three observers registered in registerObservers before the base class tears
     * down.
     */
    override fun onDestroy() {
        viewModel.vodEpisodeDetailsLiveData.removeObservers(this)
        viewModel.downloadInfo.removeObservers(this)
        viewModel.hasWifiConnection.removeObservers(this)
        super.onDestroy()
    }

    /**
     * Adds the play state and series title taken from the current episode details; both stay null
     * if the details have not loaded yet.
     */
    override fun getTrackingDataBuilderForScreen(): TrackingData.Builder {
        val builder = super.getTrackingDataBuilderForScreen()

        builder.setScreenCategoryLayer3(viewModel.vodEpisodeDetailsLiveData.value?.let {
            AdobeTrackingHelper.getScreenPlayState(it)
        })
        builder.setCampaignId(getCampaignProperties(), pushNotificationTarget)

        builder.setProgramName(viewModel.vodEpisodeDetailsLiveData.value?.seriesTitle)

        return builder
    }

    /**
     * Example: details still null gives a flag of true and a result of false. The details observer
     * later sees the flag and tracks the screen.
     */
    override fun canTrackScreen(): Boolean {
        shouldPostponeTracking = viewModel.vodEpisodeDetailsLiveData.value == null
        return !shouldPostponeTracking
    }

    /**
     * Redraws only from values already present; a missing value skips its step.
     */
    override fun drawMetadata() {
        viewModel.vodEpisodeDetailsLiveData.value.notNull { vodMetadataHelper.setMeta(it) }
        viewModel.downloadInfo.value.notNull { vodMetadataHelper.configureDTGButton(it) }
    }

    /**
     * rootView must be assigned before this runs, since the helper is built over it and reading an
     * unset lateinit throws.
     */
    override fun initMetadataHelper() {
        vodMetadataHelper = VodEpisodeMetadataHelper(this, rootView)
        vodMetadataHelper.addDTGButtonClickListener(this)
    }

    override fun registerObservers() {
        super.registerObservers()
        viewModel.vodEpisodeDetailsLiveData.observe(this, vodEpisodeDetailsObserver)
        // Download state uses the button observer supplied by the base activity.
        viewModel.downloadInfo.observe(this, vodDownloadButtonStateObserver)
        viewModel.hasWifiConnection.observe(this, hasWifiConnectionObserver)
    }

}
