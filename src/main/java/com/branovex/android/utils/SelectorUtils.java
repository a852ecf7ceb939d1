package com.branovex.android.utils;

import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.SecurityLevel;

/**
 * Track selection helpers.
 */
public final class SelectorUtils {

    private SelectorUtils() {
    }

    /**
     * Tells whether HD is allowed: clear content always; protected content when the HD content
     * filter has the bit (1 << level) of the DRM's security level set.
     */
    public static boolean isHdPlaybackEnabled(int hdContentFilter, DrmConfiguration drmConfiguration) {
        if (drmConfiguration == null) {
            return true;
        }
        SecurityLevel level = drmConfiguration.getSecurityLevel();
        return (hdContentFilter & (1 << level.level)) != 0;
    }
}
