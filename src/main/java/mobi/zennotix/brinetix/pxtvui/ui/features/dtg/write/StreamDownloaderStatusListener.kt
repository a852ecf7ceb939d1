/*
 * Callback contract through which a downloader reports state changes, integer progress percentages
 * and typed errors.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.dtg.write

import mobi.zennotix.brinetix.pxtvui.enums.ErrorType

interface StreamDownloaderStatusListener {
    fun onDownloaderStatus(status: DownloaderStatus)
    fun onDownloaderProgress(percentageOfDownload: Int)
    fun onDownloaderError(errorType: ErrorType)
}
