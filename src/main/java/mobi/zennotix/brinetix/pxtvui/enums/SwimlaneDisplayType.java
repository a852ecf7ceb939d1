package mobi.zennotix.brinetix.pxtvui.enums;

import mobi.zennotix.brinetix.pxtvui.utils.enums.ValueEnum;

/**
 * Enum to help distinguishing between types of tiles to display in a carousel.
 */
public enum SwimlaneDisplayType implements ValueEnum<Integer>
{
	/**
	 * The values equal the ordinals today, but value() returns the stored int, so reordering keeps
	 * each value.
	 */
	PORTRAIT_SIZE_SMALL(0),
	PORTRAIT_SIZE_BIG(1),
	LANDSCAPE_SIZE_SMALL(2),
	LANDSCAPE_SIZE_BIG(3),
	LANDSCAPE_CHANNEL(4);

	private final Integer intValue;

	SwimlaneDisplayType(final int intValue)
	{
		this.intValue = intValue;
	}

	@Override
	public final Integer value()
	{
		return this.intValue;
	}
}
