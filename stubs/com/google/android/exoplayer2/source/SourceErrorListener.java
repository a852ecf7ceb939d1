// Stand-in for the ExoPlayer fork's MediaSource.SourceErrorListener (not in ExoPlayer 2.14.2): asked for another source when a load fails.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.upstream.RetryCounter;

/**
 * Asked for another source when loading from one fails.
 */
public interface SourceErrorListener {

    /**
     * The source to load from instead.
     */
    final class SourceData {
        public final String url;

        public SourceData(String url) {
            this.url = url;
        }
    }

    /**
     * @return The source to use instead, or null to fail.
     */
    SourceData onError(String url, Exception e, RetryCounter retryCounter);
}
