package mobi.zennotix.brinetix.pxtvui.ui.features.dtg

/*
Listener interface that will notify on all the action buttons and button clicks so
the adapter can work accordingly to the download status without having to know about its internals
 */
interface DownloadButtonClickListener {
    /**
     * Each click maps to one action, whatever the download status.
     */
    fun onRequestDownloadClicked()
    fun onDeleteDownloadClicked()
    fun onNavigateToDownloadPlayerClicked()
    fun onCancelDownloadClicked()
}
