/*
 * Follows the path from the parental-control settings to a PIN change: the settings screen opens
 * the lock, the lock takes PINs from its pad, and only a correct PIN leads on to the change-PIN
 * screen. Two shadows replace view models. The settings one loads an active control from 12 years.
 * The lock one records each submitted PIN and answers 1984 with a success event and any other PIN
 * with a PIN_INVALID error event. The helper enter clicks a key sequence and then lets the main
 * looper run, so each assertion sees the outcome of the whole PIN.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.ParentalControlActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.ParentalControlItem;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.changepin.ChangePinActivity;
import mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ParentalControlLockActivityTest.ManagedParentalControl.class, ParentalControlLockActivityTest.ManagedLock.class})
public class ParentalControlLockActivityTest {

    /** The managed parental control settings: control is on, from 12 years. */
    @Implements(oblatec.ParentalControlViewModel.class)
    public static class ManagedParentalControl {
        static final MutableLiveData<ParentalControlItem> item = new MutableLiveData<>();
        /**
         * Starts at false, so the settings screen has a value for the censor option from its first
         * observation.
         */
        static final MutableLiveData<Boolean> censor = new MutableLiveData<>(false);

        @Implementation
        protected LiveData n_parentalControlItem() {
            return item;
        }

        @Implementation
        protected LiveData n_censorTitlesEnabled() {
            return censor;
        }

        @Implementation
        protected void n_loadData() {
            // An active item from RATED12 is what the settings screen receives after loading, so
            // the change-PIN entry is reached with control switched on.
            ParentalControlItem active = new ParentalControlItem();
            active.setActive(true);
            active.setMinimumAge(AdvisedMinimumAge.RATED12);
            item.setValue(active);
        }
    }

    /** The managed lock: only the account's PIN 1984 unlocks. */
    @Implements(oblatec.ParentalControlLockViewModel.class)
    public static class ManagedLock {
        static final SingleLiveEvent<Boolean> success = new SingleLiveEvent<>();
        static final SingleLiveEvent<ErrorType> error = new SingleLiveEvent<>();
        static final List<String> pins = new ArrayList<>();

        @Implementation
        protected SingleLiveEvent n_enterPinSuccess() {
            return success;
        }

        @Implementation
        protected SingleLiveEvent n_error() {
            return error;
        }

        @Implementation
        protected void n_submitPin(String pin) {
            pins.add(pin);
            // The exact string compare means only the key order 1, 9, 8, 4 unlocks; "0000" and any
            // other input take the error branch.
            if ("1984".equals(pin)) {
                success.setValue(true);
            } else {
                error.setValue(ErrorType.PIN_INVALID);
            }
        }
    }

    // Each key id names a pad view whose clickable child is overlay_click. After the clicks, five
    // seconds of looper time let queued or delayed work run, so one four-key call yields one
    // submitted PIN.
    private static void enter(Activity activity, int... keys) {
        for (int key : keys) {
            activity.findViewById(key).findViewById(R.id.overlay_click).performClick();
        }
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    @Test
    public void changingThePinAsksForTheCurrentPinFirst() {
        ManagedStart.appInitialized();
        ParentalControlActivity settings = Robolectric.buildActivity(ParentalControlActivity.class).setup().get();
        settings.findViewById(R.id.item_change_pin).performClick();
        // The settings screen starts the lock, not the change-PIN screen. The test reuses that
        // exact intent, so the lock receives whatever extras the settings screen put in it.
        Intent lockIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(ParentalControlLockActivity.class.getName(), lockIntent.getComponent().getClassName());

        ParentalControlLockActivity lock = Robolectric.buildActivity(ParentalControlLockActivity.class, lockIntent).setup().get();
        enter(lock, R.id.input_pin_0, R.id.input_pin_0, R.id.input_pin_0, R.id.input_pin_0);
        // a wrong PIN keeps the lock up
        assertFalse(lock.isFinishing());
        // Null means the wrong PIN started no activity at all.
        assertNull(shadowOf(lock).getNextStartedActivity());

        enter(lock, R.id.input_pin_1, R.id.input_pin_9, R.id.input_pin_8, R.id.input_pin_4);
        // Both attempts reach the view model in order, which shows the lock keeps accepting input
        // after a failed PIN.
        assertEquals(List.of("0000", "1984"), ManagedLock.pins);
        assertEquals(ChangePinActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        // After a correct PIN, the lock starts ChangePinActivity and finishes itself.
        assertTrue(lock.isFinishing());
    }
}
