/*
 * Serves a DASH manifest with a single image adaptation set, plus JPEG tiles, from a local HTTP
 * server. It checks the thumbnail track the controller builds from the manifest, then loads one
 * tile through LazyImageLoader into an ImageView. The tile handler records each requested path and
 * returns a blank 1024x432 JPEG made with ImageIO. This lets the test confirm that only tile 1 was
 * fetched and that the drawable came out 256 wide.
 */
package com.branovex.android.player;

import static com.branovex.android.player.PlayerControllerLicenceTest.answer;
import static com.branovex.android.player.PlayerControllerLicenceTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ImageView;

import com.branovex.android.player.models.ThumbnailDataTrack;
import com.branovex.android.utils.LazyImageLoader;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

/**
 * Trick-play thumbnails of a DASH stream: the controller finds the manifest's tiled image track, and a tile fetched
 * from its segment address through the SDK's image loader lands in an image view.
 */
@RunWith(RobolectricTestRunner.class)
public class ThumbnailsTest {

    /**
     * A 12-second presentation with duration 6 and no timescale, so the unit is seconds, gives two
     * tiles numbered from 1. Each tile image is a 4x3 grid measuring 1024x432 in all.
     */
    private static final String MANIFEST = "<?xml version=\"1.0\"?>"
            + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT12S\" minBufferTime=\"PT2S\">"
            + "<Period id=\"main\" start=\"PT0S\">"
            + "<AdaptationSet mimeType=\"image/jpeg\" contentType=\"image\">"
            + "<EssentialProperty schemeIdUri=\"http://dashif.org/thumbnail_tile\" value=\"4x3\"/>"
            + "<SegmentTemplate media=\"thumbs/tile-$Number$.jpg\" duration=\"6\" startNumber=\"1\"/>"
            + "<Representation id=\"thumbs\" bandwidth=\"10000\" width=\"1024\" height=\"432\"/>"
            + "</AdaptationSet></Period></MPD>";

    private final Application app = RuntimeEnvironment.getApplication();
    private final CountDownLatch refuse = new CountDownLatch(1);
    private HttpServer server;

    @After
    public void stopServer() throws InterruptedException {
        refuse.countDown();
        PlayerControllerLicenceTest.settle();
        server.stop(0);
    }

    @Test
    public void theTiledImageTrackGivesTilesThatTheImageLoaderShows() throws Exception {
        server = PlayerControllerLicenceTest.localServer(refuse);
        // This context covers only the manifest path; tile addresses resolve against the
        // manifest's directory and reach the /vod/thumbs/ context below.
        server.createContext("/vod/stream.mpd", exchange -> answer(exchange, 200, MANIFEST.getBytes(StandardCharsets.UTF_8)));
        List<String> tileRequests = new CopyOnWriteArrayList<>();
        server.createContext("/vod/thumbs/", exchange -> {
            tileRequests.add(exchange.getRequestURI().getPath());
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            // A blank image at the full tile size, so scaling to 256 has a real width to reduce.
            ImageIO.write(new BufferedImage(1024, 432, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
            answer(exchange, 200, jpeg.toByteArray());
        });
        PlayerControllerLicenceTest.initSdk(app);
        PlayerController controller = new PlayerView(app).getPlayerController();
        controller.open(new PlayerConfig.Builder(PlayerControllerLicenceTest.base(server) + "/vod/stream.mpd").contentType(0).get());

        assertTrue(runUntil(() -> !controller.getThumbnailTracks().isEmpty()));
        ThumbnailDataTrack track = controller.getThumbnailTracks().get(0);
        // 1024 is the Representation's full width, not the 256 of one of the four columns.
        assertEquals(1024, track.getThumbnailWidth());
        assertEquals(4, track.getGridWidth());
        assertEquals(3, track.getGridHeight());
        assertEquals(6, track.getTemplateDuration());
        // PT12S gives 12000 ms, and 12 / 6 gives a highest segment number of 2.
        assertEquals(12000, track.getPeriodDurationMs());
        assertEquals(2, track.getMaxSegment());

        ImageView view = new ImageView(app);
        // Segment 1 resolves through the template to /vod/thumbs/tile-1.jpg, which the request
        // check below confirms; 256 is the width asked for.
        new LazyImageLoader(app).loadImage(track.getSegmentUrl(1).toString(), view, 256);
        // The drawable arrives later than this call returns, so the test waits for it.
        assertTrue(runUntil(() -> view.getDrawable() != null));
        assertEquals(List.of("/vod/thumbs/tile-1.jpg"), tileRequests);
        // scaled to the width asked for
        assertEquals(256, view.getDrawable().getIntrinsicWidth());
    }
}
