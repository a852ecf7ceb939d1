/*
 * Hosts a video player screen that switches between loading, error, placeholder and player content
 * and overlays side panels (events, periods, filter, multicam, settings, stats) plus a landscape
 * tutorial. Dependencies come from an event component injected in onAttach, and the view model
 * drives the screen: its LiveData decides which content child and which panel is visible, and
 * clicks from panels and from the player presenter's Rx streams go back to it as requests. The
 * player view is built once, on the first non-null source, and then wired in both directions by
 * setupPlayer. On configuration changes one of two ConstraintSets is applied to the container, and
 * in landscape the STATS screen shrinks the player into a corner while other screens restore it.
 */
package com.galvimex.onrewind.ui

import android.animation.Animator
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.galvimex.dioptra.core.AudioTrack
import com.galvimex.dioptra.core.PlaybackState
import com.galvimex.dioptra.core.VideoTrack
import com.galvimex.dioptra.core.VisibilityEvent
import com.galvimex.dioptra.dm.DmPlayerView
import com.galvimex.dioptra.wrapper.WrapperView
import com.galvimex.onrewind.OnRewind
import com.galvimex.onrewind.PlayerOrientationManager
import com.galvimex.onrewind.R
import com.galvimex.onrewind.analytics.OnRewindAnalytics
import com.galvimex.onrewind.di.EventComponent
import com.galvimex.onrewind.di.EventComponentContainer
import com.galvimex.onrewind.domain.bottommenu.BottomMenuItem
import com.galvimex.onrewind.domain.entity.TutorialScreen
import com.galvimex.onrewind.domain.entity.event.Marker
import com.galvimex.onrewind.domain.entity.event.SportType
import com.galvimex.onrewind.domain.navigation.ContentScreen
import com.galvimex.onrewind.domain.navigation.PlayerScreen
import com.galvimex.onrewind.mediacontroller.IconStorage
import com.galvimex.onrewind.mediacontroller.controller.OnRewindControllerView
import com.galvimex.onrewind.mediacontroller.view.bindToPresenter
import com.galvimex.onrewind.ui.bottommenu.BottomMenuItemViewState
import com.galvimex.onrewind.ui.bottommenu.BottomMenuView
import com.galvimex.onrewind.ui.errorscreen.ErrorScreenView
import com.galvimex.onrewind.ui.events.EventsView
import com.galvimex.onrewind.ui.filter.PageSectionsView
import com.galvimex.onrewind.ui.filter.entity.ChallengerSectionItem
import com.galvimex.onrewind.ui.filter.entity.MarkerSectionItem
import com.galvimex.onrewind.ui.filter.entity.MarkerTypeSelectionItem
import com.galvimex.onrewind.ui.filter.entity.SectionItem
import com.galvimex.onrewind.ui.muticam.CameraViewState
import com.galvimex.onrewind.ui.muticam.MulticamView
import com.galvimex.onrewind.ui.player.DmSource
import com.galvimex.onrewind.ui.player.ExoSource
import com.galvimex.onrewind.ui.player.OnRewindPlayerWrapper
import com.galvimex.onrewind.ui.player.OnRewindVideoPlayerPresenter
import com.galvimex.onrewind.ui.player.OnRewindVideoPlayerView
import com.galvimex.onrewind.ui.player.OnRewindWrappedVideoPlayerPresenter
import com.galvimex.onrewind.ui.player.WrapperSource
import com.galvimex.onrewind.ui.player.exo.OnRewindExoPlayerView
import com.galvimex.onrewind.ui.settings.SettingsView
import com.galvimex.onrewind.ui.stats.common.StatsContainerFragment
import com.galvimex.onrewind.ui.stats.cycling.CyclingStatsFragment
import com.galvimex.onrewind.ui.stats.football.FootballStatsFragment
import com.galvimex.onrewind.ui.tutorial2.LandscapeTutorialView
import com.galvimex.onrewind.ui.util.dpToPx
import com.galvimex.onrewind.ui.util.isPortrait
import com.galvimex.onrewind.ui.util.viewrenderer.ViewRenderer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import kotlinx.android.synthetic.main.onrewind_fragment_player.*
import kotlinx.android.synthetic.main.onrewind_fragment_player_portrait.*
import javax.inject.Inject

/**
 * Bundle key under which newInstance stores the PlayerParameters that playerParameters later reads
 * back.
 */
private const val EVENT_PARAMS = "com.galvimex.onrewind.EVENT_PARAMS"

/**
 * Exposes its event component through EventComponentContainer; the same instance injects both this
 * fragment and its view model.
 */
class OnRewindPlayerFragment : Fragment(), EventComponentContainer {

