// Stand-in for the ExoPlayer fork's InternalSourceSelector (not in ExoPlayer 2.14.2): picks among the base URLs of a DASH representation.
package com.google.android.exoplayer2.upstream;

import java.util.List;

/**
 * Picks the base URL to load from among the ones a manifest offers, and learns from each load's
 * outcome.
 */
public interface InternalSourceSelector {

    /**
     * The outcome of a load.
     */
    enum LoadResult {
        Success,
        Error
    }

    /**
     * Makes a selector for one load sequence.
     */
    interface Factory {
        InternalSourceSelector create();
    }

    /**
     * @return The base URL to load from next, or null when there is none.
     */
    String selectBaseUrl(List<String> baseUrls);

    /**
     * @return true if the load should be tried again (from the next selected base URL).
     */
    boolean onLoadResult(String url, LoadResult result);
}
