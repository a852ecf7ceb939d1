/*
 * Holds the state of an event player screen and turns polled event data and player callbacks into
 * LiveData for the view. After injectDeps wires the dependencies, loadData polls the event every
 * 30 seconds, and each successful result goes through onEventLoaded, which refreshes markers,
 * filters, cameras, placeholder and modules and then picks a playback source and content screen.
 * The player reports tracks, speed and progress back through the current… and on… methods, which
 * rebuild the settings lists, while the select… methods pass only real changes on to the player.
 * videoOffset links stream time and event time: seeks and marker highlighting add or subtract it.
 * stopLoading, which onCleared also calls, disposes the running subscriptions.
 */
package com.galvimex.onrewind.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.galvimex.dioptra.core.AudioTrack
import com.galvimex.dioptra.core.VideoTrack
import com.galvimex.onrewind.R
import com.galvimex.onrewind.analytics.OnRewindAnalytics
import com.galvimex.onrewind.di.EventComponent
import com.galvimex.onrewind.domain.bottommenu.BottomMenuItem
import com.galvimex.onrewind.domain.bottommenu.GetBottomMenuItemsInteractor
import com.galvimex.onrewind.domain.entity.TutorialScreen
import com.galvimex.onrewind.domain.entity.event.Challenger
import com.galvimex.onrewind.domain.entity.event.EventData
import com.galvimex.onrewind.domain.entity.event.EventType
import com.galvimex.onrewind.domain.entity.event.Marker
import com.galvimex.onrewind.domain.entity.event.MarkerType
import com.galvimex.onrewind.domain.entity.event.OnRewindModule
import com.galvimex.onrewind.domain.entity.event.PlayerPlaceholder
import com.galvimex.onrewind.domain.entity.event.StatsConfigurationInfo
import com.galvimex.onrewind.domain.entity.event.Stream
import com.galvimex.onrewind.domain.entity.event.TimelineInfo
import com.galvimex.onrewind.domain.entity.event.hasStats
import com.galvimex.onrewind.domain.interactor.GetEventDataInteractor
import com.galvimex.onrewind.domain.navigation.ContentScreen
import com.galvimex.onrewind.domain.navigation.PlayerScreen
import com.galvimex.onrewind.domain.repository.stats.OnRewindFootballStatsRepository
import com.galvimex.onrewind.domain.tutorial.GetTutorialScreensForEventInteractor
import com.galvimex.onrewind.domain.tutorial.TutorialManager
import com.galvimex.onrewind.domain.util.ResultData
import com.galvimex.onrewind.ui.base.SingleLiveEvent
import com.galvimex.onrewind.ui.bottommenu.BottomMenuItemViewState
import com.galvimex.onrewind.ui.bottommenu.BottomMenuViewStateMapper
import com.galvimex.onrewind.ui.filter.entity.MarkerSectionItem
import com.galvimex.onrewind.ui.filter.entity.PageSection
import com.galvimex.onrewind.ui.filter.entity.SectionItem
import com.galvimex.onrewind.ui.mapper.AdditionalCameraViewStateMapper
import com.galvimex.onrewind.ui.mapper.CameraViewStateMapper
import com.galvimex.onrewind.ui.mapper.ChallengerSelectionItemMapper
import com.galvimex.onrewind.ui.mapper.MarkerSelectionItemMapper
import com.galvimex.onrewind.ui.mapper.MarkerTypeSelectionItemMapper
import com.galvimex.onrewind.ui.mapper.PageSectionMapper
import com.galvimex.onrewind.ui.mapper.StreamToSourceMapper
import com.galvimex.onrewind.ui.mapper.TutorialPageInfoMapper
import com.galvimex.onrewind.ui.mapper.VideoToSourceMapper
import com.galvimex.onrewind.ui.muticam.AdditionalCameraViewState
import com.galvimex.onrewind.ui.muticam.CameraViewState
import com.galvimex.onrewind.ui.player.OnRewindSource
import com.galvimex.onrewind.ui.settings.AudioSettingsCategory
import com.galvimex.onrewind.ui.settings.AudioTrackSettingsItem
import com.galvimex.onrewind.ui.settings.HelpSettingsCategory
import com.galvimex.onrewind.ui.settings.QualitySettingsCategory
import com.galvimex.onrewind.ui.settings.SettingsCategoryItem
import com.galvimex.onrewind.ui.settings.SpeedSettingsCategory
import com.galvimex.onrewind.ui.settings.SpeedSettingsItem
import com.galvimex.onrewind.ui.settings.VideoTrackSettingsItem
import com.galvimex.onrewind.ui.stats.common.viewmodel.wrapWithResult
import com.galvimex.onrewind.ui.tutorial2.TutorialPageInfo
import com.galvimex.onrewind.ui.util.NetworkUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

