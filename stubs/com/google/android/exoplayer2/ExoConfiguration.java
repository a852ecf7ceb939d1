// Stand-in for the ExoPlayer fork's ExoConfiguration (not in ExoPlayer 2.14.2): switches for the fork's error handling.
package com.google.android.exoplayer2;

/**
 * Switches of the player's handling of manifests served with an application/* MIME type.
 */
public final class ExoConfiguration {

    /**
     * Treat a retry failure of such a manifest as fatal.
     */
    public static boolean ENABLE_FATAL_RETRY_MIME_APPLICATION = false;
    /**
     * Fall back to another manifest source for such a manifest.
     */
    public static boolean ENABLE_TRIGGER_MANIFEST_FALLBACK_MIME_APPLICATION = false;

    private ExoConfiguration() {
    }
}
