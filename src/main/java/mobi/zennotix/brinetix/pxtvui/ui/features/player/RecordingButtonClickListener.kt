/*
 * Single callback for a click on the record button.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player

interface RecordingButtonClickListener {
    fun onRecordButtonClicked()
}