import java.io.IOException
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.max

class OnRewindPlayerFragmentViewModel : ViewModel() {

    // MAIN DATA
    private var disposable: Disposable? = null
    private var statsDisposable: Disposable? = null
    private var menuDisposable: Disposable? = null
    /**
     * Latest successfully loaded event. It stays null until the first poll succeeds, so tutorial
     * requests made before that do nothing.
     */
    private var eventData: EventData? = null

    /**
     * Full marker list of the latest event. It is replaced on every poll, and the filter helper
     * reapplies the current toggles to it.
     */
    private var markers: List<Marker> = emptyList()
    private var parentMarkers: List<Marker> = emptyList()
    private var filterableMarkerTypes: List<MarkerType> = emptyList()

    /**
     * Last position reported by the player. -1 means playback has not started, and
     * onStreamSelected and onProgressUpdated both treat any value not above 0 as not started.
     */
    private var currentProgress: Long = -1L
    private var audioTracks: List<AudioTrack>? = null
    private var videoTracks: List<VideoTrack>? = null
    private var currentVideoTrack: VideoTrack? = null
    private var currentAudioTrack: AudioTrack? = null
    private var isPlaybackSpeedSupported = false
    /**
     * Stays -1 until the player reports a speed. While it is not above 0, the speed category is
     * left out of the settings.
     */
    private var currentPlaybackSpeed = -1f

    // DATA
    private val parentMarkersData = MutableLiveData<List<PageSection<MarkerSectionItem>>>()
    private val markersTypesData = MutableLiveData<List<PageSection<SectionItem>>>()
    private val allMarkersData = MutableLiveData<List<Marker>>()
    private val filteredMarkersData = MutableLiveData<List<Marker>>()
    private val sourceData = MutableLiveData<OnRewindSource<*>>()
    private val timelineInfoData = MutableLiveData<TimelineInfo>()
    /**
     * Seek positions for the player, already converted from event time to stream time by
     * subtracting videoOffset.
     */
    private val seekRequest = SingleLiveEvent<Long>()

    private val additionalCameras = MutableLiveData<List<AdditionalCameraViewState>>()
    private val mainCamera = MutableLiveData<CameraViewState>()

    /**
     * Offset of the currently selected stream, copied from Stream.offset. A missing value counts
     * as 0 wherever it is read.
     */
    private val videoOffset = MutableLiveData<Long>()
    private val bottomMenuItemsData = MutableLiveData<List<BottomMenuItemViewState>>()

    private val eventModules = MutableLiveData<Set<OnRewindModule>>()

    // SCREEN STATES
    private val currentContentScreen = MutableLiveData<ContentScreen>().apply { value = ContentScreen.LOADING }
    /**
     * Starts at EVENTS. The bottom menu selection is derived from this value.
     */
    private val currentPlayerScreen = MutableLiveData<PlayerScreen>().apply { value = PlayerScreen.EVENTS }
    private val playerPlaceholder = MutableLiveData<PlayerPlaceholder>()

    // ERROR SCREEN DATA
    private val errorScreenMessage = MutableLiveData<Int>()

    // PLAYER
    private val playerVideoTrack = MutableLiveData<VideoTrack>()
    private val playerAudioTrack = MutableLiveData<AudioTrack>()
    private val playerVideoSpeed = MutableLiveData<Float>()

