// Stand-in for the ExoPlayer fork's SequentialSourceSelector (not in ExoPlayer 2.14.2): tries base URLs in manifest order.
package com.google.android.exoplayer2.upstream;

import java.util.List;

/**
 * Uses the base URLs in their order: the first until a load from it fails, then the next. When
 * all have failed it starts again from the first if it wraps around, or gives up.
 */
public class SequentialSourceSelector implements InternalSourceSelector {

    /**
     * Makes sequential selectors.
     */
    public static class Factory implements InternalSourceSelector.Factory {
        private final boolean wrapAround;

        public Factory(boolean wrapAround) {
            this.wrapAround = wrapAround;
        }

        @Override
        public InternalSourceSelector create() {
            return new SequentialSourceSelector(wrapAround);
        }
    }

    private final boolean wrapAround;
    private int index;
    private int failures;
    private int count;

    public SequentialSourceSelector(boolean wrapAround) {
        this.wrapAround = wrapAround;
    }

    @Override
    public synchronized String selectBaseUrl(List<String> baseUrls) {
        count = baseUrls == null ? 0 : baseUrls.size();
        if (count == 0) {
            return null;
        }
        return baseUrls.get(index % count);
    }

    @Override
    public synchronized boolean onLoadResult(String url, LoadResult result) {
        if (result == LoadResult.Success) {
            failures = 0;
            return false;
        }
        failures++;
        index++;
        if (count <= 1) {
            return false;
        }
        return wrapAround ? failures < 2 * count : index < count;
    }
}
