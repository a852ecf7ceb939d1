/*
 * Connects one player controller's analytics lifecycle to a Youbora Plugin, which is created
 * lazily on the first start unless one is supplied. Each start rebuilds the Youbora Options from
 * the metadata, decides whether the session is offline and flushes stored events when online. The
 * first start installs the branovex content and ad adapters, and later starts reset them instead.
 * The lifecycle callbacks forward to the adapters only while a plugin with adapters exists. The
 * adapter's player is the only record of attachment, so detach, start, stop and destroy all read
 * or change it.
 */
package com.branovex.sdk.youbora;

import android.os.Bundle;

import com.branovex.analytics.AnalyticsMetaData;
import com.branovex.analytics.AnalyticsSession;
import com.branovex.android.PlayerSDK;
import com.branovex.android.adverts.Ad;
import com.branovex.android.player.PlayerConfig;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.logutils.Log;
import com.npaw.youbora.lib6.plugin.Options;
import com.npaw.youbora.lib6.plugin.Plugin;

/**
 * Links the branovex analytics lifecycle to a Youbora Plugin. The adapter's player doubles as the
 * record of which controller this session is attached to.
 */
public class YouboraAnalyticsSession extends AnalyticsSession {

    private static final String TAG = "YouboraAnalyticsSession";

    private Plugin youboraPlugin;
    private final String systemId;

    private boolean initialized;
    private final boolean reportWarnings;

    YouboraAnalyticsSession(String systemId, Plugin youboraPlugin, boolean reportWarnings) {
        this.systemId = systemId;
        this.youboraPlugin = youboraPlugin;
        this.reportWarnings = reportWarnings;
        this.initialized = false;
    }

    /**
     * Values already in metaData.extra win for content id, duration and resource, which are filled
     * only when absent. Account code, username and live are always overwritten. A duration of 0
     * counts as unknown and is left unset.
     */
    private Options prepareOptions(PlayerController controller, AnalyticsMetaData metaData) {
        Bundle extra = metaData.extra;
        Options options = new Options(extra);
        options.setAccountCode(systemId);
        options.setUsername(metaData.viewerId);
        options.setContentIsLive(metaData.live);
        Bundle contentMetaData = options.getContentMetadata();
        if (!contentMetaData.containsKey("content_id")) {
            contentMetaData.putString("content_id", metaData.assetId);
            options.setContentMetadata(contentMetaData);
        }
        if (options.getContentDuration() == null && metaData.durationSeconds != 0) {
            options.setContentDuration((double) metaData.durationSeconds);
        }
        if (options.getContentResource() == null) {
            options.setContentResource(controller.getPath());
        }

        return options;
    }


    @Override
    public void startInternal(PlayerController controller, AnalyticsMetaData metaData) {

        // Read before any adapter changes, because the first-start and restart branches below both
        // depend on the controller bound before this call.
        PlayerController attachedController = attachedController();
        if (attachedController != null && attachedController != controller) {
            throw new IllegalStateException("Cannot start session while being attached to another PlayerController. Missing detachFromController() call?");
        }
        Options options = prepareOptions(controller, metaData);
        String path = controller.getPath();
        boolean offline = options.isOffline() || (path != null && path.startsWith("file:"));
        options.setOffline(offline);
        // Returns before a plugin is created or new options are applied, so a disabled offline
        // session leaves the plugin untouched.
        if (offline && !YouboraPlugin.ENABLE_OFFLINE_ANALYTICS) {
            Log.i(TAG, "Preventing Youbora session start, offline analytics disabled");
            return;
        }

        if (youboraPlugin == null) {
            youboraPlugin = new Plugin(options, PlayerSDK.getContext());
        } else {
            youboraPlugin.setOptions(options);
        }

        // Stored offline events are only sent on an online start, through the session's own
        // plugin.
        if (!offline) {
            YouboraPlugin.flushYouboraEvents(controller.getContext(), systemId, youboraPlugin);
        }

        // initialized is false on first use and again after unsetPlugin, so a released or replaced
        // plugin gets fresh adapters here.
        if (!initialized) {
            youboraPlugin.setAdapter(new BranovexAdapter(controller, reportWarnings));
            youboraPlugin.setAdsAdapter(new BranovexAdAdapter());
            // the controller was already attached and set to play
            if (attachedController != null && attachedController.isPlayWhenReady()) {
                youboraPlugin.fireInit();
            }
            initialized = true;
        } else {
            ((BranovexAdapter) youboraPlugin.getAdapter()).reset();
            ((BranovexAdAdapter) youboraPlugin.getAdsAdapter()).reset();
            // After detachFromController the adapter has no player, so the new controller is bound
            // here. A still-attached controller must be this same one, as checked above.
            if (attachedController == null) {
                youboraPlugin.getAdapter().setPlayer(controller);
            }
        }

    }


