/*
 * Opens a local WAV with one side-loaded French WebVTT track and checks three results: the
 * controller lists that track first with language fr, the text renderer's selection has the
 * text/vtt format, and the SubtitleView registered under DefaultPlayerPlugin.EXO_SUBTITLE_VIEW_ID
 * holds a caption style built from the SubtitlesStyle set before open. A local HTTP server answers
 * the media and subtitle paths. It records each subtitle path, so the test can prove the file was
 * fetched exactly once.
 */
package com.branovex.android.player;

import static com.branovex.android.player.PlayerControllerLicenceTest.answer;
import static com.branovex.android.player.PlayerControllerLicenceTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;

import com.branovex.android.player.models.SideloadedTrack;
import com.branovex.android.player.models.SubtitleTrack;
import com.branovex.subtitles.presentation.SubtitlesStyle;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * A side-loaded WebVTT track joins the stream's subtitle tracks and, in the preferred language, is the one the player
 * renders and loads; the player view's subtitle view takes the style the app set. (Cues show only while the text
 * renderer runs, which the audio stand-in ends at once.)
 */
@RunWith(RobolectricTestRunner.class)
public class SideloadedSubtitlesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Handed to the local server at setup and counted down only in teardown, so nothing this test
     * does releases it.
     */
    private final CountDownLatch refuse = new CountDownLatch(1);
    private HttpServer server;

    /**
     * Runs in a fixed order: release the latch, let the player settle, then stop the server.
     */
    @After
    public void stopServer() throws InterruptedException {
        refuse.countDown();
        PlayerControllerLicenceTest.settle();
        server.stop(0);
    }

    @Test
    public void theSideloadedTrackIsChosenByLanguageAndTheViewTakesTheSetStyle() throws Exception {
        server = PlayerControllerLicenceTest.localServer(refuse);
        server.createContext("/media/", exchange -> answer(exchange, 200, PlayerControllerLicenceTest.wav(8000, 16000)));
        // A copy-on-write list, because the server's handler threads add to it while the test
        // thread reads it.
        List<String> subtitleRequests = new CopyOnWriteArrayList<>();
        server.createContext("/subs/", exchange -> {
            subtitleRequests.add(exchange.getRequestURI().getPath());
            // Every subtitle request gets the same one-cue file, from zero to two seconds,
            // whatever path was asked for.
            answer(exchange, 200, "WEBVTT\n\n00:00.000 --> 00:02.000\nBonjour\n".getBytes(StandardCharsets.UTF_8));
        });
        PlayerControllerLicenceTest.initSdk(app);
        PlayerView playerView = new PlayerView(app);
        PlayerController controller = playerView.getPlayerController();
        SubtitleView subtitleView = new SubtitleView(app);
        playerView.addView(subtitleView);
        // Registering the view under the plugin's id is what lets the style set next reach it; the
        // test later reads the style back from this same view.
        controller.setComponentView(DefaultPlayerPlugin.EXO_SUBTITLE_VIEW_ID, subtitleView);
        controller.setSubtitlesStyle(new SubtitlesStyle(Color.YELLOW, Color.BLUE, Color.TRANSPARENT,
                SubtitlesStyle.EDGE_TYPE_OUTLINE, Color.BLACK, 0, 1f));
        String base = PlayerControllerLicenceTest.base(server);
        // With autoPlay(false) the player stops in Pausing, which the wait below needs;
        // preferredTextLanguage("fr") matches the side-loaded track's language.
        controller.open(new PlayerConfig.Builder(base + "/media/tone.wav").contentType(3).autoPlay(false).preferredTextLanguage("fr")
                .sideloadedTracks(List.of(new SideloadedTrack.SubtitleBuilder().url(base + "/subs/fr.vtt").mimeType("text/vtt")
                        .language("fr").label("Français").get()))
                .get());
        // Needs both the paused state and at least one subtitle request, so neither alone ends the
        // wait.
        assertTrue(runUntil(() -> controller.getPlayerState() == PlayerController.State.Pausing && !subtitleRequests.isEmpty()));

        assertEquals("fr", controller.getSubtitleTracks().get(0).getLanguage());
        ExoPlayer player = controller.getPlayer();
        // Only text renderers are checked; for each one, the first format of its selection must be
        // the side-loaded WebVTT.
        for (int i = 0; i < player.getRendererCount(); i++) {
            if (player.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                assertEquals("text/vtt", player.getCurrentTrackSelections().get(i).getFormat(0).sampleMimeType);
            }
        }
        // Exactly one request, at the track's own path, shows the track was loaded once.
        assertEquals(List.of("/subs/fr.vtt"), subtitleRequests);
        // the view keeps its style in its own field
        CaptionStyleCompat style = ReflectionHelpers.getField(subtitleView, "style");
        assertEquals(Color.YELLOW, style.foregroundColor);
        // SubtitlesStyle.EDGE_TYPE_OUTLINE is expected to come through as
        // CaptionStyleCompat.EDGE_TYPE_OUTLINE.
        assertEquals(CaptionStyleCompat.EDGE_TYPE_OUTLINE, style.edgeType);
    }
}
