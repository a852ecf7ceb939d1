/*
 * Tests the device removal screen against a shadowed view model that lists two devices and records
 * removed names. Removal also calls closeView on the real view model. The test checks that
 * Continue is disabled until a row is chosen, becomes enabled on choosing one, and that pressing
 * it removes the chosen device and finishes the activity.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.deviceremoval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.Device;
import oblatec.DeviceRemovalViewModelImpl;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceRemovalActivityTest.ManagedDevices.class)
public class DeviceRemovalActivityTest {

    /** The managed view model: the account's two devices; once one is removed the screen may close. */
    @Implements(DeviceRemovalViewModelImpl.class)
    public static class ManagedDevices {
        /**
         * Static, so the LiveData that n_loadDevices fills is the same one n_devices gives the
         * screen.
         */
        static final MutableLiveData<List<Device>> devices = new MutableLiveData<>();
        static final List<String> removed = new ArrayList<>();

        /**
         * Injected by Robolectric so n_removeDevice can close the screen through the real object.
         */
        @RealObject
        DeviceRemovalViewModelImpl real;

        @Implementation protected LiveData n_devices() { return devices; }
        /**
         * Loading is reported as false from the start.
         */
        @Implementation protected LiveData n_loadingState() { return new MutableLiveData<>(false); }

        @Implementation
        protected void n_loadDevices() {
            // List order fixes row positions: child 1 is "Living room TV".
            devices.setValue(List.of(new Device("Phone of Ann"), new Device("Living room TV")));
        }

        /**
         * Devices are removed by name, the only value each Device is built with here.
         */
        @Implementation
        protected void n_removeDevice(String name) {
            removed.add(name);
            // The final isFinishing assertion depends on this closeView call.
            real.closeView();
        }
    }

    @Test
    public void removesTheChosenDeviceAndOffersNoRemovalBeforeOneIsChosen() {
        ManagedStart.appInitialized();
        DeviceRemovalActivity activity = Robolectric.buildActivity(DeviceRemovalActivity.class).setup().get();
        // Runs the queued load and layout so the list has its rows before they are read.
        ShadowLooper.idleMainLooper();

        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals("Living room TV", ((TextView) list.getChildAt(1).findViewById(R.id.textview_title)).getText().toString());
        // nothing chosen yet: Continue stays off
        Button next = activity.findViewById(R.id.button_continue);
        assertFalse(next.isEnabled());

        list.getChildAt(1).performClick();
        // No idling between the row click and this check, so enabling happens inside the click.
        assertTrue(next.isEnabled());
        next.performClick();
        ShadowLooper.idleMainLooper();

        // Exactly one removal, named after the tapped second row.
        assertEquals(List.of("Living room TV"), ManagedDevices.removed);
        assertTrue(activity.isFinishing());
    }
}
