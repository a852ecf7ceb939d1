package com.branovex.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.AudioTrack;
import android.os.SystemClock;

import com.branovex.analytics.CrashReporter;
import com.branovex.analytics.Crashlog;
import com.branovex.android.PlayerSDK;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.sdk.youbora.YouboraPlugin;
import com.npaw.youbora.lib6.plugin.Options;
import com.npaw.youbora.lib6.plugin.Plugin;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Analytics as the app sets them up: a Youbora plugin registered before the SDK starts reports the session of a
 * playback to the collector stand-in, from its start through its join, a pause and a resume to the error and the stop
 * when the licence refusal ends it; the crash log gets the SDK's and the playback's keys and the refusal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = YouboraAnalyticsTest.DeviceAudio.class)
public class YouboraAnalyticsTest {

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
    public void theSessionAndTheRefusalReachTheCollectorAndTheCrashLog() throws Exception {
        server = PlayerControllerLicenceTest.localServer(refuse);
        server.createContext("/media/", exchange -> PlayerControllerLicenceTest.answer(exchange, 200, PlayerControllerLicenceTest.wav(8000, 480000)));
        List<String> beacons = new CopyOnWriteArrayList<>();
        server.createContext("/collector/", exchange -> {
            // the events that earlier offline playbacks of this run stored are sent first, on their own
            if (!exchange.getRequestURI().getPath().endsWith("/offlineEvents")) {
                beacons.add(exchange.getRequestURI().getPath().substring("/collector/".length()) + "?" + exchange.getRequestURI().getQuery());
            }
            PlayerControllerLicenceTest.answer(exchange, 200, new byte[0]);
        });
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Map<String, Object> crashKeys = new ConcurrentHashMap<>();
        Crashlog.addReporter(new CrashReporter() {
            @Override
            public void report(Throwable e) {
                crashes.add(e);
            }

            @Override
            public void log(String tag, String message) {
            }

            @Override
            public void set(String key, String value) {
                crashKeys.put(key, String.valueOf(value));
            }

            @Override
            public void set(String key, int value) {
                crashKeys.put(key, value);
            }

            @Override
            public void set(String key, double value) {
                crashKeys.put(key, value);
            }

            @Override
            public void set(String key, boolean value) {
                crashKeys.put(key, value);
            }
        });
        Options options = new Options();
        options.setHost(PlayerControllerLicenceTest.base(server) + "/collector");
        PlayerSDK.register(new YouboraPlugin("acct", new Plugin(options, app)));
        PlayerControllerLicenceTest.initSdk(app);

        PlayerController controller = new PlayerView(app).getPlayerController();
        controller.open(new PlayerConfig.Builder(PlayerControllerLicenceTest.base(server) + "/media/tone.wav").contentType(3)
                .analyticsMetaData(YouboraPlugin.createMetadata(false, "asset-7", options)).get());
        controller.play();
        boolean reached = PlayerControllerLicenceTest.runUntil(() -> beacons.size() == 2);
        assertTrue(beacons + " " + controller.getPlayerState(), reached);
        controller.pause();
        reached = PlayerControllerLicenceTest.runUntil(() -> beacons.size() == 3);
        assertTrue(beacons + " " + controller.getPlayerState(), reached);
        controller.play();
        reached = PlayerControllerLicenceTest.runUntil(() -> beacons.size() == 4);
        assertTrue(beacons + " " + controller.getPlayerState(), reached);
        refuse.countDown();
        reached = PlayerControllerLicenceTest.runUntil(() -> !crashes.isEmpty() && beacons.size() == 6);
        assertTrue(beacons + " " + controller.getPlayerState(), reached);

        // The SDK keeps the first plugin of a kind: the app's own ("brinetix") when the app started earlier in this run.
        String resource = "&resource=" + PlayerControllerLicenceTest.base(server) + "/media/tone.wav";
        assertTrue(beacons.get(0).matches("start\\?system=(acct|brinetix)" + java.util.regex.Pattern.quote(resource)));
        assertEquals(List.of("start", "joinTime", "pause", "resume", "error", "stop"),
                beacons.stream().map(b -> b.substring(0, b.indexOf('?'))).collect(java.util.stream.Collectors.toList()));
        assertEquals(beacons.get(0).replaceFirst("^start", "stop"), beacons.get(5));
        assertTrue(beacons.get(4), beacons.get(4).contains("errorCode=BranovexPlayerException{severity=2,+type=23,"));
        assertEquals(23, ((BranovexPlayerException) crashes.get(0)).getType());
        assertEquals(PlayerControllerLicenceTest.base(server) + "/media/tone.wav", crashKeys.get("CL-Playback-URL"));
    }

    /**
     * The device's audio output: it plays what it is given at its sample rate while playing, as the device's clock
     * moves (Robolectric's counts every frame as played once written, so a paused player ran to its end).
     */
    @Implements(AudioTrack.class)
    public static class DeviceAudio extends ShadowAudioTrack {
        @RealObject
        private AudioTrack track;
        private long playedFrames;
        private long lastMs = -1;

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            long now = SystemClock.uptimeMillis();
            if (lastMs >= 0 && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                playedFrames += (now - lastMs) * track.getSampleRate() / 1000;
            }
            lastMs = now;
            playedFrames = Math.min(playedFrames, super.getPlaybackHeadPosition());
            return (int) playedFrames;
        }
    }
}
