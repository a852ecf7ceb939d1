/*
 * Callbacks from a bottom sheet for single and series recording actions and for closing.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player

interface BottomSheetClickListener {
    fun onRecordClicked()
    fun onRecordSerieClicked()
    fun onStopRecordingClicked()
    fun onStopSerieRecordingClicked()

    fun onBottomSheetClosed()
}
