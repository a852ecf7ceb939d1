/*
 * Runs a parental-control PIN change. PinInputControl reports each entered PIN to inputPin, which
 * forwards it to the view model's submitPin, and the activity reacts to the PinResult values from
 * pinResult(). The title starts on the enter-new-PIN text and changes to the verify text when a
 * result asks for confirmation. An invalid or mismatched PIN shows a toast and clears the input. A
 * successful change shows a saved toast and closes the screen. Views are looked up in create
 * before the listener and observer are attached.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.changepin

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity
import mobi.zennotix.brinetix.pxtvui.ui.common.views.PersistentBrinetixToast
import mobi.zennotix.brinetix.pxtvui.ui.views.pin.PinInputCharactersView
import mobi.zennotix.brinetix.pxtvui.ui.views.pin.PinInputControl
import mobi.zennotix.brinetix.pxtvui.utils.resources.ResourceUtils
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

class ChangePinActivity : BaseViewModelActivity<ChangePinViewModel>(), PinInputControl.PinInputListener {

    /**
     * Assigned in create after setContentView; reading any of these fields earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var textViewTitle: TextView
    private lateinit var container: ConstraintLayout
    private lateinit var toolbar: Toolbar
    private lateinit var pinInputControl: PinInputControl

    override val viewModelClass: Class<ChangePinViewModel>
        get() = ChangePinViewModel::class.java

    override val analyticsTrackState: TrackState
        get() = TrackState.PARENTAL_CODE

    override fun create(savedInstanceState: Bundle?) {
        super.create(savedInstanceState)

        setContentView(R.layout.activity_change_pin)

        textViewTitle = findViewById(R.id.textview_pin_title)
        container = findViewById(R.id.root)
        toolbar = findViewById(R.id.toolbar)
        pinInputControl = findViewById(R.id.pin_input_control)

        // The characters view and this listener must be set before the user types, so that digits
        // show and finished PINs reach inputPin.
        pinInputControl.setCharactersView(findViewById<PinInputCharactersView>(R.id.pin_input_characters_view))
        pinInputControl.setPinInputListener(this)

        // Set correct start title
        textViewTitle.setText(R.string.pin_enternewpin_description)

        toolbar.setNavigationOnClickListener { finish() }

        viewModel.pinResult().observe(this, observePinResult)
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    override fun inputPin(pin: String) {
        viewModel.submitPin(pin)
    }

    /**
     * The three checks are independent, so a single result can trigger more than one of them.
     * Errors other than PIN_INVALID and PIN_MISMATCH give no toast and no reset.
     */
    private val observePinResult = Observer<PinResult> {
        it.notNull {
            it.error.notNull { error ->
                if (error == ErrorType.PIN_INVALID || error == ErrorType.PIN_MISMATCH) {
                    showToast(error.descriptionStringRes)
                    resetInput()
                }
            }

            if (it.pinChangeSuccess) {
                showToast(R.string.settings_parentalcontrol_saved)
                // finish only schedules the close, so the resetInput below still runs on the live
                // control.
                finish()
                resetInput()
            }

            // For example, confirmation true shows the verify text and clears the digits for the
            // second entry, while false restores the enter-new text.
            it.confirmation.notNull { confirmation ->
                updateLabel(confirmation)
                resetInput()
            }
        }
    }

    private fun resetInput() {
        pinInputControl.resetInput()
    }

    private fun showToast(@StringRes text: Int) {
        // The toast appears only when the resource lookup returns a non-null string.
        ResourceUtils.getStringFromRes(this, text).notNull {
            PersistentBrinetixToast.makeToast(this, it, Toast.LENGTH_LONG).show()
        }
    }

    private fun updateLabel(isVerify: Boolean) {
        if (isVerify) {
            textViewTitle.setText(R.string.pin_verifynewpin_description)
        } else {
            textViewTitle.setText(R.string.pin_enternewpin_description)
        }
    }
}
