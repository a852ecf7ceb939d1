package mobi.zennotix.brinetix.pxtvui.enums;

/**
 * The possible pinviews to show, depending on the pinviewer state
 */
public enum PinViewType
{
	/**
	 * The same constants in the same order as CastState.
	 */
	NO_DEVICES,
	NOT_CONNECTED,
	CONNECTING,
	CONNECTED
}
