/*
 * Declares what a downloaded-content player view model exposes: the content, its download
 * percentage and its download state as LiveData, plus delete and cancel requests. It overrides
 * onCastPlayerClosed with an empty body.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.dtg

import androidx.lifecycle.LiveData

import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadState
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadableContent
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerViewModel

abstract class DownloadPlayerViewModel : BasePlayerViewModel() {
    override fun onCastPlayerClosed() {
    }

    abstract fun requestDeleteDownload()

    abstract fun requestCancelDownload()

    abstract val contentLiveData: LiveData<DownloadableContent?>

    abstract val downloadPercentage: LiveData<Double?>

    abstract val downloadState: LiveData<DownloadState?>
}
