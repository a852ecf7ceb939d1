package com.branovex.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.upstream.RetryCounter;
import com.google.android.exoplayer2.util.Util;

/**
 * The network configuration that holds the timeouts and retry configurations used for the
 * different request types.
 */

@SuppressWarnings("WeakerAccess")
public class NetworkConfiguration implements Parcelable {
    /**
     *  Default timeout for draining stale connections.
     */
    public static int DEFAULT_DRAIN_CONNECTION_TIMEOUT_MS = 100;
    /**
     * Every field below must appear, in step, in the Builder fields, the copy Builder, the private
     * constructor, writeToParcel, the Parcel constructor, hashCode, equals, toString and the
     * no-arg constructor. A field missed in one place silently takes its default or breaks
     * equality.
     */
    public final int manifestReadTimeoutMs;
    public final int segmentsReadTimeoutMs;
    public final int segmentsConnectionTimeoutMs;
    public final int manifestConnectionTimeoutMs;

    public final RetryConfiguration manifestRetryConfiguration;
    public final RetryConfiguration segmentsRetryConfiguration;
    public final RetryConfiguration drmRetryConfiguration;
    public final RetryConfiguration provisioningRetryConfiguration;
    public final int drainConnectionTimeoutMs;
    public final int drmConnectionTimeoutMs;
    public final int drmReadTimeoutMs;
    public final int drmAcquisitionTimeoutMs;
    public final int dashCallbackConnectionTimeoutMs;
    public final int dashCallbackReadTimeoutMs;
    public final int iptvReadTimeoutMs;
    public final int segmentsCallTimeoutMs;
    public final int thumbnailConnectionTimeoutMs;
    public final int thumbnailReadTimeoutMs;

    /**
     * The builder to create a NetworkConfiguration.
     */
    public static class Builder {
        /**
         * These defaults must match the no-arg NetworkConfiguration constructor, so that new
         * Builder().get() equals new NetworkConfiguration() and hashes the same.
         */
        private int segmentsConnectionTimeoutMs = 8000;
        private int manifestConnectionTimeoutMs = 8000;
        private int segmentsReadTimeoutMs = 8000;
        private int manifestReadTimeoutMs = 8000;
        /**
         * -1 is kept as-is and callTimeoutMs returns it unchanged, which that method documents as
         * "no call timeout".
         */
        private int segmentsCallTimeoutMs = -1;

        private RetryConfiguration segmentsRetryConfiguration = RetryConfiguration.DEFAULT_VOD_CONFIGURATION;
        private RetryConfiguration drmRetryConfiguration = RetryConfiguration.DEFAULT_NO_RETRIES_CONFIGURATION;
        private RetryConfiguration provisioningRetryConfiguration = RetryConfiguration.DEFAULT_NO_RETRIES_CONFIGURATION;
        private RetryConfiguration manifestRetryConfiguration = RetryConfiguration.DEFAULT_VOD_CONFIGURATION;
        /**
         * The static default is read when the Builder is created, so changing it later only
         * affects builders created afterwards.
         */
        private int drainConnectionTimeoutMs = DEFAULT_DRAIN_CONNECTION_TIMEOUT_MS;
        /**
         * The DRM timeouts default to -1 and are returned unchanged for request types 3 and 4
         * unless a setter overrides them.
         */
        private int drmConnectionTimeoutMs = -1;
        private int drmReadTimeoutMs = -1;
        private int drmAcquisitionTimeoutMs = -1;
        private int dashCallbackConnectionTimeoutMs = 8000;
        private int dashCallbackReadTimeoutMs = 8000;
        private int iptvReadTimeoutMs = 8000;
        private int thumbnailConnectionTimeoutMs = 8000;
        private int thumbnailReadTimeoutMs = 8000;

        /**
         * Create an empty builder.
         */
        public Builder() {
            super();
        }

