package mobi.zennotix.brinetix.pxtvui.models;

/**
 * A video of the sports screens (a summary, an interview...): its title, thumbnail and duration, and whether it is the
 * one playing.
 */
public class Video
{
	//region Variables
	private final String id;
	private final String title;
	private final String image;
	private final long duration;
	private final boolean playing;
	//endregion

	public Video(final String id, final String title, final String image, final long duration, final boolean playing)
	{
		this.id = id;
		this.title = title;
		this.image = image;
		this.duration = duration;
		this.playing = playing;
	}

	//region Getters
	public String getId()
	{
		return this.id;
	}

	public String getTitle()
	{
		return this.title;
	}

	public String getImage()
	{
		return this.image;
	}

	/**
	 * In seconds.
	 */
	public long getDuration()
	{
		return this.duration;
	}

	public boolean isPlaying()
	{
		return this.playing;
	}
	//endregion
}
