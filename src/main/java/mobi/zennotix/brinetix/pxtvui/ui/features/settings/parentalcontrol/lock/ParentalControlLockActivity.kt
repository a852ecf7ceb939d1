/*
 * Gates parental-control screens behind a PIN. Each PIN typed into PinInputControl reaches
 * inputPin, which hands it to the view model for checking. The result comes back through two
 * LiveData observers. On success, the activity opens the screen chosen by the redirect value in
 * its launching intent and then closes. On error, it shows a toast and clears the digits.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.lock

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.enums.LockScreenRedirect
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity
import mobi.zennotix.brinetix.pxtvui.ui.common.views.BrinetixToast
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.ParentalControlActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.changepin.ChangePinActivity
import mobi.zennotix.brinetix.pxtvui.ui.views.pin.PinInputControl
import mobi.zennotix.brinetix.pxtvui.utils.resources.ResourceUtils
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

class ParentalControlLockActivity : BaseViewModelActivity<ParentalControlLockViewModel>(), PinInputControl.PinInputListener {

    private lateinit var textViewTitle: TextView
    private lateinit var container: ConstraintLayout
    private lateinit var toolbar: Toolbar
    private lateinit var pinInputControl: PinInputControl

    override val viewModelClass: Class<ParentalControlLockViewModel>
        get() = ParentalControlLockViewModel::class.java
    override val analyticsTrackState: TrackState
        get() = TrackState.PARENTAL_CODE

    /**
     * False values are ignored. The input is cleared only after the next screen has been started.
     */
    private val observePinSuccess = Observer<Boolean> { success ->
        if (success) {
            continueToNextScreen()
            resetInput()
        }
    }

    /**
     * Every error shows its own description in an error-style toast, then empties the PIN field so
     * the user can try again.
     */
    private val observePinError = Observer<ErrorType> { error ->
        showToast(error.descriptionStringRes, BrinetixToast.ToastStyle.ERROR)
        resetInput()
    }

    /**
     * Views are bound before the listener and observers are registered, because both observers use
     * pinInputControl and container.
     */
    override fun create(savedInstanceState: Bundle?) {
        super.create(savedInstanceState)
        setContentView(R.layout.activity_parental_locked)

        textViewTitle = findViewById(R.id.textview_pin_title)
        container = findViewById(R.id.root)
        toolbar = findViewById(R.id.toolbar)
        pinInputControl = findViewById(R.id.pin_input_control)

        textViewTitle.setText(R.string.settings_parental_locked_description)
        // Back navigation closes the lock without opening any protected screen.
        toolbar.setNavigationOnClickListener { finish() }

        pinInputControl.setCharactersView(findViewById(R.id.pin_input_characters_view))
        pinInputControl.setPinInputListener(this)

        // Observing with this activity as lifecycle owner delivers results only while it is
        // started and detaches the observers on destroy.
        viewModel.enterPinSuccess().observe(this, observePinSuccess)
        viewModel.error().observe(this, observePinError)
    }

    override fun onResume() {
        super.onResume()
        // Tracking runs on every resume, not only on first creation.
        trackScreen()
    }

    /**
     * The PIN is forwarded unchanged; validation happens in the view model.
     */
    override fun inputPin(pin: String) {
        viewModel.submitPin(pin)
    }

    private fun continueToNextScreen() {
        // Any redirect value other than the two handled ones starts nothing, so the activity just
        // closes.
        when (LockScreenRedirect.detachFrom(intent)) {
            LockScreenRedirect.PARENTALCONTROL_SETTINGS -> startActivity(Intent(this, ParentalControlActivity::class.java))
            LockScreenRedirect.PARENTALCONTROL_CHANGEPIN -> startActivity(Intent(this, ChangePinActivity::class.java))
            else -> {}
        }
        // Finishing in every case keeps the lock screen off the back stack behind the unlocked
        // screen.
        finish()
    }

    private fun showToast(@StringRes stringRes: Int, style: BrinetixToast.ToastStyle) {
        // The toast is built inside the notNull block on the looked-up string.
        ResourceUtils.getStringFromRes(this, stringRes).notNull {
            BrinetixToast.Builder(this, container).apply {
                toastStyle = style
                textStringRes = stringRes
                show()
            }
        }
    }

    private fun resetInput() {
        pinInputControl.resetInput()
    }
}
