package com.branovex.android.player;

/**
 * Receives the DASH events (in-band emsg or manifest EventStream) that the player does not
 * handle itself.
 */
public interface CustomDashEventListener {

    /**
     * A DASH event.
     */
    class CustomEvent {
        public final String schemeIdUri;
        public final String value;
        public final long id;
        public final long durationMs;
        public final byte[] messageData;

        public CustomEvent(String schemeIdUri, String value, long id, long durationMs, byte[] messageData) {
            this.schemeIdUri = schemeIdUri;
            this.value = value;
            this.id = id;
            this.durationMs = durationMs;
            this.messageData = messageData;
        }
    }

    void onCustomDashEvent(CustomEvent customEvent);
}
