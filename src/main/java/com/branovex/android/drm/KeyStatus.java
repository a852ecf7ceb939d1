package com.branovex.android.drm;

/**
 * Status of a DRM content key.
 */
public enum KeyStatus {
    Unknown,
    Usable,
    Waiting,
    NotFound,
    Invalid,
    OutputNotAllowed
}
