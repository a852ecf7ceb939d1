package com.branovex.android.player;

import com.branovex.android.drm.DrmConfiguration;

/**
 * Lets the application renew a configuration before it is used again, e.g. a licence token
 * before a DRM renewal or the playback when the HDMI output comes back.
 */
public interface ConfigurationProvider {

    /**
     * @return The configuration to open instead, or null to keep the given one.
     */
    PlayerConfig getPlayerConfig(PlayerConfig playerConfig);

    /**
     * @return The DRM configuration to use instead, or null to keep the given one.
     */
    DrmConfiguration getDrmConfiguration(DrmConfiguration drmConfiguration);
}