        /**
         * Create a copy builder.
         *
         * @param networkConfiguration The network configuration to create the builder off.
         */
        public Builder(NetworkConfiguration networkConfiguration) {
            // The copy must cover every field; any field left out here falls back to its Builder
            // default instead of the source value.
            this.segmentsConnectionTimeoutMs = networkConfiguration.segmentsConnectionTimeoutMs;
            this.manifestConnectionTimeoutMs = networkConfiguration.manifestConnectionTimeoutMs;

            this.segmentsReadTimeoutMs = networkConfiguration.segmentsReadTimeoutMs;
            this.manifestReadTimeoutMs = networkConfiguration.manifestReadTimeoutMs;

            // Retry configurations are shared by reference with the source configuration, not
            // duplicated.
            this.segmentsRetryConfiguration = networkConfiguration.segmentsRetryConfiguration;
            this.drmRetryConfiguration = networkConfiguration.drmRetryConfiguration;
            this.provisioningRetryConfiguration = networkConfiguration.provisioningRetryConfiguration;
            this.manifestRetryConfiguration = networkConfiguration.manifestRetryConfiguration;

            this.drainConnectionTimeoutMs = networkConfiguration.drainConnectionTimeoutMs;

            this.drmConnectionTimeoutMs = networkConfiguration.drmConnectionTimeoutMs;
            this.drmReadTimeoutMs = networkConfiguration.drmReadTimeoutMs;
            this.drmAcquisitionTimeoutMs = networkConfiguration.drmAcquisitionTimeoutMs;

            this.dashCallbackConnectionTimeoutMs = networkConfiguration.dashCallbackConnectionTimeoutMs;
            this.dashCallbackReadTimeoutMs = networkConfiguration.dashCallbackReadTimeoutMs;
            this.iptvReadTimeoutMs = networkConfiguration.iptvReadTimeoutMs;
            this.segmentsCallTimeoutMs = networkConfiguration.segmentsCallTimeoutMs;
            this.thumbnailConnectionTimeoutMs = networkConfiguration.thumbnailConnectionTimeoutMs;
            this.thumbnailReadTimeoutMs = networkConfiguration.thumbnailReadTimeoutMs;
        }

        /**
         * Set the retry configuration for segments and manifest requests.
         *
         * @param configuration The configuration to use.
         * @return The builder to permit chaining.
         */
        public Builder retryConfiguration(RetryConfiguration configuration) {
            // Null is rejected when it is set, so a configuration built through the Builder never
            // holds a null retry configuration. DRM and provisioning retry settings are left
            // unchanged.
            if (configuration == null) {
                throw new NullPointerException("NULL retry configuration is not permitted");
            }
            this.segmentsRetryConfiguration = configuration;
            this.manifestRetryConfiguration = configuration;
            return this;
        }

        /**
         * Set the retry configuration for segments.
         *
         * @param configuration The configuration to use.
         * @return The builder to permit chaining.
         */
        public Builder segmentsRetryConfiguration(RetryConfiguration configuration) {
            if (configuration == null) {
                throw new NullPointerException("NULL retry configuration is not permitted");
            }
            this.segmentsRetryConfiguration = configuration;
            return this;
        }

        /**
         * Set the retry configuration for DRM only.
         *
         * @param configuration The configuration to use.
         * @return The builder to permit chaining.
         */
        public Builder drmRetryConfiguration(RetryConfiguration configuration) {
            if (configuration == null) {
                throw new NullPointerException("NULL retry configuration is not permitted");
            }
            this.drmRetryConfiguration = configuration;
            return this;
        }

        /**
         * Set the retry configuration for provisioning only.
         *
         * @param configuration The configuration to use.
         * @return The builder to permit chaining.
         */
        public Builder provisioningRetryConfiguration(RetryConfiguration configuration) {
            if (configuration == null) {
                throw new NullPointerException("NULL retry configuration is not permitted");
            }
            this.provisioningRetryConfiguration = configuration;
            return this;
        }

        /**
         * Set the retry configuration for manifest only.
         *
         * @param configuration The configuration to use.
         * @return The builder to permit chaining.
         */
        public Builder manifestRetryConfiguration(RetryConfiguration configuration) {
            if (configuration == null) {
                throw new NullPointerException("NULL retry configuration is not permitted");
            }
            this.manifestRetryConfiguration = configuration;
            return this;
        }

        /**
         * Create the configuration instance.
         * @return The configuration instance.
         */
        public NetworkConfiguration get() {
            return new NetworkConfiguration(this);
        }

