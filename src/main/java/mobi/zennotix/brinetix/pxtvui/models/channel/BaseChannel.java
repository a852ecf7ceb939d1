/*
 * Keeps a channel's id, name, small logo URL and radio flag in mutable fields behind plain getters
 * and setters that check nothing; each field stays null, or false for the radio flag, until its
 * setter runs.
 */
package mobi.zennotix.brinetix.pxtvui.models.channel;

/**
 * The fields every channel model shares.
 */
public abstract class BaseChannel
{
	//region Variables
	private String id;
	private String name;
	private String smallLogoUrl;
	private boolean isRadio;
	//endregion

	//region Getters
	public String getId()
	{
		return this.id;
	}

	public String getName()
	{
		return this.name;
	}

	public String getSmallLogoUrl()
	{
		return this.smallLogoUrl;
	}

	public boolean getIsRadio()
	{
		return this.isRadio;
	}
	//endregion

	//region Setters
	public void setId(final String id)
	{
		this.id = id;
	}

	public void setName(final String name)
	{
		this.name = name;
	}

	public void setSmallLogoUrl(final String smallLogoUrl)
	{
		this.smallLogoUrl = smallLogoUrl;
	}

	public void setIsRadio(final boolean isRadio)
	{
		this.isRadio = isRadio;
	}
	//endregion
}
