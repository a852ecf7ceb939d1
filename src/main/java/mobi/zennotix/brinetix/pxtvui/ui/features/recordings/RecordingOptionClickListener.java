/*
 * Callback that receives the recording option a user picked.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.recordings;

import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions;

public interface RecordingOptionClickListener {

    void onRecordingOptionClick(RecordingOptions recordingOption);

}
