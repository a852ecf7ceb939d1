package com.branovex.android.player;

import com.branovex.android.drm.LicenseServerTimeProvider;
import com.google.android.exoplayer2.drm.MediaDrmCallback;

import java.util.List;

/**
 * Optional interface for the HttpMediaDrmCallback to provide some extra feature
 * for overall track selection.
 */
interface ExtendedMediaDrmCallback extends MediaDrmCallback, LicenseServerTimeProvider {

    /**
     * The list is untyped, so callers must cast its elements.
     */
    List getSupportedKeyIdsForLastRequest();

    void reset();

}
