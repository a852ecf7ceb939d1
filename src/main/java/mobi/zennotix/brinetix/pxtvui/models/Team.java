package mobi.zennotix.brinetix.pxtvui.models;

/**
 * A team of a sports match, as the sports screens show it: its name, its short name and its flag.
 */
public class Team
{
	//region Variables
	private final String name;
	private final String abbreviatedName;
	private final String flagUrl;
	//endregion

	public Team(final String name, final String abbreviatedName, final String flagUrl)
	{
		this.name = name;
		this.abbreviatedName = abbreviatedName;
		this.flagUrl = flagUrl;
	}

	//region Getters
	public String getName()
	{
		return this.name;
	}

	public String getAbbreviatedName()
	{
		return this.abbreviatedName;
	}

	/**
	 * Null or empty when the team has no flag; the screens then show the unknown flag.
	 */
	public String getFlagUrl()
	{
		return this.flagUrl;
	}
	//endregion
}
