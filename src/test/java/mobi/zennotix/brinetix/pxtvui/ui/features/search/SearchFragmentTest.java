/*
 * Drives the search tab under Robolectric against ManagedSearch, a shadow of the search view model
 * adapter that logs each call in asked and answers through static LiveData fields. Typing into the
 * SearchView should reach n_setSearchInput, whose two suggestions fill the list. Tapping a
 * suggestion should reach n_setSuggestion, which ends with empty results and the no-results hint.
 * freshManagedSearch replaces the LiveData and clears the log before each test, so values and
 * observers from one test do not carry into the next. The second test detaches and reattaches the
 * fragment to check that the rebuilt view still sends its input.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.TabBarType;
import mobi.zennotix.brinetix.pxtvui.models.TabBarItem;
import mobi.zennotix.brinetix.pxtvui.models.search.SearchSuggestion;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.ManagedTabs;
import oblatec.AdapterSearchSuggestion;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ManagedTabs.class, SearchFragmentTest.ManagedSearch.class})
public class SearchFragmentTest {

    /** The managed search: it suggests titles for what is typed and finds nothing for them. */
    @Implements(oblatec.SearchViewModelAdapter.class)
    public static class ManagedSearch {
        /**
         * Static so that the shadow and the test share them; they are only created in
         * freshManagedSearch, so they stay null until that has run.
         */
        static MutableLiveData<List<SearchSuggestion>> suggestions;
        static MutableLiveData<Boolean> searching;
        static MutableLiveData<List<?>> airings;
        static MutableLiveData<List<?>> vods;
        /**
         * Each call is logged as a word and its argument, in arrival order; the tests compare the
         * whole list.
         */
        static final List<String> asked = new ArrayList<>();

        @Implementation protected LiveData n_getFoundAirings() { return airings; }
        @Implementation protected LiveData n_getFoundVods() { return vods; }
        @Implementation protected LiveData n_getSuggestions() { return suggestions; }
        @Implementation protected LiveData n_isSearching() { return searching; }
        @Implementation protected LiveData n_getParentalBlockSuccessfullyUnlockedEvent() { return new MutableLiveData<>(); }

        @Implementation
        protected void n_setSearchInput(String input) {
            asked.add("input " + input);
            // Answers every input at once with two suggestions, so the list holds two items; the
            // first is the input followed by " tonight", for example "news" gives "news tonight".
            suggestions.setValue(List.of(new AdapterSearchSuggestion(input + " tonight"), new AdapterSearchSuggestion("")));
        }

        @Implementation
        protected boolean n_setSuggestion(SearchSuggestion suggestion) {
            asked.add("suggestion " + suggestion.getValue());
            // setValue delivers at once, so the screen sees searching set and the empty airings
            // and vods before the search ends.
            searching.setValue(true);
            airings.setValue(List.of());
            vods.setValue(List.of());
            // Because postValue waits for the looper, the idleMainLooper after the tap is what
            // delivers this false in the tests.
            searching.postValue(false); // the search ends later, on the main thread
            return true;
        }
    }

    @Before
    public void freshManagedSearch() {
        // New LiveData for each test, so observers registered by an earlier test's screen are not
        // attached to them.
        ManagedSearch.suggestions = new MutableLiveData<>();
        ManagedSearch.searching = new MutableLiveData<>();
        ManagedSearch.airings = new MutableLiveData<>();
        ManagedSearch.vods = new MutableLiveData<>();
        ManagedSearch.asked.clear();
    }

    @Test
    public void typingShowsSuggestionsAndAChosenOneThatFindsNothingSaysSo() {
        ManagedStart.appInitialized();
        ManagedTabs.account = List.of(new TabBarItem("search", TabBarType.SEARCH));
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class)
                        .putExtra("extra_selected_menu_item_type", TabBarType.SEARCH)).setup().get();
        // Runs the tasks that are due now, without moving the clock.
        ShadowLooper.idleMainLooper();

        ((SearchView) activity.findViewById(R.id.searchview)).setQuery("news", false);
        // One second on the clock lets any delayed handling of the typed query run before the log
        // and the list are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView list = activity.findViewById(R.id.recyclerview_search);
        assertEquals(List.of("input news"), ManagedSearch.asked);
        // Two suggestions were set for the input, so the adapter holds two items.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("news tonight", ((TextView) list.getChildAt(0).findViewById(R.id.textview_suggestion)).getText().toString());

        // Tapping the first row should pass its suggestion to n_setSuggestion; the no-results hint
        // then names the suggestion's text, not the typed query.
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("input news", "suggestion news tonight"), ManagedSearch.asked);
        TextView noResults = activity.findViewById(R.id.textview_search_no_results);
        assertEquals(View.VISIBLE, noResults.getVisibility());
        // The expected hint is the string resource with its {{search_input}} placeholder replaced
        // by the chosen text.
        assertEquals(activity.getString(R.string.search_no_results_hint).replace("{{search_input}}", "news tonight"),
                noResults.getText().toString());
    }

    @Test
    public void aRecreatedSearchViewStillSearchesAndAnEditAfterPickingTheTypedTextIsNotSwallowed() {
        ManagedStart.appInitialized();
        ManagedTabs.account = List.of(new TabBarItem("search", TabBarType.SEARCH));
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class)
                        .putExtra("extra_selected_menu_item_type", TabBarType.SEARCH)).setup().get();
        ShadowLooper.idleMainLooper();
        ((SearchView) activity.findViewById(R.id.searchview)).setQuery("news", false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The fragment's view is destroyed and made again while the fragment stays, as on a back stack.
        FragmentManager fragments = activity.getSupportFragmentManager();
        SearchFragment search = (SearchFragment) fragments.findFragmentByTag("tag_search");
        // Detaching and then attaching, each committed at once, destroys and rebuilds the
        // fragment's view while the same SearchFragment instance stays in the manager.
        fragments.beginTransaction().detach(search).commitNow();
        fragments.beginTransaction().attach(search).commitNow();
        ShadowLooper.idleMainLooper();

        // The SearchView is looked up again because the old one was destroyed with the old view.
        SearchView field = activity.findViewById(R.id.searchview);
        field.setQuery("sport", false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView list = activity.findViewById(R.id.recyclerview_search);
        // Input from the old view and from the rebuilt one both reach the shadow, in order.
        assertEquals(List.of("input news", "input sport"), ManagedSearch.asked);
        assertEquals("sport tonight", ((TextView) list.getChildAt(0).findViewById(R.id.textview_suggestion)).getText().toString());

        // The suggestion is picked, then picked again while its text is the one typed; the next edit
        // still asks for suggestions.
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The second pick calls the fragment's handler directly with the same suggestion object
        // the list holds, read from the current suggestions value.
        search.onSearchSuggestionClick(ManagedSearch.suggestions.getValue().get(0));
        ShadowLooper.idleMainLooper();
        field.setQuery("sport", false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Both picks are logged, and the last entry shows that the edit back to "sport" reached
        // n_setSearchInput again.
        assertEquals(List.of("input news", "input sport", "suggestion sport tonight", "suggestion sport tonight", "input sport"),
                ManagedSearch.asked);
    }
}
