/*
 * Maps user types to tracking profiles; each type's string value is the value of its profile, and
 * getUserTypeFromValue turns that string back into a type.
 */
package mobi.zennotix.brinetix.pxtvui.enums;

import mobi.zennotix.brinetix.pxtvui.utils.enums.ValueEnum;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.UserProfile;

public enum UserType implements ValueEnum<String>
{
	REGULAR(UserProfile.TV),
	EPIC(UserProfile.EPIC),
	UNKNOWN(UserProfile.UNKNOWN);

	private final UserProfile userProfile;

	UserType(final UserProfile userProfile)
	{
		this.userProfile = userProfile;
	}

	/**
	 * Only the REGULAR and EPIC profile values are matched. Any other string, including UNKNOWN's
	 * own value, yields UNKNOWN. value must be non-null.
	 */
	public static UserType getUserTypeFromValue(final String value)
	{
		if(value.equals(UserType.REGULAR.value()))
		{
			return UserType.REGULAR;
		}

		if(value.equals(UserType.EPIC.value()))
		{
			return UserType.EPIC;
		}

		return UserType.UNKNOWN;
	}

	@Override
	public String value()
	{
		return this.userProfile.value();
	}

	public UserProfile getUserProfile()
	{
		return this.userProfile;
	}
}
