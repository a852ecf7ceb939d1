// Stand-in for the ExoPlayer fork's DrmSessionManager shape, bridged onto ExoPlayer 2.14.2's DrmSessionManager.
package com.google.android.exoplayer2.drm;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.TrackOutputOrigin;
import com.google.android.exoplayer2.util.MimeTypes;

public interface ForkDrmSessionManager extends DrmSessionManager {

    boolean canAcquireSession(DrmInitData drmInitData);

    @Nullable
    DrmSession acquireSession(Looper playbackLooper, Format format, @Nullable TrackOutputOrigin origin);

    @Nullable
    DrmSession acquirePlaceholderSession(Looper playbackLooper, int trackType, String id);

    @Nullable
    Class<? extends ExoMediaCrypto> getExoMediaCryptoType(DrmInitData drmInitData);

    boolean sessionSharingEnabled();

    /** Clear formats get the placeholder session; the origin of the init data is not known here. */
    @Override
    @Nullable
    default DrmSession acquireSession(Looper playbackLooper,
            @Nullable DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        // Both paths drop the event dispatcher, so sessions acquired through this bridge report no
        // DRM events to it, unlike ExoPlayer's DefaultDrmSessionManager, which reports through it.
        if (format.drmInitData == null) {
            return acquirePlaceholderSession(playbackLooper, MimeTypes.getTrackType(format.sampleMimeType), format.id);
        }
        return acquireSession(playbackLooper, format, null);
    }

    @Override
    @Nullable
    default Class<? extends ExoMediaCrypto> getExoMediaCryptoType(Format format) {
        if (format.drmInitData == null) {
            return null;
        }
        Class<? extends ExoMediaCrypto> type = getExoMediaCryptoType(format.drmInitData);
        return type != null ? type : UnsupportedMediaCrypto.class;
    }
}
