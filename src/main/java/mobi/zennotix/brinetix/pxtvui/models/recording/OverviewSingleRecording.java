/*
 * An overview entry for a single recording, adding production date, runtime in minutes and end
 * time. It describes itself as its start date and channel. The added fields are parceled after
 * BaseOverviewRecording's.
 */
package mobi.zennotix.brinetix.pxtvui.models.recording;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class OverviewSingleRecording extends BaseOverviewRecording {

    private Date productionDate;
    private int runtimeMinutes;
    private Date end;

    public OverviewSingleRecording() {
        super();
    }

    /**
     * Joins the verbose start date from formatDate and the channel name with " | ", giving the
     * date text, the separator, then the channel.
     */
    @Override
    public String getRecordingDescription(Context context) {
        return String.format("%s | %s", formatDate(getStart()), getChannelName());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

        // Dates use -1 for null and epoch milliseconds otherwise. runtimeMinutes is written as a
        // plain int with no missing-value marker.
        out.writeLong(productionDate != null ? productionDate.getTime() : -1);
        out.writeInt(this.runtimeMinutes);
        out.writeLong(end != null ? end.getTime() : -1);
    }

    /**
     * Must read production date, runtime and end in exactly the written order after super(in).
     */
    protected OverviewSingleRecording(Parcel in) {
        super(in);

        long tmpProductionDate = in.readLong();
        this.productionDate = tmpProductionDate == -1 ? null : new Date(tmpProductionDate);
        this.runtimeMinutes = in.readInt();
        long tmpEnd = in.readLong();
        this.end = tmpEnd == -1 ? null : new Date(tmpEnd);
    }

    /**
     * Android calls this creator to rebuild an OverviewSingleRecording from a Parcel.
     */
    public static final Parcelable.Creator<OverviewSingleRecording> CREATOR =
            new Parcelable.Creator<OverviewSingleRecording>() {
                @Override
                public OverviewSingleRecording createFromParcel(Parcel source) {
                    return new OverviewSingleRecording(source);
                }

                @Override
                public OverviewSingleRecording[] newArray(int size) {
                    return new OverviewSingleRecording[size];
                }
            };

    public Date getEnd() {
        return this.end;
    }

    public Date getProductionDate() {
        return this.productionDate;
    }

    public int getRuntimeMinutes() {
        return this.runtimeMinutes;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public void setProductionDate(Date productionDate) {
        this.productionDate = productionDate;
    }

    public void setRuntimeMinutes(int runtimeMinutes) {
        this.runtimeMinutes = runtimeMinutes;
    }
}
