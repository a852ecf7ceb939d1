/*
 * Drives the interactive channel player screen in Robolectric, with its managed view model
 * replaced by a shadow and the sports SDK's backend answering with canned JSON. The test opens the
 * screen from an intent and takes the player the screen configured from the shadow. It then drives
 * that player through the SDK's controller and through the wrapper's load, goLive and seek calls.
 * A ManagedPlayerEvents listener collects what the wrapper forwards to the managed side.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.interactiveplayer

import android.content.Intent
import android.content.pm.ActivityInfo
import androidx.lifecycle.LiveData
import com.branovex.android.player.AbstractPlayerListener
import com.branovex.android.player.exceptions.BranovexPlayerException
import com.dornemex.onrewind.OnRewindTestSdk
import com.dornemex.onrewind.ui.OnRewindPlayerView
import fenvavik.InterActiveChannelPlayerViewModelAdapter
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface
import mobi.zennotix.brinetix.pxtvui.ui.features.player.ManagedPlayerEvents
import mobi.zennotix.brinetix.pxtvui.ui.features.player.ManagedPlayerViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.player.closeScreens
import mobi.zennotix.brinetix.pxtvui.ui.features.player.openScreen
import mobi.zennotix.brinetix.pxtvui.ui.features.player.runUntil
import mobi.zennotix.brinetix.pxtvui.ui.features.player.signedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InteractiveChannelPlayerActivityTest.ManagedInteractiveChannel::class])
class InteractiveChannelPlayerActivityTest {

    /** The managed interactive channel player view model behind the peer. */
    @Implements(InterActiveChannelPlayerViewModelAdapter::class)
    class ManagedInteractiveChannel : ManagedPlayerViewModel() {
        /**
         * Each getter returns the LiveData stored under the getter's own name, the same key a test
         * uses to push a value to the screen.
         */
        @Implementation protected fun n_getChannelLiveData(): LiveData<*> = live<Any>("getChannelLiveData")
        @Implementation protected fun n_getElapsedTimeLiveData(): LiveData<*> = live<Any>("getElapsedTimeLiveData")
        @Implementation protected fun n_getPlayerViewState(): LiveData<*> = live<Any>("getPlayerViewState")
        @Implementation protected fun n_getVideoLengthLiveData(): LiveData<*> = live<Any>("getVideoLengthLiveData")
        @Implementation protected fun n_getParentalBlockSuccessfullyUnlocked(): LiveData<*> = live<Any>("getParentalBlockSuccessfullyUnlocked")
        /**
         * Keeping the player the screen hands over lets the test cast it to the SDK wrapper and
         * drive it.
         */
        @Implementation protected fun n_configurePlayer(a0: BasePlayerInterface?) { player = a0 }
        /**
         * Each load is logged with its id, so the test can check that the screen asked for exactly
         * one channel.
         */
        @Implementation protected fun n_loadContent(a0: String?) { calls += "loadContent $a0" }
    }

    private val backend = OnRewindTestSdk.backend

    @After
    fun close() = closeScreens()

    @Test
    fun aMatchOpensInTheSportsPlayerOnTheScreensPlayerWhichTheSdkAndTheManagedSideBothDrive() {
        // The intent's game id g-7 and account key acme match this path, which resolves to event
        // e-7; the next response describes that event with a single main stream.
        backend.serve("/data-providers-service-api/acme/player/g-7", """{"onrewindEventId":"e-7","vendorGameId":"g-7"}""")
        backend.serve("/video-stats-service-api/events/e-7/player",
            """{"id":"e-7","name":"Lyon - Nantes","state":"liveOn","Streams":[{"id":"s-main","key":"main","streamType":"main"}]}""")
        val intent = Intent(signedInApp(), InteractiveChannelPlayerActivity::class.java).putExtra("data_id", "channel-1")
            .putExtra("interactiveplayer_game_id", "g-7").putExtra("interactiveplayer_account_key", "acme")
        val (activity, managed) = openScreen<InteractiveChannelPlayerActivity, ManagedInteractiveChannel>(intent)
        assertEquals(listOf("loadContent channel-1"), managed.calls)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)

        // The sports SDK opens the match named by the game, shows the screen's player inside its own
        // and plays the match's stream on it, here before the managed side has loaded anything; the
        // SDK's licence check refuses it.
        val wrapper = managed.player as OnRewindBranoVexPlayerWrapper
        val controller = wrapper.playerView.playerController
        val refused = mutableListOf<String?>()
        controller.addPlayerListener(object : AbstractPlayerListener() {
            // Records the url the controller held at the moment of a fatal error, which is how the
            // licence refusal is observed.
            override fun onFatalErrorOccurred(error: BranovexPlayerException) { refused += controller.playerConfig?.contentUrl }
        })
        val sportsPlayer = activity.findViewById<OnRewindPlayerView>(R.id.onrewind_player_view)
        // Walks up the parent chain from the wrapper's view until it ends, comparing by identity,
        // so the check passes only once the player sits somewhere inside the sports view.
        assertTrue(runUntil { generateSequence(wrapper.playerView.parent) { it.parent }.any { it === sportsPlayer } })
        assertTrue(runUntil { refused.isNotEmpty() })
        // The SDK loaded this url before the managed side loaded anything, and its path carries
        // the key of the event's main stream.
        assertEquals("http://127.0.0.1:1/live/main/index.m3u8", refused.first())

        // The managed side then plays the channel on the same player; a stream it has not resolved
        // (an empty url) is turned down and changes nothing.
        val events = ManagedPlayerEvents()
        wrapper.setEventListener(events)
        wrapper.load("", "http://127.0.0.1:9/licence", 0)
        // A null config shows that the empty-url load never reached the controller.
        assertNull(controller.playerConfig)
        wrapper.load("http://127.0.0.1:9/live/channel-1.mpd", "http://127.0.0.1:9/licence", 30)
        assertEquals("http://127.0.0.1:9/live/channel-1.mpd", controller.playerConfig.contentUrl)
        // The start offset of 30 passed to load appears in the config as 30_000.
        assertEquals(30_000L, controller.playerConfig.positionUs)
        // load is given no user id, yet the config carries one.
        assertEquals("account-1", controller.playerConfig.userID)

        // The SDK's go-live and seeks reach the managed side.
        wrapper.goLive {}
        wrapper.seek(90) {}
        // The listener receives each call in order, with the seek target kept: goLive arrives as
        // goToLive and seek(90) as scrub 90.
        assertEquals(listOf("goToLive", "scrub 90"), events.actions)
    }
}
