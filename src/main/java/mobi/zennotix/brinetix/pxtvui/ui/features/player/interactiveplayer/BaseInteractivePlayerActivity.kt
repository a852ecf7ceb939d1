/*
 * Hosts an interactive player screen locked to landscape, feeding the view model's LiveData
 * streams into a wrapper that drives the player view's listeners. create inflates the layout,
 * reads the content id, game id and account key from intent extras, builds the wrapper and
 * attaches observers, then asks the view model to configure the player and load content. Screen
 * tracking waits until contentSource holds a value: canTrackScreen raises a pending flag that
 * contentObserver clears and acts on. onDestroy stops and cleans up the wrapper and unregisters
 * the analytics listener.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.interactiveplayer

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.dornemex.onrewind.OnRewind
import com.dornemex.onrewind.ui.OnRewindPlayerView
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.ActivityOnrewindBinding
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.extensions.player.convertToPlayerState
import mobi.zennotix.brinetix.pxtvui.extensions.player.inflateOnRewindPlayerView
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.player.OrientationLocker
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerViewState
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView
import mobi.zennotix.brinetix.pxtvui.utils.livedata.Event
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.PushNotificationTarget
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

abstract class BaseInteractivePlayerActivity<T : BasePlayerViewModel> : BaseViewModelActivity<T>(),
    OnRewindPlayerView.ExitEnrichModeHandler {
    override val pushNotificationTarget: PushNotificationTarget = PushNotificationTarget.PLAYER
    /**
     * Gets trackAction as its callback, so SDK analytics events are reported with this screen's
     * name, category and context.
     */
    private val interactivePlayerAnalyticsListener = InteractiveAnalyticsListener(this::trackAction)

    private lateinit var binding: ActivityOnrewindBinding
    private lateinit var onRewindBranoVexPlayerWrapper: OnRewindBranoVexPlayerWrapper
    private lateinit var contentId: String
    private lateinit var orientationLocker: OrientationLocker

    /**
     * Set by canTrackScreen when no content is loaded yet; contentObserver reads it to send the
     * deferred screen track once.
     */
    protected var shouldPostponeTracking = false

    override val analyticsTrackState = TrackState.ON_REWIND_DETAILS_PAGE

    abstract val contentSource: LiveData<*>

    /**
     * Runs on every content emission but tracks only when a track is pending, and resets the flag,
     * so later emissions don't track again.
     */
    private val contentObserver = Observer<Any> {
        if (shouldPostponeTracking) {
            // the screen was resumed before the content was loaded; track it now
            shouldPostponeTracking = false
            trackScreen()
        }
    }

    /**
     * The fullscreen error is hidden on every emission, even when the event yields no new state.
     */
    private val playerViewStateObserver = Observer<Event<PlayerViewState>> { event ->
        hideFullscreenError()
        val playerViewState = event.getContentIfNotHandled()

        // getString resolves resource ids during conversion; a state is forwarded only when
        // conversion produces one and a state listener is set.
        playerViewState?.convertToPlayerState(onRewindBranoVexPlayerWrapper) { getString(it) }.notNull {
            onRewindBranoVexPlayerWrapper.playerStateListener?.onNewState(it)
        }
    }

    /**
     * Duration arrives as Int and is widened to Long for the listener.
     */
    private val videoLengthObserver = Observer<Int> {
        onRewindBranoVexPlayerWrapper.progressUpdateListener?.onDurationUpdated(it.toLong())
    }

    /**
     * Elapsed-time values are dropped while a seekCompletedListener is registered on the wrapper;
     * otherwise they are pushed as progress.
     */
    private val elapsedTimeObserver = Observer<Int> {
        if (onRewindBranoVexPlayerWrapper.seekCompletedListener == null) {
            onRewindBranoVexPlayerWrapper.progressUpdateListener?.onProgressUpdated(it.toLong())
        }
    }

    private val overlayErrorObserver = Observer<ErrorType> {
        onRewindBranoVexPlayerWrapper.showOverlayError(it)
    }

    /**
     * Order matters: the binding must exist before the player view is inflated, and the wrapper
     * must be assigned before observers are attached, since every observer dereferences the
     * lateinit wrapper.
     */
    override fun create(savedInstanceState: Bundle?) {
        super.create(savedInstanceState)
        binding = ActivityOnrewindBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideSystemUI()

        orientationLocker = OrientationLocker(this)
        orientationLocker.lockLandscape()
        OnRewind.addEventListener(interactivePlayerAnalyticsListener)
        // Missing extras become empty strings rather than null.
        contentId = intent.getStringExtra("data_id").orEmpty()
        val gameId = intent.getStringExtra("interactiveplayer_game_id").orEmpty()
        val accountKey = intent.getStringExtra("interactiveplayer_account_key").orEmpty()
        // The first callback does nothing; the second reports actions through trackAction.
        onRewindBranoVexPlayerWrapper = OnRewindBranoVexPlayerWrapper(this, { }, { trackAction(it) })
        binding.inflateOnRewindPlayerView(this, accountKey, gameId, onRewindBranoVexPlayerWrapper, this)

        contentSource.observe(this, contentObserver)
        viewModel.playerViewState.observe(this, playerViewStateObserver)
        viewModel.videoLengthLiveData.observe(this, videoLengthObserver)
        viewModel.elapsedTimeLiveData.observe(this, elapsedTimeObserver)
        viewModel.playerOverlayErrorEvent.observe(this, overlayErrorObserver)
        viewModel.configurePlayer(onRewindBranoVexPlayerWrapper)
        viewModel.loadContent(contentId)

        // Registered last so the wrapper receives this activity's lifecycle events once it is
        // fully wired.
        lifecycle.addObserver(onRewindBranoVexPlayerWrapper)
    }

    override fun onResume() {
        super.onResume()
        // When no content is loaded yet, canTrackScreen returns false and tracking is deferred to
        // contentObserver.
        if (canTrackScreen()) {
            trackScreen()
        }
    }

    override fun onDestroy() {
        onRewindBranoVexPlayerWrapper.stop()
        onRewindBranoVexPlayerWrapper.cleanup()
        OnRewind.removeEventListener(interactivePlayerAnalyticsListener)
        // Clears the locker's activity reference so it does not point at the destroyed activity.
        orientationLocker.activity = null
        super.onDestroy()
    }

    /**
     * Leaving enrich mode is treated as a back press.
     */
    override fun onExitRequested() {
        onBackPressed()
    }

    override fun onPrimaryActionButtonClicked() {
        super.onPrimaryActionButtonClicked()
        // Only the webview update conflict gets extra handling here, restarting the task from this
        // activity's component; other error types rely on the super call alone.
        when (findViewById<FullScreenInformationView>(R.id.info_view).lastErrorType) {
            ErrorType.PLAY_STORE_WEBVIEW_UPDATE_CONFLICT -> {
                hideFullscreenError()
                startActivity(Intent.makeRestartActivityTask(intent?.component))
            }
            else -> {}
        }
    }

    /**
     * Has a side effect: when contentSource is empty it sets shouldPostponeTracking; e.g. resume
     * before load returns false, and the first content emission then calls trackScreen.
     */
    override fun canTrackScreen(): Boolean {
        val noContent = contentSource.value == null
        shouldPostponeTracking = noContent
        return !noContent
    }

    /**
     * Screen name and category are fixed; the context comes from the subclass and may be null.
     */
    private fun trackAction(action: TrackAction) {
        AdobeTrackingHelper.track(
            TrackingData
                .startActionWithDefaults(action)
                .setScreenName(ScreenName.ON_REWIND_DETAIL_PAGE)
                .setScreenCategoryLayer2(ScreenCategory.ON_REWIND_DETAIL_PAGE)
                .setScreenContext(retrieveInteractiveContentType())
                .build()
        )
    }

    abstract fun retrieveInteractiveContentType(): String?
}
