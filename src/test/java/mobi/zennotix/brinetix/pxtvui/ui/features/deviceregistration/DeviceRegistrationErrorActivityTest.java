/*
 * Shows the device registration error screen for DEVICE_REGISTERED_TOO_SOON, with
 * n_retryDeviceRegistration shadowed to count its calls. The test expects the title from the error
 * type's string resource, a back press that does not leave, and one press of the primary action
 * that retries once and finishes.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.deviceregistration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import oblatec.DeviceRegistrationErrorViewModelImpl;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceRegistrationErrorActivityTest.ManagedRegistration.class)
public class DeviceRegistrationErrorActivityTest {

    /** The managed view model: it counts the registration retries it is asked for. */
    @Implements(DeviceRegistrationErrorViewModelImpl.class)
    public static class ManagedRegistration {
        /**
         * Static, because the test reads it through the class rather than through the shadow
         * instance.
         */
        static int retries;

        @Implementation
        protected void n_retryDeviceRegistration() {
            retries++;
        }
    }

    @Test
    public void showsTheRegistrationErrorAndRetriesOnlyFromItsButton() {
        ManagedStart.appInitialized();
        DeviceRegistrationErrorActivity activity = Robolectric.buildActivity(DeviceRegistrationErrorActivity.class,
                DeviceRegistrationErrorActivity.getIntent(RuntimeEnvironment.getApplication(), ErrorType.DEVICE_REGISTERED_TOO_SOON)).setup().get();

        // The expected title is resolved from the enum's string resource, so the test follows
        // whatever text that resource holds.
        assertEquals(activity.getString(ErrorType.DEVICE_REGISTERED_TOO_SOON.getTitleStringRes()),
                ((TextView) activity.findViewById(R.id.info_view).findViewById(R.id.textview_title)).getText().toString());

        // Back must not close this screen, so leaving it takes the retry button.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // No looper idling follows the click, so the retry and the finish both happen inside the
        // click itself.
        activity.findViewById(R.id.info_view).findViewById(R.id.button_action_primary).performClick();
        assertEquals(1, ManagedRegistration.retries);
        assertTrue(activity.isFinishing());
    }
}
