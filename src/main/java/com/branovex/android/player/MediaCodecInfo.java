/*
 * An immutable MIME type and codec name pair that can be written to a Parcel and compared or
 * hashed by both fields.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.util.Util;

public class MediaCodecInfo implements Parcelable {
    public final String mimeType;
    public final String codecName;

    public MediaCodecInfo(String mimeType, String codecName) {
        this.mimeType = mimeType;
        this.codecName = codecName;
    }

    /**
     * Reads in the same order that writeToParcel writes, mimeType then codecName. The two must
     * change together.
     */
    protected MediaCodecInfo(Parcel in) {
        mimeType = in.readString();
        codecName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mimeType);
        dest.writeString(codecName);
    }

    @Override
    public int describeContents() {
        // There are no file descriptors to flag, so 0.
        return 0;
    }

    public static final Creator<MediaCodecInfo> CREATOR = new Creator<MediaCodecInfo>() {
        @Override
        public MediaCodecInfo createFromParcel(Parcel in) {
            return new MediaCodecInfo(in);
        }

        @Override
        public MediaCodecInfo[] newArray(int size) {
            return new MediaCodecInfo[size];
        }
    };

    @Override
    public int hashCode() {
        // Combines both fields with the 17/31 scheme and counts null as 0, consistent with equals.
        int result = 17;
        result = 31 * result + (mimeType != null ? mimeType.hashCode() : 0);
        result = 31 * result + (codecName != null ? codecName.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // The getClass check means a subclass instance never equals a plain MediaCodecInfo.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        MediaCodecInfo other = (MediaCodecInfo) obj;
        // Util.areEqual treats two nulls as equal, so fields that are both null still match.
        if (!(Util.areEqual(mimeType, other.mimeType) && Util.areEqual(codecName, other.codecName))) {
            return false;
        }

        return true;
    }
}
