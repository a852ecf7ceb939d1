/*
 * Robolectric test of LineNumberSelectionActivity, opened through its settings intent with the
 * view model replaced by ManagedLines. Loading publishes two lines, the first being the same
 * object as the active line. Selecting records the number and fires the real view model's close
 * event. The test checks that the active line leaves continue disabled. It then checks that
 * picking the other line and confirming the dialog records that number, starts
 * BottomNavigationActivity and finishes the screen.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.linenumberselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.LineNumber;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationActivity;
import oblatec.LineNumberSelectionViewModelImpl;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LineNumberSelectionActivityTest.ManagedLines.class)
public class LineNumberSelectionActivityTest {

    /** The managed view model: an account with two lines, the first one active; a switch closes the screen. */
    @Implements(LineNumberSelectionViewModelImpl.class)
    public static class ManagedLines {
        /**
         * The same instance is both the active line and the first list entry, so the screen
         * matches them whether it compares by reference or by value.
         */
        static final LineNumber active = new LineNumber("0470 11 11 11", false);
        /**
         * The static LiveData holds no value until n_loadLineNumbers sets the two lines.
         */
        static final MutableLiveData<List<LineNumber>> lines = new MutableLiveData<>();
        /**
         * Collects every number passed to n_selectLineNumber, in order.
         */
        static final List<String> selected = new ArrayList<>();

        @RealObject
        LineNumberSelectionViewModelImpl real;

        @Implementation protected LiveData n_getLineNumbers() { return lines; }
        /**
         * Each call returns a new LiveData already holding the active line.
         */
        @Implementation protected LiveData n_getActiveLineNumber() { return new MutableLiveData<>(active); }
        @Implementation protected LiveData n_getLoadingState() { return new MutableLiveData<>(false); }
        /**
         * A LiveData with no value, so its observers never fire in this test.
         */
        @Implementation protected LiveData n_getNewEncryptedLineNumber() { return new MutableLiveData<>(); }
        @Implementation protected LiveData n_getLogoutFlowState() { return new MutableLiveData<>(); }

        @Implementation
        protected void n_loadLineNumbers() {
            // setValue delivers the list at once to active observers on the main thread.
            lines.setValue(List.of(active, new LineNumber("0470 22 22 22", false)));
        }

        @Implementation
        protected void n_selectLineNumber(String number) {
            selected.add(number);
            // getCloseEvent() comes from the real view model, so the activity's own close handling
            // runs. The test sees that as a started BottomNavigationActivity and a finishing
            // screen.
            real.getCloseEvent().call();
        }
    }

    @Test
    public void switchingToAnotherLineAsksFirstAndReopensTheApp() {
        ManagedStart.appInitialized();
        LineNumberSelectionActivity activity = Robolectric.buildActivity(LineNumberSelectionActivity.class,
                LineNumberSelectionActivity.getSettingsLineNumberSelectionIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Lets the list bind and lay out its rows before they are read by position.
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals("0470 22 22 22", ((TextView) list.getChildAt(1).findViewById(R.id.textview_title)).getText().toString());

        // the line in use is no change
        list.getChildAt(0).performClick();
        // Continue stays disabled because the chosen line equals the active one.
        assertFalse(activity.findViewById(R.id.button_continue).isEnabled());

        list.getChildAt(1).performClick();
        // Continue first asks for confirmation. The positive button of that dialog triggers the
        // selection.
        activity.findViewById(R.id.button_continue).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirmation posted, including the close event's handling.
        ShadowLooper.idleMainLooper();

        // Exactly one selection, the second line's number, was handed to the view model.
        assertEquals(List.of("0470 22 22 22"), ManagedLines.selected);
        assertEquals(BottomNavigationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
