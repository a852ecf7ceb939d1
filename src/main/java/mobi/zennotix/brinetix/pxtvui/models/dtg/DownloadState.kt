package mobi.zennotix.brinetix.pxtvui.models.dtg

import androidx.annotation.DrawableRes
import mobi.zennotix.brinetix.pxtvui.R

/**
 * State of a download-to-go item. [drawable] is the state icon shown in lists, null where no icon
 * is shown.
 */
enum class DownloadState(@DrawableRes val drawable: Int?) {
    UNKNOWN(null),
    LOADING(null),
    UNAVAILABLE(null),
    READY_FOR_DOWNLOAD(null),
    REJECTED(null),
    QUEUEING(R.drawable.ic_download_state_busy),
    ONGOING(R.drawable.ic_download_state_busy),
    PAUSED(null),
    FAILED(R.drawable.ic_download_state_failed),
    COMPLETED(R.drawable.ic_download_state_finished),
    DELETED(null)
}
