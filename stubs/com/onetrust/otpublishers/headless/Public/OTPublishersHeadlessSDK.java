// Stand-in for OneTrust's consent SDK (not served; its consent server and UI are not rebuilt): no consent is ever given, and its screens close at once.
package com.onetrust.otpublishers.headless.Public;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.DataModel.OTUXParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public class OTPublishersHeadlessSDK {

    private final List<OTEventListener> eventListeners = new ArrayList<>();

    public OTPublishersHeadlessSDK(Context context) {
    }

    /**
     * There is no consent server to download the configuration from; the start succeeds locally, answering later on
     * the main thread as a download would (callers add their listeners after this call).
     */
    public void startSDK(String storageLocation, String domainIdentifier, String languageCode, OTSdkParams params, OTCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onSuccess(new OTResponse("OneTrust", 200, "started without a consent server", null)));
    }

    public void setOTUXParams(OTUXParams uxParams) {
    }

    public void addEventListener(OTEventListener listener) {
        eventListeners.add(listener);
    }

    /**
     * No consent choice has ever been saved.
     */
    public boolean shouldShowBanner() {
        return true;
    }

    /**
     * Consent status of a category: 0, consent not given (no choice is ever made here).
     */
    public int getConsentStatusForGroupId(String groupId) {
        return 0;
    }

    /**
     * The script that hands the consent state to a web view: none, as nothing was consented.
     */
    public String getOTConsentJSForWebView() {
        return "";
    }

    public void setupUI(Activity activity, int uiType, OTConfiguration configuration) {
        dismissAllViews();
    }

    public void showPreferenceCenterUI(Activity activity, OTConfiguration configuration) {
        dismissAllViews();
    }

    /**
     * There is no consent UI: the listeners learn at once that all views are closed.
     */
    private void dismissAllViews() {
        for (OTEventListener listener : new ArrayList<>(eventListeners)) {
            listener.allSDKViewsDismissed(null);
        }
    }
}
