package com.dornemex.onrewind.di.event

import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.kmm.gaba.base.store.createStoreBinder
import com.dornemex.kmm.gaba.createStoreScope
import com.dornemex.onrewind.data.analytics.AnalyticsSimpleFeature
import com.dornemex.onrewind.data.analytics.mapper.MarkerFilterFeatureAnalyticsMapper
import com.dornemex.onrewind.data.analytics.mapper.PeriodsFeatureAnalyticsMapper
import com.dornemex.onrewind.di.OnRewindSharedDI
import com.dornemex.onrewind.domain.models.event.EventInfo
import com.dornemex.onrewind.domain.models.event.Participant
import com.dornemex.onrewind.feature.filter.MarkerFilterFeature
import com.dornemex.onrewind.feature.matchcast.MatchcastFeature
import com.dornemex.onrewind.feature.matchcast.MatchcastInput
import com.dornemex.onrewind.feature.matchcast.MatchcastOutputEvent
import com.dornemex.onrewind.feature.matchcast.MatchcastUiState
import com.dornemex.onrewind.feature.matchcast.MatchcastUiStateMapper
import com.dornemex.onrewind.feature.filter.MarkerFilterInput
import com.dornemex.onrewind.feature.filter.MarkerFilterOutputEvent
import com.dornemex.onrewind.feature.filter.MarkerFilterUiState
import com.dornemex.onrewind.feature.filter.MarkerFilterUiStateMapper
import com.dornemex.onrewind.feature.period.PeriodSelectorUiState
import com.dornemex.onrewind.feature.period.PeriodUiStateMapper
import com.dornemex.onrewind.feature.period.PeriodsFeature
import com.dornemex.onrewind.feature.period.PeriodsInput
import com.dornemex.onrewind.feature.period.PeriodsOutputEvent
import com.dornemex.onrewind.feature.settings.SettingsFeature
import com.dornemex.onrewind.feature.settings.SettingsOutputEvent
import com.dornemex.onrewind.feature.settings.SettingsUiState
import com.dornemex.onrewind.feature.settings.SettingsUiStateMapper
import com.dornemex.onrewind.feature.tutorial.TutorialFeature
import com.dornemex.onrewind.feature.tutorial.TutorialInput
import com.dornemex.onrewind.feature.tutorial.TutorialOutputEvent
import com.dornemex.onrewind.feature.tutorial.mapper.TutorialUiStateMapper
import com.dornemex.onrewind.feature.tutorial.model.TutorialUiState
import com.dornemex.onrewind.kmm.mapper.PageIndicatorStateMapper
import com.dornemex.onrewind.kmm.mapper.PickerItemBackgroundStateMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * One event's stores, each made once, sharing this scope and the SDK's data layer. The event, once
 * loaded, is handed in through [onEventLoaded]; the period selector, the marker filter, the
 * tutorial, the camera picker and the stats stores follow it.
 */
class EventDI(val sharedDI: OnRewindSharedDI) {

    val scope: CoroutineScope = createStoreScope()

    private val _event = MutableStateFlow<EventInfo?>(null)
    val event: StateFlow<EventInfo?> get() = _event

    private val rp = sharedDI.resourceProviders
    private val analytics = sharedDI.analyticsManager

    fun onEventLoaded(event: EventInfo) {
        analytics.onEventLoaded(event)
        _event.value = event
    }

    private fun onEachEvent(block: (EventInfo) -> Unit) {
        scope.launch { event.filterNotNull().collect { block(it) } }
    }

    private val periods by lazy {
        AnalyticsSimpleFeature(PeriodsFeature(), analytics, PeriodsFeatureAnalyticsMapper())
            .createStoreBinder(PeriodsFeature.initialState(isLinearStream = false), scope) {
                PeriodUiStateMapper(rp, PickerItemBackgroundStateMapper(rp), PageIndicatorStateMapper(rp), it)
            }.apply { onEachEvent { runtime.proceed(PeriodsInput.Internal.PeriodMarkersUpdated(it.parentMarkers)) } }
    }

    private val markerFilter by lazy {
        AnalyticsSimpleFeature(MarkerFilterFeature(), analytics, MarkerFilterFeatureAnalyticsMapper())
            .createStoreBinder(MarkerFilterFeature.initialState(), scope) {
                MarkerFilterUiStateMapper(rp, PickerItemBackgroundStateMapper(rp), PageIndicatorStateMapper(rp), it)
            }.apply {
                onEachEvent { event ->
                    val challengers = event.timelineInfo.data?.let { listOf(it.challengerIn, it.challengerOut) }.orEmpty()
                        .map { Participant(it.id.orEmpty(), it.name.orEmpty(), it.pictureUrl) }
                    runtime.proceed(MarkerFilterInput.Internal.EventUpdated(event.markers, event.markerTypes, challengers))
                }
            }
    }

    private val settings by lazy {
        SettingsFeature(sharedDI.tutorialManager).createStoreBinder(SettingsFeature.initialState(), scope) {
            SettingsUiStateMapper(rp, it)
        }
    }

    private val tutorial by lazy {
        TutorialFeature(sharedDI.tutorialManager).createStoreBinder(TutorialFeature.initialState(), scope) {
            TutorialUiStateMapper(rp, it)
        }.apply { onEachEvent { runtime.proceed(TutorialInput.Internal.EventLoaded(it)) } }
    }

    private val matchcast by lazy {
        MatchcastFeature().createStoreBinder(MatchcastFeature.initialState(), scope) { MatchcastUiStateMapper(rp, it) }
            .apply { onEachEvent { runtime.proceed(MatchcastInput.Internal.StreamsUpdated(it.mainStream, it.additionalStreams)) } }
    }

    fun providePeriodsStore(): Store<PeriodSelectorUiState, PeriodsOutputEvent> = periods.store

    fun provideMarkerFilterStore(): Store<MarkerFilterUiState, MarkerFilterOutputEvent> = markerFilter.store

    fun provideSettingsStore(): Store<SettingsUiState, SettingsOutputEvent> = settings.store

    fun provideTutorialStore(): Store<TutorialUiState, TutorialOutputEvent> = tutorial.store

    fun provideMatchcastStore(): Store<MatchcastUiState, MatchcastOutputEvent> = matchcast.store
}
