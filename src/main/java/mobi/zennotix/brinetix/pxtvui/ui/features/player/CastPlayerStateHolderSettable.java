/*
 * Declares the write side of cast player state: setters for single values, two error reports and
 * the playing item, all posted to LiveData by CastPlayerStateHolder.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.models.CastItem;

public interface CastPlayerStateHolderSettable {

    void setPlayerState(PlayerState playerState);

    void setVideoLength(int length);

    void setVideoPosition(int position);

    void setVideoLivePosition(int position);

    void setVideoIsLive(boolean isLive);

    void setCurrentAiringIsLiveAiring(boolean isLiveAiring);

    void setIsLivePossible(boolean isLivePossible);

    void setSeeking(boolean seeking);

    void setSeekingPosition(int position);

    void setReplayEnabled(boolean replayEnabled);

    void onErrorReceived(ErrorType errorType);

    /**
     * In CastPlayerStateHolder this does what onErrorReceived does and also sets the player state
     * to ERROR.
     */
    void onFatalErrorReceived(ErrorType errorType);

    void setPlayingItem(CastItem castItem);
}
