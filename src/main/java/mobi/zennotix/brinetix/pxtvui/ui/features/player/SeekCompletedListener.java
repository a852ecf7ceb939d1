/*
 * Callback interface with a single no-argument method, onSeekCompleted.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

public interface SeekCompletedListener {

    void onSeekCompleted();
}
