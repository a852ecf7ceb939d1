package com.branovex.android.adverts;

import com.branovex.android.player.exceptions.BranovexPlayerException;

/**
 * The adverts of a player controller: their listeners, their state and the events the ad loader
 * reports.
 */
public interface AdInterface {

    /**
     * Told about the adverts of a playback.
     */
    interface Listener {

        void onAdStarted(Ad ad);

        void onAdCompleted();

        void onAdSkipped();

        void onAdError(BranovexPlayerException error);

        void onAdPlaybackPositionChanged(long positionUs);
    }

    void addAdListener(Listener listener);

    void removeAdListener(Listener listener);

    boolean isPlaying();

    /**
     * @return The position in the advert being played, in microseconds.
     */
    long getPosition();

    void adStarted(Ad ad);

    void adCompleted();

    void adError(BranovexPlayerException error);

    void adSkipped();

    void scheduleAd(AdRequest adRequest);

    AdApi getAdApi();
}
