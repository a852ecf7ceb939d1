// Stand-in for the ExoPlayer fork's FrameworkMediaDescrambler (not in ExoPlayer 2.14.2): wraps android.media.MediaDescrambler.
package com.google.android.exoplayer2.cas;

import android.media.MediaDescrambler;

/**
 * An {@link ExoMediaDescrambler} backed by the platform's {@link MediaDescrambler} (API 26+).
 */
public final class FrameworkMediaDescrambler implements ExoMediaDescrambler {

    private final MediaDescrambler mediaDescrambler;

    public FrameworkMediaDescrambler(MediaDescrambler mediaDescrambler) {
        this.mediaDescrambler = mediaDescrambler;
    }

    public MediaDescrambler getWrappedMediaDescrambler() {
        return mediaDescrambler;
    }
}
