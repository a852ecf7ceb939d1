/*
 * Feeds PeriodAdListener a synthetic timeline of equal periods and records what it reports to a
 * stub AdInterface, then repeats the check end to end through the controller on a generated
 * multi-period DASH manifest. In the unit test the provider marks adverts by period id. The
 * listener gets the timeline once, then each period in order, then null. The advert kinds, ids,
 * durations and starts are read back from the stub. The end-to-end test serves a five-period
 * stream, plays it to Finished and compares the listener's started and completed events in order.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branovex.android.adverts.Ad;
import com.branovex.android.adverts.AdApi;
import com.branovex.android.adverts.AdInterface;
import com.branovex.android.adverts.AdRequest;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Adverts stitched into a multi-period stream are told apart by their place among the content
 * periods: before any content (pre-roll), between content (mid-roll), after the last content
 * (post-roll); through the controller, the advert periods of a DASH item on 127.0.0.1 start and
 * complete its ads as it plays to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodAdListenerTest {

    /**
     * Released only in teardown, so the shared register route keeps blocking while the end-to-end
     * test plays.
     */
    private final CountDownLatch refuse = new CountDownLatch(1);
    private HttpServer server;

    @After
    public void stopServer() throws InterruptedException {
        // Only the second test starts a server; the first leaves it null and has nothing to
        // settle.
        if (server != null) {
            refuse.countDown();
            PlayerControllerLicenceTest.settle();
            server.stop(0);
        }
    }

    /** Periods p0..pN, each 10 s long; the ones named in ads are adverts. */
    private static final class PeriodsTimeline extends Timeline {
        /**
         * Number of 10-second periods, all in the single window.
         */
        private final int count;

        PeriodsTimeline(int count) {
            this.count = count;
        }

        @Override
        public int getWindowCount() {
            return 1;
        }

        @Override
        public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
            // One window spanning every period: its duration is count × 10 s in microseconds, and
            // it covers period indexes 0 to count - 1, so for count 6 it lasts 60 000 000 µs.
            return window.set(Window.SINGLE_WINDOW_UID, null, null, C.TIME_UNSET, C.TIME_UNSET, C.TIME_UNSET,
                    true, false, null, 0, count * 10_000_000L, 0, count - 1, 0);
        }

        @Override
        public int getPeriodCount() {
            return count;
        }

        @Override
        public Period getPeriod(int periodIndex, Period period, boolean setIds) {
            // Id and uid are both pN, each period lasts 10 000 000 µs, and its offset in the
            // window is its index times that, so p2 starts at 20 s.
            return period.set("p" + periodIndex, "p" + periodIndex, 0, 10_000_000L, periodIndex * 10_000_000L);
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            // Inverts getUidOfPeriod by dropping the leading p, so p4 gives 4.
            return Integer.parseInt(((String) uid).substring(1));
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            return "p" + periodIndex;
        }
    }

    /**
     * Records only started ads and the completion count; every other method does nothing or
     * returns a fixed value.
     */
    private static final class RecordingAdInterface implements AdInterface {
        final List<Ad> started = new ArrayList<>();
        int completed;

        @Override public void addAdListener(Listener listener) { }
        @Override public void removeAdListener(Listener listener) { }
        @Override public boolean isPlaying() { return false; }
        @Override public long getPosition() { return 0; }
        @Override public void adStarted(Ad ad) { started.add(ad); }
        @Override public void adCompleted() { completed++; }
        @Override public void adError(BranovexPlayerException error) { }
        @Override public void adSkipped() { }
        @Override public void scheduleAd(AdRequest adRequest) { }
        @Override public AdApi getAdApi() { return null; }
    }

    @Test
    public void advertsArePreMidAndPostRollsByTheirPlaceAmongTheContent() {
        // Ids are matched by substring. p0 comes before any content, p2 sits between the contents
        // p1 and p3, and p4 and p5 follow the last content, p3.
        final String ads = "p0 p2 p4 p5";
        RecordingAdInterface adInterface = new RecordingAdInterface();
        PeriodAdListener listener = new PeriodAdListener(adInterface, new PeriodInfoProvider() {
            @Override
            public PeriodInfo getPeriodInfo(Timeline.Period period) {
                return new PeriodInfo(ads.contains((String) period.id));
            }
        });
        PeriodsTimeline timeline = new PeriodsTimeline(6);
        // Sent before any period change, as a player would; every period passed below belongs to
        // this timeline.
        listener.onTimelineChanged(timeline, null);

        for (int i = 0; i < timeline.getPeriodCount(); i++) {
            // Visits p0 to p5 in order; setIds true fills the id that the provider reads.
            listener.onPeriodChanged(timeline.getPeriod(i, new Timeline.Period(), true));
        }
        // Passed as the end of playback; with no period after p5, this is the only call left that
        // can complete it.
        listener.onPeriodChanged(null);

        assertEquals(4, adInterface.started.size());
        assertEquals(Ad.POSITION_PRE_ROLL, adInterface.started.get(0).position);
        assertEquals(Ad.POSITION_MID_ROLL, adInterface.started.get(1).position);
        // p4 and p5 are both post-rolls, because neither has content after it.
        assertEquals(Ad.POSITION_POST_ROLL, adInterface.started.get(2).position);
        assertEquals(Ad.POSITION_POST_ROLL, adInterface.started.get(3).position);
        assertEquals("p2", adInterface.started.get(1).id);
        // Worked from the timeline: p2 lasts 10 000 000 µs, which is 10 000 ms, and starts at 2 ×
        // 10 000 000 µs, which is 20 000 ms.
        assertEquals(10_000, adInterface.started.get(1).durationMs);
        assertEquals(20_000, adInterface.started.get(1).positionMs);
        // Each advert is completed when the next period starts, the last one at the end.
        assertEquals(4, adInterface.completed);
    }

    @Test
    public void theAdPeriodsOfADashItemStartAndCompleteItsAds() throws Exception {
        StringBuilder periods = new StringBuilder();
        // Adverts and content alternate, so the adverts are expected in the order pre, mid, post.
        String[] ids = {"ad-pre", "show-1", "ad-mid", "show-2", "ad-post"};
        for (int i = 0; i < ids.length; i++) {
            // Period i starts at 2·i s and lasts 2 s, so the five periods fill the 10 s
            // presentation; 16000 units at timescale 8000 make each segment 2 s, one per period.
            periods.append("<Period id=\"").append(ids[i]).append("\" start=\"PT").append(2 * i).append("S\" duration=\"PT2S\">")
                    .append("<AdaptationSet mimeType=\"audio/mp4\" contentType=\"audio\" lang=\"en\">")
                    .append("<Representation id=\"a\" bandwidth=\"64000\" codecs=\"mp4a.40.2\" audioSamplingRate=\"8000\">")
                    .append("<SegmentTemplate timescale=\"8000\" duration=\"16000\" initialization=\"init.mp4\" media=\"seg-$Number$.m4s\"/>")
                    .append("</Representation></AdaptationSet></Period>");
        }
        String manifest = "<?xml version=\"1.0\"?><MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\""
                + " mediaPresentationDuration=\"PT10S\" minBufferTime=\"PT2S\">" + periods + "</MPD>";
        server = PlayerControllerLicenceTest.localServer(refuse);
        server.createContext("/ads/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The path's ending picks the answer: the manifest, the init segment, or media segment
            // 1. Every period reuses the same segment bytes.
            PlayerControllerLicenceTest.answer(exchange, 200, path.endsWith(".mpd") ? manifest.getBytes(StandardCharsets.UTF_8)
                    : path.endsWith("init.mp4") ? WidevineLicenceTest.initSegment() : WidevineLicenceTest.mediaSegment(1));
        });
        // Called before the SDK and the controller are set up; the served representation declares
        // mp4a.40.2 audio.
        WidevineLicenceTest.addAacDecoder();
        PlayerControllerLicenceTest.initSdk(RuntimeEnvironment.getApplication());
        PlayerController controller = new PlayerView(RuntimeEnvironment.getApplication()).getPlayerController();
        // Marks a period as an advert when its manifest id starts with ad-; String.valueOf turns
        // an id that is not a String into text instead of failing a cast.
        controller.setPeriodInfoProvider(period -> new PeriodInfoProvider.PeriodInfo(String.valueOf(period.id).startsWith("ad-")));
        List<String> ads = new CopyOnWriteArrayList<>();
        controller.getAdInterface().addAdListener(new AdInterface.Listener() {
            @Override public void onAdStarted(Ad ad) { ads.add("started " + ad.id); }
            @Override public void onAdCompleted() { ads.add("completed"); }
            @Override public void onAdSkipped() { }
            @Override public void onAdError(BranovexPlayerException error) { }
            @Override public void onAdPlaybackPositionChanged(long positionUs) { }
        });
        controller.open(new PlayerConfig.Builder(PlayerControllerLicenceTest.base(server) + "/ads/stream.mpd").contentType(0).get());
        // The wait below ends only at Finished, after playback has passed through all five
        // periods.
        controller.play();

        assertTrue(PlayerControllerLicenceTest.runUntil(() -> controller.getPlayerState() == PlayerController.State.Finished));
        // Exactly three pairs, each start followed by its completion before the next advert
        // starts; content periods add nothing.
        assertEquals(List.of("started ad-pre", "completed", "started ad-mid", "completed", "started ad-post", "completed"), ads);
    }
}
