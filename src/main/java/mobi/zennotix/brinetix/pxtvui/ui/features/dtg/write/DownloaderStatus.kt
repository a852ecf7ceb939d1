/*
 * Lists the lifecycle states a stream downloader reports to its status listener.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.dtg.write

enum class DownloaderStatus {
    UNINITIALISED, INITIALISED, IN_PROGRESS, STOPPED, PAUSED, FINISHED
}
