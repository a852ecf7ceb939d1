/*
 * Calls the settings reducer directly, with a real tutorial manager stored in Robolectric shared
 * preferences. Picking a track only emits a change when the id is in the current list, and it
 * returns to the category list. New track lists keep a selection only while its id is still
 * offered. Speed changes are passed to the player. The tutorial request resets every screen to
 * unshown and closes.
 */
package com.dornemex.onrewind.feature.settings

import android.content.Context
import com.dornemex.onrewind.data.preference.OnRewindPreferenceImpl
import com.dornemex.onrewind.data.preference.SharedPreferenceStorage
import com.dornemex.onrewind.data.repository.tutorial.TutorialManagerImpl
import com.dornemex.onrewind.domain.models.TutorialScreen
import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.VideoTrack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsFeatureTest {

    /**
     * Real preference storage, so the tutorial reset is checked through what was actually written.
     */
    private val tutorialManager = TutorialManagerImpl(
        OnRewindPreferenceImpl(SharedPreferenceStorage(RuntimeEnvironment.getApplication().getSharedPreferences("settings-test", Context.MODE_PRIVATE)))
    )
    private val feature = SettingsFeature(tutorialManager)

    private val auto = VideoTrack("auto", 0, 0, 0, true)
    private val hd = VideoTrack("720", 1280, 720, 2_000_000, false)
    private val english = AudioTrack("en", "English", "en")

    @Test
    fun `choosing a known track asks the player for it and returns to the categories`() {
        // Starts on the video screen with auto selected.
        val state = SettingsState(screen = SettingsState.SettingScreen.VIDEO_SELECTION, videoTracks = listOf(auto, hd), selectedVideoTrackId = "auto")

        val next = feature.reduce(state, SettingsInput.UI.SelectVideoTrack("720"))

        assertEquals("720", next.state.selectedVideoTrackId)
        assertEquals(SettingsState.SettingScreen.CATEGORY_LIST, next.state.screen)
        // The output carries the whole hd track, found by its id "720".
        assertEquals(listOf(SettingsOutputEvent.InternalChangeVideoTrack(hd)), next.outputEventList)

        // The audio list is empty, so "fr" matches nothing and no change is emitted.
        val unknown = feature.reduce(state, SettingsInput.UI.SelectAudioTrack("fr"))
        assertTrue(unknown.outputEventList.isEmpty())
    }

    @Test
    fun `new track lists keep the selection only while it is still offered`() {
        val state = SettingsState(audioTracks = listOf(english), selectedAudioTrackId = "en", videoTracks = listOf(hd), selectedVideoTrackId = "720")

        // "en" is still in the new list, so it stays selected.
        val audio = feature.reduce(state, SettingsInput.Internal.AvailableAudioTracks(listOf(english, AudioTrack("de", null, "de")))).state
        assertEquals("en", audio.selectedAudioTrackId)

        // The new list holds only auto, so the selected "720" is cleared.
        val video = feature.reduce(audio, SettingsInput.Internal.AvailableVideoTracks(listOf(auto))).state
        assertNull(video.selectedVideoTrackId)
    }

    @Test
    fun `speed choice is passed to the player, and the tutorial request resets the tutorial and closes`() {
        val speed = feature.reduce(SettingsState(isPlaybackSpeedChangeSupported = true), SettingsInput.UI.SelectPlaybackSpeed(1.5f))
        assertEquals(1.5f, speed.state.playbackSpeed)
        assertEquals(listOf(SettingsOutputEvent.InternalChangePlaybackSpeed(1.5f)), speed.outputEventList)

        // Marks every screen as watched first, so that the reset is visible afterwards.
        tutorialManager.markAsWatchedAllScreens()
        val tutorial = feature.reduce(speed.state, SettingsInput.UI.RequestTutorial)
        assertEquals(listOf(SettingsOutputEvent.Close), tutorial.outputEventList)
        // All screens are unshown again after the request.
        assertEquals(TutorialScreen.values().toSet(), tutorialManager.getUnshownScreens())
    }
}
