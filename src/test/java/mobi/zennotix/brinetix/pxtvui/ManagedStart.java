// Test helper: what the managed half does once its start-up has run (it marks the app initialized).
package mobi.zennotix.brinetix.pxtvui;

import java.lang.reflect.Field;

import mobi.zennotix.brinetix.pxtvui.ui.features.player.NativePlayerHolder;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerStateHolder;
import org.robolectric.RuntimeEnvironment;

public final class ManagedStart {

    private ManagedStart() {
    }

    /** The application that the manifest names, as the screens reach it through BaseApplication. */
    public static BaseApplication appInitialized() {
        BaseApplication application = (BaseApplication) RuntimeEnvironment.getApplication();
        application.setAppInitialized(true);
        return application;
    }

    /**
     * As in a new process: the older player's holders are singletons, and those of an earlier test outlive it. The
     * player bridges stay: the application's start has handed this test's bridge peer to PlayerBridgeProvider.
     */
    public static void freshOlderPlayer() {
        for (Class<?> holder : new Class<?>[]{NativePlayerHolder.class, PlayerStateHolder.class}) {
            try {
                Field instance = holder.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }
}
