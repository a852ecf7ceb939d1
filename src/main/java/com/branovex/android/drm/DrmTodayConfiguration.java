/*
 * Extends the common DRM configuration with the identity and routing fields of one licence
 * service; the URI factory later copies these into the licence request. Instances are built
 * through the nested Builder or read back from a Parcel. The builder collects both the base fields
 * and the service fields, and get() passes them to the private constructor. That constructor hands
 * the base fields to the superclass and keeps the rest. Parcelling writes the superclass fields
 * first and then these, so reading and writing must keep the same order.
 */
package com.branovex.android.drm;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.C;

/**
 * A DRM configuration for the DRMtoday licence service: {@link #url} is the service's address,
 * and the user, session and merchant identify the request.
 */
public class DrmTodayConfiguration extends DrmConfiguration {

    public final String userId;
    public final String sessionId;
    public final String merchant;
    public final String assetId;
    public final String variantId;
    public final String authToken;
    public final String requestId;
    /**
     * true for the mobile service, whose Widevine licence path differs.
     */
    public final boolean isDRMTodayMobile;

    /**
     * The superclass receives the shared DRM settings in the order its constructor declares them.
     * The remaining fields are copied from the builder unchecked, so any id left unset stays null.
     */
    private DrmTodayConfiguration(Builder builder) {
        super(builder.url, builder.playClearSamplesWithoutKeys, builder.drm, builder.audioDrm, builder.offlineId,
                builder.requestParameters, builder.keyRotation, builder.forceWidevineL3, builder.renewalThresholdMs,
                builder.mediaDrmProperties);
        userId = builder.userId;
        sessionId = builder.sessionId;
        merchant = builder.merchant;
        assetId = builder.assetId;
        variantId = builder.variantId;
        authToken = builder.authToken;
        requestId = builder.requestId;
        isDRMTodayMobile = builder.isDRMTodayMobile;
    }

    /**
     * super(in) is called first so the shared fields are read before these ones, matching
     * writeToParcel. The flag is read back as one byte, where non-zero means true.
     */
    protected DrmTodayConfiguration(Parcel in) {
        super(in);
        userId = in.readString();
        sessionId = in.readString();
        merchant = in.readString();
        assetId = in.readString();
        variantId = in.readString();
        authToken = in.readString();
        requestId = in.readString();
        isDRMTodayMobile = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(userId);
        dest.writeString(sessionId);
        dest.writeString(merchant);
        dest.writeString(assetId);
        dest.writeString(variantId);
        dest.writeString(authToken);
        dest.writeString(requestId);
        // The flag is written as the byte 1 or 0, and the read side tests for non-zero.
        dest.writeByte((byte) (isDRMTodayMobile ? 1 : 0));
    }

    /**
     * Rebuilds instances through the Parcel constructor, so an unparcelled object is this subclass
     * and keeps its service fields.
     */
    public static final Parcelable.Creator<DrmTodayConfiguration> CREATOR = new Parcelable.Creator<DrmTodayConfiguration>() {
        @Override
        public DrmTodayConfiguration createFromParcel(Parcel in) {
            return new DrmTodayConfiguration(in);
        }

        @Override
        public DrmTodayConfiguration[] newArray(int size) {
            return new DrmTodayConfiguration[size];
        }
    };

    @Override
    public String toString() {
        // Only the DRM system, address, merchant and asset appear here; the user, session, token
        // and request ids are left out of the text.
        return "DrmTodayConfiguration {drm=" + drm + ", url='" + url + "', merchant=" + merchant + ", assetId=" + assetId + "}";
    }

