/*
 * A metadata entry that carries a text track's URL and name and can travel through a Parcel. The
 * Parcel constructor reads the two strings in the order writeToParcel writes them, URL then name.
 * It wraps no other metadata, so both wrapped-metadata methods return null.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;

class TextTrackMetadata implements Metadata.Entry {

    TextTrackMetadata(String url, String name) {
        this.url = url;
        this.name = name;
    }

    /**
     * Android's Parcelable contract needs this static CREATOR; it rebuilds instances through the
     * Parcel constructor and makes arrays of the requested size.
     */
    public static final Parcelable.Creator<TextTrackMetadata> CREATOR = new Parcelable.Creator<TextTrackMetadata>() {
        @Override
        public TextTrackMetadata createFromParcel(Parcel in) {
            return new TextTrackMetadata(in);
        }

        @Override
        public TextTrackMetadata[] newArray(int size) {
            return new TextTrackMetadata[size];
        }
    };

    TextTrackMetadata(Parcel in) {
        this.url = in.readString();
        this.name = in.readString();
    }


    public final String url;

    public final String name;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] getWrappedMetadataBytes() {
        return null;
    }

    @Override
    public Format getWrappedMetadataFormat() {
        return null;
    }
}
