package com.branovex.android.drm;

import android.net.Uri;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Builds DRMtoday licence requests: the service address with the asset and variant, and the
 * headers that identify the user, session and merchant.
 */
public final class DrmTodayUriFactory {

    private DrmTodayUriFactory() {
    }

    /**
     * @return A builder on the service address; the callers append the licence path.
     */
    public static Uri.Builder createLicenseUri(DrmTodayConfiguration configuration) {
        Uri.Builder builder = Uri.parse(configuration.url).buildUpon();
        if (configuration.assetId != null) {
            builder.appendQueryParameter("assetId", configuration.assetId);
        }
        if (configuration.variantId != null) {
            builder.appendQueryParameter("variantId", configuration.variantId);
        }
        return builder;
    }

    /**
     * Adds the "dt-custom-data" header (Base64 of the user, session and merchant as JSON) and, when
     * set, the authentication token and request id.
     */
    public static void appendRequestProperties(DrmTodayConfiguration configuration, Map<String, String> headers) {
        try {
            JSONObject customData = new JSONObject();
            customData.put("userId", configuration.userId);
            customData.put("sessionId", configuration.sessionId);
            customData.put("merchant", configuration.merchant);
            headers.put("dt-custom-data", Base64.encodeToString(
                    customData.toString().getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (configuration.authToken != null) {
            headers.put("x-dt-auth-token", configuration.authToken);
        }
        if (configuration.requestId != null) {
            headers.put("x-dt-request-id", configuration.requestId);
        }
    }
}
