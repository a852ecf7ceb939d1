/*
 * Checks, under Robolectric, that the completed-recordings list puts an app rating row above the
 * recordings, and drops and restores that row as a LiveData flag changes. The ManagedRecordings
 * shadow replaces the recordings view model's calls. It serves two fixed recordings, empty planned
 * lists and option maps, and a static rating flag that the test flips. The test opens the bottom
 * navigation screen on the recordings tab and finds the recorded page inside the recordings
 * fragment. It reads the list through rows(), idling the main looper after each change so that
 * observers and layout run first.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.recordings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.TabBarType;
import mobi.zennotix.brinetix.pxtvui.models.TabBarItem;
import mobi.zennotix.brinetix.pxtvui.models.recording.OverviewSingleRecording;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.ManagedTabs;
import mobi.zennotix.brinetix.pxtvui.ui.views.apprating.AppRatingView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ManagedTabs.class, RecordedRatingRowTest.ManagedRecordings.class})
public class RecordedRatingRowTest {

    /** The managed recordings: two finished recordings, and the app rating shown. */
    @Implements(oblatec.MyRecordingsViewModelImpl.class)
    public static class ManagedRecordings {
        /**
         * Static and created holding true, so the row is there when the screen first observes it;
         * the test flips this one shared instance with setValue on the main thread, and every
         * observer sees the change.
         */
        static final MutableLiveData<Boolean> rating = new MutableLiveData<>(true);

        @Implementation
        protected LiveData n_getCompletedRecordings() {
            // A new LiveData on each call, with the two recordings in this order, so the expected
            // rows list Heat before Storm.
            return new MutableLiveData<>(List.of(recording("r1", "Heat"), recording("r2", "Storm")));
        }

        @Implementation protected LiveData n_getPlannedRecordings() { return new MutableLiveData<>(List.of()); }
        @Implementation protected LiveData n_getRecordingOptionsPerCompletedRecording() { return new MutableLiveData<>(Map.of()); }
        @Implementation protected LiveData n_getRecordingOptionsPerPlannedRecording() { return new MutableLiveData<>(Map.of()); }
        @Implementation protected LiveData n_getParentalBlockSuccessfullyUnlocked() { return new MutableLiveData<>(); }
        @Implementation protected LiveData n_getAppRatingVisible() { return rating; }

        /**
         * Sets only the id and program title; the title is the text that rows() reads back.
         */
        private static OverviewSingleRecording recording(String id, String title) {
            OverviewSingleRecording recording = new OverviewSingleRecording();
            recording.setId(id);
            recording.setProgramTitle(title);
            return recording;
        }
    }

    @Test
    public void everyRecordingIsListedBelowTheRatingRowWhenItShowsAtOpenAndWhenItTurnsOnLater() {
        ManagedStart.appInitialized();
        // One tab of type RECORDINGS, the same type the intent extra selects, so the activity
        // opens on that tab.
        ManagedTabs.account = List.of(new TabBarItem("recordings", TabBarType.RECORDINGS));
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class)
                        .putExtra("extra_selected_menu_item_type", TabBarType.RECORDINGS)).setup().get();
        // Moves the main looper clock on by one second and runs tasks posted with delays up to
        // then, so the fragments and list are laid out before they are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Fragment recordings = activity.getSupportFragmentManager().findFragmentByTag("tag_recordings");
        Fragment recorded = null;
        // Scans the recordings fragment's child fragments; if more than one is a
        // RecordedViewPagerFragment, the last one found is used.
        for (Fragment page : recordings.getChildFragmentManager().getFragments()) {
            if (page instanceof RecordedViewPagerFragment) recorded = page;
        }
        RecyclerView list = recorded.getView().findViewById(R.id.recyclerview_recordings);
        assertEquals(List.of("rating", "Heat", "Storm"), rows(list));

        // Turning the flag off must remove only the rating row, leaving both recordings in order.
        ManagedRecordings.rating.setValue(false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of("Heat", "Storm"), rows(list));

        ManagedRecordings.rating.setValue(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the row comes in above the recordings in view: the top of the list shows it
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // With the flag back on, the same three rows as at open are expected.
        assertEquals(List.of("rating", "Heat", "Storm"), rows(list));
    }

    /** What the list shows, top to bottom. */
    private static List<String> rows(RecyclerView list) {
        // Only the children currently attached to the RecyclerView are counted, so a row laid out
        // off screen is missed; this is why the test scrolls to the top before its last check.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.textview_recording_title);
            // Each child must be either a recording row with a title view or an AppRatingView; any
            // other kind of row fails the test here.
            assertTrue(title != null || list.getChildAt(i) instanceof AppRatingView);
            rows.add(title != null ? title.getText().toString() : "rating");
        }
        return rows;
    }
}
