/*
 * Reports an option picked for an item of type T, and when the bottom sheet closes.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.recordings;

import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions;

public interface RecordingOptionsBottomSheetClickListener<T> {
    void onOptionClick(T o, RecordingOptions recordingOption);

    void onBottomSheetClosed();
}
