/*
 * Runs the account selection screen under Robolectric with its view model's n_ methods replaced by
 * ManagedAccounts. The screen therefore sees a fixed list of two accounts, and choosing one
 * records the id and calls closeView on the real view model. The test checks three things in
 * order: the list renders, Continue is disabled and back is ignored before a choice, and picking
 * the second row then pressing Continue records "a2" and finishes the activity.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.accountselection;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.Account;
import oblatec.AccountSelectionViewModelImpl;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AccountSelectionActivityTest.ManagedAccounts.class)
public class AccountSelectionActivityTest {

    /** The managed view model: two accounts, none active yet; a selection closes the screen. */
    @Implements(AccountSelectionViewModelImpl.class)
    public static class ManagedAccounts {
        /**
         * Static, so the test and every shadow instance share one LiveData: n_loadAccounts fills
         * it and n_accounts hands it to the screen.
         */
        static final MutableLiveData<List<Account>> accounts = new MutableLiveData<>();
        /**
         * Ids passed to n_selectAccount, in call order; the test reads it after Continue.
         */
        static final List<String> selected = new ArrayList<>();

        /**
         * Robolectric injects the real view model here so n_selectAccount can call its closeView.
         */
        @RealObject
        AccountSelectionViewModelImpl real;

        @Implementation protected LiveData n_accounts() { return accounts; }
        /**
         * A new LiveData with no value on each call, so the screen starts with no active account.
         */
        @Implementation protected LiveData n_activeAccount() { return new MutableLiveData<>(); }
        @Implementation protected LiveData n_loadingState() { return new MutableLiveData<>(false); }
        @Implementation protected LiveData n_newEncryptedLineNumber() { return new MutableLiveData<>(); }

        @Implementation
        protected void n_loadAccounts() {
            // List order fixes row positions: child 0 is "1001" and child 1 is "1002", id "a2".
            accounts.setValue(List.of(new Account("a1", "1001"), new Account("a2", "1002")));
        }

        @Implementation
        protected void n_selectAccount(String id) {
            selected.add(id);
            // The final isFinishing assertion depends on this closeView call on the real object.
            real.closeView();
        }
    }

    @Test
    public void theBlockingOverlayClosesOnlyOnceAnAccountIsChosen() {
        ManagedStart.appInitialized();
        AccountSelectionActivity activity = Robolectric.buildActivity(AccountSelectionActivity.class,
                AccountSelectionActivity.getDefaultAccountSelectionIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Runs queued main-thread work, such as the list load and layout, before any rows are
        // looked up.
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals("1002", ((TextView) list.getChildAt(1).findViewById(R.id.textview_title)).getText().toString());

        // nothing chosen yet: no continue, and back does not leave the overlay
        assertFalse(activity.findViewById(R.id.button_continue).isEnabled());
        // A back press with nothing chosen must leave the activity running.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        list.getChildAt(1).performClick();
        activity.findViewById(R.id.button_continue).performClick();
        // Lets the work queued by Continue and closeView run before the results are checked.
        ShadowLooper.idleMainLooper();

        // Exactly one selection, the id of the tapped second row.
        assertEquals(List.of("a2"), ManagedAccounts.selected);
        assertTrue(activity.isFinishing());
    }
}
