/*
 * Drives the bottom navigation shell under Robolectric, with shadows in place of the tab, search,
 * channel list and hub view models. Each test first sets the static ManagedTabs.account;
 * n_loadTabBarItems publishes that list, so it decides which tabs the shell builds. The tests
 * cover opening on the tab named by the "extra_selected_menu_item_type" extra while duplicate tab
 * items collapse, switching tabs by hiding one fragment and showing another, back popping one page
 * within a tab, and back at the root of the home tab finishing the activity.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.TabBarType;
import mobi.zennotix.brinetix.pxtvui.models.TabBarItem;
import mobi.zennotix.brinetix.pxtvui.ui.features.hub.HubFragmentTest;
import mobi.zennotix.brinetix.pxtvui.ui.features.overview.LiveTVFragment;
import mobi.zennotix.brinetix.pxtvui.ui.features.search.SearchFragment;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ManagedTabs.class, BottomNavigationActivityTest.ManagedSearch.class, BottomNavigationActivityTest.ManagedChannels.class,
        HubFragmentTest.ManagedHub.class})
public class BottomNavigationActivityTest {

    /** The managed search: nothing typed yet. */
    @Implements(oblatec.SearchViewModelAdapter.class)
    public static class ManagedSearch {
        /**
         * Each of these returns a new LiveData that is never given a value, so the search screen
         * has no results, suggestions or searching state to show.
         */
        @Implementation protected LiveData n_getFoundAirings() { return new MutableLiveData<>(); }
        @Implementation protected LiveData n_getFoundVods() { return new MutableLiveData<>(); }
        @Implementation protected LiveData n_getSuggestions() { return new MutableLiveData<>(); }
        @Implementation protected LiveData n_isSearching() { return new MutableLiveData<>(); }
        @Implementation protected LiveData n_getParentalBlockSuccessfullyUnlockedEvent() { return new MutableLiveData<>(); }
    }

    /** The managed channel list: still loading. */
    @Implements(oblatec.AllChannelsViewModelImpl.class)
    public static class ManagedChannels {
        /**
         * The channel and filter data is never set, so the live TV tab gets no content.
         */
        @Implementation protected LiveData n_channels() { return new MutableLiveData<>(); }
        @Implementation protected LiveData n_filters() { return new MutableLiveData<>(); }
        @Implementation protected LiveData n_getParentalBlockSuccessfullyUnlocked() { return new MutableLiveData<>(); }
    }

    @Test
    public void opensOnTheRequestedTabAndSwitchesTabs() {
        ManagedStart.appInitialized();
        // the managed side sends the search tab twice: the shell keeps one of each
        ManagedTabs.account = List.of(new TabBarItem("live", TabBarType.LIVETV), new TabBarItem("search", TabBarType.SEARCH),
                new TabBarItem("search", TabBarType.SEARCH));
        // The activity reads this key; the enum travels as a Serializable extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class)
                .putExtra("extra_selected_menu_item_type", TabBarType.SEARCH);
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation_view);
        // Three items but only two distinct types, so the repeated SEARCH entry yields a single
        // menu item.
        assertEquals(2, tabs.getMenu().size());
        // The requested SEARCH tab is selected, and its fragment is the one in the content frame.
        assertEquals(TabBarType.SEARCH.getNavigationId(), tabs.getSelectedItemId());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        assertTrue(shown instanceof SearchFragment);

        // Selecting by id runs the same selection listener as a tap on the tab.
        tabs.setSelectedItemId(TabBarType.LIVETV.getNavigationId());
        ShadowLooper.idleMainLooper();
        Fragment live = activity.getSupportFragmentManager().findFragmentByTag("tag_live_tv");
        assertTrue(live instanceof LiveTVFragment);
        // The old tab's fragment is still attached but hidden rather than removed, so returning to
        // it can keep its state.
        assertTrue(live.isVisible());
        assertTrue(shown.isHidden());
    }

    @Test
    public void backGoesOneStepBackWithinTheTab() {
        ManagedStart.appInitialized();
        // One tab only, so every page pushed below belongs to the search tab.
        ManagedTabs.account = List.of(new TabBarItem("search", TabBarType.SEARCH));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class)
                .putExtra("extra_selected_menu_item_type", TabBarType.SEARCH);
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment search = activity.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        // Two pages are pushed onto the search tab's stack, with idling after each so they are
        // committed in order.
        activity.loadFragment(new Fragment(R.layout.component_loading_indicator), "first_page");
        ShadowLooper.idleMainLooper();
        activity.loadFragment(new Fragment(R.layout.component_loading_indicator), "second_page");
        ShadowLooper.idleMainLooper();

        // Going through the dispatcher runs any registered back callbacks, as a real back press
        // does.
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();

        // Back removed only the top page: "first_page" is shown again, the tab root stays hidden,
        // and the shell no longer counts itself at the root.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("second_page"));
        Fragment first = activity.getSupportFragmentManager().findFragmentByTag("first_page");
        assertTrue(first != null && first.isVisible());
        assertTrue(search.isHidden());
        assertFalse(activity.isVisibleFragmentRootOfCurrentTab());
    }

    @Test
    public void backAtTheRootOfHomeLeaves() {
        ManagedStart.appInitialized();
        ManagedTabs.account = List.of(new TabBarItem("home", TabBarType.HOME), new TabBarItem("search", TabBarType.SEARCH));
        // No tab extra, so the shell opens on HOME, the first item, as the next assertion
        // confirms.
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(TabBarType.HOME.getNavigationId(), ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).getSelectedItemId());

        // At the root of home, back is not consumed by a tab stack and the activity finishes.
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
    }
}
