/*
 * Checks how the channel player screen enters and leaves fullscreen, again with ManagedChannel
 * behind it. The first test taps the fullscreen toggle, which asks for sensor landscape. It then
 * turns the device with setQualifiers and configurationChange on the same activity instance, and
 * inspects the video's ConstraintLayout params, the metadata view and the fullscreen toolbar,
 * followed by two back presses. The second test puts the screen into fullscreen with a channel
 * whose current airing has a program title, then advances the main looper to watch the controls
 * hide.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.extensions.getIntentForChannelPlayer
import mobi.zennotix.brinetix.pxtvui.models.airing.Airing
import mobi.zennotix.brinetix.pxtvui.models.channel.Channel
import mobi.zennotix.brinetix.pxtvui.models.program.Program
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerViewState
import mobi.zennotix.brinetix.pxtvui.ui.features.player.closeScreens
import mobi.zennotix.brinetix.pxtvui.ui.features.player.idle
import mobi.zennotix.brinetix.pxtvui.ui.features.player.openScreen
import mobi.zennotix.brinetix.pxtvui.ui.features.player.openScreens
import mobi.zennotix.brinetix.pxtvui.ui.features.player.signedInApp
import mobi.zennotix.brinetix.pxtvui.utils.livedata.Event
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChannelPlayerActivityTest.ManagedChannel::class])
class ChannelPlayerFullscreenTest {

    @After
    fun close() = closeScreens()

    @Test
    fun theFullscreenToggleTurnsThePlayerToLandscapeWhereTheVideoFillsTheScreenAndBackLeavesFullscreenBeforeThePlayer() {
        val (activity, managed) = openScreen<ChannelPlayerActivity, ChannelPlayerActivityTest.ManagedChannel>(
            signedInApp().getIntentForChannelPlayer("channel-1"))
        // The controller is kept so the orientation change can be delivered to this same activity
        // instead of recreating it.
        val screen = openScreens.last()
        // The screen is put in PLAYING before any layout is read; the checks below compare the
        // portrait 16:9 form with the fullscreen one.
        managed.live<Event<PlayerViewState>>("getPlayerViewState").value = Event(PlayerViewState.PLAYING)
        val video = activity.findViewById<View>(R.id.player_view)
        val metadata = activity.findViewById<View>(R.id.channel_meta_scrollview)
        // "H,16:9" is a ConstraintLayout ratio that computes the height from the width.
        assertEquals("H,16:9", (video.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)
        assertEquals(View.VISIBLE, metadata.visibility)

        activity.findViewById<View>(R.id.toggle_fullscreen).performClick()
        // The toggle only requests landscape; nothing has turned yet, so the layout checks wait
        // for the configuration change below.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)

        // The device turns; the screen handles the change itself and takes its fullscreen form,
        // the player's menu moving to the fullscreen toolbar.
        RuntimeEnvironment.setQualifiers("+land")
        // configurationChange delivers the new configuration without recreating the activity, so
        // activity still refers to the live screen.
        screen.configurationChange()
        activity.idle()
        assertNotNull(activity.findViewById<Toolbar>(R.id.toolbar_fullscreen).menu.findItem(R.id.menu_chromecast))
        // The video takes the whole screen and the metadata below it leaves.
        val fullscreen = video.layoutParams as ConstraintLayout.LayoutParams
        // In fullscreen the video's bottom is pinned to the parent and its ratio is cleared, so it
        // fills the screen instead of keeping 16:9.
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, fullscreen.bottomToBottom)
        assertEquals(null, fullscreen.dimensionRatio)
        assertEquals(View.GONE, metadata.visibility)

        // Back first leaves fullscreen and frees the rotation; only the next back leaves the player.
        activity.onBackPressed()
        // After the first back the screen asks for SENSOR rotation again, stays open, and the
        // managed side hears no exit.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.requestedOrientation)
        assertFalse(activity.isFinishing)
        assertFalse(managed.calls.contains("onPlayerExit"))
        activity.onBackPressed()
        // Only the second back calls onPlayerExit and finishes.
        assertTrue(managed.calls.contains("onPlayerExit"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun whenTheControlsHideInFullscreenTheProgramTitleLeavesWithTheToolbar() {
        val (activity, managed) = openScreen<ChannelPlayerActivity, ChannelPlayerActivityTest.ManagedChannel>(
            signedInApp().getIntentForChannelPlayer("channel-1"))
        // The airing runs from now to one hour ahead (3_600_000 ms), so it is current when the
        // fullscreen toolbar shows its title.
        managed.live<Channel>("getChannelLiveData").value =
            Channel(id = "channel-1", name = "One", currentAiring = Airing(id = "airing-1", live = true,
                start = Date(), end = Date(System.currentTimeMillis() + 3_600_000), program = Program(title = "Evening show")))
        managed.live<Event<PlayerViewState>>("getPlayerViewState").value = Event(PlayerViewState.PLAYING)
        activity.findViewById<View>(R.id.toggle_fullscreen).performClick()
        RuntimeEnvironment.setQualifiers("+land")
        openScreens.last().configurationChange()
        activity.idle()
        val title = activity.findViewById<TextView>(R.id.fullscreen_toolbar_title)
        assertEquals("Evening show", title.text.toString())
        assertTrue(title.isShown)

        // Six seconds of main looper time pass with no input, after which the controls are
        // expected hidden, taking the title with the toolbar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertFalse(activity.findViewById<View>(R.id.toolbar_fullscreen).isShown)
        assertFalse(title.isShown)
    }
}
