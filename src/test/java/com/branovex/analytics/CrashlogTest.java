package com.branovex.analytics;

import static com.branovex.android.player.PlayerControllerLicenceTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.branovex.android.player.PlayerConfig;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerControllerLicenceTest;
import com.branovex.android.player.PlayerView;
import com.branovex.android.player.exceptions.BranovexPlayerException;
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
 * Crash log: a crash reporter the app adds learns what is playing, where and in which state, and gets the fatal
 * error that ends playback (here the licence refusal).
 */
@RunWith(RobolectricTestRunner.class)
public class CrashlogTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final CountDownLatch refuse = new CountDownLatch(1);
    private HttpServer server;

    @After
    public void stopServer() {
        refuse.countDown();
        server.stop(0);
    }

    @Test
    public void theReporterLearnsThePlaybackAndItsFatalError() throws Exception {
        server = PlayerControllerLicenceTest.localServer(refuse);
        server.createContext("/media/", exchange -> PlayerControllerLicenceTest.answer(exchange, 200, PlayerControllerLicenceTest.wav(8000, 80000)));
        Map<String, Object> keys = new ConcurrentHashMap<>();
        List<Throwable> reports = new CopyOnWriteArrayList<>();
        Crashlog.addReporter(new CrashReporter() {
            @Override
            public void report(Throwable e) {
                reports.add(e);
            }

            @Override
            public void log(String tag, String message) {
            }

            @Override
            public void set(String key, String value) {
                keys.put(key, String.valueOf(value));
            }

            @Override
            public void set(String key, int value) {
                keys.put(key, value);
            }

            @Override
            public void set(String key, double value) {
                keys.put(key, value);
            }

            @Override
            public void set(String key, boolean value) {
                keys.put(key, value);
            }
        });
        PlayerControllerLicenceTest.initSdk(app);
        PlayerController controller = new PlayerView(app).getPlayerController();
        String url = PlayerControllerLicenceTest.base(server) + "/media/tone.wav";
        controller.open(new PlayerConfig.Builder(url).contentType(3).get());
        controller.play();

        assertTrue(runUntil(() -> "Playing".equals(keys.get("CL-Playback-State"))));
        assertEquals(url, keys.get("CL-Playback-URL"));
        refuse.countDown();
        assertTrue(runUntil(() -> !reports.isEmpty()));
        assertEquals(23, ((BranovexPlayerException) reports.get(reports.size() - 1)).getType());
    }
}
