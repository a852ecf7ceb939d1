package com.branovex.android.player;

import static com.branovex.android.player.PlayerControllerLicenceTest.answer;
import static com.branovex.android.player.PlayerControllerLicenceTest.base;
import static com.branovex.android.player.PlayerControllerLicenceTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.branovex.analytics.AnalyticsMetaData;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import mobi.zennotix.brinetix.pxtvui.enums.AudioLanguage;
import mobi.zennotix.brinetix.pxtvui.enums.SubtitleLanguage;
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption;
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SubtitleOption;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerEventListener;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerVolumeState;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.branovex.BranoVexPlayerAdapter;

/**
 * Audio and subtitle tracks as the app offers and picks them: a DASH stream on 127.0.0.1 with Dutch and English audio
 * and Dutch WebVTT subtitles plays in Dutch; picking English audio loads the English track, picking the subtitles
 * loads them, up to the licence refusal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidevineLicenceTest.DeviceDrm.class)
public class TrackSelectionTest {

    private static final String MANIFEST = "<?xml version=\"1.0\"?><MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\""
            + " mediaPresentationDuration=\"PT8S\" minBufferTime=\"PT2S\"><Period id=\"p\">"
            + audio("nl") + audio("en")
            + "<AdaptationSet mimeType=\"text/vtt\" contentType=\"text\" lang=\"nl\"><Representation id=\"s-nl\" bandwidth=\"1000\">"
            + "<BaseURL>subs-nl.vtt</BaseURL></Representation></AdaptationSet></Period></MPD>";

    private final Application app = RuntimeEnvironment.getApplication();
    private final CountDownLatch refuse = new CountDownLatch(1);
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @After
    public void stopServer() {
        refuse.countDown();
        server.stop(0);
    }

    @Test
    public void pickedAudioAndSubtitleTracksAreLoaded() throws Exception {
        server = PlayerControllerLicenceTest.localServer(refuse);
        server.createContext("/tracks/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/tracks/".length());
            requests.add(name);
            answer(exchange, 200, name.endsWith(".mpd") ? MANIFEST.getBytes(StandardCharsets.UTF_8)
                    : name.endsWith(".vtt") ? "WEBVTT\n\n00:00.000 --> 00:08.000\nGoedendag\n".getBytes(StandardCharsets.UTF_8)
                    : name.endsWith("init.mp4") ? WidevineLicenceTest.initSegment()
                    : WidevineLicenceTest.mediaSegment(Integer.parseInt(name.replaceAll(".*-(\\d+)\\.m4s", "$1"))));
        });
        WidevineLicenceTest.addAacDecoder();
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
        adapter.setEventListener((PlayerEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PlayerEventListener.class}, (proxy, method, args) -> null));
        adapter.load(base(server) + "/tracks/stream.mpd", base(server) + "/licence", 0);
        adapter.play();

        assertTrue(runUntil(() -> controller.getPlayerState() == PlayerController.State.Playing
                && adapter.getAudioOptionsLiveData().getValue() != null && adapter.getAudioOptionsLiveData().getValue().size() == 2));
        assertEquals(AudioLanguage.DUTCH, adapter.getCurrentAudioOption().getLanguage());
        AudioOption english = adapter.getAudioOptionsLiveData().getValue().get(1);
        assertEquals(AudioLanguage.ENGLISH, english.getLanguage());
        adapter.selectAudioTrack(english.getTrackIdentifier());
        assertTrue(runUntil(() -> requests.contains("a-en-init.mp4")));
        assertEquals(AudioLanguage.ENGLISH, adapter.getCurrentAudioOption().getLanguage());

        SubtitleOption dutch = adapter.getSubtitleOptionsLiveData().getValue().get(0);
        assertEquals(SubtitleLanguage.DUTCH, dutch.getLanguage());
        adapter.selectSubtitlesTrack(dutch.getTrackIdentifier());
        assertTrue(runUntil(() -> requests.contains("subs-nl.vtt")));
        assertEquals(SubtitleLanguage.DUTCH, adapter.getCurrentSubtitleOption().getLanguage());

        refuse.countDown();
        assertTrue(runUntil(() -> !fatal.isEmpty()));
        assertEquals(23, fatal.get(0).getType());
    }

    private static String audio(String language) {
        return "<AdaptationSet mimeType=\"audio/mp4\" contentType=\"audio\" lang=\"" + language + "\">"
                + "<Representation id=\"a-" + language + "\" bandwidth=\"64000\" codecs=\"mp4a.40.2\" audioSamplingRate=\"8000\">"
                + "<SegmentTemplate timescale=\"8000\" duration=\"16000\" initialization=\"$RepresentationID$-init.mp4\""
                + " media=\"$RepresentationID$-$Number$.m4s\"/></Representation></AdaptationSet>";
    }
}
