/*
 * Callbacks for taps on a series recording row and its more-options button.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.series

import mobi.zennotix.brinetix.pxtvui.models.recording.Recording

interface SeriesDetailsRecordingAdapterClickListener {
    fun onRecordingClick(recording: Recording)
    fun onRecordingMoreOptionsClick(recording: Recording)
}
