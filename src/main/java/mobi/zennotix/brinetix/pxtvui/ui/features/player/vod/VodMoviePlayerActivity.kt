/*
 * Movie player screen built on VodPlayerActivity. It creates a VodMovieMetadataHelper with itself
 * as the download click callback. It observes the view model's movie details, download info and
 * Wi-Fi LiveData and removes those observers in onDestroy. Screen tracking waits for movie
 * details: canTrackScreen marks tracking as postponed while they are missing, and the details
 * observer runs that postponed trackScreen once when data arrives.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.vod

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import mobi.zennotix.brinetix.pxtvui.BaseApplication
import mobi.zennotix.brinetix.pxtvui.enums.PlayerDataType
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.vod.VodMovieDetails
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData
import mobi.zennotix.brinetix.pxtvui.utils.youbora.ContentType
import mobi.zennotix.brinetix.pxtvui.utils.youbora.YouboraOptions

class VodMoviePlayerActivity : VodPlayerActivity<VodMoviePlayerViewModel, VodMovieDetails>() {
    override val viewModelClass = VodMoviePlayerViewModel::class.java
    override val playerDataType = PlayerDataType.VODMOVIE
    override lateinit var rootView: ConstraintLayout
    override var hasStartedWatching = false

    /**
     * On each non-null emission it redraws the metadata and flushes any postponed screen tracking
     * once. It then sets the Youbora stream info to this movie's id as non-live VOD and applies it
     * to the monitor.
     */
    private val vodMovieDetailsObserver = Observer<VodMovieDetails?> { value ->
        value.notNull {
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

    private val hasWifiConnectionObserver = Observer<Boolean?> { value ->
        value.notNull {
            hasWifi = it
        }
    }

    override fun onDestroy() {
        viewModel.vodMovieDetailsLiveData.removeObservers(this)
        viewModel.downloadInfo.removeObservers(this)

        viewModel.hasWifiConnection.removeObservers(this)

        super.onDestroy()
    }

    /**
     * Both details-derived values are null if the details have not loaded yet, so they are only
     * filled in after the postponed tracking has run.
     */
    override fun getTrackingDataBuilderForScreen(): TrackingData.Builder {
        val trackingDataBuilder = super.getTrackingDataBuilderForScreen()
        trackingDataBuilder.setScreenCategoryLayer3(
            viewModel.vodMovieDetailsLiveData.value?.let { AdobeTrackingHelper.getScreenPlayState(it) }
        )
        trackingDataBuilder.setCampaignId(getCampaignProperties(), pushNotificationTarget)
        trackingDataBuilder.setProgramName(viewModel.vodMovieDetailsLiveData.value?.title)
        return trackingDataBuilder
    }

    /**
     * This check has a side effect: it records the postpone flag, so a false return here is later
     * retried by vodMovieDetailsObserver.
     */
    override fun canTrackScreen(): Boolean {
        shouldPostponeTracking = viewModel.vodMovieDetailsLiveData.value == null
        return !shouldPostponeTracking
    }

    /**
     * Redraws from the current LiveData values without waiting for a new emission, and skips any
     * value that is still null.
     */
    override fun drawMetadata() {
        viewModel.vodMovieDetailsLiveData.value.notNull { vodMetadataHelper.setMeta(it) }
        viewModel.downloadInfo.value.notNull { vodMetadataHelper.configureDTGButton(it) }
    }

    /**
     * rootView must be assigned before this call, because the helper looks up all its views in its
     * constructor.
     */
    override fun initMetadataHelper() {
        vodMetadataHelper = VodMovieMetadataHelper(this, rootView)
        vodMetadataHelper.addDTGButtonClickListener(this)
    }

    override fun registerObservers() {
        super.registerObservers()

        viewModel.vodMovieDetailsLiveData.observe(this, vodMovieDetailsObserver)
        viewModel.downloadInfo.observe(this, vodDownloadButtonStateObserver)
        viewModel.hasWifiConnection.observe(this, hasWifiConnectionObserver)
    }
}
