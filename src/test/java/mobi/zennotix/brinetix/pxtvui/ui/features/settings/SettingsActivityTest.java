/*
 * Tests the settings screen under Robolectric with ManagedSettings, a shadow of the settings view
 * model. The shadow serves a fixed line number and version and turns log-off into an immediate
 * SUCCESS state. The test reads both values from the screen, then taps log out and confirms the
 * alert dialog. It expects the splash screen to be started and this screen to be finishing.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.LineNumber;
import mobi.zennotix.brinetix.pxtvui.ui.features.splash.SplashActivity;
import oblatec.SettingsViewModelImpl;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsActivityTest.ManagedSettings.class)
public class SettingsActivityTest {

    /** The managed settings view model: it holds the account's line number and logs off at once. */
    @Implements(SettingsViewModelImpl.class)
    public static class ManagedSettings {
        /**
         * Static and preset, so both values are there when the screen first observes them.
         */
        static final MutableLiveData<LineNumber> lineNumber = new MutableLiveData<>(new LineNumber("0470 12 34 56", false));
        static final MutableLiveData<String> version = new MutableLiveData<>("5.2.0");

        /**
         * The injected view model instance; n_logOffUser writes to its real logout state.
         */
        @RealObject
        SettingsViewModelImpl real;

        @Implementation
        protected LiveData n_currentLineNumber() {
            return lineNumber;
        }

        @Implementation
        protected LiveData n_version() {
            return version;
        }

        @Implementation
        protected void n_logOffUser() {
            // setValue runs synchronously on the main thread, so the state changes during the
            // confirm tap rather than later.
            real.getMutableLogoutFlowState().setValue(LogoutState.SUCCESS);
        }
    }

    @Test
    public void showsTheAccountAndLogsOffAfterTheConfirmation() {
        ManagedStart.appInitialized();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        assertEquals("0470 12 34 56", ((TextView) activity.findViewById(R.id.item_line_nbr).findViewById(R.id.textview_value)).getText().toString());
        // The version row is expected to show the string resource, a space, and then the version
        // value.
        assertEquals(activity.getString(R.string.settings_version_number) + " 5.2.0", ((TextView) activity.findViewById(R.id.item_version)).getText().toString());

        activity.findViewById(R.id.item_logout).performClick();
        // The latest alert dialog is the confirmation raised by the logout tap.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks that are due, so anything the screen posts after the SUCCESS state, such
        // as starting the next screen, has run before the checks.
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
