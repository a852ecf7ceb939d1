/*
 * Declares playback commands, including seeking by millisecond position, volume steps and jumping
 * to live.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

public interface PlayerBridge {

    void resume();

    void pause(boolean resume);

    void play();

    void stop();

    void seekToPosition(int positionMilliseconds);

    void volumeDown();

    void volumeUp();

    void goLive();

}