    // PLAYER SETTINGS
    private val settingsCategories = MutableLiveData<List<SettingsCategoryItem<*>>>()
    private val settingsVideoTracks = MutableLiveData<List<VideoTrackSettingsItem>>()
    private val settingsAudioTracks = MutableLiveData<List<AudioTrackSettingsItem>>()
    private val settingsVideoSpeed = MutableLiveData<List<SpeedSettingsItem>>()

    // TUTORIAL MODE
    private val tutorialVisibility = MutableLiveData<Boolean>().apply { value = false }
    private val tutorialPages = MutableLiveData<List<TutorialPageInfo>>()

    private val statsPages = MutableLiveData<StatsConfigurationInfo>()

    @Inject
    lateinit var getEventDataInteractor: GetEventDataInteractor
    @Inject
    lateinit var getBottomMenuItemsInteractor: GetBottomMenuItemsInteractor
    @Inject
    lateinit var getTutorialScreensForEventInteractor: GetTutorialScreensForEventInteractor

    /**
     * Holds the challenger and marker type toggles. applyFilter is the only path from markers to
     * filteredMarkersData.
     */
    @Inject
    lateinit var markerFilter: MarkerFilterHelper

    @Inject
    lateinit var markerTypeSelectionItemMapper: MarkerTypeSelectionItemMapper

    @Inject
    lateinit var challengerSelectionItemMapper: ChallengerSelectionItemMapper

    @Inject
    lateinit var additionalCameraViewStateMapper: AdditionalCameraViewStateMapper

    @Inject
    lateinit var cameraViewStateMapper: CameraViewStateMapper

    @Inject
    lateinit var markerSelectionItemMapper: MarkerSelectionItemMapper

    @Inject
    lateinit var pageSectionMapper: PageSectionMapper

    @Inject
    lateinit var streamToSourceMapper: StreamToSourceMapper

    // For video
    @Inject
    lateinit var videoToSourceMapper: VideoToSourceMapper

    @Inject
    lateinit var bottomMenuViewStateMapper: BottomMenuViewStateMapper

    @Inject
    lateinit var statsRepository: OnRewindFootballStatsRepository

    @Inject
    lateinit var tutorialManager: TutorialManager

    @Inject
    lateinit var tutorialPageInfoMapper: TutorialPageInfoMapper

    @Inject
    lateinit var networkUtil: NetworkUtil

    @Inject
    lateinit var analytics: OnRewindAnalytics

    /**
     * Must run before any other method, because every injected field is lateinit and throws if it
     * is read earlier.
     */
    fun injectDeps(eventComponent: EventComponent) {
        eventComponent.inject(this)

        // Load the bottom menu before any event data is available
        loadMenu(null)
    }

    companion object {
        /**
         * Fixed choices offered in the speed settings. An item is marked selected only when it
         * equals currentPlaybackSpeed exactly, so a reported speed outside this list leaves no
         * item selected.
         */
        private val VIDEO_SPEEDS = floatArrayOf(0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.50f, 1.75f, 2.00f)
    }

    /**
     * Player callback with the available tracks. The categories are rebuilt as well, because the
     * audio category appears only once there is more than one track and a current one is known.
     */
    fun onAudioTracksAvailable(tracks: List<AudioTrack>) {
        audioTracks = tracks

        updateSettingsCategories()
        updateSettingsAudioTrackItems()
    }

    fun onVideoTracksAvailable(tracks: List<VideoTrack>) {
        videoTracks = tracks

        updateSettingsCategories()
        updateSettingsVideoTrackItems()
    }

    fun setPlaybackSpeedSupported(isPlaybackSpeedSupported: Boolean) {
        this.isPlaybackSpeedSupported = isPlaybackSpeedSupported

        // Update UI
        updateSettingsCategories()
        updateSettingsVideoSpeedItems()
    }

    /**
     * The player reports the speed it actually applied. This value, not selectPlaybackSpeed,
     * decides which speed item is marked as selected.
     */
    fun currentPlaybackSpeed(speed: Float) {
        currentPlaybackSpeed = speed

        // Update UI
        updateSettingsCategories()
        updateSettingsVideoSpeedItems()
    }

