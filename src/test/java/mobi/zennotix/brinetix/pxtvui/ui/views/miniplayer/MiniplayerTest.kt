/*
 * Drives the miniplayer of the download player screen from the shared cast singletons and checks
 * what it shows and what its buttons send. The test sets the device name, connection state and
 * playing item on CastStateProviderImpl and CastPlayerStateHolder, and idles the activity so the
 * screen picks up those values. It then clicks the buttons; the pause, resume and stop commands
 * land in ManagedCastBridge, whose recorders replace the bridge's n_ methods. Both singletons
 * outlive each test, so close() puts them back to disconnected, no item and stopped before the
 * screens are closed.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.miniplayer

import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.CastState
import mobi.zennotix.brinetix.pxtvui.enums.PlayerDataType
import mobi.zennotix.brinetix.pxtvui.extensions.getIntentForDownloadPlayer
import mobi.zennotix.brinetix.pxtvui.models.CastItem
import mobi.zennotix.brinetix.pxtvui.ui.features.cast.CastStateProviderImpl
import mobi.zennotix.brinetix.pxtvui.ui.features.player.cast.CastPlayerActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.player.closeScreens
import mobi.zennotix.brinetix.pxtvui.ui.features.player.dtg.DownloadPlayerActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.player.dtg.DownloadPlayerActivityTest
import mobi.zennotix.brinetix.pxtvui.ui.features.player.idle
import mobi.zennotix.brinetix.pxtvui.ui.features.player.legacy.cast.CastPlayerStateHolder
import mobi.zennotix.brinetix.pxtvui.ui.features.player.legacy.cast.PlayerBridgeProvider
import mobi.zennotix.brinetix.pxtvui.ui.features.player.legacy.cast.PlayerState
import mobi.zennotix.brinetix.pxtvui.ui.features.player.openScreen
import mobi.zennotix.brinetix.pxtvui.ui.features.player.signedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import telvetro.CastPlayerBridge

/**
 * The download player screen opens with the shadow that DownloadPlayerActivityTest uses, and every
 * CastPlayerBridge command is recorded by ManagedCastBridge.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DownloadPlayerActivityTest.ManagedDownload::class, MiniplayerTest.ManagedCastBridge::class])
class MiniplayerTest {

    /** The managed cast player behind the bridge peer (the Cast SDK is driven on the managed side). */
    @Implements(CastPlayerBridge::class)
    class ManagedCastBridge {
        @Implementation protected fun n_play() { calls += "play" }
        @Implementation protected fun n_resume() { calls += "resume" }
        @Implementation protected fun n_pause(p0: Boolean) { calls += "pause $p0" }
        @Implementation protected fun n_stop() { calls += "stop" }

        companion object {
            /**
             * The list lives on the companion so the test can read it through the class without
             * holding the shadow instance; entries keep the order in which the buttons sent them.
             */
            val calls = mutableListOf<String>()
        }
    }

    /**
     * Both are singletons shared with the screen under test, so whatever a test sets on them is
     * what the miniplayer observes.
     */
    private val holder = CastPlayerStateHolder.getInstance()
    private val cast = CastStateProviderImpl.getInstance()

    @After
    fun close() {
        // This returns the shared cast state to disconnected, no item and stopped, then idles the
        // main looper so the observers see the reset before closeScreens. Without it, the next
        // test would start inside a connected session.
        cast.setCastState(CastState.NOT_CONNECTED)
        holder.setPlayingItem(null)
        holder.setPlayerState(PlayerState.STOPPED)
        shadowOf(Looper.getMainLooper()).idle()
        closeScreens()
    }

    @Test
    fun aCastSessionShowsInTheMiniplayerWhoseButtonsDriveTheTvAndOpenTheRemote() {
        val app = signedInApp()
        // The managed start hands its cast player to the UI library.
        PlayerBridgeProvider.getInstance().init(CastPlayerBridge())
        val (activity, _) = openScreen<DownloadPlayerActivity, DownloadPlayerActivityTest.ManagedDownload>(app.getIntentForDownloadPlayer("movie-1"))
        val miniplayer = activity.findViewById<View>(R.id.miniplayer)
        // Before any cast session exists, the miniplayer is hidden.
        assertEquals(View.GONE, miniplayer.visibility)

        // The managed cast session: a TV is connected and plays a film at 10 of its 60 minutes.
        cast.setDeviceName("Living room TV")
        cast.setCastState(CastState.CONNECTED)
        holder.setPlayingItem(CastItem("movie-2", "The other movie", PlayerDataType.VODMOVIE))
        holder.setReplayEnabled(true)
        // The progress bar takes the position as given: a position of 600 against a length of 3600
        // reads back as progress 600.
        holder.setVideoLength(3600)
        holder.setVideoPosition(600)
        holder.setPlayerState(PlayerState.PLAYING)
        activity.idle()
        assertEquals(View.VISIBLE, miniplayer.visibility)
        assertEquals("The other movie", activity.findViewById<TextView>(R.id.miniplayer_title).text.toString())
        assertEquals("Playing on Living room TV", activity.findViewById<TextView>(R.id.miniplayer_device).text.toString())
        assertEquals(600, activity.findViewById<ProgressBar>(R.id.progress_bar_miniplayer).progress)

        // The pause click sends pause with true. The shadowed bridge answers nothing, so the test
        // reports PAUSED to the holder itself. The play click that follows is made in the paused
        // state and sends resume, not play.
        activity.findViewById<View>(R.id.button_miniplayer_pause).performClick()
        holder.setPlayerState(PlayerState.PAUSED)
        activity.idle()
        activity.findViewById<View>(R.id.button_miniplayer_play).performClick()
        activity.findViewById<View>(R.id.button_miniplayer_close).performClick()
        assertEquals(listOf("pause true", "resume", "stop"), ManagedCastBridge.calls)

        // Opening the remote starts CastPlayerActivity for a result with request code 1234; the
        // Robolectric shadow records the started intent instead of launching it.
        activity.findViewById<View>(R.id.button_miniplayer_open).performClick()
        val remote = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CastPlayerActivity::class.java.name, remote.intent.component!!.className)
        assertEquals(1234, remote.requestCode)
    }

    @Test
    fun anItemWithoutItsPlayerTypeDoesNotOpenTheRemote() {
        PlayerBridgeProvider.getInstance().init(CastPlayerBridge())
        val (activity, _) = openScreen<DownloadPlayerActivity, DownloadPlayerActivityTest.ManagedDownload>(signedInApp().getIntentForDownloadPlayer("movie-1"))
        cast.setCastState(CastState.CONNECTED)
        // This is the same connected, playing session, but the item's player type is null.
        holder.setPlayingItem(CastItem("movie-2", "The other movie", null))
        holder.setPlayerState(PlayerState.PLAYING)
        activity.idle()

        activity.findViewById<View>(R.id.button_miniplayer_open).performClick()

        // With a null player type, the open button starts no screen.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
