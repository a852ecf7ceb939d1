/*
 * Checks that TutorialUiStateMapper turns a TutorialState into one UI page per screen, with texts
 * resolved against the Robolectric application's resources, and that each page's actions feed
 * inputs back. The mapper's input callback appends to a list, so the final assertion reads the
 * inputs in click order.
 */
package com.dornemex.onrewind.feature.tutorial

import android.content.Context
import com.dornemex.onrewind.domain.models.TutorialScreen
import com.dornemex.onrewind.feature.tutorial.mapper.TutorialUiStateMapper
import com.dornemex.onrewind.resources.ColorResourceProviderImpl
import com.dornemex.onrewind.resources.ImageResourceProviderImpl
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.onrewind.resources.StringResourceProviderImpl
import com.dornemex.onrewind.resources.TextStyleResourceProviderImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TutorialUiStateMapperTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Collects every input the mapper's callbacks send, in order.
     */
    private val inputs = mutableListOf<TutorialInput>()
    private val mapper = TutorialUiStateMapper(
        ResourceProviders(StringResourceProviderImpl(), ColorResourceProviderImpl(), ImageResourceProviderImpl(), TextStyleResourceProviderImpl()),
    ) { inputs.add(it) }

    @Test
    fun `page buttons count the pages after the intro, and the last one closes`() {
        val pages = listOf(TutorialScreen.INTRO, TutorialScreen.TIMEWHEEL, TutorialScreen.STATS)

        // TIMEWHEEL is the second of three pages, so the expected index is 1.
        val ui = mapper.mapFrom(TutorialState(pages = pages, currentPage = TutorialScreen.TIMEWHEEL, isActive = true))

        assertEquals(1, ui.currentScreenIndex)
        // The intro's button reads START; later pages count only the pages after the intro: three
        // pages give two, labelled NEXT 1/2 and NEXT 2/2.
        assertEquals(listOf("START", "NEXT 1/2", "NEXT 2/2"), ui.pages.map { it.button.label.text.getString(context) })
        assertEquals("Stats", ui.pages[2].title.text.getString(context))
        // A middle page's button sends ShowNext, the last page's sends Close, and markAsWatched
        // carries that page's own screen.
        ui.pages[1].button.performClick()
        ui.pages[2].button.performClick()
        ui.pages[2].markAsWatched()
        assertEquals(listOf(TutorialInput.UI.ShowNext, TutorialInput.UI.Close, TutorialInput.UI.MarkAsWatched(TutorialScreen.STATS)), inputs)
    }
}
