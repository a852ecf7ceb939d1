/*
 * Contract for a recording options bottom sheet: it reports the option picked for a recording and
 * when the sheet closes.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.recordings;

import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions;
import mobi.zennotix.brinetix.pxtvui.models.recording.BaseRecording;

public interface GenericBottomSheetClickListener<T extends BaseRecording> {
    void onOptionClick(T recording, RecordingOptions option);

    void onBottomSheetClosed();
}
