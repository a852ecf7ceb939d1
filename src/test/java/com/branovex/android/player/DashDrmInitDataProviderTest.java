/*
 * Loads a DASH manifest with Widevine protection from a local server, through
 * DashDrmInitDataProvider and the SDK's data source factory. The test writes the manifest into a
 * field that the server's handler sends for every path. It then checks the Widevine scheme data
 * taken from the video and audio adaptation sets, and counts the requests to prove only the
 * manifest was fetched.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.branovex.android.drm.DrmInitDataContainer;
import com.branovex.android.network.DefaultDataSourceFactory;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import com.google.android.exoplayer2.upstream.SequentialSourceSelector;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * DRM init data of a DASH stream (the step before a protected DASH playback asks for its
 * licence): the manifest is served by a media server stand-in on 127.0.0.1, loaded through the
 * SDK's data source factory and parsed by MPDParser.
 */
@RunWith(RobolectricTestRunner.class)
public class DashDrmInitDataProviderTest {

    /**
     * Scheme-specific payload wrapped in a PSSH box by the test; it must come back byte for byte
     * from the parsed manifest.
     */
    private static final byte[] WIDEVINE_DATA = {8, 1, 18, 16, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};

    private HttpServer server;
    private final List<String> requests = new ArrayList<>();
    /**
     * Set by the test before loading; the handler reads it on each request, so it must not be null
     * when a request arrives.
     */
    private String manifest;

    @Before
    public void startMediaServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            // Only the path is recorded; the final assertion counts these entries.
            requests.add(exchange.getRequestURI().getPath());
            byte[] body = manifest.getBytes(StandardCharsets.UTF_8);
            // The DASH content type is sent with the manifest, and the same manifest is sent
            // whatever path is asked for.
            exchange.getResponseHeaders().add("Content-Type", "application/dash+xml");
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
    public void manifestProtectionGivesTheWidevineInitDataOfVideoAndAudio() throws Exception {
        // The PSSH box for the Widevine UUID is base64-encoded without line breaks, so it fits in
        // the cenc:pssh element as one token.
        String pssh = Base64.encodeToString(PsshAtomUtil.buildPsshAtom(C.WIDEVINE_UUID, WIDEVINE_DATA), Base64.NO_WRAP);
        // Each adaptation set carries two ContentProtection elements: a generic cenc entry with a
        // default KID, and a Widevine entry with the PSSH inline.
        String protection = "<ContentProtection schemeIdUri=\"urn:mpeg:dash:mp4protection:2011\" value=\"cenc\""
                + " cenc:default_KID=\"01020304-0506-0708-090a-0b0c0d0e0f10\"/>"
                + "<ContentProtection schemeIdUri=\"urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed\"><cenc:pssh>" + pssh
                + "</cenc:pssh></ContentProtection>";
        // Both sets use SegmentBase with byte ranges into one file, so init data could also come
        // from an initialization segment if the manifest had none.
        manifest = "<?xml version=\"1.0\"?>"
                + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" xmlns:cenc=\"urn:mpeg:cenc:2013\" type=\"static\""
                + " mediaPresentationDuration=\"PT10S\" minBufferTime=\"PT2S\">"
                + "<Period id=\"1\">"
                + "<AdaptationSet mimeType=\"video/mp4\" contentType=\"video\">" + protection
                + "<Representation id=\"v\" bandwidth=\"800000\" codecs=\"avc1.4d401f\" width=\"640\" height=\"360\">"
                + "<BaseURL>video.mp4</BaseURL><SegmentBase indexRange=\"100-199\"><Initialization range=\"0-99\"/></SegmentBase>"
                + "</Representation></AdaptationSet>"
                + "<AdaptationSet mimeType=\"audio/mp4\" contentType=\"audio\" lang=\"en\">" + protection
                + "<Representation id=\"a\" bandwidth=\"96000\" codecs=\"mp4a.40.2\" audioSamplingRate=\"48000\">"
                + "<BaseURL>audio.mp4</BaseURL><SegmentBase indexRange=\"100-199\"><Initialization range=\"0-99\"/></SegmentBase>"
                + "</Representation></AdaptationSet>"
                + "</Period></MPD>";

        // The provider gets the manifest URL, a flag, the SDK's default data source factory and a
        // sequential source selector, and returns init data split into video and audio.
        DrmInitDataContainer container = new DashDrmInitDataProvider(null).loadDrmInitData(
                "http://127.0.0.1:" + server.getAddress().getPort() + "/vod/stream.mpd", false,
                new DefaultDataSourceFactory(RuntimeEnvironment.getApplication()), new SequentialSourceSelector.Factory(false));

        // The PSSH box is parsed back to its Widevine payload and compared with the bytes the test
        // put in.
        DrmInitData.SchemeData video = schemeData(container.video, C.WIDEVINE_UUID);
        assertArrayEquals(WIDEVINE_DATA, PsshAtomUtil.parseSchemeSpecificData(video.data, C.WIDEVINE_UUID));
        // Two entries match the two ContentProtection elements of the video set.
        assertEquals(2, container.video.schemeDataCount);
        // Audio carries the same PSSH as video because both sets use the same protection markup.
        assertArrayEquals(video.data, schemeData(container.audio, C.WIDEVINE_UUID).data);
        // The protection was in the manifest, so no initialization segment was fetched.
        assertEquals(1, requests.size());
    }

    /**
     * Returns the first entry that matches the scheme UUID, in index order.
     */
    private static DrmInitData.SchemeData schemeData(DrmInitData drmInitData, UUID uuid) {
        for (int i = 0; i < drmInitData.schemeDataCount; i++) {
            if (drmInitData.get(i).matches(uuid)) {
                return drmInitData.get(i);
            }
        }
        // null when no entry matches; the callers then fail with a NullPointerException rather
        // than an assertion.
        return null;
    }
}