        /**
         * Set the connection timeout for segments and manifest requests.
         * @param timeoutMs The timeout to use.
         * @return The builder to permit chaining.
         */
        public Builder connectionTimeoutMs(int timeoutMs) {
            // Only segments and manifest are changed; DRM, DASH callback and thumbnail keep their
            // own values. IPTV requests (type 6) have no connection timeout of their own, so they
            // follow the segments value set here.
            this.segmentsConnectionTimeoutMs = timeoutMs;
            this.manifestConnectionTimeoutMs = timeoutMs;
            return this;
        }

        /**
         * Set the connection timeout applied to DASH callback requests.
         * @param timeoutMs The timeout to use.
         * @return The builder to permit chaining.
         */
        public Builder dashCallbackConnectionTimeoutMs(int timeoutMs) {
            this.dashCallbackConnectionTimeoutMs = timeoutMs;
            return this;
        }

        /**
         * Set the read timeout applied to DASH callback requests.
         * @param timeoutMs The timeout to use.
         * @return The builder to permit chaining.
         */
        public Builder dashCallbackReadTimeoutMs(int timeoutMs) {
            this.dashCallbackReadTimeoutMs = timeoutMs;
            return this;
        }

        /**
         * Set the timeout of which stale connections are drained.
         * @param timeoutMs The timeout to use.
         * @return The builder to permit chaining.
         */
        public Builder drainConnectionTimeoutMs(int timeoutMs) {
            this.drainConnectionTimeoutMs = timeoutMs;
            return this;
        }

        /**
         * Set the drm acquisition timeout.
         * @param timeoutMs The timeout to use.
         * @return The builder to permit chaining.
         */
        public Builder drmAcquisitionTimeoutMs(int timeoutMs) {
            this.drmAcquisitionTimeoutMs = timeoutMs;
            return this;
        }

        /**
         * Set the drm connection timeout. This is only used for drm.
         * @param timeoutMs The timeout to use.
         * @return The builder to permit chaining.
         */
        public Builder drmConnectionTimeoutMs(int timeoutMs) {
            this.drmConnectionTimeoutMs = timeoutMs;
            return this;
        }

        /**
         * Set the payload read timeout for the drm call.
         * @param timeoutMs The timeout to use.
         * @return The builder to permit chaining.
         */
        public Builder drmReadTimeoutMs(int timeoutMs) {
            this.drmReadTimeoutMs = timeoutMs;
            return this;
        }

        /**
         * Set the payload read timeout for IPTV streams.
         * @param timeoutMs The timeout to use.
         * @return The builder to permit chaining.
         */
        public Builder iptvReadTimeoutMs(int timeoutMs) {
            this.iptvReadTimeoutMs = timeoutMs;
            return this;
        }

        /**
         * Set the payload read timeout for manifest calls.
         * @param timeoutMs The timeout to use.
         * @return The builder to permit chaining.
         */
        public Builder manifestReadTimeoutMs(int timeoutMs) {
            this.manifestReadTimeoutMs = timeoutMs;
            return this;
        }

        /**
         * Set the payload read timeout for all calls. This is simply a convenience method calling
         * {@link #segmentsReadTimeoutMs(int)} and {@link #manifestReadTimeoutMs(int)} in one go.
         * <p>
         * Caution: this also sets the timeout for IPTV.
         * @param timeoutMs The timeout to use.
         * @return The builder to permit chaining.
         */
        public Builder readTimeoutMs(int timeoutMs) {
            // IPTV is changed as well, while the DRM, DASH callback and thumbnail read timeouts
            // are left untouched.
            this.segmentsReadTimeoutMs = timeoutMs;
            this.manifestReadTimeoutMs = timeoutMs;
            this.iptvReadTimeoutMs = timeoutMs;
            return this;
        }

        /**
         * Set the timeout after which a segment call is killed if it has not ended.
         * @param timeoutMs The timeout to use.
         * @return The builder to permit chaining.
         */
        public Builder segmentsCallTimeoutMs(int timeoutMs) {
            // This value is only returned by callTimeoutMs for request types outside 0 and 3 to 7;
            // the default -1 means no call timeout.
            this.segmentsCallTimeoutMs = timeoutMs;
            return this;
        }

