package mobi.zennotix.brinetix.pxtvui.models.dtg

/**
 * A wrapper class containing information about a possibly downloaded or to be downloaded piece of content
 */
open class DownloadInfo {

    /**
     * the asset this info is about
     */
    var downloadableContentItem: DownloadableContent? = null

    /**
     * percentage of downloaded content
     */
    var downloadPercentage = 0.0

    /**
     * represents the current state of the download process
     */
    var downloadState = DownloadState.UNKNOWN

    /**
     * serialized identifier of the download item
     */
    var serializedIdentifier = ""
}
