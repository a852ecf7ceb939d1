/*
 * Robolectric test of LineNumberMigrationActivity, with parts of its view model replaced by
 * ManagedMigration. The shadow keeps the new app's Uri and package name in static fields behind
 * the view model's getters and setters. Its logout sets the real view model's logout state to
 * FAILURE. The test fills both values after setup, checks that continue starts a market details
 * intent built from the package name, then clicks logout and expects an error dialog while the
 * activity stays open.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.linenumbermigration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.LogoutState;
import oblatec.LineNumberMigrationViewModelImpl;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LineNumberMigrationActivityTest.ManagedMigration.class)
public class LineNumberMigrationActivityTest {

    /** The managed view model: it holds the new app's address and package; its logout fails. */
    @Implements(LineNumberMigrationViewModelImpl.class)
    public static class ManagedMigration {
        /**
         * Both fields are null until the test calls the view model's setters after setup.
         */
        static Uri uri;
        static String packageName;

        /**
         * The real view model instance being shadowed. It gives access to its real logout-state
         * LiveData.
         */
        @RealObject
        LineNumberMigrationViewModelImpl real;

        @Implementation protected Uri n_getNewAppUri() { return uri; }
        @Implementation protected void n_setNewAppUri(Uri value) { uri = value; }
        @Implementation protected String n_getNewAppPackageName() { return packageName; }
        @Implementation protected void n_setNewAppPackageName(String value) { packageName = value; }

        @Implementation
        protected void n_logout() {
            // The call comes from the logout button's click handler on the main thread, which
            // setValue requires.
            real.getLogoutFlowState().setValue(LogoutState.FAILURE);
        }
    }

    @Test
    public void continueOpensTheNewAppInTheStoreAndAFailedLogoutOnlyShowsAnError() {
        ManagedStart.appInitialized();
        // as the base activity opens it when the managed side reports a migrated line number
        LineNumberMigrationActivity activity = Robolectric.buildActivity(LineNumberMigrationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LineNumberMigrationActivity.class)).setup().get();
        // Both values are set after setup and before the continue click, which reads them.
        activity.getViewModel().setNewAppUri(Uri.parse("https://example.org/newapp"));
        activity.getViewModel().setNewAppPackageName("org.example.newapp");

        Button logout = activity.findViewById(R.id.button_logout);
        assertEquals(activity.getString(R.string.line_number_logout), logout.getText().toString());

        activity.findViewById(R.id.continue_button).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=org.example.newapp"), store.getData());

        // No dialog exists before logout, so the one found afterwards comes from the failure.
        assertNull(ShadowDialog.getLatestDialog());
        logout.performClick();
        // Runs the main-looper work that shows the error dialog.
        ShadowLooper.idleMainLooper();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertFalse(activity.isFinishing());
    }
}
