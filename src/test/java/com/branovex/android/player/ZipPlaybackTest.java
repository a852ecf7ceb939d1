package com.branovex.android.player;

import static com.branovex.android.player.PlayerControllerLicenceTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Offline content downloaded as a zip archive plays from the archive through the controller's data sources, up to
 * the registration, which the register server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class ZipPlaybackTest {

    /**
     * TemporaryFolder creates a fresh folder before the test and deletes it, with the archive,
     * afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final CountDownLatch refuse = new CountDownLatch(1);
    private HttpServer server;

    @After
    public void stopServer() throws InterruptedException {
        // Counting down again here is harmless, since a latch at zero stays at zero.
        refuse.countDown();
        PlayerControllerLicenceTest.settle();
        server.stop(0);
    }

    @Test
    public void aStreamInsideAnArchivePlays() throws Exception {
        File archive = new File(folder.getRoot(), "movie.zip");
        // try-with-resources closes the stream, which writes the zip's central directory before
        // the player reads the file.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            zip.putNextEntry(new ZipEntry("media/tone.wav"));
            zip.write(PlayerControllerLicenceTest.wav(8000, 16000));
            zip.closeEntry();
        }
        server = PlayerControllerLicenceTest.localServer(refuse);
        PlayerControllerLicenceTest.initSdk(app);
        PlayerController controller = new PlayerView(app).getPlayerController();
        // A one-element array lets the anonymous listener store the error, since a captured local
        // must be effectively final.
        BranovexPlayerException[] fatal = new BranovexPlayerException[1];
        // CopyOnWriteArrayList lets runUntil read states while the listener appends to it.
        List<PlayerController.State> states = new CopyOnWriteArrayList<>();
        controller.addPlayerListener(new AbstractPlayerListener() {
            @Override
            public void onStateChanged(PlayerController.State state) {
                states.add(state);
            }

            @Override
            public void onFatalErrorOccurred(BranovexPlayerException error) {
                fatal[0] = error;
            }
        });
        controller.open(new PlayerConfig.Builder("zip://" + archive.getPath() + "/media/tone.wav").contentType(3).get());
        controller.play();

        assertTrue(runUntil(() -> states.contains(PlayerController.State.Playing)));
        // The duration is checked only after Playing has been reached.
        assertEquals(2_000_000, controller.getDuration());
        // Releasing the latch is what leads to the fatal error awaited next.
        refuse.countDown();
        assertTrue(runUntil(() -> fatal[0] != null));
        assertEquals(23, fatal[0].getType());
    }
}
