package mobi.zennotix.brinetix.pxtvui.ui.features.player.legacy.cast;

/**
 * Playback commands for the cast player. The implementation is whatever was last passed to
 * PlayerBridgeProvider.init.
 */
public interface PlayerBridge {

    /* Return to live. */
    void goLive();
    
    /* Pause the video. */
    void pause(boolean pauseCompression);

    /* Start playing. */
    void play();

    /* Resume a paused video. */
    void resume();

    /* Stop playback. */
    void stop();

    /* Volume down. */
    void volumeDown();

    /* Volume up. */
    void volumeUp();
    
    /* Seek to a certain position. */
    void seekToPosition(int seekPos);
}
