/*
 * Maps SettingsState to screens with Robolectric string resources. Each row and item sends its
 * SettingsInput through the callback given to the mapper. The category list shows only choices
 * with more than one option or a supported feature, each with its current value, and ends with the
 * tutorial row. The speed screen lists the speeds, marks the current one and goes back to the
 * category list.
 */
package com.dornemex.onrewind.feature.settings

import android.content.Context
import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.VideoTrack
import com.dornemex.onrewind.resources.ColorResourceProviderImpl
import com.dornemex.onrewind.resources.ImageResourceProviderImpl
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.onrewind.resources.StringResourceProviderImpl
import com.dornemex.onrewind.resources.TextStyleResourceProviderImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsUiStateMapperTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new test instance per test, so this list starts empty in each test.
     */
    private val inputs = mutableListOf<SettingsInput>()
    private val mapper = SettingsUiStateMapper(
        ResourceProviders(StringResourceProviderImpl(), ColorResourceProviderImpl(), ImageResourceProviderImpl(), TextStyleResourceProviderImpl()),
    ) { inputs.add(it) }

    @Test
    fun `the category list shows each choice that has more than one option, with its current value, and the tutorial last`() {
        // Two video tracks make a video row; a single audio track makes no audio row; supported
        // speed adds the speed row.
        val state = SettingsState(
            videoTracks = listOf(VideoTrack("auto", 0, 0, 0, true), VideoTrack("720", 1280, 720, 2_000_000, false)),
            selectedVideoTrackId = "720",
            audioTracks = listOf(AudioTrack("en", "English", null)),
            selectedAudioTrackId = "en",
            isPlaybackSpeedChangeSupported = true,
        )

        val list = mapper.mapFrom(state).screen as SettingUiScreen.CategoryList

        val rows = list.categories
        assertEquals(listOf("video_category", "speed_category"), rows.filterIsInstance<SettingsCategoryItemUi.Category>().map { it.id })
        val video = rows[0] as SettingsCategoryItemUi.Category
        assertEquals("Video quality", video.title.text.getString(context))
        // The selected 720 track shows as "720p".
        assertEquals("720p", video.value.text.getString(context))
        assertEquals("Normal", (rows[1] as SettingsCategoryItemUi.Category).value.text.getString(context))
        assertTrue(rows.last() is SettingsCategoryItemUi.Tutorial)

        // Both clicks reach the callback in order: open the video screen, then request the
        // tutorial.
        video.onClick()
        rows.last().onClick()
        assertEquals(listOf(SettingsInput.UI.SelectScreen(SettingsState.SettingScreen.VIDEO_SELECTION), SettingsInput.UI.RequestTutorial), inputs)
    }

    @Test
    fun `the speed screen lists every speed and marks the current one`() {
        val screen = mapper.mapFrom(
            SettingsState(screen = SettingsState.SettingScreen.SPEED_SELECTION, isPlaybackSpeedChangeSupported = true, playbackSpeed = 1.5f)
        ).screen as SettingUiScreen.SpeedSelection

        // The speed screen always offers eight speeds here, with only 1.5x marked.
        assertEquals(8, screen.items.size)
        assertEquals(listOf("1.5x"), screen.items.filter { it.isSelected }.map { it.label.text.getString(context) })
        // The first item is the 0.25 speed.
        screen.items.first().select()
        screen.back()
        assertEquals(listOf(SettingsInput.UI.SelectPlaybackSpeed(0.25f), SettingsInput.UI.SelectScreen(SettingsState.SettingScreen.CATEGORY_LIST)), inputs)
    }
}
