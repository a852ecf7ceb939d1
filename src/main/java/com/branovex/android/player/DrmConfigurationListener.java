package com.branovex.android.player;

import com.branovex.android.drm.DrmConfiguration;

/**
 * Told when the DRM configuration of a session changes.
 */
public interface DrmConfigurationListener {

    void onDrmConfigurationChanged(DrmConfiguration drmConfiguration);
}
