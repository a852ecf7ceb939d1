package com.branovex.android.drm;

import com.branovex.android.player.DrmKeyStorage;

/**
 * Stores offline licences under their offline id.
 */
public interface KeyStore {

    void add(String offlineId, DrmKeyStorage drmKeyStorage);

    /**
     * @return The stored licence, or null.
     */
    DrmKeyStorage get(String offlineId);

    void delete(String offlineId);
}
