package mobi.zennotix.brinetix.pxtvui.enums;

/**
 * The possible states for a player to be in
 */
public enum CastState
{
	/**
	 * Declaration order is the only thing kept; ordinal() runs from NO_DEVICES 0 to CONNECTED 3.
	 */
	NO_DEVICES,
	NOT_CONNECTED,
	CONNECTING,
	CONNECTED
}
