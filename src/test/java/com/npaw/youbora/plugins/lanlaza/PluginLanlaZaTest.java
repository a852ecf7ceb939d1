/*
 * Drives PluginLanlaZa attached to a NexPlayer and checks the beacons it sends to a local
 * collector. The "host" option points the plugin at the collector's loopback port. After
 * startMonitoring, the test reads the single receiver the player holds through reflection and
 * calls its callbacks as the engine would. Before each test, startCollector serves one request per
 * connection on a daemon thread: it keeps the URL-decoded request target, skips the headers, and
 * answers with an empty 200, so beacons can be polled in the order they were sent.
 */
package com.npaw.youbora.plugins.lanlaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanlaza.nexplayerengine.NexEventReceiver;
import com.lanlaza.nexplayerengine.NexPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The NexPlayer adapter turns engine events into analytics beacons, received here by a
 * collector on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginLanlaZaTest {

    /**
     * Port 0 lets the system pick a free port; the tests read it back for the "host" option.
     */
    private ServerSocket collector;
    private final BlockingQueue<String> beacons = new LinkedBlockingQueue<>();

    @Before
    public void startCollector() throws Exception {
        collector = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop ends when stopCollector closes the socket, because accept then throws
                // and the catch returns.
                while (!collector.isClosed()) {
                    try (Socket socket = collector.accept()) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
                        String requestLine = in.readLine();
                        String line;
                        while ((line = in.readLine()) != null && !line.isEmpty()) {
                            // skip headers
                        }
                        // The second space-separated field is the path and query. Decoding it lets
                        // assertions compare plain text: a request line such as "GET
                        // /start?system=a%20b HTTP/1.1" is recorded as "/start?system=a b".
                        beacons.add(URLDecoder.decode(requestLine.split(" ")[1], "UTF-8"));
                        OutputStream out = socket.getOutputStream();
                        out.write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("UTF-8"));
                        out.flush();
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    @After
    public void stopCollector() throws Exception {
        collector.close();
    }

    @Test
    public void playbackOfAnHttpResourceIsReportedAsStartJoinPauseAndStop() throws Exception {
        Map<String, Object> options = new HashMap<>();
        options.put("accountCode", "testaccount");
        options.put("host", "http://127.0.0.1:" + collector.getLocalPort());
        PluginLanlaZa plugin = new PluginLanlaZa(options);
        NexPlayer player = new NexPlayer();
        plugin.startMonitoring(player);
        NexEventReceiver receiver = receiverOf(player);

        receiver.onHTTPRequest(player, "GET /live/channel1/index.m3u8 HTTP/1.1\r\nHost: cdn.test\r\n\r\n");
        String start = beacons.poll(5, TimeUnit.SECONDS);
        assertTrue(start, start.startsWith("/start?"));
        assertTrue(start, start.contains("resource=http://cdn.test/live/channel1/index.m3u8"));
        assertTrue(start, start.contains("system=testaccount"));

        // Each state change, passed as the old and new state, must produce exactly one beacon of
        // the expected kind, in order. A poll that times out returns null and fails the test on
        // startsWith.
        receiver.onStateChanged(player, 2, 3);
        assertTrue(beacons.poll(5, TimeUnit.SECONDS).startsWith("/joinTime?"));
        receiver.onStateChanged(player, 3, 4);
        assertTrue(beacons.poll(5, TimeUnit.SECONDS).startsWith("/pause?"));
        receiver.onStateChanged(player, 4, 3);
        assertTrue(beacons.poll(5, TimeUnit.SECONDS).startsWith("/resume?"));

        receiver.onEndOfContent(player);
        assertTrue(beacons.poll(5, TimeUnit.SECONDS).startsWith("/stop?"));
        // Nothing beyond the five expected beacons may have arrived by the time the stop beacon is
        // taken.
        assertEquals(0, beacons.size());
    }

    @Test
    public void engineErrorsAreReportedWithTheirCode() throws Exception {
        Map<String, Object> options = new HashMap<>();
        // No accountCode is given here; only the collector's address is set.
        options.put("host", "http://127.0.0.1:" + collector.getLocalPort());
        PluginLanlaZa plugin = new PluginLanlaZa(options);
        NexPlayer player = new NexPlayer();
        plugin.startMonitoring(player);

        // The command result -1 is expected to appear as errorCode=-1 in an error beacon.
        receiverOf(player).onAsyncCmdComplete(player, 1, -1, 0, 0);

        String error = beacons.poll(5, TimeUnit.SECONDS);
        assertTrue(error, error.startsWith("/error?"));
        assertTrue(error, error.contains("errorCode=-1"));
    }

    /**
     * The player's private "receivers" list is read through reflection and must hold exactly one
     * receiver, the one registered by startMonitoring.
     */
    private static NexEventReceiver receiverOf(NexPlayer player) throws Exception {
        Field field = NexPlayer.class.getDeclaredField("receivers");
        field.setAccessible(true);
        List<NexEventReceiver> receivers = (List<NexEventReceiver>) field.get(player);
        assertEquals(1, receivers.size());
        return receivers.get(0);
    }
}
