package com.branovex.android.player;

/**
 * Receives metadata events of a player controller.
 */
public interface MetadataListener {

    void onMetadata(java.util.List metadata);
}
