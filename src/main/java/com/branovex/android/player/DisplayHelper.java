package com.branovex.android.player;

import android.content.Context;
import android.media.MediaRouter;
import android.view.Display;

import com.branovex.android.drm.DrmConfiguration;

/**
 * Follows the display that media is routed to and tells whether playback may stay on it.
 * <p>
 * The secondary display setting is a bit mask: 1 allows any secondary display, 2 allows secure
 * secondary displays, 4 allows content without DRM on any secondary display, 8 turns the
 * monitoring off.
 */
final class DisplayHelper {

    static final int SECONDARY_DISPLAY_ANY = 1;
    static final int SECONDARY_DISPLAY_SECURE = 2;
    static final int SECONDARY_DISPLAY_CLEAR_CONTENT = 4;

    private DisplayHelper() {
    }

    /**
     * Reports the presentation display of the live video route to a controller.
     */
    static final class MediaRouterCallback extends MediaRouter.SimpleCallback {
        private final PlayerController controller;

        MediaRouterCallback(PlayerController controller) {
            this.controller = controller;
        }

        @Override
        public void onRoutePresentationDisplayChanged(MediaRouter router, MediaRouter.RouteInfo info) {
            Display display = info.getPresentationDisplay();
            if (display != null) {
                controller.onDisplayInfoChanged(DisplayInfo.fromDisplay(display));
            }
        }
    }

    static MediaRouterCallback createCallback(Context context, PlayerController controller) {
        return new MediaRouterCallback(controller);
    }

    static void addCallback(Context context, MediaRouterCallback callback) {
        MediaRouter router = (MediaRouter) context.getSystemService(Context.MEDIA_ROUTER_SERVICE);
        router.addCallback(MediaRouter.ROUTE_TYPE_LIVE_VIDEO, callback);
    }

    static void removeCallback(Context context, MediaRouterCallback callback) {
        if (callback == null) {
            return;
        }
        MediaRouter router = (MediaRouter) context.getSystemService(Context.MEDIA_ROUTER_SERVICE);
        router.removeCallback(callback);
    }

    /**
     * @return true if playback may go on on the display under the secondary display setting.
     */
    static boolean secondaryDisplayAllowed(DisplayInfo displayInfo, int secondaryDisplay, DrmConfiguration drmConfiguration) {
        if (!displayInfo.secondary || (secondaryDisplay & SECONDARY_DISPLAY_ANY) != 0) {
            return true;
        }
        if (displayInfo.secure && (secondaryDisplay & SECONDARY_DISPLAY_SECURE) != 0) {
            return true;
        }
        return drmConfiguration == null && (secondaryDisplay & SECONDARY_DISPLAY_CLEAR_CONTENT) != 0;
    }
}
