/*
 * Launches the app the way the system would: it reads the package's launch intent under
 * Robolectric's application, builds and shows that activity, drains the main looper, then dumps
 * the decor view tree to target/start/screen.txt and, under native graphics, renders it to
 * screen.png. The dump is written before any assertion, so a failing run still leaves a record of
 * the screen. The assertions then pin the application class, the launcher activity class, the
 * class of its view model, and the presence of a view whose resource entry name is info_view.
 */
package PxTV.Droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import mobi.zennotix.brinetix.pxtvui.ui.features.splash.SplashActivity;

/**
 * The program's start in its host: the launcher that the manifest names opens under the Application that the manifest
 * names, and what the screen shows is written to target/start (screen.txt; screen.png when the run uses Robolectric's
 * native graphics, -Drobolectric.graphicsMode=NATIVE).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Resolved against the working directory of the test run; mkdirs creates it on demand and each
     * run overwrites both files.
     */
    private static final File OUT = new File("target/start");

    @Test
    public void theLauncherOpensUnderTheRealApplicationWithItsPeerViewModelAndShowsItsScreen() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // The launcher class comes from the resolved intent rather than being named in the test,
        // so the test follows whatever the manifest declares; asSubclass throws ClassCastException
        // if that class is not an Activity.
        Class<? extends Activity> screenClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);

        // setup drives create, start, post-create, resume and post-resume; visible attaches the
        // window, so the decor view is laid out with a real size.
        Activity screen = Robolectric.buildActivity(screenClass, launcher).setup().visible().get();
        // Runs whatever startup posted to the main thread before the view tree is read.
        shadowOf(Looper.getMainLooper()).idle();

        View root = screen.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder();
        describe(root, "", tree);
        OUT.mkdirs();
        Files.write(new File(OUT, "screen.txt").toPath(), tree.toString().getBytes(StandardCharsets.UTF_8));
        // ConfigurationRegistry reports the graphics mode active for this test, whether it was set
        // by annotation or by system property.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            // createBitmap rejects a zero width or height, so this step relies on visible() having
            // laid out the root.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            try (FileOutputStream png = new FileOutputStream(new File(OUT, "screen.png"))) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }

        assertEquals(MainApplication.class, application.getClass());
        assertEquals(SplashActivity.class, screenClass);
        assertEquals(oblatec.SplashViewModelImpl.class, ((SplashActivity) screen).getViewModel().getClass());
        // Passing the dump as the failure message prints the whole view tree when no view carries
        // that entry name.
        assertTrue(tree.toString(), tree.indexOf("id/info_view") >= 0);
    }

    /** One line a view: its class, id, visibility, bounds and text, indented by depth. */
    private static void describe(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids created at runtime have no resource entry and throw NotFoundException, so
                // they fall back to their hex value, for example id#1.
                out.append(" id/").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (android.content.res.Resources.NotFoundException generated) {
                out.append(" id#").append(Integer.toHexString(view.getId()));
            }
        }
        // Visible views add nothing, so only gone or invisible views are marked. Bounds are
        // left,top relative to the parent, then width x height, for example [0,63 1080x1794].
        out.append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " gone" : " invisible")
                .append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        // Empty text is skipped, so blank TextViews do not print an empty pair of quotes.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level adds two spaces, so the indent is twice the view's depth below the
                // decor view.
                describe(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
