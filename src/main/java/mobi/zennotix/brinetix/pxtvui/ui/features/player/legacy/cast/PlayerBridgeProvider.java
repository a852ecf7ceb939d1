/*
 * Holds one process-wide PlayerBridge behind a lazily created single instance; getPlayerBridge
 * returns null until init has been called.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.legacy.cast;

public final class PlayerBridgeProvider
{
    private static PlayerBridgeProvider mObjInstance;
    private PlayerBridge mPlayerBridge;

    private PlayerBridgeProvider() {

    }

    public static PlayerBridgeProvider getInstance() {
        if (mObjInstance == null) {
            mObjInstance = new PlayerBridgeProvider();
        }

        return mObjInstance;
    }

    public PlayerBridge getPlayerBridge() {
        return mPlayerBridge;
    }

    /**
     * Replaces any bridge set earlier; passing null clears it.
     */
    public void init(PlayerBridge playerBridge) {
        this.mPlayerBridge = playerBridge;
    }
}
