// Stand-in for the ExoPlayer fork's ExoMediaCas (not in ExoPlayer 2.14.2): the conditional access system of a player.
package com.google.android.exoplayer2.cas;

import android.media.MediaCas;
import android.media.MediaCasException;

/**
 * A conditional access system (CAS): its sessions, provisioning and events.
 *
 * @param <T> The descrambler type it makes.
 */
public interface ExoMediaCas<T extends ExoMediaDescrambler> {

    /**
     * Told the events of the CAS.
     */
    interface EventListener<T extends ExoMediaDescrambler> {
        void onEvent(ExoMediaCas<? extends T> mediaCas, int event, int arg, byte[] data);
    }

    /**
     * A licence (key) request to send to the licence server.
     */
    final class KeyRequest {
        private final byte[] data;
        private final String defaultUrl;

        public KeyRequest(byte[] data, String defaultUrl) {
            this.data = data;
            this.defaultUrl = defaultUrl;
        }

        public byte[] getData() {
            return data;
        }

        public String getDefaultUrl() {
            return defaultUrl;
        }
    }

    /**
     * A provisioning request to send to the provisioning server.
     */
    final class ProvisionRequest {
        private final byte[] data;
        private final String defaultUrl;

        public ProvisionRequest(byte[] data, String defaultUrl) {
            this.data = data;
            this.defaultUrl = defaultUrl;
        }

        public byte[] getData() {
            return data;
        }

        public String getDefaultUrl() {
            return defaultUrl;
        }
    }

    /**
     * Events come from the platform CAS, so the listener takes platform descramblers.
     */
    void setEventListener(EventListener<? super FrameworkMediaDescrambler> listener);

    MediaCas.Session openSession() throws MediaCasException;

    void close();

    void provision(String provisionString) throws MediaCasException;

    void sendEvent(int event, int arg, byte[] data) throws MediaCasException;

    void setManager(CasSessionManager manager);

    CasSessionManager getManager();

    T createMediaDescrambler(int caId) throws MediaCasException.UnsupportedCasException;

    MediaCas getInternalMediaCas();

    boolean isProvisioned();
}