    /**
     * Holds the subscriptions to the player presenter streams made in setupPlayer. onDestroyView
     * calls clear rather than dispose, so the composite stays usable when a later view subscribes
     * again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Loaded in onCreateView from the portrait and landscape layouts; onConfigurationChanged
     * applies one of them to the container. Runtime visibility changes are written into both sets,
     * so a later applyTo does not undo them.
     */
    private var portraitConstraints: ConstraintSet = ConstraintSet()
    private var landscapeConstraints: ConstraintSet = ConstraintSet()

    /**
     * Null until the first non-null source arrives, then kept for the life of the view; reset in
     * onDestroyView so the next view builds a new player. Type arguments are star-projected
     * because each player kind uses a different source type.
     */
    private var playerView: OnRewindVideoPlayerView<*, *, *>? = null

    @Inject
    lateinit var analytics: OnRewindAnalytics

    @Inject
    lateinit var iconStorage: IconStorage

    @Inject
    lateinit var viewRenderer: ViewRenderer

    @Inject
    lateinit var orientationManager: PlayerOrientationManager

    /**
     * Subscription made by minimizePlayer that waits for a soft toggle of the controls. It is
     * disposed in maximizePlayer and in onDestroyView.
     */
    private var maximizeDisposable: Disposable? = null

    private var cachedEventComponent: EventComponent? = null

    /**
     * Read from the arguments on every access; the !! throws if the fragment was not created
     * through newInstance or the key is missing.
     */
    private val playerParameters: PlayerParameters
        get() = arguments?.getParcelable<PlayerParameters>(EVENT_PARAMS)!!

