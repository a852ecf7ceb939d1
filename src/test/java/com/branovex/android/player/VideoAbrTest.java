package com.branovex.android.player;

import static com.branovex.android.player.PlayerControllerLicenceTest.base;
import static com.branovex.android.player.WidevineLicenceTest.box;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.os.Looper;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/**
 * Adaptive bitrate: a DASH video of three qualities on 127.0.0.1 (opened with no video track chosen) starts in the
 * best quality the initial bandwidth estimate (800 kbit/s) allows, and moves up to the best one once the local
 * downloads have shown more bandwidth and enough is buffered.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAbrTest {

    private static final int[][] QUALITIES = {{160, 96, 100_000}, {192, 112, 400_000}, {224, 128, 1_000_000}};

    private final Application app = RuntimeEnvironment.getApplication();
    private final CountDownLatch refuse = new CountDownLatch(1);
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @After
    public void stopServer() throws InterruptedException {
        refuse.countDown();
        PlayerControllerLicenceTest.settle();
        server.stop(0);
    }

    @Test
    public void theQualityStartsWithTheInitialEstimateAndRisesWithTheMeasuredBandwidth() throws Exception {
        StringBuilder manifest = new StringBuilder("<?xml version=\"1.0\"?><MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\""
                + " mediaPresentationDuration=\"PT40S\" minBufferTime=\"PT2S\"><Period id=\"p\"><AdaptationSet mimeType=\"video/mp4\""
                + " contentType=\"video\"><SegmentTemplate timescale=\"1000\" duration=\"2000\" initialization=\"$RepresentationID$-init.mp4\""
                + " media=\"$RepresentationID$-$Number$.m4s\"/>");
        for (int q = 0; q < QUALITIES.length; q++) {
            manifest.append("<Representation id=\"v").append(q).append("\" bandwidth=\"").append(QUALITIES[q][2])
                    .append("\" codecs=\"avc1.42C01E\" width=\"").append(QUALITIES[q][0]).append("\" height=\"").append(QUALITIES[q][1])
                    .append("\"/>");
        }
        manifest.append("</AdaptationSet></Period></MPD>");
        server = PlayerControllerLicenceTest.localServer(refuse);
        server.createContext("/abr/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/abr/".length());
            requests.add(name);
            int q = name.startsWith("v") ? name.charAt(1) - '0' : 0;
            byte[] body = name.endsWith(".mpd") ? manifest.toString().getBytes(StandardCharsets.UTF_8)
                    : name.endsWith("init.mp4") ? initSegment(QUALITIES[q][0], QUALITIES[q][1])
                    : WidevineLicenceTest.mediaSegment(Integer.parseInt(name.replaceAll(".*-(\\d+)\\.m4s", "$1")), 50,
                    QUALITIES[q][2] / 8 / 25, 40);
            exchange.sendResponseHeaders(200, body.length);
            try {
                // the player's meter times a download from its headers on (a wait before them does not count), so the
                // body comes this long after them: the device's clock (which the test moves on) sees it take time
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        CodecProfileLevel baseline = new CodecProfileLevel();
        baseline.profile = CodecProfileLevel.AVCProfileBaseline;
        baseline.level = CodecProfileLevel.AVCLevel31;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.decoder.avc")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 1280, 720))
                        .setProfileLevels(new CodecProfileLevel[]{baseline})
                        .setColorFormats(new int[]{CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
        ShadowMediaCodec.addDecoder("test.decoder.avc", new ShadowMediaCodec.CodecConfig(100_000, 100_000, (in, out) -> { }));
        // the app's start has already asked for (and kept) the device's decoders
        MediaCodecUtil.clearDecoderInfoCache();
        PlayerControllerLicenceTest.initSdk(app);
        PlayerController controller = new PlayerView(app).getPlayerController();
        controller.open(new PlayerConfig.Builder(base(server) + "/abr/stream.mpd").contentType(0).autoPlay(false).get());

        assertTrue(runInRealTime(() -> requests.contains("v1-3.m4s") && controller.getPlayerState() == PlayerController.State.Pausing));
        assertEquals(3, controller.getVideoTracks().get(0).getQualities().size());
        assertEquals("the initial estimate allows the middle quality", "v1", controller.getVideoQuality().getId());
        assertTrue(requests.toString(), requests.stream().noneMatch(r -> r.startsWith("v0") || r.startsWith("v2")));
        controller.play();
        assertTrue(runInRealTime(() -> requests.contains("v2-init.mp4")));
        controller.destroy();
    }

    /**
     * Moves the device's clock on as fast as real time passes, so that the measured bandwidth and the buffer's growth
     * are the local server's, not a product of how fast this machine loops.
     */
    private static boolean runInRealTime(BooleanSupplier condition) throws InterruptedException {
        long start = System.currentTimeMillis();
        long last = start;
        while (!condition.getAsBoolean() && last - start < 30000) {
            Thread.sleep(5);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
        }
        return condition.getAsBoolean();
    }

    /**
     * The initialisation segment of an H.264 baseline track of the given size.
     */
    private static byte[] initSegment(int width, int height) {
        byte[] sps = sps(width / 16 - 1, height / 16 - 1);
        byte[] avcC = box("avcC", new byte[]{1, 0x42, (byte) 0xC0, 0x1E, (byte) 0xFF, (byte) 0xE1, 0, (byte) sps.length}, sps,
                new byte[]{1, 0, 4, 0x68, (byte) 0xCE, 0x3C, (byte) 0x80});
        byte[] avc1 = box("avc1", new byte[6], new byte[]{0, 1}, new byte[16], ByteBuffer.allocate(4).putShort((short) width).putShort((short) height).array(),
                new byte[]{0, 0x48, 0, 0, 0, 0x48, 0, 0, 0, 0, 0, 0, 0, 1}, new byte[32], new byte[]{0, 0x18, (byte) 0xFF, (byte) 0xFF}, avcC);
        return WidevineLicenceTest.initSegment("vide", box("vmhd", new byte[]{0, 0, 0, 1}, new byte[8]), avc1, 1000);
    }

    /**
     * A baseline sequence parameter set (picture order count type 2, one reference frame, no cropping) of the given
     * size in macroblocks, minus one.
     */
    private static byte[] sps(int widthInMbsMinus1, int heightInMbsMinus1) {
        String bits = "1" + "1" + ue(2) + ue(1) + "0" + ue(widthInMbsMinus1) + ue(heightInMbsMinus1) + "1" + "1" + "0" + "0" + "1";
        bits += "0".repeat((8 - bits.length() % 8) % 8);
        ByteBuffer sps = ByteBuffer.allocate(4 + bits.length() / 8).put(new byte[]{0x67, 0x42, (byte) 0xC0, 0x1E});
        for (int i = 0; i < bits.length(); i += 8) {
            sps.put((byte) Integer.parseInt(bits.substring(i, i + 8), 2));
        }
        return sps.array();
    }

    private static String ue(int value) {
        String code = Integer.toBinaryString(value + 1);
        return "0".repeat(code.length() - 1) + code;
    }
}