        /**
         * Set the connection timeout for segments requests.
         *
         * @param timeoutMs The timeout to use.
         * @return The builder to permit chaining.
         */
        public Builder segmentsConnectionTimeoutMs(int timeoutMs) {
            this.segmentsConnectionTimeoutMs = timeoutMs;
            return this;
        }

        /**
         * Set the payload read timeout for segments call.
         * @param timeoutMs The timeout to use.
         * @return The builder to permit chaining.
         */
        public Builder segmentsReadTimeoutMs(int timeoutMs) {
            this.segmentsReadTimeoutMs = timeoutMs;
            return this;
        }

        /**
         * Set the connection timeout applied to thumbnail requests.
         * @param timeoutMs The timeout to use.
         * @return The builder to permit chaining.
         */
        public Builder thumbnailConnectionTimeoutMs(int timeoutMs) {
            this.thumbnailConnectionTimeoutMs = timeoutMs;
            return this;
        }

        /**
         * Set the read timeout applied to thumbnail requests.
         * @param timeoutMs The timeout to use.
         * @return The builder to permit chaining.
         */
        public Builder thumbnailReadTimeoutMs(int timeoutMs) {
            this.thumbnailReadTimeoutMs = timeoutMs;
            return this;
        }
    }

    /**
     * This constructor is reached only through Builder.get(). Each call creates a new instance, so
     * later setter calls on the same builder do not change configurations already built.
     */
    private NetworkConfiguration(Builder builder) {
        this.manifestRetryConfiguration = builder.manifestRetryConfiguration;
        this.segmentsRetryConfiguration = builder.segmentsRetryConfiguration;
        this.drmRetryConfiguration = builder.drmRetryConfiguration;
        this.provisioningRetryConfiguration = builder.provisioningRetryConfiguration;

        this.manifestReadTimeoutMs = builder.manifestReadTimeoutMs;
        this.segmentsReadTimeoutMs = builder.segmentsReadTimeoutMs;

        this.manifestConnectionTimeoutMs = builder.manifestConnectionTimeoutMs;
        this.segmentsConnectionTimeoutMs = builder.segmentsConnectionTimeoutMs;
        this.drainConnectionTimeoutMs = builder.drainConnectionTimeoutMs;
        this.drmConnectionTimeoutMs = builder.drmConnectionTimeoutMs;
        this.drmReadTimeoutMs = builder.drmReadTimeoutMs;
        this.drmAcquisitionTimeoutMs = builder.drmAcquisitionTimeoutMs;
        this.dashCallbackConnectionTimeoutMs = builder.dashCallbackConnectionTimeoutMs;
        this.dashCallbackReadTimeoutMs = builder.dashCallbackReadTimeoutMs;
        this.iptvReadTimeoutMs = builder.iptvReadTimeoutMs;
        this.segmentsCallTimeoutMs = builder.segmentsCallTimeoutMs;

        this.thumbnailConnectionTimeoutMs = builder.thumbnailConnectionTimeoutMs;
        this.thumbnailReadTimeoutMs = builder.thumbnailReadTimeoutMs;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order is a contract with NetworkConfiguration(Parcel). Reordering, adding or
        // removing a write without the matching read shifts every following value.
        out.writeInt(segmentsConnectionTimeoutMs);
        out.writeInt(segmentsReadTimeoutMs);
        out.writeInt(manifestConnectionTimeoutMs);
        out.writeInt(manifestReadTimeoutMs);
        // The retry configurations are written between the four segments/manifest ints and the
        // drain timeout, and must be read back at that same point.
        out.writeParcelable(segmentsRetryConfiguration, 0);
        out.writeParcelable(drmRetryConfiguration, 0);
        out.writeParcelable(provisioningRetryConfiguration, 0);
        out.writeParcelable(manifestRetryConfiguration, 0);
        out.writeInt(drainConnectionTimeoutMs);
        out.writeInt(drmConnectionTimeoutMs);
        out.writeInt(drmReadTimeoutMs);
        out.writeInt(drmAcquisitionTimeoutMs);
        out.writeInt(dashCallbackConnectionTimeoutMs);
        out.writeInt(dashCallbackReadTimeoutMs);
        out.writeInt(iptvReadTimeoutMs);
        out.writeInt(segmentsCallTimeoutMs);
        out.writeInt(thumbnailConnectionTimeoutMs);
        out.writeInt(thumbnailReadTimeoutMs);
    }

