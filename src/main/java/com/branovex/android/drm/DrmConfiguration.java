package com.branovex.android.drm;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.branovex.utils.Validate;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;

/**
 * License settings for one playback, Parcelable so they can be passed between components. drm
 * defaults to BestAvailable, audioDrm to drm, and requestParameters to an empty Bundle.
 * mediaDrmProperties stays null if null is passed to the full constructor.
 */
public class DrmConfiguration implements Parcelable {

    /**
     * The URL of the license server
     */
    public final String url;

    /**
     * If true, even if no key was obtained, we will play the non DRM protected content
     */
    public final boolean playClearSamplesWithoutKeys;

    /**
     * The DRM to be used for video in multi DRM situations.
     * Defaults to {@link Drm#BestAvailable}.
     */
    public final Drm drm;

    /**
     * The DRM to be used for audio in multi DRM situations.
     * Defaults to the video DRM.
     */
    public final Drm audioDrm;

    /**
     * The offline identifier to use
     */
    public final String offlineId;

    public final Bundle requestParameters;

    public final boolean keyRotation;

    /**
     * Sets whether Widevine L3 is forced
     */
    public final boolean forceWidevineL3;

    /**
     * The renewal threshold in milliseconds, or {@link C#TIME_UNSET} if renewal is disabled
     */
    public final long renewalThresholdMs;

    /**
     * The media drm properties to be set
     */
    public final Bundle mediaDrmProperties;

    /**
     * Each shorter constructor fills the remaining arguments with null, false, an empty Bundle or
     * C.TIME_UNSET and delegates down the chain to the full constructor.
     */
    public DrmConfiguration(String url, boolean playClearSamplesWithoutKeys) {
        this(url, playClearSamplesWithoutKeys, (String) null);
    }

    public DrmConfiguration(String url, boolean playClearSamplesWithoutKeys, String offlineId) {
        this(url, playClearSamplesWithoutKeys, null, offlineId);
    }

    public DrmConfiguration(String url, boolean playClearSamplesWithoutKeys, Drm drm) {
        this(url, playClearSamplesWithoutKeys, drm, null);
    }

    public DrmConfiguration(String url, boolean playClearSamplesWithoutKeys, Drm drm, String offlineId) {
        this(url, playClearSamplesWithoutKeys, drm, null, offlineId);
    }

    public DrmConfiguration(String url, boolean playClearSamplesWithoutKeys, Drm drm, Drm audioDrm, String offlineId) {
        this(url, playClearSamplesWithoutKeys, drm, audioDrm, offlineId, new Bundle());
    }

    public DrmConfiguration(String url, boolean playClearSamplesWithoutKeys, Drm drm, Drm audioDrm, String offlineId, Bundle requestParameters) {
        this(url, playClearSamplesWithoutKeys, drm, audioDrm, offlineId, requestParameters, false, false, C.TIME_UNSET);
    }

    public DrmConfiguration(String url, boolean playClearSamplesWithoutKeys, Drm drm, Drm audioDrm, String offlineId, Bundle requestParameters, boolean keyRotation, boolean forceWidevineL3) {
        this(url, playClearSamplesWithoutKeys, drm, audioDrm, offlineId, requestParameters, keyRotation, forceWidevineL3, C.TIME_UNSET);
    }

    public DrmConfiguration(String url, boolean playClearSamplesWithoutKeys, Drm drm, Drm audioDrm, String offlineId, Bundle requestParameters, boolean keyRotation, boolean forceWidevineL3, long renewalThresholdMs) {
        this(url, playClearSamplesWithoutKeys, drm, audioDrm, offlineId, requestParameters, keyRotation, forceWidevineL3, renewalThresholdMs, new Bundle());
    }

    public DrmConfiguration(String url, boolean playClearSamplesWithoutKeys, Drm drm, Drm audioDrm, String offlineId, Bundle requestParameters, boolean keyRotation, boolean forceWidevineL3, long renewalThresholdMs, Bundle mediaDrmProperties) {
        this.url = url;
        this.playClearSamplesWithoutKeys = playClearSamplesWithoutKeys;
        // AUTO DRM is the default
        this.drm = drm != null ? drm : Drm.BestAvailable;
        // AudioDrm by default is the same DRM as the video.
        this.audioDrm = audioDrm != null ? audioDrm : this.drm;
        this.offlineId = offlineId;
        this.requestParameters = requestParameters != null ? requestParameters : new Bundle();
        this.keyRotation = keyRotation;
        this.forceWidevineL3 = forceWidevineL3;
        // Negative thresholds are rejected except C.TIME_UNSET, which is itself negative and means
        // renewal is off. For example, 0 and 30000 are accepted and -1 throws.
        if (renewalThresholdMs != C.TIME_UNSET && renewalThresholdMs < 0) {
            throw new IllegalArgumentException("renewalThresholdMs = " + renewalThresholdMs + " is not permitted");
        }
        this.renewalThresholdMs = renewalThresholdMs;
        this.mediaDrmProperties = mediaDrmProperties;
    }

