package com.branovex.android.drm;

/**
 * Receives drm events of a player controller.
 */
public interface DrmEventListener {

    void onLicenseKeysChanged();

    void onLicenseKeysLoaded();

    void onLicenseLoadError(int retryCount, int maxRetryCount, com.branovex.android.player.exceptions.DownloadException error);
}
