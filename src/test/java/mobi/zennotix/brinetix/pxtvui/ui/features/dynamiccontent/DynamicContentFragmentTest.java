/*
 * Checks the explore page fragment inside the bottom navigation screen against a stubbed page view
 * model. The stub's first load ends in a network error, the error view's primary button retries,
 * and the retry publishes a wall of genre tiles; tapping one tile opens a new page fragment. The
 * stub appends each call it gets to asked, so the test can compare the order of load, reload and
 * open at the end. Wall and Genre are small model subclasses that DigitalContentTabTest also uses
 * to build its page.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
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
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.DynamicContentTileGroupLayoutType;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.enums.TabBarType;
import mobi.zennotix.brinetix.pxtvui.models.TabBarItem;
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.DynamicContentPage;
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.DynamicContentTab;
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.DynamicContentTileGroup;
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles.DynamicContentTile;
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles.LabelAndBackgroundTile;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.ManagedTabs;
import oblatec.DynamicContentPageViewModelAdapter;

/**
 * Runs under Robolectric with ManagedTabs and this class's ManagedPage as shadows, so the
 * adapter's n_ methods run the stub code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ManagedTabs.class, DynamicContentFragmentTest.ManagedPage.class})
public class DynamicContentFragmentTest {

    /** The managed explore page: its first load finds no network; the page holds a wall of genres, each its own page. */
    @Implements(DynamicContentPageViewModelAdapter.class)
    public static class ManagedPage {
        /**
         * Static, so the page is shared by every adapter instance and stays empty until n_reload
         * fills it; n_onViewResumed checks it to decide whether to report an error.
         */
        static final MutableLiveData<DynamicContentPage> page = new MutableLiveData<>();
        /**
         * Static log of stub calls in order; the test compares it whole at the end.
         */
        static final List<String> asked = new ArrayList<>();

        @RealObject
        DynamicContentPageViewModelAdapter real;

        @Implementation protected LiveData n_getPage() { return page; }
        @Implementation protected LiveData n_isLoading() { return new MutableLiveData<>(false); }
        @Implementation protected LiveData n_getParentalBlockSuccessfullyUnlocked() { return new MutableLiveData<>(); }

        @Implementation
        protected void n_onViewResumed() {
            // Only a resume before any page exists reports the error, so a resume after the retry
            // adds nothing to asked.
            if (page.getValue() == null) {
                asked.add("load");
                // Sets the real adapter's full-screen error LiveData; the test then expects the
                // fragment's info view to be visible.
                real.getFullScreenError().setValue(ErrorType.NETWORK_ERROR);
            }
        }

        @Implementation
        protected void n_reload() {
            asked.add("reload");
            // Film is tile 0 and Sport is tile 1, which matches the child index the test taps.
            DynamicContentTileGroup genres = new Wall("Genres", new Genre("Film"), new Genre("Sport"));
            page.setValue(new DynamicContentPage(List.of(new DynamicContentTab(List.of(genres), "Explore")), "Explore"));
        }

        @Implementation
        protected void n_tileClicked(DynamicContentTile tile) {
            // The cast holds because every tile in this test is a Genre; any other tile type would
            // throw ClassCastException here.
            String label = ((LabelAndBackgroundTile) tile).getLabel();
            asked.add("open " + label);
            // Lowercases the label into the page id, so "Sport" opens page "sport", which the test
            // then looks up as the fragment tag and as the key_page_id argument.
            real.navigateToPage(label.toLowerCase());
        }
    }

    /** The managed side's tile group and tile models. */
    static class Wall extends DynamicContentTileGroup {
        Wall(String title, DynamicContentTile... tiles) {
            // Every wall uses the content wall label-and-background layout, and the trailing false
            // is passed through as is.
            super(List.of(tiles), DynamicContentTileGroupLayoutType.CONTENT_WALL_X_LABEL_AND_BACKGROUND, title, false);
        }
    }

    static class Genre extends LabelAndBackgroundTile {
        Genre(String label) {
            // The first argument is false and the third is null; only the label carries data in
            // these tests.
            super(false, label, null);
        }
    }

    @Test
    public void aPageWithoutNetworkRetriesShowsItsTilesAndATileOpensItsOwnPage() {
        ManagedStart.appInitialized();
        ManagedTabs.account = List.of(new TabBarItem("explore", TabBarType.EXPLORE));
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class)
                        .putExtra("extra_selected_menu_item_type", TabBarType.EXPLORE)).setup().get();
        // One simulated second lets the resume run and the error LiveData reach the info view
        // before its visibility is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        View error = activity.findViewById(R.id.info_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The primary button leads to n_reload, which publishes the page; the error view is then
        // expected to be gone.
        error.findViewById(R.id.button_action_primary).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, error.getVisibility());

        assertEquals("Explore", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        View wall = ((RecyclerView) activity.findViewById(R.id.dynamic_content_recyclerview)).getChildAt(0);
        assertEquals("Genres", ((TextView) wall.findViewById(R.id.textview_title)).getText().toString());
        // Child 1 of the wall's inner list is the Sport tile, and for this tile layout the row
        // view itself is a TextView.
        View sport = ((RecyclerView) wall.findViewById(R.id.recyclerview)).getChildAt(1);
        assertEquals("Sport", ((TextView) sport).getText().toString());
        sport.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Exactly one load, one reload and one open, in that order.
        assertEquals(List.of("load", "reload", "open Sport"), ManagedPage.asked);
        Fragment next = activity.getSupportFragmentManager().findFragmentByTag("sport");
        assertEquals(DynamicContentFragment.class, next.getClass());
        // The page id reaches the new fragment as its key_page_id argument, lowercased by the
        // stub.
        assertEquals("sport", next.getArguments().getString("key_page_id"));
    }
}
