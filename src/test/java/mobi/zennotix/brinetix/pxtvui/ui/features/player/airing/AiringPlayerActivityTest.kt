/*
 * Opens AiringPlayerActivity from the Intent that getIntentForAiringPlayer builds. ManagedAiring
 * shadows AiringPlayerViewModelAdapter: each n_ getter hands out a named MutableLiveData from
 * ManagedPlayerViewModel.live, and actions are logged to calls. The test pushes an airing that
 * ended an hour ago and checks its title. It then takes the BranoVexPlayerAdapter the screen
 * passed to n_configurePlayer, loads a replay URL from position 0 and waits until the player
 * reports an error. Finally it checks that a recording-actions value enables the record button.
 * After the test, closeScreens pauses, stops and destroys the screen that openScreen opened.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.airing

import android.content.Context
import androidx.lifecycle.LiveData
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerVolumeState
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.view.View
import android.widget.TextView
import fenvavik.AiringPlayerViewModelAdapter
import java.util.Date
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.extensions.getIntentForAiringPlayer
import mobi.zennotix.brinetix.pxtvui.models.airing.Airing
import mobi.zennotix.brinetix.pxtvui.models.program.Program
import mobi.zennotix.brinetix.pxtvui.ui.features.player.ManagedPlayerEvents
import mobi.zennotix.brinetix.pxtvui.ui.features.player.ManagedPlayerViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.player.branovex.BranoVexPlayerAdapter
import mobi.zennotix.brinetix.pxtvui.ui.features.player.closeScreens
import mobi.zennotix.brinetix.pxtvui.ui.features.player.openScreen
import mobi.zennotix.brinetix.pxtvui.ui.features.player.runUntil
import mobi.zennotix.brinetix.pxtvui.ui.features.player.signedInApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AiringPlayerActivityTest.ManagedAiring::class])
class AiringPlayerActivityTest {

    /** The managed catch-up player view model behind the peer. */
    @Implements(AiringPlayerViewModelAdapter::class)
    class ManagedAiring : ManagedPlayerViewModel() {
        /**
         * Each getter returns live(name), which creates the LiveData on first request and returns
         * that same one afterwards, so the screen's observers and the test's live(name).value
         * writes meet on one object; the name is the method name without its n_ prefix.
         */
        @Implementation protected fun n_getAiringLiveData(): LiveData<*> = live<Any>("getAiringLiveData")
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
        @Implementation protected fun n_getParentalBlockSuccessfullyUnlocked(): LiveData<*> = live<Any>("getParentalBlockSuccessfullyUnlocked")
        @Implementation protected fun n_getRecordingLoadingState(): LiveData<*> = live<Any>("getRecordingLoadingState")
        @Implementation protected fun n_getConfirmUnscheduleCurrentRecording(): LiveData<*> = live<Any>("getConfirmUnscheduleCurrentRecording")
        @Implementation protected fun n_getRecordingActions(): LiveData<*> = live<Any>("getRecordingActions")
        @Implementation protected fun n_getShowDisconnectChromecastPopupLiveData(): LiveData<*> = live<Any>("getShowDisconnectChromecastPopupLiveData")
        @Implementation protected fun n_isFastForwardEnabledLiveData(): LiveData<*> = live<Any>("isFastForwardEnabledLiveData")
        @Implementation protected fun n_isRewindEnabledLiveData(): LiveData<*> = live<Any>("isRewindEnabledLiveData")
        @Implementation protected fun n_isMultiAudioSubtitleFeatureFlagEnabled(): LiveData<*> = live<Any>("isMultiAudioSubtitleFeatureFlagEnabled")
        /**
         * Entries carry their argument so a test can assert both the action and its input, as with
         * "loadContent airing-7".
         */
        @Implementation protected fun n_loadContent(a0: String?) { calls += "loadContent $a0"}
        @Implementation protected fun n_onPlayerExit() { calls += "onPlayerExit"}
        /**
         * Stores the player the screen configures so the test can drive it directly.
         */
        @Implementation protected fun n_configurePlayer(a0: BasePlayerInterface?) { player = a0 }
        @Implementation protected fun n_onUserPressedMute(a0: Context?, a1: PlayerVolumeState?) { calls += "onUserPressedMute $a1"}
        @Implementation protected fun n_onUserSelectedAudioDescription(a0: AudioOption?) { calls += "onUserSelectedAudioDescription $a0"}
        @Implementation protected fun n_unlockParentalBlock(a0: String?) { calls += "unlockParentalBlock $a0"}
        @Implementation protected fun n_scheduleRecording() { calls += "scheduleRecording"}
        @Implementation protected fun n_onCastPlayerClosed() { calls += "onCastPlayerClosed"}
    }

    @After
    fun close() = closeScreens()

    @Test
    fun aPastAiringOpensFromItsIntentShowsItsProgramAndRestartsFromTheBeginning() {
        // signedInApp initialises the app and saves an account id before the Intent is built.
        // openScreen returns the activity and the shadow extracted from its viewModel.
        val (activity, managed) = openScreen<AiringPlayerActivity, ManagedAiring>(signedInApp().getIntentForAiringPlayer("airing-7"))
        // Opening the screen makes exactly one call, loadContent with the id taken from the
        // Intent.
        assertEquals(listOf("loadContent airing-7"), managed.calls)

        // end is one hour before now and start is 30 minutes before end, so the whole airing lies
        // in the past.
        val end = Date(System.currentTimeMillis() - 3_600_000)
        managed.live<Airing>("getAiringLiveData").value =
            Airing(id = "airing-7", start = Date(end.time - 1_800_000), end = end, program = Program(id = "p-7", title = "Late news"))
        managed.live<Boolean>("isRewindEnabledLiveData").value = true
        assertEquals("Late news", activity.findViewById<TextView>(R.id.airing_meta_title).text.toString())

        // The managed side restarts the airing from its start on the screen's player.
        val player = managed.player as BranoVexPlayerAdapter
        val events = ManagedPlayerEvents()
        player.setEventListener(events)
        // Nothing in the test serves this URL, so the load is expected to end in a player error,
        // which runUntil waits for below.
        player.load("http://127.0.0.1:9/replay/airing-7.mpd", "", 0)
        player.play()
        // The third load argument, 0, reaches playerConfig as positionUs 0, which is the start of
        // the content.
        assertEquals("http://127.0.0.1:9/replay/airing-7.mpd", player.playerController.playerConfig.contentUrl)
        assertEquals(0L, player.playerController.playerConfig.positionUs)
        // runUntil keeps running the main looper in 20 ms steps until the listener has an error,
        // for at most 10 s.
        assertTrue(runUntil { events.errors.isNotEmpty() })

        // A recording action list enables the record button.
        managed.live<List<Any>>("getRecordingActions").value = emptyList()
        assertTrue(activity.findViewById<View>(R.id.airing_meta_btnrecord).isEnabled)
    }
}
