package mobi.zennotix.brinetix.pxtvui.ui.common.listeners

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The buttons that open a screen (cast, error actions) take a quick second tap as the same tap.
 */
@RunWith(RobolectricTestRunner::class)
class DebounceClickListenerTest {

    @Test
    fun aSecondTapWithinASecondIsDropped() {
        var taps = 0
        val button = View(RuntimeEnvironment.getApplication())
        button.setOnClickListener(object : DebounceClickListener() {
            override fun onClickCallBack(v: View) { taps++ }
        })

        button.performClick()
        button.performClick()

        assertEquals(1, taps)
    }
}
