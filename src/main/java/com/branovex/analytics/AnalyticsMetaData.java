package com.branovex.analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Metadata passed to analytics sessions.
 * Use this as base class if you need to send additional parameters to your Analytics connection.
 * This class is also Parceleable, so it can be serialized locally.
 */

public class AnalyticsMetaData implements Parcelable {

    public final boolean live;
    public final String assetId;
    //optional
    public String viewerId;

    //optional
    public int durationSeconds;

    //additional configuration for custom metadata
    public final Bundle extra;

    /**
     * assetId must be non-null. extra always starts empty, viewerId stays null and durationSeconds
     * stays 0 until set.
     */
    public AnalyticsMetaData(boolean live, String assetId) {
        if (assetId == null) {
            throw new NullPointerException("NULL asset ID not permitted!");
        }
        this.live = live;
        this.assetId = assetId;
        extra = new Bundle();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side shifts
     * every following field.
     */
    protected AnalyticsMetaData(Parcel in) {
        // live travels as one byte: 1 means true, anything else reads as false.
        live = in.readByte() == 1;
        assetId = in.readString();
        viewerId = in.readString();
        durationSeconds = in.readInt();
        // Uses this class's loader so that custom values stored in extra can be rebuilt.
        extra = in.readBundle(getClass().getClassLoader());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (live ? 1 : 0));
        dest.writeString(assetId);
        dest.writeString(viewerId);
        dest.writeInt(durationSeconds);
        dest.writeBundle(extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Always rebuilds the base class. A subclass that writes more fields needs its own CREATOR and
     * parcel constructor.
     */
    public static final Creator<AnalyticsMetaData> CREATOR = new Creator<AnalyticsMetaData>() {
        @Override
        public AnalyticsMetaData createFromParcel(Parcel in) {
            return new AnalyticsMetaData(in);
        }

        @Override
        public AnalyticsMetaData[] newArray(int size) {
            return new AnalyticsMetaData[size];
        }
    };
}
