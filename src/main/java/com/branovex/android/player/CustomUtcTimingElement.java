/*
 * Carries a UTCTiming scheme and value, plus whether to apply it even when a manifest has its own,
 * built through Builder and passed on as a Parcelable.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A UTCTiming element used instead of, or as well as, the one of a DASH manifest.
 */
public class CustomUtcTimingElement implements Parcelable {

    public final String schemeIdUri;
    public final String value;
    /**
     * Use this element even when the manifest has its own.
     */
    public final boolean force;

    CustomUtcTimingElement(Builder builder) {
        schemeIdUri = builder.schemeIdUri;
        value = builder.value;
        force = builder.force;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: scheme, value, then force as a
     * byte, where any non-zero byte means true.
     */
    protected CustomUtcTimingElement(Parcel in) {
        schemeIdUri = in.readString();
        value = in.readString();
        force = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(schemeIdUri);
        dest.writeString(value);
        dest.writeByte((byte) (force ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomUtcTimingElement> CREATOR = new Creator<CustomUtcTimingElement>() {
        @Override
        public CustomUtcTimingElement createFromParcel(Parcel in) {
            return new CustomUtcTimingElement(in);
        }

        @Override
        public CustomUtcTimingElement[] newArray(int size) {
            return new CustomUtcTimingElement[size];
        }
    };

    public static class Builder {
        private String schemeIdUri;
        private String value;
        /**
         * Builder fields left unset stay null, and force stays false; get() does not check that a
         * scheme or value was given.
         */
        private boolean force;

        public Builder() {
        }

        public Builder schemeIdUri(String schemeIdUri) {
            this.schemeIdUri = schemeIdUri;
            return this;
        }

        public Builder value(String value) {
            this.value = value;
            return this;
        }

        public Builder force(boolean force) {
            this.force = force;
            return this;
        }

        /**
         * Each call makes a new element whose fields are final.
         */
        public CustomUtcTimingElement get() {
            return new CustomUtcTimingElement(this);
        }
    }
}
