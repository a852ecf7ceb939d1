/*
 * Provides a base fragment that gets a typed view model and connects its shared streams to
 * fragment-side handlers: full-screen errors, parental unlock requests, parental unlock results
 * and navigation requests. The observers are registered in create and removed in onDestroyView.
 * After a view has been destroyed, onViewCreated registers them again, using isViewRecreated to
 * tell the two cases apart. Navigation requests become intents for players or downloads, dynamic
 * content pages or custom tabs. The information view's last error type is saved to the bundle and
 * posted back to the view model when state is restored.
 */
package mobi.zennotix.brinetix.pxtvui.ui.base.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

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
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.DynamicContentFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.parentalcontrol.ParentalBlockUnlocker
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.help.ParentalControlHelpActivity
import mobi.zennotix.brinetix.pxtvui.utils.customtab.ChromeCustomTabOpener
import mobi.zennotix.brinetix.pxtvui.utils.livedata.Event
import mobi.zennotix.brinetix.pxtvui.utils.livedata.EventObserver

abstract class BaseFragmentViewModelFragment<T : BaseViewModel> : BaseViewModelFragment() {

    lateinit var viewModel: T
    /**
     * Lazy, so the type check runs on first use, which in create comes after viewModel is
     * assigned; reading it before that would hit the uninitialized lateinit.
     */
    private val isParentalBlockUnlocker by lazy {
        viewModel is ParentalBlockUnlocker
    }

    protected var chromeCustomTabOpener = ChromeCustomTabOpener()

    /**
     * Defaults to the application instance as factory; subclasses override this to supply their
     * own.
     */
    protected open fun getViewModelFactory(): ViewModelProvider.Factory {
        return BaseApplication.getInstance()
    }

    protected abstract val viewModelClass: Class<T>

    override fun create(savedInstanceState: Bundle?) {
        // Scoping the provider to this fragment means the same view model instance is returned
        // after the view is recreated.
        viewModel = ViewModelProvider(
            this,
            getViewModelFactory()
        ).get(viewModelClass).apply {

            // These use the fragment itself as lifecycle owner, not the view's, so onDestroyView
            // removes them by hand and onViewCreated adds them back.
            fullScreenError.observe(
                this@BaseFragmentViewModelFragment,
                fullScreenErrorObserver
            )
            hideFullScreenErrorEvent.observe(this@BaseFragmentViewModelFragment, hideFullScreenErrorObserver)
            unlockParentalBlock.observe(this@BaseFragmentViewModelFragment, parentalBlockUnlockObserver)
            requestTargetActivity.observe(this@BaseFragmentViewModelFragment, targetActivityRequestObserver)
        }
        observeParentalControlStatus()
        chromeCustomTabOpener.bindCustomTabsService(requireContext())
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewResumed()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewPaused()
    }

