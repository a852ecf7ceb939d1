/*
 * Declares the commands a native player holder accepts: live and replay flags, video length and
 * live position, loading a URL, playback control (resume, pause, play, stop), error reports split
 * into ordinary and fatal, and seeking with framework start and stop notifications plus direct
 * seeks.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;

public interface NativePlayerHolderControllable {

    void setCurrentAiringIsLiveAiring(boolean isLiveAiring);

    void setIsLivePossible(boolean isLivePossible);

    void setReplayEnabled(boolean replayEnabled);

    void setVideoLength(int seconds);

    void setVideoLivePosition(int progress);

    void setVideoIsLive(boolean isLive);

    void load(String url);

    void onInitializeStreamLoadOrResume();

    void startWaitingForStreamToStart();

    void resume();


    void pause();

    void play();

    void stop();

    void onErrorReceived(ErrorType errorType);

    void onFatalErrorReceived(ErrorType errorType);

    void frameworkStartedSeeking(final int progress);

    void frameworkStoppedSeeking();

    void seekToPosition(int progress);
}