    /**
     * The player reports the track it actually plays. This value drives the selected flag in the
     * quality list and the current track shown in the quality category.
     */
    fun currentVideoTrack(videoTrack: VideoTrack) {
        currentVideoTrack = videoTrack

        // Update UI
        updateSettingsCategories()
        updateSettingsVideoTrackItems()
    }

    fun currentAudioTrack(audioTrack: AudioTrack) {
        currentAudioTrack = audioTrack

        // Update UI
        updateSettingsCategories()
        updateSettingsAudioTrackItems()
    }

    /**
     * Switches playback to another camera stream while keeping the same moment of the event. The
     * seek position is computed with the old videoOffset, which is why videoOffset is overwritten
     * only at the end.
     */
    fun onStreamSelected(stream: Stream) {
        val offset = videoOffset.value ?: 0L

        // Example: progress 10000, old offset 2000 and new stream offset 5000 give 10000 + 2000 -
        // 5000 = 7000. A result below zero is clamped to 0, and null is passed when playback has
        // not started yet.
        val seekTo = if (currentProgress > 0) {
            max(currentProgress + offset - stream.offset, 0L)
        } else {
            null
        }
        sourceData.value = streamToSourceMapper.map(stream, seekTo)

        // Only the selected flag changes here. The main camera counts as selected when its stream
        // is the chosen one.
        mainCamera.value = mainCamera.value?.let { state ->
            CameraViewState(state.stream, state.stream == stream)
        }
        // Only entries whose selected flag would change are recreated. All other entries keep
        // their existing instances.
        additionalCameras.value = additionalCameras.value?.map { state ->
            if ((state.stream == stream) != state.isSelected) {
                AdditionalCameraViewState(state.stream, state.x, state.y, state.rotation, state.stream == stream)
            } else {
                state
            }
        }

        // Update video offset
        videoOffset.value = stream.offset
    }

    /**
     * Sends the request to the player through playerVideoTrack and drops a request for the track
     * already playing. currentVideoTrack changes only when the player reports back.
     */
    fun selectVideoTrack(videoTrack: VideoTrack) {
        if (videoTrack != currentVideoTrack) {
            playerVideoTrack.value = videoTrack
        }
    }

    fun selectAudioTrack(audioTrack: AudioTrack) {
        if (audioTrack != currentAudioTrack) {
            playerAudioTrack.value = audioTrack
        }
    }

    fun selectPlaybackSpeed(speed: Float) {
        if (speed != currentPlaybackSpeed) {
            playerVideoSpeed.value = speed
        }
    }

    /**
     * Polls the event immediately and then every 30 seconds. switchMap drops a request that is
     * still running when the next tick arrives, so a stale response cannot overwrite a newer one.
     * Any previous polling is disposed first, so only one loop runs. Results are observed on the
     * main thread because they set LiveData values directly.
     */
    fun loadData(parameters: PlayerParameters, showPlaceholder: Boolean = false) {
        // Without the flag, a reload keeps the current screen visible until the new result
        // arrives.
        if (showPlaceholder) {
            currentContentScreen.value = ContentScreen.LOADING
        }
        disposable?.dispose()

        let {
            disposable = Observable
                .interval(0, 30L, TimeUnit.SECONDS)
                .switchMap { getEventDataInteractor.execute(parameters).wrapWithResult().toObservable() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultData<EventData>>() {
                    override fun onComplete() {}

                    override fun onNext(result: ResultData<EventData>) {
                        if (result.isSuccess) {
                            // A success without a value is ignored and leaves the previous state
                            // untouched.
                            val eventData = result.getOrNull() ?: return
                            this@OnRewindPlayerFragmentViewModel.eventData = eventData

                            // While the tutorial is visible, the menu keeps its earlier items.
                            // Otherwise it is rebuilt for the new event, keeping the selection
                            // derived from currentPlayerScreen.
                            if (tutorialVisibility.value != true) {
                                // Refresh the bottom menu for the loaded event
                                loadMenu(eventData)
                            }

                            onEventLoaded(eventData)

                            // Stats configuration is published only for events with stats.
                            // Otherwise statsPages keeps whatever value it had before.
                            if (eventData.hasStats()) {
                                statsPages.value = StatsConfigurationInfo(eventData.sportType, eventData.modules)
                            }
                        } else {
                            // A failed poll shows the error screen only when nothing is playing.
                            // During playback the failure is ignored, and the next tick tries
                            // again.
                            if (currentContentScreen.value != ContentScreen.PLAYER) {
                                showErrorScreen(result.error())
                            }
                        }
                    }

                    // An error that reaches the observer ends the Rx chain, so polling stops until
                    // loadData is called again.
                    override fun onError(e: Throwable) {
                        showErrorScreen(e)
                    }
                })
        }
    }

