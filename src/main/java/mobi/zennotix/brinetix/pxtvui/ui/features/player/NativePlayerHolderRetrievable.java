/*
 * Subtype of PlayerStateRetrievable that adds no members of its own.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

public interface NativePlayerHolderRetrievable extends PlayerStateRetrievable {

}
