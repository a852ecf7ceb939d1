package mobi.zennotix.brinetix.pxtvui.enums;

/**
 * Enum to wrap all request codes in an enum
 */
public enum RequestCode
{
	GEO_LOCATION,
	LOCATION_SETTINGS,
	TIME_SETTINGS,
	LOCATION_PERMISSION;

	/**
	 * Codes start at 5000: GEO_LOCATION is 5000 and LOCATION_PERMISSION is 5003.
	 */
	private static final int OFFSET = 5000;

	public int code()
	{
		return this.ordinal() + OFFSET;
	}
}
