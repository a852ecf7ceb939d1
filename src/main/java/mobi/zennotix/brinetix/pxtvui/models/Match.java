package mobi.zennotix.brinetix.pxtvui.models;

import java.util.Date;

import mobi.zennotix.brinetix.pxtvui.models.channel.PlayerChannel;
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateTimeFormatter;

/**
 * A match of the sports screens: its two teams, when it is played, whether it is live and the channel that shows it.
 */
public class Match
{
	//region Variables
	private final Team homeTeam;
	private final Team visitorTeam;
	private final Date scheduleDate;
	private final boolean live;
	private final PlayerChannel channel;
	//endregion

	public Match(final Team homeTeam, final Team visitorTeam, final Date scheduleDate, final boolean live, final PlayerChannel channel)
	{
		this.homeTeam = homeTeam;
		this.visitorTeam = visitorTeam;
		this.scheduleDate = scheduleDate;
		this.live = live;
		this.channel = channel;
	}

	//region Getters
	public Team getHomeTeam()
	{
		return this.homeTeam;
	}

	public Team getVisitorTeam()
	{
		return this.visitorTeam;
	}

	/**
	 * The formatted schedule is null when the match has no date yet, e.g. "Thu 9 August".
	 */
	public String getFormattedScheduleDate()
	{
		return this.scheduleDate == null ? null : DateTimeFormatter.formatToShortDayLongMonthDate(this.scheduleDate);
	}

	/**
	 * e.g. "20:30"
	 */
	public String getFormattedScheduleTime()
	{
		return this.scheduleDate == null ? null : DateTimeFormatter.formatDigital24HourMinutes(this.scheduleDate);
	}

	/**
	 * e.g. "Thu 9 Aug 20:30"
	 */
	public String getFormattedScheduleDateTime()
	{
		return this.scheduleDate == null ? null : DateTimeFormatter.formatToVerboseDateTime(this.scheduleDate);
	}

	public boolean isLive()
	{
		return this.live;
	}

	/**
	 * The channel that shows the match live; null when none does.
	 */
	public PlayerChannel getChannel()
	{
		return this.channel;
	}
	//endregion
}
