/*
 * Carries one network response: a type code, the request Uri, the status code, a map of header
 * lists and a body array that setData can swap later. The constructor rejects a null Uri, turns
 * null headers into an empty map and copies the map.
 */
package com.branovex.android.network;

import android.net.Uri;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Response {
    private byte[] data;

    public final int type;

    public final Map headers;

    public final int responseCode;

    public final android.net.Uri uri;

    @Retention(value = RetentionPolicy.SOURCE)
    public @interface ResponseType {
    }

    public Response(@ResponseType int type, Uri uri, Map<String, List<String>> headers, int responseCode, byte[] data) {
        this.type = type;
        this.data = data;
        if (uri == null) {
            throw new NullPointerException("Null Uri not permitted");
        }

        if (headers == null) {
            headers = new HashMap();
        }

        this.headers = new HashMap<>(headers);
        this.uri = uri;
        this.responseCode = responseCode;
    }

    /**
     * Returns the stored array itself, so changes to it show in this object.
     */
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