    fun stopLoading() {
        disposable?.dispose()
        statsDisposable?.dispose()
        menuDisposable?.dispose()
    }

    /**
     * Marker times are in event time. Example: a startTime of 9000 with an offset of 2000 seeks to
     * 7000, and a result below zero becomes 0.
     */
    fun onMarkerSelected(marker: Marker) {
        val offset = videoOffset.value ?: 0L

        seekRequest.value = max(marker.startTime - offset, 0L)
    }

    /**
     * Opening the screen that is already shown does nothing, so the bottom menu is not rebuilt for
     * no reason.
     */
    fun requestOpenScreen(screen: PlayerScreen) {
        if (currentPlayerScreen.value != screen) {
            currentPlayerScreen.value = screen

            updateBottomMenu(screen)
        }
    }

    /**
     * Closing any screen returns to EVENTS through requestOpenScreen, which also reselects the
     * EVENTS menu item.
     */
    fun requestCloseScreen(screen: PlayerScreen) {
        requestOpenScreen(PlayerScreen.EVENTS)
    }

    /**
     * After the toggle, both the filtered marker list and the filter sections are rebuilt from the
     * current data.
     */
    fun onFilterChallengerClicked(challenger: Challenger?) {
        markerFilter.toggleChallengerFilter(challenger)

        updateMarkersData()
        updateFilterMarkerTypeData()
    }

    fun onFilterMarkerTypeClicked(markerType: MarkerType?) {
        markerFilter.toggleMarkerFilter(markerType)

        updateMarkersData()
        updateFilterMarkerTypeData()
    }

    /**
     * In landscape the filter and periods screens are closed and the view returns to EVENTS. Other
     * screens stay open.
     */
    fun onOrientationChanged(isLandscape: Boolean) {
        val screen = currentPlayerScreen.value

        if (isLandscape && (screen == PlayerScreen.FILTER_EVENTS || screen == PlayerScreen.PERIODS)) {
            requestCloseScreen(screen)
        }
    }

    /**
     * The start of playback is detected as the change from a value not above 0 to a positive one.
     * The tutorial check therefore runs when playback first starts, and again if progress drops
     * back to 0 or below and then rises.
     */
    fun onProgressUpdated(progress: Long) {
        val isStarted = currentProgress <= 0 && progress > 0

        if (isStarted) {
            eventData?.let { showTutorialForEvent(it) }
        }

        currentProgress = progress
        // Parent markers are remapped on every update, because their mapping takes the current
        // event position.
        updateParentMarkersData()
    }

    /**
     * Calls reset on the tutorial manager before asking for screens. Nothing is shown until an
     * event has loaded.
     */
    fun forceShowTutorial() {
        tutorialManager.reset()
        eventData?.let { showTutorialForEvent(it) }
    }

    fun markTutorialScreenAsSeen(screen: TutorialScreen) {
        tutorialManager.markAsSeen(screen)
    }

    /**
     * Marks every screen as seen before hiding, whereas hideTutorial only hides the tutorial.
     */
    fun skipTutorial() {
        tutorialManager.markAsSeenAllScreens()
        hideTutorial()
    }

    fun hideTutorial() {
        tutorialVisibility.value = false
    }

    /**
     * These getters return the mutable holders themselves, so the view can also write to them.
     */
    fun getVideoOffset(): MutableLiveData<Long> {
        return videoOffset
    }

