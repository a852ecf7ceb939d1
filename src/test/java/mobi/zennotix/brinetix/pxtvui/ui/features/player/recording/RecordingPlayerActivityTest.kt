/*
 * Exercises the recording player screen with its view model adapter shadowed by ManagedRecording,
 * which logs the calls the screen makes and exposes named LiveData that the test fills in. Each
 * test opens the screen from the recording intent, pushes Recording values into the shadow and
 * reads the screen's views back. The first test also takes the player the screen configured, loads
 * a recording url on it and waits for the error its listener receives.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.recording

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import fenvavik.RecordingPlayerViewModelAdapter
import java.util.Date
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.extensions.getIntentForRecordingPlayer
import mobi.zennotix.brinetix.pxtvui.models.airing.Airing
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption
import mobi.zennotix.brinetix.pxtvui.models.program.Program
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface
import mobi.zennotix.brinetix.pxtvui.ui.features.player.ManagedPlayerEvents
import mobi.zennotix.brinetix.pxtvui.ui.features.player.ManagedPlayerViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerVolumeState
import mobi.zennotix.brinetix.pxtvui.ui.features.player.branovex.BranoVexPlayerAdapter
import mobi.zennotix.brinetix.pxtvui.ui.features.player.closeScreens
import mobi.zennotix.brinetix.pxtvui.ui.features.player.idle
import mobi.zennotix.brinetix.pxtvui.ui.features.player.openScreen
import mobi.zennotix.brinetix.pxtvui.ui.features.player.runUntil
import mobi.zennotix.brinetix.pxtvui.ui.features.player.signedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Registers ManagedRecording with Robolectric so that it replaces the adapter's methods for these
 * tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingPlayerActivityTest.ManagedRecording::class])
class RecordingPlayerActivityTest {

    /** The managed recording player view model behind the peer. */
    @Implements(RecordingPlayerViewModelAdapter::class)
    class ManagedRecording : ManagedPlayerViewModel() {
        /**
         * Getters return LiveData looked up by the getter's own name; the tests give values only
         * to the recording and the actions.
         */
        @Implementation protected fun n_getRecordingLiveData(): LiveData<*> = live<Any>("getRecordingLiveData")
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
        @Implementation protected fun n_isMultiAudioSubtitleFeatureFlagEnabled(): LiveData<*> = live<Any>("isMultiAudioSubtitleFeatureFlagEnabled")
        /**
         * Actions the screen triggers are appended to calls as text, with any argument after a
         * space, so the tests compare plain strings.
         */
        @Implementation protected fun n_loadContent(a0: String?) { calls += "loadContent $a0" }
        @Implementation protected fun n_onPlayerExit() { calls += "onPlayerExit" }
        /**
         * Stores the player the screen hands over so the test can drive it.
         */
        @Implementation protected fun n_configurePlayer(a0: BasePlayerInterface?) { player = a0 }
        @Implementation protected fun n_onUserPressedMute(a0: Context?, a1: PlayerVolumeState?) { calls += "onUserPressedMute $a1" }
        @Implementation protected fun n_onUserSelectedAudioDescription(a0: AudioOption?) { calls += "onUserSelectedAudioDescription $a0" }
        @Implementation protected fun n_unlockParentalBlock(a0: String?) { calls += "unlockParentalBlock $a0" }
        @Implementation protected fun n_scheduleRecording() { calls += "scheduleRecording" }
        @Implementation protected fun n_onCastPlayerClosed() { calls += "onCastPlayerClosed" }
    }

    @After
    fun close() = closeScreens()

    @Test
    fun aRecordingOpensFromItsIntentShowsItsProgramAndPlaysBehindTheLicenceCheck() {
        // The intent carries the id rec-3, which the screen passes on to loadContent.
        val (activity, managed) = openScreen<RecordingPlayerActivity, ManagedRecording>(signedInApp().getIntentForRecordingPlayer("rec-3"))
        assertEquals(listOf("loadContent rec-3"), managed.calls)

        // The recording ended an hour ago (3_600_000 ms), and its airing began 30 minutes
        // (1_800_000 ms) before that, so it is already complete.
        val end = Date(System.currentTimeMillis() - 3_600_000)
        val airing = Airing(id = "airing-3", start = Date(end.time - 1_800_000), end = end, program = Program(id = "p-3", title = "Cup final"))
        // Both started and finished are set, matching the past times above.
        managed.live<Recording>("getRecordingLiveData").value =
            Recording(id = "rec-3", airing = airing, start = airing.start, end = end, isRecordingStarted = true, isRecordingFinished = true)
        // The title shown is the airing's program title.
        assertEquals("Cup final", activity.findViewById<TextView>(R.id.recording_meta_title).text.toString())

        // The managed side plays the recording on the screen's player; the licence server refuses it.
        val player = managed.player as BranoVexPlayerAdapter
        val events = ManagedPlayerEvents()
        player.setEventListener(events)
        // An empty licence url and a start offset of 0 are passed straight to load.
        player.load("http://127.0.0.1:9/recordings/rec-3.mpd", "", 0)
        player.play()
        // The controller was configured with the url the test passed.
        assertEquals("http://127.0.0.1:9/recordings/rec-3.mpd", player.playerController.playerConfig.contentUrl)
        // The refusal surfaces as an error on the listener, so the check waits for it with
        // runUntil.
        assertTrue(runUntil { events.errors.isNotEmpty() })

        // A recording that arrives without its airing leaves the record button with nothing to act on.
        managed.live<Recording>("getRecordingLiveData").value = Recording(id = "rec-4")
        // An empty actions list accompanies the recording that has only an id.
        managed.live<List<Any>>("getRecordingActions").value = emptyList()
        val recordButton = activity.findViewById<View>(R.id.recording_meta_record_button)
        // The button stays enabled, so the click goes through the screen's handler.
        assertTrue(recordButton.isEnabled)
        recordButton.performClick()
        // Queued work runs before the check, so a scheduleRecording logged late would still be
        // seen.
        activity.idle()
        assertFalse(managed.calls.contains("scheduleRecording"))
    }

    @Test
    fun aPlannedRecordingThatHasNotStartedOffersToCancelIt() {
        val (activity, managed) = openScreen<RecordingPlayerActivity, ManagedRecording>(signedInApp().getIntentForRecordingPlayer("rec-5"))
        // The airing starts an hour from now and lasts 30 minutes, so the recording is planned but
        // has not started.
        val start = Date(System.currentTimeMillis() + 3_600_000)
        val airing = Airing(id = "airing-5", start = start, end = Date(start.time + 1_800_000), program = Program(id = "p-5", title = "Late film"))
        managed.live<Recording>("getRecordingLiveData").value = Recording(id = "rec-5", airing = airing, start = start, isRecordingPlanned = true)

        val recordButton = activity.findViewById<View>(R.id.recording_meta_record_button)
        // The label is read from the button's inner text view and compared with the cancel string
        // resource.
        assertEquals(activity.getString(R.string.recordings_cancel), recordButton.findViewById<TextView>(R.id.textview_text).text.toString())
    }
}
