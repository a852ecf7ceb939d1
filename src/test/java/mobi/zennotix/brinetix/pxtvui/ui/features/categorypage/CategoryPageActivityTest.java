/*
 * Tests the category page screen against a shadowed view model whose
 * n_loadSwimlanesForCategoryFilter fails on its first call and succeeds after that. The static
 * asked log records each load and item click in order, and its size picks the outcome. The first
 * call sets the real object's full-screen error to NETWORK_ERROR. Later calls publish one "Soaps"
 * carousel holding the series "Thuis". The first test walks from the error view through retry to
 * the shown swimlane and a click on it. The second recreates the activity and expects exactly one
 * category fragment. Since asked decides the failure, the second test clears it before and after,
 * so the first test starts from an empty log whichever order JUnit picks.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.categorypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.enums.SwimlaneContentType;
import mobi.zennotix.brinetix.pxtvui.enums.SwimlaneDisplayType;
import mobi.zennotix.brinetix.pxtvui.enums.SwimlaneType;
import mobi.zennotix.brinetix.pxtvui.models.filter.CategoryFilter;
import mobi.zennotix.brinetix.pxtvui.models.series.Series;
import mobi.zennotix.brinetix.pxtvui.models.swimlanes.Swimlane;
import mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem;
import mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneObject;
import oblatec.CategoryPageViewModelImpl;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CategoryPageActivityTest.ManagedCategory.class)
public class CategoryPageActivityTest {

    /** The managed category page: its first load finds no network, the next one brings a swimlane of series. */
    @Implements(CategoryPageViewModelImpl.class)
    public static class ManagedCategory {
        /**
         * Static, so n_swimlanes hands the screen the same LiveData that later loads fill.
         */
        static final MutableLiveData<List<Swimlane>> swimlanes = new MutableLiveData<>();
        static final List<String> asked = new ArrayList<>();

        @RealObject
        CategoryPageViewModelImpl real;

        @Implementation protected LiveData n_swimlanes() { return swimlanes; }
        @Implementation protected LiveData n_bannerSwimlane() { return new MutableLiveData<>(); }
        @Implementation protected LiveData n_getParentalBlockSuccessfullyUnlocked() { return new MutableLiveData<>(); }

        @Implementation
        protected void n_loadSwimlanesForCategoryFilter(CategoryFilter filter) {
            asked.add("load " + filter.getId());
            // The entry was just added, so a size of 1 means this is the first load since the log
            // was last cleared.
            if (asked.size() == 1) {
                // The error goes through the real object's LiveData, and the early return means no
                // swimlanes are published on this call.
                real.getFullScreenError().setValue(ErrorType.NETWORK_ERROR);
                return;
            }
            // The id "thuis" is what n_swimlaneItemClicked later logs as "open thuis".
            SwimlaneItem thuis = new SwimlaneItem("thuis", SwimlaneContentType.SWIMLANE_TYPE_SERIE,
                    new SwimlaneObject<>(new Series("thuis", "Thuis", "Soap", null, null)), SwimlaneDisplayType.LANDSCAPE_SIZE_SMALL);
            swimlanes.setValue(List.of(new Swimlane("soaps", "Soaps", List.of(thuis), SwimlaneType.CARROUSEL)));
        }

        @Implementation
        protected void n_swimlaneItemClicked(SwimlaneItem item) {
            asked.add("open " + item.getId());
        }
    }

    @Test
    public void aPageWithoutNetworkOffersARetryThatShowsTheCategorysSwimlanes() {
        ManagedStart.appInitialized();
        CategoryFilter series = new CategoryFilter("series", "Series");
        CategoryPageActivity activity = Robolectric.buildActivity(CategoryPageActivity.class,
                CategoryPageActivity.getIntentForFilter(RuntimeEnvironment.getApplication(), series)).setup().get();
        ShadowLooper.idleMainLooper();

        // The toolbar shows the filter's localised label, so the assertion follows whatever string
        // resource that label resolves to.
        assertEquals(series.getLocalisedLabel(activity), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        View error = activity.findViewById(R.id.info_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The primary action is the retry: it triggers the second load, which succeeds and hides
        // the error.
        error.findViewById(R.id.button_action_primary).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, error.getVisibility());

        // The container, title and first item show the single swimlane from the second load.
        View soaps = activity.findViewById(R.id.swimlanecontainer_categorypage);
        assertEquals("Soaps", ((TextView) soaps.findViewById(R.id.textview_swimlane_title)).getText().toString());
        RecyclerView items = soaps.findViewById(R.id.recyclerview_swimlane);
        assertEquals("Thuis", ((TextView) items.getChildAt(0).findViewById(R.id.textview_title)).getText().toString());
        items.getChildAt(0).performClick();

        // One load at startup and one from the retry, both for filter id "series", then the item
        // click.
        assertEquals(List.of("load series", "load series", "open thuis"), ManagedCategory.asked);
    }

    @Test
    public void aRotatedPageKeepsASingleCategoryFragment() {
        ManagedStart.appInitialized();
        // Cleared first because a leftover entry would make the very first load succeed.
        ManagedCategory.asked.clear();
        try {
            ActivityController<CategoryPageActivity> controller = Robolectric.buildActivity(CategoryPageActivity.class,
                    CategoryPageActivity.getIntentForFilter(RuntimeEnvironment.getApplication(), new CategoryFilter("series", "Series"))).setup();
            ShadowLooper.idleMainLooper();
            // Destroys and rebuilds the activity as a rotation does; the fragment manager restores
            // the fragments it held.
            controller.recreate();
            ShadowLooper.idleMainLooper();

            // Collects every attached CategoryPageFragment, so a second page added on top of the
            // restored one would make the count 2.
            List<Fragment> pages = new ArrayList<>();
            for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CategoryPageFragment) {
                    pages.add(fragment);
                }
            }
            assertEquals(1, pages.size());
            // The single page is also the one in the content frame, not a detached leftover.
            assertSame(pages.get(0), controller.get().getSupportFragmentManager().findFragmentById(R.id.framelayout));
        } finally {
            ManagedCategory.asked.clear();
        }
    }
}
