/*
 * Checks that tapping agree on the terms screen reaches the view model. For each call, the
 * shadowed view model records "agree" or "disagree" in a static list. One agree click must
 * therefore leave exactly one "agree" entry.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.terms;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import oblatec.TermsAndConditionsViewModelImpl;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TermsAndConditionsActivityTest.ManagedTerms.class)
public class TermsAndConditionsActivityTest {

    /** The managed terms view model: it records the user's answers. */
    @Implements(TermsAndConditionsViewModelImpl.class)
    public static class ManagedTerms {
        static final List<String> answers = new ArrayList<>();

        @Implementation
        protected void n_onUserAgreesToTermsAndConditions() {
            answers.add("agree");
        }

        @Implementation
        protected void n_onUserDisagreesToTermsAndConditions() {
            // Records the refusal the same way, so a click that reached the wrong handler would
            // show up as a different entry.
            answers.add("disagree");
        }
    }

    @Test
    public void theAnswerReachesTheManagedSide() {
        ManagedStart.appInitialized();
        TermsAndConditionsActivity activity = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup().get();

        activity.findViewById(R.id.button_agree).performClick();
        // The click reaches the handler with no looper step, so the answer is already in the list
        // when performClick returns.
        assertEquals(List.of("agree"), ManagedTerms.answers);
    }
}
