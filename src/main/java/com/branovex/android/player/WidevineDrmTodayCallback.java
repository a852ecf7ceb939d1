/*
 * Fetches device provisioning data and license responses for a media DRM session over HTTP. Each
 * outgoing request can pass through an optional chain of request modifiers, and the response
 * modifiers are handed to DrmUtils.executeModifierPost. A key request goes either to the URL the
 * DRM request supplies or to one built from the current configuration, and its JSON reply is
 * unwrapped into raw license bytes. When a key reply parses, the class keeps three values, each
 * only if present: the server Date header, the key IDs listed under supported_tracks, and a
 * tracking token from the reply headers. The token is sent back on later key requests until reset
 * clears it, and onDrmConfigurationChanged can swap the configuration between requests.
 */
package com.branovex.android.player;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.drm.DrmTodayException;
import com.branovex.android.drm.DrmTodayUriFactory;
import com.branovex.android.drm.DrmUtils;
import com.branovex.android.network.Request;
import com.branovex.android.network.RequestModifier;
import com.branovex.android.utils.DateUtils;
import com.branovex.logutils.Log;
import com.google.android.exoplayer2.drm.ExoMediaDrm;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Widevine DRMtoday specific media drm callback which extracts the CSL Tracking token.
 */
class WidevineDrmTodayCallback implements ExtendedMediaDrmCallback, DrmConfigurationListener {
    /**
     * Applied in list order to each outgoing request, each modifier receiving the previous one's
     * result; null skips the chain, and every element must be a RequestModifier or the cast in the
     * loops fails.
     */
    private final List requestModifiers;
    private final List responseModifiers;
    private DrmTodayConfiguration configuration;
    /**
     * Taken from the x-dt-csl-tracking-token header of the last parsed key reply and sent back
     * under that header on later key requests; a reply without the header keeps the old token, and
     * only reset clears it.
     */
    private String cslTrackingToken;
    /**
     * Parsed from the Date header of the latest key reply that had one; -1 until then, and reset
     * leaves it unchanged.
     */
    private long serverTimeLastRequest;
    /**
     * Key IDs from the last reply's supported_tracks array; null until a reply contains that
     * array, and after that emptied in place, not nulled, by reset or a failed extraction.
     */
    private List keyIdsFromLastRequest;

    private final int connectionTimeoutMs;
    private final int readTimeoutMs;

    private final int acquisitionTimeoutMs;

    private final SSLSocketFactory sslSocketFactory;

    WidevineDrmTodayCallback(DrmTodayConfiguration configuration,
                             List requestModifiers,
                             List responseModifiers,
                             int connectionTimeoutMs,
                             int readTimeoutMs,
                             int acquisitionTimeoutMs,
                             SSLSocketFactory ssf) {
        this.configuration = configuration;
        this.requestModifiers = requestModifiers;
        this.responseModifiers = responseModifiers;
        this.serverTimeLastRequest = -1;
        this.connectionTimeoutMs = connectionTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.acquisitionTimeoutMs = acquisitionTimeoutMs;
        this.sslSocketFactory = ssf;
    }

