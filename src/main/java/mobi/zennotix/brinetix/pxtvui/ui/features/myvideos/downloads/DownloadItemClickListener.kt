/*
 * Receives the download item a user tapped in the downloads list.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.downloads

import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadInfo

interface DownloadItemClickListener {
    fun onDownloadItemClick(downloadInfo: DownloadInfo)
}
