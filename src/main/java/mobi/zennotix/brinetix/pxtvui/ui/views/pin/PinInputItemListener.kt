/*
 * Callbacks for a PIN entry item: one per typed character and one for return.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.pin

interface PinInputItemListener {
    fun onInputChar(inputChar: Char)
    fun onReturnPressed()
}
