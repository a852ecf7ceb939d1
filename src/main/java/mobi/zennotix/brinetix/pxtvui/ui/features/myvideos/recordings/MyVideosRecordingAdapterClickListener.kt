/*
 * Declares the callbacks a recording row raises for a tap, a tap on its more-options button, and a
 * long press.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.recordings

import mobi.zennotix.brinetix.pxtvui.models.recording.Recording

interface MyVideosRecordingAdapterClickListener {
    fun onMyVideosRecordingClick(recording: Recording)
    fun onMyVideosRecordingMoreOptionsClick(recording: Recording)
    fun onMyVideosRecordingLongPress(recording: Recording)
}
