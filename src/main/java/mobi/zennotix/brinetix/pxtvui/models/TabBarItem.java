/*
 * Pairs a string id with a TabBarType so the pair can be passed through Android parcels.
 * writeToParcel stores the id and then the enum's name, and the Parcel constructor reads them back
 * in that same order.
 */
package mobi.zennotix.brinetix.pxtvui.models;

import android.os.Parcel;
import android.os.Parcelable;

import mobi.zennotix.brinetix.pxtvui.enums.TabBarType;

/**
 * Represents a {@link mobi.zennotix.brinetix.pxtvui.enums.TabBarType}
 */
public class TabBarItem implements Parcelable
{
	/**
	 * Lets Android rebuild items from a parcel through the protected constructor.
	 */
	public static final Creator<TabBarItem> CREATOR = new Creator<TabBarItem>()
	{
		@Override
		public TabBarItem createFromParcel(Parcel in)
		{
			return new TabBarItem(in);
		}

		@Override
		public TabBarItem[] newArray(int size)
		{
			return new TabBarItem[size];
		}
	};

	private String id;
	private TabBarType tabBarType;

	public TabBarItem(String id, TabBarType tabBarType)
	{
		this.id = id;
		this.tabBarType = tabBarType;
	}

	protected TabBarItem(Parcel in)
	{
		id = in.readString();
		// valueOf needs the exact constant name written by writeToParcel and throws
		// IllegalArgumentException for any other string.
		tabBarType = TabBarType.valueOf(in.readString());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(id);
		// tabBarType must be non-null here, because name() is called on it.
		dest.writeString(tabBarType.name());
	}

	//region Getters

	public String getId()
	{
		return id;
	}

	public TabBarType getTabBarType()
	{
		return tabBarType;
	}

	//endregion
}
