/*
 * Checks the cast remote screen with its view model replaced by the ManagedCast shadow, whose
 * methods either hand back a named live value or append a line to calls. The test opens
 * CastPlayerActivity with a plain intent. It attaches a ManagedPlayerEvents listener to the player
 * the screen passed into configurePlayer, then drives the screen by setting the connected device
 * name and clicking stop. The outcome is read from the listener's recorded actions and from the
 * activity's result code and finishing state.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.cast

import android.content.Context
import androidx.lifecycle.LiveData
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerVolumeState
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import fenvavik.CastPlayerViewModelAdapter
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.ui.features.player.ManagedPlayerEvents
import mobi.zennotix.brinetix.pxtvui.ui.features.player.ManagedPlayerViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.player.closeScreens
import mobi.zennotix.brinetix.pxtvui.ui.features.player.openScreen
import mobi.zennotix.brinetix.pxtvui.ui.features.player.signedInApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Registers ManagedCast as a shadow only for this class's tests; the other player test classes
 * here name their own shadows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CastPlayerActivityTest.ManagedCast::class])
class CastPlayerActivityTest {

    /** The managed cast remote view model behind the peer (the Cast SDK is driven on the managed side). */
    @Implements(CastPlayerViewModelAdapter::class)
    class ManagedCast : ManagedPlayerViewModel() {
        @Implementation protected fun n_getElapsedTimeLiveData(): LiveData<*> = live<Any>("getElapsedTimeLiveData")
        @Implementation protected fun n_getHidePlayerOverlayErrorEvent(): LiveData<*> = live<Any>("getHidePlayerOverlayErrorEvent")
        @Implementation protected fun n_getPlayerViewState(): LiveData<*> = live<Any>("getPlayerViewState")
        @Implementation protected fun n_getPlayerVolumeState(): LiveData<*> = live<Any>("getPlayerVolumeState")
        @Implementation protected fun n_getResumePlayerOnResumeState(): LiveData<*> = live<Any>("getResumePlayerOnResumeState")
        @Implementation protected fun n_getLastSelectedAudioDescription(): LiveData<*> = live<Any>("getLastSelectedAudioDescription")
        @Implementation protected fun n_getLastSelectedClosedCaption(): LiveData<*> = live<Any>("getLastSelectedClosedCaption")
        @Implementation protected fun n_isMultiAudioSubtitleFeatureFlagEnabled(): LiveData<*> = live<Any>("isMultiAudioSubtitleFeatureFlagEnabled")
        @Implementation protected fun n_getRequestYouboraUpdate(): LiveData<*> = live<Any>("getRequestYouboraUpdate")
        @Implementation protected fun n_getToastErrorEvent(): LiveData<*> = live<Any>("getToastErrorEvent")
        @Implementation protected fun n_getVideoLengthLiveData(): LiveData<*> = live<Any>("getVideoLengthLiveData")
        /**
         * Keeps the player the screen hands over so a test can reach it through managed.player; of
         * the methods here, only this one sets player.
         */
        @Implementation protected fun n_configurePlayer(a0: BasePlayerInterface?) { player = a0 }
        @Implementation protected fun n_onUserPressedMute(a0: Context?, a1: PlayerVolumeState?) { calls += "onUserPressedMute $a1"}
        /**
         * Unlike the channel shadow, this logs the whole AudioOption through its string form, not
         * its id.
         */
        @Implementation protected fun n_onUserSelectedAudioDescription(a0: AudioOption?) { calls += "onUserSelectedAudioDescription $a0"}
        @Implementation protected fun n_loadContent(a0: String?) { calls += "loadContent $a0"}
        @Implementation protected fun n_getParentalBlockSuccessfullyUnlocked(): LiveData<*> = live<Any>("getParentalBlockSuccessfullyUnlocked")
        @Implementation protected fun n_unlockParentalBlock(a0: String?) { calls += "unlockParentalBlock $a0"}
        @Implementation protected fun n_getCastingChannel(): LiveData<*> = live<Any>("getCastingChannel")
        @Implementation protected fun n_getCastingVod(): LiveData<*> = live<Any>("getCastingVod")
        @Implementation protected fun n_getCastingProgram(): LiveData<*> = live<Any>("getCastingProgram")
        @Implementation protected fun n_onCastPlayerClosed() { calls += "onCastPlayerClosed"}
        @Implementation protected fun n_isPlayPauseEnabledLiveData(): LiveData<*> = live<Any>("isPlayPauseEnabledLiveData")
        @Implementation protected fun n_getConnectedCastDeviceName(): LiveData<*> = live<Any>("getConnectedCastDeviceName")
        @Implementation protected fun n_getClosePlayerEvent(): LiveData<*> = live<Any>("getClosePlayerEvent")
        @Implementation protected fun n_onPlayerExit() { calls += "onPlayerExit"}
    }

    @After
    fun close() = closeScreens()

    @Test
    fun theRemoteShowsTheTvAndItsStopReachesTheCastPlayerAndClosesWithOk() {
        val (activity, managed) = openScreen<CastPlayerActivity, ManagedCast>(Intent(signedInApp(), CastPlayerActivity::class.java))
        val events = ManagedPlayerEvents()
        managed.player!!.setEventListener(events)

        // The device name is set only after the screen is open; contains is used so any text
        // around the name in the label does not matter.
        managed.live<String>("getConnectedCastDeviceName").value = "Living room TV"
        assertTrue(activity.findViewById<TextView>(R.id.textview_play_target).text.contains("Living room TV"))

        // Stop reaches the player directly, recorded by the listener as "stop", and the screen
        // also finishes with RESULT_OK, which shadowOf reads back from the activity.
        activity.findViewById<View>(R.id.button_stop).performClick()
        assertEquals(listOf("stop"), events.actions)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
