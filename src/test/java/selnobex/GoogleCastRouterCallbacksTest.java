/*
 * Registers GoogleCastMediaRouterCallback and GoogleCastDeviceRouterCallback on the app's
 * MediaRouter. A test MediaRouteProvider then publishes and withdraws a receiver route, and the
 * test selects and unselects it, checking the order in which route events reach the callbacks. The
 * callbacks' n_ methods are shadowed by recorders that append to one shared list, so a single
 * assertion covers discovery and selection together. The main looper is idled after each change
 * because provider descriptor changes reach MediaRouter through main-thread messages.
 */
package selnobex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GoogleCastRouterCallbacksTest.ManagedMediaRouterCallback.class,
        GoogleCastRouterCallbacksTest.ManagedDeviceRouterCallback.class})
public class GoogleCastRouterCallbacksTest {

    // Both shadows share this list, so discovery and selection events land in one ordered record.
    static final List<String> calls = new ArrayList<>();

    /** The managed side of the discovery callback: it records the routes that reach it and answers nothing. */
    @Implements(GoogleCastMediaRouterCallback.class)
    public static class ManagedMediaRouterCallback {
        @Implementation
        protected void n_onRouteAdded(MediaRouter router, MediaRouter.RouteInfo info) {
            calls.add("added " + info.getName());
        }

        @Implementation
        protected void n_onRouteChanged(MediaRouter router, MediaRouter.RouteInfo info) {
            calls.add("changed " + info.getName());
        }

        @Implementation
        protected void n_onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo info) {
            calls.add("removed " + info.getName());
        }
    }

    /** The managed side of the selection callback. */
    @Implements(GoogleCastDeviceRouterCallback.class)
    public static class ManagedDeviceRouterCallback {
        @Implementation
        protected void n_onRouteSelected(MediaRouter router, MediaRouter.RouteInfo info) {
            calls.add("selected " + info.getName());
        }

        @Implementation
        protected void n_onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo info) {
            calls.add("unselected " + info.getName());
        }
    }

    /** A receiver device on the network, as a route provider publishes it. */
    private static MediaRouteProviderDescriptor receivers(String... names) {
        MediaRouteProviderDescriptor.Builder builder = new MediaRouteProviderDescriptor.Builder();
        // Each route carries the remote playback category so that it matches the selector the
        // callbacks are registered with; a route without it would not be reported to them.
        IntentFilter remotePlayback = new IntentFilter();
        remotePlayback.addCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK);
        for (String name : names) {
            // Each name serves as both the route id and the display name.
            builder.addRoute(new MediaRouteDescriptor.Builder(name, name)
                    .addControlFilter(remotePlayback)
                    .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                    .setEnabled(true)
                    .build());
        }
        return builder.build();
    }

    @Test
    public void mediaRouterHandsRouteDiscoveryAndSelectionToTheManagedSide() {
        Context context = RuntimeEnvironment.getApplication();
        MediaRouter router = MediaRouter.getInstance(context);
        MediaRouteSelector selector = new MediaRouteSelector.Builder()
                .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK).build();
        // The discovery callback asks MediaRouter to discover routes actively; the selection
        // callback is added without flags and only listens.
        router.addCallback(selector, new GoogleCastMediaRouterCallback(), MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);
        router.addCallback(selector, new GoogleCastDeviceRouterCallback());
        // This provider has no real routes of its own and hands back an empty RouteController for
        // whichever route MediaRouter selects.
        MediaRouteProvider provider = new MediaRouteProvider(context) {
            @Override
            public RouteController onCreateRouteController(String routeId) {
                return new RouteController() {
                };
            }
        };

        router.addProvider(provider);
        provider.setDescriptor(receivers("Living room"));
        shadowOf(Looper.getMainLooper()).idle();
        // Finds the published route by name; get() throws if the descriptor never reached the
        // router.
        MediaRouter.RouteInfo livingRoom = router.getRoutes().stream()
                .filter(route -> route.getName().equals("Living room")).findFirst().get();
        livingRoom.select();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting the default route is what unselects Living room.
        router.getDefaultRoute().select();
        // An empty descriptor withdraws the route, and the route is then reported as removed.
        provider.setDescriptor(receivers());
        shadowOf(Looper.getMainLooper()).idle();

        // The events must arrive in this order, each exactly once: added, selected, unselected,
        // then removed.
        assertEquals(List.of("added Living room", "selected Living room", "unselected Living room",
                "removed Living room"), calls);
    }
}
