package mobi.zennotix.brinetix.pxtvui.models;

/**
 * The units is used to receive the content card json from Edgit.
 * It refers the tile present on the content card.
 */
public class ContentCard
{
	//region Variables
	private String freeDataCampaign;
	/**
	 * Every field is null or false until set; nothing here checks that the image URLs are present.
	 */
	private boolean live;
	private String liveImage;
	private String liveImageHD;
	private String nonLiveImage;
	private String nonLiveImageHD;
	/**
	 * Defaults to false, so a card is disabled unless setEnabled(true) is called.
	 */
	private boolean enabled;
	//endregion

	//region Getters
	public String getFreeDataCampaign()
	{
		return this.freeDataCampaign;
	}

	public String getLiveImage()
	{
		return this.liveImage;
	}

	public String getLiveImageHD()
	{
		return this.liveImageHD;
	}

	public String getNonLiveImage()
	{
		return this.nonLiveImage;
	}

	public String getNonLiveImageHD()
	{
		return this.nonLiveImageHD;
	}

	public boolean isEnabled()
	{
		return this.enabled;
	}

	public boolean isLive()
	{
		return this.live;
	}
	//endregion

	//region Setters
	public void setEnabled(final boolean enabled)
	{
		this.enabled = enabled;
	}

	public void setFreeDataCampaign(final String freeDataCampaign)
	{
		this.freeDataCampaign = freeDataCampaign;
	}

	public void setLive(final boolean live)
	{
		this.live = live;
	}

	public void setLiveImage(final String liveImage)
	{
		this.liveImage = liveImage;
	}

	public void setLiveImageHD(final String liveImageHD)
	{
		this.liveImageHD = liveImageHD;
	}

	public void setNonLiveImage(final String nonLiveImage)
	{
		this.nonLiveImage = nonLiveImage;
	}

	public void setNonLiveImageHD(final String nonLiveImageHD)
	{
		this.nonLiveImageHD = nonLiveImageHD;
	}
	//endregion
}
