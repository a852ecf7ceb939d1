/*
 * Checks that the player controller gets past a failed first request and a chain of two 308
 * redirects on a local HTTP server, and then plays a WAV stream. The /media/ handler records every
 * path. It answers the first request with 503, later moved.wav and mid.wav requests with relative
 * Location headers, and only /media/two/tone.wav with 200. Listeners collect state changes, each
 * reported redirect as "code from to", and the fatal error. The refuse latch is released only
 * after Playing and both redirects have been checked, and the fatal error is awaited after that.
 */
package com.branovex.android.player;

import static com.branovex.android.player.PlayerControllerLicenceTest.answer;
import static com.branovex.android.player.PlayerControllerLicenceTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.branovex.android.network.HttpListener;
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
 * A stream whose server first fails and then redirects twice: the controller retries, follows the permanent redirects
 * itself, each relative Location from the URL that gave it, reports each hop to its HTTP listeners and plays, up to
 * the licence refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRedirectRetryTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final CountDownLatch refuse = new CountDownLatch(1);
    private HttpServer server;

    @After
    public void stopServer() throws InterruptedException {
        // The latch is released here as well, so a test that failed before its own countDown does
        // not leave it held while settling; a second countDown on a latch already at zero has no
        // effect.
        refuse.countDown();
        PlayerControllerLicenceTest.settle();
        server.stop(0);
    }

    @Test
    public void aFailedRequestIsRetriedAndTheRedirectFollowedAndReported() throws Exception {
        server = PlayerControllerLicenceTest.localServer(refuse);
        List<String> requests = new CopyOnWriteArrayList<>();
        server.createContext("/media/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            // requests.size() is read after the add, so it is 1 only for the very first request of
            // the test; the retry of the same path then gets the redirect.
            if (path.endsWith("moved.wav") && requests.size() == 1) {
                answer(exchange, 503, new byte[0]);
            } else if (path.endsWith("moved.wav") || path.endsWith("mid.wav")) {
                // "../two/mid.wav" resolved against /media/one/moved.wav gives /media/two/mid.wav,
                // and "tone.wav" resolved against /media/two/mid.wav gives /media/two/tone.wav:
                // the two hops the listener must report.
                exchange.getResponseHeaders().add("Location", path.endsWith("moved.wav") ? "../two/mid.wav" : "tone.wav");
                answer(exchange, 308, new byte[0]);
            } else {
                // Any other path still gets a body but with status 404, so a wrongly resolved
                // Location cannot reach Playing.
                answer(exchange, path.equals("/media/two/tone.wav") ? 200 : 404, PlayerControllerLicenceTest.wav(8000, 16000));
            }
        });
        PlayerControllerLicenceTest.initSdk(app);
        PlayerController controller = new PlayerView(app).getPlayerController();
        List<String> redirects = new CopyOnWriteArrayList<>();
        controller.addHttpListener((type, responseCode, from, to) -> redirects.add(responseCode + " " + from.getPath() + " " + to.getPath()));
        BranovexPlayerException[] fatal = new BranovexPlayerException[1];
        List<PlayerController.State> states = new CopyOnWriteArrayList<>();
        controller.addPlayerListener(new AbstractPlayerListener() {
            @Override
            public void onStateChanged(PlayerController.State state) {
                states.add(state);
            }

            @Override
            public void onFatalErrorOccurred(BranovexPlayerException error) {
                fatal[0] = error;
            }
        });
        controller.open(new PlayerConfig.Builder(PlayerControllerLicenceTest.base(server) + "/media/one/moved.wav").contentType(3).get());
        controller.play();

        assertTrue(runUntil(() -> states.contains(PlayerController.State.Playing)));
        // Only the first four requests are compared; any requests after them do not matter here.
        assertEquals(List.of("/media/one/moved.wav", "/media/one/moved.wav", "/media/two/mid.wav", "/media/two/tone.wav"),
                requests.subList(0, 4));
        // The 503 and its retry are not a redirect, so exactly two entries are expected.
        assertTrue(runUntil(() -> redirects.size() == 2));
        assertEquals(List.of("308 /media/one/moved.wav /media/two/mid.wav", "308 /media/two/mid.wav /media/two/tone.wav"), redirects);
        refuse.countDown();
        assertTrue(runUntil(() -> fatal[0] != null));
        assertEquals(23, fatal[0].getType());
    }
}
