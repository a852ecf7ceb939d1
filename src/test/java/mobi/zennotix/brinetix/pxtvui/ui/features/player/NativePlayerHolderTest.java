/*
 * Drives the NativePlayerHolder from getInstance against the ManagedPlayerBridge shadow through
 * two load, play and pause rounds, and records every PlayerState the holder publishes. A pause at
 * position 0 must end in STOPPED. A pause after seeking to 90 s must stay PAUSED and resume at
 * that position, and a fatal error must end in ERROR. Both LiveData are observed with
 * observeForever because there is no lifecycle owner, and the observers are removed at the end.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.ManagedPlayerBridge;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ManagedPlayerBridge.class)
public class NativePlayerHolderTest {

    @Test
    public void pausingAtTheStartStopsTheStreamWhilePausingFurtherInKeepsItForAResume() {
        mobi.zennotix.brinetix.pxtvui.ManagedStart.freshOlderPlayer();
        // Runs any AsyncTask the holder starts inline on the calling thread, so its work is done
        // before the following idle() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        NativePlayerHolder holder = NativePlayerHolder.getInstance();
        holder.init(RuntimeEnvironment.getApplication());
        PlayerStateHolder.getInstance().init();
        holder.setVideoIsLive(false);
        List<PlayerState> states = new ArrayList<>();
        Observer<PlayerState> recorder = states::add;
        holder.playerState().observeForever(recorder);
        Observer<Integer> position = value -> { };
        holder.videoPosition().observeForever(position);

        holder.load("https://127.0.0.1/vod-1/index.m3u8");
        idle();
        holder.play();
        idle();
        holder.pause();
        idle();
        // Paused at 0 ms: the stream is stopped, so the next play starts it from the beginning.
        assertEquals(List.of(PlayerState.INITIALISING, PlayerState.PLAYING, PlayerState.PAUSED, PlayerState.STOPPED),
                states.subList(states.size() - 4, states.size()));

        // 90_000 ms is 90 s into the video, so the next pause no longer happens at the start.
        holder.seekToPosition(90_000);
        holder.play();
        idle();
        holder.pause();
        idle();
        // Paused further in: the stream stays paused, and a play resumes it where it was.
        assertEquals(PlayerState.PAUSED, holder.playerState().getValue());
        holder.play();
        idle();
        assertEquals(PlayerState.PLAYING, holder.playerState().getValue());
        // The engine behind the bridge is checked as well as the holder, so a resume must reach
        // the stream and not only change the published state.
        assertEquals(StreamState.PLAYING, ManagedPlayerBridge.ofTheApp().streamState);
        assertEquals(Integer.valueOf(90_000), holder.videoPosition().getValue());

        // A fatal error turns the stream to ERROR.
        holder.onFatalErrorReceived(ErrorType.GENERIC);
        idle();
        assertEquals(PlayerState.ERROR, holder.playerState().getValue());

        holder.playerState().removeObserver(recorder);
        holder.videoPosition().removeObserver(position);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
