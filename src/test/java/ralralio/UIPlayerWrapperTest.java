package ralralio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.branovex.android.player.PlayerView;
import com.branovex.sdk.youbora.YouboraPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mobi.zennotix.brinetix.pxtvui.enums.PlayerError;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerEvent;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerVolumeState;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.branovex.BranoVexPlayerAdapter;
import mobi.zennotix.brinetix.pxtvui.utils.youbora.YouboraOptions;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UIPlayerWrapperTest.ManagedWrapper.class)
public class UIPlayerWrapperTest {

    /** The managed player wrapper behind the peer: it records what the player reports. */
    @Implements(UIPlayerWrapper.class)
    public static class ManagedWrapper {
        static final List<String> reported = new CopyOnWriteArrayList<>();

        @Implementation protected void n_onPlayerEvent(PlayerEvent event) { reported.add("event " + event); }
        @Implementation protected void n_onPlayerError(PlayerError error) { reported.add("error " + error); }
        @Implementation protected void n_onTime(int milliSeconds) { reported.add("time " + milliSeconds); }
    }

    @Test
    public void theSdkPlayersEventsReachTheManagedWrapper() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // As a player screen configures it, with the managed wrapper as the player's event listener.
        BranoVexPlayerAdapter player = new BranoVexPlayerAdapter("account-1", PlayerVolumeState.NOT_MUTED,
                new PlayerView(app).getPlayerController(),
                YouboraPlugin.createMetadata(false, "channel-1", YouboraOptions.fetchDefaultOptions(app)));
        player.setEventListener(new UIPlayerWrapper());

        player.load("http://127.0.0.1:9/live/channel-1.mpd", "", 0);
        player.play();
        long deadline = System.currentTimeMillis() + 10000;
        while (ManagedWrapper.reported.stream().noneMatch(r -> r.startsWith("error")) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The app ships without a player licence, so the SDK never starts: the player reopens once after the fatal
        // error, and the same error again reaches the managed side, once.
        assertEquals(List.of("error " + PlayerError.GENERAL), ManagedWrapper.reported);
    }
}
