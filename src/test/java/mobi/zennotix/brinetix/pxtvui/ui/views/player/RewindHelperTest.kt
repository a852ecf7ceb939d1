/*
 * Inflates the rewind button layout into a ConstraintLayout, wraps it in RewindHelper and taps its
 * clickable space, recording each listener call in order. Every tap is reported as it happens. The
 * taps made while the label is shown add up to one onRewind call. That call arrives, with the
 * label hidden, once the main looper has run for two seconds.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.player

import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.time.Duration
import mobi.zennotix.brinetix.pxtvui.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RewindHelperTest {

    private val calls = mutableListOf<String>()
    private lateinit var root: ConstraintLayout
    private lateinit var helper: RewindHelper

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        root = ConstraintLayout(context)
        // The layout is attached to root, so every view that the helper and the test look up by id
        // is a child of it.
        LayoutInflater.from(context).inflate(R.layout.component_rewind_button, root, true)
        helper = RewindHelper(root)
        helper.onRewindListener = object : RewindHelper.OnRewindListener {
            override fun onRewind(amount: Int) { calls += "rewind $amount" }
            override fun onRewindButtonClicked() { calls += "tap" }
            override fun onDisabledRewindButtonClicked() { calls += "disabled" }
        }
    }

    /**
     * Taps go to this clickable space even when the helper is enabled; isEnabled decides which
     * callback a tap produces.
     */
    private fun tap() = root.findViewById<View>(R.id.clickable_space_disabled_rewind_button).performClick()

    @Test
    fun quickTapsAddUpToOneRewindOnceTheLabelHasFaded() {
        tap()
        tap()
        assertEquals(View.VISIBLE, root.findViewById<TextView>(R.id.textview_rewind_button_label).visibility)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // Two taps give two tap reports and then a single rewind of 20000.
        assertEquals(listOf("tap", "tap", "rewind 20000"), calls)
        assertEquals(View.GONE, root.findViewById<TextView>(R.id.textview_rewind_button_label).visibility)
    }

    @Test
    fun aDisabledButtonOnlyReportsTheTap() {
        // While disabled, a tap reports only disabled, and no rewind follows even after two
        // seconds.
        helper.isEnabled = false
        tap()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(listOf("disabled"), calls)
    }

    @Test
    fun aButtonBuiltDisabledLooksDisabledAndACancelledTouchLeavesItUnpressed() {
        // A second helper is built on the same root with isEnabled false, and it sets the
        // foreground and background images to disabled at construction.
        RewindHelper(root, isEnabled = false)
        val foreground = root.findViewById<View>(R.id.imageview_rewind_button_foreground)
        val background = root.findViewById<View>(R.id.imageview_rewind_button_background)
        assertEquals(listOf(false, false), listOf(foreground.isEnabled, background.isEnabled))

        val space = root.findViewById<View>(R.id.clickable_space_disabled_rewind_button)
        // A touch that goes down and is then cancelled instead of lifted is dispatched to the
        // clickable space at 0,0 with no meta state.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL).forEach {
            space.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, it, 0f, 0f, 0))
        }

        assertEquals(listOf(false, false), listOf(foreground.isPressed, background.isPressed))
    }
}
