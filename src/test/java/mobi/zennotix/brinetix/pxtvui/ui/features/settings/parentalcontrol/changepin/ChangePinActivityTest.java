/*
 * Checks that typing a new four-digit PIN on the pad submits it as one string and moves the screen
 * on to asking for that PIN again. The shadowed view model keeps each submitted PIN in a static
 * list. It answers each submit by setting a fixed PinResult on a SingleLiveEvent, which the
 * activity observes to switch its title text.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.changepin;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChangePinActivityTest.ManagedChangePin.class)
public class ChangePinActivityTest {

    /** The managed view model: a first PIN asks for its confirmation. */
    @Implements(oblatec.ChangePinViewModel.class)
    public static class ManagedChangePin {
        /**
         * Shared by the getter and the submit, so the result set on submit reaches the observer
         * the activity registered on this same event.
         */
        static final SingleLiveEvent<PinResult> result = new SingleLiveEvent<>();
        static final List<String> pins = new ArrayList<>();

        @Implementation
        protected SingleLiveEvent n_pinResult() {
            return result;
        }

        @Implementation
        protected void n_submitPin(String pin) {
            pins.add(pin);
            // Set synchronously inside the submit, so the title change follows directly from the
            // submitted PIN.
            result.setValue(new PinResult(true, false, null));
        }
    }

    @Test
    public void aNewPinFromThePadIsSubmittedAndThenAskedAgain() {
        ManagedStart.appInitialized();
        ChangePinActivity activity = Robolectric.buildActivity(ChangePinActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.textview_pin_title);
        assertEquals(activity.getString(R.string.pin_enternewpin_description), title.getText().toString());

        // Each key is a pad view whose clickable child is overlay_click; clicking 1, 9, 8 and 4 in
        // that order builds "1984".
        for (int id : new int[] {R.id.input_pin_1, R.id.input_pin_9, R.id.input_pin_8, R.id.input_pin_4}) {
            activity.findViewById(id).findViewById(R.id.overlay_click).performClick();
        }
        // Advances the main looper's clock by five seconds and runs what comes due, so any delayed
        // work between the fourth digit and the submit has run before the checks.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertEquals(List.of("1984"), ManagedChangePin.pins);
        assertEquals(activity.getString(R.string.pin_verifynewpin_description), title.getText().toString());
    }
}
