/*
 * Carries a channel's base data together with a PlayerAiring and three flags. Every member is a
 * plain getter or setter with no checks. The airing stays null and the flags stay false until
 * their setters are called.
 */
package mobi.zennotix.brinetix.pxtvui.models.channel;

import mobi.zennotix.brinetix.pxtvui.models.airing.PlayerAiring;

/**
 * This class is used for passing Channels (<=> bouquets) from restmap to the presentation layer
 */
public class PlayerChannel extends BaseChannel
{
	//region Variables
	private PlayerAiring airing;
	/**
	 * The three flags are set independently, and nothing here ties them to each other or to the
	 * airing.
	 */
	private boolean broadcastEnabled;
	private boolean broadcastOnTVEnabled;
	private boolean userTVSubscribedChannel;
	//endregion

	//region Getters
	public PlayerAiring getAiring()
	{
		return this.airing;
	}

	public boolean isBroadcastEnabled()
	{
		return this.broadcastEnabled;
	}

	public boolean isBroadcastOnTVEnabled()
	{
		return this.broadcastOnTVEnabled;
	}

	public boolean isUserTVSubscribedChannel()
	{
		return this.userTVSubscribedChannel;
	}
	//endregion

	//region Setters
	public void setAiring(final PlayerAiring airing)
	{
		this.airing = airing;
	}

	public void setBroadcastEnabled(final boolean broadcastEnabled)
	{
		this.broadcastEnabled = broadcastEnabled;
	}

	public void setBroadcastOnTVEnabled(final boolean broadcastOnTVEnabled)
	{
		this.broadcastOnTVEnabled = broadcastOnTVEnabled;
	}

	public void setUserTVSubscribedChannel(final boolean userTVSubscribedChannel)
	{
		this.userTVSubscribedChannel = userTVSubscribedChannel;
	}
	//endregion
}