    @Override
    public void detachFromControllerInternal() {
        // Clearing the player makes attachedController() return null, which stops stopInternal
        // from firing and lets the next start bind a new controller.
        if (youboraPlugin != null && youboraPlugin.getAdapter() != null) {
            youboraPlugin.getAdapter().setPlayer(null);
        }
    }

    @Override
    public void onExoPlayerStateChangedInternal(boolean playWhenReady, int state) {
        // The state value is ignored. Every change with playWhenReady set fires start again.
        if (!playWhenReady) {
            return;
        }

        if (youboraPlugin != null && youboraPlugin.getAdapter() != null) {
            youboraPlugin.getAdapter().fireStart();
        }
    }

    /**
     * Null when there is no plugin, no adapter or no bound player.
     */
    private PlayerController attachedController() {
        if (youboraPlugin != null && youboraPlugin.getAdapter() != null && youboraPlugin.getAdapter().getPlayer() != null) {
            return (PlayerController) youboraPlugin.getAdapter().getPlayer();
        }

        return null;
    }

    @Override
    public void stopInternal() {
        // Stop is only reported while a controller is attached.
        if (attachedController() != null && youboraPlugin != null && youboraPlugin.getAdapter() != null) {
            youboraPlugin.getAdapter().fireStop();
        }
    }


    @Override
    public void releaseInternal() {
        unsetPlugin();
    }

    @Override
    public void adStartInternal(Ad ad) {
        // The cast below relies on startInternal having installed a BranovexAdAdapter.
        if (youboraPlugin != null && youboraPlugin.getAdsAdapter() != null) {
            youboraPlugin.fireInit();
            ((BranovexAdAdapter) youboraPlugin.getAdsAdapter()).fireStart(ad.position);
        }
    }

    @Override
    public void onOpenState(PlayerController controller, PlayerConfig playerConfig) {

    }

    @Override
    public void onOpenBundle(PlayerController controller, Bundle bundle) {

    }

    @Override
    public void seekEndInternal() {

    }

    @Override
    public void seekProcessedInternal() {

    }

    @Override
    public void adStopInternal() {
        if (youboraPlugin != null && youboraPlugin.getAdsAdapter() != null) {
            youboraPlugin.getAdsAdapter().fireStop();
        }

    }

    @Override
    public void adSkippedInternal() {
    }

    @Override
    public void adErrorInternal(BranovexPlayerException e) {
    }

    @Override
    public void reportPlayerStateInternal(PlayerController.State state) {
        if (youboraPlugin != null && youboraPlugin.getAdapter() != null) {
            ((BranovexAdapter) youboraPlugin.getAdapter()).reportPlayerState(state);
        }
    }

    @Override
    public void sendErrorInternal(String detailed, String msg, int errorCode) {
        if (youboraPlugin != null) {
            youboraPlugin.fireError(detailed, String.valueOf(errorCode), msg);
        }
    }

    @Override
    public void seekStartInternal(long position) {
        if (youboraPlugin != null && youboraPlugin.getAdapter() != null) {
            youboraPlugin.getAdapter().fireSeekBegin();
        }
    }

    /**
     * Uses the runtime class, so a subclass gets its own id.
     */
    @Override
    public Class id() {
        return getClass();
    }

    @Override
    public void onDestroy(PlayerController controller) {
        // Teardown only happens for the controller this session is bound to. Other controllers are
        // only logged.
        if (attachedController() == controller) {
            detachFromController();
            unsetPlugin();
        } else {
            Log.w(TAG, "Received onDestroy from un-attached PlayerController");
        }
    }

    /**
     * Removes both adapters, then drops the plugin, so the next start creates a new one and
     * reinstalls adapters. initialized is only reset when a plugin existed.
     */
    private void unsetPlugin() {
        if (youboraPlugin != null) {
            youboraPlugin.removeAdsAdapter();
            youboraPlugin.removeAdapter();
            youboraPlugin = null;
            this.initialized = false;
        }
    }

    /**
     * Detaches from the current controller, releases the current {@link Plugin}
     * and replaces it with an externally created and configured instance.
     */
    public void setPlugin(Plugin plugin) {
        detachFromController();
        unsetPlugin();
        this.youboraPlugin = plugin;
    }

    /**
     * Null after release, destroy or before the first start when no plugin was supplied.
     */
    public Plugin getYouboraPlugin() {
        return youboraPlugin;
    }
}
