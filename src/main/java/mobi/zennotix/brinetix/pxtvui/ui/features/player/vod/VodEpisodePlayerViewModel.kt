/*
 * Defines what the episode player activity reads and calls. It exposes episode details, download
 * info and wifi state as LiveData, and download actions plus navigation to the download player.
 * Subclasses supply all of these.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.vod

import androidx.lifecycle.LiveData
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadInfo
import mobi.zennotix.brinetix.pxtvui.models.vod.VodEpisodeDetails
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerViewModel

abstract class VodEpisodePlayerViewModel: BasePlayerViewModel() {
    abstract fun navigateToDownloadPlayer()
    abstract fun requestCancelDownload()
    abstract fun requestDeleteDownload()
    abstract fun requestPauseDownload()
    abstract fun requestResumeDownload()
    abstract fun requestStartDownload()
    abstract val hasWifiConnection: LiveData<Boolean>
    /**
     * Nullable, so observers may receive null before details load.
     */
    abstract val vodEpisodeDetailsLiveData: LiveData<VodEpisodeDetails?>
    abstract val downloadInfo: LiveData<DownloadInfo?>
}
