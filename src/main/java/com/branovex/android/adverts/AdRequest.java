/*
 * Holds an advert request, made of the tag address and a bundle of extra parameters, and makes it
 * Parcelable so it can be written to and rebuilt from a Parcel.
 */
package com.branovex.android.adverts;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request for adverts: the address of the advert description (e.g. a VAST or VMAP tag) and
 * parameters for the provider that serves it.
 */
public class AdRequest implements Parcelable {

    public final String adTagUrl;
    public final Bundle parameters;

    public AdRequest(String adTagUrl) {
        this(adTagUrl, new Bundle());
    }

    public AdRequest(String adTagUrl, Bundle parameters) {
        this.adTagUrl = adTagUrl;
        // A null bundle is replaced by an empty one, so parameters is non-null after either public
        // constructor.
        this.parameters = parameters != null ? parameters : new Bundle();
    }

    protected AdRequest(Parcel in) {
        adTagUrl = in.readString();
        // The fields are read in the order writeToParcel wrote them. Changing one side without the
        // other breaks unparcelling.
        parameters = in.readBundle(AdRequest.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adTagUrl);
        dest.writeBundle(parameters);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdRequest> CREATOR = new Creator<AdRequest>() {
        @Override
        public AdRequest createFromParcel(Parcel in) {
            return new AdRequest(in);
        }

        @Override
        public AdRequest[] newArray(int size) {
            return new AdRequest[size];
        }
    };
}
