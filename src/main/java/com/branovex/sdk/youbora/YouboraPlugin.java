/*
 * Registers Youbora analytics with the player SDK and holds the global switch for offline
 * analytics. At SDK init it flushes stored offline events. On register it installs a controller
 * factory unless disabled. The static helpers merge Youbora Options into analytics metadata, and
 * the sessions read that metadata back when they start.
 */
package com.branovex.sdk.youbora;

import android.content.Context;

import com.branovex.analytics.AnalyticsMetaData;
import com.branovex.android.PlayerSDK;
import com.branovex.android.Plugin;
import com.branovex.logutils.Log;
import com.npaw.youbora.lib6.plugin.Options;

public class YouboraPlugin extends Plugin {

    private static final String TAG = "YouboraPlugin";

    /**
     * A mutable global read both at session start and at every flush. When false, offline sessions
     * and event flushes are skipped.
     */
    public static boolean ENABLE_OFFLINE_ANALYTICS = true;

    private final String systemId;
    private final com.npaw.youbora.lib6.plugin.Plugin youboraPlugin;
    private boolean enabled = true;
    private boolean reportWarnings = false;


    /**
     * Register Youbora with the specified systemId
     */
    public YouboraPlugin(String systemId) {
        this.systemId = systemId;
        this.youboraPlugin = null;
    }

    /**
     * This allows you to pass in an externally created {@link com.npaw.youbora.lib6.plugin.Plugin} instance.
     *
     * @param systemId      The system id e.g. the youbora account code
     * @param youboraPlugin The externally created youbora plugin instance
     */
    public YouboraPlugin(String systemId, com.npaw.youbora.lib6.plugin.Plugin youboraPlugin) {
        this.systemId = systemId;
        this.youboraPlugin = youboraPlugin;
    }

    @Override
    public void init(Context context) {
        // youboraPlugin may be null here, in which case a temporary instance is built only for the
        // flush.
        flushYouboraEvents(context, systemId, youboraPlugin);
    }

    @Override
    protected void register() {
        // enabled and reportWarnings are copied into the factory at this point, so both setters
        // must be called before registration.
        if (!enabled) {
            return;
        }
        Log.i(TAG, "Youbora Plugin registered");
        PlayerSDK.register(new YouboraControllerPlugin(systemId, youboraPlugin, reportWarnings));
    }

    public static AnalyticsMetaData createMetadata(boolean live, String assetId, Options options) {
        AnalyticsMetaData md = new AnalyticsMetaData(live, assetId);
        if (options != null) {
            // The options bundle is merged into extra, where the session later rebuilds Options
            // from it. Keys set there for content id, duration or resource then take precedence.
            md.extra.putAll(options.toBundle());
        }
        return md;
    }

    public static AnalyticsMetaData createMetadata(AnalyticsMetaData metaData, Options options) {
        if (options != null) {
            // Mutates and returns the same metadata object rather than a copy.
            metaData.extra.putAll(options.toBundle());
        }
        return metaData;
    }

    /**
     * This will lazy create a {@link com.npaw.youbora.lib6.plugin.Plugin} instance in order
     * to send stored offline events.
     */
    static void flushYouboraEvents(Context context, String systemId, com.npaw.youbora.lib6.plugin.Plugin youboraPlugin) {
        if (!ENABLE_OFFLINE_ANALYTICS) {
            Log.i(TAG, "Preventing Youbora events flush, offline analytics disabled");
            return;
        }
        // The temporary plugin only lives in this local variable and is never stored, so the
        // caller's field stays null.
        if (youboraPlugin == null) {
            Options options = new Options();
            options.setAccountCode(systemId);
            options.setOffline(false);
            youboraPlugin = new com.npaw.youbora.lib6.plugin.Plugin(options, context);
        }
        // An existing plugin only gets the context when it has none yet.
        if (youboraPlugin.getApplicationContext() == null) {
            youboraPlugin.setApplicationContext(context);
        }
        youboraPlugin.fireOfflineEvents();
    }

    @Override
    public String getId() {
        return "youbora";
    }


    public void reportWarnings(boolean reportWarnings) {
        this.reportWarnings = reportWarnings;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
