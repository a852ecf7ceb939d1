/*
 * Plays a static DASH manifest from a local server through the SDK's DASH plugin. The test starts
 * the SDK, builds a controller and config, prepares the media source and pumps the Robolectric
 * main looper until a timeline arrives. It then checks the duration, tag and period count taken
 * from the manifest.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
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

/**
 * DASH on demand: the manifest comes from a media server stand-in on 127.0.0.1; the source is the
 * one the DASH plugin makes for a player controller.
 */
@RunWith(RobolectricTestRunner.class)
public class DashPlayerPluginTest {

    /**
     * One period of 12 seconds with a single video representation; segments are described by a
     * template, but the test never fetches them.
     */
    private static final String MANIFEST = "<?xml version=\"1.0\"?>"
            + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT12S\" minBufferTime=\"PT2S\">"
            + "<Period id=\"main\" start=\"PT0S\"><AdaptationSet mimeType=\"video/mp4\" contentType=\"video\">"
            + "<Representation id=\"v\" bandwidth=\"800000\" codecs=\"avc1.4d401f\" width=\"640\" height=\"360\">"
            + "<SegmentTemplate timescale=\"1000\" duration=\"4000\" initialization=\"v-init.mp4\" media=\"v-$Number$.m4s\"/>"
            + "</Representation></AdaptationSet></Period></MPD>";

    private HttpServer server;

    @Before
    public void startMediaServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            // The manifest is sent whatever path is requested.
            byte[] body = MANIFEST.getBytes(StandardCharsets.UTF_8);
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
    public void manifestGivesTheTimelineOfTheStream() throws Exception {
        // The SDK is started before the controller is built, with a supplier that returns an empty
        // byte array.
        PlayerSDK.init(RuntimeEnvironment.getApplication(), () -> new byte[0]);
        PlayerController controller = new PlayerController(RuntimeEnvironment.getApplication());
        // The config carries the manifest URL, and the timeline window is expected to hand back
        // this same object as its tag.
        PlayerConfig config = new PlayerConfig.Builder("http://127.0.0.1:" + server.getAddress().getPort() + "/vod/stream.mpd")
                .contentType(0).get();

        MediaSource source = new DashPlayerPlugin().createMediaSource(config, controller);
        final AtomicReference<Timeline> timeline = new AtomicReference<>();
        // The listener only keeps the latest timeline; no transfer listener is given.
        source.prepareSource((mediaSource, newTimeline) -> timeline.set(newTimeline), null);
        // Up to 500 rounds of about 10 ms each, roughly 5 seconds, until the manifest load posts a
        // timeline to the main looper.
        for (int i = 0; i < 500 && timeline.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            // Rethrows a manifest load error at once, so a failed load stops the test instead of
            // running out the loop.
            source.maybeThrowSourceInfoRefreshError();
            Thread.sleep(10);
        }

        assertTrue(timeline.get() != null);
        Timeline.Window window = timeline.get().getWindow(0, new Timeline.Window());
        // PT12S is 12 s, which is 12,000,000 microseconds.
        assertEquals(12_000_000, window.durationUs);
        assertSame(config, window.tag);
        assertEquals(1, timeline.get().getPeriodCount());
    }
}
