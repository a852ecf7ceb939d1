/*
 * Common base for recordings in the overview list, holding program, channel, image and timing data
 * plus status flags such as planned, recording now, recorded, HD, never playable, series
 * membership and whether it can be watched. Subclasses provide getRecordingDescription and can use
 * formatDate for dates. expiresSoon compares availableUntil with the current time to flag
 * recordings close to expiry. Parcel data is written superclass first, then this class, then the
 * subclass, and each Parcel constructor reads in that same order.
 */
package mobi.zennotix.brinetix.pxtvui.models.recording;

import android.content.Context;
import android.os.Parcel;

import java.util.Calendar;
import java.util.Date;

import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge;
import mobi.zennotix.brinetix.pxtvui.models.ProgramMetaVisibility;
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateTimeFormatter;

public abstract class BaseOverviewRecording extends BaseRecording {

    /**
     * Number of days before availableUntil during which a recording counts as expiring soon.
     */
    private static final int DAYS_ALMOST_EXPIRED = 7;

    private String programTitle;
    private AdvisedMinimumAge programAdvisedMinimumAge;
    private String imageUri;
    private String channelName;
    private String channelLogoUri;
    private Date start;
    private Date availableUntil;
    private boolean recordingPlanned;
    private boolean recordingNow;
    private boolean recorded;
    private boolean hd;
    private boolean neverPlayable;
    private boolean partOfSeriesOrGrouping;
    private boolean scheduledForSeriesRecording;
    private boolean canWatch;
    private ProgramMetaVisibility programMetaVisibility;
    private String categoryLabel;

    public BaseOverviewRecording() {
        super();
    }

    /**
     * Shared with subclasses so their descriptions use the single verbose date style from
     * DateTimeFormatter.
     */
    protected String formatDate(Date date) {
        return DateTimeFormatter.formatToVerboseDate(date);
    }

    /**
     * True when availableUntil falls before now plus seven days, which also includes dates already
     * past. For example, available until three days from now gives true and ten days from now
     * gives false. A recording with no availableUntil is never reported as expiring.
     */
    public boolean expiresSoon() {
        if (availableUntil == null) return false;

        // Calendar.getInstance starts from the current time in the default time zone. Adding
        // calendar days rather than a fixed number of milliseconds keeps the wall-clock time
        // across daylight-saving changes.
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, DAYS_ALMOST_EXPIRED);
        return calendar.getTime().after(availableUntil);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The superclass writes first, and the Parcel constructor calls super(in) first to match.
        super.writeToParcel(out, flags);

