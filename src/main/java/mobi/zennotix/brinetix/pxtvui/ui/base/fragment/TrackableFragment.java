package mobi.zennotix.brinetix.pxtvui.ui.base.fragment;

import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

/**
 * Interface, the {@link Fragment}s that will be tracked, will implement.
 */

public interface TrackableFragment {

    /**
     * Get the corresponding {@link TrackState} that will be sent to the tracker.
     *
     * @return corresponding {@link TrackState}
     */
    TrackState getAnalyticsTrackState();

    /**
     * Get the {@link TrackingData.Builder} that will be used to build the {@link TrackingData} for the screen.
     *
     * @return The corresponding {@link TrackingData.Builder}
     */
    TrackingData.Builder getTrackingDataBuilderForScreen();
}
