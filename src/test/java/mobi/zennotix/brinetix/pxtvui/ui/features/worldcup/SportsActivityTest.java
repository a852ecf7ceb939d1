/*
 * Runs SportsActivity under Robolectric with a shadow of SportsViewModelImpl, which publishes one
 * match for tomorrow and one video. The shadow records, in its static streamed list, the data type
 * and id of each stream request. Before each test, the @Before method clears that shared state and
 * starts the app and the player stack, and the test then builds the activity with open or the
 * intent factory. The tests cover the tabs and banner, a clicked video, taps after a recreation,
 * landscape fullscreen with controls that hide themselves, retrying after an engine error in both
 * orientations, and keeping the screen on. The helpers reach the engine's error listener by
 * reflection and send touch events through the decor view.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.worldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lanlaza.nexplayerengine.NexPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mobi.zennotix.brinetix.pxtvui.ManagedPlayerBridge;
import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.PlayerDataType;
import mobi.zennotix.brinetix.pxtvui.models.Match;
import mobi.zennotix.brinetix.pxtvui.models.Team;
import mobi.zennotix.brinetix.pxtvui.models.Video;
import mobi.zennotix.brinetix.pxtvui.models.airing.PlayerAiring;
import mobi.zennotix.brinetix.pxtvui.models.channel.PlayerChannel;
import mobi.zennotix.brinetix.pxtvui.models.program.Program;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.NativePlayerHolder;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerStateHolder;
import oblatec.SportsViewModelImpl;

/**
 * ManagedPlayerBridge is shadowed as well; the object returned by its ofTheApp holds the
 * fullScreen flag and the commands list that the assertions read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SportsActivityTest.ManagedSports.class, ManagedPlayerBridge.class})
public class SportsActivityTest {

    /** The managed sports view model: it loads one coming match and one video, and records what it is asked to stream. */
    @Implements(SportsViewModelImpl.class)
    public static class ManagedSports {
        /**
         * The list is static, so the test reads it without holding the view model; each entry is
         * the data type followed by a space and an id.
         */
        static final List<String> streamed = new ArrayList<>();
        /**
         * If this is set before open, n_loadMatches marks the match live and attaches this
         * channel; null gives a coming match that is not live.
         */
        static PlayerChannel liveChannel;
        @RealObject SportsViewModelImpl real;
        private final MutableLiveData<List<Match>> matches = new MutableLiveData<>();
        private final MutableLiveData<List<Video>> videos = new MutableLiveData<>();

        @Implementation protected LiveData n_matches() { return matches; }
        @Implementation protected LiveData n_videos() { return videos; }
        /**
         * A fresh, empty content card and a loading state of false are returned on each call, so
         * no card is shown and loading never appears.
         */
        @Implementation protected LiveData n_contentCard() { return new MutableLiveData<>(); }
        @Implementation protected LiveData n_loadingState() { return new MutableLiveData<>(false); }

        @Implementation
        protected void n_loadMatches() {
            Date tomorrow = new Date(System.currentTimeMillis() + 86_400_000L);
            matches.setValue(List.of(new Match(new Team("Belgium", "BEL", null), new Team("France", "FRA", null), tomorrow, liveChannel != null, liveChannel)));
        }

        @Implementation
        protected void n_loadVideos() {
            videos.setValue(List.of(new Video("v1", "Goal of the day", null, 95, false)));
        }

        @Implementation
        protected void n_loadStreamData() {
            PlayerDataType type = real.getPlayerDataType();
            // A CHANNEL request is logged with the channel id, and any other type with the
            // selected video id; for example, a click on video v1 logs PlayerDataType.SPORTVIDEO
            // followed by " v1".
            streamed.add(type + " " + (type == PlayerDataType.CHANNEL ? real.getChannelId() : real.getSelectedVideoId()));
        }
    }

    @Before
    public void managedStart() {
        // Both fields are static, so they are reset here to keep one test's streams and live
        // channel out of the next test.
        ManagedSports.streamed.clear();
        ManagedSports.liveChannel = null;
        ManagedStart.appInitialized();
        // The managed side starts the older player stack that the screen plays on.
        ManagedStart.freshOlderPlayer();
        // Both player singletons are set up before any activity is built; playUntilAnEngineError
        // later drives the same NativePlayerHolder instance.
        NativePlayerHolder.getInstance().init(RuntimeEnvironment.getApplication());
        PlayerStateHolder.getInstance().init();
    }

    // Builds the activity from its intent factory, runs it to resumed with setup and drains one
    // second of main-looper work so the shadow's lists reach the pages. The controller is returned
    // so that tests can recreate or rotate the activity.
    private static ActivityController<SportsActivity> open() {
        ActivityController<SportsActivity> controller = Robolectric.buildActivity(SportsActivity.class,
                SportsActivity.getIntent(RuntimeEnvironment.getApplication())).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return controller;
    }

    @Test
    public void showsTheMatchesAndVideosTabsAndPlaysAClickedVideo() {
        SportsActivity activity = open().get();

        TabLayout tabs = activity.findViewById(R.id.tablayout_sport);
        assertEquals(activity.getString(R.string.red_devils_matches), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.red_devils_videos), tabs.getTabAt(1).getText().toString());
        assertEquals(Boolean.FALSE, ManagedPlayerBridge.ofTheApp().fullScreen);
        // Nothing plays yet: the banner stands where the player goes, and the coming match is listed.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_sport_banner).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.player_wrapper).getVisibility());
        // page finds the MatchesFragment among the attached fragments; child 0 of its list is the
        // single match row.
        View match = page(activity, MatchesFragment.class).getChildAt(0);
        assertEquals("Belgium - France", ((TextView) match.findViewById(R.id.textview_teams)).getText().toString());
        // The match is tomorrow and liveChannel is null, so its live label is GONE.
        assertEquals(View.GONE, match.findViewById(R.id.textview_live).getVisibility());

        tabs.getTabAt(1).select();
        // Selecting tab 1 brings up the videos page, and the looper run lets its fragment view and
        // video list settle.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View video = page(activity, VideosFragment.class).getChildAt(0);
        assertEquals("Goal of the day", ((TextView) video.findViewById(R.id.textview_title)).getText().toString());
        video.findViewById(R.id.sport_video_tile).performClick();

        // The click made exactly one stream request, for video v1 with type SPORTVIDEO; no channel
        // was requested, because no match was live.
        assertEquals(List.of(PlayerDataType.SPORTVIDEO + " v1"), ManagedSports.streamed);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player_wrapper).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_sport_banner).getVisibility());
    }

    @Test
    public void afterTheSystemRecreatesTheScreenALiveMatchAndAVideoStillAnswerATap() {
        PlayerAiring airing = new PlayerAiring();
        airing.setProgram(new Program());
        ManagedSports.liveChannel = new PlayerChannel();
        ManagedSports.liveChannel.setId("ch-1");
        // With the channel set, n_loadMatches publishes the match as live on ch-1; the airing
        // carries an empty Program.
        ManagedSports.liveChannel.setAiring(airing);
        ActivityController<SportsActivity> controller = open();
        // recreate destroys the activity and builds it again, and the looper run lets the restored
        // pages bind.
        controller.recreate();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SportsActivity activity = controller.get();
        // The list is cleared after the recreation, so the check below sees only requests that
        // come from the taps.
        ManagedSports.streamed.clear();

        // The pages come back from the saved state, not from the pager adapter's factory.
        page(activity, MatchesFragment.class).getChildAt(0).performClick();
        playTheFirstVideo(activity);

        // Only the last entry is checked: the match tap may add a channel request, but the video
        // tap, which comes last, must request SPORTVIDEO v1.
        assertEquals(PlayerDataType.SPORTVIDEO + " v1", ManagedSports.streamed.get(ManagedSports.streamed.size() - 1));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aChosenVideoKeepsPlayingThroughARotationWithControlsThatHideTillATapOnTheVideo() {
        // The first match is live: it plays on its own until a video is chosen.
        PlayerAiring airing = new PlayerAiring();
        airing.setProgram(new Program());
        ManagedSports.liveChannel = new PlayerChannel();
        ManagedSports.liveChannel.setId("ch-1");
        ManagedSports.liveChannel.setAiring(airing);
        // The qualifiers give a phone-sized screen, and playAVideoInLandscape adds +land, so the
        // same phone turns to landscape once the video is chosen.
        SportsActivity activity = playAVideoInLandscape();

        // The live channel ch-1 was requested on load, and the chosen video replaced it
        // afterwards.
        assertEquals(List.of(PlayerDataType.CHANNEL + " ch-1", PlayerDataType.SPORTVIDEO + " v1"), ManagedSports.streamed);
        assertEquals(Boolean.TRUE, ManagedPlayerBridge.ofTheApp().fullScreen);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player_wrapper).getVisibility());
        // A phone in landscape is the fullscreen player: the wrapper fills the screen and the seek bar lies on it.
        View root = activity.findViewById(R.id.root), wrapper = activity.findViewById(R.id.player_wrapper);
        View seekBar = activity.findViewById(R.id.seek_bar);
        // Equal heights show that the wrapper fills the root in landscape.
        assertEquals(root.getHeight(), wrapper.getHeight());
        assertTrue(onScreen(seekBar));

        // The controls hide 3 s after they show; a tap on the video shows them again.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // Four seconds have passed, more than the 3 s hide delay, so the controls are off screen.
        assertFalse(onScreen(activity.findViewById(R.id.player_controls)));
        // The tap travels through the decor view like a real finger, so the wrapper's own touch
        // handling, not a direct click, brings the controls back.
        tapTheCentreOf(activity, wrapper);
        assertTrue(onScreen(seekBar));
    }

    @Test
    public void inLandscapeATouchOnTryAgainRetriesAfterAnEngineError() throws Exception {
        SportsActivity activity = playAVideoInLandscape();
        // The engine error arrives just after the rotation, while the landscape controls are still
        // shown.
        playUntilAnEngineError();
        // The controls over the video take every touch till they hide, 3 s after the rotation.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        // A finger lands on TRY AGAIN's centre and lifts.
        View tryAgain = activity.findViewById(R.id.button_error);
        // TRY AGAIN is visible after the error; the tap below must reach it through normal touch
        // dispatch once the controls have hidden.
        assertEquals(View.VISIBLE, tryAgain.getVisibility());
        tapTheCentreOf(activity, tryAgain);

        // The bridge must have received exactly one command, play, so the single tap retried
        // playback once.
        assertEquals(List.of("play"), ManagedPlayerBridge.ofTheApp().commands);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void inPortraitATouchOnTryAgainRetriesAtOnceWithTheControlsShown() throws Exception {
        SportsActivity activity = open().get();
        playTheFirstVideo(activity);
        playUntilAnEngineError();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // In portrait, the controls are still on screen one second after the error, and the tap on
        // TRY AGAIN must get through them at once.
        assertTrue(onScreen(activity.findViewById(R.id.player_controls)));

        tapTheCentreOf(activity, activity.findViewById(R.id.button_error));

        assertEquals(List.of("play"), ManagedPlayerBridge.ofTheApp().commands);
    }

    @Test
    public void aScreenOpenedToPlayAVideoKeepsTheScreenOn() {
        SportsActivity activity = Robolectric.buildActivity(SportsActivity.class,
                SportsActivity.getIntent(RuntimeEnvironment.getApplication(), "v1", PlayerDataType.SPORTVIDEO)).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The window's flags must include FLAG_KEEP_SCREEN_ON once the screen has opened to play.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    /** The managed side plays the video's stream; then the engine reports an error. */
    private static void playUntilAnEngineError() throws Exception {
        // Any AsyncTask started by the calls below runs at once on this thread instead of on a
        // background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        NativePlayerHolder holder = NativePlayerHolder.getInstance();
        holder.load("https://127.0.0.1/v1/index.m3u8");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        holder.play();
        // The engine and its listener are private, so reflection reads the holder's nexPlayer
        // field and then the engine's listener field, and calls onError with UNKNOWN the way the
        // engine would.
        Field engine = NativePlayerHolder.class.getDeclaredField("nexPlayer");
        engine.setAccessible(true);
        NexPlayer player = (NexPlayer) engine.get(holder);
        Field listener = NexPlayer.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((NexPlayer.IListener) listener.get(player)).onError(player, NexPlayer.NexErrorCode.UNKNOWN);
    }

    /** Opens the page, plays its first video and turns the device to landscape. */
    private static SportsActivity playAVideoInLandscape() {
        ActivityController<SportsActivity> controller = open();
        SportsActivity activity = controller.get();
        playTheFirstVideo(activity);
        // +land adds landscape to the current qualifiers, and configurationChange passes the
        // resulting configuration to the activity through the controller; the instance taken
        // before the rotation is the one returned.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    /** Picks the videos tab and clicks its first video. */
    private static void playTheFirstVideo(SportsActivity activity) {
        ((TabLayout) activity.findViewById(R.id.tablayout_sport)).getTabAt(1).select();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The click lands on the tile view inside the first row, not on the row itself.
        page(activity, VideosFragment.class).getChildAt(0).findViewById(R.id.sport_video_tile).performClick();
    }

    /** A finger lands on the view's centre, through the window's decor view, and lifts. */
    private static void tapTheCentreOf(SportsActivity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // getLocationInWindow gives the top-left corner in window coordinates, and half the size
        // is added to reach the centre; for example, a view at (0, 200) sized 400 by 100 gives
        // (200, 250).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Dispatching from the decor view lets each parent on the way, such as overlaid controls,
        // intercept the touch as it would for a real finger.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event keeps the down time and comes 50 ms later, so the pair reads as a tap.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Some part of the view is shown within the screen. */
    private static boolean onScreen(View view) {
        // isShown needs the view and every ancestor to be visible and attached, and
        // getGlobalVisibleRect returns false when no part of the view lies in the visible area.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    // Looks up a page by its fragment class among the activity's fragments, so it also finds pages
    // restored after a recreation; the first match is used.
    private static RecyclerView page(SportsActivity activity, Class<? extends BaseSportsFragment> type) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) return page.getView().findViewById(R.id.recyclerview_sport);
        }
        // Fails the test when no page of that class is attached.
        throw new AssertionError("no " + type.getSimpleName());
    }
}
