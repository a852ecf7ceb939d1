/*
 * Declares the calls a player controller makes into an analytics session, beyond the plugin
 * component contract it extends. A session can be switched on or off, is started with a controller
 * and its metadata, and is then told about adverts, seeks, player and ExoPlayer state changes and
 * errors, until it is stopped, detached or released.
 */
package com.branovex.analytics;

import com.branovex.android.adverts.Ad;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerControllerPlugin;
import com.branovex.android.player.exceptions.BranovexPlayerException;

/**
 * An analytics session of a player controller: told about the playback, its seeks, states,
 * errors and adverts.
 */
public interface IAnalyticsSession extends PlayerControllerPlugin.Component {

    boolean getEnabled();

    void setEnabled(boolean value);

    void start(PlayerController playerController, AnalyticsMetaData data);

    void stop();

    void adStart(Ad ad);

    void adStop();

    void adError(BranovexPlayerException ex);

    void adSkipped();

    void reportPlayerState(PlayerController.State state);

    void sendError(String error, String errorMessage, int errorCode);

    void seekStart(long desiredPosition);

    void seekEnd();

    void seekProcessed();

    void detachFromController();

    void onExoPlayerStateChanged(boolean playWhenReady, int playbackState);

    void release();
}
