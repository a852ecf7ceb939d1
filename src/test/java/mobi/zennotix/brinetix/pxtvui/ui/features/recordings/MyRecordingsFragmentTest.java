/*
 * Tests the recordings tab of the bottom navigation screen with its recordings view model replaced
 * by the ManagedRecordings shadow and its tabs by ManagedTabs. Each test sets a single recordings
 * tab, builds the activity with that tab selected, idles the main looper and finds the recorded
 * and planned pages among the tab fragment's children. The shadow serves a completed list headed
 * by one recording plus any a test adds, and nothing planned. It records opened and unscheduled
 * ids in static lists that the tests assert on.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.recordings;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions;
import mobi.zennotix.brinetix.pxtvui.enums.TabBarType;
import mobi.zennotix.brinetix.pxtvui.models.TabBarItem;
import mobi.zennotix.brinetix.pxtvui.models.recording.BaseOverviewRecording;
import mobi.zennotix.brinetix.pxtvui.models.recording.BaseRecording;
import mobi.zennotix.brinetix.pxtvui.models.recording.OverviewSeriesRecording;
import mobi.zennotix.brinetix.pxtvui.models.recording.OverviewSingleRecording;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.ManagedTabs;

/**
 * Both shadows must be listed here for Robolectric to apply them to the tab and view model
 * classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ManagedTabs.class, MyRecordingsFragmentTest.ManagedRecordings.class})
public class MyRecordingsFragmentTest {

    /** The managed recordings: one finished recording (and those a test adds), nothing planned. */
    @Implements(oblatec.MyRecordingsViewModelImpl.class)
    public static class ManagedRecordings {
        static final List<String> opened = new ArrayList<>();
        static final List<BaseOverviewRecording> alsoCompleted = new ArrayList<>();
        static final List<String> unscheduled = new ArrayList<>();

        @Implementation
        protected LiveData n_getCompletedRecordings() {
            // Each call builds a new list with Heat (r1) first and then anything in alsoCompleted,
            // so with Cup and News added the order is Heat, Cup, News.
            OverviewSingleRecording heat = new OverviewSingleRecording();
            heat.setId("r1");
            heat.setProgramTitle("Heat");
            List<BaseOverviewRecording> completed = new ArrayList<>(List.of(heat));
            completed.addAll(alsoCompleted);
            return new MutableLiveData<>(completed);
        }

        /**
         * Planned recordings and both option maps are empty, the parental unlock LiveData holds no
         * value and app rating is off.
         */
        @Implementation protected LiveData n_getPlannedRecordings() { return new MutableLiveData<>(List.of()); }
        @Implementation protected LiveData n_getRecordingOptionsPerCompletedRecording() { return new MutableLiveData<>(Map.of()); }
        @Implementation protected LiveData n_getRecordingOptionsPerPlannedRecording() { return new MutableLiveData<>(Map.of()); }
        @Implementation protected LiveData n_getParentalBlockSuccessfullyUnlocked() { return new MutableLiveData<>(); }
        @Implementation protected LiveData n_getAppRatingVisible() { return new MutableLiveData<>(false); }

        @Implementation
        protected void n_recordingClicked(String id) {
            opened.add(id);
        }

        /**
         * Single unschedules log the bare id and series unschedules prefix it with series, so a
         * test can tell the two apart in one list.
         */
        @Implementation
        protected void n_unscheduleRecording(BaseRecording recording) {
            unscheduled.add(recording.getId());
        }

        @Implementation
        protected void n_unscheduleSeriesRecording(BaseRecording recording) {
            unscheduled.add("series " + recording.getId());
        }
    }

    @Before
    public void nothingAddedYet() {
        ManagedRecordings.alsoCompleted.clear();
        ManagedRecordings.unscheduled.clear();
    }

    @Test
    public void listsWhatWasRecordedOpensItAndSaysWhenNothingIsPlanned() {
        ManagedStart.appInitialized();
        ManagedTabs.account = List.of(new TabBarItem("recordings", TabBarType.RECORDINGS));
        // setup drives the activity through create, start and resume, and the extra selects the
        // recordings tab.
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class)
                        .putExtra("extra_selected_menu_item_type", TabBarType.RECORDINGS)).setup().get();
        // Running a second of main-looper time lets the tab fragment and its pages appear before
        // they are looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Fragment recordings = activity.getSupportFragmentManager().findFragmentByTag("tag_recordings");
        Fragment recorded = null;
        Fragment planned = null;
        // Pages are found by type; if several matched, the last one would be kept.
        for (Fragment page : recordings.getChildFragmentManager().getFragments()) {
            if (page instanceof RecordedViewPagerFragment) recorded = page;
            if (page instanceof PlannedViewPagerFragment) planned = page;
        }
        RecyclerView list = recorded.getView().findViewById(R.id.recyclerview_recordings);
        // The first row is Heat because the shadow always puts it at the head of the completed
        // list.
        View heat = list.getChildAt(0);
        assertEquals("Heat", ((TextView) heat.findViewById(R.id.textview_recording_title)).getText().toString());
        heat.performClick();
        // The click reaches recordingClicked with Heat's id.
        assertEquals(List.of("r1"), ManagedRecordings.opened);

        // With no planned recordings, the planned page shows its info view with the empty-list
        // title.
        View empty = planned.getView().findViewById(R.id.info_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(activity.getString(R.string.planned_recordings_empty_title),
                ((TextView) empty.findViewById(R.id.textview_title)).getText().toString());
    }

    @Test
    public void stoppingASeriesWhoseEpisodeRecordsNowStopsThatRecordingAndNoOther() {
        OverviewSeriesRecording cup = new OverviewSeriesRecording();
        cup.setId("s1");
        cup.setProgramTitle("Cup");
        // Both the series and the single recording are marked as recording now.
        cup.setRecordingNow(true);
        OverviewSingleRecording news = new OverviewSingleRecording();
        news.setId("r2");
        news.setProgramTitle("News");
        news.setRecordingNow(true);
        ManagedRecordings.alsoCompleted.addAll(List.of(cup, news));
        RecordedViewPagerFragment recorded = null;
        for (Fragment page : openRecordings().getChildFragmentManager().getFragments()) {
            if (page instanceof RecordedViewPagerFragment) recorded = (RecordedViewPagerFragment) page;
        }

        // Choosing to stop the series on Cup opens a confirmation dialog, and its positive button
        // confirms it.
        recorded.onOptionClick(cup, new RecordingOptions.StopRecordingSeries());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work triggered by the confirmation run before the check.
        ShadowLooper.idleMainLooper();

        // Worked result: the series is unscheduled as series s1, then its current recording as s1;
        // News, also recording now, is not touched.
        assertEquals(List.of("series s1", "s1"), ManagedRecordings.unscheduled);
    }

    @Test
    public void aRecreatedPageShowsItsEmptyStateOnItsNewView() {
        Fragment planned = null;
        for (Fragment page : openRecordings().getChildFragmentManager().getFragments()) {
            if (page instanceof PlannedViewPagerFragment) planned = page;
        }

        // the page's view goes and comes back (detached and attached again), the same page instance
        planned.getParentFragmentManager().beginTransaction().detach(planned).commitNow();
        planned.getParentFragmentManager().beginTransaction().attach(planned).commitNow();
        ShadowLooper.idleMainLooper();

        // The check reads the view the page has after being attached again.
        assertEquals(View.VISIBLE, planned.getView().findViewById(R.id.info_view).getVisibility());
    }

    // Repeats the opening steps of the first test and returns the recordings tab fragment found by
    // its tag.
    private static Fragment openRecordings() {
        ManagedStart.appInitialized();
        ManagedTabs.account = List.of(new TabBarItem("recordings", TabBarType.RECORDINGS));
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class)
                        .putExtra("extra_selected_menu_item_type", TabBarType.RECORDINGS)).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity.getSupportFragmentManager().findFragmentByTag("tag_recordings");
    }
}
