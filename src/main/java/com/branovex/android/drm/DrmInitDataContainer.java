package com.branovex.android.drm;

import com.google.android.exoplayer2.drm.DrmInitData;

/**
 * The DRM init data of a stream's video and audio; either may be null.
 */
public class DrmInitDataContainer {

    public final DrmInitData video;
    public final DrmInitData audio;

    public DrmInitDataContainer(DrmInitData video, DrmInitData audio) {
        this.video = video;
        this.audio = audio;
    }
}
