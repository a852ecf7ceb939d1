// Stand-in for the ExoPlayer fork's ManifestFallbackException (not in ExoPlayer 2.14.2): a manifest failed and playback may restart from another source.
package com.google.android.exoplayer2.source;

import java.io.IOException;

/**
 * A manifest could not be loaded or used; playback may restart from another manifest.
 */
public class ManifestFallbackException extends IOException {

    /**
     * What failed.
     */
    public enum Type {
        Loading,
        Parsing,
        Restarting
    }

    public final Type type;
    /**
     * The manifest that failed, or null.
     */
    public final String manifestUrl;

    public ManifestFallbackException(Type type, String manifestUrl, Throwable cause) {
        super(type + " of manifest " + manifestUrl + " failed", cause);
        this.type = type;
        this.manifestUrl = manifestUrl;
    }
}
