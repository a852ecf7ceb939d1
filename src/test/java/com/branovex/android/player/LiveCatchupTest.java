/*
 * Tests live HLS playback and catch-up against a playlist and segments that the local server makes
 * on request. The playlist slides with the wall clock from startMs and always lists six 1.92 s
 * segments, whose program date-times come from segmentTimeMs. Each segment is built with the
 * transport stream helpers from IptvPlaybackTest, with timestamps and continuity counters that
 * carry on from one segment index to the next. The first test restarts one segment after the
 * window start while paused and checks where playback lands; the second sets a catch-up
 * configuration and checks that the player reports and applies a speed of 1.5.
 */
package com.branovex.android.player;

import static com.branovex.android.player.IptvPlaybackTest.packet;
import static com.branovex.android.player.IptvPlaybackTest.pes;
import static com.branovex.android.player.IptvPlaybackTest.section;
import static com.branovex.android.player.PlayerControllerLicenceTest.answer;
import static com.branovex.android.player.PlayerControllerLicenceTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Live catch-up: a live HLS channel (a sliding window of six 1.92 s segments with their wall-clock times) plays at
 * its live edge; restarting an airing that began within the window moves playback back to the airing's start, and
 * the channel stays live, up to the licence refusal. With a catch-up configuration, a viewer behind the live edge is
 * sped up.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCatchupTest {

    /**
     * One segment is 80 frames of 24 ms each.
     */
    private static final long SEGMENT_MS = 1920;
    private static final int FRAMES = 80;

    private final Application app = RuntimeEnvironment.getApplication();
    private final CountDownLatch refuse = new CountDownLatch(1);
    /**
     * Taken once per test instance and truncated to a whole second; the segment times and the
     * sliding window are all measured from it.
     */
    private final long startMs = System.currentTimeMillis() / 1000 * 1000;
    private HttpServer server;

    @After
    public void stopServer() throws InterruptedException {
        refuse.countDown();
        PlayerControllerLicenceTest.settle();
        server.stop(0);
    }

    @Test
    public void restartingAnAiringWithinTheWindowPlaysItFromItsStart() throws Exception {
        server = PlayerControllerLicenceTest.localServer(refuse);
        server.createContext("/live/", exchange -> {
            // Whatever follows /live/ is the file name: the playlist or seg-N.ts.
            String name = exchange.getRequestURI().getPath().substring("/live/".length());
            // The segment number comes from the digits of the name: "seg-7.ts" gives 7.
            answer(exchange, 200, name.equals("channel.m3u8") ? playlist() : segment(Integer.parseInt(name.replaceAll("\\D", ""))));
        });
        IptvPlaybackTest.addMp2Decoder();
        PlayerControllerLicenceTest.initSdk(app);
        PlayerController controller = new PlayerView(app).getPlayerController();
        BranovexPlayerException[] fatal = new BranovexPlayerException[1];
        controller.addPlayerListener(new AbstractPlayerListener() {
            @Override
            public void onFatalErrorOccurred(BranovexPlayerException error) {
                fatal[0] = error;
            }
        });
        controller.open(new PlayerConfig.Builder(PlayerControllerLicenceTest.base(server) + "/live/channel.m3u8").contentType(1).get());
        controller.play();
        assertTrue(runUntil(() -> controller.getPlayerState() == PlayerController.State.Playing));
        assertTrue(controller.isLive());
        long windowStartUs = controller.getLiveStartTime();
        // getLiveStartTime is in microseconds; the window start, in ms, must differ from segment
        // 0's time by a whole number of segments, so it falls on a segment boundary.
        assertEquals("the window starts with a segment", 0, (windowStartUs / 1000 - segmentTimeMs(0)) % SEGMENT_MS);

        // The airing is placed one segment into the window, 1,920,000 µs after the window start.
        long airingStartUs = windowStartUs + SEGMENT_MS * 1000;
        // paused, so that the position read is where the restart landed, however long the machine takes to get there
        controller.pause();
        // The position is relative to the live start time, so the target is an offset of 1,920,000
        // µs.
        controller.setPosition(airingStartUs - windowStartUs);
        assertTrue(runUntil(() -> !controller.isSeeking() && controller.getPlayerState() == PlayerController.State.Pausing));
        // Converted back to absolute µs for the comparison with airingStartUs.
        long playedFrom = controller.getLiveStartTime() + controller.getPosition();
        // Any point from the airing start up to, but not including, the next segment boundary is
        // accepted.
        assertTrue("plays from the airing's start: " + (playedFrom - airingStartUs),
                playedFrom >= airingStartUs && playedFrom < airingStartUs + SEGMENT_MS * 1000);
        controller.play();
        assertTrue(runUntil(() -> controller.getPlayerState() == PlayerController.State.Playing));
        assertTrue(controller.isLive());

        // The refusal is released only after both live checks; the test then waits for the fatal
        // error.
        refuse.countDown();
        assertTrue(runUntil(() -> fatal[0] != null));
        assertEquals(23, fatal[0].getType());
    }

    @Test
    public void aViewerBehindTheLiveEdgeIsSpedUpToCatchUp() throws Exception {
        server = PlayerControllerLicenceTest.localServer(refuse);
        server.createContext("/live/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/live/".length());
            answer(exchange, 200, name.equals("channel.m3u8") ? playlist() : segment(Integer.parseInt(name.replaceAll("\\D", ""))));
        });
        IptvPlaybackTest.addMp2Decoder();
        PlayerControllerLicenceTest.initSdk(app);
        PlayerController controller = new PlayerView(app).getPlayerController();
        List<Float> catchups = new CopyOnWriteArrayList<>();
        controller.addCatchupListener(new CatchupListener() {
            @Override
            public void onCatchupEnded() {
            }

            @Override
            public void onCatchupSeek(CatchupConfiguration.Type seekType) {
            }

            @Override
            public void onCatchupStarted(float speed) {
                catchups.add(speed);
            }
        });
        controller.setLiveConfiguration(new LiveConfiguration.Builder().catchupConfiguration(
                new CatchupConfiguration.Builder(CatchupConfiguration.TimeReference.MEDIA_END).speed(1000, 3000, 0, 1.5f).get()).get());
        controller.open(new PlayerConfig.Builder(PlayerControllerLicenceTest.base(server) + "/live/channel.m3u8").contentType(1).get());
        controller.play();
        assertTrue(runUntil(() -> controller.getPlayerState() == PlayerController.State.Playing));

        // the player starts three segments behind the live edge, more than the upper threshold
        assertTrue(runUntil(() -> !catchups.isEmpty()));
        // Exactly one catch-up start, at the configured speed.
        assertEquals(List.of(1.5f), catchups);
        // The speed is also set on the underlying player's playback parameters.
        assertEquals(1.5f, controller.getPlayer().getPlaybackParameters().speed, 0f);
        controller.destroy();
    }

    private long segmentTimeMs(int index) {
        // Segment 0 starts six segments before startMs, so segment 5 ends exactly at startMs:
        // segmentTimeMs(5) = startMs - 1920.
        return startMs - 6 * SEGMENT_MS + index * SEGMENT_MS;
    }

    /**
     * The live playlist: the six newest segments, the newest one ending now.
     */
    private byte[] playlist() {
        // The newest segment whose end has passed: 5 at startMs, then one more every 1920 ms; for
        // example, 4000 ms later newest is 7 and the list holds segments 2 to 7.
        int newest = 5 + (int) ((System.currentTimeMillis() - startMs) / SEGMENT_MS);
        // EXT-X-MEDIA-SEQUENCE is the index of the first listed segment, so the player sees the
        // window move by one segment every 1.92 s.
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:")
                .append(newest - 5).append('\n');
        for (int i = newest - 5; i <= newest; i++) {
            // Each segment carries its wall-clock start as ISO-8601 text from Instant.toString;
            // these are the times the window start is checked against.
            m3u8.append("#EXT-X-PROGRAM-DATE-TIME:").append(Instant.ofEpochMilli(segmentTimeMs(i)))
                    .append("\n#EXTINF:1.92,\nseg-").append(i).append(".ts\n");
        }
        return m3u8.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A segment of the IPTV test's service: its tables and 80 frames of audio.
     */
    private static byte[] segment(int index) {
        ByteArrayOutputStream ts = new ByteArrayOutputStream();
        // One PAT packet and one PMT packet per segment, so using index as their counter keeps
        // them continuous from segment to segment.
        ts.writeBytes(packet(0x000, index, section(0x00, new byte[]{0x00, 0x01, (byte) 0xE1, 0x00})));
        // This PMT has no language descriptor: its ES info length is 0.
        ts.writeBytes(packet(0x100, index, section(0x02, new byte[]{(byte) 0xE1, 0x01, (byte) 0xF0, 0x00,
                0x03, (byte) 0xE1, 0x01, (byte) 0xF0, 0x00})));
        for (int i = 0; i < FRAMES; i++) {
            // The frame number index * 80 + i runs on across segments, so both the continuity
            // counter and the PTS continue without a gap. The PTS starts at 90,000, one second at
            // 90 kHz, and adds 2160 per frame, so segment 2 starts at PTS 90,000 + 160 * 2160 =
            // 435,600.
            ts.writeBytes(packet(0x101, index * FRAMES + i, pes(90_000L + (index * FRAMES + i) * 2160L)));
        }
        return ts.toByteArray();
    }
}
