/*
 * Decides whether PlayReady-protected audio or video tracks can be rendered, and builds the DRM
 * session manager for them. isTypeSupported accepts only audio or video, with a non-null DRM
 * configuration, on a device where DrmUtils reports PlayReady support. CAS configurations are
 * never accepted, and no renderer is created for them.
 */
package com.branovex.android.player;

import com.branovex.android.cas.CasConfiguration;
import com.branovex.android.drm.Drm;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmUtils;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

class PlayreadyTrackRendererBuilder extends MediaCodecTrackRendererBuilder {
    @Override
    public boolean isTypeSupported(TrackRendererPlugin.Type type, DrmConfiguration drmConfiguration) {
        if (type != TrackRendererPlugin.Type.Audio && type != TrackRendererPlugin.Type.Video) {
            return false;
        }
        if (drmConfiguration == null) {
            return false;
        }
        if (!DrmUtils.isDrmSupported(Drm.Playready)) {
            return false;
        }

        // Audio can resolve to a different DRM than video, so audio checks resolvedAudioDrm while
        // video checks resolvedDrm.
        if (type == TrackRendererPlugin.Type.Audio) {
            return drmConfiguration.resolvedAudioDrm() == Drm.Playready;
        }
        return drmConfiguration.resolvedDrm() == Drm.Playready;
    }

    @Override
    public boolean isTypeSupported(TrackRendererPlugin.Type type, CasConfiguration casConfiguration) {
        return false;
    }

    @Override
    protected DrmSessionManager createSessionManager(PlayerController controller, DrmConfiguration drmConfiguration, TrackRendererPlugin.Type type) throws BranovexPlayerException {
        // The API level is checked before any session manager is created.
        checkApiLevel(18);
        try {
            return BranovexDrmSessionManager.newPlayreadyInstance(controller, drmConfiguration, type);
        } catch (UnsupportedDrmException e) {
            throw new BranovexPlayerException(2,
                    13, null, e);
        }
    }

    @Override
    public TrackRendererPlugin.TrackRendererContainer createRenderer(TrackRendererPlugin.Type type, PlayerController controller, CasConfiguration casConfiguration) {
        return null;
    }

    @Override
    public boolean isDefault() {
        return true;
    }
}
