/*
 * Opens a Smooth Streaming manifest served by a local HTTP server and checks what the controller
 * reports from it: a single duration callback, the audio track's language, and the video qualities
 * left after filtering. The manifest has two H.264 levels and one AAC level. addDecoder registers
 * matching Robolectric decoders before the SDK starts. Listener callbacks go into a thread-safe
 * list, and the test waits until both a duration and a video track have appeared.
 */
package com.branovex.android.player;

import static com.branovex.android.player.PlayerControllerLicenceTest.answer;
import static com.branovex.android.player.PlayerControllerLicenceTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;

import com.branovex.android.player.models.VideoTrackQuality;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Smooth Streaming through the player view's controller: the manifest from the media server stand-in gives the
 * duration and the stream's tracks in the controller's model, filtered for the device's decoders and screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SmoothStreamingPlaybackTest {

    /**
     * Duration 120000000 at TimeScale 10000000 is 12 seconds, and the three chunks of 40000000
     * each also add up to 12 seconds. The audio Language is the three-letter deu, which the
     * controller is expected to report as de.
     */
    private static final String MANIFEST = "<?xml version=\"1.0\"?>"
            + "<SmoothStreamingMedia MajorVersion=\"2\" MinorVersion=\"0\" Duration=\"120000000\" TimeScale=\"10000000\">"
            + "<StreamIndex Type=\"video\" Name=\"video\" Chunks=\"3\" QualityLevels=\"2\" Url=\"QualityLevels({bitrate})/Fragments(video={start time})\">"
            + "<QualityLevel Index=\"0\" Bitrate=\"1500000\" FourCC=\"H264\" MaxWidth=\"1280\" MaxHeight=\"720\" CodecPrivateData=\"00000001674D401F\"/>"
            + "<QualityLevel Index=\"1\" Bitrate=\"500000\" FourCC=\"H264\" MaxWidth=\"640\" MaxHeight=\"360\" CodecPrivateData=\"00000001674D401E\"/>"
            + "<c t=\"0\" d=\"40000000\"/><c d=\"40000000\"/><c d=\"40000000\"/></StreamIndex>"
            + "<StreamIndex Type=\"audio\" Name=\"audio\" Language=\"deu\" Chunks=\"3\" QualityLevels=\"1\" Url=\"QualityLevels({bitrate})/Fragments(audio={start time})\">"
            + "<QualityLevel Index=\"0\" Bitrate=\"128000\" FourCC=\"AACL\" SamplingRate=\"48000\" Channels=\"2\" BitsPerSample=\"16\" PacketSize=\"4\" AudioTag=\"255\" CodecPrivateData=\"1190\"/>"
            + "<c t=\"0\" d=\"40000000\"/><c d=\"40000000\"/><c d=\"40000000\"/></StreamIndex></SmoothStreamingMedia>";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Handed to the local server at setup and counted down only in teardown.
     */
    private final CountDownLatch refuse = new CountDownLatch(1);
    private HttpServer server;

    /**
     * Releases the latch and lets the player settle before the server stops.
     */
    @After
    public void stopServer() throws InterruptedException {
        refuse.countDown();
        PlayerControllerLicenceTest.settle();
        server.stop(0);
    }

    @Test
    public void theManifestGivesTheDurationAndTheTracks() throws Exception {
        server = PlayerControllerLicenceTest.localServer(refuse);
        // This is the only context, so fragment requests find no handler; every check below uses
        // only what the manifest gives.
        server.createContext("/ss/", exchange -> answer(exchange, 200, MANIFEST.getBytes(StandardCharsets.UTF_8)));
        // the device's decoders
        addDecoder(MediaFormat.createVideoFormat("video/avc", 1920, 1080), CodecProfileLevel.AVCProfileMain, CodecProfileLevel.AVCLevel4);
        // AAC LC at 48 kHz stereo, matching the manifest's AACL level of 48000 Hz and two
        // channels.
        addDecoder(MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 2), CodecProfileLevel.AACObjectLC, 0);
        PlayerControllerLicenceTest.initSdk(app);
        PlayerController controller = new PlayerView(app).getPlayerController();
        // Written from the player's callbacks and read by the test's wait condition.
        List<Long> durations = new CopyOnWriteArrayList<>();
        controller.addPlayerListener(new AbstractPlayerListener() {
            @Override
            public void onDurationChanged(long durationUs) {
                durations.add(durationUs);
            }
        });
        controller.open(new PlayerConfig.Builder(PlayerControllerLicenceTest.base(server) + "/ss/movie.ism/Manifest")
                .contentType(2).get());

        // Both must have appeared; the checks below need the duration and the tracks.
        assertTrue(runUntil(() -> !durations.isEmpty() && !controller.getVideoTracks().isEmpty()));

        // Exactly one callback, in microseconds: 120000000 / 10000000 = 12 s = 12,000,000 µs.
        assertEquals(List.of(12_000_000L), durations);
        assertEquals("de", controller.getAudioTracks().get(0).getLanguage());
        // the 720p level is larger than the screen, so the viewport filter leaves the 360p one
        List<VideoTrackQuality> qualities = controller.getVideoTracks().get(0).getQualities();
        assertEquals(1, qualities.size());
        // The level that remains is the 640x360 one at 500000 bit/s.
        assertEquals(500000, qualities.get(0).getBitrate());
    }

    /**
     * Registers a Robolectric decoder named test.decoder.<mime> for the format's MIME type, with
     * one profile and level pair; video formats get a single color format, while audio passes
     * null.
     */
    private static void addDecoder(MediaFormat format, int profile, int level) {
        CodecProfileLevel profileLevel = new CodecProfileLevel();
        profileLevel.profile = profile;
        profileLevel.level = level;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.decoder." + format.getString(MediaFormat.KEY_MIME))
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                        .setProfileLevels(new CodecProfileLevel[]{profileLevel})
                        .setColorFormats(format.getString(MediaFormat.KEY_MIME).startsWith("video/") ? new int[]{0x7f420888} : null).build())
                .build());
    }
}
