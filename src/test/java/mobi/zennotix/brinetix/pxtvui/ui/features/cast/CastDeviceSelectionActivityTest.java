/*
 * Tests the cast device picker against a shadowed view model that offers two fixed receivers and
 * records chosen ids in a static list. The test checks four things. A tap on the dialog container
 * keeps the picker open. A tap on the second row hands "2" to n_deviceSelected, sets
 * CastStateProviderImpl's selectedCastDevice to Kitchen and finishes. Then a fresh instance closes
 * on a tap of its root and leaves the chosen list unchanged.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.CastDevice;
import oblatec.CastDeviceSelectionViewModelImpl;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastDeviceSelectionActivityTest.ManagedCast.class)
public class CastDeviceSelectionActivityTest {

    /** The managed cast view model: two receivers on the network. */
    @Implements(CastDeviceSelectionViewModelImpl.class)
    public static class ManagedCast {
        /**
         * Static and shared by both activity instances, so the last assertion can show the second
         * picker added nothing.
         */
        static final List<String> chosen = new ArrayList<>();

        @Implementation
        protected LiveData n_devices() {
            // List order fixes row positions: child 1 is "Kitchen", id "2".
            return new MutableLiveData<>(List.of(new CastDevice("1", "Living room"), new CastDevice("2", "Kitchen")));
        }

        @Implementation
        protected void n_deviceSelected(CastDevice device) {
            chosen.add(device.getId());
        }
    }

    @Test
    public void aChosenReceiverIsHandedOnAndATapOutsideChoosesNone() {
        ManagedStart.appInitialized();
        CastDeviceSelectionActivity activity = Robolectric.buildActivity(CastDeviceSelectionActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals("Kitchen", ((TextView) list.getChildAt(1).findViewById(R.id.textview_title)).getText().toString());

        // a tap inside the dialog but beside the list keeps it open
        activity.findViewById(R.id.device_selection_dialog_container).performClick();
        assertFalse(activity.isFinishing());

        list.getChildAt(1).performClick();
        assertEquals(List.of("2"), ManagedCast.chosen);
        // The shadow does not touch the provider, so setting selectedCastDevice is the screen's
        // own work.
        assertEquals("Kitchen", CastStateProviderImpl.getInstance().selectedCastDevice.getName());
        assertTrue(activity.isFinishing());

        ActivityController<CastDeviceSelectionActivity> again = Robolectric.buildActivity(CastDeviceSelectionActivity.class).setup();
        // A tap on the root outside the dialog closes the picker without choosing, so chosen still
        // holds only "2".
        again.get().findViewById(R.id.root).performClick();
        assertTrue(again.get().isFinishing());
        assertEquals(List.of("2"), ManagedCast.chosen);
    }
}
