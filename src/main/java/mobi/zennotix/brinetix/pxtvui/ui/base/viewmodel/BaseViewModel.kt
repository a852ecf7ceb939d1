package mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel

import android.util.Log

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import mobi.zennotix.brinetix.pxtvui.BaseApplication
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.navigation.NavigationRequest
import mobi.zennotix.brinetix.pxtvui.utils.livedata.Event
import mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent

/**
 * Base class for the application's ViewModels
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * Carries a String for the login request; the other request events below are typed Any, so
     * their observers react to the emission itself.
     */
    val requestLogin: SingleLiveEvent<String> = SingleLiveEvent()

    val requestAccountSelection = SingleLiveEvent<Any>()
    val requestEnvironmentSelection = SingleLiveEvent<Any>()
    val requestDeviceRemoval = SingleLiveEvent<Any>()


    val deviceRegistrationError = SingleLiveEvent<ErrorType>()

    val requestForceUpdate = SingleLiveEvent<Any>()
    val requestRecommendedUpdate = SingleLiveEvent<Any>()

    val requestTimeDeviationErrorScreen = SingleLiveEvent<Any>()

    /**
     * Event triggered when the viewmodel wants to launch a new Activity in the application
     */
    val requestTargetActivity = MutableLiveData<Event<NavigationRequest>>()

    /**
     * Event triggered when the viewmodel wants to show a full screen Error dialog
     * Multiple errors can be shown over eachother when consequently triggered
     */
    val fullScreenError = SingleLiveEvent<ErrorType>()

    /**
     * Event triggered when the viewmodel wants to remove a full screen Error dialog
     */
    val hideFullScreenErrorEvent = SingleLiveEvent<ErrorType>()

    /**
     * Event triggered when the viewmodel wants to show a a dismissable dialog with a specific error type
     * Multiple errors can be shown over eachother when consequently triggered
     */
    val dialogError = SingleLiveEvent<ErrorType>()

    /**
     * Event triggered when the viewmodel wants to show the parental control unlock dialog
     */
    val unlockParentalBlock = MutableLiveData<Event<Any?>>()

    // Event for migrated line number
    val requestMigratedLineNumber = SingleLiveEvent<Any>()

    // Event for tailormade consent
    val requestTailorMadeConsent = SingleLiveEvent<Any>()

    /**
     * No-op by default; only subclasses that keep navigation state need to override it.
     */
    open fun resetNavigationHandler() {

    }

    /**
     * Get the string from string resources for a given identifier
     */
    protected fun getString(@StringRes resId: Int): String {
        // Resolves through the application rather than a view, so the ViewModel holds no Activity
        // reference.
        return BaseApplication.getInstance().getString(resId)
    }

    /**
     * Get the integer from resource's (integers.xml) for a given identifier
     */
    protected fun getInteger(id: Int): Int {
        return BaseApplication.getInstance().resources.getInteger(id)
    }

    /**
     * Raise an [ErrorType] event to show a full screen error
     */
    protected fun showFullScreenError(error: ErrorType) {
        // postValue lets this be called from any thread; observers receive it on the main thread.
        fullScreenError.postValue(error)
    }

    /**
     * Raise an [ErrorType] event to hide a full screen error
     */
    protected fun hideFullScreenError(errorType: ErrorType) {
        hideFullScreenErrorEvent.postValue(errorType)
    }

    /**
     * Raise an [ErrorType] event to show a dialog error
     */
    protected fun showDialogError(error: ErrorType) {
        dialogError.postValue(error)
    }

    protected fun showParentalControlUnlockDialog() {
        // The Event carries no payload; posting a new wrapper is what signals the view to show the
        // unlock dialog.
        unlockParentalBlock.postValue(Event(null))
    }

    /**
     * Method used to start any new Activity in the application
     * An event is posted to the view to signal the screen that should be shown
     * + any required extras
     * @param navigationRequest Object with all available information for the target Activity
     */
    fun requestStartActivity(navigationRequest: NavigationRequest) {
        // If this is called twice before the main thread runs, the MutableLiveData delivers only
        // the last request. Each request gets its own Event wrapper.
        requestTargetActivity.postValue(Event(navigationRequest))
    }

    /**
     * Called when the view is paused
     * ViewModels can override this to handle any necessities for when the view was paused
     */
    open fun onViewPaused() {

        // The tag is the runtime subclass name, so the log shows which ViewModel was paused.
        Log.d(this.javaClass.canonicalName, "ViewModel received onViewPaused callback")
    }

    /**
     * Called when the view is resumed
     * ViewModels can override this to handle any necessities for when the view was resumed
     */
    open fun onViewResumed() {

        // An override that does not call super skips this log line.
        Log.d(this.javaClass.canonicalName, "ViewModel received onViewResumed callback")
    }
}
