package com.branovex.android.player;

import com.google.android.exoplayer2.source.SourceErrorListener;

/**
 * Chooses another source when loading from one fails, e.g. a backup CDN.
 */
public interface ExternalSourceSelector {

    /**
     * The source to load from instead.
     */
    class SourceData {
        public final String url;

        public SourceData(String url) {
            this.url = url;
        }

        SourceErrorListener.SourceData convert() {
            return new SourceErrorListener.SourceData(url);
        }
    }

    /**
     * @return The source to use instead of the one that failed, or null to fail.
     */
    SourceData onError(String url, Exception e);

    /**
     * Asked when a manifest failed and playback can restart from another one.
     *
     * @return The configuration to restart with, or null to fail.
     */
    PlayerConfig onRestart(String manifestUrl, PlayerConfig playerConfig);
}
