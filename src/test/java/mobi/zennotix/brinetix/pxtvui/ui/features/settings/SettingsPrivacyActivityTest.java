/*
 * Tests the privacy settings screen under Robolectric with ManagedPrivacy, a shadow of its view
 * model that logs calls in static lists. Its constructor replacement turns the third party
 * consents row on. The open call fires the real open-consents event, and the track and update
 * calls record the state the screen hands back. The test taps the consents row twice, then checks
 * that the open happened once and that a state with nothing granted was both tracked and applied.
 * It also checks that the tracking preferences row starts its screen.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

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
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsInitParam;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsState;
import oblatec.SettingsPrivacyViewModelImpl;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsPrivacyActivityTest.ManagedPrivacy.class)
public class SettingsPrivacyActivityTest {

    /** The managed view model: the account has third party consents, and it takes the choices made on their screen. */
    @Implements(SettingsPrivacyViewModelImpl.class)
    public static class ManagedPrivacy {
        /**
         * Static and never cleared, so they collect calls from every view model instance in the
         * run.
         */
        static final List<String> asked = new ArrayList<>();
        static final List<ThirdPartyConsentsState> tracked = new ArrayList<>();
        static final List<ThirdPartyConsentsState> applied = new ArrayList<>();

        @RealObject
        SettingsPrivacyViewModelImpl real;

        /** The managed peer's activation. */
        @Implementation
        protected void __constructor__() {
            // __constructor__ runs in place of the constructor body, so only this flag is set on
            // the real object; the consents group is then expected to be visible.
            real.setShouldShowThirdPartyConsentsItem(true);
        }

        @Implementation
        protected void n_openThirdPartyConsentsScreen() {
            asked.add("consents");
            // Fires the real view model's event synchronously with fixed init parameters, and the
            // screen is expected to act on it.
            real.getOpenThirdPartyConsentsEvent().setValue(new ThirdPartyConsentsInitParam("cdn.consent.example.test", "pxtv-app"));
        }

        @Implementation
        protected void n_trackThirdPartyConsentValues(ThirdPartyConsentsState state) {
            tracked.add(state);
        }

        @Implementation
        protected void n_updateThirdPartyLibs(ThirdPartyConsentsState state) {
            applied.add(state);
        }
    }

    @Test
    public void theConsentsRowOpensTheConsentScreenOnceAndItsChoicesReachTheAppWhenItCloses() {
        ManagedStart.appInitialized();
        SettingsPrivacyActivity activity = Robolectric.buildActivity(SettingsPrivacyActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.item_third_party_consents_group).getVisibility());

        View consents = activity.findViewById(R.id.item_third_party_consents_selectable);
        consents.performClick();
        // a second tap straight after the first opens nothing more
        consents.performClick();
        // Runs the due tasks after both taps and before the logs are read.
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("consents"), ManagedPrivacy.asked);
        // the consent screen closed without a choice: nothing is granted
        ThirdPartyConsentsState none = new ThirdPartyConsentsState(false, false, false);
        // The same state must reach both tracked and applied, once each.
        assertEquals(List.of(none), ManagedPrivacy.tracked);
        assertEquals(List.of(none), ManagedPrivacy.applied);

        // The tracking row is checked through the next started intent.
        activity.findViewById(R.id.item_tracking_preferences).performClick();
        assertEquals(TrackingPreferencesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
