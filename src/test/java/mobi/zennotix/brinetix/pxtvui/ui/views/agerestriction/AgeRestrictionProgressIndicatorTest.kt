package mobi.zennotix.brinetix.pxtvui.ui.views.agerestriction

import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The age slider of the age restriction screen: a drag snaps to the nearest of the four steps and
 * is reported when released; a tap on an age icon selects and reports that age.
 */
@RunWith(RobolectricTestRunner::class)
class AgeRestrictionProgressIndicatorTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.Pickx) }.setup().get()

    @Test
    fun dragSnapsToAStepAndIconTapSelectsItsAge() {
        val indicator = AgeRestrictionProgressIndicator(activity)
        val selected = mutableListOf<AdvisedMinimumAge>()
        indicator.setListener { selected.add(it) }
        val seekBar = indicator.findViewById<SeekBar>(R.id.seek_bar)

        indicator.onProgressChanged(seekBar, 38, true)
        assertEquals(emptyList<AdvisedMinimumAge>(), selected)
        indicator.onStopTrackingTouch(seekBar)
        assertEquals(50, seekBar.progress)

        indicator.findViewById<android.view.View>(R.id.icon_16).performClick()

        assertEquals(listOf(AdvisedMinimumAge.RATED12, AdvisedMinimumAge.RATED16), selected)
        assertEquals(25, seekBar.progress)
    }
}