    /**
     * Collects every field of the configuration. The address and the three identity values come
     * from a constructor, and every other field comes from a chained setter that returns the same
     * builder.
     */
    public static class Builder {
        private final String url;
        /**
         * Clear samples may play before keys arrive unless the caller turns this off. It is the
         * only flag in the builder that starts as true.
         */
        private boolean playClearSamplesWithoutKeys = true;
        /**
         * drm and audioDrm stay null unless set; the builder does not choose a DRM system itself.
         */
        private Drm drm;
        private Drm audioDrm;
        private String offlineId;
        private Bundle requestParameters;
        private boolean keyRotation;
        private boolean forceWidevineL3;
        /**
         * C.TIME_UNSET marks the renewal threshold as not given.
         */
        private long renewalThresholdMs = C.TIME_UNSET;
        private Bundle mediaDrmProperties;
        private String userId;
        private String sessionId;
        private String merchant;
        private String assetId;
        private String variantId;
        private String authToken;
        private String requestId;
        private boolean isDRMTodayMobile;

        /**
         * The address, user, session and merchant are stored as passed; none of them is checked
         * for null here.
         */
        public Builder(String url, String userId, String sessionId, String merchant) {
            this.url = url;
            this.userId = userId;
            this.sessionId = sessionId;
            this.merchant = merchant;
        }

        /**
         * Copies every field of an existing configuration, so a variant can be made by calling a
         * few setters before get(). The two bundles are shared with the source configuration, not
         * copied.
         */
        public Builder(DrmTodayConfiguration configuration) {
            url = configuration.url;
            playClearSamplesWithoutKeys = configuration.playClearSamplesWithoutKeys;
            drm = configuration.drm;
            audioDrm = configuration.audioDrm;
            offlineId = configuration.offlineId;
            requestParameters = configuration.requestParameters;
            keyRotation = configuration.keyRotation;
            forceWidevineL3 = configuration.forceWidevineL3;
            renewalThresholdMs = configuration.renewalThresholdMs;
            mediaDrmProperties = configuration.mediaDrmProperties;
            userId = configuration.userId;
            sessionId = configuration.sessionId;
            merchant = configuration.merchant;
            assetId = configuration.assetId;
            variantId = configuration.variantId;
            authToken = configuration.authToken;
            requestId = configuration.requestId;
            isDRMTodayMobile = configuration.isDRMTodayMobile;
        }

        public Builder playClearSamplesWithoutKeys(boolean playClearSamplesWithoutKeys) {
            this.playClearSamplesWithoutKeys = playClearSamplesWithoutKeys;
            return this;
        }

        public Builder drm(Drm drm) {
            this.drm = drm;
            return this;
        }

        public Builder audioDrm(Drm audioDrm) {
            this.audioDrm = audioDrm;
            return this;
        }

        public Builder offlineId(String offlineId) {
            this.offlineId = offlineId;
            return this;
        }

        public Builder requestParameters(Bundle requestParameters) {
            this.requestParameters = requestParameters;
            return this;
        }

        public Builder keyRotation(boolean keyRotation) {
            this.keyRotation = keyRotation;
            return this;
        }

        public Builder forceWidevineL3(boolean forceWidevineL3) {
            this.forceWidevineL3 = forceWidevineL3;
            return this;
        }

        public Builder renewalThresholdMs(long renewalThresholdMs) {
            this.renewalThresholdMs = renewalThresholdMs;
            return this;
        }

        public Builder mediaDrmProperties(Bundle mediaDrmProperties) {
            this.mediaDrmProperties = mediaDrmProperties;
            return this;
        }

        public Builder assetId(String assetId) {
            this.assetId = assetId;
            return this;
        }

        public Builder variantId(String variantId) {
            this.variantId = variantId;
            return this;
        }

        public Builder authToken(String authToken) {
            this.authToken = authToken;
            return this;
        }

        public Builder requestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder isDRMTodayMobile(boolean isDRMTodayMobile) {
            this.isDRMTodayMobile = isDRMTodayMobile;
            return this;
        }

        /**
         * Each call builds a new configuration from the builder's current values, so one builder
         * can produce several instances. Instances made before a later setter call keep the
         * earlier values, though they share any bundle references.
         */
        public DrmTodayConfiguration get() {
            return new DrmTodayConfiguration(this);
        }
    }
}
