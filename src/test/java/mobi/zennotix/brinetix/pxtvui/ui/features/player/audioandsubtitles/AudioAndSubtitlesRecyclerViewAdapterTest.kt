/*
 * Binds three AudioOption rows in a real RecyclerView with a LinearLayoutManager and checks the
 * row label, the checkmarks and the click listener. row measures and lays the list out at
 * 1080x1920 before every lookup, so the view holders exist and show the adapter's current data.
 * The option built with true starts checked. The audio-description option's label is the language
 * name followed by the audio_ad string. A tap moves the check to the tapped row and reports that
 * row, even when it was already checked.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.audioandsubtitles

import android.view.View
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import mobi.zennotix.brinetix.pxtvui.enums.AudioLanguage
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SelectableLanguageOption
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class AudioAndSubtitlesRecyclerViewAdapterTest {

    private val clicked = mutableListOf<SelectableLanguageOption>()
    private val adapter = AudioAndSubtitlesRecyclerViewAdapter(object :
        AudioAndSubtitlesRecyclerViewAdapter.AudioAndSubtitlesClickListener {
        override fun onItemClicked(item: SelectableLanguageOption) {
            clicked += item
        }
    })
    private val context = RuntimeEnvironment.getApplication()
    private val list = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = this@AudioAndSubtitlesRecyclerViewAdapterTest.adapter
    }

    private fun row(position: Int): AudioAndSubtitlesViewHolder {
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position) as AudioAndSubtitlesViewHolder
    }

    private fun tap(position: Int) {
        // Rows ignore a second tap within a second.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        row(position).itemView.performClick()
    }

    private fun checkmarks() = (0 until adapter.itemCount).map { row(it).binding.imageviewCheckmark.visibility }

    @Test
    fun aTappedTrackIsReportedAndIsTheOnlyOneChecked() {
        // The third argument sets isSelected, so only dutch starts checked, as the first
        // checkmarks assertion shows.
        val dutch = AudioOption("nl", AudioLanguage.DUTCH, true, 0)
        val french = AudioOption("fr", AudioLanguage.FRENCH, false, 1)
        val dutchDescribed = AudioOption("nl-ad", AudioLanguage.DUTCH_AD, false, 2)
        adapter.setItems(listOf(dutch, french, dutchDescribed))

        assertEquals(
            context.getString(AudioLanguage.DUTCH.languageResource) + " " + context.getString(mobi.zennotix.brinetix.pxtvui.R.string.audio_ad),
            row(2).binding.textviewAudioOrSubtitle.text.toString()
        )
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE, View.INVISIBLE), checkmarks())

        tap(1)
        assertEquals(listOf<SelectableLanguageOption>(french), clicked)
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.INVISIBLE), checkmarks())

        // The track that plays stays checked when it is tapped again.
        tap(1)
        assertEquals(listOf<SelectableLanguageOption>(french, french), clicked)
        // The adapter updates isSelected on the option objects themselves: french is true and the
        // other two are false.
        assertEquals(listOf(false, true, false), listOf(dutch, french, dutchDescribed).map { it.isSelected })
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.INVISIBLE), checkmarks())
    }
}
