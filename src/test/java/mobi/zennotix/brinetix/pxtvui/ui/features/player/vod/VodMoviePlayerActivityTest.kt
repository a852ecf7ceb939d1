/*
 * Tests the movie player screen's details and download button against ManagedVodMovie, a shadow of
 * the movie view model adapter that logs calls and serves named LiveData. Each test opens the
 * screen for movie-1, fills the details, wifi and download info LiveData, then clicks the download
 * button and compares the logged calls. What a click asks for depends on the download state
 * current at that moment: ready or paused leads to a start request, ongoing to a cancel request.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.vod

import android.content.Context
import androidx.lifecycle.LiveData
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerVolumeState
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.view.View
import android.widget.TextView
import fenvavik.VodMoviePlayerViewModelAdapter
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.extensions.getIntentForVodMoviePlayer
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadInfo
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadState
import mobi.zennotix.brinetix.pxtvui.models.vod.VodMovieDetails
import mobi.zennotix.brinetix.pxtvui.ui.features.player.ManagedPlayerViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.player.closeScreens
import mobi.zennotix.brinetix.pxtvui.ui.features.player.openScreen
import mobi.zennotix.brinetix.pxtvui.ui.features.player.signedInApp
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The shadows entry makes Robolectric route the adapter's methods to ManagedVodMovie.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [VodMoviePlayerActivityTest.ManagedVodMovie::class])
class VodMoviePlayerActivityTest {

    /** The managed movie player view model behind the peer. */
    @Implements(VodMoviePlayerViewModelAdapter::class)
    class ManagedVodMovie : ManagedPlayerViewModel() {
        /**
         * Calls the screen makes are appended to calls as strings, with any argument after a
         * space.
         */
        @Implementation protected fun n_onPlayerExit() { calls += "onPlayerExit"}
        /**
         * Getters return the LiveData stored under their own names; the tests fill only the
         * details, wifi and download info ones.
         */
        @Implementation protected fun n_getHasWifiConnection(): LiveData<*> = live<Any>("getHasWifiConnection")
        @Implementation protected fun n_getDownloadInfo(): LiveData<*> = live<Any>("getDownloadInfo")
        @Implementation protected fun n_getVodMovieDetailsLiveData(): LiveData<*> = live<Any>("getVodMovieDetailsLiveData")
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
        /**
         * Keeps the player the screen hands over.
         */
        @Implementation protected fun n_configurePlayer(a0: BasePlayerInterface?) { player = a0 }
        @Implementation protected fun n_onUserPressedMute(a0: Context?, a1: PlayerVolumeState?) { calls += "onUserPressedMute $a1"}
        @Implementation protected fun n_onUserSelectedAudioDescription(a0: AudioOption?) { calls += "onUserSelectedAudioDescription $a0"}
        @Implementation protected fun n_loadContent(a0: String?) { calls += "loadContent $a0"}
        @Implementation protected fun n_unlockParentalBlock(a0: String?) { calls += "unlockParentalBlock $a0"}
        /**
         * These two entries are what the download button's clicks are checked against.
         */
        @Implementation protected fun n_requestCancelDownload() { calls += "requestCancelDownload"}
        @Implementation protected fun n_requestStartDownload() { calls += "requestStartDownload"}
        @Implementation protected fun n_onCastPlayerClosed() { calls += "onCastPlayerClosed"}
    }

    @After
    fun close() = closeScreens()

    @Test
    fun aMovieOpensFromItsIntentAndItsDownloadButtonStartsThenCancelsTheDownload() {
        // The intent built for movie-1 makes the screen call loadContent with that id, the first
        // entry both tests expect.
        val (activity, managed) = openScreen<VodMoviePlayerActivity, ManagedVodMovie>(signedInApp().getIntentForVodMoviePlayer("movie-1"))
        managed.live<VodMovieDetails>("getVodMovieDetailsLiveData").value = VodMovieDetails(id = "movie-1", title = "The movie")
        managed.live<Boolean>("getHasWifiConnection").value = true
        // READY_FOR_DOWNLOAD is the state the first click acts on.
        managed.live<DownloadInfo>("getDownloadInfo").value = DownloadInfo().apply { downloadState = DownloadState.READY_FOR_DOWNLOAD }
        // The title view shows the title from the details pushed above.
        assertEquals("The movie", activity.findViewById<TextView>(R.id.vod_meta_title).text.toString())

        val downloadButton = activity.findViewById<View>(R.id.vod_meta_dtgbutton)
        // The button is visible once details, wifi and download info are set.
        assertEquals(View.VISIBLE, downloadButton.visibility)
        downloadButton.performClick()
        // Pushing ONGOING before the second click changes what that click asks for.
        managed.live<DownloadInfo>("getDownloadInfo").value = DownloadInfo().apply { downloadState = DownloadState.ONGOING }
        downloadButton.performClick()

        // Worked order: opening logs loadContent movie-1, the click in the ready state logs
        // requestStartDownload, and the click in the ongoing state logs requestCancelDownload.
        assertEquals(listOf("loadContent movie-1", "requestStartDownload", "requestCancelDownload"), managed.calls)
    }

    @Test
    fun aTapOnAPausedDownloadAsksForTheDownloadAgain() {
        val (activity, managed) = openScreen<VodMoviePlayerActivity, ManagedVodMovie>(signedInApp().getIntentForVodMoviePlayer("movie-1"))
        managed.live<VodMovieDetails>("getVodMovieDetailsLiveData").value = VodMovieDetails(id = "movie-1", title = "The movie")
        managed.live<Boolean>("getHasWifiConnection").value = true
        managed.live<DownloadInfo>("getDownloadInfo").value = DownloadInfo().apply { downloadState = DownloadState.PAUSED }

        activity.findViewById<View>(R.id.vod_meta_dtgbutton).performClick()

        // A paused download gets a start request, not a cancel, so only two calls are logged.
        assertEquals(listOf("loadContent movie-1", "requestStartDownload"), managed.calls)
    }
}