    /**
     * The reads must mirror writeToParcel exactly, one read per write in the same order, because a
     * Parcel carries no field names.
     */
    NetworkConfiguration(Parcel parcel) {
        segmentsConnectionTimeoutMs = parcel.readInt();
        segmentsReadTimeoutMs = parcel.readInt();
        manifestConnectionTimeoutMs = parcel.readInt();
        manifestReadTimeoutMs = parcel.readInt();
        // readParcelable returns null when null was written, so fields built from a parcel are the
        // only ones that could hold a null retry configuration.
        segmentsRetryConfiguration = parcel.readParcelable(RetryCounter.class.getClassLoader());
        drmRetryConfiguration = parcel.readParcelable(RetryCounter.class.getClassLoader());
        provisioningRetryConfiguration = parcel.readParcelable(RetryCounter.class.getClassLoader());
        manifestRetryConfiguration = parcel.readParcelable(RetryCounter.class.getClassLoader());
        drainConnectionTimeoutMs = parcel.readInt();
        drmConnectionTimeoutMs = parcel.readInt();
        drmReadTimeoutMs = parcel.readInt();
        drmAcquisitionTimeoutMs = parcel.readInt();
        dashCallbackConnectionTimeoutMs = parcel.readInt();
        dashCallbackReadTimeoutMs = parcel.readInt();
        iptvReadTimeoutMs = parcel.readInt();
        segmentsCallTimeoutMs = parcel.readInt();
        thumbnailConnectionTimeoutMs = parcel.readInt();
        thumbnailReadTimeoutMs = parcel.readInt();
    }

