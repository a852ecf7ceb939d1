/*
 * Fetches provisioning data and license responses for a Drm.Wiseplay media DRM session over HTTP.
 * Each outgoing request can pass through an optional chain of request modifiers, and the response
 * modifiers are handed to DrmUtils.executeModifierPost. Key requests always go to a URL built from
 * the current configuration plus the license-proxy-wiseplay/ path, carrying the configuration's
 * request headers. The contentLicense field of the JSON reply is base64-decoded into the license
 * bytes. No state is kept between requests except the configuration, which
 * onDrmConfigurationChanged may replace.
 */
package com.branovex.android.player;

import android.net.Uri;
import android.util.Base64;

import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.drm.DrmTodayException;
import com.branovex.android.drm.DrmTodayUriFactory;
import com.branovex.android.drm.DrmUtils;
import com.branovex.android.network.Request;
import com.branovex.android.network.RequestModifier;
import com.branovex.logutils.Log;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

/**
 * Wiseplay DRMtoday specific media drm callback.
 */
class WiseplayDrmTodayCallback implements MediaDrmCallback, DrmConfigurationListener {
    /**
     * Applied in list order to each outgoing request; null skips the chain, and every element must
     * be a RequestModifier or the cast fails.
     */
    private final List requestModifiers;
    /**
     * Only passed through to executeModifierPost; this class never reads it.
     */
    private final List responseModifiers;
    /**
     * Read on every key request, so a replacement takes effect from the next one.
     */
    private DrmTodayConfiguration configuration;

    private final int connectionTimeoutMs;
    private final int readTimeoutMs;
    private final int acquisitionTimeoutMs;
    private final SSLSocketFactory sslSocketFactory;

    public WiseplayDrmTodayCallback(DrmTodayConfiguration configuration,
                                    List requestModifiers,
                                    List responseModifiers,
                                    int connectionTimeoutMs,
                                    int readTimeoutMs,
                                    int acquisitionTimeoutMs,
                                    SSLSocketFactory ssf) {
        this.configuration = configuration;
        this.requestModifiers = requestModifiers;
        this.responseModifiers = responseModifiers;
        this.connectionTimeoutMs = connectionTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.acquisitionTimeoutMs = acquisitionTimeoutMs;
        this.sslSocketFactory = ssf;
    }

    /**
     * Posts the provisioning payload as the request body to the default URL; modifiers see that
     * payload but no headers, and any IOException becomes a DrmTodayException with code 5.
     */
    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws DrmTodayException {
        try {
            byte[] data = request.getData();
            String defaultUrl = request.getDefaultUrl();
            Map headers = null;
            if (requestModifiers != null) {
                // Each modifier receives the previous one's result, and the final request's data,
                // headers and URI are what get sent.
                Request rq = new Request(3, Uri.parse(defaultUrl), null, data);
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
                    3);
        } catch (IOException e) {
            throw new DrmTodayException("Provisioning failed", 5, e);
        }
    }

    /**
     * The URL carried by the key request is ignored; the license URL always comes from the
     * configuration.
     */
    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws DrmTodayException {
        Uri.Builder builder = DrmTodayUriFactory.createLicenseUri(configuration);
        builder.appendEncodedPath("license-proxy-wiseplay/");
        Uri uri = builder.build();

        // Configuration headers are added before the modifier chain, so modifiers can change or
        // remove them.
        Map<String, String> headers = new HashMap<String, String>();
        DrmTodayUriFactory.appendRequestProperties(configuration, headers);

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

        // Logged after the chain, so it shows the URI actually requested.
        Log.i("WP-DRMTodayCallback", "Executing DRMToday request to : " + uri);
        try {
            byte[] responseBytes = DrmUtils.executeModifierPost(uri.toString(),
                    data,
                    headers,
                    null,
                    connectionTimeoutMs,
                    readTimeoutMs,
                    acquisitionTimeoutMs,
                    sslSocketFactory,
                    responseModifiers,
                    4);

            String message;
            // This catch covers a non-JSON body, a missing contentLicense field and invalid base64
            // alike; each is logged with the raw body and rethrown as a parse error with code 0.
            try {
                JSONObject json = new JSONObject(new String(responseBytes));
                message = json.getString("contentLicense");
                return Base64.decode(message, Base64.DEFAULT);
            } catch (Exception e) {
                Log.e("WP-DRMTodayCallback", "Error while parsing DRMToday response: " + new String(responseBytes), e);
                throw new DrmTodayException("Error while parsing response", 0, e);
            }
        } catch (FileNotFoundException e) {
            // Must stay above the IOException catch because FileNotFoundException is its subclass;
            // it maps to code 3 with no cause.
            throw new DrmTodayException("License Key not found", 3);
        } catch (DrmUtils.HttpExecutorException e) {
            throw DrmTodayException.create(e);
        } catch (IOException e) {
            throw new DrmTodayException("Error during license acquisition", 4, e);
        }
    }

    /**
     * Throws ClassCastException unless given a DrmTodayConfiguration.
     */
    @Override
    public void onDrmConfigurationChanged(DrmConfiguration configuration) {
        this.configuration = (DrmTodayConfiguration) configuration;
    }
}
