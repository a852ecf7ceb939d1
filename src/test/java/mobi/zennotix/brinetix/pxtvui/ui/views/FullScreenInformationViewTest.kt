/*
 * Builds FullScreenInformationView in a themed AppCompatActivity and switches it between two error
 * types, reading the same title, description and button views after each switch. Because the view
 * is reused, the checks after LOCATION_FRAUD also show that what GENERIC set is hidden or replaced
 * rather than left over. Clicks on the two action buttons go to the listener registered before
 * both switches, and lastErrorType keeps the type set last.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The full-screen error of the screens: each error type shows its own texts, what a type leaves out
 * is hidden, the primary button says "try again" unless the type names another, and the buttons
 * report to the screen.
 */
@RunWith(RobolectricTestRunner::class)
class FullScreenInformationViewTest {

    /**
     * The theme is set on the activity before setup runs, so views inflated later resolve the
     * app's style attributes.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.Pickx) }.setup().get()

    @Test
    fun errorTypeChoosesTextsAndButtonsReportToTheScreen() {
        val view = FullScreenInformationView(activity)
        val clicks = mutableListOf<String>()
        view.setButtonListener(object : FullScreenInformationView.InformationViewListener {
            override fun onPrimaryActionButtonClicked() { clicks.add("primary") }
            override fun onSecondaryActionButtonClicked() { clicks.add("secondary") }
            // The link and help callbacks are left empty, since only the two action buttons are
            // checked here.
            override fun onLinkActionButtonClicked() {}
            override fun onHelpActionButtonClicked() {}
        })
        val title = view.findViewById<TextView>(R.id.textview_title)
        val description = view.findViewById<TextView>(R.id.textview_description)
        val primary = view.findViewById<Button>(R.id.button_action_primary)
        val secondary = view.findViewById<Button>(R.id.button_action_secondary)

        view.setInformationByErrorType(ErrorType.GENERIC)
        assertEquals(activity.getString(R.string.generic_error_title), title.text.toString())
        assertEquals(View.GONE, description.visibility)
        // GENERIC names no other label, so the primary button shows the generic try-again text;
        // with no description, that view is GONE, and the secondary button stays hidden.
        assertEquals(activity.getString(R.string.generic_try_again), primary.text.toString())
        assertEquals(View.GONE, secondary.visibility)

        view.setInformationByErrorType(ErrorType.LOCATION_FRAUD)
        assertEquals(View.GONE, title.visibility)
        assertEquals(activity.getString(R.string.location_permission_description_fraud), description.text.toString())
        assertEquals(View.VISIBLE, secondary.visibility)
        assertEquals(activity.getString(R.string.generic_cancel), secondary.text.toString())
        // The listener was set once, before either switch, so it receives both clicks in order
        // under LOCATION_FRAUD.
        primary.performClick()
        secondary.performClick()

        assertEquals(ErrorType.LOCATION_FRAUD, view.lastErrorType)
        assertEquals(listOf("primary", "secondary"), clicks)
    }
}
