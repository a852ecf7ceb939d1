package mobi.zennotix.brinetix.pxtvui.ui.features.player;

/**
 * Defines which type of player to use.
 */
public enum PlayerType {
    /**
     * A constant added here resolves to the native holder in PlayerStateHolder.getPlayerHolder
     * unless handled there.
     */
    NATIVE, CAST,;
}
