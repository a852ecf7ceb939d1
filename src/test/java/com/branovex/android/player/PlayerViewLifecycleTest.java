/*
 * Hosts a PlayerView in a Robolectric activity and drives its lifecycle delegate by hand against a
 * local server serving a generated WAV. The first test pauses at 7 s and releases the player
 * without keeping it. After start and resume, the view's next controller must reopen the same
 * media paused there and end with the refusal once played and the latch released. The second test
 * sets an SSL socket factory and releases for background playback. It expects the same controller
 * with the same factory back, and that removing the view from its parent leaves that controller
 * Idle.
 */
package com.branovex.android.player;

import static com.branovex.android.player.PlayerControllerLicenceTest.answer;
import static com.branovex.android.player.PlayerControllerLicenceTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import javax.net.ssl.SSLSocketFactory;

/**
 * The player view in an activity: leaving the activity saves the playback and releases the player, and coming back
 * opens the same stream again where it was left, up to the licence refusal. (The controller saves its configuration
 * under the names it reads back.)
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerViewLifecycleTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final CountDownLatch refuse = new CountDownLatch(1);
    private HttpServer server;

    @After
    public void stopServer() throws InterruptedException {
        // Released before settle so loaders blocked on the register route get their 403 and end.
        refuse.countDown();
        PlayerControllerLicenceTest.settle();
        server.stop(0);
    }

    @Test
    public void playbackResumesWhereItWasLeft() throws Exception {
        server = PlayerControllerLicenceTest.localServer(refuse);
        List<String> requests = new CopyOnWriteArrayList<>();
        // Every media path is recorded, so the test can check that reopening asked for the same
        // file and no other.
        server.createContext("/media/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            answer(exchange, 200, PlayerControllerLicenceTest.wav(8000, 80000));
        });
        PlayerControllerLicenceTest.initSdk(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerView playerView = new PlayerView(activity);
        activity.setContentView(playerView);
        PlayerViewLifecycleDelegate lifecycle = playerView.getLifecycleDelegate();
        // start, then resume, brings the delegate up before any controller is used; the same pair
        // follows each release.
        lifecycle.start(activity);
        lifecycle.resume();
        PlayerController controller = playerView.getPlayerController();
        controller.open(new PlayerConfig.Builder(PlayerControllerLicenceTest.base(server) + "/media/tone.wav").contentType(3)
                .autoPlay(false).get());
        assertTrue(runUntil(() -> controller.getPlayerState() == PlayerController.State.Pausing));
        // Seeks to 7 000 000 within the 10 s file (80 000 samples at 8000 Hz); the wait accepts
        // any position at or past it.
        controller.setPosition(7_000_000);
        assertTrue(runUntil(() -> controller.getPosition() >= 7_000_000));

        // false: released without keeping the controller for background playback; it is expected
        // Idle right after, with no looper run.
        lifecycle.releasePlayer(false);
        assertEquals(PlayerController.State.Idle, controller.getPlayerState());
        lifecycle.start(activity);
        lifecycle.resume();

        // the view's new controller opens the saved state: the same stream, paused where it was left
        PlayerController resumed = playerView.getPlayerController();
        assertTrue(runUntil(() -> resumed.getPlayerState() == PlayerController.State.Pausing));
        // Asserted exactly rather than at-or-past: the reopened controller must sit at the
        // restored position.
        assertEquals(7_000_000, resumed.getPosition());
        // distinct tolerates repeated requests for the file but no other path.
        assertEquals(List.of("/media/tone.wav"), requests.stream().distinct().collect(Collectors.toList()));
        BranovexPlayerException[] fatal = new BranovexPlayerException[1];
        resumed.addPlayerListener(new AbstractPlayerListener() {
            @Override
            public void onFatalErrorOccurred(BranovexPlayerException error) {
                fatal[0] = error;
            }
        });
        resumed.play();
        // Released only after play, so the refusal reaches a playing controller.
        refuse.countDown();
        assertTrue(runUntil(() -> fatal[0] != null));
        assertEquals(23, fatal[0].getType());
    }

    @Test
    public void aControllerKeptForBackgroundPlaybackKeepsItsSettingsAndGoesWithTheView() throws Exception {
        server = PlayerControllerLicenceTest.localServer(refuse);
        server.createContext("/media/", exchange -> answer(exchange, 200, PlayerControllerLicenceTest.wav(8000, 80000)));
        PlayerControllerLicenceTest.initSdk(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerView playerView = new PlayerView(activity);
        activity.setContentView(playerView);
        PlayerViewLifecycleDelegate lifecycle = playerView.getLifecycleDelegate();
        lifecycle.start(activity);
        lifecycle.resume();
        PlayerController controller = playerView.getPlayerController();
        // The default factory serves only as an identity for the assertSame after the release.
        SSLSocketFactory sslSocketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
        controller.setSSLSocketFactory(sslSocketFactory);
        controller.open(new PlayerConfig.Builder(PlayerControllerLicenceTest.base(server) + "/media/tone.wav").contentType(3)
                .autoPlay(false).get());
        assertTrue(runUntil(() -> controller.getPlayerState() == PlayerController.State.Pausing));

        // released for background playback and back: the same controller goes on with its own settings
        lifecycle.releasePlayer(true);
        lifecycle.start(activity);
        lifecycle.resume();
        // true keeps the controller, so after start and resume the view hands back the same
        // instance.
        assertSame(controller, playerView.getPlayerController());
        assertSame(sslSocketFactory, controller.getSSLSocketFactory());

        // released for background playback again, then the view leaves the window: the controller goes with it
        lifecycle.releasePlayer(true);
        ((ViewGroup) playerView.getParent()).removeView(playerView);
        // Checked straight after the removal, without running the looper.
        assertEquals(PlayerController.State.Idle, controller.getPlayerState());
    }
}
