/*
 * Checks that the episode list inside the bottom-navigation activity shows a no-network error on
 * its first load. The error's retry button must then load again and fill the list with an episode
 * that can be opened. The shadowed view model logs each load and each click in one static list.
 * Its first load sets NETWORK_ERROR on the real view model's full-screen error, and each later
 * load posts one episode. The activity opens on the reeks category with the EPISODES navigation
 * target, so its first page is the episode list.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.enums.TabBarType;
import mobi.zennotix.brinetix.pxtvui.models.TabBarItem;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodCategory;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodEpisode;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodNavigationTarget;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.ManagedTabs;
import mobi.zennotix.brinetix.pxtvui.ui.features.hub.HubFragmentTest;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ManagedTabs.class, HubFragmentTest.ManagedHub.class, VodEpisodesFragmentTest.ManagedEpisodes.class})
public class VodEpisodesFragmentTest {

    /** The managed episode list: the first load finds no network, a retry brings the episodes. */
    @Implements(ralnelia.VodEpisodesViewModelAdapter.class)
    public static class ManagedEpisodes {
        static final List<String> asked = new ArrayList<>();
        /**
         * The real view model, injected by Robolectric, gives access to its getFullScreenError
         * LiveData, which this shadow leaves unreplaced.
         */
        @RealObject ralnelia.VodEpisodesViewModelAdapter viewModel;
        private final MutableLiveData<VodCategory> category = new MutableLiveData<>();
        private final MutableLiveData<List<VodEpisode>> episodes = new MutableLiveData<>();

        @Implementation protected MutableLiveData n_category() { return category; }
        @Implementation protected LiveData n_episodes() { return episodes; }
        @Implementation protected LiveData n_getParentalBlockSuccessfullyUnlocked() { return new MutableLiveData<>(); }

        @Implementation
        protected void n_loadEpisodes(String id) {
            asked.add("load " + id);
            // The branch depends on the log size after this call's own entry: the first load sees
            // 1 and sets the error, the second sees 2 and delivers the episode.
            if (asked.size() == 1) {
                viewModel.getFullScreenError().setValue(ErrorType.NETWORK_ERROR);
            } else {
                VodEpisode episode = new VodEpisode();
                episode.setId("e7");
                episode.setTitle("De proef");
                // Season 2, episode 7, titled "De proef"; the row check below looks only for the
                // title within the row text.
                episode.setSeasonNumber(2);
                episode.setEpisodeNumber(7);
                episodes.setValue(List.of(episode));
            }
        }

        @Implementation
        protected void n_vodEpisodeClicked(String id) {
            asked.add("open " + id);
        }
    }

    @Test
    public void aRetryAfterNoNetworkListsTheEpisodesAndOneOpens() {
        ManagedStart.appInitialized();
        ManagedTabs.account = List.of(new TabBarItem("home", TabBarType.HOME));
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class)
                        .putExtra("extra_vod_category", "reeks")
                        .putExtra("extra_vod_category_navigation_target", VodNavigationTarget.EPISODES)).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        View screen = activity.getSupportFragmentManager().findFragmentByTag("tag_vod_category_page").requireView();
        View info = screen.findViewById(R.id.info_view);
        assertEquals(View.VISIBLE, info.getVisibility());
        // The error set on the first load shows the info view with the no-internet title.
        assertEquals(activity.getString(R.string.error_no_internet),
                ((TextView) info.findViewById(R.id.textview_title)).getText().toString());
        // The primary button acts as the retry; it causes a second load with the same id.
        info.findViewById(R.id.button_action_primary).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // After the second load the info view is hidden again, so the list behind it is what the
        // next checks read.
        assertEquals(View.GONE, info.getVisibility());
        RecyclerView list = screen.findViewById(R.id.recyclerview_vod_episodes);
        TextView title = list.getChildAt(0).findViewById(R.id.textview_title);
        assertTrue(title.getText().toString().contains("De proef"));
        list.getChildAt(0).performClick();
        // The log order proves the sequence: two loads of reeks, the first failing and the second
        // succeeding, then a click that opens e7 by its id.
        assertEquals(List.of("load reeks", "load reeks", "open e7"), ManagedEpisodes.asked);
    }
}
