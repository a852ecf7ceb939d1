/*
 * Creates a fresh Youbora analytics session for each player controller. Every session receives the
 * same account code, warning flag and optional shared Youbora Plugin that were fixed when this
 * factory was built.
 */
package com.branovex.sdk.youbora;

import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerControllerPlugin;
import com.branovex.logutils.Log;
import com.npaw.youbora.lib6.plugin.Plugin;

/**
 * This creates a {@link YouboraAnalyticsSession} for every
 * {@link PlayerController}.
 */
class YouboraControllerPlugin implements PlayerControllerPlugin {

    private static final String TAG = "YouboraControllerPlugin";

    private final String systemId;
    private final Plugin youboraPlugin;
    private final boolean reportWarnings;

    YouboraControllerPlugin(String systemId, Plugin youboraPlugin, boolean reportWarnings) {
        this.systemId = systemId;
        this.youboraPlugin = youboraPlugin;
        this.reportWarnings = reportWarnings;
    }

    @Override
    public Component create(PlayerController controller) {
        Log.d(TAG, "Creating YouboraAnalyticsSession");
        // With a null plugin each session later creates its own. Otherwise all sessions share and
        // reconfigure one instance.
        return new YouboraAnalyticsSession(systemId, youboraPlugin, reportWarnings);
    }
}
