/*
 * Tests the tracking preferences screen under Robolectric with ManagedTracking, a shadow whose
 * open call sets a fixed consent page Uri on the real view model's event. When a browser is
 * available, the tap should start an ACTION_VIEW intent with that address. When there is none, the
 * screen should show an error dialog and stay open.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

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
import oblatec.TrackingPreferencesViewModelImpl;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TrackingPreferencesActivityTest.ManagedTracking.class)
public class TrackingPreferencesActivityTest {

    /** The managed view model: it builds the account's consent page address. */
    @Implements(TrackingPreferencesViewModelImpl.class)
    public static class ManagedTracking {
        /**
         * The injected view model instance; the open call sets the Uri on its real event LiveData.
         */
        @RealObject
        TrackingPreferencesViewModelImpl real;

        @Implementation
        protected void n_openBrinetixConsentUrl() {
            // setValue delivers on the main thread at once, so the start can be seen right after
            // the tap.
            real.getOpenBrinetixConsentsEvent().setValue(Uri.parse("https://consent.example.test/account/42"));
        }
    }

    @Test
    public void theConsentRowOpensTheAccountsConsentPageInTheBrowser() {
        ManagedStart.appInitialized();
        TrackingPreferencesActivity activity = Robolectric.buildActivity(TrackingPreferencesActivity.class).setup().get();

        activity.findViewById(R.id.item_brinetix_consents_selectable).performClick();

        // Without activity checks, Robolectric only records the started intent, so it can be read
        // here.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://consent.example.test/account/42", browser.getDataString());
    }

    @Test
    public void withNoBrowserOnTheDeviceTheConsentRowShowsAnErrorAndTheScreenStays() {
        ManagedStart.appInitialized();
        // With activity checks on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, which is how a missing browser is played; the test expects a
        // dialog instead of a crash.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TrackingPreferencesActivity activity = Robolectric.buildActivity(TrackingPreferencesActivity.class).setup().get();

        activity.findViewById(R.id.item_brinetix_consents_selectable).performClick();
        // Runs the due tasks so the error dialog has been shown before the check.
        ShadowLooper.idleMainLooper();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }
}
