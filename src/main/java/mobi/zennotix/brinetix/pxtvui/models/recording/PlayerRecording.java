/*
 * Models a recording entry for playback, adding an airing, three access flags, an expiry date and
 * a runtime to the fields of BaseRecording, and carries them across Android Parcels. writeToParcel
 * lets the superclass write first and then appends its own fields, and the Parcel constructor
 * reads them back in the same order, so any new field must go into both at the same position. The
 * two tracking getters reach through the airing for a program title or a channel name.
 */
package mobi.zennotix.brinetix.pxtvui.models.recording;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import mobi.zennotix.brinetix.pxtvui.models.airing.PlayerAiring;

public class PlayerRecording extends BaseRecording {

    /**
     * Android uses this to rebuild instances; createFromParcel hands the Parcel to the protected
     * constructor, which must consume exactly what writeToParcel wrote.
     */
    public static final Parcelable.Creator<PlayerRecording> CREATOR = new Parcelable.Creator<PlayerRecording>() {
        public PlayerRecording createFromParcel(Parcel source) {
            return new PlayerRecording(source);
        }

        public PlayerRecording[] newArray(int size) {
            return new PlayerRecording[size];
        }
    };
    private PlayerAiring airing;
    private boolean isRecordingFinished;
    private boolean canWatch;
    private boolean canWatchOnTv;
    private Date availableUntil;
    private long runtimeMilliseconds;

    /**
     * Returns null rather than throwing when there is no airing or the airing has no program;
     * getTrackingChannelName follows the same rule for missing channel details.
     */
    public String getTrackingProgramTitle() {
        if (airing != null && airing.getProgram() != null) {
            return airing.getProgram().getTitle();
        }
        return null;
    }

    public String getTrackingChannelName() {
        if (airing != null && airing.getChannelDetails() != null) {
            return airing.getChannelDetails().getName();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.airing, flags);
        // Booleans go out as one byte each, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.isRecordingFinished ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canWatch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canWatchOnTv ? (byte) 1 : (byte) 0);
        // A null date is written as -1 and the constructor turns -1 back into null, so both sides
        // must keep this marker.
        dest.writeLong(this.availableUntil != null ? this.availableUntil.getTime() : -1);
        dest.writeLong(this.runtimeMilliseconds);
    }

    public PlayerRecording() {
    }

    /**
     * Reads mirror writeToParcel in order: base fields, the airing, the three flag bytes, the date
     * and then the runtime.
     */
    protected PlayerRecording(Parcel in) {
        super(in);
        this.airing = in.readParcelable(PlayerAiring.class.getClassLoader());
        this.isRecordingFinished = in.readByte() != 0;
        this.canWatch = in.readByte() != 0;
        this.canWatchOnTv = in.readByte() != 0;
        long tmpAvailableUntil = in.readLong();
        this.availableUntil = tmpAvailableUntil == -1 ? null : new Date(tmpAvailableUntil);
        this.runtimeMilliseconds = in.readLong();
    }

    public PlayerAiring getAiring() {
        return airing;
    }

    public boolean isRecordingFinished() {
        return isRecordingFinished;
    }

    public boolean isCanWatch() {
        return canWatch;
    }

    public boolean isCanWatchOnTv() {
        return canWatchOnTv;
    }

    public Date getAvailableUntil() {
        return availableUntil;
    }

    public long getRuntimeMilliseconds() {
        return runtimeMilliseconds;
    }

    public void setAiring(PlayerAiring airing) {
        this.airing = airing;
    }

    public void setRecordingFinished(boolean recordingFinished) {
        isRecordingFinished = recordingFinished;
    }

    public void setCanWatch(boolean canWatch) {
        this.canWatch = canWatch;
    }

    public void setCanWatchOnTv(boolean canWatchOnTv) {
        this.canWatchOnTv = canWatchOnTv;
    }

    public void setAvailableUntil(Date availableUntil) {
        this.availableUntil = availableUntil;
    }

    public void setRuntimeMilliseconds(long runtimeMilliseconds) {
        this.runtimeMilliseconds = runtimeMilliseconds;
    }
}
