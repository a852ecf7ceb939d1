/*
 * Tests the series details screen under Robolectric against ManagedSeries, a shadow of the series
 * view model adapter. A load yields one series, one watchable episode with no options of its own,
 * and a record-series option. Record and play requests only add to the static asked log, and play
 * can raise playError through the real view model's dialog error LiveData. The tests follow list
 * taps to a permission screen or a dialog, check that the parental PIN dialog is not reopened
 * after a recreate, and check which series id is loaded again when the screen is rebuilt. open()
 * resets the static state before each screen it builds.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions;
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording;
import mobi.zennotix.brinetix.pxtvui.models.series.Series;
import mobi.zennotix.brinetix.pxtvui.ui.features.geolocation.GeoLocationPermissionActivity;
import mobi.zennotix.brinetix.pxtvui.utils.livedata.Event;
import oblatec.SeriesDetailsViewModelAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SeriesDetailsActivityTest.ManagedSeries.class)
public class SeriesDetailsActivityTest {

    /** The managed series view model: one series with one recorded episode; the series can be recorded. */
    @Implements(SeriesDetailsViewModelAdapter.class)
    public static class ManagedSeries {
        /**
         * Instance fields, so each view model instance gets its own LiveData; asked and playError
         * below are static and shared by every instance and every test.
         */
        final MutableLiveData<Series> series = new MutableLiveData<>();
        final MutableLiveData<List<Recording>> recordings = new MutableLiveData<>();
        final MutableLiveData<List<RecordingOptions>> seriesOptions = new MutableLiveData<>();
        /**
         * Holds an empty map from the start, so no episode has options of its own.
         */
        final MutableLiveData<Map<String, List<RecordingOptions>>> episodeOptions = new MutableLiveData<>(Map.of());
        final MutableLiveData<Integer> firstPlanned = new MutableLiveData<>();
        final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
        static final List<String> asked = new ArrayList<>();
        /** What the managed side answers when an episode is to be played. */
        static ErrorType playError;

        /**
         * Robolectric injects the view model instance being shadowed, which lets the shadow write
         * to its real LiveData.
         */
        @RealObject
        SeriesDetailsViewModelAdapter real;

        @Implementation protected LiveData n_getSeries() { return series; }
        @Implementation protected LiveData n_getRecordings() { return recordings; }
        @Implementation protected LiveData n_getSeriesRecordingOptions() { return seriesOptions; }
        @Implementation protected LiveData n_getOptionsPerRecording() { return episodeOptions; }
        @Implementation protected LiveData n_getIndexOfFirstPlannedRecording() { return firstPlanned; }
        @Implementation protected LiveData n_getLoading() { return loading; }
        @Implementation protected LiveData n_getParentalBlockSuccessfullyUnlocked() { return new MutableLiveData<>(); }

        @Implementation
        protected void n_loadSeriesDetails(String id) {
            asked.add("load " + id);
            // All three values are set synchronously with setValue, so the screen's observers have
            // them once open() has idled the looper.
            series.setValue(new Series(id, "Thuis", "Soap", null, null));
            Recording episode = new Recording();
            episode.setId("ep1");
            // The episode starts at the current time when the load runs.
            episode.setStart(new Date());
            episode.setCanWatch(true);
            recordings.setValue(List.of(episode));
            seriesOptions.setValue(List.of(new RecordingOptions.RecordSeries()));
        }

        @Implementation
        protected void n_scheduleSeriesRecording(Series wanted) {
            asked.add("record " + wanted.getTitle());
        }

        @Implementation
        protected void n_recordingClicked(Recording recording) {
            asked.add("play " + recording.getId());
            // With no playError the click is only logged; otherwise the error is set on the real
            // view model's dialog error LiveData.
            if (playError != null) {
                real.getDialogError().setValue(playError);
            }
        }
    }

    /**
     * Clears the static log and sets the play error before the screen is built, so each test sees
     * only its own calls and the error it chose.
     */
    private static SeriesDetailsActivity open(ErrorType playError) {
        ManagedSeries.asked.clear();
        ManagedSeries.playError = playError;
        ManagedStart.appInitialized();
        // The intent carries s1, which the screen is expected to pass to n_loadSeriesDetails,
        // logged as "load s1".
        Intent intent = SeriesDetailsActivity.IntentBuilder.getBuilder().withRecordingId("s1").build(RuntimeEnvironment.getApplication());
        SeriesDetailsActivity activity = Robolectric.buildActivity(SeriesDetailsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void showsTheSeriesRecordsItAndPlaysAnEpisodeThatHasNoFurtherOptions() {
        SeriesDetailsActivity activity = open(null);
        RecyclerView list = activity.findViewById(R.id.recyclerview_recordings);
        // Child 0 is the series header; the episode row is child 1.
        View header = list.getChildAt(0);
        assertEquals("Thuis", ((TextView) header.findViewById(R.id.textview_title)).getText().toString());

        // Record is tapped before play, so the log lists record before play.
        header.findViewById(R.id.button_record).performClick();
        // the episode has no options of its own: its options button plays it, as a tap would
        list.getChildAt(1).findViewById(R.id.button_recordings_other_options).performClick();

        assertEquals(List.of("load s1", "record Thuis", "play ep1"), ManagedSeries.asked);
    }

    /** BaseViewModelActivity.handleSpecialErrorType, reached from this screen's error dialog path. */
    @Test
    public void anEpisodeThatNeedsTheLocationOpensItsPermissionScreenWhereOtherErrorsGetTheirDialog() {
        SeriesDetailsActivity activity = open(ErrorType.LOCATION_NOT_GRANTED);
        RecyclerView list = activity.findViewById(R.id.recyclerview_recordings);
        // Tapping the episode row itself plays it, which sets the location error.
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        // getNextStartedActivity also removes the intent it returns, so the later null check looks
        // only at starts made after this one.
        Intent permission = shadowOf(activity).getNextStartedActivity();
        assertEquals(GeoLocationPermissionActivity.class.getName(), permission.getComponent().getClassName());
        assertEquals(ErrorType.LOCATION_NOT_GRANTED, permission.getSerializableExtra("error_type"));
        // This error leads to the permission screen and shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // The static error is read on each play, so the new value applies to the next tap without
        // reopening the screen.
        ManagedSeries.playError = ErrorType.SUBSCRIPTION_MISSING_REPLAY_PLUS;
        list.getChildAt(1).findViewById(R.id.button_recordings_other_options).performClick();
        ShadowLooper.idleMainLooper();

        // This error starts no screen; a dialog is shown instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** BaseViewModelActivity: the managed side asks for the parental PIN; a rotation does not ask again. */
    @Test
    public void anUnlockRequestOpensThePinDialogOnceAndNotAgainAfterARotation() {
        ManagedStart.appInitialized();
        Intent intent = SeriesDetailsActivity.IntentBuilder.getBuilder().withRecordingId("s1").build(RuntimeEnvironment.getApplication());
        ActivityController<SeriesDetailsActivity> controller = Robolectric.buildActivity(SeriesDetailsActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();

        // Sets an Event with no content directly on the view model's unlock LiveData, on the main
        // thread.
        controller.get().getViewModel().getUnlockParentalBlock().setValue(new Event<>(null));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // recreate rebuilds the activity as on a configuration change; the count staying at one
        // shows that the new activity did not open the PIN dialog again.
        controller.recreate();
        ShadowLooper.idleMainLooper();

        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /** A reused screen shows another series; after a rotation it still shows that one. */
    @Test
    public void aSeriesOpenedOnTheReusedScreenIsTheOneReloadedAfterARotation() {
        // This test builds its own controller rather than using open(), so it clears the log
        // itself.
        ManagedSeries.asked.clear();
        ManagedStart.appInitialized();
        Intent intent = SeriesDetailsActivity.IntentBuilder.getBuilder().withRecordingId("s1").build(RuntimeEnvironment.getApplication());
        ActivityController<SeriesDetailsActivity> controller = Robolectric.buildActivity(SeriesDetailsActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();

        // newIntent delivers s2 to the running screen, which is logged as "load s2".
        controller.newIntent(SeriesDetailsActivity.IntentBuilder.getBuilder().withRecordingId("s2").build(RuntimeEnvironment.getApplication()));
        // The system relaunches a rotated screen with the intent the screen last set.
        Bundle saved = new Bundle();
        // Saving state, destroying, and then building a new activity from the saved bundle plays
        // the rotation; the new screen receives the intent the old one last held.
        controller.saveInstanceState(saved).pause().stop().destroy();
        Robolectric.buildActivity(SeriesDetailsActivity.class, controller.get().getIntent()).setup(saved);
        ShadowLooper.idleMainLooper();

        // s2 is loaded twice, once by the new intent and once by the rebuilt screen, and s1 is not
        // loaded again; the static log gathers calls from both view model instances.
        assertEquals(List.of("load s1", "load s2", "load s2"), ManagedSeries.asked);
    }
}
