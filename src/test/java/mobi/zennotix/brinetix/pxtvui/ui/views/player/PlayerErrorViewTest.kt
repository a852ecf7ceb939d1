/*
 * Checks PlayerErrorView's setters for text, button label and button visibility, and checks that
 * its retry listener fires once for two clicks in a row.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.player

import android.view.View
import android.widget.Button
import android.widget.TextView
import mobi.zennotix.brinetix.pxtvui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayerErrorViewTest {

    /**
     * JUnit makes a new test class instance for each test, so each test gets its own view and
     * button.
     */
    private val view = PlayerErrorView(RuntimeEnvironment.getApplication())
    private val button: Button = view.findViewById(R.id.button_error)

    @Test
    fun showsTheErrorAndReportsOneRetryPerDoubleTap() {
        var retries = 0
        view.onErrorButtonClickListener = object : PlayerErrorView.OnErrorButtonClickListener {
            override fun onErrorButtonClick() { retries++ }
        }
        view.setText("Playback failed")
        view.setButtonText("Try again")

        // Two back-to-back clicks, with no looper time passing between them, give a single retry.
        button.performClick()
        button.performClick()

        assertEquals("Playback failed", view.findViewById<TextView>(R.id.textview_error).text.toString())
        assertEquals("Try again", button.text.toString())
        assertEquals(1, retries)
    }

    @Test
    fun errorsWithoutRetryHideTheButton() {
        // false hides the button with GONE rather than INVISIBLE, so it no longer takes up layout
        // space.
        view.setButtonVisibility(false)
        assertEquals(View.GONE, button.visibility)

        view.setButtonVisibility(true)
        assertEquals(View.VISIBLE, button.visibility)
    }
}
