/*
 * Hands a CastPlayerBridge to PlayerBridgeProvider, takes it back as a PlayerBridge and calls each
 * command on it. The test checks that every call reaches the matching n_ method in the same order
 * and with its argument unchanged. ManagedCastPlayerBridge replaces those n_ methods with
 * recorders that append to one list.
 */
package telvetro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.ui.features.player.legacy.cast.PlayerBridge;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.legacy.cast.PlayerBridgeProvider;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastPlayerBridgeTest.ManagedCastPlayerBridge.class)
public class CastPlayerBridgeTest {

    /** The managed cast player: it records the commands that reach it and answers nothing. */
    @Implements(CastPlayerBridge.class)
    public static class ManagedCastPlayerBridge {
        /**
         * The list is static so the test can read it through the class, because Robolectric
         * creates the shadow instances, not the test.
         */
        static final List<String> commands = new ArrayList<>();

        @Implementation
        protected void n_play() {
            commands.add("play");
        }

        @Implementation
        protected void n_pause(boolean pauseCompression) {
            commands.add("pause " + pauseCompression);
        }

        @Implementation
        protected void n_seekToPosition(int position) {
            commands.add("seek " + position);
        }

        @Implementation
        protected void n_goLive() {
            commands.add("live");
        }

        @Implementation
        protected void n_stop() {
            commands.add("stop");
        }
    }

    @Test
    public void castCommandsFromTheUiReachTheManagedCastPlayer() {
        // The managed side hands its bridge to the UI library; the cast controls take it from there.
        PlayerBridgeProvider.getInstance().init(new CastPlayerBridge());
        // The bridge is read back through the provider, typed as PlayerBridge, and the calls below
        // go through that type.
        PlayerBridge bridge = PlayerBridgeProvider.getInstance().getPlayerBridge();

        bridge.play();
        bridge.pause(true);
        // 90_000 arrives at n_seekToPosition as 90000, with no rescaling on the way.
        bridge.seekToPosition(90_000);
        bridge.goLive();
        bridge.stop();

        assertEquals(List.of("play", "pause true", "seek 90000", "live", "stop"), ManagedCastPlayerBridge.commands);
    }
}
