/*
 * Drives the TV guide tab of the bottom navigation screen against a stubbed guide view model with
 * two channel pages and two dates. Airings load through a main looper post, so nothing shows until
 * the test idles the looper. The first load of canvas ends in a network error until the error
 * view's button retries it. Each stub call is appended to asked, which the tests read in order:
 * the initial loads, a play, a retry, and the clear and refresh pair that follows a date change or
 * parental control turning on. Static fields keep state between tests, so the second test resets
 * them when it ends.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.epg;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.enums.TabBarType;
import mobi.zennotix.brinetix.pxtvui.models.TabBarItem;
import mobi.zennotix.brinetix.pxtvui.models.airing.EpgAiring;
import mobi.zennotix.brinetix.pxtvui.models.channel.EpgChannel;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.ManagedTabs;
import mobi.zennotix.brinetix.pxtvui.ui.features.epg.channel.BaseChannelFragment;
import mobi.zennotix.brinetix.pxtvui.ui.views.epg.ChannelInfiniteViewPager;
import oblatec.EpgViewModelImpl;

/**
 * Runs under Robolectric with ManagedTabs and ManagedGuide as shadows, so the view model's n_
 * methods run the stub code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ManagedTabs.class, EpgFragmentTest.ManagedGuide.class})
public class EpgFragmentTest {

    /** The managed guide: two channels over two days; the second channel's first load finds no network. */
    @Implements(EpgViewModelImpl.class)
    public static class ManagedGuide {
        /**
         * Static LiveData for the channel list, empty until n_reloadEpgWindow fills it, as the
         * date list below is.
         */
        static final MutableLiveData<List<EpgChannel>> channels = new MutableLiveData<>();
        static final MutableLiveData<List<Calendar>> dates = new MutableLiveData<>();
        /**
         * Maps each channel id to its loaded state; n_getChannelWithAirings returns null for an id
         * that was never put.
         */
        static final Map<String, ChannelWithAirings> guide = new HashMap<>();
        static final List<String> asked = new ArrayList<>();
        /** The parental control state of the guide opened last. */
        static MutableLiveData<Boolean> parentalControl;
        /**
         * Set by the first canvas load, which then fails; while it stays true, later canvas loads
         * succeed.
         */
        static boolean canvasFailed;
        /**
         * Per instance; n_parentalControlActive publishes it through the static field so a test
         * can change it from outside.
         */
        private final MutableLiveData<Boolean> parental = new MutableLiveData<>(false);

        @RealObject
        EpgViewModelImpl real;

        @Implementation protected LiveData n_channels() { return channels; }
        @Implementation protected LiveData n_dates() { return dates; }
        /**
         * Returns this instance's LiveData and, as a side effect, stores it in the static field.
         */
        @Implementation protected LiveData n_parentalControlActive() { return parentalControl = parental; }
        @Implementation protected LiveData n_getParentalBlockSuccessfullyUnlocked() { return new MutableLiveData<>(); }
        @Implementation protected ChannelWithAirings n_getChannelWithAirings(String id) { return guide.get(id); }

        @Implementation
        protected void n_reloadEpgWindow() {
            // een gets display number 1 and canvas gets 2; both use their id as their name.
            guide.put("een", new ChannelWithAirings(channel("een", 1)));
            guide.put("canvas", new ChannelWithAirings(channel("canvas", 2)));
            // The order een then canvas fixes which channel page sits at pager position 0.
            channels.setValue(List.of(guide.get("een").getChannel(), guide.get("canvas").getChannel()));
            Calendar today = Calendar.getInstance();
            Calendar tomorrow = (Calendar) today.clone();
            tomorrow.add(Calendar.DAY_OF_YEAR, 1);
            // Two dates, today and the same time tomorrow; the tests tap the second date row.
            dates.setValue(List.of(today, tomorrow));
        }

        /** The airings arrive later, as from the network; the first load of canvas fails. */
        @Implementation
        protected void n_loadAiringsByChannelId(ChannelWithAirings channel) {
            String id = channel.getChannel().getId();
            asked.add("load " + id);
            // Posted rather than run inline, so results arrive only when the main looper is idled,
            // as a network reply would.
            new Handler(Looper.getMainLooper()).post(() -> {
                channel.setLoading(false);
                // Example: the first canvas load finds canvasFailed false, sets it and reports the
                // error; the retry finds it true and gets the airing.
                if (id.equals("canvas") && !canvasFailed) {
                    canvasFailed = true;
                    channel.setError(ErrorType.NETWORK_ERROR);
                } else {
                    EpgAiring news = new EpgAiring();
                    news.setId(id + "-news");
                    news.setProgramTitle("Het Journaal");
                    // The airing runs from ten minutes before to ten minutes after the current
                    // time, so it covers now.
                    news.setStart(new Date(System.currentTimeMillis() - 600_000));
                    news.setEnd(new Date(System.currentTimeMillis() + 600_000));
                    channel.setAirings(List.of(news));
                }
                ((MutableLiveData<ChannelWithAirings>) real.airingsByChannelId(id)).setValue(channel);
            });
        }

        @Implementation
        protected void n_airingClicked(String airingId, String channelId) {
            asked.add("play " + airingId + " on " + channelId);
        }

        @Implementation protected void n_clearCache() { asked.add("clear"); }
        @Implementation protected void n_refreshActiveChannels() { asked.add("refresh"); }

        /**
         * Builds a channel whose name is the same as its id.
         */
        private static EpgChannel channel(String id, int number) {
            EpgChannel channel = new EpgChannel();
            channel.setId(id);
            channel.setName(id);
            channel.setTvDisplayNumber(number);
            return channel;
        }
    }

    @Test
    public void showsEachChannelsAiringsPlaysOneRetriesAFailedChannelAndReloadsForAnotherDate() {
        ManagedStart.appInitialized();
        ManagedTabs.account = List.of(new TabBarItem("guide", TabBarType.TVGUIDE));
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class)
                        .putExtra("extra_selected_menu_item_type", TabBarType.TVGUIDE)).setup().get();
        // One simulated second lets the window reload and the posted airing loads finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Fragment guide = activity.getSupportFragmentManager().findFragmentByTag("tag_tv_guide");
        // the guide opens on the first channel (ChannelIconCarousel.setPosition)
        assertEquals(0, ((ChannelInfiniteViewPager) guide.getView().findViewById(R.id.viewpager_channels)).getCurrentItem());
        // page finds a channel's fragment by its channelId argument, so the lookup does not depend
        // on the pager's order.
        RecyclerView een = page(guide, "een").findViewById(R.id.recyclerview_channel);
        assertEquals("Het Journaal", ((TextView) een.getChildAt(0).findViewById(R.id.textview_title)).getText().toString());
        // This tap shows up as the play entry in asked.
        een.getChildAt(0).performClick();

        View canvasError = page(guide, "canvas").findViewById(R.id.info_view);
        assertEquals(View.VISIBLE, canvasError.getVisibility());
        // The retry issues a second canvas load, which now succeeds, and the error view is
        // expected to hide.
        canvasError.findViewById(R.id.button_action_primary).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, canvasError.getVisibility());

        // The tap on touch_taget is followed by a second of idle time before the date list is
        // read.
        guide.getView().findViewById(R.id.touch_taget).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView days = guide.getView().findViewById(R.id.recyclerview_dates);
        // Tapping the second date leads to the clear and refresh entries checked below.
        days.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The first two loads are compared as a set, since the pager may create the two pages in
        // either order.
        assertEquals(Set.of("load een", "load canvas"), Set.copyOf(ManagedGuide.asked.subList(0, 2)));
        // After them come, in order, the play from the tap, the canvas retry, then the clear and
        // refresh that follow the date change.
        assertEquals(List.of("play een-news on een", "load canvas", "clear", "refresh"),
                ManagedGuide.asked.subList(2, ManagedGuide.asked.size()));
    }

    @Test
    public void everyTimeParentalControlTurnsOnTheGuideReloadsTheSelectedDay() {
        ManagedStart.appInitialized();
        ManagedTabs.account = List.of(new TabBarItem("guide", TabBarType.TVGUIDE));
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class)
                        .putExtra("extra_selected_menu_item_type", TabBarType.TVGUIDE)).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Fragment guide = activity.getSupportFragmentManager().findFragmentByTag("tag_tv_guide");
        // The same date change as in the first test, done here as setup; asked is cleared
        // afterwards so only the toggles are counted.
        guide.getView().findViewById(R.id.touch_taget).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((RecyclerView) guide.getView().findViewById(R.id.recyclerview_dates)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ManagedGuide.asked.clear();

        try {
            // Three changes in turn: on, off, on.
            for (boolean active : new boolean[]{true, false, true}) {
                ManagedGuide.parentalControl.setValue(active);
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            }
            // Each turn to true adds one clear and one refresh while the turn to false adds
            // nothing, which gives two pairs.
            assertEquals(List.of("clear", "refresh", "clear", "refresh"), ManagedGuide.asked);
        } finally {
            // Resets the shared statics, since this test's setup can use up the first canvas
            // failure, and the other test needs that failure and an empty asked.
            ManagedGuide.asked.clear();
            ManagedGuide.canvasFailed = false;
        }
    }

    // Searches the guide's child fragments for the BaseChannelFragment whose channelId argument
    // matches and returns its view; with no match it fails the test with an AssertionError.
    private static View page(Fragment guide, String channelId) {
        for (Fragment page : guide.getChildFragmentManager().getFragments()) {
            if (page instanceof BaseChannelFragment && channelId.equals(page.getArguments().getString("channelId"))) {
                return page.getView();
            }
        }
        throw new AssertionError("no page for " + channelId);
    }
}
