/*
 * Receives app-wide foreground and background transitions from GlobalLifecycleBroadcaster.
 */
package mobi.zennotix.brinetix.pxtvui.utils.lifecycle;

public interface GlobalLifecycleListener {
    void onAppMovedToForeground();

    void onAppMovedToBackground();
}
