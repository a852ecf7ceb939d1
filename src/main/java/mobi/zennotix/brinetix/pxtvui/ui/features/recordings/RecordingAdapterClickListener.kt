/*
 * Callbacks for a tap on a recording row and for its more-options action, which also passes the
 * row position.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.recordings

import mobi.zennotix.brinetix.pxtvui.models.recording.BaseOverviewRecording

interface RecordingAdapterClickListener {
    fun onRecordingMoreOptionsClick(recording: BaseOverviewRecording?, position: Int)
    fun onRecordingClick(recording: BaseOverviewRecording?)
}
