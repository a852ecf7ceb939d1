package com.branovex.android.cas;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Marks a playback as protected by a conditional access system (CAS) instead of a DRM; the IPTV
 * plugin sets up the CAS session from it: the CA system id, the licence server, the provisioning
 * server and the private data handed to the CAS.
 */
public class CasConfiguration implements Parcelable {

    public final int caId;
    public final String licenseUrl;
    public final String provisioningUrl;
    public final byte[] privateData;

    public CasConfiguration(int caId, String licenseUrl, String provisioningUrl, byte[] privateData) {
        this.caId = caId;
        this.licenseUrl = licenseUrl;
        this.provisioningUrl = provisioningUrl;
        this.privateData = privateData;
    }

    protected CasConfiguration(Parcel in) {
        caId = in.readInt();
        licenseUrl = in.readString();
        provisioningUrl = in.readString();
        privateData = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(caId);
        dest.writeString(licenseUrl);
        dest.writeString(provisioningUrl);
        dest.writeByteArray(privateData);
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
