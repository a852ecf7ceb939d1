/*
 * Drives the category movie grid of the bottom-navigation activity through a Robolectric shadow of
 * ralnelia.VodMoviesViewModelAdapter. The shadow's LiveData fields feed the screen, and its static
 * asked list records the screen's calls in order. The activity opens on one VOD category through
 * intent extras, and n_loadMovies then publishes two movies, the second one locked. The test
 * clicks both rows and checks that only the open movie reaches n_vodMovieClicked while the locked
 * one raises the PIN dialog. It then enters the accepted PIN and checks that the republished list
 * shows the real title and lets that movie open.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.TabBarType;
import mobi.zennotix.brinetix.pxtvui.models.TabBarItem;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodCategory;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodMovie;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodNavigationTarget;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.ManagedTabs;
import mobi.zennotix.brinetix.pxtvui.ui.features.hub.HubFragmentTest;

/**
 * The tab and hub shadows are installed alongside the movie shadow; ManagedTabs.account is set in
 * the test to a single HOME tab before the activity is built.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ManagedTabs.class, HubFragmentTest.ManagedHub.class, VodMoviesFragmentTest.ManagedMovies.class})
public class VodMoviesFragmentTest {

    /** The managed movie list of a category: one open movie and one behind the parental PIN, which it lifts for the right PIN. */
    @Implements(ralnelia.VodMoviesViewModelAdapter.class)
    public static class ManagedMovies {
        /**
         * The list is static, so the test reads it through the class rather than through the
         * instance the screen uses; its entries are "load <id>", "open <id>" and "unlock <pin>",
         * in call order.
         */
        static final List<String> asked = new ArrayList<>();
        private final MutableLiveData<VodCategory> category = new MutableLiveData<>();
        private final MutableLiveData<List<VodMovie>> movies = new MutableLiveData<>();
        /**
         * Holds the outcome of the latest PIN attempt: true for the accepted PIN, false for any
         * other.
         */
        private final MutableLiveData<Boolean> unlocked = new MutableLiveData<>();

        @Implementation protected MutableLiveData n_category() { return category; }
        @Implementation protected LiveData n_movies() { return movies; }
        @Implementation protected LiveData n_getParentalBlockSuccessfullyUnlocked() { return unlocked; }

        @Implementation
        protected void n_unlockParentalBlock(String pin) {
            asked.add("unlock " + pin);
            // Only "1984" unlocks: for it, unlocked becomes true and Saw is republished with its
            // title unlocked; any other PIN gives false, and Saw stays locked.
            boolean right = "1984".equals(pin);
            unlocked.setValue(right);
            // The list is republished on every attempt, right or wrong, so the grid rebinds either
            // way.
            movies.setValue(List.of(movie("m1", "Speed", false), movie("m2", "Saw", !right)));
        }

        @Implementation
        protected void n_loadMovies(String id) {
            asked.add("load " + id);
            // Every load publishes Speed open and Saw locked, whatever the id; the id is only
            // recorded.
            movies.setValue(List.of(movie("m1", "Speed", false), movie("m2", "Saw", true)));
        }

        @Implementation
        protected void n_vodMovieClicked(String id) {
            asked.add("open " + id);
        }

        /**
         * Builds a movie with only its id, title and lock flag set; every other field keeps the
         * model's default.
         */
        private static VodMovie movie(String id, String title, boolean locked) {
            VodMovie movie = new VodMovie();
            movie.setId(id);
            movie.setTitle(title);
            movie.setTitleLocked(locked);
            return movie;
        }
    }

    @Test
    public void anOpenMovieOpensAndALockedOneOpensOnceTheRightPinUnlocksIt() {
        ManagedStart.appInitialized();
        ManagedTabs.account = List.of(new TabBarItem("home", TabBarType.HOME));
        // The three extras route the activity straight to the movie grid of category "actie" with
        // the title "Actie"; the first recorded call, "load actie", shows that the id reaches
        // n_loadMovies.
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class)
                        .putExtra("extra_vod_category", "actie")
                        .putExtra("extra_vod_category_navigation_target", VodNavigationTarget.MOVIES)
                        .putExtra("extra_vod_category_title", "Actie")).setup().get();
        // Runs queued main-looper work and delays of up to one second, so the fragment and the
        // posted movie list reach the grid before its rows are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        RecyclerView grid = activity.findViewById(R.id.recyclerview_vod_movies);
        assertEquals("Speed", ((TextView) grid.getChildAt(0).findViewById(R.id.textview_title)).getText().toString());
        TextView locked = grid.getChildAt(1).findViewById(R.id.textview_title);
        // A locked movie's row shows the parental-control placeholder string in place of "Saw".
        assertEquals(activity.getString(R.string.parental_control_program_title), locked.getText().toString());
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        // the locked movie is not opened: the PIN dialog comes up instead
        assertEquals(List.of("load actie", "open m1"), ManagedMovies.asked);
        // getLatestDialog returns the dialog shown most recently, which here is the PIN prompt
        // raised by the second click.
        AlertDialog pinDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(pinDialog.isShowing());

        ((EditText) pinDialog.findViewById(R.id.dialog_pin_input)).setText("1984");
        // The positive button hands the typed text to n_unlockParentalBlock, which records "unlock
        // 1984" and publishes true along with the unlocked list.
        pinDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // the right PIN closes the dialog (no retry comes up); the movie comes back with its title and opens
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The second row has rebound from the new list, so it now shows Saw, and a click on it
        // passes m2 to n_vodMovieClicked instead of prompting again.
        assertEquals("Saw", ((TextView) grid.getChildAt(1).findViewById(R.id.textview_title)).getText().toString());
        grid.getChildAt(1).performClick();
        assertEquals(List.of("load actie", "open m1", "unlock 1984", "open m2"), ManagedMovies.asked);
    }
}
