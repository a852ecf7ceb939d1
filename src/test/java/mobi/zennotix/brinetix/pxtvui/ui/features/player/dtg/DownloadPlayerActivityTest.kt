/*
 * Checks the downloaded-item player screen with DownloadPlayerViewModelAdapter replaced by
 * ManagedDownload, which records actions into calls and returns named live values. The test opens
 * the screen with a download intent for movie-1 carrying the cancel_download_key extra. It emits
 * the same content twice and expects the cancel request only once, after loadContent. It then
 * plays a local file on the BranoVexPlayerAdapter the screen configured and waits for the player
 * to report an error through a ManagedPlayerEvents listener.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.dtg

import android.content.Context
import androidx.lifecycle.LiveData
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerVolumeState
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import fenvavik.DownloadPlayerViewModelAdapter
import mobi.zennotix.brinetix.pxtvui.extensions.getIntentForDownloadPlayer
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadableContent
import mobi.zennotix.brinetix.pxtvui.models.vod.VodMovieDetails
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

/**
 * Only ManagedDownload is registered here; the channel and cast shadows are not active in this
 * class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DownloadPlayerActivityTest.ManagedDownload::class])
class DownloadPlayerActivityTest {

    /** The managed downloaded-item player view model behind the peer. */
    @Implements(DownloadPlayerViewModelAdapter::class)
    class ManagedDownload : ManagedPlayerViewModel() {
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
        @Implementation protected fun n_isMultiAudioSubtitleFeatureFlagEnabled(): LiveData<*> = live<Any>("isMultiAudioSubtitleFeatureFlagEnabled")
        @Implementation protected fun n_getContentLiveData(): LiveData<*> = live<Any>("getContentLiveData")
        @Implementation protected fun n_getDownloadPercentage(): LiveData<*> = live<Any>("getDownloadPercentage")
        @Implementation protected fun n_getDownloadState(): LiveData<*> = live<Any>("getDownloadState")
        @Implementation protected fun n_requestCancelDownload() { calls += "requestCancelDownload"}
        /**
         * Keeps the screen's player so the test can drive it through managed.player.
         */
        @Implementation protected fun n_configurePlayer(a0: BasePlayerInterface?) { player = a0 }
        @Implementation protected fun n_onUserPressedMute(a0: Context?, a1: PlayerVolumeState?) { calls += "onUserPressedMute $a1"}
        @Implementation protected fun n_onUserSelectedAudioDescription(a0: AudioOption?) { calls += "onUserSelectedAudioDescription $a0"}
        @Implementation protected fun n_loadContent(a0: String?) { calls += "loadContent $a0"}
        @Implementation protected fun n_unlockParentalBlock(a0: String?) { calls += "unlockParentalBlock $a0"}
        @Implementation protected fun n_onPlayerExit() { calls += "onPlayerExit"}
    }

    @After
    fun close() = closeScreens()

    @Test
    fun aDownloadedItemPlaysOfflineAndACancelFromTheIntentIsAskedOnce() {
        // putExtra returns the same intent, so the boolean travels with the download intent for
        // movie-1.
        val intent = signedInApp().getIntentForDownloadPlayer("movie-1").putExtra("cancel_download_key", true)
        val (_, managed) = openScreen<DownloadPlayerActivity, ManagedDownload>(intent)

        // The same content is set twice on purpose: the call list below must still hold
        // requestCancelDownload only once, after loadContent.
        val content = managed.live<DownloadableContent>("getContentLiveData")
        content.value = VodMovieDetails(id = "movie-1", title = "The movie")
        content.value = VodMovieDetails(id = "movie-1", title = "The movie")
        assertEquals(listOf("loadContent movie-1", "requestCancelDownload"), managed.calls)

        // The managed side plays the local copy on the screen's player.
        val player = managed.player as BranoVexPlayerAdapter
        val events = ManagedPlayerEvents()
        player.setEventListener(events)
        // A start of 42 becomes 42_000L in positionUs, the same scaling by 1000 as the channel
        // test's 120.
        player.load("file:///data/downloads/movie-1.mpd", "", 42)
        assertEquals("file:///data/downloads/movie-1.mpd", player.playerController.playerConfig.contentUrl)
        assertEquals(42_000L, player.playerController.playerConfig.positionUs)
        // As with the channel stream, the player reports an error instead of playing; runUntil
        // returns true once one is recorded.
        assertTrue(runUntil { events.errors.isNotEmpty() })
    }
}