    fun getBottomMenuItemsData(): MutableLiveData<List<BottomMenuItemViewState>> {
        return bottomMenuItemsData
    }

    fun getParentMarkersData(): MutableLiveData<List<PageSection<MarkerSectionItem>>> {
        return parentMarkersData
    }

    fun getMarkersTypesData(): MutableLiveData<List<PageSection<SectionItem>>> {
        return markersTypesData
    }

    fun getAllMarkersData(): MutableLiveData<List<Marker>> {
        return allMarkersData
    }

    fun getFilteredMarkersData(): MutableLiveData<List<Marker>> {
        return filteredMarkersData
    }

    fun getSourceData(): MutableLiveData<OnRewindSource<*>> {
        return sourceData
    }

    fun getAdditionalCameras(): MutableLiveData<List<AdditionalCameraViewState>> {
        return additionalCameras
    }

    fun getMainCamera(): MutableLiveData<CameraViewState> {
        return mainCamera
    }

    fun getTimelineInfoData(): MutableLiveData<TimelineInfo> {
        return timelineInfoData
    }

    fun getSeekRequest(): SingleLiveEvent<Long> {
        return seekRequest
    }

    fun getStatsPages(): MutableLiveData<StatsConfigurationInfo> {
        return statsPages
    }

    fun getCurrentContentScreen(): MutableLiveData<ContentScreen> {
        return currentContentScreen
    }

    fun getCurrentPlayerScreen(): MutableLiveData<PlayerScreen> {
        return currentPlayerScreen
    }

    fun getErrorScreenMessage(): MutableLiveData<Int> {
        return errorScreenMessage
    }

    fun getPlayerPlaceholder(): MutableLiveData<PlayerPlaceholder> {
        return playerPlaceholder
    }

    fun getPlayerVideoTrack(): MutableLiveData<VideoTrack> {
        return playerVideoTrack
    }

    fun getPlayerAudioTrack(): MutableLiveData<AudioTrack> {
        return playerAudioTrack
    }

    fun getPlayerVideoSpeed(): MutableLiveData<Float> {
        return playerVideoSpeed
    }

    fun getSettingsCategories(): MutableLiveData<List<SettingsCategoryItem<*>>> {
        return settingsCategories
    }

    fun getSettingsVideoTracks(): MutableLiveData<List<VideoTrackSettingsItem>> {
        return settingsVideoTracks
    }

    fun getSettingsAudioTracks(): MutableLiveData<List<AudioTrackSettingsItem>> {
        return settingsAudioTracks
    }

    fun getSettingsVideoSpeed(): MutableLiveData<List<SpeedSettingsItem>> {
        return settingsVideoSpeed
    }

    fun getTutorialVisibility(): MutableLiveData<Boolean> {
        return tutorialVisibility
    }

    fun getTutorialPages(): MutableLiveData<List<TutorialPageInfo>> {
        return tutorialPages
    }

    fun getEventModules(): MutableLiveData<Set<OnRewindModule>> {
        return eventModules
    }

    // PRIVATE
    // region PRIVATE

    private fun updateSettingsVideoTrackItems() {
        // Stays null until the player reports tracks, so the list is null rather than empty.
        settingsVideoTracks.value = videoTracks?.map {
            VideoTrackSettingsItem(it, it == currentVideoTrack)
        }
    }

    private fun updateSettingsAudioTrackItems() {
        settingsAudioTracks.value = audioTracks?.map {
            AudioTrackSettingsItem(it, it == currentAudioTrack)
        }
    }

    private fun updateSettingsVideoSpeedItems() {
        settingsVideoSpeed.value = VIDEO_SPEEDS.map {
            SpeedSettingsItem(it, it == currentPlaybackSpeed)
        }
    }

