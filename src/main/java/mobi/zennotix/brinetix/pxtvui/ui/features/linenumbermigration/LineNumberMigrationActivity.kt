/*
 * Shows a screen that points the user to another app, with a continue button and a second button
 * that either closes the screen or logs out. The launch extras, a mixed-line-numbers flag and a
 * selection source that defaults to OVERLAY, decide which of the two the second button does.
 * Logout runs through the view model, and this activity observes its logoutFlowState. Success
 * resets the terms acceptance and restarts at the splash screen, and any other state shows an
 * error dialog. A gradient shadow is drawn once, after the first layout.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.linenumbermigration

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.ActivityLinenumberMigrationBinding
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.enums.LineNumberSelectionSource
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.LogoutState
import mobi.zennotix.brinetix.pxtvui.ui.features.splash.SplashActivity
import mobi.zennotix.brinetix.pxtvui.utils.preferences.PreferencesHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

class LineNumberMigrationActivity : BaseViewModelActivity<LineNumberMigrationViewModel>() {
    override val viewModelClass: Class<LineNumberMigrationViewModel>
        get() = LineNumberMigrationViewModel::class.java

    override val analyticsTrackState = TrackState.LINE_NUMBER_MIGRATION

    private var isMixedLineNumbers = false
    private var lineNumberSelectionSource: LineNumberSelectionSource? = null

    /**
     * Share of the shadow view's height left above the gradient; with a height of 200 the inset is
     * 100, so the gradient fills the lower half.
     */
    val percentageOfTheShadow = 0.5

    override fun create(savedInstanceState: Bundle?) {
        super.create(savedInstanceState)

        // A missing or null extra counts as false.
        isMixedLineNumbers = intent?.extras?.getSerializable("extraMixedLineNumbers") as Boolean? ?: false
        // With no intent or extras containsKey yields null, which falls to OVERLAY; a key present
        // with a null value leaves the source null, and that source never counts as coming from
        // settings.
        lineNumberSelectionSource = when (intent?.extras?.containsKey("extraLineNumberSelectionType")) {
            true -> intent?.extras?.getSerializable("extraLineNumberSelectionType") as LineNumberSelectionSource?
            else -> LineNumberSelectionSource.OVERLAY
        }
        val binding = ActivityLinenumberMigrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setBottomShadow(binding.newAppShadowView)

        binding.continueButton.setOnClickListener {
            redirectUserToNewApp(viewModel.newAppUri, viewModel.newAppPackageName)
        }
        // && binds tighter than ||, so this is true for SETTINGS, or for OVERLAY with mixed
        // numbers; OVERLAY without mixed numbers leads to logout.
        val isFromSettingsScreen =
            lineNumberSelectionSource == LineNumberSelectionSource.SETTINGS || lineNumberSelectionSource == LineNumberSelectionSource.OVERLAY && isMixedLineNumbers

        binding.buttonLogout.setOnClickListener {
            if (isFromSettingsScreen) finish()
            else viewModel.logoutButtonClicked()
        }

        // The button only closes the screen in this mode, so it is relabelled as cancel.
        if (isFromSettingsScreen) binding.buttonLogout.setText(R.string.generic_cancel)
        viewModel.logoutFlowState.observe(this, getLogoutStateObserver)
    }

    private fun setBottomShadow(bottomShadowView: View) {
        bottomShadowView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener on its first call builds the drawable only once, after
                // layout has given the view a real height for the inset.
                bottomShadowView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val from = Color.parseColor("#0A0A0A")
                val to = 0

                val back = ColorDrawable(Color.TRANSPARENT)

                // Runs from fully transparent at the top to the parsed color at the bottom.
                val gd = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(to, from)
                )
                val fore = LayerDrawable(arrayOf<Drawable>(back, gd))

                val inset = (bottomShadowView.height * percentageOfTheShadow).toInt()
                // Index 1 is the gradient layer, so only the gradient is pushed down while the
                // transparent layer still covers the whole view.
                fore.setLayerInsetTop(1, inset)
                bottomShadowView.background = fore
            }
        })
    }

    private fun redirectUserToNewApp(newAppUri: Uri, newAppPackage: String?) {
        try {
            // A null or empty package opens viewModel.newAppUri, otherwise a market details URI
            // for the package opens in a new task.
            if (newAppPackage.isNullOrEmpty()) {
                startActivity(Intent(Intent.ACTION_VIEW, viewModel.newAppUri))
            } else {
                val uri = Uri.parse("market://details?id=$newAppPackage")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, viewModel.newAppUri))
        }
    }

    /**
     * Every state other than SUCCESS is treated as a failed logout.
     */
    private val getLogoutStateObserver: Observer<LogoutState> = Observer { state ->
        when (state) {
            LogoutState.SUCCESS -> onLogoutSuccess()
            else -> onLogoutFailure()
        }
    }

    private fun onLogoutFailure() {
        showDialogError(ErrorType.LOGIN_FAILURE)
    }

    private fun onLogoutSuccess() {
        // Terms acceptance is cleared before the splash screen starts, and finish then removes
        // this screen from the stack.
        PreferencesHelper.resetTermsAndConditionsAccepted(this)
        startActivity(SplashActivity.getIntent(this))
        finish()
    }

}
