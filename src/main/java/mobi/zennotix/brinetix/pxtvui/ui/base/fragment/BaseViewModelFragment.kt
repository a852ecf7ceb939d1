package mobi.zennotix.brinetix.pxtvui.ui.base.fragment

import android.app.AlertDialog
import android.view.View

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.ui.common.dialogs.ParentalUnlockDialog
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView
import mobi.zennotix.brinetix.pxtvui.utils.resources.ResourceUtils
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

/**
 * A [BaseTrackableFragment] with common helpers for observers, the full screen error view and the parental unlock dialog.
 */
abstract class BaseViewModelFragment : BaseTrackableFragment(), FullScreenInformationView.InformationViewListener, ParentalUnlockDialog.ParentalUnlockDialogCallback {

    private var parentalUnlockDialog: ParentalUnlockDialog? = null

    /**
     * Looked up on every read, so a recreated view is found; null while there is no view.
     */
    protected val informationView: FullScreenInformationView?
        get() = view?.findViewById<FullScreenInformationView>(R.id.info_view)

    /**
     * Kept as fields so the same instance can be passed to detachObserverFromLiveData, because
     * removeObserver only matches the exact instance.
     */
    protected val fullScreenErrorObserver: Observer<ErrorType> = Observer {
        showFullScreenError(it)
    }

    protected val hideFullScreenErrorObserver: Observer<ErrorType> = Observer {
        hideFullScreenErrorByErrorType(it)
    }

    protected fun <C> detachObserverFromLiveData(liveData: LiveData<C>, observer: Observer<C>) {
        liveData.removeObserver(observer)
    }

    /**
     * Helper function to attach an Observer to a LiveData
     * Observers added in onResume should be removed in onPause
     * Avoids repeating the same code over and over again ...
     *
     * @param lifecycleOwner The lifecycle owner to observe with
     * @param liveData  The LiveData to attach to
     * @param observer  The observer to attach to the LiveData
     * @param <C>       The type expected in the livedata
     */
    protected fun <C> attachObserverToLiveData(lifecycleOwner: LifecycleOwner, liveData: LiveData<C>, observer: Observer<C>) {
        // LiveData removes the observer itself once the owner is destroyed. Reusing the same
        // observer with a different owner throws IllegalArgumentException.
        liveData.observe(lifecycleOwner, observer)
    }

    /**
     * These are no-op defaults; subclasses override the buttons they show.
     */
    override fun onLinkActionButtonClicked() {
        // Do nothing
    }

    override fun onSecondaryActionButtonClicked() {
    }

    override fun onPrimaryActionButtonClicked() {
    }

    override fun onHelpActionButtonClicked() {
        // child fragment override this method if necessary
    }

    /**
     * Updates the parental control dialog based on whether the entered PIN was valid.
     */
    protected fun updateParentalControlDialog(isValidPIN: Boolean) {
        // A PIN result that arrives after the dialog was closed is ignored and not tracked.
        if (parentalUnlockDialog == null) {
            return
        }

        if (isValidPIN) {
            AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(TrackAction.ParentalControlDialogConfirm())
                    .setScreenName(ScreenName.PARENTAL_CONTROL_DIALOG)
                    .setScreenCategoryLayer2(ScreenCategory.PARENTAL_CONTROL_UNLOCK_SUCCESS)
                    .build())
            closeParentalUnlockDialog()
        } else {
            AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(TrackAction.ParentalControlDialogConfirm())
                    .setScreenName(ScreenName.PARENTAL_CONTROL_DIALOG)
                    .setScreenCategoryLayer2(ScreenCategory.PARENTAL_CONTROL_UNLOCK_FAILED)
                    .build())
            showTryAgainParentalUnlockDialog()
        }
    }

    fun showParentalUnlockDialog() {
        // The dialog is tracked as its own screen, with the screen beneath it as the previous
        // screen.
        AdobeTrackingHelper.track(TrackingData.startScreenWithDefaults(TrackState.PARENTAL_CONTROL_DIALOG)
                .setPreviousScreen(AdobeTrackingHelper.getCurrentScreen())
                .build())
        showParentalUnlockDialog(R.string.parental_control_dialog_pin_message)
    }

    private fun showTryAgainParentalUnlockDialog() {
        // Closing first is required: showParentalUnlockDialog returns early while a dialog is
        // still showing, so the retry message would never appear.
        closeParentalUnlockDialog()

        showParentalUnlockDialog(R.string.parental_control_dialog_retry)
        vibrateForTryAgain()
    }

    private fun closeParentalUnlockDialog() {
        if (parentalUnlockDialog != null) {
            parentalUnlockDialog!!.dismiss()
            parentalUnlockDialog = null
        }
    }

    private fun showParentalUnlockDialog(@StringRes messageResId: Int) {
        // Stops a second dialog from stacking on top of one that is already visible.
        if (parentalUnlockDialog != null && parentalUnlockDialog!!.isShowing) {
            // Already showing
            return
        }

        val dialog = ParentalUnlockDialog()
        // The dialog is stored even when there is no context and nothing was shown.
        context.notNull { dialog.show(it, this, messageResId) }
        parentalUnlockDialog = dialog
    }

    protected fun showFullScreenError(errorType: ErrorType) {
        showErrorView(errorType)
    }

    protected fun hideFullScreenErrorByErrorType(errorType: ErrorType) {
        hideNetworkError(errorType)
    }

    /**
     * Shows an alert dialog with the error (title, description, ok)
     *
     * @param type ErrorType
     */
    protected fun showDialogError(type: ErrorType?) {
        // Without an attached context no dialog can be built, so the error is dropped.
        if (type == null || context == null) {
            return
        }

        // Show dialog for error type
        AlertDialog.Builder(context!!)
                .setTitle(ResourceUtils.getStringFromRes(context!!, type.titleStringRes))
                .setMessage(ResourceUtils.getStringFromRes(context!!, type.descriptionStringRes))
                .setPositiveButton(R.string.generic_ok) { dialog, which -> }
                .show()
    }

    /**
     * Shows the full screen error view for the given error type.
     *
     * @param errorType (ErrorType)
     */
    open protected fun showErrorView(errorType: ErrorType) {
        informationView?.apply {
            setInformationByErrorType(errorType)
            // The listener is set on every show so that button clicks reach this fragment's
            // overrides.
            setButtonListener(this@BaseViewModelFragment)
            visibility = View.VISIBLE
        }
    }

    /**
     * Hides the full screen error view if it currently shows the given error type.
     *
     * @param errorType (ErrorType)
     */
    open protected fun hideNetworkError(errorType: ErrorType) {
        // The view is hidden only when it still shows this error type, so clearing an older error
        // leaves a newer one on screen.
        if (errorType == informationView?.lastErrorType) {
            informationView?.clearLastErrorType()
            hideFullscreenError()
        }
    }

    /**
     * Hides the full screen error view.
     */
    open protected fun hideFullscreenError() {
        if (informationView != null) {
            informationView!!.visibility = View.GONE
        }
    }


}
