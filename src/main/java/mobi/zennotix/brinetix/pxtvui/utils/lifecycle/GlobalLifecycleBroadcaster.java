/*
 * Relays the app's process-wide start and stop to registered listeners as foreground and
 * background callbacks. A single lazily created instance subscribes itself to
 * ProcessLifecycleOwner. Listeners are added at most once each and can be removed. onStart and
 * onStop notify them in insertion order, and the other lifecycle callbacks only defer to the
 * interface defaults.
 */
package mobi.zennotix.brinetix.pxtvui.utils.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public final class GlobalLifecycleBroadcaster implements DefaultLifecycleObserver {

    private static GlobalLifecycleBroadcaster instance;

    /**
     * A raw list of GlobalLifecycleListener objects, cast back on dispatch. The contains check
     * keeps out duplicates by equals.
     */
    private final List globalLifecycleListeners = new ArrayList();

    private GlobalLifecycleBroadcaster() {
        // Subscribing here ties one observer to each instance. getInstance keeps the instance in a
        // static field, so later calls reuse it instead of subscribing again.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static GlobalLifecycleBroadcaster getInstance() {
        if (instance == null) {
            instance = new GlobalLifecycleBroadcaster();
        }

        return instance;
    }

    public void addGlobalLifecycleListener(final GlobalLifecycleListener globalLifecycleListener) {
        if (globalLifecycleListener == null) {
            return;
        }

        if (!this.globalLifecycleListeners.contains(globalLifecycleListener)) {
            this.globalLifecycleListeners.add(globalLifecycleListener);
        }
    }

    public void removeGlobalLifecycleListener(final GlobalLifecycleListener globalLifecycleListener) {
        if (globalLifecycleListener == null) {
            return;
        }

        this.globalLifecycleListeners.remove(globalLifecycleListener);
    }

    @Override
    public void onStart(@NonNull final LifecycleOwner owner) {
        onEnterForeground();
    }

    @Override
    public void onStop(@NonNull final LifecycleOwner owner) {
        onEnterBackground();
    }

    /**
     * Public, so callers can also fire the callbacks without a lifecycle event. The list is
     * iterated directly, so listeners must not add or remove listeners from inside a callback.
     */
    public void onEnterForeground() {
        for (final Object listener : this.globalLifecycleListeners) {
            final GlobalLifecycleListener casted = (GlobalLifecycleListener) listener;
            casted.onAppMovedToForeground();
        }
    }

    public void onEnterBackground() {
        for (final Object listener : this.globalLifecycleListeners) {
            final GlobalLifecycleListener casted = (GlobalLifecycleListener) listener;
            casted.onAppMovedToBackground();
        }
    }

    @Override
    public void onCreate(@NonNull final LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onResume(@NonNull final LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onPause(@NonNull final LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onDestroy(@NonNull final LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }
}
