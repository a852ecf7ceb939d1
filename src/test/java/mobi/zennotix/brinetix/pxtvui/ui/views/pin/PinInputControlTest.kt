/*
 * Builds a PinInputControl on a themed AppCompatActivity and drives it by clicking the overlay of
 * each key. Filled slots are read back from the drawables of PinInputCharactersView. The PIN
 * listener is checked only after the main looper has idled for the pin_input_delay resource.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.pin

import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import mobi.zennotix.brinetix.pxtvui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The PIN pad of the parental control screens (lock, change PIN): four digits fill the slots, the
 * return key takes one back, and the screen hears the PIN once, a moment after the fourth digit.
 */
@RunWith(RobolectricTestRunner::class)
class PinInputControlTest {

    /**
     * setTheme is applied to the activity before setup() runs it through creation and resume, so
     * the views built from it use the Pickx theme.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.Pickx) }.setup().get()

    /**
     * A key is pressed by clicking the overlay_click view inside it, not the key view itself.
     */
    private fun PinInputControl.press(id: Int) = findViewById<View>(id).findViewById<View>(R.id.overlay_click).performClick()

    /**
     * This counts the four slots whose image was created from ic_asterisk, which is how an entered
     * digit is shown.
     */
    private fun PinInputCharactersView.filledSlots() = listOf(R.id.char0, R.id.char1, R.id.char2, R.id.char3).count {
        val image = findViewById<View>(it).findViewById<ImageView>(R.id.imageview_pin_item)
        shadowOf(image.drawable).createdFromResId == R.drawable.ic_asterisk
    }

    @Test
    fun fourDigitsAreReportedOnceAfterTheDelay() {
        val control = PinInputControl(activity)
        val slots = PinInputCharactersView(activity)
        val pins = mutableListOf<String>()
        control.setCharactersView(slots)
        control.setPinInputListener { pins.add(it) }

        // Trace: 1, 2 and 3 fill three slots, and return drops the 3. Then 3, 4 and 5 give 1234;
        // the 5 meets four full slots and leaves no trace in the reported PIN.
        listOf(R.id.input_pin_1, R.id.input_pin_2, R.id.input_pin_3).forEach { control.press(it) }
        assertEquals(3, slots.filledSlots())
        control.press(R.id.input_pin_return)
        assertEquals(2, slots.filledSlots())

        listOf(R.id.input_pin_3, R.id.input_pin_4, R.id.input_pin_5).forEach { control.press(it) }
        assertEquals(4, slots.filledSlots())
        // Four digits are in but the delay has not run yet, so nothing has been reported.
        assertEquals(emptyList<String>(), pins)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(activity.resources.getInteger(R.integer.pin_input_delay).toLong()))

        assertEquals(listOf("1234"), pins)
    }

    @Test
    fun aDigitTakenBackWithinTheDelayIsNotReportedAndTheCorrectedPinIsReportedOnce() {
        // No characters view is attached here; the control still collects digits and reports the
        // PIN.
        val control = PinInputControl(activity)
        val pins = mutableListOf<String>()
        control.setPinInputListener { pins.add(it) }
        val delay = Duration.ofMillis(activity.resources.getInteger(R.integer.pin_input_delay).toLong())

        // 1234 is complete, but the return right after it takes it back to 123 before the delay
        // ends, so idling the full delay reports nothing.
        listOf(R.id.input_pin_1, R.id.input_pin_2, R.id.input_pin_3, R.id.input_pin_4, R.id.input_pin_return).forEach { control.press(it) }
        shadowOf(Looper.getMainLooper()).idleFor(delay)
        assertEquals(emptyList<String>(), pins)

        // 5 makes 1235, return drops it, and 6 makes 1236; only that last complete PIN outlasts
        // the delay, and it is reported once.
        listOf(R.id.input_pin_5, R.id.input_pin_return, R.id.input_pin_6).forEach { control.press(it) }
        shadowOf(Looper.getMainLooper()).idleFor(delay)

        assertEquals(listOf("1236"), pins)
    }
}
