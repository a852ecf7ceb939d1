package com.branovex.android.network;

import android.net.Uri;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * The request wrapper used to execute network calls.
 */
@SuppressWarnings("WeakerAccess")
public class Request {
    /**
     * Never null after construction, because both the constructor and setUri reject null.
     */
    private Uri uri;
    private byte[] data;

    /**
     * The HTTP headers allocated for this request.
     */
    public final Map<String, String> headers;

    /**
     * The request types.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestType {}

    /**
     * The request type of the request.
     */
    public final @RequestType int type;

    /**
     * The default C'tor.
     * @param type The type of the request.
     * @param uri The Uri of the request.
     */
    public Request(@RequestType int type, Uri uri) {
        // Null headers are turned into an empty map by the full constructor.
        this(type, uri, null);
    }

    /**
     * The default C'tor.
     * @param type The type of the request.
     * @param uri The Uri of the request.
     * @param headers The HTTP headers.
     */
    public Request(@RequestType int type, Uri uri, Map<String, String> headers) {
        this(type, uri, headers, null);
    }

    /**
     * The default C'tor.
     * @param type The type of the request.
     * @param uri The Uri of the request.
     * @param headers The HTTP headers.
     * @param data The payload.
     */
    public Request(@RequestType int type, Uri uri, Map<String, String> headers, byte[] data) {
        this.type = type;
        // The payload array is stored by reference, so later changes to the caller's array are
        // visible through getData.
        this.data = data;
        if (uri == null) {
            throw new NullPointerException("Null Uri not permitted");
        }
        if (headers == null) {
            headers = new HashMap<>();
        }
        // The headers are copied, so the caller's map and this request's map can change
        // independently. Null becomes an empty map, so headers is never null.
        this.headers = new HashMap<>(headers);
        this.uri = uri;
    }

    /**
     * Sets the Uri.
     * @param uri The Uri to use.
     */
    public void setUri(Uri uri) {
        if (uri == null) {
            throw new NullPointerException("Null URI is not permitted");
        }
        this.uri = uri;
    }

    /**
     * Gets the data of the request.
     * @return The data or <tt>null</tt> if none is set.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Gets the URI of the request.
     * @return The URI to use.
     */
    @SuppressWarnings("ConstantConditions")
    public Uri getUri() {
        return uri;
    }

    /**
     * Sets the data of the request. This is usually the POST data or payload.
     * @param data The data or <tt>null</tt> for none.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

}