    /**
     * Sends a POST whose body stays null unless a modifier sets one, because the payload travels
     * in the URL instead: it is decoded with the default charset and joined with &, so a default
     * URL p?x=1 and payload text AB become p?x=1&signedRequest=AB. Modifiers see that full URL but
     * no headers. Any IOException becomes a DrmTodayException with code 5.
     */
    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws DrmTodayException {
        String defaultUrl = request.getDefaultUrl() + "&signedRequest=" + new String(request.getData());

        try {
            Log.i("DRMTodayCallback", "Executing DRMToday Provisioning request to : " + defaultUrl);
            byte[] data = null;
            Map headers = null;
            if (requestModifiers != null) {
                Request rq = new Request(3, Uri.parse(defaultUrl), null, null);
                for (Object o : requestModifiers) {
                    RequestModifier rm = (RequestModifier) o;
                    rq = rm.onRequest(rq);
                }
                data = rq.getData();
                headers = rq.headers;
                defaultUrl = rq.getUri().toString();

            }

            return DrmUtils.executeModifierPost(defaultUrl,
                    data,
                    headers,
                    null,
                    connectionTimeoutMs,
                    readTimeoutMs,
                    acquisitionTimeoutMs,
                    sslSocketFactory,
                    responseModifiers,
                    3
            );
        } catch (IOException e) {
            throw new DrmTodayException("Provisioning failed", 5, e);
        }
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws DrmTodayException {
        String url = request.getLicenseServerUrl();
        Uri uri;

        Map<String, String> headers = null;
        // TextUtils.isEmpty treats null and an empty string alike; only the configuration-built
        // URL gets the configuration's request headers, so a server-supplied URL is sent without
        // them unless a modifier adds them.
        if (TextUtils.isEmpty(url)) {
            Uri.Builder builder = DrmTodayUriFactory.createLicenseUri(configuration);
            if (!configuration.isDRMTodayMobile) {
                builder.appendEncodedPath("license-proxy-widevine/cenc/");
            }
            uri = builder.build();

            headers = new HashMap<String, String>();
            DrmTodayUriFactory.appendRequestProperties(configuration, headers);
        } else {
            uri = Uri.parse(url);
        }

        Log.i("DRMTodayCallback", "Executing DRMToday request to : " + uri);
        // Output map passed to executeModifierPost; the Date, x-dt-li and tracking-token lookups
        // below read from it.
        HashMap<String, List<String>> extraResponseProps = new HashMap<>();
        // The token is added before the modifier chain runs, so modifiers can see, change or drop
        // it.
        if (cslTrackingToken != null) {
            Log.d("DRMTodayCallback", "Attaching CSL Tracking token");
            if (headers == null) {
                headers = new HashMap<>();
            }
            headers.put("x-dt-csl-tracking-token", cslTrackingToken);
        }
        byte[] data = request.getData();
        if (requestModifiers != null) {
            Request rq = new Request(4, uri, headers, data);
            for (Object o : requestModifiers) {
                RequestModifier rm = (RequestModifier) o;
                rq = rm.onRequest(rq);
            }
            data = rq.getData();
            headers = rq.headers;
            uri = rq.getUri();
        }
        byte[] responseBytes;
        try {
            responseBytes = DrmUtils.executeModifierPost(uri.toString(),
                    data,
                    headers,
                    extraResponseProps,
                    connectionTimeoutMs,
                    readTimeoutMs,
                    acquisitionTimeoutMs,
                    sslSocketFactory,
                    responseModifiers,
                    4);
        } catch (FileNotFoundException e) {
            // FileNotFoundException is a subclass of IOException, so this catch must stay above
            // the IOException one; it carries no cause.
            throw new DrmTodayException("License Key not found", 3);
        } catch (DrmUtils.HttpExecutorException e) {
            throw DrmTodayException.create(e);
        } catch (IOException e) {
            throw new DrmTodayException("Error during license acquisition", 4, e);
        }
        List<String> date = extraResponseProps.get("Date");
        if (date != null && date.size() > 0) {
            serverTimeLastRequest = DateUtils.parseServerDate(date.get(0));
        }

        // Log license info, if available.
        List<String> licenseInfo = extraResponseProps.get("x-dt-li");
        if (licenseInfo != null){
            for (String info : licenseInfo) {
                Log.i("DRMTodayCallback", "License info: " + info);
            }
        }

        String message;
        try {
            // Key IDs are read before the license field, so they are recorded even when license is
            // missing and the call then fails; the body is decoded with the default charset.
            JSONObject json = new JSONObject(new String(responseBytes));
            extractSupportedKeyIds(json);
            message = json.getString("license");
        } catch (JSONException e) {
            Log.e("DRMTodayCallback", "Error while parsing DRMToday response: " + new String(responseBytes), e);
            throw new DrmTodayException("Error while parsing response", 0, e);
        }
        // Only reached after the JSON parsed, so a malformed reply never replaces the token sent
        // on the next request.
        extractCslTrackingToken(extraResponseProps);
        return Base64.decode(message, Base64.DEFAULT);
    }

    /**
     * Drops the token and empties the key ID list in place; serverTimeLastRequest and the
     * configuration are kept.
     */
    @Override
    public void reset() {
        cslTrackingToken = null;
        if (keyIdsFromLastRequest != null) {
            keyIdsFromLastRequest.clear();
        }
    }

    /**
     * With several header values only the first is kept and a warning logged; an absent or empty
     * list leaves the current token unchanged.
     */
    private void extractCslTrackingToken(HashMap extraResponseProps) {
        List tokens = (List) extraResponseProps.get("x-dt-csl-tracking-token");
        if (tokens != null) {
            if (tokens.size() > 1) {
                Log.w("DRMTodayCallback", "Found more than one tracking token in response header");
            }
            if (tokens.size() >= 1) {
                cslTrackingToken = (String) tokens.get(0);
                Log.d("DRMTodayCallback", "Extracted CSL Tracking token " + cslTrackingToken);
            }
        }
    }

    /**
     * A new list is created only after supported_tracks is found, so a reply without that array
     * lands in the catch and empties the previous list. An exception while reading any entry,
     * including one from DrmUtils.createUuid, empties the partly filled list. Failures are logged
     * and never thrown, so license parsing goes on.
     */
    private void extractSupportedKeyIds(JSONObject json) {
        try {
            JSONArray array = json.getJSONArray("supported_tracks");
            keyIdsFromLastRequest = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                JSONObject track = array.getJSONObject(i);
                UUID keyId = DrmUtils.createUuid(track.getString("key_id"));
                Log.i("DRMTodayCallback", "Found license support for KID: " + keyId + " [" + track.getString("type") + "]");
                keyIdsFromLastRequest.add(keyId);
            }
        } catch (Exception e) {
            if (keyIdsFromLastRequest != null) {
                keyIdsFromLastRequest.clear();
            }

            Log.w("DRMTodayCallback", "Unable to extract supported track KID(s) from response. Skipping.");
        }

    }

    /**
     * Returns a copy, so callers cannot change the stored list.
     */
    @Override
    public List getSupportedKeyIdsForLastRequest() {
        if (keyIdsFromLastRequest == null) {
            return null;
        }
        return new ArrayList(keyIdsFromLastRequest);
    }

    /**
     * The cast fails with ClassCastException for any other configuration type; the new value
     * applies from the next key request.
     */
    @Override
    public void onDrmConfigurationChanged(DrmConfiguration configuration) {
        this.configuration = (DrmTodayConfiguration) configuration;
    }

    @Override
    public long getServerDateForLastRequest() {
        return serverTimeLastRequest;
    }
}
