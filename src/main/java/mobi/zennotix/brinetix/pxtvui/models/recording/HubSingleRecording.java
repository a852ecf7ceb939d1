/*
 * A hub entry for one recording that adds its runtime in milliseconds and describes itself as a
 * duration. The runtime is parceled after BaseHubRecording's fields.
 */
package mobi.zennotix.brinetix.pxtvui.models.recording;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

import mobi.zennotix.brinetix.pxtvui.utils.text.StringUtils;

public class HubSingleRecording extends BaseHubRecording {

    /**
     * -1 means the runtime is unknown; a new instance starts at 0, not -1.
     */
    private long runtimeMilliseconds;

    public HubSingleRecording() {
        super();
    }

    /**
     * Returns null for an unknown runtime. Otherwise it truncates the milliseconds to whole
     * minutes before formatting, so 5,430,000 ms becomes 90 minutes and 59,999 ms becomes 0.
     */
    @Override
    public String getRecordingDescription(Context context) {
        String recordingDescription = null;
        if (getRuntimeMilliseconds() != -1L) {
            recordingDescription = StringUtils.getVideoDuration(context, TimeUnit.MILLISECONDS.toMinutes(getRuntimeMilliseconds()));
        }

        return recordingDescription;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

        // Written last, after every superclass field, to match the single read in the Parcel
        // constructor.
        out.writeLong(this.runtimeMilliseconds);
    }

    protected HubSingleRecording(Parcel in) {
        super(in);

        this.runtimeMilliseconds = in.readLong();
    }

    public static final Parcelable.Creator<HubSingleRecording> CREATOR =
            new Parcelable.Creator<HubSingleRecording>() {
                @Override
                public HubSingleRecording createFromParcel(Parcel source) {
                    return new HubSingleRecording(source);
                }

                @Override
                public HubSingleRecording[] newArray(int size) {
                    return new HubSingleRecording[size];
                }
            };

    public long getRuntimeMilliseconds() {
        return this.runtimeMilliseconds;
    }

    public void setRuntimeMilliseconds(long runtimeMilliseconds) {
        this.runtimeMilliseconds = runtimeMilliseconds;
    }
}
