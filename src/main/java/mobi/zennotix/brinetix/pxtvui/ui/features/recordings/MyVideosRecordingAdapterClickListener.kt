/*
 * Callback contract for recording items in the videos list: click, long press and the more-options
 * control, each given the tapped recording.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.recordings

import mobi.zennotix.brinetix.pxtvui.models.recording.BaseOverviewRecording

interface MyVideosRecordingAdapterClickListener {
    fun onMyVideosRecordingClick(recording: BaseOverviewRecording)

    fun onMyVideosRecordingLongPress(recording: BaseOverviewRecording)

    fun onMyVideosRecordingMoreOptionsClick(recording: BaseOverviewRecording)
}