    @Override
    public int hashCode() {
        // Field based only, so that equal configurations share a hash code
        int result = 0;
        // Integer.valueOf(x).hashCode() is x itself. With the defaults, the first step gives 31 *
        // 0 + 8000 = 8000 and the second gives 31 * 8000 + 8000 = 256000. Overflow simply wraps,
        // which is harmless for a hash. This must hash exactly the fields equals compares.
        result = 31 * result + Integer.valueOf(segmentsConnectionTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(segmentsReadTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(manifestConnectionTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(manifestReadTimeoutMs).hashCode();
        // A null retry configuration contributes 0, which is consistent with Util.areEqual
        // treating two nulls as equal.
        result = 31 * result + (segmentsRetryConfiguration == null ? 0 : segmentsRetryConfiguration.hashCode());
        result = 31 * result + (drmRetryConfiguration == null ? 0 : drmRetryConfiguration.hashCode());
        result = 31 * result + (provisioningRetryConfiguration == null ? 0 : provisioningRetryConfiguration.hashCode());
        result = 31 * result + (manifestRetryConfiguration == null ? 0 : manifestRetryConfiguration.hashCode());
        result = 31 * result + Integer.valueOf(drainConnectionTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(drmConnectionTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(drmReadTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(drmAcquisitionTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(dashCallbackConnectionTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(dashCallbackReadTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(iptvReadTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(segmentsCallTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(thumbnailConnectionTimeoutMs).hashCode();
        result = 31 * result + Integer.valueOf(thumbnailReadTimeoutMs).hashCode();
        return result;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object anObject) {
        // getClass() is used instead of instanceof, so an instance of a subclass never equals a
        // plain NetworkConfiguration.
        if (this == anObject) {
            return true;
        } else if (anObject == null || getClass() != anObject.getClass()) {
            return false;
        }

        NetworkConfiguration nc2 = (NetworkConfiguration)anObject;
        if (segmentsConnectionTimeoutMs != nc2.segmentsConnectionTimeoutMs || segmentsReadTimeoutMs != nc2.segmentsReadTimeoutMs) {
            return false;
        }

        if (manifestConnectionTimeoutMs != nc2.manifestConnectionTimeoutMs || manifestReadTimeoutMs != nc2.manifestReadTimeoutMs) {
            return false;
        }

        RetryConfiguration src = segmentsRetryConfiguration;
        RetryConfiguration dest = nc2.segmentsRetryConfiguration;
        // Util.areEqual is null-safe and otherwise defers to RetryConfiguration.equals, so
        // equality here depends on that class's equals.
        if (!Util.areEqual(src, dest)) {
            return false;
        }

        src = drmRetryConfiguration;
        dest = nc2.drmRetryConfiguration;
        if (!Util.areEqual(src, dest)) {
            return false;
        }

        src = provisioningRetryConfiguration;
        dest = nc2.provisioningRetryConfiguration;
        if (!Util.areEqual(src, dest)) {
            return false;
        }

        src = manifestRetryConfiguration;
        dest = nc2.manifestRetryConfiguration;
        if (!Util.areEqual(src, dest)) {
            return false;
        }

        // The remaining int fields are compared here; this set must stay the same as the one
        // hashed in hashCode.
        return drainConnectionTimeoutMs == nc2.drainConnectionTimeoutMs
                && drmConnectionTimeoutMs == nc2.drmConnectionTimeoutMs
                && drmReadTimeoutMs == nc2.drmReadTimeoutMs
                && drmAcquisitionTimeoutMs == nc2.drmAcquisitionTimeoutMs
                && dashCallbackConnectionTimeoutMs == nc2.dashCallbackConnectionTimeoutMs
                && dashCallbackReadTimeoutMs == nc2.dashCallbackReadTimeoutMs
                && iptvReadTimeoutMs == nc2.iptvReadTimeoutMs
                && segmentsCallTimeoutMs == nc2.segmentsCallTimeoutMs
                && thumbnailConnectionTimeoutMs == nc2.thumbnailConnectionTimeoutMs
                && thumbnailReadTimeoutMs == nc2.thumbnailReadTimeoutMs;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("NetworkConfiguration{");
        sb.append("manifestConnectionTimeoutMs=").append(manifestConnectionTimeoutMs);
        sb.append(", segmentsConnectionTimeoutMs=").append(segmentsConnectionTimeoutMs);
        sb.append(", manifestReadTimeoutMs=").append(manifestReadTimeoutMs);
        sb.append(", segmentsReadTimeoutMs=").append(segmentsReadTimeoutMs);
        sb.append(", drainConnectionTimeoutMs=").append(drainConnectionTimeoutMs);
        sb.append(", manifestRetryConfiguration=").append(manifestRetryConfiguration);
        sb.append(", segmentsRetryConfiguration=").append(segmentsRetryConfiguration);
        sb.append(", drmRetryConfiguration=").append(drmRetryConfiguration);
        sb.append(", provisioningRetryConfiguration=").append(provisioningRetryConfiguration);
        sb.append(", drmConnectionTimeoutMs=").append(drmConnectionTimeoutMs);
        sb.append(", drmReadTimeoutMs=").append(drmReadTimeoutMs);
        sb.append(", drmAcquisitionTimeoutMs=").append(drmAcquisitionTimeoutMs);
        sb.append(", dashCallbackConnectionTimeoutMs=").append(dashCallbackConnectionTimeoutMs);
        sb.append(", dashCallbackReadTimeoutMs=").append(dashCallbackReadTimeoutMs);
        sb.append(", iptvReadTimeoutMs=").append(iptvReadTimeoutMs);
        sb.append(", segmentsCallTimeoutMs=").append(segmentsCallTimeoutMs);
        sb.append(", thumbnailConnectionTimeoutMs=").append(thumbnailConnectionTimeoutMs);
        sb.append(", thumbnailReadTimeoutMs=").append(thumbnailReadTimeoutMs);
        sb.append('}');
        return sb.toString();
    }

    /**
     * The Parcelable.Creator implementation for this class.
     */
    public static final Parcelable.Creator<NetworkConfiguration> CREATOR = new Parcelable.Creator<NetworkConfiguration>() {
        // Android looks up the static field named CREATOR to rebuild instances, so the field must
        // keep that name and stay public.
        @Override
        public NetworkConfiguration createFromParcel(Parcel in) {
            return new NetworkConfiguration(in);
        }

        @Override
        public NetworkConfiguration[] newArray(int size) {
            return new NetworkConfiguration[size];
        }
    };

    /**
     * The default network configuration.
     */
    public NetworkConfiguration() {
        // These values must stay identical to the Builder defaults, or the two ways of getting a
        // default configuration stop comparing equal.
        this.segmentsConnectionTimeoutMs = 8000;
        this.manifestConnectionTimeoutMs = 8000;
        this.segmentsReadTimeoutMs = 8000;
        this.manifestReadTimeoutMs = 8000;

        this.segmentsRetryConfiguration = RetryConfiguration.DEFAULT_VOD_CONFIGURATION;
        this.drmRetryConfiguration = RetryConfiguration.DEFAULT_NO_RETRIES_CONFIGURATION;
        this.provisioningRetryConfiguration = RetryConfiguration.DEFAULT_NO_RETRIES_CONFIGURATION;
        this.manifestRetryConfiguration = RetryConfiguration.DEFAULT_VOD_CONFIGURATION;

        // The static default is read at construction time.
        this.drainConnectionTimeoutMs = DEFAULT_DRAIN_CONNECTION_TIMEOUT_MS;

        this.drmConnectionTimeoutMs = -1;
        this.drmReadTimeoutMs = -1;
        this.drmAcquisitionTimeoutMs = -1;

        this.dashCallbackConnectionTimeoutMs = 8000;
        this.dashCallbackReadTimeoutMs = 8000;
        this.iptvReadTimeoutMs = 8000;
        this.segmentsCallTimeoutMs = -1;
        this.thumbnailConnectionTimeoutMs = 8000;
        this.thumbnailReadTimeoutMs = 8000;
    }

    /**
     * Get the connection timeout for a given request.
     *
     * @param type The request type as specified in {@link Request.RequestType}.
     * @return The timeout value to use.
     */
    public int connectionTimeoutMs(@Request.RequestType int type) {
        // Types 3 and 4 share the DRM value. Types 1, 2, 6 and any unlisted value fall back to the
        // segments connection timeout; for example, connectionTimeoutMs(6) returns
        // segmentsConnectionTimeoutMs.
        switch (type) {
            case 0: // manifest
                return manifestConnectionTimeoutMs;
            case 3: // drm
            case 4:
                return drmConnectionTimeoutMs;
            case 5: // DASH callback
                return dashCallbackConnectionTimeoutMs;
            case 7: // thumbnail
                return thumbnailConnectionTimeoutMs;
            default:
                return segmentsConnectionTimeoutMs;
        }
    }

    /**
     * Get the read timeout for a given request.
     *
     * @param type The request type as specified in {@link Request.RequestType}.
     * @return The timeout value to use.
     */
    public int readTimeoutMs(@Request.RequestType int type) {
        // Unlike the connection lookup, IPTV (type 6) has its own read timeout here. Types 1, 2
        // and any unlisted value use the segments read timeout.
        switch (type) {
            case 0: // manifest
                return manifestReadTimeoutMs;
            case 3: // drm
            case 4:
                return drmReadTimeoutMs;
            case 5: // DASH callback
                return dashCallbackReadTimeoutMs;
            case 6: // IPTV
                return iptvReadTimeoutMs;
            case 7: // thumbnail
                return thumbnailReadTimeoutMs;
            default:
                return segmentsReadTimeoutMs;
        }
    }

    /**
     * Kills a call if it does not end after a certain time. Only applied to request types
     * not handled by the dedicated timeouts.
     * @param type  The request type as specified in {@link Request.RequestType}.
     * @return The call timeout, or -1 if none applies.
     */
    public int callTimeoutMs(@Request.RequestType int type) {
        // Every type with a dedicated timeout gets -1. Only the remaining types, such as 1 or 2,
        // receive segmentsCallTimeoutMs, so setting it never affects IPTV or thumbnail calls.
        switch (type) {
            case 0:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return -1;
            default:
                return segmentsCallTimeoutMs;
        }
    }
}
