package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.downloads

import androidx.lifecycle.LiveData
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadInfo
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.parentalcontrol.ParentalBlockUnlocker

/**
 * ViewModel handling all logic for my videos downloads screen
 */
abstract class MyVideosDownloadsViewModel : BaseViewModel(), ParentalBlockUnlocker {
    /**
     * Handles the view becoming visible/hidden
     *
     * @param isHidden is the view hidden or not
     */
    abstract fun onHiddenChanged(isHidden: Boolean)

    /**
     * Indicates if downloads are being loaded. Used for showing loading indicator.
     *
     * @return the observable [LiveData] to subscribe to
     */
    abstract val areDownloadsLoading: LiveData<Boolean>

    /**
     * Load downloads
     */
    abstract fun loadDownloads()

    /**
     * Retrieve all of available downloads
     *
     * @return the observable [LiveData] to subscribe to
     */
    abstract val downloads: LiveData<List<DownloadInfo>>

    /**
     * Handle download item clicked
     *
     * @param identifier identifier of downloaded item
     */
    abstract fun downloadItemClicked(identifier: String)
}
