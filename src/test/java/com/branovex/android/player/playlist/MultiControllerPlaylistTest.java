/*
 * Checks how MultiControllerPlaylist runs one PlayerView with a controller per item, against a
 * local HTTP server that serves generated wav data under /media/. Each test sets server,
 * initialises the SDK, opens two PlayerConfigs, watches the playlist through its listener, and
 * destroys every controller the listener reported. stopServer then releases the latch handed to
 * the server, lets pending work settle and stops the server.
 */
package com.branovex.android.player.playlist;

import static com.branovex.android.player.PlayerControllerLicenceTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.branovex.analytics.AnalyticsMetaData;
import com.branovex.android.player.PlayerConfig;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerControllerLicenceTest;
import com.branovex.android.player.PlayerView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * A playlist of several controllers on one player view: the next item has a controller of its own from the start,
 * which loads it, takes the view and plays when the first item ends.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiControllerPlaylistTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Handed to localServer and counted down once in stopServer; since its count is one, that
     * single countDown releases any thread awaiting it.
     */
    private final CountDownLatch refuse = new CountDownLatch(1);
    /**
     * Assigned at the start of each test, and stopServer calls stop on it, so every new test must
     * set it too.
     */
    private HttpServer server;

    @After
    public void stopServer() throws InterruptedException {
        // The latch is released before settle and stop, and stop(0) then closes the server without
        // waiting for open exchanges.
        refuse.countDown();
        PlayerControllerLicenceTest.settle();
        server.stop(0);
    }

    @Test
    public void theNextItemIsPreloadedAndTakesTheView() throws Exception {
        server = PlayerControllerLicenceTest.localServer(refuse);
        // Paths containing first get wav(8000, 800) and all others get wav(8000, 80000), so
        // first.wav is the short item whose end moves the playlist on.
        server.createContext("/media/", exchange -> PlayerControllerLicenceTest.answer(exchange, 200, PlayerControllerLicenceTest.wav(8000, exchange.getRequestURI().getPath().contains("first") ? 800 : 80000)));
        PlayerControllerLicenceTest.initSdk(app);
        PlayerView view = new PlayerView(app);
        List<PlayerController> created = new CopyOnWriteArrayList<>();
        List<Object[]> changes = new CopyOnWriteArrayList<>();
        // A dynamic proxy answers every listener method with null and records only two kinds of
        // call: each created controller, and the whole argument array of each item change.
        MultiControllerPlaylist playlist = new MultiControllerPlaylist(view, (MultiControllerPlaylist.PlaylistListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{MultiControllerPlaylist.PlaylistListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onControllerCreate")) {
                        created.add((PlayerController) args[0]);
                    } else if (method.getName().equals("onItemChange")) {
                        // The test reads index 0 as the new item's config and index 2 as the
                        // controller now in charge, and requires index 1 to be a different
                        // controller.
                        changes.add(args);
                    }
                    return null;
                }));
        String base = PlayerControllerLicenceTest.base(server);
        PlayerConfig first = new PlayerConfig.Builder(base + "/media/first.wav").contentType(3)
                .analyticsMetaData(new AnalyticsMetaData(false, "first")).get();
        PlayerConfig second = new PlayerConfig.Builder(base + "/media/second.wav").contentType(3)
                .analyticsMetaData(new AnalyticsMetaData(false, "second")).get();
        playlist.open(first, second);

        // the first item is short: when it ends, the playlist moves on to the controller that loaded the second
        assertTrue(runUntil(() -> !changes.isEmpty() && changes.get(changes.size() - 1)[0] == second));
        // Exactly one controller per item was created, so the switch used the second item's
        // controller rather than making a third.
        assertEquals(2, created.size());
        PlayerController next = (PlayerController) changes.get(changes.size() - 1)[2];
        assertTrue(created.contains(next) && next != changes.get(changes.size() - 1)[1]);
        assertEquals(second.contentUrl, next.getPlayerConfig().contentUrl);
        // The second item plays to Finished on that same controller, and only then are the view's
        // and the playlist's current controllers compared.
        assertTrue(runUntil(() -> next.getPlayerState() == PlayerController.State.Finished));
        assertSame(next, view.getPlayerController());
        assertSame(next, playlist.getCurrentController());
        created.forEach(PlayerController::destroy);
    }

    @Test
    public void goingBackFromTheFirstItemOfALoopPlaysTheLast() throws Exception {
        server = PlayerControllerLicenceTest.localServer(refuse);
        // Every path gets wav(8000, 80000), so neither item is the short one here.
        server.createContext("/media/", exchange -> PlayerControllerLicenceTest.answer(exchange, 200, PlayerControllerLicenceTest.wav(8000, 80000)));
        PlayerControllerLicenceTest.initSdk(app);
        List<PlayerController> created = new CopyOnWriteArrayList<>();
        MultiControllerPlaylist playlist = new MultiControllerPlaylist.Builder(new PlayerView(app)).loop(true)
                .listener(new MultiControllerPlaylist.AbstractPlaylistListener() {
                    @Override
                    public void onControllerCreate(PlayerController controller) {
                        created.add(controller);
                    }
                }).get();
        String base = PlayerControllerLicenceTest.base(server);
        PlayerConfig first = new PlayerConfig.Builder(base + "/media/first.wav").contentType(3)
                .analyticsMetaData(new AnalyticsMetaData(false, "first")).get();
        PlayerConfig last = new PlayerConfig.Builder(base + "/media/last.wav").contentType(3)
                .analyticsMetaData(new AnalyticsMetaData(false, "last")).get();
        try {
            playlist.open(first, last);

            // With loop on and two items, stepping back from index 0 wraps to index 1:
            // previousItem returns last and makes it the current item.
            assertSame(last, playlist.previousItem());
            assertSame(last, playlist.getCurrentItem());
        } finally {
            // The finally block destroys the created controllers even when an assertion fails.
            created.forEach(PlayerController::destroy);
        }
    }
}
