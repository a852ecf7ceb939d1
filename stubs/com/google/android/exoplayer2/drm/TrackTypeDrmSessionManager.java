// Stand-in for the ExoPlayer fork's separate video and audio DRM session managers on media source factories, as one ExoPlayer 2.14.2 DrmSessionManager.
package com.google.android.exoplayer2.drm;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;

/** Hands audio formats to the audio manager and every other format to the video manager. */
public class TrackTypeDrmSessionManager implements DrmSessionManager {

    @Nullable private final DrmSessionManager videoDrmSessionManager;
    @Nullable private final DrmSessionManager audioDrmSessionManager;

    public TrackTypeDrmSessionManager(@Nullable DrmSessionManager videoDrmSessionManager, @Nullable DrmSessionManager audioDrmSessionManager) {
        this.videoDrmSessionManager = videoDrmSessionManager;
        this.audioDrmSessionManager = audioDrmSessionManager;
    }

    private DrmSessionManager managerFor(Format format) {
        DrmSessionManager manager = MimeTypes.getTrackType(format.sampleMimeType) == C.TRACK_TYPE_AUDIO
                ? audioDrmSessionManager : videoDrmSessionManager;
        // A missing manager falls back to ExoPlayer's DRM_UNSUPPORTED, which gives null for clear
        // formats and an error session for formats with DRM init data.
        return manager != null ? manager : DrmSessionManager.DRM_UNSUPPORTED;
    }

    @Override
    public void prepare() {
        if (videoDrmSessionManager != null) videoDrmSessionManager.prepare();
        if (audioDrmSessionManager != null && audioDrmSessionManager != videoDrmSessionManager) audioDrmSessionManager.prepare();
    }

    @Override
    public void release() {
        if (videoDrmSessionManager != null) videoDrmSessionManager.release();
        if (audioDrmSessionManager != null && audioDrmSessionManager != videoDrmSessionManager) audioDrmSessionManager.release();
    }

    @Nullable
    @Override
    public DrmSession acquireSession(Looper playbackLooper, @Nullable DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        return managerFor(format).acquireSession(playbackLooper, eventDispatcher, format);
    }

    @Nullable
    @Override
    public Class<? extends ExoMediaCrypto> getExoMediaCryptoType(Format format) {
        return managerFor(format).getExoMediaCryptoType(format);
    }
}
