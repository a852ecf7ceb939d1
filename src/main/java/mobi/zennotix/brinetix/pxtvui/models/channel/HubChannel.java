/*
 * Holds a channel's current airing for the presentation layer: start and end dates, title, photo,
 * age advice, meta visibility, a replay flag and a recording flag. Duration and progress are
 * worked out from the two dates. A progress value set by the caller takes precedence over the
 * value computed from the clock.
 */
package mobi.zennotix.brinetix.pxtvui.models.channel;

import java.util.Date;

import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge;
import mobi.zennotix.brinetix.pxtvui.models.ProgramMetaVisibility;
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateTimeFormatter;

/**
 * This class is used for passing Programs (<=> airings) from restmap to the presentation layer
 */
public class HubChannel extends BaseChannel
{
    //region Variables
    private Date airingEnd;
    private Date airingStart;
    private boolean canReplayCurrentAiring;
    private boolean isCurrentAiringScheduledForRecording;
    /**
     * Zero or negative means nothing was supplied, so getMinutesProgressed computes progress from
     * airingStart instead.
     */
    private long minutesProgressed;
    private AdvisedMinimumAge programAdvisedMinimumAge;
    private ProgramMetaVisibility programMetaVisibility;
    private String programPhotoUrl;
    private String programTitle;
    //endregion

    //region Methods
    public long getDurationInMinutes()
    {
        // Returns -1 as a marker when either date is missing, so callers must check for it before
        // using the value as a length.
        if(getAiringStart() == null || getAiringEnd() == null)
        {
            return -1;
        }
        // Milliseconds divided by 60,000 with integer division, so partial minutes are dropped. An
        // airing from 20:00 to 21:30:30 gives 5,430,000 ms, which is 90 minutes.
        return (this.airingEnd.getTime() - this.airingStart.getTime()) / (60 * 1_000);
    }

    public long getMinutesProgressed()
    {
        // Any positive value from setMinutesProgressed is returned as is, without looking at the
        // dates.
        if(this.minutesProgressed > 0)
        {
            return this.minutesProgressed;
        }

        if(getAiringStart() == null)
        {
            // With no start date the progress is 0, not -1 as in getDurationInMinutes.
            return 0;
        }

        // Minutes elapsed since the start, measured against the device clock. An airing that
        // started 25 minutes ago gives 25, and one that starts in the future gives a negative
        // difference that is clamped to 0. The result is not capped at the duration.
        return StrictMath.max(0, (new Date().getTime() - this.airingStart.getTime()) / (60 * 1_000));
    }
    //endregion

    public String getFormattedStartEndHour()
    {
        return DateTimeFormatter.formatAiringStartEnd(this.airingStart, this.airingEnd);
    }

    //region Getters
    public Date getAiringEnd()
    {
        return this.airingEnd;
    }

    public Date getAiringStart()
    {
        return this.airingStart;
    }

	public AdvisedMinimumAge getProgramAdvisedMinimumAge() { return this.programAdvisedMinimumAge; }

	public ProgramMetaVisibility getProgramMetaVisibility() { return this.programMetaVisibility; }

	public String getProgramPhotoUrl() { return this.programPhotoUrl; }

	public String getProgramTitle() { return this.programTitle; }

	public boolean isCanReplayCurrentAiring()
    {
        return this.canReplayCurrentAiring;
    }

    public boolean isCurrentAiringScheduledForRecording()
    {
        return this.isCurrentAiringScheduledForRecording;
    }
    //endregion

    //region Setters
    public void setAiringEnd(final Date airingEnd)
    {
        this.airingEnd = airingEnd;
    }

    public void setAiringStart(final Date airingStart)
    {
        this.airingStart = airingStart;
    }

    public void setCanReplayCurrentAiring(final boolean canReplayCurrentAiring)
    {
        this.canReplayCurrentAiring = canReplayCurrentAiring;
    }

    public void setCurrentAiringScheduledForRecording(final boolean currentAiringScheduledForRecording)
    {
        this.isCurrentAiringScheduledForRecording = currentAiringScheduledForRecording;
    }

    public void setMinutesProgressed(final long minutesProgressed)
    {
        this.minutesProgressed = minutesProgressed;
    }

	public void setProgramAdvisedMinimumAge(final AdvisedMinimumAge programAdvisedMinimumAge) { this.programAdvisedMinimumAge = programAdvisedMinimumAge; }

	public void setProgramMetaVisibility(final ProgramMetaVisibility programMetaVisibility) { this.programMetaVisibility = programMetaVisibility; }

	public void setProgramPhotoUrl(final String programPhotoUrl) {this.programPhotoUrl = programPhotoUrl; }

	public void setProgramTitle(final String programTitle) {this.programTitle = programTitle; }
	//endregion
}
