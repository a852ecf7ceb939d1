package com.branovex.android.player;

import static com.branovex.android.player.PlayerControllerLicenceTest.answer;
import static com.branovex.android.player.PlayerControllerLicenceTest.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaDrm;
import android.media.MediaFormat;
import android.util.Base64;

import com.branovex.analytics.AnalyticsMetaData;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.utils.IOUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerVolumeState;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.branovex.BranoVexPlayerAdapter;

/**
 * Widevine through a plain licence URL, as the app loads a protected DASH stream: the stream's first segment gives
 * the device's DRM its init data, the SDK sends the device's key request to the licence server on 127.0.0.1 with the
 * app's device id, and that server's refusal ends playback with a DRM error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidevineLicenceTest.DeviceDrm.class)
public class WidevineLicenceTest {

    static final byte[] KEY_REQUEST = "device key request".getBytes(StandardCharsets.UTF_8);
    private static final byte[] WIDEVINE_SYSTEM_ID = {(byte) 0xED, (byte) 0xEF, (byte) 0x8B, (byte) 0xA9, 0x79, (byte) 0xD6, 0x4A, (byte) 0xCE,
            (byte) 0xA3, (byte) 0xC8, 0x27, (byte) 0xDC, (byte) 0xD5, 0x1D, 0x21, (byte) 0xED};

    private final Application app = RuntimeEnvironment.getApplication();
    private final CountDownLatch refuse = new CountDownLatch(1);
    private HttpServer server;

    @After
    public void stopServer() {
        refuse.countDown();
        server.stop(0);
    }

    @Test
    public void theKeyRequestGoesToTheLicenceServerWithTheAppsDeviceId() throws Exception {
        server = PlayerControllerLicenceTest.localServer(refuse);
        serveProtectedStream(server);
        Map<String, Object> licenceRequest = new ConcurrentHashMap<>();
        server.createContext("/licence", exchange -> {
            licenceRequest.put("type", String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
            licenceRequest.put("device", String.valueOf(exchange.getRequestHeaders().getFirst("deviceId")));
            licenceRequest.put("body", IOUtils.toByteArray(exchange.getRequestBody()));
            answer(exchange, 403, "no licence".getBytes(StandardCharsets.UTF_8));
        });
        PlayerControllerLicenceTest.initSdk(app);
        PlayerController controller = new PlayerView(app).getPlayerController();
        List<BranovexPlayerException> fatal = new CopyOnWriteArrayList<>();
        controller.addPlayerListener(new AbstractPlayerListener() {
            @Override
            public void onFatalErrorOccurred(BranovexPlayerException error) {
                fatal.add(error);
            }
        });
        BranoVexPlayerAdapter adapter = new BranoVexPlayerAdapter("user-1", PlayerVolumeState.NOT_MUTED, controller,
                new AnalyticsMetaData(false, "movie-1"));
        adapter.setDRMDeviceIdHeader("device-7");
        adapter.load(PlayerControllerLicenceTest.base(server) + "/protected/stream.mpd", PlayerControllerLicenceTest.base(server) + "/licence", 0);

        assertTrue(runUntil(() -> !fatal.isEmpty()));
        assertArrayEquals(KEY_REQUEST, (byte[]) licenceRequest.get("body"));
        assertEquals("application/octet-stream", licenceRequest.get("type"));
        assertEquals("device-7", licenceRequest.get("device"));
        assertEquals("licence acquisition failed", 25, fatal.get(0).getType());
        controller.destroy();
    }

    /**
     * Serves a Widevine-protected DASH stream of one AAC track under /protected/, and adds the device's AAC decoder.
     */
    static void serveProtectedStream(HttpServer server) {
        server.createContext("/protected/", exchange -> {
            boolean init = exchange.getRequestURI().getPath().endsWith("init.mp4");
            boolean mpd = exchange.getRequestURI().getPath().endsWith(".mpd");
            answer(exchange, init || mpd ? 200 : 404, init ? initSegment() : mpd ? manifest().getBytes(StandardCharsets.UTF_8) : new byte[0]);
        });
        addAacDecoder();
    }

    /**
     * The device's AAC decoder.
     */
    static void addAacDecoder() {
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.decoder.aac")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createAudioFormat("audio/mp4a-latm", 8000, 1))
                        .setProfileLevels(new CodecProfileLevel[]{new CodecProfileLevel()}).build())
                .build());
    }

    /**
     * The manifest: one AAC track in 2 s segments, protected by Widevine (its init data in the manifest).
     */
    static String manifest() {
        byte[] pssh = box("pssh", new byte[4], WIDEVINE_SYSTEM_ID, ByteBuffer.allocate(4).putInt(18).array(),
                new byte[]{0x12, 0x10, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16});
        return "<?xml version=\"1.0\"?><MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" xmlns:cenc=\"urn:mpeg:cenc:2013\""
                + " type=\"static\" mediaPresentationDuration=\"PT8S\" minBufferTime=\"PT2S\"><Period id=\"p\">"
                + "<AdaptationSet mimeType=\"audio/mp4\" contentType=\"audio\" lang=\"en\">"
                + "<ContentProtection schemeIdUri=\"urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed\"><cenc:pssh>"
                + Base64.encodeToString(pssh, Base64.NO_WRAP) + "</cenc:pssh></ContentProtection>"
                + "<Representation id=\"a\" bandwidth=\"64000\" codecs=\"mp4a.40.2\" audioSamplingRate=\"8000\">"
                + "<SegmentTemplate timescale=\"8000\" duration=\"16000\" initialization=\"init.mp4\" media=\"seg-$Number$.m4s\"/>"
                + "</Representation></AdaptationSet></Period></MPD>";
    }

    /**
     * The initialisation segment of a fragmented MP4 with one AAC-LC track, 8 kHz mono.
     */
    static byte[] initSegment() {
        byte[] esds = box("esds", new byte[4], new byte[]{0x03, 25, 0, 0, 0, 0x04, 17, 0x40, 0x15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0x05, 2, 0x15, (byte) 0x88, 0x06, 1, 0x02});
        byte[] mp4a = box("mp4a", new byte[6], new byte[]{0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 16, 0, 0, 0, 0, 0x1F, 0x40, 0, 0}, esds);
        return initSegment("soun", box("smhd", new byte[8]), mp4a, 8000);
    }

    /**
     * The initialisation segment of a fragmented MP4 with one track of the given handler, media header and sample
     * entry.
     */
    static byte[] initSegment(String handler, byte[] mediaHeader, byte[] sampleEntry, int timescale) {
        byte[] matrix = ByteBuffer.allocate(36).putInt(0x10000).putInt(0).putInt(0).putInt(0).putInt(0x10000).putInt(0)
                .putInt(0).putInt(0).putInt(0x40000000).array();
        byte[] stbl = box("stbl", box("stsd", new byte[]{0, 0, 0, 0, 0, 0, 0, 1}, sampleEntry), box("stts", new byte[8]),
                box("stsc", new byte[8]), box("stsz", new byte[12]), box("stco", new byte[8]));
        byte[] minf = box("minf", mediaHeader,
                box("dinf", box("dref", new byte[]{0, 0, 0, 0, 0, 0, 0, 1}, box("url ", new byte[]{0, 0, 0, 1}))), stbl);
        byte[] mdia = box("mdia", box("mdhd", new byte[12], ByteBuffer.allocate(4).putInt(timescale).array(), new byte[8]),
                box("hdlr", new byte[8], handler.getBytes(StandardCharsets.US_ASCII), new byte[13]), minf);
        byte[] tkhd = box("tkhd", new byte[]{0, 0, 0, 7}, new byte[8], new byte[]{0, 0, 0, 1}, new byte[20],
                new byte[]{1, 0, 0, 0}, matrix, new byte[8]);
        byte[] mvhd = box("mvhd", new byte[12], ByteBuffer.allocate(4).putInt(timescale).array(), new byte[4], new byte[]{0, 1, 0, 0, 1, 0},
                new byte[10], matrix, new byte[24], new byte[]{0, 0, 0, 2});
        byte[] mvex = box("mvex", box("trex", new byte[4], new byte[]{0, 0, 0, 1, 0, 0, 0, 1}, new byte[12]));
        return concat(box("ftyp", "iso6".getBytes(StandardCharsets.US_ASCII), new byte[4]),
                box("moov", mvhd, box("trak", tkhd, mdia), mvex));
    }

    /**
     * Media segment {@code number} (from 1) of the AAC track: 16 frames of 1024 samples.
     */
    static byte[] mediaSegment(int number) {
        return mediaSegment(number, 16, 8, 1024);
    }

    /**
     * Media segment {@code number} (from 1) of {@code samples} samples of {@code size} bytes (at least 5), each
     * lasting {@code duration} in the track's timescale.
     */
    static byte[] mediaSegment(int number, int samples, int size, int duration) {
        ByteBuffer trun = ByteBuffer.allocate(12 + samples * 4).putInt(0x00000201).putInt(samples).putInt(0);
        for (int i = 0; i < samples; i++) {
            trun.putInt(size);
        }
        byte[] traf = box("traf", box("tfhd", new byte[]{0, 2, 0, 8, 0, 0, 0, 1}, ByteBuffer.allocate(4).putInt(duration).array()),
                box("tfdt", ByteBuffer.allocate(12).putInt(0x01000000).putLong((number - 1) * (long) samples * duration).array()),
                box("trun", trun.array()));
        byte[] moof = box("moof", box("mfhd", ByteBuffer.allocate(8).putInt(0).putInt(number).array()), traf);
        ByteBuffer.wrap(moof).putInt(moof.length - samples * 4 - 4, moof.length + 8);
        // each sample is framed as one length-prefixed H.264 slice (which the AAC track's decoder takes as any bytes)
        ByteBuffer mdat = ByteBuffer.allocate(samples * size);
        for (int i = 0; i < samples; i++) {
            mdat.putInt(i * size, size - 4).put(i * size + 4, (byte) 0x65);
        }
        return concat(moof, box("mdat", mdat.array()));
    }

    static byte[] box(String type, byte[]... payloads) {
        byte[] payload = concat(payloads);
        return concat(ByteBuffer.allocate(8).putInt(8 + payload.length).put(type.getBytes(StandardCharsets.US_ASCII)).array(), payload);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }

    /**
     * The device's DRM: it opens sessions, answers each key request with {@link #KEY_REQUEST}, and records what it
     * is asked (key types, restored key sets).
     */
    @Implements(MediaDrm.class)
    public static class DeviceDrm {
        static final List<String> calls = new CopyOnWriteArrayList<>();
        private int sessions;

        @Implementation
        protected byte[] openSession() {
            return new byte[]{'s', (byte) ++sessions};
        }

        @Implementation
        protected void closeSession(byte[] sessionId) {
        }

        @Implementation
        protected MediaDrm.KeyRequest getKeyRequest(byte[] scope, byte[] init, String mimeType, int keyType,
                                                    HashMap<String, String> optionalParameters) {
            calls.add("keyRequest:" + keyType);
            MediaDrm.KeyRequest request = ReflectionHelpers.callConstructor(MediaDrm.KeyRequest.class);
            ReflectionHelpers.setField(request, "mData", KEY_REQUEST);
            ReflectionHelpers.setField(request, "mDefaultUrl", "");
            return request;
        }

        @Implementation
        protected byte[] provideKeyResponse(byte[] scope, byte[] response) {
            calls.add("keyResponse");
            return "key-set-1".getBytes(StandardCharsets.UTF_8);
        }

        @Implementation
        protected void restoreKeys(byte[] sessionId, byte[] keySetId) {
            calls.add("restore:" + new String(keySetId, StandardCharsets.UTF_8));
        }

        @Implementation
        protected HashMap<String, String> queryKeyStatus(byte[] sessionId) {
            return new HashMap<>();
        }

        @Implementation
        protected String getPropertyString(String name) {
            return "";
        }

        @Implementation
        protected byte[] getPropertyByteArray(String name) {
            return new byte[0];
        }
    }
}
