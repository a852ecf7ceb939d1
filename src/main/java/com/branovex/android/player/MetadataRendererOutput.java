/*
 * Forwards metadata from ExoPlayer's metadata renderer to the player controller's listeners as a
 * list of entries. It holds the controller only through a weak reference, so this output does not
 * keep the controller reachable.
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class MetadataRendererOutput implements MetadataOutput {

    private WeakReference<PlayerController> playerControllerRef;


    MetadataRendererOutput(PlayerController playerController) {
        playerControllerRef = new WeakReference<>(playerController);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        PlayerController playerController = playerControllerRef.get();
        // Once the controller has been garbage collected, all metadata is dropped silently.
        if (playerController == null) {
            return;
        }
        List<com.google.android.exoplayer2.metadata.Metadata.Entry> entryList;
        if (metadata != null) {
            entryList = new ArrayList<com.google.android.exoplayer2.metadata.Metadata.Entry>();
            for (int i = 0; i < metadata.length(); i++) {
                entryList.add(metadata.get(i));
            }
            // Listeners are not called for null metadata or for metadata with no entries.
            if (!entryList.isEmpty()) {
                playerController.getPlayerListeners().fireMetadata(entryList);
            }
        }
    }
}
