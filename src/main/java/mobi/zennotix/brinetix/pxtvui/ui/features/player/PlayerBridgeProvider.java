/*
 * Process-wide holder for one PlayerBridge and one NativePlayerBridge, reached through
 * getInstance. Both getters return null until init runs, and NexPlayerListener fetches the native
 * bridge on player callbacks.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

public final class PlayerBridgeProvider {

    private static PlayerBridgeProvider instance = null;
    private NativePlayerBridge nativePlayerBridge;
    private PlayerBridge playerBridge;

    private PlayerBridgeProvider() {

    }

    public static PlayerBridgeProvider getInstance() {
        // Creates the instance on the first call and returns that same instance afterwards.
        if (instance == null) {
            instance = new PlayerBridgeProvider();
        }
        return instance;
    }

    public void init(PlayerBridge playerBridge, NativePlayerBridge nativePlayerBridge) {
        // A later call replaces both bridges.
        this.playerBridge = playerBridge;
        this.nativePlayerBridge = nativePlayerBridge;
    }

    public PlayerBridge getPlayerBridge() {
        return playerBridge;
    }

    public NativePlayerBridge getNativePlayerBridge() {
        return nativePlayerBridge;
    }

}
