package com.branovex.android.player;

/**
 * Changes a manifest once it is loaded, before the player uses it.
 *
 * @param <T> The type of the manifest.
 */
public interface ManifestModifier<T> {

    /**
     * @return The manifest to use.
     */
    T onManifest(T manifest);
}
