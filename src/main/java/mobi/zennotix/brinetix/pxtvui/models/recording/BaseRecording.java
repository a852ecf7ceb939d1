package mobi.zennotix.brinetix.pxtvui.models.recording;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fields every recording model shares. Subclasses write their own fields after these and read
 * them back in the same order.
 */
public abstract class BaseRecording implements Parcelable {

    private String id;

    protected BaseRecording() {
    }

    protected BaseRecording(Parcel in) {
        this.id = in.readString();
    }

    public abstract String getTrackingProgramTitle();

    public abstract String getTrackingChannelName();

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
