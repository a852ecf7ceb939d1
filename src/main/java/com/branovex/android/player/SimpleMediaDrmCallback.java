/*
 * Sends DRM provisioning and license requests directly to a license server and keeps the time from
 * the server's Date header. For Widevine, provisioning puts the signed request in the query string
 * instead of the body. Key requests take their URL from the key request or the configuration, then
 * add DRM-specific headers and the configuration's request parameters. They run the request
 * modifiers, post, and then run the response modifiers. For Widevine, an unmodified body is parsed
 * as JSON and its base64 license field is decoded. getServerDateForLastRequest exposes the last
 * parsed time, and onDrmConfigurationChanged swaps the configuration that every request reads.
 */
package com.branovex.android.player;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.branovex.android.drm.Drm;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmException;
import com.branovex.android.drm.DrmUtils;
import com.branovex.android.drm.LicenseServerTimeProvider;
import com.branovex.android.network.Request;
import com.branovex.android.network.RequestModifier;
import com.branovex.android.network.Response;
import com.branovex.android.network.ResponseModifier;
import com.branovex.android.utils.DateUtils;
import com.branovex.logutils.Log;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link MediaDrmCallback} that sends provisioning and key requests directly to the configured license server.
 */
class SimpleMediaDrmCallback implements MediaDrmCallback, LicenseServerTimeProvider, DrmConfigurationListener {

    private final List requestModifiers;
    private final List responseModifiers;
    private final int connectionTimeoutMs;
    private final int readTimeoutMs;
    private final int acquisitionTimeoutMs;
    /**
     * Starts at -1 and is only overwritten when a key response carries a Date header, with
     * whatever DateUtils.parseServerDate returns for its first value.
     */
    private long serverTimeLastRequest;
    private final SSLSocketFactory sslSocketFactory;

