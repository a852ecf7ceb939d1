package com.branovex.android.drm;

/**
 * The DRM systems the SDK can use.
 */
public enum Drm {
    BestAvailable,
    Widevine,
    Playready,
    Oma,
    Wiseplay,
    Clearkey
}
