package mobi.zennotix.brinetix.pxtvui.models.channel;

/**
 * This class is used for passing Channels (<=> bouquets) from restmap to the presentation layer
 */
public class EpgChannel extends BaseChannel
{
	//region Variables
	private int tvDisplayNumber;
	//endregion

	//region Getters
	public int getTvDisplayNumber()
	{
		// Zero when never set, since the field is a primitive int.
		return this.tvDisplayNumber;
	}
	//endregion

	//region Setters
	public void setTvDisplayNumber(final int tvDisplayNumber)
	{
		this.tvDisplayNumber = tvDisplayNumber;
	}
	//endregion
}
