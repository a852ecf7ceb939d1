/*
 * Callback a video tile uses to report which video was tapped.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.worldcup;

import mobi.zennotix.brinetix.pxtvui.models.Video;

public interface VideoClickListener {
    void onVideoClicked(Video video);
}
