/*
 * Lists the playback controls an interactive player offers: pause, resume, play or scrub to an
 * integer position, stop, stream loading and a DRM device ID header.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.interactiveplayer

import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction

interface InteractivePlayerActions {
    fun pause()
    fun resume()
    fun play(position: Int)
    fun scrubTo(position: Int, trackAction: (TrackAction) -> Unit)
    fun stop()
    fun loadStream(contentSelectionId: String, contentType: String)
    fun setDRMDeviceIdHeader(deviceId: String)
}
