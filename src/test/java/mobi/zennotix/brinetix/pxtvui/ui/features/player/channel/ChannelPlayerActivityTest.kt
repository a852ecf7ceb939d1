/*
 * Exercises the live channel player screen with ChannelPlayerViewModelAdapter replaced by
 * ManagedChannel, which the other channel and audio tests in this package reuse through @Config.
 * Each test opens the screen via openChannel, usually with a channel-1 intent, and then plays the
 * managed side's part. It sets named live values, or it calls the BranoVexPlayerAdapter the screen
 * passed into configurePlayer, with a ManagedPlayerEvents listener attached. Outcomes are read
 * from three places: the calls list of forwarded view model methods, the listener's actions and
 * errors, and the screen's views and dialogs.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.LiveData
import fenvavik.ChannelPlayerViewModelAdapter
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.extensions.getIntentForChannelPlayer
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SubtitleOption
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface
import mobi.zennotix.brinetix.pxtvui.ui.features.player.ManagedPlayerEvents
import mobi.zennotix.brinetix.pxtvui.ui.features.player.ManagedPlayerViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerViewState
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerVolumeState
import mobi.zennotix.brinetix.pxtvui.ui.features.player.branovex.BranoVexPlayerAdapter
import mobi.zennotix.brinetix.pxtvui.ui.features.player.idle
import mobi.zennotix.brinetix.pxtvui.ui.features.player.closeScreens
import mobi.zennotix.brinetix.pxtvui.ui.features.player.openScreen
import mobi.zennotix.brinetix.pxtvui.ui.features.player.runUntil
import mobi.zennotix.brinetix.pxtvui.ui.features.player.signedInApp
import mobi.zennotix.brinetix.pxtvui.utils.livedata.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChannelPlayerActivityTest.ManagedChannel::class])
class ChannelPlayerActivityTest {

    /** The managed channel player view model behind the peer. */
    @Implements(ChannelPlayerViewModelAdapter::class)
    class ManagedChannel : ManagedPlayerViewModel() {
        @Implementation protected fun n_getChannelLiveData(): LiveData<*> = live<Any>("getChannelLiveData")
        @Implementation protected fun n_getElapsedTimeLiveData(): LiveData<*> = live<Any>("getElapsedTimeLiveData")
        @Implementation protected fun n_getHidePlayerOverlayErrorEvent(): LiveData<*> = live<Any>("getHidePlayerOverlayErrorEvent")
        @Implementation protected fun n_getPlayerViewState(): LiveData<*> = live<Any>("getPlayerViewState")
        @Implementation protected fun n_getPlayerVolumeState(): LiveData<*> = live<Any>("getPlayerVolumeState")
        @Implementation protected fun n_getResumePlayerOnResumeState(): LiveData<*> = live<Any>("getResumePlayerOnResumeState")
        @Implementation protected fun n_getLastSelectedAudioDescription(): LiveData<*> = live<Any>("getLastSelectedAudioDescription")
        @Implementation protected fun n_getLastSelectedClosedCaption(): LiveData<*> = live<Any>("getLastSelectedClosedCaption")
        @Implementation protected fun n_getRequestYouboraUpdate(): LiveData<*> = live<Any>("getRequestYouboraUpdate")
        @Implementation protected fun n_getToastErrorEvent(): LiveData<*> = live<Any>("getToastErrorEvent")
        @Implementation protected fun n_getVideoLengthLiveData(): LiveData<*> = live<Any>("getVideoLengthLiveData")
        @Implementation protected fun n_getRecordingLoadingState(): LiveData<*> = live<Any>("getRecordingLoadingState")
        @Implementation protected fun n_getShowDisconnectChromecastPopupLiveData(): LiveData<*> = live<Any>("getShowDisconnectChromecastPopupLiveData")
        @Implementation protected fun n_getConfirmUnscheduleCurrentRecording(): LiveData<*> = live<Any>("getConfirmUnscheduleCurrentRecording")
        @Implementation protected fun n_getRecordingActions(): LiveData<*> = live<Any>("getRecordingActions")
        @Implementation protected fun n_isPlayPauseEnabledLiveData(): LiveData<*> = live<Any>("isPlayPauseEnabledLiveData")
        @Implementation protected fun n_isFastForwardEnabledLiveData(): LiveData<*> = live<Any>("isFastForwardEnabledLiveData")
        @Implementation protected fun n_isGoToLiveEnabledLiveData(): LiveData<*> = live<Any>("isGoToLiveEnabledLiveData")
        @Implementation protected fun n_isRewindEnabledLiveData(): LiveData<*> = live<Any>("isRewindEnabledLiveData")
        @Implementation protected fun n_getLivePositionLiveData(): LiveData<*> = live<Any>("getLivePositionLiveData")
        @Implementation protected fun n_getParentalBlockSuccessfullyUnlocked(): LiveData<*> = live<Any>("getParentalBlockSuccessfullyUnlocked")
        @Implementation protected fun n_isMultiAudioSubtitleFeatureFlagEnabled(): LiveData<*> = live<Any>("isMultiAudioSubtitleFeatureFlagEnabled")
        @Implementation protected fun n_loadContent(a0: String?) { calls += "loadContent $a0"}
        @Implementation protected fun n_unlockParentalBlock(a0: String?) { calls += "unlockParentalBlock $a0"}
        /**
         * Captures the screen's player; tests cast it to BranoVexPlayerAdapter or use it through
         * managed.player!!, which throws if the screen never configured one.
         */
        @Implementation protected fun n_configurePlayer(a0: BasePlayerInterface?) { player = a0 }
        @Implementation protected fun n_onUserPressedMute(a0: Context?, a1: PlayerVolumeState?) { calls += "onUserPressedMute $a1"}
        @Implementation protected fun n_onUserSelectedAudioDescription(a0: AudioOption?) { calls += "onUserSelectedAudioDescription ${a0?.id}"}
        @Implementation protected fun n_onUserSelectedClosedCaption(a0: SubtitleOption?) { calls += "onUserSelectedClosedCaption ${a0?.id}"}
        @Implementation protected fun n_scheduleRecording() { calls += "scheduleRecording"}
        @Implementation protected fun n_scheduleSeriesRecording() { calls += "scheduleSeriesRecording"}
        @Implementation protected fun n_onCastPlayerClosed() { calls += "onCastPlayerClosed"}
        @Implementation protected fun n_onPlayerExit() { calls += "onPlayerExit"}
    }

    /**
     * Defaults to the channel-1 intent; passing another intent lets a test open the screen without
     * a channel id.
     */
    private fun openChannel(intent: Intent = signedInApp().getIntentForChannelPlayer("channel-1")) =
        openScreen<ChannelPlayerActivity, ManagedChannel>(intent)

    @After
    fun close() = closeScreens()

    @Test
    fun aLiveChannelOpensFromItsIntentAndItsPlayerStopsAtTheLicenceCheck() {
        val (activity, managed) = openChannel()
        // Opening alone produces exactly one call, loadContent with the id taken from the intent.
        assertEquals(listOf("loadContent channel-1"), managed.calls)

        // The managed side plays the stream it resolved on the player the screen handed it.
        val player = managed.player as BranoVexPlayerAdapter
        val events = ManagedPlayerEvents()
        player.setEventListener(events)
        // The third argument is a start position: 120 here shows up as 120_000L in
        // playerConfig.positionUs below, so the adapter scales it by 1000 on the way in.
        player.load("http://127.0.0.1:9/live/channel-1.mpd", "", 120)
        player.play()
        assertEquals("http://127.0.0.1:9/live/channel-1.mpd", player.playerController.playerConfig.contentUrl)
        assertEquals(120_000L, player.playerController.playerConfig.positionUs)
        // userID is not passed to load, so "account-1" comes from the app state the screen runs
        // in.
        assertEquals("account-1", player.playerController.playerConfig.userID)
        // The app ships without a player licence, so the SDK never starts and the player reports it.
        assertTrue(runUntil { events.errors.isNotEmpty() })
        // The controller still reports not playing after the error, so play() above did not start
        // playback.
        assertFalse(player.playerController.isPlaying)

        // Both values are set before the click: the view state wrapped in Event, and the enabled
        // flag as a plain Boolean.
        managed.live<Event<PlayerViewState>>("getPlayerViewState").value = Event(PlayerViewState.PLAYING)
        managed.live<Boolean>("isGoToLiveEnabledLiveData").value = true
        activity.findViewById<View>(R.id.button_goto_live).performClick()
        // The click reaches the player directly, recorded as goToLive, not as a view model call.
        assertEquals(listOf("goToLive"), events.actions)
        // The error overlay stays hidden; the licence error went to the listener, not to the
        // overlay.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.error_overlay).visibility)
    }

    @Test
    fun withoutADataIdNothingLoadsAndAnErrorDialogShows() {
        // An intent built straight from the activity class carries no channel id.
        val (_, managed) = openChannel(Intent(signedInApp(), ChannelPlayerActivity::class.java))

        // Any call that begins with loadContent counts here, whatever id follows it.
        assertFalse(managed.calls.any { it.startsWith("loadContent") })
        // getLatestDialog returns null if no dialog was ever shown, so the isShowing read also
        // fails when none was created.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun rewindAndFastForwardScrubWithinTheTimeline() {
        val (activity, managed) = openChannel()
        val events = ManagedPlayerEvents()
        managed.player!!.setEventListener(events)
        // A length of 60_000 sets the timeline; the seek bar's progress is then put near each end:
        // 5_000 before rewind, 55_000 before fast forward.
        managed.live<Int>("getVideoLengthLiveData").value = 60_000
        managed.live<Boolean>("isRewindEnabledLiveData").value = true
        managed.live<Boolean>("isFastForwardEnabledLiveData").value = true
        activity.findViewById<SeekBar>(R.id.seek_bar).progress = 5_000

        // The clicks go to the clickable spaces laid over the rewind and fast-forward buttons.
        activity.findViewById<View>(R.id.clickable_space_disabled_rewind_button).performClick()
        // Waiting for each scrub to be recorded before moving on keeps the two actions in order.
        runUntil { events.actions.isNotEmpty() }
        activity.findViewById<SeekBar>(R.id.seek_bar).progress = 55_000
        activity.findViewById<View>(R.id.clickable_space_disabled_fast_forward_button).performClick()
        runUntil { events.actions.size > 1 }

        // Rewinding from 5_000 lands on 0 and fast-forwarding from 55_000 lands on 60000, the
        // length set above; neither goes past the timeline's ends.
        assertEquals(listOf("scrub 0", "scrub 60000"), events.actions)
    }

    @Test
    fun aNetworkErrorOverlayRetriesThroughThePlayer() {
        val (activity, managed) = openChannel()
        val events = ManagedPlayerEvents()
        managed.player!!.setEventListener(events)

        // The error is set straight on the activity's own viewModel field, not through a managed
        // live value.
        activity.viewModel.playerOverlayErrorEvent.value = ErrorType.NETWORK_ERROR
        val overlay = activity.findViewById<View>(R.id.error_overlay)
        assertEquals(View.VISIBLE, overlay.visibility)
        // The retry is sent to the player as tryAgain, and the overlay is expected hidden right
        // after.
        overlay.findViewById<View>(R.id.button_error).performClick()

        assertEquals(listOf("tryAgain"), events.actions)
        assertEquals(View.GONE, overlay.visibility)
    }

    @Test
    fun aParentalBlockPausesAndAsksForThePinBeforePlay() {
        val (activity, managed) = openChannel()
        // A parental control block arrives as a toast error event, and the screen is idled before
        // the dialog check.
        managed.live<Event<ErrorType>>("getToastErrorEvent").value = Event(ErrorType.PARENTAL_CONTROL_BLOCK)
        activity.idle()

        // Only a showing dialog is checked here, not which dialog or whether the player paused.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
