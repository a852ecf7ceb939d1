package com.branovex.android.player.playlist;

import android.content.Context;

import com.branovex.android.player.PlayerConfig;
import com.branovex.android.player.PlayerController;
import com.branovex.logutils.Log;

/**
 * Holds one player controller of a multi-controller playlist and the item it has loaded, and
 * tells the playlist listener about the controller's life.
 */
class ControllerHolder {

    private static final String TAG = "ControllerHolder";

    private final Context context;
    private final MultiControllerPlaylist.PlaylistListener listener;
    private final boolean ignoreFocus;
    private PlayerController controller;
    /**
     * The item loaded in the controller, or null when it holds none.
     */
    PlayerConfig loadedConfig;
    /**
     * What is carried over when this controller becomes the playing one (0x10: trick play).
     */
    int itemChangeFlags;

    ControllerHolder(Context context, MultiControllerPlaylist.PlaylistListener listener, boolean ignoreFocus) {
        this.context = context;
        this.listener = listener;
        this.ignoreFocus = ignoreFocus;
    }

    PlayerController get() {
        return controller;
    }

    /**
     * Takes over a controller made elsewhere, e.g. the one a resumed view holds.
     */
    void set(PlayerController controller, int itemChangeFlags) {
        this.controller = controller;
        this.itemChangeFlags = itemChangeFlags;
    }

    void setItemChangeFlags(int itemChangeFlags) {
        this.itemChangeFlags = itemChangeFlags;
    }

    /**
     * Makes the controller if there is none yet.
     */
    void create() {
        if (controller == null) {
            controller = new PlayerController(context);
            if (ignoreFocus) {
                controller.disableAudioFocus();
            }
            if (listener != null) {
                listener.onControllerCreate(controller);
            }
        }
    }

    /**
     * Opens the item in the controller; the listener may replace the configuration first.
     *
     * @param switchFrom The controller playing before, or null.
     */
    void load(PlayerConfig config, PlayerController switchFrom) {
        create();
        PlayerConfig toOpen = config;
        if (listener != null) {
            PlayerConfig replaced = listener.onControllerLoad(config, controller);
            if (replaced != null) {
                toOpen = replaced;
            }
        }
        loadedConfig = config;
        try {
            controller.open(toOpen);
        } catch (Exception e) {
            Log.e(TAG, "Unable to load " + config.contentUrl + ": " + e.getMessage(), e);
            loadedConfig = null;
        }
    }

    /**
     * Releases the controller's playback and forgets the item.
     */
    void release() {
        if (controller != null) {
            controller.release();
            if (listener != null) {
                listener.onControllerRelease(controller);
            }
        }
        loadedConfig = null;
    }

    void destroy() {
        if (controller != null) {
            controller.destroy();
            if (listener != null) {
                listener.onControllerDestroy(controller);
            }
            controller = null;
        }
        loadedConfig = null;
    }

    /**
     * Exchanges controller, item and flags with the other holder.
     */
    void swap(ControllerHolder other) {
        PlayerController controller = this.controller;
        PlayerConfig loadedConfig = this.loadedConfig;
        int itemChangeFlags = this.itemChangeFlags;
        this.controller = other.controller;
        this.loadedConfig = other.loadedConfig;
        this.itemChangeFlags = other.itemChangeFlags;
        other.controller = controller;
        other.loadedConfig = loadedConfig;
        other.itemChangeFlags = itemChangeFlags;
    }
}
