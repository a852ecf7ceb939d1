/*
 * Common base for recordings shown in the hub, adding program title, photo URL, advised minimum
 * age, channel name, start time and meta visibility on top of BaseRecording. Subclasses supply
 * getRecordingDescription and append their own fields to the Parcel after this class's fields.
 * Every level writes and reads in the same order: superclass first, then these fields, then the
 * subclass's.
 */
package mobi.zennotix.brinetix.pxtvui.models.recording;

import android.content.Context;
import android.os.Parcel;

import java.util.Date;

import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge;
import mobi.zennotix.brinetix.pxtvui.models.ProgramMetaVisibility;

public abstract class BaseHubRecording extends BaseRecording {

    private String programTitle;
    private String programPhotoUrl;
    private AdvisedMinimumAge programAdvisedMinimumAge;
    private String channelName;
    private Date start;
    private ProgramMetaVisibility programMetaVisibility;

    protected BaseHubRecording() {
        super();
    }

    /**
     * Tracking values come straight from the stored title and channel name, so they are null when
     * those were never set.
     */
    @Override
    public String getTrackingProgramTitle() {
        return this.getProgramTitle();
    }

    @Override
    public String getTrackingChannelName() {
        return this.getChannelName();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

        out.writeString(this.programTitle);
        out.writeString(this.programPhotoUrl);
        // A missing age is written as -1, otherwise its ordinal. The Parcel constructor looks the
        // ordinal up by position in AdvisedMinimumAge.getEntries(), so the two orderings must
        // agree.
        out.writeInt(this.programAdvisedMinimumAge == null ? -1 : this.programAdvisedMinimumAge.ordinal());
        out.writeString(this.channelName);
        // -1 marks a missing start date; any other value is epoch milliseconds.
        out.writeLong(start != null ? start.getTime() : -1);
        out.writeParcelable(this.programMetaVisibility, flags);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; changing one side without
     * the other misreads every later field, including those of subclasses.
     */
    protected BaseHubRecording(Parcel in) {
        super(in);

        this.programTitle = in.readString();
        this.programPhotoUrl = in.readString();
        int tmpProgramAdvisedMinimumAge = in.readInt();
        this.programAdvisedMinimumAge = tmpProgramAdvisedMinimumAge == -1 ?
                null : AdvisedMinimumAge.getEntries().get(tmpProgramAdvisedMinimumAge);
        this.channelName = in.readString();
        long tmpStart = in.readLong();
        this.start = tmpStart == -1 ? null : new Date(tmpStart);
        // The ProgramMetaVisibility class loader lets the Parcel find that type's creator; a null
        // written by writeParcelable reads back as null.
        this.programMetaVisibility = in.readParcelable(ProgramMetaVisibility.class.getClassLoader());
    }

    public String getChannelName() {
        return this.channelName;
    }

    public AdvisedMinimumAge getProgramAdvisedMinimumAge() {
        return this.programAdvisedMinimumAge;
    }

    public ProgramMetaVisibility getProgramMetaVisibility() {
        return this.programMetaVisibility;
    }

    public String getProgramPhotoUrl() {
        return this.programPhotoUrl;
    }

    public String getProgramTitle() {
        return this.programTitle;
    }

    /**
     * Each subclass builds its own description text from its fields and these shared ones.
     */
    public abstract String getRecordingDescription(Context context);

    public Date getStart() {
        return this.start;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setProgramAdvisedMinimumAge(AdvisedMinimumAge programAdvisedMinimumAge) {
        this.programAdvisedMinimumAge = programAdvisedMinimumAge;
    }

    public void setProgramMetaVisibility(ProgramMetaVisibility programMetaVisibility) {
        this.programMetaVisibility = programMetaVisibility;
    }

    public void setProgramPhotoUrl(String programPhotoUrl) {
        this.programPhotoUrl = programPhotoUrl;
    }

    public void setProgramTitle(String programTitle) {
        this.programTitle = programTitle;
    }

    public void setStart(Date start) {
        this.start = start;
    }
}
