/*
 * Provides an abstract fragment base that obtains an activity-scoped view model of a
 * subclass-chosen type and wires its events to the screen. In create the view model is fetched,
 * its LiveData streams are observed with this fragment as lifecycle owner, and a custom-tab
 * service is bound; onDestroyView undoes each of these. Navigation requests from the view model
 * are turned into activity starts or custom tabs, and full-screen error buttons are mapped to
 * actions by the last shown error type. Parental unlock is handled only when the view model also
 * implements ParentalBlockUnlocker, and the type of the last error survives recreation through the
 * saved state bundle.
 */
package mobi.zennotix.brinetix.pxtvui.ui.base.fragment

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import mobi.zennotix.brinetix.pxtvui.BaseApplication
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.extensions.getIntentForAiringPlayer
import mobi.zennotix.brinetix.pxtvui.extensions.getIntentForChannelPlayer
import mobi.zennotix.brinetix.pxtvui.extensions.getIntentForDownloadPlayer
import mobi.zennotix.brinetix.pxtvui.extensions.getIntentForMyDownloads
import mobi.zennotix.brinetix.pxtvui.extensions.getIntentForRecordingPlayer
import mobi.zennotix.brinetix.pxtvui.extensions.getIntentForVodEpisodePlayer
import mobi.zennotix.brinetix.pxtvui.extensions.getIntentForVodMoviePlayer
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.navigation.NavigationRequest
import mobi.zennotix.brinetix.pxtvui.navigation.NavigationTarget
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.parentalcontrol.ParentalBlockUnlocker
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.help.ParentalControlHelpActivity
import mobi.zennotix.brinetix.pxtvui.utils.customtab.ChromeCustomTabOpener
import mobi.zennotix.brinetix.pxtvui.utils.livedata.Event
import mobi.zennotix.brinetix.pxtvui.utils.livedata.EventObserver

/**
 * This BaseFragment includes viewmodel creation and basic error handling,Target Activity navigation handling,
 * Parental Control Handling.
 */
abstract class BaseActivityViewModelFragment<T : BaseViewModel> : BaseViewModelFragment() {

    /**
     * Assigned only in create; onResume, onPause and onDestroyView read it without a check, so
     * create must have assigned it before any of them runs, or they throw
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: T

    /**
     * Subclasses supply the concrete class, which ViewModelProvider uses as the key when fetching
     * or creating the instance.
     */
    protected abstract val viewModelClass: Class<T>
    /**
     * Bound to the application context in create and unbound again in onDestroyView.
     */
    internal val chromeCustomTabOpener = ChromeCustomTabOpener()

    /**
     * Lazy because viewModel is lateinit: the type check runs on first access, which must come
     * after create has assigned viewModel, and the result is then cached.
     */
    private val isParentalBlockUnlocker: Boolean by lazy { viewModel is ParentalBlockUnlocker }

    /**
     * observe the Parental Block Unlock event, when this is triggered
     * we will start showing the [ParentalControlDialog]
     */
    private val parentalBlockUnlockObserver = Observer<Event<*>> {
        // The event carries no content, so it is consumed here; a recreated fragment gets it
        // redelivered already handled, and that opens nothing.
        if (!it.hasBeenHandled) {
            it.getContentIfNotHandled()
            showParentalUnlockDialog()
        }
    }

    /**
     * observe the successful unlock when using parental block
     */
    private val parentalBlockSuccessfullyUnlockedObserver = Observer<Boolean> {
        // The emitted Boolean is handed on as is.
        updateParentalControlDialog(it)
    }

