/*
 * Reports player errors by code, message and severity, and refreshes monitoring options.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player

interface YouboraMonitor {
    fun logError(code: String, msg: String, severity: String)
    fun updateYouboraOptions()
}
