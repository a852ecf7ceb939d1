/*
 * An Android service that keeps a PlayerController while its view is in the background, running in
 * the foreground with a notification. Clients bind and use Binder. releaseToBackground hands the
 * view's controller to the service and detaches it from the view. init reattaches that controller
 * to a new view and stops the service. killBackgroundPlayer destroys it. A NotificationHandler
 * sees start intents and, by returning true, disposes the backgrounded player.
 */
package com.branovex.android.player;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.branovex.logutils.Log;

/**
 * PlayerService keeps the player active when the activity with a {@link PlayerView}
 * is on background.
 *
 */

@SuppressWarnings("unused")
public class PlayerService extends Service {

    private PlayerController backgroundedController;
    private NotificationHandler notificationHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("PlayerService", "Created PlayerService [" + this.hashCode() + "]");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("PlayerService", "Destroyed PlayerService [" + this.hashCode() + "]");
        // The foreground notification is removed whenever the service is destroyed.
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("PlayerService", "Binding to player service");
        return new Binder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // When the handler claims the intent, the backgrounded player is destroyed and its
        // notification is removed.
        if (notificationHandler != null && notificationHandler.onIntent(intent)) {
            dispose(true);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The service starts itself explicitly so that it keeps running after clients unbind, and then
     * enters the foreground with the caller's notification and id.
     */
    private void background(PlayerController playerController, int notificationId, Notification notification, NotificationHandler handler) {
        this.backgroundedController = playerController;
        this.notificationHandler = handler;

        backgroundedController.setBackgrounded(true);

        startService(new Intent(getApplicationContext(), PlayerService.class));
        startForeground(notificationId, notification);
    }

    private void dispose(boolean removeNotification) {
        // With nothing backgrounded, this releases any notification handler, leaves the foreground
        // and stops the service.
        if (backgroundedController != null) {
            // Clearing the field means a later init reports that there was nothing to reconnect.
            backgroundedController.destroy();
            backgroundedController = null;
        }
        if (notificationHandler != null) {
            notificationHandler.release();
            notificationHandler = null;
        }
        stopForeground(removeNotification);
        stopSelf();
    }

    public interface NotificationHandler {
        boolean onIntent(Intent intent);

        void release();
    }

    public class Binder extends android.os.Binder {
        public boolean init(IPlayerView targetView) {
            // Returns true only when a controller was waiting in the background. In every case it
            // releases the notification handler, leaves the foreground and calls stopSelf.
            boolean reconnectedToBackgroundPlayer = backgroundedController != null;
            if (backgroundedController != null) {
                Log.i("PlayerService", "Reconnecting to background player");
                targetView.setPlayerController(backgroundedController);
                backgroundedController.setBackgrounded(false);
                // Once the view owns the controller again, a later dispose no longer destroys it.
                backgroundedController = null;
            }

            if (reconnectedToBackgroundPlayer) {
                // The surface is prepared only after the reconnected controller has been attached
                // and marked as no longer backgrounded.
                targetView.prepareSurface();
            }

            if (notificationHandler != null) {
                notificationHandler.release();
                notificationHandler = null;
            }

            stopForeground(true);
            // stopSelf ends the started state; the service stays alive only while clients remain
            // bound.
            stopSelf();
            return reconnectedToBackgroundPlayer;
        }

        /**
         * Leaves the service state untouched. The view always loses its controller, and the player
         * is released first only when destroyPlayer is true.
         */
        public void release(IPlayerView playerView, boolean destroyPlayer) {
            if (destroyPlayer) {
                // Releases the player
                playerView.getLifecycleDelegate().releasePlayer(false);
            }
            // Detaches the player controller from the view
            playerView.setPlayerController(null);
        }

        /**
         * The same as the five-argument overload with no NotificationHandler, so start intents
         * never dispose the player.
         */
        public void releaseToBackground(IPlayerView playerView, int notificationId, Notification notification, boolean releasePlayerOnly) {
            releaseToBackground(playerView, notificationId, notification, releasePlayerOnly, null);
        }

        public void releaseToBackground(IPlayerView playerView, int notificationId, Notification notification, boolean releasePlayerOnly, NotificationHandler notificationHandler) {
            // The controller must be handed to the service before the view's reference is cleared,
            // because getPlayerController is read here.
            PlayerService.this.background(playerView.getPlayerController(), notificationId, notification, notificationHandler);
            if (releasePlayerOnly) {
                playerView.getLifecycleDelegate().releasePlayer(true);
            }
            playerView.setPlayerController(null);
        }

        public void killBackgroundPlayer(boolean removeNotification) {
            dispose(removeNotification);
        }
    }
}
