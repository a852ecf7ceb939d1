/*
 * Tests the cast disconnect screen with n_device and n_disconnect shadowed. The device is always
 * "Living room", and a disconnect only adds to a static counter. One test runs three activity
 * instances in sequence against the shared CastStateProviderImpl singleton and that counter.
 * Cancel finishes without disconnecting; Disconnect counts once and leaves the provider with no
 * connected device; the "disconnect_chromecast" extra disconnects during setup with no click. The
 * expected counts 0, 1 and 2 depend on that order.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.CastDevice;
import oblatec.CastDeviceDisconnectViewModelImpl;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastDeviceDisconnectActivityTest.ManagedSession.class)
public class CastDeviceDisconnectActivityTest {

    /** The managed cast session: connected to the living room receiver; it counts the disconnects it is asked for. */
    @Implements(CastDeviceDisconnectViewModelImpl.class)
    public static class ManagedSession {
        /**
         * Static, so all three activities add to one tally: 0 after cancel, 1 after Disconnect, 2
         * after the extra.
         */
        static int disconnects;

        @Implementation
        protected LiveData n_device() {
            // A new LiveData that already holds the device, so the name is on screen right after
            // setup.
            return new MutableLiveData<>(new CastDevice("1", "Living room"));
        }

        @Implementation
        protected void n_disconnect() {
            disconnects++;
        }
    }

    @Test
    public void showsTheReceiverAndOnlyDisconnectEndsTheSession() {
        ManagedStart.appInitialized();
        // Seeds the singleton so the test can see it cleared later; the shadowed n_disconnect
        // never touches it, so the clearing comes from other code.
        CastStateProviderImpl.getInstance().connectedDevice().setValue(new CastDevice("1", "Living room"));
        // The same intent serves the first two instances; the third copies it and adds the extra.
        Intent fromCastButton = new Intent(RuntimeEnvironment.getApplication(), CastDeviceDisconnectActivity.class);

        CastDeviceDisconnectActivity first = Robolectric.buildActivity(CastDeviceDisconnectActivity.class, fromCastButton).setup().get();
        assertEquals("Living room", ((TextView) first.findViewById(R.id.textview_name)).getText().toString());
        first.findViewById(R.id.button_cancel).performClick();
        assertTrue(first.isFinishing());
        assertEquals(0, ManagedSession.disconnects);

        CastDeviceDisconnectActivity second = Robolectric.buildActivity(CastDeviceDisconnectActivity.class, fromCastButton).setup().get();
        second.findViewById(R.id.button_disconnect).performClick();
        // Lets queued work from the click run before the counter and provider are read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, ManagedSession.disconnects);
        assertNull(CastStateProviderImpl.getInstance().connectedDevice().getValue());
        assertTrue(second.isFinishing());

        // a player screen asks for the disconnect without showing the question
        CastDeviceDisconnectActivity fromPlayer = Robolectric.buildActivity(CastDeviceDisconnectActivity.class,
                new Intent(fromCastButton).putExtra("disconnect_chromecast", true)).setup().get();
        // The count went from 1 to 2 with no click, so the extra alone triggers the disconnect
        // during setup.
        assertEquals(2, ManagedSession.disconnects);
        assertTrue(fromPlayer.isFinishing());
    }
}