    /**
     * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: OnRewindPlayerFragmentViewModel

    /**
     * Created from the SDK component on first access and reused afterwards, so onAttach injects
     * the fragment and the view model from one instance.
     */
    override val eventComponent: EventComponent
        get() {
            if (cachedEventComponent == null) {
                cachedEventComponent = OnRewind.sdkComponent.createEventComponent()
            }
            return cachedEventComponent!!
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProviders.of(this).get(OnRewindPlayerFragmentViewModel::class.java)
        eventComponent.inject(this)
        viewModel.injectDeps(eventComponent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val isPortrait = newConfig.isPortrait
        // The view model receives a landscape flag, so portrait passes false.
        viewModel.onOrientationChanged(!isPortrait)

        if (isPortrait) {
            // In portrait the player is always full size, so a STATS screen left minimized from
            // landscape is reset without animation.
            portraitConstraints.applyTo(container)
            if (viewModel.getCurrentPlayerScreen().value == PlayerScreen.STATS) {
                maximizePlayer(false)
            }
        } else {
            landscapeConstraints.applyTo(container)

            // the player size is only known after the next layout pass
            if (viewModel.getCurrentPlayerScreen().value == PlayerScreen.STATS) {
                // minimizePlayer reads the container's width, height and top, which still hold
                // portrait values until the landscape constraints have been laid out.
                playerContainer.doOnNextLayout { minimizePlayer(false) }
            }
        }
    }

    /**
     * Both constraint sets are loaded before inflation. The base layout is inflated unattached,
     * then the orientation-specific layout is inflated into viewSwitcher with an inflater cloned
     * onto the base view's context. The child indices used by the content-screen observer depend
     * on the child order these layouts give viewSwitcher.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        portraitConstraints.load(requireContext(), R.layout.onrewind_fragment_player_portrait)
        landscapeConstraints.load(requireContext(), R.layout.onrewind_fragment_player_land_older)
        // Holds a layout resource id, not an orientation value.
        val currentOrientation =
            if (resources.configuration.isPortrait) R.layout.onrewind_fragment_player_portrait else R.layout.onrewind_fragment_player_land_older
        val baseView = inflater.inflate(R.layout.onrewind_fragment_player_older, container, false)
        inflater.cloneInContext(baseView.context)
            .inflate(currentOrientation, baseView.findViewById<ViewGroup>(R.id.viewSwitcher), true)
        return baseView
    }

    /**
     * Nulling playerView lets the source observer build a new player for the next view instead of
     * reusing one attached to the destroyed hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        maximizeDisposable?.dispose()
        maximizeDisposable = null
        playerView = null
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop: lock here, restore there, so the activity's orientation handling
        // applies only while the fragment is started.
        orientationManager.lockAppOrientation(requireActivity())
        viewModel.loadData(playerParameters)
    }

    override fun onStop() {
        super.onStop()
        // Mirrors onStart: loading is stopped first, then the activity orientation is restored.
        viewModel.stopLoading()
        orientationManager.restoreAppOrientation(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewRenderer.setRootView(view)
        // Same call, with the true flag, that the error screen's retry button makes; onStart calls
        // loadData without the flag.
        viewModel.loadData(playerParameters, true)
        // restorePlayer is visible only while the player is minimized; requesting EVENTS makes the
        // screen observer maximize the player again in landscape.
        restorePlayer.setOnClickListener { viewModel.requestOpenScreen(PlayerScreen.EVENTS) }

        initPeriodsView()

        initFilterMarkersView()

        initMulticam()

        initBottomMenu()

        initEventsView()

        initSettingsView()

        initTutorial()

        initStatsView()

        initPlaceholderView()

        initErrorScreenView()

        // Maps each content screen to a viewSwitcher child index and assigns it only when it
        // differs, so repeated emissions of the same screen leave the current child untouched.
        viewModel.getCurrentContentScreen().observe(viewLifecycleOwner, { screen ->
            if (screen != null) {
                val screenId = when (screen) {
                    ContentScreen.LOADING -> 0
                    ContentScreen.ERROR -> 1
                    ContentScreen.PLACEHOLDER -> 2
                    ContentScreen.PLAYER -> 3
                }
                if (viewSwitcher.displayedChild != screenId) viewSwitcher.displayedChild = screenId
            }
        })

        // On the first non-null source the player matching the source subclass is built, added to
        // playerContainer, registered as a lifecycle observer and wired through setupPlayer. After
        // that, every emission, including the first, is passed to the player. For example, the
        // first ExoSource creates an OnRewindExoPlayerView-based player, sets the source inside
        // apply and then sets it again below.
        viewModel.getSourceData().observe(viewLifecycleOwner, { source ->
            val ctx = view.context
            if (playerView == null && source != null) {
                // One controller view serves every player kind; its presenter is paired with the
                // player's own presenter.
                val controllerView = OnRewindControllerView(ctx, iconStorage, analytics)
                when (source) {
                    is ExoSource -> {
                        playerView = OnRewindExoPlayerView(ctx).let {
                            OnRewindVideoPlayerView(
                                ctx,
                                controllerView,
                                it,
                                presenter = OnRewindVideoPlayerPresenter(
                                    controllerView.presenter,
                                    it.presenter
                                )
                            ).apply { setSource(source) }
                        }
                    }
                    is DmSource -> {
                        playerView = DmPlayerView(ctx).let {
                            OnRewindVideoPlayerView(
                                ctx,
                                controllerView,
                                it,
                                presenter = OnRewindVideoPlayerPresenter(
                                    controllerView.presenter,
                                    it.presenter
                                )
                            ).apply { setSource(source) }
                        }
                    }
                    is WrapperSource -> {
                        // Wrapped players get their content from the wrapper instance built from
                        // playerParameters; the source object itself is not passed to setSource
                        // here or below.
                        playerView = WrapperView(ctx, instantiatePlayerWrapper()).let {
                            OnRewindVideoPlayerView(
                                ctx,
                                controllerView,
                                it,
                                presenter = OnRewindWrappedVideoPlayerPresenter(
                                    controllerView.presenter,
                                    it.presenter
                                )
                            )
                        }
                    }
                }
                // The player fills playerContainer, which minimizePlayer then scales and
                // translates as a whole.
                playerView?.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                playerContainer.addView(playerView)
                // Binding to viewLifecycleOwner rather than the fragment ties the player's
                // lifecycle callbacks to the view's life. The cast throws ClassCastException if
                // the player view is not a LifecycleObserver.
                viewLifecycleOwner.lifecycle.addObserver(playerView as LifecycleObserver)
                playerView?.let { setupPlayer(it) }
            }
            // Because of type erasure, each as? checks only the raw OnRewindVideoPlayerView class;
            // the Uri or String type argument is not verified at runtime.
            if (source is ExoSource) {
                (playerView as? OnRewindVideoPlayerView<*, Uri, *>)?.setSource(source)
            } else if (source is DmSource) {
                (playerView as? OnRewindVideoPlayerView<*, String, *>)?.setSource(source)
            } else if (source == null) {
                playerView?.setSource(null)
            }
            // Live mode is off whenever the source is null or not live.
            playerView?.presenter?.setLive(source?.isLive == true)
            // Pause playback when the source is cleared
            if (source == null) {
                playerView?.presenter?.playback?.state?.onNext(PlaybackState.PAUSED)
            }
        })

        // First shows the panel for the screen. Then, in landscape only, STATS minimizes the
        // player and every other value, null included, maximizes it. For example, going from STATS
        // to EVENTS in landscape animates the player back to scale 1 and zero translation; in
        // portrait the player size is left alone.
        viewModel.getCurrentPlayerScreen().observe(viewLifecycleOwner, Observer { screen ->
            if (screen != null) {
                when (screen) {
                    PlayerScreen.EVENTS -> showScreenView(eventsView)
                    PlayerScreen.PERIODS -> {
                        // The periods and filter panels hide the player controls first; their
                        // close and confirm callbacks call showControls to bring them back.
                        hideController()
                        showScreenView(parentMarkersView)
                    }
                    PlayerScreen.FILTER_EVENTS -> {
                        hideController()
                        showScreenView(filterView)
                    }
                    PlayerScreen.MULTICAM -> showScreenView(multicamView)
                    PlayerScreen.SETTINGS -> showScreenView(settingsView)
                    PlayerScreen.STATS -> showScreenView(statsView)
                    else -> {
                    } // nothing to do
                }
            }
            if (!resources.configuration.isPortrait) {
                if (screen == PlayerScreen.STATS) {
                    // If the container has been laid out, the player shrinks with animation;
                    // otherwise the jump waits for the first layout, because minimizePlayer needs
                    // real sizes.
                    if (ViewCompat.isLaidOut(playerContainer)) minimizePlayer(true)
                    else playerContainer.doOnNextLayout { minimizePlayer(false) }
                } else {
                    maximizePlayer(true)
                }
            }
        })
    }

    /**
     * A null message leaves the previous text in place. Retry repeats the flagged load, and close
     * uses the activity's back press.
     */
    private fun initErrorScreenView() {
        viewModel.getErrorScreenMessage().observe(viewLifecycleOwner, { errorMessage ->
            if (errorMessage != null) {
                errorScreenView.setErrorMessage(errorMessage)
            }
        })
        errorScreenView.onRetryClickListener = ErrorScreenView.OnRetryClickListener { viewModel.loadData(playerParameters, true) }
        errorScreenView.onCloseClickListener = ErrorScreenView.OnCloseClickListener { activity?.onBackPressed() }
    }

    private fun initPlaceholderView() {
        // Every emission, null included, is handed to the placeholder view.
        viewModel.getPlayerPlaceholder().observe(viewLifecycleOwner, { placeholder ->
            playerPlaceholder.placeholder = placeholder
        })
        playerPlaceholder.onCloseListener = { activity?.onBackPressed() }
    }

    /**
     * Adds a stats fragment only while none sits in statsView, so later emissions never replace
     * it. SportType.NONE yields null and nothing is added. commitAllowingStateLoss avoids
     * IllegalStateException if this fires after state is saved, but such a transaction can be lost
     * when state is restored.
     */
    private fun initStatsView() {
        viewModel.getStatsPages().observe(viewLifecycleOwner, { statsConfiguration ->
            if (statsConfiguration != null && childFragmentManager.findFragmentById(R.id.statsView) == null) {
                val screen = when (statsConfiguration.sportType) {
                    SportType.CYCLING -> CyclingStatsFragment()
                    SportType.FOOTBALL -> FootballStatsFragment()
                    SportType.NONE -> null
                }
                screen?.apply { arguments = StatsContainerFragment.buildArgs(statsConfiguration.modules) }
                    ?.run {
                        this@OnRewindPlayerFragment.childFragmentManager.beginTransaction().replace(
                            R.id.statsView, this
                        ).commitAllowingStateLoss()
                    }
            }
        })
    }

    /**
     * Null counts as hidden. wasChange compares with the current view visibility, so a repeated
     * value does not lock the orientation or animate again. Showing forces the controls on, locks
     * landscape, closes SETTINGS (one place that can request the tutorial) and fades in after 400
     * ms; hiding undoes each step. The new visibility is mirrored into both constraint sets.
     */
    private fun initTutorial() {
        tutorial2.viewRenderer = viewRenderer
        viewModel.getTutorialVisibility().observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(isTutorialVisible: Boolean?) {

                val isVisible = isTutorialVisible == true
                val newVisibilityState = if (isVisible) VISIBLE else GONE
                val wasChange = tutorial2.visibility != newVisibilityState
                if (wasChange) {
                    if (isVisible) {
                        (playerView?.presenter as? OnRewindVideoPlayerPresenter<*, *>)?.forceShowControls(true)
                        orientationManager.lockLandscape(requireActivity())
                        viewModel.requestCloseScreen(PlayerScreen.SETTINGS)
                        tutorial2.postDelayed({ showViewWithAnimation(tutorial2) }, 400)
                    } else {
                        (playerView?.presenter as? OnRewindVideoPlayerPresenter<*, *>)?.forceShowControls(false)
                        orientationManager.unlockLandscape(requireActivity())
                        hideViewWithAnimation(tutorial2)
                    }

                    portraitConstraints.setVisibility(tutorial2.id, newVisibilityState)
                    landscapeConstraints.setVisibility(tutorial2.id, newVisibilityState)
                }
            }
        })
        viewModel.getTutorialPages().observe(viewLifecycleOwner, { pages ->
            tutorial2.pages = pages ?: emptyList()
        })
        // Close, skip and page-seen events go straight to the view model; the visibility observer
        // above reacts to the result.
        tutorial2.callbacks = object : LandscapeTutorialView.Callbacks {
            override fun onClose() {
                viewModel.hideTutorial()
            }

            override fun onSkip() {
                viewModel.skipTutorial()
            }

            override fun onTutorialPageShowed(screen: TutorialScreen) {
                viewModel.markTutorialScreenAsSeen(screen)
            }
        }
    }

    /**
     * Four LiveData streams fill the SettingsView lists. Selections go back to the view model,
     * which sends them to the player through the track and speed observers set up in setupPlayer.
     */
    private fun initSettingsView() {
        viewModel.getSettingsCategories().observe(viewLifecycleOwner, { settingsItems ->
            settingsView.updateSettingsItems(settingsItems)
        })
        viewModel.getSettingsVideoTracks().observe(viewLifecycleOwner, { videoTrackItems ->
            settingsView.updateTracksItems(videoTrackItems)
        })
        viewModel.getSettingsAudioTracks().observe(viewLifecycleOwner, { audioTracks ->
            settingsView.updateAudioTrackItems(audioTracks)
        })
        viewModel.getSettingsVideoSpeed().observe(viewLifecycleOwner, { speedItems ->
            settingsView.updateSpeedItems(speedItems)
        })
        settingsView.callbacks = object : SettingsView.Callbacks {
            override fun close() {
                viewModel.requestCloseScreen(PlayerScreen.SETTINGS)
            }

            override fun onTutorialRequested() {
                viewModel.forceShowTutorial()
            }

            override fun onVideoTrackSelected(videoTrack: VideoTrack) {
                viewModel.selectVideoTrack(videoTrack)
            }

            override fun onAudioTrackSelected(audioTrack: AudioTrack) {
                viewModel.selectAudioTrack(audioTrack)
            }

            override fun onSpeedSelected(speed: Float) {
                viewModel.selectPlaybackSpeed(speed)
            }
        }
    }

    private fun initEventsView() {
        // The list is shown in reverse order: [a, b, c] appears as [c, b, a]. A null list stays
        // null.
        viewModel.getAllMarkersData().observe(viewLifecycleOwner, {
            eventsView.setEvents(it?.reversed())
        })
        eventsView.callbacks = object : EventsView.Callbacks {
            override fun onEventClick(marker: Marker) {
                viewModel.onMarkerSelected(marker)
            }
        }
    }

    private fun initBottomMenu() {
        viewModel.getBottomMenuItemsData().observe(viewLifecycleOwner, { bottomMenuItems ->
            bottomMenu.setItems(bottomMenuItems)
        })
        // Maps the clicked item type to a screen and asks the view model to open it. TUTORIAL
        // opens the overlay and yields null, as does any unhandled type, so no screen is
        // requested.
        bottomMenu.onBottomItemClickListener = (object : BottomMenuView.OnBottomItemClickListener {
            override fun onClick(bottomMenuItemViewState: BottomMenuItemViewState) {
                when (bottomMenuItemViewState.type) {
                    BottomMenuItem.EVENTS -> PlayerScreen.EVENTS
                    BottomMenuItem.STATS -> PlayerScreen.STATS
                    BottomMenuItem.MULTICAM -> PlayerScreen.MULTICAM
                    BottomMenuItem.CHAT -> PlayerScreen.CHAT
                    BottomMenuItem.SETTINGS -> PlayerScreen.SETTINGS
                    BottomMenuItem.TUTORIAL -> {
                        viewModel.forceShowTutorial()
                        null // tutorial is not a screen, it's just an overlay
                    }
                    else -> null // don't handle
                }?.let { screen -> viewModel.requestOpenScreen(screen) }
            }
        })
    }

    private fun initMulticam() {
        // A null camera list clears the additional cameras; a null main camera is ignored.
        viewModel.getAdditionalCameras().observe(viewLifecycleOwner, { camerasList ->
            multicamView.setAdditionalCameras(camerasList ?: emptyList())
        })
        viewModel.getMainCamera().observe(viewLifecycleOwner, { mainCamera -> if (mainCamera != null) multicamView.setMainCamera(mainCamera) })
        multicamView.callbacks = object : MulticamView.Callbacks {
            // Choosing a camera switches the stream and then closes the panel.
            override fun onCameraClick(camera: CameraViewState) {
                viewModel.onStreamSelected(camera.stream)
                viewModel.requestCloseScreen(PlayerScreen.MULTICAM)
            }

            override fun onCloseClicked() {
                viewModel.requestCloseScreen(PlayerScreen.MULTICAM)
            }
        }
    }

    private fun initFilterMarkersView() {
        viewModel.getMarkersTypesData().observe(viewLifecycleOwner, { filterItems ->
            filterView.setItems(filterItems)
        })
        filterView.callbacks = (object : PageSectionsView.Callbacks<SectionItem> {

            // Analytics are sent only when the clicked item is in the applied list; each cast
            // yields null unless the item has that type.
            override fun onItemClicked(item: SectionItem, currentAppliedFiltersList: List<SectionItem>) {
                if (currentAppliedFiltersList.contains(item)) {
                    val challengerItem = item as? ChallengerSectionItem
                    val markerTypeItem = item as? MarkerTypeSelectionItem
                    analytics.sendEvent(FilterSelectEvent(challengerItem, markerTypeItem))
                }
            }

            override fun onCloseClick() {
                showControls()
                viewModel.requestCloseScreen(PlayerScreen.FILTER_EVENTS)
                analytics.sendEvent(FilterCloseEvent)
            }

            // Takes the first item of each filter type; a missing type gives null for that filter.
            // For example, params [c] with c a ChallengerSectionItem sends c.challenger and a null
            // marker type.
            override fun onConfirm(params: List<SectionItem>) {
                val challengerFilter = params.filterIsInstance<ChallengerSectionItem>().firstOrNull()
                val markerTypeFilter = params.filterIsInstance<MarkerTypeSelectionItem>().firstOrNull()

                viewModel.onFilterChallengerClicked(challengerFilter?.challenger)
                viewModel.onFilterMarkerTypeClicked(markerTypeFilter?.markerType)

                showControls()
                viewModel.requestCloseScreen(PlayerScreen.FILTER_EVENTS)
                analytics.sendEvent(FilterConfirmEvent(challengerFilter, markerTypeFilter))
            }
        })
    }

    private fun initPeriodsView() {
        viewModel.getParentMarkersData().observe(viewLifecycleOwner, { sections ->
            parentMarkersView.setItems(sections)
        })
        // Items are handled only on confirm; single clicks do nothing.
        parentMarkersView.callbacks = (object : PageSectionsView.Callbacks<MarkerSectionItem> {
            override fun onItemClicked(
                item: MarkerSectionItem,
                currentSelectedItems: List<MarkerSectionItem>
            ) {
                // nothing to do;
            }

            override fun onCloseClick() {
                showControls()
                viewModel.requestCloseScreen(PlayerScreen.PERIODS)
                analytics.sendEvent(PeriodCloseEvent)
            }

            // Controls are always shown again, but the panel closes and analytics fire only when a
            // marker was chosen; an empty list leaves the PERIODS panel open.
            override fun onConfirm(params: List<MarkerSectionItem>) {
                showControls()
                val newMarker = params.firstOrNull()
                if (newMarker != null) {
                    viewModel.onMarkerSelected(newMarker.marker)
                    viewModel.requestCloseScreen(PlayerScreen.PERIODS)
                    analytics.sendEvent(PeriodClickEvent(newMarker))
                }
            }
        })
    }

    /**
     * Disposes the soft-toggle subscription first, so it cannot request EVENTS after the player is
     * full size again. Scale 1 and zero translation return the container to its layout position.
     * The animated path hides the mini play/pause controls at the end of their animation; the
     * immediate path hides them at once.
     */
    private fun maximizePlayer(animate: Boolean) {
        maximizeDisposable?.dispose()

        (playerView?.presenter as? OnRewindVideoPlayerPresenter<*, *>)?.forceHideControls(false)
        restorePlayer.visibility = View.GONE
        if (animate) {
            playerContainer.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).start()
            // Dropped before the slide-back animation starts, not after it.
            minimizedPlayerPlayPauseControls.translationZ = 0f
            minimizedPlayerPlayPauseControls.animate()
                .translationX(0f).translationY(0f)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {

                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        minimizedPlayerPlayPauseControls.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }
                })
                .start()
        } else {
            playerContainer.scaleX = 1f
            playerContainer.scaleY = 1f
            playerContainer.translationX = 0f
            playerContainer.translationY = 0f
            minimizedPlayerPlayPauseControls.translationX = 0f
            minimizedPlayerPlayPauseControls.translationY = 0f
            minimizedPlayerPlayPauseControls.translationZ = 0f
            minimizedPlayerPlayPauseControls.visibility = View.GONE
        }
    }

    /**
     * Pivot (0,0) makes scaling shrink toward the top-left. With ratio r, scale is 1 - r and
     * targetX is width * r, so the right edge stays put: width 1000 and r 0.4 give scale 0.6,
     * scaled width 600 and targetX 400. targetY moves the top to restorePlayerSize plus 0.5 dp: a
     * top of 0 and a 56 px size move the top to 56 px plus 0.5 dp.
     */
    private fun minimizePlayer(animate: Boolean) {
        (playerView?.presenter as? OnRewindVideoPlayerPresenter<*, *>)?.forceHideControls(true)
        restorePlayer.visibility = View.VISIBLE
        val restorePlayerSize = resources.getDimension(R.dimen.onrewind_stats_tabbar_size)
        playerContainer.pivotX = 0f
        playerContainer.pivotY = 0f
        val stateRatio = ResourcesCompat.getFloat(resources, R.dimen.onrewind_minimized_state_content_ratio)
        val scale = 1 - stateRatio
        val targetX = playerContainer.width * stateRatio
        val emptySpace = restorePlayerSize - playerContainer.top
        val targetY = emptySpace + 0.5f.dpToPx()
        // Half the width freed on the left: width 1000 and r 0.4 give 200, the middle of the 400
        // px strip.
        val newPPPlayPausePadding = playerContainer.width * stateRatio / 2
        // With emptySpace 56, height 500 and scale 0.6 this gives (56 + 300) / 2 = 178.
        val newPPPlayPauseVerticalMargin = (emptySpace + playerContainer.height * scale) / 2
        minimizedPlayerPlayPauseControls.visibility = View.VISIBLE
        if (animate) {
            playerContainer.animate().scaleX(scale).scaleY(scale).translationX(targetX).translationY(targetY).start()
            // ViewPropertyAnimator keeps its listener between animations, so this empty listener
            // replaces the one set by maximizePlayer; otherwise its onAnimationEnd would hide the
            // controls just shown.
            minimizedPlayerPlayPauseControls.animate().translationX(newPPPlayPausePadding).translationY(
                newPPPlayPauseVerticalMargin
            ).translationZ(1f).setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            }).start()
        } else {
            playerContainer.scaleX = scale
            playerContainer.scaleY = scale
            playerContainer.translationX = targetX
            playerContainer.translationY = targetY
            minimizedPlayerPlayPauseControls.translationX = newPPPlayPausePadding
            minimizedPlayerPlayPauseControls.translationY = newPPPlayPauseVerticalMargin
        }
        // Stays null, and no subscription is made, unless the presenter is an
        // OnRewindVideoPlayerPresenter. The subscription disposes itself before asking for EVENTS,
        // and the EVENTS screen then maximizes the player.
        val isControlsVisibleObservable =
            (playerView?.presenter as? OnRewindVideoPlayerPresenter<*, *>)?.controller?.visibilityChange
        maximizeDisposable =
            isControlsVisibleObservable?.filter { it == VisibilityEvent.SOFT_TOGGLE }?.subscribe {
                // controls shown on the minimized player: go back to the events screen
                maximizeDisposable?.dispose()
                viewModel.requestOpenScreen(PlayerScreen.EVENTS)
            }
    }

    /**
     * Does nothing when there is no player or its presenter is not an
     * OnRewindVideoPlayerPresenter.
     */
    private fun hideController() {
        (playerView?.presenter as? OnRewindVideoPlayerPresenter<*, *>)
            ?.showControls(false)
    }

    /**
     * Needs a non-null wrapperClassName, or it throws IllegalArgumentException. The class must
     * declare a (Context, Bundle) constructor; wrapperArgs may be null. Only NoSuchMethodException
     * is rethrown with a clearer message; ClassNotFoundException, a failed cast to
     * OnRewindPlayerWrapper and exceptions thrown by the constructor propagate unchanged.
     */
    private fun instantiatePlayerWrapper(): OnRewindPlayerWrapper {
        val wrapperClassName =
            playerParameters.wrapperClassName ?: throw IllegalArgumentException("Wrapper class name is null")
        val wrapperArgs = playerParameters.wrapperArgs
        try {
            val klass = Class.forName(wrapperClassName)
            val constructor = klass.getDeclaredConstructor(Context::class.java, Bundle::class.java)
            return constructor.newInstance(requireContext(), wrapperArgs) as OnRewindPlayerWrapper
        } catch (e: NoSuchMethodException) {
            throw NoSuchMethodException(
                "$wrapperClassName should have a constructor with parameters (@NotNull Context, @Nullable Bundle)"
            )
        }
    }

    /**
     * Wires the player in both directions once per player view. View model to player uses LiveData
     * observers tied to viewLifecycleOwner; player to view model uses Rx subscriptions collected
     * in disposables. Only progress is moved to the main thread; the other subscribers run on
     * whatever thread the presenter emits on.
     */
    private fun setupPlayer(playerView: OnRewindVideoPlayerView<*, *, *>) {
        viewModel.getFilteredMarkersData().observe(viewLifecycleOwner, Observer { playerView.presenter.setMarkers(it) })
        viewModel.getTimelineInfoData().observe(viewLifecycleOwner, Observer { playerView.presenter.setTimelineInfo(it) })
        viewModel.getSeekRequest().observe(viewLifecycleOwner, Observer { playerView.presenter.seek(it) })
        viewModel.getVideoOffset().observe(viewLifecycleOwner, Observer { playerView.presenter.offset(it) })
        viewModel.getEventModules().observe(viewLifecycleOwner, Observer { playerView.presenter.setEventModules(it) })

        viewModel.getPlayerVideoTrack().observe(viewLifecycleOwner, Observer { playerView.presenter.selectVideoTrack(it) })
        viewModel.getPlayerAudioTrack().observe(viewLifecycleOwner, Observer { playerView.presenter.selectAudioTrack(it) })
        viewModel.getPlayerVideoSpeed().observe(viewLifecycleOwner, Observer { playerView.presenter.selectPlaybackSpeed(it) })

        // Progress is observed on the main thread before it reaches the view model.
        disposables += playerView.presenter.progress.observeOn(AndroidSchedulers.mainThread()).subscribe {
            viewModel.onProgressUpdated(it)
        }
        disposables += playerView.presenter.likeClick.subscribe { showToast("like clicked") }
        disposables += playerView.presenter.shareClick.subscribe { showToast("share clicked") }
        disposables += playerView.presenter.multicamClick.subscribe {
            viewModel.requestOpenScreen(PlayerScreen.MULTICAM)
        }
        disposables += playerView.presenter.filterClick.subscribe {
            viewModel.requestOpenScreen(PlayerScreen.FILTER_EVENTS)
            analytics.sendEvent(FilterTimeWheelEvent)
        }
        disposables += playerView.presenter.periodClick.subscribe {
            viewModel.requestOpenScreen(PlayerScreen.PERIODS)
            analytics.sendEvent(PeriodTimeWheelEvent)
        }
        disposables += playerView.presenter.settingsClick.subscribe {
            viewModel.requestOpenScreen(PlayerScreen.SETTINGS)
            analytics.sendEvent(SettingsModuleEvent)
        }
        disposables += playerView.presenter.tutorialClick.subscribe {
            viewModel.forceShowTutorial()
            analytics.sendEvent(TutorialModuleEvent)
        }
        disposables += playerView.presenter.navigateUpClick.subscribe { activity?.onBackPressed() }
        disposables += playerView.presenter.statsClick.subscribe {
            viewModel.requestOpenScreen(PlayerScreen.STATS)
            analytics.sendEvent(StatsModuleEvent)
        }

        // Available and current tracks, speed support and current speed are reported back so the
        // view model can fill the settings lists.
        disposables += playerView.presenter.availableAudioTracks.subscribe { viewModel.onAudioTracksAvailable(it) }
        disposables += playerView.presenter.audioTrack.subscribe { viewModel.currentAudioTrack(it) }
        disposables += playerView.presenter.availableVideoTracks.subscribe { viewModel.onVideoTracksAvailable(it) }
        disposables += playerView.presenter.videoTrack.subscribe { viewModel.currentVideoTrack(it) }
        disposables += playerView.presenter.isPlaybackSpeedSupported.subscribe { viewModel.setPlaybackSpeedSupported(it) }
        disposables += playerView.presenter.playbackSpeed.subscribe { viewModel.currentPlaybackSpeed(it) }

        // The mini play/pause controls share the player's controller; the returned disposable is
        // cleared with the others, and "stats" is the label passed to the binding.
        disposables += minimizedPlayerPlayPauseControls.bindToPresenter(playerView.presenter.controller, analytics, "stats")
    }

    /**
     * Fades to transparent and only then sets GONE, leaving alpha at 0.
     */
    private fun hideViewWithAnimation(view: View) {
        view.animate()
            .alpha(0f)
            .withEndAction { view.visibility = View.GONE }
            .start()
    }

    /**
     * Alpha is reset to 0 first, so the fade always starts from transparent, even after a hide
     * left it there; visibility flips when the animation starts.
     */
    private fun showViewWithAnimation(view: View) {
        view.alpha = 0f
        view.animate()
            .alpha(1f)
            .withStartAction { view.visibility = View.VISIBLE }
            .start()
    }

    /**
     * Keeps at most one panel visible: the requested view fades in, and the others fade out only
     * if they are currently VISIBLE. Both constraint sets get the same visibility so an
     * orientation change keeps it. A view not in the list hides every panel.
     */
    private fun showScreenView(viewToShow: View) {
        val layouts = listOf(
            eventsView,
            parentMarkersView,
            filterView,
            multicamView,
            settingsView,
            statsView
        )
        for (layout in layouts) {
            if (layout == viewToShow) {
                showViewWithAnimation(layout)
                landscapeConstraints.setVisibility(layout.id, VISIBLE)
                portraitConstraints.setVisibility(layout.id, VISIBLE)
            } else {
                if (layout.visibility == VISIBLE) hideViewWithAnimation(layout)
                landscapeConstraints.setVisibility(layout.id, GONE)
                portraitConstraints.setVisibility(layout.id, GONE)
            }
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Counterpart of hideController with the same conditions for doing nothing.
     */
    private fun showControls() {
        (playerView?.presenter as? OnRewindVideoPlayerPresenter<*, *>)
            ?.showControls(true)
    }

    companion object {
        /**
         * The only place EVENT_PARAMS is written; without it, playerParameters throws on first
         * use.
         */
        fun newInstance(parameters: PlayerParameters): OnRewindPlayerFragment {
            val fragment = OnRewindPlayerFragment()
            fragment.arguments = bundleOf(EVENT_PARAMS to parameters)
            return fragment
        }
    }
}
