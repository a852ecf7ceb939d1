package com.branovex.android.cas;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Marks a playback as protected by a conditional access system (CAS) instead of a DRM; the CAS
 * session itself is set up by the IPTV plugin.
 */
public class CasConfiguration implements Parcelable {

    public CasConfiguration() {
    }

    protected CasConfiguration(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CasConfiguration> CREATOR = new Creator<CasConfiguration>() {
        @Override
        public CasConfiguration createFromParcel(Parcel in) {
            return new CasConfiguration(in);
        }

        @Override
        public CasConfiguration[] newArray(int size) {
            return new CasConfiguration[size];
        }
    };
}
