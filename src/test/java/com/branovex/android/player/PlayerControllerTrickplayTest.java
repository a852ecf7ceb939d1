/*
 * Opens a ten-second generated WAV paused, then checks speed and seek calls while the shared
 * register route is held back by its latch. Speed 2 enters trick-play mode and reaches the
 * player's playback parameters. An absolute seek followed by a relative one moves the position,
 * and speed 1 leaves trick play; the listener must hear exactly 2, then 1. Only after that is
 * playback started and the latch released, so the registration refusal ends the run with a fatal
 * error.
 */
package com.branovex.android.player;

import static com.branovex.android.player.PlayerControllerLicenceTest.answer;
import static com.branovex.android.player.PlayerControllerLicenceTest.runUntil;
import static com.branovex.android.player.PlayerControllerLicenceTest.wav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Trick play and timeshift on a stream: a speed other than 1 puts the controller in trick-play mode and
 * reaches the player, a seek moves back in time, and speed 1 leaves trick play; the licence refusal still ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerControllerTrickplayTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final CountDownLatch refuse = new CountDownLatch(1);
    private HttpServer server;

    @After
    public void stopServer() throws InterruptedException {
        refuse.countDown();
        PlayerControllerLicenceTest.settle();
        server.stop(0);
    }

    @Test
    public void speedAndSeekReachThePlayerUntilTheLicenceIsRefused() throws Exception {
        server = PlayerControllerLicenceTest.localServer(refuse);
        // 80 000 samples at 8000 Hz last 10 s, long enough for the seek to 6 000 000.
        server.createContext("/media/", exchange -> answer(exchange, 200, wav(8000, 80000)));
        PlayerControllerLicenceTest.initSdk(app);
        PlayerController controller = new PlayerView(app).getPlayerController();
        List<Float> speeds = new CopyOnWriteArrayList<>();
        BranovexPlayerException[] fatal = new BranovexPlayerException[1];
        controller.addPlayerListener(new AbstractPlayerListener() {
            @Override
            public void onSpeedChanged(float speed) {
                speeds.add(speed);
            }

            @Override
            public void onFatalErrorOccurred(BranovexPlayerException error) {
                fatal[0] = error;
            }
        });
        controller.open(new PlayerConfig.Builder(PlayerControllerLicenceTest.base(server) + "/media/ten-seconds.wav")
                .contentType(3).autoPlay(false).get());
        // paused, so that the positions stay where the seeks put them
        assertTrue(runUntil(() -> controller.getPlayerState() == PlayerController.State.Pausing));

        // Checked straight after the call: the mode and the player's speed change without running
        // the looper.
        controller.setSpeed(2f);
        assertTrue(controller.isTrickplayMode());
        assertEquals(2f, controller.getPlayer().getPlaybackParameters().speed, 0f);
        controller.setPosition(6_000_000);
        assertTrue(runUntil(() -> controller.getPosition() == 6_000_000));
        // Relative seek: from 6 000 000, a step of -4 000 000 lands at 2 000 000.
        controller.seekWith(-4_000_000);
        assertTrue(runUntil(() -> controller.getPosition() == 2_000_000));
        controller.setSpeed(1f);
        assertFalse(controller.isTrickplayMode());
        assertEquals(1f, controller.getPlayer().getPlaybackParameters().speed, 0f);
        // Speed callbacks arrive through the looper, hence the wait; the exact list also rules out
        // any extra speed report.
        assertTrue(runUntil(() -> speeds.equals(List.of(2f, 1f))));

        controller.play();
        // Released only now, so the refusal cannot end playback during the speed and seek checks.
        refuse.countDown();
        assertTrue(runUntil(() -> fatal[0] != null));
        assertEquals(23, fatal[0].getType());
    }
}
