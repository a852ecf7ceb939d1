package com.branovex.android.drm;

/**
 * Security level of a DRM on this device; a smaller level is more secure.
 */
public enum SecurityLevel {
    SECURE_MEDIA_PATH(1),
    SECURE_DECODE(2),
    SOFTWARE(3);

    public final int level;

    SecurityLevel(int level) {
        this.level = level;
    }
}