    public SimpleMediaDrmCallback(DrmConfiguration configuration,
                                  List requestModifiers,
                                  List responseModifiers,
                                  int connectionTimeoutMs,
                                  int readTimeoutMs,
                                  int acquisitionTimeoutMs,
                                  SSLSocketFactory sslSocketFactory) {
        this.configuration = configuration;
        this.requestModifiers = requestModifiers;
        this.responseModifiers = responseModifiers;
        this.connectionTimeoutMs = connectionTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.acquisitionTimeoutMs = acquisitionTimeoutMs;
        this.serverTimeLastRequest = -1;
        this.sslSocketFactory = sslSocketFactory;
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest provisionRequest) throws DrmException {
        String requestUrl = provisionRequest.getDefaultUrl();
        if (configuration.resolvedDrm() == Drm.Widevine) {
            // Widevine provisioning turns the request data into a query parameter, decoded with
            // the platform default charset, and sends a null body.
            requestUrl += "&signedRequest=" + new String(provisionRequest.getData());
        }
        byte[] requestData = configuration.resolvedDrm() == Drm.Widevine ? null : provisionRequest.getData();
        Map headers = null;

        if (requestModifiers != null) {
            Request request = new Request(3, Uri.parse(requestUrl), null, requestData);
            for (RequestModifier requestModifier : (List<RequestModifier>) requestModifiers) {
                request = requestModifier.onRequest(request);
            }
            requestData = request.getData();
            headers = request.headers;
            requestUrl = request.getUri().toString();
        }
        try {
            return DrmUtils.executeModifierPost(requestUrl, requestData, headers, null, connectionTimeoutMs, readTimeoutMs, acquisitionTimeoutMs, sslSocketFactory, responseModifiers, 3);
        } catch (DrmUtils.HttpExecutorException e) {
            throw DrmException.create(e);
        } catch (IOException e) {
            throw new DrmException("Provisioning failed", 5, e);
        }
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest keyRequest) throws DrmException {
        Map headers;
        // The key request's own server URL wins; configuration.url is used only when that is null
        // or empty.
        String requestUrl = keyRequest.getLicenseServerUrl();
        if (TextUtils.isEmpty(requestUrl)) {
            requestUrl = configuration.url;
        }
        Log.i("DrmCallback", "Executing DRM request to : " + requestUrl);
        headers = new HashMap();


        // PlayReady gets SOAP headers and Widevine a binary content type; any other DRM gets
        // neither.
        if (configuration.resolvedDrm() == Drm.Playready) {
            headers.put("Content-Type", "text/xml");
            headers.put("SOAPAction", "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense");
        } else if (configuration.resolvedDrm() == Drm.Widevine) {
            headers.put("Content-Type", "application/octet-stream");
        }

        // These entries are added after the DRM headers, so a parameter with the same name, such
        // as Content-Type, overwrites them; parameters whose value is null are skipped.
        if (configuration.requestParameters != null) {
            for (String key : configuration.requestParameters.keySet()) {
                final Object value = configuration.requestParameters.get(key);
                if (value != null) {
                    headers.put(key, value.toString());
                }
            }
        }

        Uri uri = Uri.parse(requestUrl);
        byte[] requestData = keyRequest.getData();
        if (requestModifiers != null) {
            Request request = new Request(
                    4, uri, headers, requestData);
            for (RequestModifier requestModifier : (List<RequestModifier>) requestModifiers) {
                request = requestModifier.onRequest(request);
            }
            requestData = request.getData();
            headers = request.headers;
            uri = request.getUri();
        }

        Pair responsePair = null;
        // executePost fills this map, so the Date header and the response modifiers can see what
        // the server sent.
        final HashMap<String, List<String>> responseHeaders = new HashMap<>();
        try {
            // Here the plain executePost is used and response modifiers are applied below, whereas
            // provisioning delegates them to executeModifierPost.
            responsePair = DrmUtils.executePost(uri.toString(), requestData, headers, responseHeaders, connectionTimeoutMs, readTimeoutMs, acquisitionTimeoutMs, sslSocketFactory);
        } catch (DrmUtils.HttpExecutorException e) {
            throw DrmException.create(e);
        } catch (IOException e) {
            throw new DrmException("Error during license acquisition", 4, e);
        }

        byte[] response = (byte[]) responsePair.first;

        // ModifyResponse
        if (responseModifiers != null) {
            // The Response is built from the URL as it was before any request modifier ran, the
            // original body, and the pair's second element cast to Integer.
            Response responseObject= new Response(4, Uri.parse(requestUrl), responseHeaders, (Integer) responsePair.second, (byte[]) responsePair.first);
            for (ResponseModifier responseModifier : (List<ResponseModifier>) responseModifiers) {
                responseObject = responseModifier.onResponse(responseObject);
            }
            response = responseObject.getData();
        }

        // Only the first value under the exact key "Date" is used; a response without it leaves
        // the previous server time in place.
        List<String> serverHeaders = responseHeaders.get("Date");
        if (serverHeaders != null && serverHeaders.size() > 0) {
            serverTimeLastRequest = DateUtils.parseServerDate(serverHeaders.get(0));
        }

        // The identity check skips JSON unwrapping when a modifier returned a different array.
        // With no modifiers, a body {"license":"..."} is replaced by the bytes decoded from that
        // field.
        if (configuration.resolvedDrm() == Drm.Widevine && response != null && response == responsePair.first) {
            // JSON response
            String responseString = new String(response);
            try {
                JSONObject json = new JSONObject(responseString);
                String encodedResp = json.getString("license");
                response = Base64.decode(encodedResp, Base64.DEFAULT);
            } catch (JSONException e) {
                // A body that is not JSON, or has no string license field, is returned exactly as
                // received.
                Log.w("DrmCallback", "DRM response is not in JSON format!");
            }
        }
        return response;
    }

    @Override
    public long getServerDateForLastRequest() {
        return serverTimeLastRequest;
    }

    /**
     * Replaced by onDrmConfigurationChanged; each request reads it afresh, so resolvedDrm, url and
     * requestParameters follow the latest configuration.
     */
    private DrmConfiguration configuration;
    @Override
    public void onDrmConfigurationChanged(DrmConfiguration drmConfiguration) {
        this.configuration = drmConfiguration;
    }
}
