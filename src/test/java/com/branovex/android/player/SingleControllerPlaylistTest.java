/*
 * Tests SingleControllerPlaylist in two ways. In the first test, a second item added while the
 * first plays must take over when the first ends. In the second, removing an item before the
 * current one must leave the current item unchanged. The first test runs its own HTTP server whose
 * registration path answers 403 after three seconds, with PlayerController.registerUrl pointed at
 * it. It then turns the main looper until a fatal error arrives or 30 seconds pass. The second
 * test uses the shared local server and releases its latch in a finally block, so the player
 * settles even when an assertion fails.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * A playlist of two local streams on one controller moves on to the second item when the first ends, behind the
 * licence check, whose refusal still ends playback.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleControllerPlaylistTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test sets this itself; the null check in teardown covers a test that fails before
     * creating it.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void theNextItemPlaysWhenTheFirstEnds() throws Exception {
        // Port 0 asks for a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/media/", exchange -> PlayerControllerLicenceTest.answer(exchange, 200, PlayerControllerLicenceTest.wav(8000, 800)));
        server.createContext("/r/register/", exchange -> {
            try {
                // The delay gives playback time to reach the second item before the 403 refusal
                // ends it.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the 403 answer is still sent.
                Thread.currentThread().interrupt();
            }
            PlayerControllerLicenceTest.answer(exchange, 403, "no licence".getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Points the controller's registration at this server's delayed refusal, and is set before
        // the SDK starts and the playlist opens.
        PlayerController.registerUrl = base + "/r/register/";
        PlayerControllerLicenceTest.initSdk(app);

        List<String> items = new CopyOnWriteArrayList<>();
        SingleControllerPlaylist playlist = new SingleControllerPlaylist(app, new SingleControllerPlaylist.AbstractPlaylistListener() {
            @Override
            public void onItemChange(PlayerConfig config) {
                // Records every item change in order, with a null config kept as null, so the last
                // entry is the item that was current at the end.
                items.add(config == null ? null : config.contentUrl);
            }
        });
        // A one-element array, so the anonymous listener can write the error that the loop reads.
        BranovexPlayerException[] fatal = new BranovexPlayerException[1];
        playlist.addPlayerListener(new AbstractPlayerListener() {
            @Override
            public void onFatalErrorOccurred(BranovexPlayerException error) {
                fatal[0] = error;
            }
        });
        playlist.open(new PlayerConfig.Builder(base + "/media/first.wav").contentType(3).get());
        playlist.play();

        boolean added = false;
        // A 30-second cap; the loop ends sooner as soon as a fatal error arrives.
        long deadline = System.currentTimeMillis() + 30000;
        while (fatal[0] == null && System.currentTimeMillis() < deadline) {
            // items join a playlist once it is open: its first item is playing
            if (!added && !items.isEmpty()) {
                // The added flag keeps this to a single add while the loop goes on.
                playlist.addItem(new PlayerConfig.Builder(base + "/media/second.wav").contentType(3).get());
                added = true;
            }
            // Moves the main looper on by 20 ms each turn, then sleeps briefly so the server
            // threads can answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }

        // The last item change must be to the second file, which shows the playlist moved on
        // before the refusal ended it.
        assertEquals(base + "/media/second.wav", items.get(items.size() - 1));
        assertNotNull(fatal[0]);
        // The fatal error must carry type 23.
        assertEquals(23, fatal[0].getType());
    }

    @Test
    public void removingAnEarlierItemKeepsTheLastItemCurrent() throws Exception {
        CountDownLatch refuse = new CountDownLatch(1);
        server = PlayerControllerLicenceTest.localServer(refuse);
        server.createContext("/media/", exchange -> PlayerControllerLicenceTest.answer(exchange, 200, PlayerControllerLicenceTest.wav(8000, 80000)));
        PlayerControllerLicenceTest.initSdk(app);
        String base = PlayerControllerLicenceTest.base(server);
        PlayerConfig first = new PlayerConfig.Builder(base + "/media/first.wav").contentType(3).autoPlay(false).get();
        PlayerConfig last = new PlayerConfig.Builder(base + "/media/last.wav").contentType(3).autoPlay(false).get();
        SingleControllerPlaylist playlist = new SingleControllerPlaylist(app, null);
        try {
            // open(1, …) starts at index 1, so last is current and first sits before it.
            playlist.open(1, Arrays.asList(first, last));
            // The wait compares by identity with the config object that was passed in.
            assertTrue(PlayerControllerLicenceTest.runUntil(() -> playlist.getCurrentItem() == last));

            // After this removal, last moves to index 0, so a playlist that kept index 1 would no
            // longer point at it.
            playlist.removeItem(first);

            assertSame(last, playlist.getCurrentItem());
        } finally {
            // Runs even when an assertion fails, so the latch is released and the player settles
            // before teardown stops the server.
            refuse.countDown();
            PlayerControllerLicenceTest.settle();
        }
    }
}
