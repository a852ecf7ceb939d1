// Test helper: the managed player behind the app's player bridge peer, as a shadow of the peer's natives.
package mobi.zennotix.brinetix.pxtvui;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.ui.features.player.NativePlayerHolder;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerBridgeProvider;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.StreamState;
import ralralio.PlayerBridgeImpl;

/** It hands the screens' commands on to the native player holder, records play, pause, seek and live, and keeps what the player tells it. */
@Implements(PlayerBridgeImpl.class)
public class ManagedPlayerBridge {
    public final List<String> commands = new ArrayList<>();
    public StreamState streamState;
    public Boolean fullScreen;

    /** The managed player behind the bridge peer that the application's start handed to PlayerBridgeProvider. */
    public static ManagedPlayerBridge ofTheApp() {
        return Shadow.extract(PlayerBridgeProvider.getInstance().getPlayerBridge());
    }

    @Implementation protected void n_play() { commands.add("play"); NativePlayerHolder.getInstance().play(); }
    @Implementation protected void n_pause(boolean resume) { commands.add("pause"); NativePlayerHolder.getInstance().pause(); }
    @Implementation protected void n_resume() { NativePlayerHolder.getInstance().resume(); }
    @Implementation protected void n_stop() { NativePlayerHolder.getInstance().stop(); }
    @Implementation protected void n_seekToPosition(int positionMilliseconds) { commands.add("seek " + positionMilliseconds); }
    @Implementation protected void n_goLive() { commands.add("live"); }
    @Implementation protected void n_setStreamState(StreamState state) { streamState = state; }
    @Implementation protected void n_setIsFullScreen(boolean isFullScreen) { fullScreen = isFullScreen; }
}
