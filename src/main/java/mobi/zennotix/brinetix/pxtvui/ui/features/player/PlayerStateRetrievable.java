package mobi.zennotix.brinetix.pxtvui.ui.features.player;

import androidx.lifecycle.LiveData;

import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;

/**
 * Contract each player-specific holder fulfils. PlayerStateHolder switches between
 * implementations, so every method must return a LiveData for the holder's whole lifetime.
 */
public interface PlayerStateRetrievable {

    /**
     * Current playback state of this player.
     */
    LiveData<PlayerState> playerState();

    /**
     * Video length.
     */
    LiveData<Integer> videoLength();

    /**
     * Video position.
     */
    LiveData<Integer> videoPosition();

    /**
     * Difference between livestream and current position.
     */
    LiveData<Integer> videoLivePosition();

    /**
     * Is the video currently livestreaming?
     */
    LiveData<Boolean> videoIsLive();

    /**
     * Whether the current airing displayed is a live airing?
     */
    LiveData<Boolean> currentAiringIsLiveAiring();

    /**
     * Whether the current airing can seek to live.
     */
    LiveData<Boolean> isLivePossible();

    /**
     * Is the user seeking?
     */
    LiveData<Boolean> seeking();

    /**
     * Where is he seeking to?
     */
    LiveData<Integer> seekingPosition();

    /**
     * Is a replay of the current airing possible?
     */
    LiveData<Boolean> replayEnabled();

    /**
     * Is the media player waiting for the stream to start?
     */
    LiveData<Boolean> waitingForStreamToStart();

    /**
     * Indicates whether the player can show any output yet.
     */
    LiveData<Boolean> canShowOutput();

    /**
     * Indicates error events
     */
    LiveData<ErrorType> errorEvent();
}
