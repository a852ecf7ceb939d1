// Stand-in for the ExoPlayer fork's IptvMediaSource (not in ExoPlayer 2.14.2): MPEG-TS over UDP/RTP, handing on to ProgressiveMediaSource with a TsExtractor.
package com.google.android.exoplayer2.source.iptv;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * IPTV live channels: a transport stream read from a multicast group.
 */
public final class IptvMediaSource {

    private IptvMediaSource() {
    }

    /**
     * Makes IPTV media sources. The choice of network interface, the hardware demultiplexer, the
     * wait for a key frame and the discontinuity threshold belong to the device's own IPTV
     * engine; this stand-in takes them and plays through ExoPlayer's extractor.
     */
    public static final class Factory {

        private final ProgressiveMediaSource.Factory factory;

        public Factory(DataSource.Factory dataSourceFactory) {
            factory = new ProgressiveMediaSource.Factory(dataSourceFactory, () -> new Extractor[] {new TsExtractor()});
        }

        public Factory setToUseEth0(boolean useEth0) {
            return this;
        }

        public Factory setToUseHWDMX(boolean useHardwareDemux) {
            return this;
        }

        public Factory setIgnoreDataTillKeyFrame(boolean ignoreDataTillKeyFrame) {
            return this;
        }

        public Factory setPeriodDiscontinuityThreshold(long thresholdUs) {
            return this;
        }

        public Factory setTag(@Nullable Object tag) {
            factory.setTag(tag);
            return this;
        }

        public MediaSource createMediaSource(Uri uri) {
            return factory.createMediaSource(uri);
        }
    }
}
