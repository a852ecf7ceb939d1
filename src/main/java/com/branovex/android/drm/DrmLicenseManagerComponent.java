package com.branovex.android.drm;

import com.branovex.android.player.PlayerController;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;

/**
 * A component registered with the SDK that follows the DRM sessions of every licence manager.
 */
public interface DrmLicenseManagerComponent {

    /**
     * Called once when the component is registered.
     */
    void register();

    /**
     * Called when a licence manager is created.
     */
    void init(DrmLicenseManager manager, DrmConfiguration drmConfiguration, PlayerController playerController);

    void sessionAcquired(DrmInitData drmInitData);

    void sessionClosed();

    void sessionReleased(DrmSession session);
}
