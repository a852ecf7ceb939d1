package com.branovex.android.drm;

/**
 * Reports the time of the licence server.
 */
public interface LicenseServerTimeProvider {

    /**
     * @return The server's date of the last licence request in milliseconds since the epoch, or
     * a value of 0 or less when it is unknown.
     */
    long getServerDateForLastRequest();
}
