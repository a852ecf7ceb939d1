package com.branovex.android.drm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;

import java.util.UUID;

/**
 * Provisions the device's DRM on a background thread.
 */
public final class ProvisioningManager {

    private ProvisioningManager() {
    }

    /**
     * Told the outcome of a provisioning request.
     */
    public interface ProvisionedCallback {

        /**
         * @param response The provisioning response to hand to the DRM.
         */
        void onSuccess(Object response);

        void onError(ProvisionException e);
    }

    /**
     * Provisioning failed; the cause tells why.
     */
    public static class ProvisionException extends Exception {

        public ProvisionException(Throwable cause) {
            super(cause != null ? cause.getMessage() : "Provisioning failed", cause);
        }
    }

    /**
     * Gets a provisioning request from the DRM, sends it through the callback and reports the
     * response, all on a new thread.
     */
    public static void sendProvisionRequest(final UUID uuid, final BranovexMediaDrm mediaDrm, final MediaDrmCallback callback,
                                            final ProvisionedCallback provisionedCallback) {
        new Thread("ProvisioningManager") {
            @Override
            public void run() {
                byte[] response;
                try {
                    ExoMediaDrm.ProvisionRequest request = mediaDrm.getProvisionRequest();
                    response = callback.executeProvisionRequest(uuid, request);
                } catch (Exception e) {
                    provisionedCallback.onError(new ProvisionException(e));
                    return;
                }
                provisionedCallback.onSuccess(response);
            }
        }.start();
    }
}