    /**
     * Rebuilds the whole category list on each player callback, in the order quality, audio,
     * speed, help. Help is always added, so the list is never empty. Example: one video track, two
     * audio tracks with a current one, and speed supported at 1.0 give audio, speed and help.
     */
    private fun updateSettingsCategories() {
        settingsCategories.value = mutableListOf<SettingsCategoryItem<*>>().also { categories ->
            val availableVideoTracks = videoTracks ?: emptyList()
            val currentVideoTrack = currentVideoTrack

            if (availableVideoTracks.size > 1 && currentVideoTrack != null) {
                categories.add(QualitySettingsCategory(currentVideoTrack))
            }

            val availableAudioTracks = audioTracks ?: emptyList()
            val currentAudioTrack = currentAudioTrack

            if (availableAudioTracks.size > 1 && currentAudioTrack != null) {
                categories.add(AudioSettingsCategory(currentAudioTrack))
            }

            if (isPlaybackSpeedSupported && currentPlaybackSpeed > 0) {
                categories.add(SpeedSettingsCategory(currentPlaybackSpeed))
            }

            categories.add(HelpSettingsCategory())
        }
    }

    /**
     * Builds the menu items for the event, which is null before the first load. Items that the
     * view-state mapper maps to null are dropped, and the item that matches currentPlayerScreen is
     * marked as selected.
     */
    private fun loadMenu(eventData: EventData?) {
        val currentScreen = mapPlayerScreenToBottomMenuItem(currentPlayerScreen.value)

        bottomMenuItemsData.value = getBottomMenuItemsInteractor.execute(eventData)
            .mapNotNull { bottomMenuViewStateMapper.map(it) }
            .map { it.copy(isSelected = it.type == currentScreen) }
    }

    /**
     * Only moves the selection within the existing items. If the menu was never built, the value
     * stays null.
     */
    private fun updateBottomMenu(screen: PlayerScreen) {
        val currentScreen = mapPlayerScreenToBottomMenuItem(screen)

        bottomMenuItemsData.value = bottomMenuItemsData.value?.map {
            it.copy(isSelected = it.type == currentScreen)
        }
    }

    /**
     * FILTER_EVENTS, PERIODS, EVENTS and null all map to EVENTS through the else branch.
     */
    private fun mapPlayerScreenToBottomMenuItem(screen: PlayerScreen?): BottomMenuItem {
        return when (screen) {
            PlayerScreen.STATS -> BottomMenuItem.STATS
            PlayerScreen.MULTICAM -> BottomMenuItem.MULTICAM
            PlayerScreen.CHAT -> BottomMenuItem.CHAT
            PlayerScreen.SETTINGS -> BottomMenuItem.SETTINGS
            // Any other screen falls back to EVENTS
            else -> BottomMenuItem.EVENTS
        }
    }

    /**
     * Applies one polled event. The order matters, because several steps read values that earlier
     * steps set.
     */
    private fun onEventLoaded(data: EventData) {
        analytics.updateEventData(data)

        // Set before updateFilterMarkerTypeData, which reads the challengers from it.
        timelineInfoData.value = data.timelineInfo

        markers = data.markers
        allMarkersData.value = markers

        filterableMarkerTypes = data.filterableTypes

        // Set before updateParentMarkersData, which maps this list.
        parentMarkers = data.parentMarkers
        updateMarkersData()
        updateParentMarkersData()

        updateFilterMarkerTypeData()

        // The main camera state is refreshed before a source is chosen, because onStreamSelected
        // below sets the selection on the existing mainCamera value.
        val mainStream = data.mainStream
        if (mainStream != null) {
            updateMainCamera(mainStream)
        }

        updateAdditionalStreams(data.additionalStreams)

        playerPlaceholder.value = data.placeholder

        eventModules.value = data.modules

        when (data.eventType) {
            // The replay source is set only while there is no source, so later polls do not
            // replace the one that is playing. If the event has no video, the source stays null
            // and the placeholder is shown.
            EventType.REPLAY -> {
                // If we don't have source - we should load it from video stream
                if (sourceData.value == null) {
                    sourceData.value = data.video?.let { videoToSourceMapper.map(it) }
                }
            }
            // For live events the main stream is selected once through onStreamSelected, which
            // also sets videoOffset and the camera flags.
            EventType.LIVE_DM, EventType.LIVE_ON -> {
                // If we don't have source - we should load it from main stream
                if (sourceData.value == null) {
                    data.mainStream?.let { onStreamSelected(it) }
                }
            }
            // An event of type LIVE_OFF drops the source, even one that is already playing.
            EventType.LIVE_OFF -> {
                sourceData.value = null
            }
            else -> {
            }
        }

        // The content screen follows the source. For example, LIVE_OFF leads to PLACEHOLDER, and a
        // replay with video leads to PLAYER.
        currentContentScreen.value = if (sourceData.value == null) {
            ContentScreen.PLACEHOLDER
        } else {
            ContentScreen.PLAYER
        }
    }