    /**
     * Stays false until onDestroyView runs, so the first onViewCreated registers nothing twice
     * over what create already added.
     */
    private var isViewRecreated = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isViewRecreated) {
            isViewRecreated = false
            viewModel.fullScreenError.observe(this, fullScreenErrorObserver)
            viewModel.hideFullScreenErrorEvent.observe(this, hideFullScreenErrorObserver)
            viewModel.unlockParentalBlock.observe(this, parentalBlockUnlockObserver)
            viewModel.requestTargetActivity.observe(this, targetActivityRequestObserver)
            observeParentalControlStatus()
            chromeCustomTabOpener.bindCustomTabsService(requireContext())
        }
    }

    override fun onDestroyView() {
        // Set before the observers are removed, so the next onViewCreated knows to restore every
        // one of them.
        isViewRecreated = true
        viewModel.unlockParentalBlock.removeObserver(parentalBlockUnlockObserver)
        viewModel.fullScreenError.removeObserver(fullScreenErrorObserver)
        viewModel.hideFullScreenErrorEvent.removeObserver(hideFullScreenErrorObserver)
        viewModel.requestTargetActivity.removeObserver(targetActivityRequestObserver)
        unsubscribeParentalControlStatusObserver()
        chromeCustomTabOpener.unbindCustomTabsService(requireActivity())
        super.onDestroyView()
    }

    /**
     * Only the enum name is stored; with no information view or no last error, nothing is written.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        informationView?.lastErrorType?.let {
            outState.putString(KEY_INPUT_VIEW_LAST_ERROR, it.toString())
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            // The name is turned back with valueOf, for example "NETWORK_ERROR" into
            // ErrorType.NETWORK_ERROR, and an unknown name throws IllegalArgumentException.
            // postValue hands the value to the main thread, so it is not set synchronously here.
            it.getString(KEY_INPUT_VIEW_LAST_ERROR, null)?.let { s ->
                notNull(ErrorType.valueOf(s)) { errorType ->
                    viewModel.fullScreenError.postValue(errorType)
                }
            }
        }
    }

    private val parentalBlockUnlockObserver: Observer<Event<Any?>> = Observer {
        // The event carries no content, so it is consumed here; observing again (recreated view or
        // fragment) redelivers it already handled, and that opens nothing.
        if (!it.hasBeenHandled) {
            // The returned content is discarded; the call only marks the event handled.
            it.getContentIfNotHandled()
            showParentalUnlockDialog()
        }
    }

    private fun observeParentalControlStatus() {
        // Only view models implementing ParentalBlockUnlocker expose the success stream; for any
        // other view model no observer is added or removed.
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

    private val parentalBlockSuccessfullyUnlockedObserver = Observer<Boolean> {
        // Each Boolean value posted is passed straight to updateParentalControlDialog.
        updateParentalControlDialog(it)
    }

    override fun onMoreInfoClicked() {
        startActivity(Intent(activity, ParentalControlHelpActivity::class.java))
    }

    override fun onConfirmParentalControlUnlock(pin: String) {
        // The pin is forwarded unchanged; for other view models the confirmation is dropped.
        if (isParentalBlockUnlocker) {
            (viewModel as ParentalBlockUnlocker).unlockParentalBlock(pin)
        }
    }

    override fun onParentalControlCanceled() {
        // NO OP
    }

    override fun onSecondaryActionButtonClicked() {
        // Only a network error makes the secondary button ask for the downloads tab. The request
        // goes through the view model and comes back to targetActivityRequestObserver as
        // MY_VIDEOS_DOWNLOADS_TAB.
        if (ErrorType.NETWORK_ERROR == informationView?.lastErrorType) {
            viewModel.requestStartActivity(
                NavigationRequest(
                    NavigationTarget.MY_VIDEOS_DOWNLOADS_TAB
                )
            )
        }
    }

    private fun openPlayerForContentId(targetContentId: String?, idToIntentFun: (String) -> Intent) {
        // A null, empty or whitespace-only id throws, so a bad id for a player target fails
        // loudly. Any other id is passed to idToIntentFun, such as getIntentForAiringPlayer for
        // PLAYER_AIRING.
        if (targetContentId.isNullOrBlank()) {
            throw IllegalArgumentException("TargetContentId shouldn't be null")
        }

        startActivity(idToIntentFun(targetContentId))
    }

    private val targetActivityRequestObserver = EventObserver<NavigationRequest> { navigationRequest ->
        notNull(context) {
            // The six player targets share openPlayerForContentId and differ only in the intent
            // builder passed to it. The downloads tab needs no id, and NONE does nothing.
            when (navigationRequest.navigationTarget) {
                NavigationTarget.PLAYER_AIRING -> {
                    openPlayerForContentId(navigationRequest.targetContentId, it::getIntentForAiringPlayer)
                }
                NavigationTarget.PLAYER_VOD_EPISODE -> {
                    openPlayerForContentId(navigationRequest.targetContentId, it::getIntentForVodEpisodePlayer)
                }
                NavigationTarget.PLAYER_VOD_MOVIE -> {
                    openPlayerForContentId(navigationRequest.targetContentId, it::getIntentForVodMoviePlayer)
                }
                NavigationTarget.PLAYER_CHANNEL -> {
                    openPlayerForContentId(navigationRequest.targetContentId, it::getIntentForChannelPlayer)
                }
                NavigationTarget.PLAYER_RECORDING -> {
                    openPlayerForContentId(navigationRequest.targetContentId, it::getIntentForRecordingPlayer)
                }
                NavigationTarget.PLAYER_DOWNLOAD -> {
                    openPlayerForContentId(navigationRequest.targetContentId, it::getIntentForDownloadPlayer)
                }
                NavigationTarget.MY_VIDEOS_DOWNLOADS_TAB -> {
                    startActivity(it.getIntentForMyDownloads())
                }
                NavigationTarget.DYNAMIC_CONTENT_PAGE -> openDynamicContentPage(navigationRequest.targetContentId)
                // A null id opens no custom tab and raises no error, unlike the player targets,
                // which throw.
                NavigationTarget.CUSTOM_TAB_DIGITAL_CONTENT -> navigationRequest.targetContentId?.let { contentId ->
                    chromeCustomTabOpener.openCustomTab(requireActivity(), contentId)
                }
                NavigationTarget.NONE -> { /* No Operation */ }
            }
        }
    }

    private fun openDynamicContentPage(targetContentId: String?) {
        // The page opens only when the host activity is a BottomNavigationActivity; for any other
        // host the safe cast yields null and nothing happens. The same id is passed to newInstance
        // and as loadFragment's second argument.
        notNull(targetContentId) {
            (activity as? BottomNavigationActivity)?.loadFragment(
                DynamicContentFragment.newInstance(it),
                it
            )
        }
    }

    companion object {
        /**
         * Bundle key under which the last error type's name is saved and read back.
         */
        private const val KEY_INPUT_VIEW_LAST_ERROR = "information_view_last_error"
    }
}
