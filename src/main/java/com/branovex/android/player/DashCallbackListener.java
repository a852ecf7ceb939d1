/*
 * Sorts each metadata batch. A DASH callback event message, when the listener is enabled, has its
 * data read as UTF-8 text and requested as a URL on a single background thread. Every other event
 * message goes to the controller's custom DASH event listeners, and entries that are not event
 * messages are skipped. Requests run one after another in the order submitted, and release() stops
 * the thread.
 */
package com.branovex.android.player;

import com.branovex.logutils.Log;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Handles the DASH callback events (scheme urn:mpeg:dash:event:callback:2015, whose message data
 * is a URL to request) and hands every other DASH event to the custom event listeners.
 */
class DashCallbackListener implements MetadataListener {

    static final String CALLBACK_SCHEME = "urn:mpeg:dash:event:callback:2015";
    private static final String TAG = "DashCallbackListener";

    private final int connectTimeoutMs;
    private final int readTimeoutMs;
    private final PlayerController playerController;
    /**
     * A single thread means callback requests never overlap and keep their order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile boolean enabled = true;

    DashCallbackListener(int connectTimeoutMs, int readTimeoutMs, PlayerController playerController) {
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.playerController = playerController;
    }

    /**
     * A disabled listener makes no callback requests, e.g. during trick play.
     */
    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    void release() {
        // shutdownNow drops queued callbacks and interrupts the one in progress.
        executor.shutdownNow();
    }

    @Override
    public void onMetadata(List list) {
        for (Object entry : list) {
            if (!(entry instanceof EventMessage)) {
                continue;
            }
            EventMessage message = (EventMessage) entry;
            if (CALLBACK_SCHEME.equals(message.schemeIdUri)) {
                // While the listener is disabled, callbacks are dropped rather than saved for
                // later.
                if (enabled) {
                    // The message data is read as UTF-8 text and trimmed, so surrounding
                    // whitespace or newlines do not end up in the URL.
                    request(new String(message.messageData, Charset.forName("UTF-8")).trim());
                }
            } else {
                // Events of other schemes are passed on whether or not the listener is enabled.
                playerController.getPlayerListeners().fireCustomDashEvent(new CustomDashEventListener.CustomEvent(
                        message.schemeIdUri, message.value, message.id, message.durationMs, message.messageData));
            }
        }
    }

    private void request(final String url) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(connectTimeoutMs);
                    connection.setReadTimeout(readTimeoutMs);
                    // getResponseCode sends the request; only the status is logged, and the body
                    // is not read.
                    Log.d(TAG, "DASH callback " + url + " answered " + connection.getResponseCode());
                } catch (Exception e) {
                    // Any failure, such as a bad URL or a timeout, is only logged, so a failed
                    // callback does not stop later ones.
                    Log.w(TAG, "DASH callback " + url + " failed: " + e.getMessage());
                } finally {
                    if (connection != null) {
                        // Disconnecting in finally releases the connection whether the request
                        // succeeded or failed.
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
