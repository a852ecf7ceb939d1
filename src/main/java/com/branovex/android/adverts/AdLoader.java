package com.branovex.android.adverts;

import android.view.ViewGroup;

import com.branovex.android.player.PlayerConfig;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerPlugin;
import com.google.android.exoplayer2.source.MediaSource;

/**
 * Loads the adverts of a playback and builds the media source that plays them with the content.
 * Made by an {@link Adverts.Provider}.
 */
public interface AdLoader {

    /**
     * Told when the media source is ready or could not be made.
     */
    interface Listener {

        void onMediaSource(MediaSource mediaSource);

        void onError(Exception e);
    }

    void setPlayerController(PlayerController playerController);

    /**
     * @return The view the adverts draw their controls in, or null.
     */
    ViewGroup getAdContainer();

    void createMediaSource(PlayerConfig playerConfig, PlayerPlugin plugin, Listener listener);

    void scheduleAd(AdRequest adRequest);

    AdApi getAdApi();

    /**
     * @return The position to seek to instead of the given one, e.g. the start of an advert
     * that must be played first.
     */
    long onSetPosition(long positionUs);

    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onPositionDiscontinuity(int reason);

    void release();
}
