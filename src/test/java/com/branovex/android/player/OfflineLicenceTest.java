package com.branovex.android.player;

import static com.branovex.android.player.PlayerControllerLicenceTest.answer;
import static com.branovex.android.player.PlayerControllerLicenceTest.base;
import static com.branovex.android.player.PlayerControllerLicenceTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.branovex.android.drm.Drm;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmEventListener;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.player.exceptions.DownloadException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Offline licences: a stream opened with an offline id asks the device for an offline licence (which the licence
 * server on 127.0.0.1 refuses, so nothing is kept), and a downloaded stream whose licence the key store holds plays
 * from its folder with the stored keys restored on the device, without asking the licence server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidevineLicenceTest.DeviceDrm.class)
public class OfflineLicenceTest {

    private static final int KEY_TYPE_OFFLINE = 2;

    private final Application app = RuntimeEnvironment.getApplication();
    private final CountDownLatch refuse = new CountDownLatch(1);
    private final List<String> licenceRequests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private PlayerController controller;

    @Before
    public void startServers() throws Exception {
        server = PlayerControllerLicenceTest.localServer(refuse);
        WidevineLicenceTest.serveProtectedStream(server);
        server.createContext("/licence", exchange -> {
            licenceRequests.add(exchange.getRequestMethod());
            answer(exchange, 403, "no licence".getBytes(StandardCharsets.UTF_8));
        });
        WidevineLicenceTest.DeviceDrm.calls.clear();
        PlayerControllerLicenceTest.initSdk(app);
        controller = new PlayerView(app).getPlayerController();
    }

    @After
    public void stopServers() {
        controller.destroy();
        refuse.countDown();
        server.stop(0);
    }

    @Test
    public void aStreamWithAnOfflineIdAsksForAnOfflineLicence() throws Exception {
        List<BranovexPlayerException> fatal = new CopyOnWriteArrayList<>();
        controller.addPlayerListener(new AbstractPlayerListener() {
            @Override
            public void onFatalErrorOccurred(BranovexPlayerException error) {
                fatal.add(error);
            }
        });
        controller.open(new PlayerConfig.Builder(base(server) + "/protected/stream.mpd").contentType(0)
                .drmConfiguration(new DrmConfiguration(base(server) + "/licence", true, Drm.Widevine, "movie-2")).get());

        assertTrue(runUntil(() -> !fatal.isEmpty()));
        assertEquals(List.of("keyRequest:" + KEY_TYPE_OFFLINE), WidevineLicenceTest.DeviceDrm.calls);
        assertEquals(List.of("POST"), licenceRequests);
        assertNull("a refused licence is not kept", PlayerController.getKeyStore().get("movie-2"));
    }

    @Test
    public void aDownloadedStreamPlaysWithItsStoredLicence() throws Exception {
        File folder = new File(app.getFilesDir(), "downloads/movie-1");
        folder.mkdirs();
        Files.write(new File(folder, "stream.mpd").toPath(), WidevineLicenceTest.manifest().getBytes(StandardCharsets.UTF_8));
        Files.write(new File(folder, "init.mp4").toPath(), WidevineLicenceTest.initSegment());
        PlayerController.getKeyStore().add("movie-1", DrmKeyStorage.createWithoutTimingInfo("key-set-1".getBytes(StandardCharsets.UTF_8)));
        boolean[] keysLoaded = new boolean[1];
        controller.addDrmEventListener(new DrmEventListener() {
            @Override
            public void onLicenseKeysChanged() {
            }

            @Override
            public void onLicenseKeysLoaded() {
                keysLoaded[0] = true;
            }

            @Override
            public void onLicenseLoadError(int retryCount, int maxRetryCount, DownloadException error) {
            }
        });
        controller.open(new PlayerConfig.Builder("file://" + folder + "/stream.mpd").contentType(0).downloadFolder(folder.getPath())
                .drmConfiguration(new DrmConfiguration(base(server) + "/licence", true, Drm.Widevine, "movie-1")).get());

        assertTrue(runUntil(() -> keysLoaded[0]));
        assertEquals(List.of("restore:key-set-1"), WidevineLicenceTest.DeviceDrm.calls);
        assertTrue("the licence server is not asked", licenceRequests.isEmpty());
        assertEquals("file://" + folder, controller.getOfflinePath());
    }
}
