/*
 * Sends ExoPlayer provisioning requests and PlayReady license requests as HTTP POSTs. Each
 * configured request modifier may rewrite the outgoing request, and the response modifiers are
 * passed on to DrmUtils.executeModifierPost. Provisioning posts the framework's data to the URL
 * the framework supplies. Key requests go to a fixed path appended to a URI built from the current
 * DrmTodayConfiguration, with its request properties as starting headers.
 * onDrmConfigurationChanged replaces that configuration, so later key requests use the newest one.
 * IO failures are rethrown as DrmTodayException, with different codes for provisioning, a missing
 * license and other license errors.
 */
package com.branovex.android.player;

import android.net.Uri;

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

/**
 * {@link MediaDrmCallback} implementation for PlayReady license requests against DRMtoday.
 */
class PlayreadyDrmTodayCallback implements MediaDrmCallback, DrmConfigurationListener {

    /**
     * Raw lists, cast to List<RequestModifier> where used; when requestModifiers is null, requests
     * are sent as built here, and responseModifiers is passed along as is.
     */
    private final List requestModifiers;
    private final List responseModifiers;
    private final int connectionTimeoutMs;
    private final int readTimeoutMs;
    private final int acquisitionTimeoutMs;
    private final SSLSocketFactory sslSocketFactory;

    public PlayreadyDrmTodayCallback(DrmTodayConfiguration configuration,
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
        this.sslSocketFactory = sslSocketFactory;
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest provisionRequest) throws DrmTodayException {
        try {
            byte[] requestData = provisionRequest.getData();
            String requestUrl = provisionRequest.getDefaultUrl();
            // Stays null unless the modifier chain runs, so plain provisioning sends no extra
            // headers.
            Map headers = null;
            if (requestModifiers != null) {
                Request request = new Request(
                        3,
                        Uri.parse(requestUrl), null, requestData);
                // Modifiers run in list order, each getting the previous one's output; data,
                // headers and URI are then read back from the last request.
                for (RequestModifier requestModifier : (List<RequestModifier>) requestModifiers) {
                    request = requestModifier.onRequest(request);
                }
                requestData = request.getData();
                headers = request.headers;
                requestUrl = request.getUri().toString();
            }
            // The trailing 3 matches the code given to the Request above; response modifiers are
            // handed to the helper rather than applied in this class.
            return DrmUtils.executeModifierPost(requestUrl, requestData, headers, null,
                    connectionTimeoutMs, readTimeoutMs, acquisitionTimeoutMs, sslSocketFactory, responseModifiers, 3);
        } catch (IOException e) {
            throw new DrmTodayException("Provisioning failed", 5, e);
        }
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest keyRequest) throws DrmTodayException {
        // The base URI is built from the configuration as it stands at call time, so a change
        // through onDrmConfigurationChanged affects the next key request.
        Uri.Builder uriBuilder = DrmTodayUriFactory.createLicenseUri(configuration);
        uriBuilder.appendEncodedPath("license-proxy-headerauth/drmtoday/RightsManager.asmx");
        Uri uri = uriBuilder.build();

        // Headers start with the configuration's request properties, which modifiers can then
        // change or replace.
        Map headers = new HashMap();
        DrmTodayUriFactory.appendRequestProperties(configuration, headers);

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

        Log.i("PR-DRMTodayCallback", "Executing DRMToday request to : " + uri);
        // FileNotFoundException, an IOException subtype, is caught first so a missing license maps
        // to code 3 rather than the generic code 4, and it carries no cause.
        try {
            return DrmUtils.executeModifierPost(uri.toString(), requestData, headers, null,
                    connectionTimeoutMs, readTimeoutMs, acquisitionTimeoutMs, sslSocketFactory, responseModifiers, 4);
        } catch (FileNotFoundException e) {
            throw new DrmTodayException("License Key not found", 3);
        } catch (DrmUtils.HttpExecutorException e) {
            throw DrmTodayException.create(e);
        } catch (IOException e) {
            throw new DrmTodayException("Error during license acquisition", 4, e);
        }
    }

    /**
     * Not final, because onDrmConfigurationChanged swaps it; the cast there means any other
     * DrmConfiguration subtype throws ClassCastException.
     */
    private DrmTodayConfiguration configuration;
    @Override
    public void onDrmConfigurationChanged(DrmConfiguration drmConfiguration) {
        this.configuration = (DrmTodayConfiguration) drmConfiguration;
    }
}
