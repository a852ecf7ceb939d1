/*
 * Robolectric tests of the my videos screen inside BottomNavigationActivity, with one MYVIDEOS tab
 * and an intent extra asking for the DOWNLOADS page. The class-wide shadows supply one planned
 * recording and an empty continue-watching list. The first test adds ManagedMyVideosWithDownloads,
 * which turns downloads on when the view model is constructed, and ManagedDownloads, whose static
 * LiveData it updates to rebind the first row from COMPLETED to PAUSED. The second test runs
 * without those two shadows, so no downloads page exists. The request falls back to the first
 * page, and the recordings filter picks one that has content.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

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

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.TabBarType;
import mobi.zennotix.brinetix.pxtvui.models.TabBarItem;
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadInfo;
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadState;
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.ManagedTabs;
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.MyVideosTabBarType;

/**
 * These shadows apply to every test. A test's own Config adds its shadows on top of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ManagedTabs.class, MyVideosFragmentTest.ManagedRecordings.class, MyVideosFragmentTest.ManagedContinueWatching.class})
public class MyVideosFragmentTest {

    /** The managed recordings of my videos: one recording planned, none to watch yet. */
    @Implements(veldevex.MyVideosRecordingsViewModelAdapter.class)
    public static class ManagedRecordings {
        @Implementation
        protected LiveData n_getRecordings() {
            // A new recording is built on each call. It is planned only, so no recording is
            // playable.
            Recording planned = new Recording();
            planned.setId("p1");
            planned.setRecordingPlanned(true);
            return new MutableLiveData<>(List.of(planned));
        }

        @Implementation protected LiveData n_getAreRecordingsLoading() { return new MutableLiveData<>(false); }
        /**
         * The return type is MutableLiveData to match the shadowed method. It holds no selected
         * filter at first.
         */
        @Implementation protected MutableLiveData n_getSelectedFilter() { return new MutableLiveData<>(); }
        @Implementation protected LiveData n_getOptionsPerRecording() { return new MutableLiveData<>(Map.of()); }
        /**
         * false keeps the rating prompt off this screen.
         */
        @Implementation protected LiveData n_getAppRatingVisible() { return new MutableLiveData<>(false); }
        @Implementation protected LiveData n_getParentalBlockSuccessfullyUnlocked() { return new MutableLiveData<>(); }
    }

    /** The managed continue watching list: nothing started yet. */
    @Implements(veldevex.MyVideosContinueWatchingViewModelAdapter.class)
    public static class ManagedContinueWatching {
        @Implementation protected LiveData n_getItems() { return new MutableLiveData<>(List.of()); }
        @Implementation protected LiveData n_getAreItemsLoading() { return new MutableLiveData<>(false); }
        @Implementation protected LiveData n_getOptionsPerItem() { return new MutableLiveData<>(Map.of()); }
        @Implementation protected LiveData n_getParentalBlockSuccessfullyUnlocked() { return new MutableLiveData<>(); }
    }

    /** The managed my videos of an account that may download. */
    @Implements(veldevex.MyVideosViewModelAdapter.class)
    public static class ManagedMyVideosWithDownloads {
        /**
         * The real view model being constructed, on which the constructor hook sets the flag.
         */
        @RealObject veldevex.MyVideosViewModelAdapter real;

        /**
         * Runs when the view model is constructed and turns downloads on. That adds the downloads
         * page and lets the intent extra select it.
         */
        @Implementation
        protected void __constructor__() {
            real.setShouldShowDownloads(true);
        }
    }

    /** The managed downloads: what the test puts in. */
    @Implements(veldevex.MyVideosDownloadsViewModelAdapter.class)
    public static class ManagedDownloads {
        /**
         * The static LiveData is empty until the test sets a list. Tests call setValue on it
         * directly to drive the downloads page.
         */
        static final MutableLiveData<List<DownloadInfo>> downloads = new MutableLiveData<>();

        @Implementation protected LiveData n_getDownloads() { return downloads; }
        @Implementation protected LiveData n_getAreDownloadsLoading() { return new MutableLiveData<>(false); }
        @Implementation protected LiveData n_getParentalBlockSuccessfullyUnlocked() { return new MutableLiveData<>(); }
    }

    @Test
    @Config(shadows = {ManagedMyVideosWithDownloads.class, ManagedDownloads.class})
    public void aDownloadRowShowsNoStateIconWhereTheStateHasNone() {
        ManagedStart.appInitialized();
        ManagedTabs.account = List.of(new TabBarItem("videos", TabBarType.MYVIDEOS));
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class)
                        .putExtra("extra_selected_my_videos_tab", MyVideosTabBarType.DOWNLOADS)).setup().get();
        // Advances the clock by one second and runs what falls due, so the requested page is shown
        // and bound.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DownloadInfo done = new DownloadInfo();
        done.setDownloadState(DownloadState.COMPLETED);
        // A single completed download, which has a state icon.
        ManagedDownloads.downloads.setValue(List.of(done));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView list = activity.findViewById(R.id.recyclerview_downloads);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.imageview_icon_download_state).getVisibility());

        // the same row now shows a paused download, a state without an icon
        DownloadInfo paused = new DownloadInfo();
        paused.setDownloadState(DownloadState.PAUSED);
        // A one-item list again, so the same first row is rebound with the paused state.
        ManagedDownloads.downloads.setValue(List.of(paused));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.imageview_icon_download_state).getVisibility());
    }

    @Test
    public void withoutDownloadsALinkToThemLandsOnTheRecordingsFilteredToWhatExists() {
        ManagedStart.appInitialized();
        ManagedTabs.account = List.of(new TabBarItem("videos", TabBarType.MYVIDEOS));
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class)
                        .putExtra("extra_selected_my_videos_tab", MyVideosTabBarType.DOWNLOADS)).setup().get();
        // Lets the pager and tabs settle before the tab count and page are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // this account has no downloads: two tabs, and the link stays on the recordings
        TabLayout tabs = activity.findViewById(R.id.tablayout_my_videos);
        // Without downloads there are only the recordings and continue-watching tabs.
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.my_videos_continue_watching_tab_title), tabs.getTabAt(1).getText().toString());
        // Page 0 stays current even though DOWNLOADS was requested, since no downloads page
        // exists.
        assertEquals(0, ((ViewPager2) activity.findViewById(R.id.viewpager_my_videos)).getCurrentItem());

        // the first filter with something in it is chosen: the planned recording shows
        assertEquals(View.GONE, activity.findViewById(R.id.textview_no_content).getVisibility());
        ((ViewGroup) activity.findViewById(R.id.radio_group)).getChildAt(0).performClick(); // playable
        // After picking the playable filter, the empty message shows because the only recording is
        // planned.
        TextView empty = activity.findViewById(R.id.textview_no_content);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(activity.getString(R.string.my_videos_playable_recordings_empty_message), empty.getText().toString());
    }
}
