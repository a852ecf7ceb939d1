/*
 * Parses small DASH manifests built from strings through MPDParser and checks what the SDK's
 * parser adds on top of ExoPlayer's own. It covers the reload location and update period of a live
 * manifest, base URLs with the first constructor flag set or not, hexadecimal channel masks, and
 * ContentProtection pssh data given without its box. mpd() wraps attributes and body in an MPD
 * root with the DASH and CENC namespaces. audioPeriod() makes one period holding a single audio
 * representation with a number-based segment template, and takes optional BaseURL and
 * AdaptationSet children.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.util.Base64;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Representation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * The SDK's own rules on top of ExoPlayer's DASH manifest parser.
 */
@RunWith(RobolectricTestRunner.class)
public class MPDParserTest {

    /**
     * Passed as the request URI, so a manifest without a Location element falls back to it.
     */
    private static final Uri MANIFEST_URI = Uri.parse("http://127.0.0.1/live/channel.mpd");

    private static DashManifest parse(MPDParser parser, String mpd) throws Exception {
        return parser.parse(MANIFEST_URI, new ByteArrayInputStream(mpd.getBytes(StandardCharsets.UTF_8)));
    }

    private static String mpd(String attributes, String body) {
        return "<?xml version=\"1.0\"?><MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" xmlns:cenc=\"urn:mpeg:cenc:2013\""
                + " minBufferTime=\"PT2S\" " + attributes + ">" + body + "</MPD>";
    }

    private static String audioPeriod(String baseUrl, String adaptationSetChildren) {
        return "<Period id=\"1\" start=\"PT0S\">" + baseUrl
                + "<AdaptationSet mimeType=\"audio/mp4\" contentType=\"audio\">" + adaptationSetChildren
                + "<Representation id=\"a\" bandwidth=\"96000\" codecs=\"mp4a.40.2\">"
                + "<SegmentTemplate timescale=\"1000\" duration=\"2000\" media=\"a-$Number$.m4s\"/>"
                + "</Representation></AdaptationSet></Period>";
    }

    @Test
    public void liveManifestWithoutLocationReloadsFromItsRequestUri() throws Exception {
        // The manifest's minimumUpdatePeriod is PT10S, or 10000 ms, yet the expected value is the
        // 4000 given to the parser.
        DashManifest manifest = parse(new MPDParser(false, false, 4000, C.TIME_UNSET),
                mpd("type=\"dynamic\" availabilityStartTime=\"2026-01-01T00:00:00Z\" minimumUpdatePeriod=\"PT10S\"",
                        audioPeriod("", "")));

        // The manifest has no Location element, so the location is the URI it was loaded from.
        assertEquals(MANIFEST_URI, manifest.location);
        assertEquals(4000, manifest.minUpdatePeriodMs);
        // No suggested delay in the manifest: 30 s.
        assertEquals(30000, manifest.suggestedPresentationDelayMs);
        assertEquals(1, manifest.getPeriodCount());
    }

    @Test
    public void prescanLoadsEachPeriodThatNamesItsOwnBaseUrlFromTheManifestBaseUrl() throws Exception {
        String mpd = mpd("type=\"static\" mediaPresentationDuration=\"PT10S\"",
                "<BaseURL>http://cdn-a.local/vod/</BaseURL>" + audioPeriod("<BaseURL>period1/</BaseURL>", ""));

        // With the first flag true, the representation keeps the manifest-level base URL and the
        // period's relative "period1/" is not applied; with false, it resolves to
        // .../vod/period1/.
        Representation prescanned = parse(new MPDParser(true, false), mpd).getPeriod(0).adaptationSets.get(0).representations.get(0);
        Representation plain = parse(new MPDParser(false, false), mpd).getPeriod(0).adaptationSets.get(0).representations.get(0);

        assertEquals("http://cdn-a.local/vod/", prescanned.baseUrl);
        assertEquals("http://cdn-a.local/vod/period1/", plain.baseUrl);
    }

    @Test
    public void prescanGivesEachPeriodItsOwnBaseUrlWhenAnEarlierPeriodNamesTwo() throws Exception {
        String mpd = mpd("type=\"static\" mediaPresentationDuration=\"PT4S\"",
                audioPeriod("<BaseURL>http://cdn-a.local/p1/</BaseURL><BaseURL>http://cdn-b.local/p1/</BaseURL>", "")
                        + audioPeriod("<BaseURL>http://cdn-a.local/p2/</BaseURL>", "").replace("id=\"1\" start=\"PT0S\"", "id=\"2\" start=\"PT2S\""));

        DashManifest manifest = parse(new MPDParser(true, false), mpd);

        // Period 1 names two base URLs and the first one is kept; period 2 still gets its own URL
        // rather than period 1's.
        assertEquals("http://cdn-a.local/p1/", manifest.getPeriod(0).adaptationSets.get(0).representations.get(0).baseUrl);
        assertEquals("http://cdn-a.local/p2/", manifest.getPeriod(1).adaptationSets.get(0).representations.get(0).baseUrl);
    }

    @Test
    public void hexadecimalChannelMaskGivesTheNumberOfItsChannels() throws Exception {
        DashManifest manifest = parse(new MPDParser(false, false), mpd("type=\"static\" mediaPresentationDuration=\"PT10S\"",
                audioPeriod("", "<AudioChannelConfiguration schemeIdUri=\"urn:mpeg:dash:23003:3:audio_channel_configuration:2011\""
                        + " value=\"F801\"/>")));

        // F801 has 4 + 1 + 0 + 1 = 6 bits set, one per channel.
        assertEquals(6, manifest.getPeriod(0).adaptationSets.get(0).representations.get(0).format.channelCount);
    }

    @Test
    public void barePsshHeaderIsBoxedUnderTheUuidOfItsScheme() throws Exception {
        // Put into the manifest as is, without a PSSH box around it.
        byte[] header = {8, 1, 18, 4, 'k', 'e', 'y', '1'};
        DashManifest manifest = parse(new MPDParser(false, false), mpd("type=\"static\" mediaPresentationDuration=\"PT10S\"",
                audioPeriod("", "<ContentProtection schemeIdUri=\"urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed\"><cenc:pssh>"
                        + Base64.encodeToString(header, Base64.NO_WRAP) + "</cenc:pssh></ContentProtection>")));

        DrmInitData drmInitData = manifest.getPeriod(0).adaptationSets.get(0).representations.get(0).format.drmInitData;
        assertEquals(1, drmInitData.schemeDataCount);
        // edef8ba9-79d6-4ace-a3c8-27dcd51d21ed in the schemeIdUri is the Widevine system id, so
        // the box built around the data must carry C.WIDEVINE_UUID and give back the bare bytes as
        // its scheme-specific data.
        assertEquals(C.WIDEVINE_UUID, PsshAtomUtil.parseUuid(drmInitData.get(0).data));
        assertArrayEquals(header, PsshAtomUtil.parseSchemeSpecificData(drmInitData.get(0).data, C.WIDEVINE_UUID));
    }
}
