/*
 * Decides whether media-codec renderers handle Drm.Wiseplay-protected audio and video tracks, and
 * supplies their DRM session manager. It builds either one manager per track or one shared manager
 * cached in singleSessionManager. Shared mode is the default for a DrmTodayConfiguration and is
 * also forced by PlayerSDK.FORCE_SINGLE_DRM_SESSION, but a controller needing more than one
 * concurrent session switches back to per-track managers. The CAS entry points return null and
 * false.
 */
package com.branovex.android.player;

import com.branovex.android.PlayerSDK;
import com.branovex.android.cas.CasConfiguration;
import com.branovex.android.drm.Drm;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.drm.DrmUtils;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.logutils.Log;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

class WiseplayTrackRendererBuilder extends MediaCodecTrackRendererBuilder {

    /**
     * Cache for the shared manager; each per-track manager also overwrites it, so a later
     * single-session call returns the last one built.
     */
    DrmSessionManager singleSessionManager;

    /**
     * After excluding other track types, a null configuration and devices without Drm.Wiseplay
     * support, this compares the audioDrm and drm fields themselves with Drm.Wiseplay.
     */
    @Override
    public boolean isTypeSupported(TrackRendererPlugin.Type type, DrmConfiguration configuration) {
        if (type != TrackRendererPlugin.Type.Audio && type != TrackRendererPlugin.Type.Video) {
            return false;
        }
        if (configuration == null) {
            return false;
        }
        if (!DrmUtils.isDrmSupported(Drm.Wiseplay)) {
            return false;
        }
        if (type == TrackRendererPlugin.Type.Audio) {
            return configuration.audioDrm == Drm.Wiseplay;
        }
        return configuration.drm == Drm.Wiseplay;
    }

    @Override
    protected DrmSessionManager createSessionManager(PlayerController controller,
                                                     DrmConfiguration configuration,
                                                     TrackRendererPlugin.Type type) throws BranovexPlayerException {
        // The platform MediaDrm API first appeared in Android API level 18.
        checkApiLevel(18);
        try {
            DrmTodayConfiguration drmTodayConfiguration = null;
            if (configuration instanceof DrmTodayConfiguration) {
                drmTodayConfiguration = (DrmTodayConfiguration) configuration;
            }

            boolean allowConcurrentSessions = drmTodayConfiguration == null;
            if (PlayerSDK.FORCE_SINGLE_DRM_SESSION) {
                Log.i("WiseplayTrackBuilder", "Forcing single DRM session");
                allowConcurrentSessions = false;
            }
            // Checked after the force flag, so it wins: with FORCE_SINGLE_DRM_SESSION set and 2
            // required sessions the result is true.
            if (controller.requiredConcurrentSessions() > 1) {
                allowConcurrentSessions = true;
            }

            if (allowConcurrentSessions || singleSessionManager == null) {
                // In shared mode the manager is built with Type.Other instead of the requesting
                // track's type.
                singleSessionManager = BranovexDrmSessionManager.newWiseplayInstance(controller, configuration, allowConcurrentSessions ? type : TrackRendererPlugin.Type.Other);
                if (allowConcurrentSessions) {
                    Log.i("WiseplayTrackBuilder", "Using multiple DRM Sessions. One for each track.");
                } else {
                    Log.i("WiseplayTrackBuilder", "Using a single DRM Sessions for all tracks.");
                }
            }
            return singleSessionManager;
        } catch (UnsupportedDrmException e) {
            throw new BranovexPlayerException(2, 13, null, e);
        }
    }

    @Override
    public boolean isDefault() {
        return true;
    }

    @Override
    public TrackRendererPlugin.TrackRendererContainer createRenderer(TrackRendererPlugin.Type type, PlayerController controller, CasConfiguration configuration) {
        return null;
    }

    @Override
    public boolean isTypeSupported(TrackRendererPlugin.Type type, CasConfiguration configuration) {
        return false;
    }
}
