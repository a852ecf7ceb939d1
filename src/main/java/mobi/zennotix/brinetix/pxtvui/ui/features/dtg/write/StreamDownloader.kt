/*
 * Declares how callers set a DRM device id header and start, pause or cancel a stream download to
 * a file path.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.dtg.write

interface StreamDownloader {
    fun setDRMDeviceIdHeader(drmDeviceId: String)
    fun requestDownloadStream(mediaId: String, filepath: String, drmDeviceId: String?, storeDRMkey: Boolean = false)
    fun pauseDownload()
    fun cancelDownload()
}