    protected override fun create(savedInstanceState: Bundle?) {
        activity.notNull {
            // The provider is keyed on the activity, not the fragment, so fragments in the same
            // activity that ask for the same viewModelClass share one instance.
            // BaseApplication.getInstance() serves as the factory.
            viewModel = ViewModelProvider(it, BaseApplication.getInstance())
                    .get(viewModelClass)
                    .apply {
                        // Observers are registered against the fragment, not its view, so they are
                        // removed by hand in onDestroyView before create can register them again.
                        unlockParentalBlock.observe(this@BaseActivityViewModelFragment, parentalBlockUnlockObserver)
                        fullScreenError.observe(this@BaseActivityViewModelFragment, fullScreenErrorObserver)
                        hideFullScreenErrorEvent.observe(this@BaseActivityViewModelFragment, hideFullScreenErrorObserver)
                        requestTargetActivity.observe(this@BaseActivityViewModelFragment, targetActivityRequestObserver)
                    }

            // Must follow the assignment above, since the type check it relies on reads viewModel.
            observeParentalControlStatus()
            chromeCustomTabOpener.bindCustomTabsService(it.applicationContext)
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwards the fragment's resume and pause to the view model, so it can react to the
        // screen becoming visible or hidden.
        viewModel.onViewResumed()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewPaused()
    }

    /**
     * Observers are removed before super.onDestroyView, while viewModel is still set.
     */
    override fun onDestroyView() {
        viewModel.apply {
            unlockParentalBlock.removeObserver(parentalBlockUnlockObserver)
            fullScreenError.removeObserver(fullScreenErrorObserver)
            hideFullScreenErrorEvent.removeObserver(hideFullScreenErrorObserver)
            requestTargetActivity.removeObserver(targetActivityRequestObserver)
        }
        unsubscribeParentalControlStatusObserver()
        chromeCustomTabOpener.unbindCustomTabsService(requireActivity())
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        informationView?.lastErrorType?.let {
            // The enum is stored by its string form, and onViewStateRestored reads it back with
            // ErrorType.valueOf, so that string must match the constant's name, e.g.
            // "NETWORK_ERROR".
            outState.putString("information_view_last_error", it.toString())
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.getString(
            "information_view_last_error",
            null
        )?.let {
            // valueOf throws IllegalArgumentException when the saved string matches no constant.
            ErrorType.valueOf(it).notNull {
                // postValue re-emits the error through the same stream the view model uses, so the
                // restored screen shows it again through fullScreenErrorObserver.
                viewModel.fullScreenError.postValue(it)
            }
        }
    }

    /**
     * Dependant on the last shown fullscreen error type, we will select
     * the correct functionality to perform.
     */
    override fun onPrimaryActionButtonClicked() {
        // For example, after a LOGIN_INVALID error the primary button logs out, after
        // NETWORK_ERROR it only hides the error, and with no error view or any other type it does
        // nothing.
        when (informationView?.lastErrorType) {
            ErrorType.LOGIN_INVALID, ErrorType.ACCOUNT_CONFIGURATION -> BaseApplication.getInstance().requestLogout()
            ErrorType.NETWORK_ERROR, ErrorType.ACTION_NOT_ALLOWED, ErrorType.GENERIC -> hideFullscreenError()
            else -> {
                // Do nothing
            }
        }
    }

    override fun onSecondaryActionButtonClicked() {
        // Only the network error has a secondary action. It does not start the downloads screen
        // directly but sends a request through the view model, which comes back to
        // targetActivityRequestObserver as MY_VIDEOS_DOWNLOADS_TAB.
        if (ErrorType.NETWORK_ERROR == informationView?.lastErrorType)
            viewModel.requestStartActivity(
                NavigationRequest(
                    NavigationTarget.MY_VIDEOS_DOWNLOADS_TAB)
            )
    }

    private fun observeParentalControlStatus() {
        if (isParentalBlockUnlocker) {
            (viewModel as ParentalBlockUnlocker).parentalBlockSuccessfullyUnlocked.observe(
                this,
                parentalBlockSuccessfullyUnlockedObserver
            )
        }
    }

    private fun unsubscribeParentalControlStatusObserver() {
        if (isParentalBlockUnlocker) {
            (viewModel as ParentalBlockUnlocker).parentalBlockSuccessfullyUnlocked.removeObserver(
                parentalBlockSuccessfullyUnlockedObserver
            )
        }
    }

    override fun onMoreInfoClicked() {
        Intent(activity, ParentalControlHelpActivity::class.java)
            .apply { startActivity(this) }
    }

    override fun onConfirmParentalControlUnlock(pin: String) {
        // A view model that does not implement ParentalBlockUnlocker silently ignores the entered
        // PIN.
        if (isParentalBlockUnlocker) {
            (viewModel as ParentalBlockUnlocker).unlockParentalBlock(pin)
        }
    }

    override fun onParentalControlCanceled() {
        // Nothing for now
    }

    /**
     * Maps each navigation target to an activity start, and does nothing when no context is
     * available.
     */
    private val targetActivityRequestObserver = EventObserver<NavigationRequest> { request ->
        context.notNull { context ->
            when (request.navigationTarget) {
                // Each player target hands over a reference to its intent builder, so the
                // content-id check in openPlayerForContentId is shared by all of them.
                NavigationTarget.PLAYER_AIRING -> openPlayerForContentId(
                    request.targetContentId,
                    context::getIntentForAiringPlayer
                )
                NavigationTarget.PLAYER_VOD_EPISODE -> openPlayerForContentId(
                    request.targetContentId,
                    context::getIntentForVodEpisodePlayer
                )
                NavigationTarget.PLAYER_VOD_MOVIE -> openPlayerForContentId(
                    request.targetContentId,
                    context::getIntentForVodMoviePlayer
                )
                NavigationTarget.PLAYER_CHANNEL -> openPlayerForContentId(
                    request.targetContentId,
                    context::getIntentForChannelPlayer
                )
                NavigationTarget.PLAYER_RECORDING -> openPlayerForContentId(
                    request.targetContentId,
                    context::getIntentForRecordingPlayer
                )
                NavigationTarget.PLAYER_DOWNLOAD -> openPlayerForContentId(
                    request.targetContentId,
                    context::getIntentForDownloadPlayer
                )
                NavigationTarget.MY_VIDEOS_DOWNLOADS_TAB ->
                    startActivity(context.getIntentForMyDownloads())
                // Unlike the player targets, a missing id here is skipped quietly rather than
                // throwing.
                NavigationTarget.CUSTOM_TAB_DIGITAL_CONTENT ->
                    request.targetContentId?.let {
                        chromeCustomTabOpener.openCustomTab(requireActivity(), it)
                    }
                else -> {
                    // Other targets are not handled here
                }
            }
        }
    }

    internal fun openPlayerForContentId(
        targetContentId: String?,
        getIntent: (contentId: String) -> Intent
    ) {
        // Throws for null, empty and whitespace-only ids alike, so an id such as "  " also fails.
        // Once the check passes, Kotlin smart-casts the value to a non-null String for getIntent.
        if (targetContentId.isNullOrBlank())
            throw IllegalArgumentException("TargetContentId shouldn't be null")
        startActivity(getIntent(targetContentId))
    }
}
