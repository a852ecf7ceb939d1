/*
 * Abstract view model for a movie player screen, built on the shared player base, exposing
 * observable movie details, download state and Wi-Fi status plus download-control and navigation
 * requests.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.vod

import androidx.lifecycle.LiveData
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadInfo
import mobi.zennotix.brinetix.pxtvui.models.vod.VodMovieDetails
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerViewModel

abstract class VodMoviePlayerViewModel : BasePlayerViewModel() {
    abstract val vodMovieDetailsLiveData: LiveData<VodMovieDetails?>
    abstract val downloadInfo: LiveData<DownloadInfo?>
    /**
     * The type is a nullable Boolean, so observers must handle null separately from true and
     * false.
     */
    abstract val hasWifiConnection: LiveData<Boolean?>
    abstract fun requestStartDownload()
    abstract fun requestPauseDownload()
    abstract fun requestResumeDownload()
    abstract fun requestCancelDownload()
    abstract fun requestDeleteDownload()
    abstract fun navigateToDownloadPlayer()
}
