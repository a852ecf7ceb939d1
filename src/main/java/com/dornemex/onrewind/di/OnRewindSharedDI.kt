/*
 * Builds once, and holds, what every event reuses: two HTTP clients, preferences, the analytics
 * manager, the tutorial manager and a connectivity check. Its repository factories instead return
 * a new object per call, all wired to the same clients. An event has to pass one StatsUrlBuilder
 * to all four factories, because the stats repositories only find urls that the events repository
 * stored in it.
 */
package com.dornemex.onrewind.di

import android.content.Context
import android.net.ConnectivityManager
import com.dornemex.kmm.curl.OriginsCurlInterceptor
import com.dornemex.onrewind.data.analytics.AnalyticsManager
import com.dornemex.onrewind.data.mapper.ChallengerMapper
import com.dornemex.onrewind.data.mapper.ExternalEventConfigMapper
import com.dornemex.onrewind.data.mapper.MarkerMapper
import com.dornemex.onrewind.data.mapper.MarkerTypeMapper
import com.dornemex.onrewind.data.mapper.PlaceholderMapper
import com.dornemex.onrewind.data.mapper.PlayerConfigurationMapper
import com.dornemex.onrewind.data.mapper.PlayerPayloadMapper
import com.dornemex.onrewind.data.mapper.StreamMapper
import com.dornemex.onrewind.data.mapper.VideoMapper
import com.dornemex.onrewind.data.mapper.stats.cycling.FilterMapper
import com.dornemex.onrewind.data.mapper.stats.cycling.GroupStandingsMapper
import com.galvimex.onrewind.data.mappers.stats.cycling.LegendMapper
import com.dornemex.onrewind.data.mapper.stats.cycling.RiderMapper
import com.dornemex.onrewind.data.mapper.stats.cycling.StandingsItemMapper
import com.dornemex.onrewind.data.mapper.stats.cycling.StandingsMapper
import com.dornemex.onrewind.data.mapper.stats.cycling.TeamMapper
import com.dornemex.onrewind.data.mapper.stats.football.GameStatsMapper
import com.dornemex.onrewind.data.mapper.stats.football.LatestResultsMapper
import com.dornemex.onrewind.data.mapper.stats.football.LineupMapper
import com.dornemex.onrewind.data.mapper.stats.football.StageMapper
import com.dornemex.onrewind.data.mapper.stats.handball.HandballGameStatsMapper
import com.dornemex.onrewind.data.preference.OnRewindPreferenceImpl
import com.dornemex.onrewind.data.preference.SharedPreferenceStorage
import com.dornemex.onrewind.data.repository.OnRewindEventsRepositoryImpl
import com.dornemex.onrewind.data.repository.stats.OnRewindCyclingStatsRepositoryImpl
import com.dornemex.onrewind.data.repository.stats.OnRewindFootballStatsRepositoryImpl
import com.dornemex.onrewind.data.repository.stats.OnRewindHandballStatsRepositoryImpl
import com.dornemex.onrewind.data.repository.stats.StatsUrlBuilder
import com.dornemex.onrewind.data.repository.tutorial.TutorialManagerImpl
import com.dornemex.onrewind.domain.Environment
import com.dornemex.onrewind.domain.analytics.AnalyticsEventListener
import com.dornemex.onrewind.domain.preferences.OnRewindPreferences
import com.dornemex.onrewind.domain.repository.OnRewindEventsRepository
import com.dornemex.onrewind.domain.repository.stats.OnRewindCyclingStatsRepository
import com.dornemex.onrewind.domain.repository.stats.OnRewindFootballStatsRepository
import com.dornemex.onrewind.domain.repository.stats.OnRewindHandballStatsRepository
import com.dornemex.onrewind.domain.repository.tutorial.TutorialManager
import com.dornemex.onrewind.domain.util.ConnectivityUtil
import com.galvimex.onrewind.ui.util.NetworkUtil
import com.dornemex.onrewind.resources.ResourceProviders
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * The data layer that all events share: one client for the main API and one for the video stats
 * service (relative paths resolve against the [environment]'s urls), the repositories over them,
 * the preferences and the analytics sink.
 */
class OnRewindSharedDI internal constructor(
    context: Context,
    private val environment: Environment,
    analyticsListener: AnalyticsEventListener,
    val resourceProviders: ResourceProviders
) {
    /**
     * Both clients share this setup and differ only in base url.
     */
    private fun httpClient(baseUrl: String) = HttpClient(OkHttp) {
        // JSON decoding skips fields that the models do not declare instead of failing.
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
        // Request logging through the curl interceptor is turned off for both clients.
        install(OriginsCurlInterceptor) { enableLogging = false }
        defaultRequest { url(baseUrl) }
    }

    /**
     * Made on first access, so no client exists until a repository asks for one; the default lazy
     * lock makes concurrent first calls share one client.
     */
    private val mainApiHttpClient by lazy { httpClient(environment.mainApiUrl) }

    /**
     * Shared by the events repository and by every stats repository.
     */
    private val videoStatsServiceHttpClient by lazy { httpClient(environment.videoStatsUrl) }

    /**
     * One per shared instance, so every event's features report through the same manager.
     */
    val analyticsManager = AnalyticsManager(analyticsListener)

    /**
     * Opened eagerly at construction, in private mode, under PREFERENCES_NAME; the tutorial
     * manager and DataModule's preferences binding both use this instance.
     */
    val preferences: OnRewindPreferences = OnRewindPreferenceImpl(
        SharedPreferenceStorage(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE))
    )

    /**
     * Made on first use; the settings and tutorial features of every event get this same instance.
     */
    val tutorialManager: TutorialManager by lazy { TutorialManagerImpl(preferences) }

    /**
     * A bound reference is passed, so the network check runs each time ConnectivityUtil invokes
     * it, not once here; only the ConnectivityManager lookup happens at construction.
     */
    val connectivityUtil: ConnectivityUtil =
        ConnectivityUtil(NetworkUtil(context.getSystemService(ConnectivityManager::class.java))::isNetworkConnected)

    /**
     * A new repository each call: its caches, and the [statsUrlBuilder] that it fills with the event's stats
     * urls, belong to the one event's player that asks (EventDI).
     */
    fun eventsRepository(statsUrlBuilder: StatsUrlBuilder): OnRewindEventsRepository =
        OnRewindEventsRepositoryImpl(
            mainApiHttpClient = mainApiHttpClient,
            videoStatsServiceHttpClient = videoStatsServiceHttpClient,
            playerPayloadMapper = PlayerPayloadMapper(),
            playerConfigurationMapper = PlayerConfigurationMapper(
                ChallengerMapper(), VideoMapper(), MarkerMapper(), StreamMapper(), MarkerTypeMapper(), PlaceholderMapper()
            ),
            externalConfigMapper = ExternalEventConfigMapper(),
            statsUrlBuilder = statsUrlBuilder,
        )

    /** The stats repositories of one event read the stats urls that its events repository put in [statsUrlBuilder]. */
    fun footballStatsRepository(statsUrlBuilder: StatsUrlBuilder): OnRewindFootballStatsRepository =
        OnRewindFootballStatsRepositoryImpl(
            videoStatsServiceHttpClient, statsUrlBuilder, GameStatsMapper(), LatestResultsMapper(), LineupMapper(), StageMapper()
        )

    /**
     * Like the football factory, this returns a new repository per call over the stats client.
     */
    fun handballStatsRepository(statsUrlBuilder: StatsUrlBuilder): OnRewindHandballStatsRepository =
        OnRewindHandballStatsRepositoryImpl(videoStatsServiceHttpClient, statsUrlBuilder, HandballGameStatsMapper())

    /**
     * Builds a new mapper chain per repository: standings, then groups, then items, with the
     * rider, team, filter and legend mappers at the leaves.
     */
    fun cyclingStatsRepository(statsUrlBuilder: StatsUrlBuilder): OnRewindCyclingStatsRepository =
        OnRewindCyclingStatsRepositoryImpl(
            videoStatsServiceHttpClient, statsUrlBuilder,
            StandingsMapper(GroupStandingsMapper(StandingsItemMapper(RiderMapper(), TeamMapper()), FilterMapper(), LegendMapper()))
        )

    private companion object {
        // Values stored under another file name would not be read, so renaming this starts from
        // empty preferences.
        const val PREFERENCES_NAME = "com.dornemex.onrewind.prefs"
    }
}
