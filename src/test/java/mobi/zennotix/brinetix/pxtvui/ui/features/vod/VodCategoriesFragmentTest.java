/*
 * Walks the video-on-demand category browser inside the bottom-navigation activity: it opens the
 * films category, enters an empty sub-category and comes back, then opens a movie category.
 * Shadows replace the tab, hub, category and movie view models. The category shadow answers a load
 * of films with two entries, Actie leading to movies and Leeg leading to sub-categories, and
 * answers any other id with an empty list. The first page carries the tag tag_vod_category_page,
 * and each opened category is found by its id as tag. Looper steps after each click let fragment
 * transactions and LiveData updates complete.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import java.util.concurrent.TimeUnit;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.TabBarType;
import mobi.zennotix.brinetix.pxtvui.models.TabBarItem;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodCategory;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodNavigationTarget;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.ManagedTabs;
import mobi.zennotix.brinetix.pxtvui.ui.features.hub.HubFragmentTest;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ManagedTabs.class, HubFragmentTest.ManagedHub.class, VodCategoriesFragmentTest.ManagedCategories.class,
        VodCategoriesFragmentTest.ManagedMovies.class})
public class VodCategoriesFragmentTest {

    /** The managed catalogue: "films" holds a movie category and a sub-category that turns out empty. */
    @Implements(ralnelia.VodCategoriesViewModelAdapter.class)
    public static class ManagedCategories {
        /**
         * Instance fields, not static: each view model instance gets its own shadow, so the films
         * page and the leeg page keep separate lists.
         */
        private final MutableLiveData<List<VodCategory>> categories = new MutableLiveData<>();
        private final MutableLiveData<VodCategory> category = new MutableLiveData<>();

        @Implementation protected LiveData n_categories() { return categories; }
        @Implementation protected LiveData n_category() { return category; }

        @Implementation
        protected void n_loadCategory(String id) {
            // The title is the upper-cased id, so "films" becomes "FILMS", and every loaded
            // category is marked as leading to sub-categories.
            category.setValue(new VodCategory(id, id.toUpperCase(), null, VodNavigationTarget.SUBCATEGORIES));
            // For the id "leeg" this yields List.of(), which is what puts that page into its empty
            // state.
            categories.setValue("films".equals(id) ? List.of(
                    new VodCategory("actie", "Actie", null, VodNavigationTarget.MOVIES),
                    new VodCategory("leeg", "Leeg", null, VodNavigationTarget.SUBCATEGORIES)) : List.of());
        }
    }

    /** The managed movie list: it records which category it is asked to load. */
    @Implements(ralnelia.VodMoviesViewModelAdapter.class)
    public static class ManagedMovies {
        /**
         * Static, unlike the LiveData below, so the test can read the loads of whichever movie
         * view model instance the fragment created.
         */
        static final List<String> loaded = new ArrayList<>();
        private final MutableLiveData<VodCategory> category = new MutableLiveData<>();

        @Implementation protected MutableLiveData n_category() { return category; }
        /**
         * A fresh empty LiveData each time, so the movie list never receives data; the test checks
         * only which id was loaded.
         */
        @Implementation protected LiveData n_movies() { return new MutableLiveData<>(); }
        @Implementation protected LiveData n_getParentalBlockSuccessfullyUnlocked() { return new MutableLiveData<>(); }
        @Implementation protected void n_loadMovies(String id) { loaded.add(id); }
    }

    @Test
    public void aCategoryOpensItsMoviesAndAnEmptySubcategorySaysSo() {
        ManagedStart.appInitialized();
        // One home tab suffices because the category page is opened from the extra_vod_category
        // extra on the launch intent.
        ManagedTabs.account = List.of(new TabBarItem("home", TabBarType.HOME));
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class)
                        .putExtra("extra_vod_category", "films")).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        View films = activity.getSupportFragmentManager().findFragmentByTag("tag_vod_category_page").requireView();
        RecyclerView rows = films.findViewById(R.id.recyclerview_vod_categories);
        // Row 1 is the second entry of the films load, Leeg; row 0 is Actie.
        assertEquals("Leeg", ((TextView) rows.getChildAt(1).findViewById(R.id.textview_title)).getText().toString());
        rows.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // the sub-category has nothing in it: its screen shows the empty state, and its back arrow returns
        View empty = activity.getSupportFragmentManager().findFragmentByTag("leeg").requireView();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.info_view).getVisibility());
        Toolbar toolbar = empty.findViewById(R.id.toolbar);
        // the screen's own toolbar, with its back arrow, is not under the tab bar
        assertTrue(activity.findViewById(R.id.bottom_navigation_view).getTop() >= toolbar.getBottom());
        // The back arrow is the toolbar's navigation button, an ImageButton child with no id of
        // its own, so the loop clicks every ImageButton among the toolbar's children.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Going back from the empty page must show the films page again, the same view that was
        // held before the click.
        assertTrue(films.isShown());

        rows.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Fragment movies = activity.getSupportFragmentManager().findFragmentByTag("actie");
        assertTrue(movies instanceof VodMoviesFragment);
        // Opening Actie, whose target is MOVIES, must produce a VodMoviesFragment that loads
        // exactly that id.
        assertEquals(List.of("actie"), ManagedMovies.loaded);
    }
}
