/*
 * Decides whether media-codec renderers handle Drm.Widevine-protected audio and video tracks, and
 * supplies the DRM session manager they use. When concurrent sessions are allowed, a new manager
 * is built for each call with the requesting track's type. Otherwise one manager of type Other is
 * cached in singleSessionManager and returned by later single-session calls. A
 * DrmTodayConfiguration starts in shared mode unless the controller needs more than one concurrent
 * session, and PlayerSDK.FORCE_SINGLE_DRM_SESSION overrides both. The CAS entry points return null
 * and false.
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

class WidevineTrackRendererBuilder extends MediaCodecTrackRendererBuilder {

    /**
     * Cache for the shared manager; each per-track manager also overwrites it, so a later
     * single-session call returns the last one built.
     */
    DrmSessionManager singleSessionManager;

    /**
     * After ruling out other track types, a null configuration and devices without Drm.Widevine
     * support, audio is checked against resolvedAudioDrm and video against resolvedDrm.
     */
    @Override
    public boolean isTypeSupported(TrackRendererPlugin.Type type, DrmConfiguration configuration) {
        if (type != TrackRendererPlugin.Type.Audio && type != TrackRendererPlugin.Type.Video) {
            return false;
        }
        if (configuration == null) {
            return false;
        }
        if (!DrmUtils.isDrmSupported(Drm.Widevine)) {
            return false;
        }
        if (type == TrackRendererPlugin.Type.Audio) {
            return configuration.resolvedAudioDrm() == Drm.Widevine;
        }
        return configuration.resolvedDrm() == Drm.Widevine;
    }

    @Override
    protected DrmSessionManager createSessionManager(PlayerController controller,
                                                     DrmConfiguration configuration,
                                                     TrackRendererPlugin.Type type) throws BranovexPlayerException {
        // The platform MediaDrm API first appeared in Android API level 18.
        checkApiLevel(18);
        try {
            // DRMtoday configurations use a single session unless concurrent sessions are required.
            DrmTodayConfiguration drmTodayConfiguration = null;
            if (configuration instanceof DrmTodayConfiguration) {
                drmTodayConfiguration = (DrmTodayConfiguration) configuration;
            }

            boolean allowConcurrentSessions = drmTodayConfiguration == null;
            if (drmTodayConfiguration != null) {
                Log.i("WidevineTrackBuilder", "Using DRMtoday configuration. Disable multiple DRM sessions");
            }
            // Example: a DrmTodayConfiguration starts at false, a controller needing 2 sessions
            // sets it to true, and a set FORCE_SINGLE_DRM_SESSION then turns it back to false.
            if (controller.requiredConcurrentSessions() > 1) {
                allowConcurrentSessions = true;
            }
            if (PlayerSDK.FORCE_SINGLE_DRM_SESSION) {
                Log.i("WidevineTrackBuilder", "Forcing single DRM session");
                allowConcurrentSessions = false;
            }
            if (allowConcurrentSessions || singleSessionManager == null) {
                // In shared mode the manager is built with Type.Other instead of the requesting
                // track's type.
                singleSessionManager = BranovexDrmSessionManager.newWidevineInstance(controller, configuration, allowConcurrentSessions ? type : TrackRendererPlugin.Type.Other);
                if (allowConcurrentSessions) {
                    Log.i("WidevineTrackBuilder", "Using multiple DRM Sessions. One for each track.");
                } else {
                    Log.i("WidevineTrackBuilder", "Using a single DRM Sessions for all tracks.");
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