    /**
     * Asks the interactor for the event's screens and maps each one to a page.
     */
    private fun showTutorialForEvent(event: EventData) {
        // Skip when the tutorial is already visible
        if (tutorialVisibility.value != true) {
            tutorialPages.value =
                getTutorialScreensForEventInteractor.execute(event).map { tutorialPageInfoMapper.map(it) }

            // The tutorial becomes visible only when at least one page was returned.
            tutorialVisibility.value = tutorialPages.value?.isNotEmpty() ?: false
        }
    }

    /**
     * Filtering runs on the latest markers, so the current toggles also apply to markers that
     * arrive with later polls.
     */
    private fun updateMarkersData() {
        val markers = markerFilter.applyFilter(markers)
        filteredMarkersData.value = markers
    }

    /**
     * Challenger items come first, then marker types. Missing challengers are dropped, so without
     * timeline data only the marker types remain.
     */
    private fun updateFilterMarkerTypeData() {
        val timelineData = timelineInfoData.value?.data

        val challengerFilterItems = listOf(timelineData?.challengerIn, timelineData?.challengerOut).filterNotNull()
        val challengerSelectionItems = challengerSelectionItemMapper.map(challengerFilterItems)

        val markerTypeSelectionItems = markerTypeSelectionItemMapper.map(filterableMarkerTypes)

        markersTypesData.value = pageSectionMapper.map(challengerSelectionItems + markerTypeSelectionItems)
    }

    /**
     * Example: offset 2000 and progress 5000 pass 7000 to the mapper. Before playback starts,
     * currentProgress is -1, so the value passed is offset - 1.
     */
    private fun updateParentMarkersData() {
        // Progress is shifted by the current stream offset
        val offset = videoOffset.value ?: 0L

        val markers = markerSelectionItemMapper.map(parentMarkers, offset + currentProgress)
        parentMarkersData.value = pageSectionMapper.map(markers)
    }

    /**
     * Keeps the user's choice across polls by handing the stream selected in the previous state to
     * the mapper together with the new list.
     */
    private fun updateAdditionalStreams(streams: List<Stream>) {
        val selectedStream = additionalCameras.value?.find { it.isSelected }?.stream

        additionalCameras.value = additionalCameraViewStateMapper.map(streams, selectedStream)
    }

    /**
     * Keeps the selected flag of the previous main camera state. Before the first state exists, it
     * is false.
     */
    private fun updateMainCamera(stream: Stream) {
        val isSelected = mainCamera.value?.isSelected ?: false

        mainCamera.value = cameraViewStateMapper.map(stream, isSelected)
    }

    /**
     * An IOException shows the no-connection message when the device is offline and
     * service-unavailable when it is online. Any other error, or null, shows service-unavailable.
     */
    private fun showErrorScreen(throwable: Throwable?) {
        errorScreenMessage.value =
            if (throwable is IOException) {
                if (networkUtil.isNetworkConnected()) {
                    R.string.onrewind_error_screen_service_unavailable
                } else {
                    R.string.onrewind_error_screen_no_connection
                }
            } else {
                R.string.onrewind_error_screen_service_unavailable
            }

        currentContentScreen.value = ContentScreen.ERROR

        // With the source cleared, a later successful load takes the null-source branches of
        // onEventLoaded and sets up playback again.
        sourceData.value = null
    }

    // endregion

    override fun onCleared() {
        super.onCleared()
        // Disposes the subscriptions when the ViewModel is destroyed, so the polling interval
        // stops and no callback updates it afterwards.
        stopLoading()
    }
}