        out.writeString(this.programTitle);
        // -1 stands for no age; otherwise the ordinal is written and later read back by position
        // in AdvisedMinimumAge.getEntries().
        out.writeInt(this.programAdvisedMinimumAge == null ? -1 : this.programAdvisedMinimumAge.ordinal());
        out.writeString(this.imageUri);
        out.writeString(this.channelName);
        out.writeString(this.channelLogoUri);
        // Both dates use -1 for null and epoch milliseconds otherwise.
        out.writeLong(start != null ? start.getTime() : -1);
        out.writeLong(availableUntil != null ? availableUntil.getTime() : -1);
        // Each boolean goes out as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true, and the eight flags must keep this order on both sides.
        out.writeByte(this.recordingPlanned ? (byte) 1 : (byte) 0);
        out.writeByte(this.recordingNow ? (byte) 1 : (byte) 0);
        out.writeByte(this.recorded ? (byte) 1 : (byte) 0);
        out.writeByte(this.hd ? (byte) 1 : (byte) 0);
        out.writeByte(this.neverPlayable ? (byte) 1 : (byte) 0);
        out.writeByte(this.partOfSeriesOrGrouping ? (byte) 1 : (byte) 0);
        out.writeByte(this.scheduledForSeriesRecording ? (byte) 1 : (byte) 0);
        out.writeByte(this.canWatch ? (byte) 1 : (byte) 0);
        // Written after the flags and before the category label; the constructor must read it at
        // the same position.
        out.writeParcelable(this.programMetaVisibility, flags);
        out.writeString(this.categoryLabel);
    }

    /**
     * Reads every field in the order writeToParcel writes them; a mismatch shifts all later reads,
     * including those in subclasses.
     */
    protected BaseOverviewRecording(Parcel in) {
        super(in);

        this.programTitle = in.readString();
        int tmpProgramAdvisedMinimumAge = in.readInt();
        this.programAdvisedMinimumAge = tmpProgramAdvisedMinimumAge == -1 ?
                null : AdvisedMinimumAge.getEntries().get(tmpProgramAdvisedMinimumAge);
        this.imageUri = in.readString();
        this.channelName = in.readString();
        this.channelLogoUri = in.readString();
        long tmpStart = in.readLong();
        this.start = tmpStart == -1 ? null : new Date(tmpStart);
        long tmpAvailableUntil = in.readLong();
        // The same -1 sentinel restores a null availableUntil, which makes expiresSoon return
        // false.
        this.availableUntil = tmpAvailableUntil == -1 ? null : new Date(tmpAvailableUntil);
        this.recordingPlanned = in.readByte() != 0;
        this.recordingNow = in.readByte() != 0;
        this.recorded = in.readByte() != 0;
        this.hd = in.readByte() != 0;
        this.neverPlayable = in.readByte() != 0;
        this.partOfSeriesOrGrouping = in.readByte() != 0;
        this.scheduledForSeriesRecording = in.readByte() != 0;
        this.canWatch = in.readByte() != 0;
        // Uses the ProgramMetaVisibility class loader so the nested Parcelable can be recreated.
        this.programMetaVisibility = in.readParcelable(ProgramMetaVisibility.class.getClassLoader());
        this.categoryLabel = in.readString();
    }

    public Date getAvailableUntil() {
        return this.availableUntil;
    }

    public String getCategoryLabel() {
        return this.categoryLabel;
    }

    public String getChannelLogoUri() {
        return this.channelLogoUri;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public String getImageUri() {
        return this.imageUri;
    }

    public AdvisedMinimumAge getProgramAdvisedMinimumAge() {
        return this.programAdvisedMinimumAge;
    }

    public ProgramMetaVisibility getProgramMetaVisibility() {
        return this.programMetaVisibility;
    }

    public String getProgramTitle() {
        return this.programTitle;
    }

    /**
     * Subclasses build their description text from their own fields and the shared ones here.
     */
    public abstract String getRecordingDescription(Context context);

    public Date getStart() {
        return this.start;
    }

    /**
     * Tracking reads the fields directly, so unset values come through as null.
     */
    @Override
    public String getTrackingChannelName() {
        return this.channelName;
    }

    @Override
    public String getTrackingProgramTitle() {
        return this.programTitle;
    }

    public boolean isCanWatch() {
        return this.canWatch;
    }

    public boolean isHd() {
        return this.hd;
    }

    public boolean isNeverPlayable() {
        return this.neverPlayable;
    }

    public boolean isPartOfSeriesOrGrouping() {
        return this.partOfSeriesOrGrouping;
    }

    public boolean isRecorded() {
        return this.recorded;
    }

    public boolean isRecordingNow() {
        return this.recordingNow;
    }

    public boolean isRecordingPlanned() {
        return this.recordingPlanned;
    }

    public boolean isScheduledForSeriesRecording() {
        return this.scheduledForSeriesRecording;
    }

    public void setAvailableUntil(Date availableUntil) {
        this.availableUntil = availableUntil;
    }

    public void setCanWatch(boolean canWatch) {
        this.canWatch = canWatch;
    }

    public void setCategoryLabel(String categoryLabel) {
        this.categoryLabel = categoryLabel;
    }

    public void setChannelLogoUri(String channelLogoUri) {
        this.channelLogoUri = channelLogoUri;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setHd(boolean hd) {
        this.hd = hd;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setNeverPlayable(boolean neverPlayable) {
        this.neverPlayable = neverPlayable;
    }

    public void setPartOfSeriesOrGrouping(boolean partOfSeriesOrGrouping) {
        this.partOfSeriesOrGrouping = partOfSeriesOrGrouping;
    }

    public void setProgramAdvisedMinimumAge(AdvisedMinimumAge programAdvisedMinimumAge) {
        this.programAdvisedMinimumAge = programAdvisedMinimumAge;
    }

    public void setProgramMetaVisibility(ProgramMetaVisibility programMetaVisibility) {
        this.programMetaVisibility = programMetaVisibility;
    }

    public void setProgramTitle(String programTitle) {
        this.programTitle = programTitle;
    }

    public void setRecorded(boolean recorded) {
        this.recorded = recorded;
    }

    public void setRecordingNow(boolean recordingNow) {
        this.recordingNow = recordingNow;
    }

    public void setRecordingPlanned(boolean recordingPlanned) {
        this.recordingPlanned = recordingPlanned;
    }

    public void setScheduledForSeriesRecording(boolean scheduledForSeriesRecording) {
        this.scheduledForSeriesRecording = scheduledForSeriesRecording;
    }

    public void setStart(Date start) {
        this.start = start;
    }
}