    /**
     * Returns the real DRM that will be used in this configuration
     * if {@link #drm} is {@link Drm#BestAvailable}
     *
     * @return the "real" DRM of this configuration
     */
    public Drm resolvedDrm() {
        return DrmUtils.selectBestDrm(this.drm);
    }

    /**
     * Returns the real DRM that will be used for audio in this configuration
     * if {@link #audioDrm} is {@link Drm#BestAvailable}
     *
     * @return the "real" Audio DRM of this configuration
     */
    public Drm resolvedAudioDrm() {
        // The audio choice is made against the resolved video DRM, because audioDrm defaults to
        // drm and may therefore be BestAvailable.
        return DrmUtils.selectAudioDrm(resolvedDrm(), this.audioDrm);
    }

    /**
     * Fields must be read in exactly the order and encoding writeToParcel uses, so any change must
     * be made in both places. Drm is stored by ordinal, so an index outside Drm.values() throws
     * ArrayIndexOutOfBoundsException.
     */
    protected DrmConfiguration(Parcel in) {
        this.url = in.readString();
        this.playClearSamplesWithoutKeys = in.readByte() != 0;
        this.drm = Drm.values()[in.readInt()];
        this.audioDrm = Drm.values()[in.readInt()];
        this.offlineId = in.readString();
        this.requestParameters = in.readBundle(Bundle.class.getClassLoader());
        keyRotation = in.readInt() == 1;
        forceWidevineL3 = in.readInt() == 1;
        renewalThresholdMs = in.readLong();
        mediaDrmProperties = in.readBundle(Bundle.class.getClassLoader());
    }

    /**
     * Falls back to SOFTWARE when no level is reported for the resolved DRM.
     */
    public SecurityLevel getSecurityLevel() {
        final SecurityLevel securityLevel = DrmUtils.getDeviceSecurityLevel(resolvedDrm());
        return securityLevel != null ? securityLevel : SecurityLevel.SOFTWARE;
    }

    @Override
    public String toString() {
        return "DrmConfiguration {drm=" + drm + "resolved drm=" + resolvedDrm() + ", url='" + url + "'}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first boolean is written as a byte and the others as ints, and the parcel
        // constructor must read each with the matching type.
        dest.writeString(url);
        dest.writeByte((byte) (playClearSamplesWithoutKeys ? 1 : 0));
        dest.writeInt(drm.ordinal());
        dest.writeInt(audioDrm.ordinal());
        dest.writeString(offlineId);
        dest.writeBundle(requestParameters);
        dest.writeInt(keyRotation ? 1 : 0);
        dest.writeInt(forceWidevineL3 ? 1 : 0);
        dest.writeLong(renewalThresholdMs);
        dest.writeBundle(mediaDrmProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DrmConfiguration> CREATOR = new Parcelable.Creator<DrmConfiguration>() {
        @Override
        public DrmConfiguration createFromParcel(Parcel in) {
            return new DrmConfiguration(in);
        }

        @Override
        public DrmConfiguration[] newArray(int size) {
            return new DrmConfiguration[size];
        }
    };

    /**
     * Any value other than C.TIME_UNSET enables renewal, including 0.
     */
    public boolean renewalEnabled() {
        return renewalThresholdMs != C.TIME_UNSET;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + Boolean.valueOf(playClearSamplesWithoutKeys).hashCode();
        result = 31 * result + Integer.valueOf(drm.ordinal()).hashCode();
        result = 31 * result + Integer.valueOf(audioDrm.ordinal()).hashCode();
        result = 31 * result + (offlineId != null ? offlineId.hashCode() : 0);
        // Bundle has no content-based hashCode, so Bundles are left out of the hash.
        result = 31 * result;
        result = 31 * result + Boolean.valueOf(keyRotation).hashCode();
        result = 31 * result + Boolean.valueOf(forceWidevineL3).hashCode();
        result = 31 * result + Long.valueOf(renewalThresholdMs).hashCode();
        result = 31 * result;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        DrmConfiguration configuration = (DrmConfiguration) obj;
        // The classes must match exactly, so a subclass instance never equals a base instance.
        // Bundles are compared through Validate.areEqual.
        return Util.areEqual(url, configuration.url) &&
                playClearSamplesWithoutKeys == configuration.playClearSamplesWithoutKeys &&
                drm == configuration.drm &&
                audioDrm == configuration.audioDrm &&
                Util.areEqual(offlineId, configuration.offlineId) &&
                Validate.areEqual(requestParameters, configuration.requestParameters) &&
                keyRotation == configuration.keyRotation &&
                forceWidevineL3 == configuration.forceWidevineL3 &&
                renewalThresholdMs == configuration.renewalThresholdMs &&
                Validate.areEqual(mediaDrmProperties, configuration.mediaDrmProperties);

    }
}
