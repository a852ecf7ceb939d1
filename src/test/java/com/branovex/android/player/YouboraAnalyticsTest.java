package com.branovex.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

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

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Analytics as the app sets them up: a Youbora plugin registered before the SDK starts reports the session of a
 * playback to the collector stand-in, from its start to its stop when the licence refusal ends it; the crash log gets
 * the SDK's and the playback's keys and the refusal.
 */
@RunWith(RobolectricTestRunner.class)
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
        server.createContext("/media/", exchange -> PlayerControllerLicenceTest.answer(exchange, 200, PlayerControllerLicenceTest.wav(8000, 16000)));
        List<String> beacons = new CopyOnWriteArrayList<>();
        server.createContext("/collector/", exchange -> {
            beacons.add(exchange.getRequestURI().getPath().substring("/collector/".length()) + "?" + exchange.getRequestURI().getQuery());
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
        refuse.countDown();
        assertTrue(PlayerControllerLicenceTest.runUntil(() -> !crashes.isEmpty() && beacons.size() == 2));

        // The SDK keeps the first plugin of a kind: the app's own ("brinetix") when the app started earlier in this run.
        String resource = "&resource=" + PlayerControllerLicenceTest.base(server) + "/media/tone.wav";
        assertTrue(beacons.get(0).matches("start\\?system=(acct|brinetix)" + java.util.regex.Pattern.quote(resource)));
        assertEquals(List.of(beacons.get(0), beacons.get(0).replaceFirst("^start", "stop")), beacons);
        assertEquals(23, ((BranovexPlayerException) crashes.get(0)).getType());
        assertEquals(PlayerControllerLicenceTest.base(server) + "/media/tone.wav", crashKeys.get("CL-Playback-URL"));
    }
}
