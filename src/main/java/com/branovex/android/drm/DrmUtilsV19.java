package com.branovex.android.drm;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;
import android.media.UnsupportedSchemeException;

/**
 * Checks on MediaDrm exceptions of API 19 and above, kept apart so older devices never load them.
 */
final class DrmUtilsV19 {

    private DrmUtilsV19() {
    }

    static boolean isUnsupportedSchemeException(Exception e) {
        return e instanceof UnsupportedSchemeException;
    }

    static boolean isNotProvisionedException(Exception e) {
        return e instanceof NotProvisionedException;
    }

    static boolean isDeniedByServerException(Exception e) {
        return e instanceof DeniedByServerException;
    }
}
