/*
 * Opens PlayerActivity for a live channel under Robolectric. ManagedPeer answers
 * PlayerViewModelImpl's n_ methods and ManagedPlayerBridge records the commands the engine
 * receives. openLiveChannel is the shared setup: it resets the peer's static state, prepares the
 * app and NativePlayerHolder and builds the activity from its Intent. It then feeds the channel
 * and airing through the peer's LiveData, and loads and plays a one-hour stream whose live
 * position is 30 minutes in. The tests check the controls and pause/play, the auto-hide and
 * tap-to-show of the controls in landscape, and that scrubbing past the live position turns into a
 * go-to-live command.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.BaseApplication;
import mobi.zennotix.brinetix.pxtvui.ManagedPlayerBridge;
import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.PlayerDataType;
import mobi.zennotix.brinetix.pxtvui.models.airing.PlayerAiring;
import mobi.zennotix.brinetix.pxtvui.models.channel.PlayerChannel;
import mobi.zennotix.brinetix.pxtvui.models.channel.PlayerChannelDetails;
import mobi.zennotix.brinetix.pxtvui.models.program.Program;
import oblatec.PlayerViewModelImpl;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayerActivityTest.ManagedPeer.class, ManagedPlayerBridge.class})
public class PlayerActivityTest {

    /** The managed view model behind the peer: the data it loads, and the calls that reach it. */
    @Implements(PlayerViewModelImpl.class)
    public static class ManagedPeer {
        /**
         * Static because the shadow instance is created by Robolectric while the tests reach these
         * through the class; static fields can keep their values between tests, so openLiveChannel
         * clears calls and resets loading first.
         */
        static final List<String> calls = new ArrayList<>();
        static final MutableLiveData<PlayerChannel> channel = new MutableLiveData<>();
        static final MutableLiveData<PlayerAiring> airing = new MutableLiveData<>();
        /**
         * Starts true so the screen sees a loading state until openLiveChannel sets it to false
         * after the channel and airing are in place.
         */
        static final MutableLiveData<Boolean> loading = new MutableLiveData<>(true);

        @Implementation protected void n_loadData() { calls.add("load"); }
        @Implementation protected void n_clearObservables() { calls.add("clear"); }
        @Implementation protected LiveData n_channel() { return channel; }
        @Implementation protected LiveData n_airing() { return airing; }
        /**
         * A new LiveData on every call: no test pushes values into these, so each stays empty or
         * holds the fixed false it was created with.
         */
        @Implementation protected LiveData n_recording() { return new MutableLiveData<>(); }
        @Implementation protected LiveData n_loadingState() { return loading; }
        @Implementation protected LiveData n_recordingLoadingState() { return new MutableLiveData<>(false); }
        @Implementation protected LiveData n_isSameAsCastingProgram() { return new MutableLiveData<>(false); }
        @Implementation protected LiveData n_getParentalBlockSuccessfullyUnlocked() { return new MutableLiveData<>(); }
    }

    // Set by openLiveChannel from ManagedPlayerBridge.ofTheApp after
    // ManagedStart.freshOlderPlayer, so each test reads the bridge of the player it just set up.
    private ManagedPlayerBridge player;

    /** Opens a live channel's page from its Intent, as the managed side does, and plays its stream halfway into the airing. */
    private PlayerActivity openLiveChannel() {
        BaseApplication app = ManagedStart.appInitialized();
        ManagedPeer.calls.clear();
        ManagedPeer.loading.setValue(true);
        ManagedStart.freshOlderPlayer();
        player = ManagedPlayerBridge.ofTheApp();
        NativePlayerHolder holder = NativePlayerHolder.getInstance();
        holder.init(app);
        PlayerStateHolder.getInstance().init();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        // setup() takes the activity through create, start and resume; the idle after it runs what
        // those steps posted to the main looper, which is when the peer's clear and load calls
        // happen.
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class,
                PlayerActivity.IntentBuilder.getBuilder("channel-1", PlayerDataType.CHANNEL).build(app)).setup().get();
        idle();

        // The managed side answers with the channel and plays its stream.
        PlayerAiring airing = new PlayerAiring();
        airing.setProgram(new Program());
        airing.getProgram().setTitle("Evening News");
        airing.setChannelDetails(new PlayerChannelDetails());
        PlayerChannel channel = new PlayerChannel();
        channel.setBroadcastEnabled(true);
        channel.setUserTVSubscribedChannel(true);
        channel.setAiring(airing);
        ManagedPeer.channel.setValue(channel);
        ManagedPeer.airing.setValue(airing);
        ManagedPeer.loading.setValue(false);
        holder.setVideoIsLive(false);
        holder.setIsLivePossible(true);
        holder.setCurrentAiringIsLiveAiring(true);
        // Length 3,600,000 ms is one hour and live position 1,800,000 ms is 30 minutes, the
        // halfway point that the scrub test is held to.
        holder.setVideoLength(3_600_000);
        holder.setVideoLivePosition(1_800_000);
        holder.setReplayEnabled(true);
        holder.load("https://127.0.0.1/channel-1/index.m3u8");
        idle();
        holder.play();
        idle();
        return activity;
    }

    @Test
    public void aChannelOpensFromItsIntentPlaysOnTheEngineAndPausesAndPlaysFromTheControls() {
        PlayerActivity activity = openLiveChannel();

        // Opening the screen calls n_clearObservables and then n_loadData, once each and in that
        // order.
        assertEquals(List.of("clear", "load"), ManagedPeer.calls);
        assertEquals(StreamState.PLAYING, player.streamState);
        assertEquals("Evening News", ((TextView) activity.findViewById(R.id.textview_title_program)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player_controls).getVisibility());
        View wrapper = activity.findViewById(R.id.player_wrapper);
        assertEquals(View.VISIBLE, wrapper.getVisibility());
        assertEquals(View.GONE, wrapper.findViewById(R.id.imageview_thumbnail).getVisibility());
        // While the stream plays, the play button is gone. After one pause click, the engine has
        // received exactly one command, pause, and the play button is shown again.
        assertEquals(View.GONE, activity.findViewById(R.id.button_play).getVisibility());

        activity.findViewById(R.id.button_pause).performClick();
        idle();
        assertEquals(List.of("pause"), player.commands);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_play).getVisibility());

        activity.findViewById(R.id.button_play).performClick();
        idle();
        assertEquals(StreamState.PLAYING, player.streamState);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_pause).getVisibility());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void inLandscapeTheControlsHideAfterTheTimeoutAndATapOnTheVideoShowsThemAgain() {
        PlayerActivity activity = openLiveChannel();

        // The "+" prefix adds landscape to the w411dp-h891dp qualifiers, and the activity is told
        // of the new configuration directly instead of being recreated.
        RuntimeEnvironment.setQualifiers("+land");
        activity.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
        idle();

        // The rotation rebuilds the details and shows the controls over the playing video.
        assertEquals(StreamState.PLAYING, player.streamState);
        assertEquals("Evening News", ((TextView) activity.findViewById(R.id.textview_title_program)).getText().toString());
        // getGlobalVisibleRect returns true while any part of the view is on screen, so false
        // after the timeout means the controls are fully hidden.
        assertTrue(activity.findViewById(R.id.player_controls).getGlobalVisibleRect(new Rect()));

        // The auto-hide timeout and the transition pass: no part of the controls is left on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(activity.findViewById(R.id.player_controls).getGlobalVisibleRect(new Rect()));

        // A finger taps the video's centre.
        View wrapper = activity.findViewById(R.id.player_wrapper);
        // The centre is taken in window coordinates because the touch is dispatched to the decor
        // view, which hit-tests from the window's origin.
        int[] at = new int[2];
        wrapper.getLocationInWindow(at);
        float x = at[0] + wrapper.getWidth() / 2f, y = at[1] + wrapper.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a single tap; passing through the
        // decor view lets the normal touch routing find the view under the finger.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        // One second of looper time lets the controls show again before their visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.findViewById(R.id.player_controls).getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void scrubbingPastTheLivePositionGoesToLiveInsteadOfSeekingThere() {
        PlayerActivity activity = openLiveChannel();

        SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        // Takes the listener the activity set on the bar and replays a drag by hand: start
        // tracking, a progress change marked as from the user, then stop.
        SeekBar.OnSeekBarChangeListener scrub = shadowOf(seekBar).getOnSeekBarChangeListener();
        scrub.onStartTrackingTouch(seekBar);
        // 2,400,000 ms is 40 minutes, 10 minutes past the 1,800,000 ms live position set in
        // openLiveChannel.
        seekBar.setProgress(2_400_000);
        scrub.onProgressChanged(seekBar, 2_400_000, true);
        scrub.onStopTrackingTouch(seekBar);

        // The bar is pulled back to the live position and the engine receives only the live
        // command, with no seek to 2,400,000.
        assertEquals(1_800_000, seekBar.getProgress());
        assertEquals(List.of("live"), player.commands);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
