package com.branovex.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.branovex.android.PlayerSDK;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * A local stream opened through the player view's controller plays up to the per-playback registration, which the
 * register server on this machine refuses: no key is given, so playback ends with the licence error.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerControllerLicenceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aLocalStreamStopsWhenTheRegisterServerRefusesTheLicence() throws Exception {
        List<String> mediaRequests = new CopyOnWriteArrayList<>();
        List<String> licenceKeys = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/media/tone.wav", exchange -> {
            mediaRequests.add(exchange.getRequestURI().getPath());
            answer(exchange, 200, wav(8000, 800));
        });
        server.createContext("/r/register/", exchange -> {
            licenceKeys.add(String.valueOf(exchange.getRequestHeaders().getFirst("CL-KEY")));
            answer(exchange, 403, "no licence".getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        PlayerController.registerUrl = base + "/r/register/";

        initSdk(app);

        PlayerController controller = new PlayerView(app).getPlayerController();
        List<PlayerController.State> states = new CopyOnWriteArrayList<>();
        BranovexPlayerException[] fatal = new BranovexPlayerException[1];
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
        controller.open(new PlayerConfig.Builder(base + "/media/tone.wav").contentType(3).get());
        controller.play();

        long deadline = System.currentTimeMillis() + 30000;
        while (fatal[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }

        assertTrue("media requested", !mediaRequests.isEmpty());
        assertTrue("played before the registration: " + states, states.contains(PlayerController.State.Playing) || states.contains(PlayerController.State.Pausing));
        assertEquals("the registration carries no key", "", licenceKeys.get(0));
        assertNotNull("refused", fatal[0]);
        assertEquals(23, fatal[0].getType());
    }

    /**
     * Initialises the SDK as the app does, with a licence loader that has no key, running the main looper meanwhile.
     */
    public static void initSdk(Application app) throws InterruptedException {
        PlayerSDK.init(app, () -> new byte[0]);
        Thread waiter = new Thread(() -> {
            try {
                PlayerSDK.waitForInitialization();
            } catch (Throwable e) {
                throw new AssertionError(e);
            }
        });
        waiter.start();
        while (waiter.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            waiter.join(10);
        }
    }

    /**
     * A server on 127.0.0.1 for media, with the register server stand-in that answers once {@code refuse} counts down,
     * and always refuses; the controllers register there.
     */
    public static HttpServer localServer(CountDownLatch refuse) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/r/register/", exchange -> {
            try {
                refuse.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            answer(exchange, 403, "no licence".getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        PlayerController.registerUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/r/register/";
        return server;
    }

    public static String base(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Runs the main looper until the condition holds or 30 s pass; returns the condition.
     */
    public static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        return condition.getAsBoolean();
    }

    public static void answer(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A mono 16-bit PCM WAV file of the given number of samples, a rising ramp.
     */
    public static byte[] wav(int sampleRate, int samples) {
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (i * 32));
        }
        return b.array();
    }
}
