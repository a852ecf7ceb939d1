/*
 * Plays an HLS stream with AES-128 segments from a local server through the SDK's HLS plugin. The
 * test first prepares the source and waits for the timeline. It then prepares a period so that
 * loading starts, which requests the key. Finally it waits until the key appears in the
 * controller's HLS key cache with the bytes the server sent, pumping the Robolectric main looper
 * until each condition holds.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * HLS with AES-128 segments: playlist, key and segments come from a media server stand-in on
 * 127.0.0.1; the source is the one the HLS plugin makes for a player controller.
 */
@RunWith(RobolectricTestRunner.class)
public class HlsPlayerPluginTest {

    /**
     * Sixteen ASCII characters give the 16-byte key that AES-128 needs.
     */
    private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
    /**
     * Two 4-second segments under one key, and an end tag, so the stream is a fixed on-demand
     * length.
     */
    private static final String PLAYLIST = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n"
            + "#EXT-X-KEY:METHOD=AES-128,URI=\"key.bin\"\n#EXTINF:4.0,\nseg0.ts\n#EXTINF:4.0,\nseg1.ts\n#EXT-X-ENDLIST\n";

    private HttpServer server;

    @Before
    public void startMediaServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The handler picks the body from the path suffix; any path other than the playlist or
            // the key gets a zeroed 752-byte segment body.
            byte[] body = path.endsWith(".m3u8") ? PLAYLIST.getBytes(StandardCharsets.UTF_8)
                    : path.endsWith("key.bin") ? KEY : new byte[188 * 4];
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopMediaServer() {
        server.stop(0);
    }

    @Test
    public void playlistGivesTheTimelineAndTheSegmentKeyLandsInTheControllersKeyCache() throws Exception {
        // The controller owns the HLS key cache that the test reads at the end.
        PlayerController controller = new PlayerController(RuntimeEnvironment.getApplication());
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/hls/";
        PlayerConfig config = new PlayerConfig.Builder(base + "index.m3u8").contentType(1).get();

        MediaSource source = new HlsPlayerPlugin().createMediaSource(config, controller);
        final AtomicReference<Timeline> timeline = new AtomicReference<>();
        source.prepareSource((mediaSource, newTimeline) -> timeline.set(newTimeline), null);
        // The timeline appears only once the playlist load has been delivered on the main looper.
        idleUntil(() -> timeline.get() != null);

        Timeline.Window window = timeline.get().getWindow(0, new Timeline.Window());
        // Two segments of 4.0 s each give 8 s, or 8,000,000 microseconds.
        assertEquals(8_000_000, window.durationUs);
        assertSame(config, window.tag);

        // Creating and preparing a period starts segment loading, which is what makes the key
        // request happen.
        MediaPeriod period = source.createPeriod(new MediaSource.MediaPeriodId(timeline.get().getUidOfPeriod(0)),
                new DefaultAllocator(true, 64 * 1024), 0);
        // Nothing is needed from the callbacks; the test waits on the key cache instead.
        period.prepare(new MediaPeriod.Callback() {
            @Override
            public void onPrepared(MediaPeriod mediaPeriod) {
            }

            @Override
            public void onContinueLoadingRequested(MediaPeriod source) {
            }
        }, 0);
        Uri keyUri = Uri.parse(base + "key.bin");
        // The cache may not exist yet, so it is checked for null before it is asked about the key
        // URI.
        idleUntil(() -> controller.getHlsKeyCache() != null && controller.getHlsKeyCache().containsUri(keyUri));
        assertArrayEquals(KEY, controller.getHlsKeyCache().get(keyUri));
    }

    /**
     * Pumps the main looper about every 10 ms for up to 500 rounds, stopping early once the
     * condition holds.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // One last idle runs any work posted after the check, then the assertion fails if the
        // condition still does not hold.
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }
}
