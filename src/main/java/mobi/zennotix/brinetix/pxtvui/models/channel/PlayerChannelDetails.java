/*
 * Carries a channel's id, name and small logo URL plus two flags, and makes them parcelable.
 * writeToParcel and the Parcel constructor must list the values in exactly the same order, so any
 * field added to one must be added to the other at the same position.
 */
package mobi.zennotix.brinetix.pxtvui.models.channel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class is used for passing Channels (<=> bouquets) from restmap to the presentation layer
 */
public class PlayerChannelDetails extends BaseChannel implements Parcelable
{
	//region Variables
	private boolean broadcastEnabled;
	private boolean userTVSubscribedChannel;
	//endregion

	public PlayerChannelDetails()
	{
	}

	/**
	 * Reads the two flag bytes first, then the id, the name and the small logo URL, mirroring
	 * writeToParcel. Only these five values are rebuilt from the parcel.
	 */
	protected PlayerChannelDetails(final Parcel in)
	{
		// Any nonzero byte reads back as true.
		this.broadcastEnabled = in.readByte() != 0;
		this.userTVSubscribedChannel = in.readByte() != 0;
		setId(in.readString());
		setName(in.readString());
		setSmallLogoUrl(in.readString());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel parcel, final int i)
	{
		// Each boolean is written as one byte, 1 or 0, which the constructor decodes.
		parcel.writeByte((byte) (this.broadcastEnabled ? 1 : 0));
		parcel.writeByte((byte) (this.userTVSubscribedChannel ? 1 : 0));
		parcel.writeString(getId());
		parcel.writeString(getName());
		parcel.writeString(getSmallLogoUrl());
	}

	//region Getters
	public boolean isBroadcastEnabled()
	{
		return this.broadcastEnabled;
	}

	public boolean isUserTVSubscribedChannel()
	{
		return this.userTVSubscribedChannel;
	}
	//endregion

	//region Setters

	public static final Creator<PlayerChannelDetails> CREATOR = new Creator<PlayerChannelDetails>() {
		@Override
		public PlayerChannelDetails createFromParcel(final Parcel in) {
			// Delegates to the Parcel constructor, so the read order there governs the result.
			return new PlayerChannelDetails(in);
		}

		@Override
		public PlayerChannelDetails[] newArray(final int size) {
			return new PlayerChannelDetails[size];
		}
	};

	public void setBroadcastEnabled(final boolean broadcastEnabled)
	{
		this.broadcastEnabled = broadcastEnabled;
	}

	public void setUserTVSubscribedChannel(final boolean userTVSubscribedChannel)
	{
		this.userTVSubscribedChannel = userTVSubscribedChannel;
	}
	//endregion
}
