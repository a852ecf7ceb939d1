/*
 * Wires the data layer for Dagger: singleton holders, preferences and three network-backed
 * repositories. Each repository gets its own OkHttpClient and Retrofit instance over the same base
 * URL, scheduler and Gson. Every repository provider runs the same chain: createOkHttpClient, then
 * createRetrofit, then retrofit.create for its service interface, and it wraps the service with
 * hand-built mappers. The AccountKeyProvider read by the auth interceptor is the same object as
 * the AccountKeyHolder singleton. One EventConfigHolder is passed to both the football stats
 * repository and the main repository.
 */
package com.galvimex.onrewind.data.di

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.galvimex.onrewind.data.mappers.ChallengerMapper
import com.galvimex.onrewind.data.mappers.EventConfigMapper
import com.galvimex.onrewind.data.mappers.MarkerMapper
import com.galvimex.onrewind.data.mappers.MarkerTypeMapper
import com.galvimex.onrewind.data.mappers.PlaceholderMapper
import com.galvimex.onrewind.data.mappers.PlayerConfigurationMapper
import com.galvimex.onrewind.data.mappers.PlayerPayloadMapper
import com.galvimex.onrewind.data.mappers.StreamMapper
import com.galvimex.onrewind.data.mappers.VideoMapper
import com.galvimex.onrewind.data.mappers.stats.cycling.FilterMapper
import com.galvimex.onrewind.data.mappers.stats.cycling.GroupStandingsMapper
import com.galvimex.onrewind.data.mappers.stats.cycling.LegendMapper
import com.galvimex.onrewind.data.mappers.stats.cycling.RiderMapper
import com.galvimex.onrewind.data.mappers.stats.cycling.StandingsItemMapper
import com.galvimex.onrewind.data.mappers.stats.cycling.StandingsMapper
import com.galvimex.onrewind.data.mappers.stats.cycling.TeamMapper
import com.galvimex.onrewind.data.mappers.stats.football.GameStatsMapper
import com.galvimex.onrewind.data.mappers.stats.football.LatestResultsMapper
import com.galvimex.onrewind.data.mappers.stats.football.LineupMapper
import com.galvimex.onrewind.data.mappers.stats.football.StageMapper
import com.galvimex.onrewind.data.okhttp.NetcoCurlInterceptor
import com.galvimex.onrewind.data.okhttp.OnRewindAuthHeaderInterceptor
import com.galvimex.onrewind.data.okhttp.OnRewindLangInterceptor
import com.galvimex.onrewind.data.preferences.OnRewindSharedPreferenceImpl
import com.galvimex.onrewind.data.repository.EventConfigHolder
import com.galvimex.onrewind.data.repository.OnRewindRepositoryImpl
import com.galvimex.onrewind.data.repository.StatsUrlBuilder
import com.galvimex.onrewind.data.repository.stats.cycling.OnRewindCyclingStatsRepositoryImpl
import com.galvimex.onrewind.data.repository.stats.football.OnRewindFootballStatsRepositoryImpl
import com.galvimex.onrewind.data.retrofit.AccountKeyHolderImpl
import com.galvimex.onrewind.data.retrofit.OnRewindCyclingStatsService
import com.galvimex.onrewind.data.retrofit.OnRewindFootballStatsService
import com.galvimex.onrewind.data.retrofit.OnRewindRetrofitApiService
import com.galvimex.onrewind.domain.preferences.OnRewindPreferences
import com.galvimex.onrewind.domain.repository.OnRewindRepository
import com.galvimex.onrewind.domain.repository.stats.OnRewindCyclingStatsRepository
import com.galvimex.onrewind.domain.repository.stats.OnRewindFootballStatsRepository
import com.galvimex.onrewind.domain.util.AccountKeyHolder
import com.galvimex.onrewind.domain.util.AccountKeyProvider

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class DataModule {

    /**
     * Returns the AccountKeyHolder singleton under a second interface, so keys written through the
     * holder are the ones the auth interceptor reads. The cast relies on provideAccountKeyHolder
     * producing AccountKeyHolderImpl and throws ClassCastException for any other implementation.
     */
    @Provides
    @Singleton
    fun provideAccountAccountKeyProvider(holder: AccountKeyHolder): AccountKeyProvider = (holder as AccountKeyHolderImpl)

    @Provides
    @Singleton
    fun provideAccountKeyHolder(): AccountKeyHolder = AccountKeyHolderImpl()

    /**
     * Single instance shared by the football stats repository and the main repository.
     */
    @Provides
    @Singleton
    fun provideEventConfigHolder(): EventConfigHolder = EventConfigHolder()

    @Provides
    @Singleton
    fun provideOnRewindCyclingStatsRepository(
        baseUrl: String,
        scheduler: Scheduler,
        accountKeyProvider: AccountKeyProvider,
        statsUrlBuilder: StatsUrlBuilder,
        gson: Gson
    ): OnRewindCyclingStatsRepository {
        // A new client is built for each repository, so the three repositories share no connection
        // pool or interceptor instances.
        val client: OkHttpClient = createOkHttpClient(accountKeyProvider)
        val retrofit: Retrofit = createRetrofit(baseUrl, scheduler, gson, client)
        val onrewindApi: OnRewindCyclingStatsService = retrofit.create(OnRewindCyclingStatsService::class.java)
        // Standings mapping is nested: StandingsMapper delegates to GroupStandingsMapper, which
        // maps rows through StandingsItemMapper (riders and teams) and uses separate mappers for
        // filters and legends.
        return OnRewindCyclingStatsRepositoryImpl(
            statsService = onrewindApi,
            statsUrlBuilder = statsUrlBuilder,
            standingsMapper = StandingsMapper(
                GroupStandingsMapper(
                    standingsItemMapper = StandingsItemMapper(
                        riderMapper = RiderMapper(),
                        teamMapper = TeamMapper()
                    ),
                    filterMapper = FilterMapper(),
                    legendMapper = LegendMapper()
                )
            )
        )
    }

    @Provides
    @Singleton
    fun provideOnRewindFootballStatsRepository(
        baseUrl: String,
        scheduler: Scheduler,
        accountKeyProvider: AccountKeyProvider,
        statsUrlBuilder: StatsUrlBuilder,
        gson: Gson,
        eventConfigHolder: EventConfigHolder
    ): OnRewindFootballStatsRepository {
        val client: OkHttpClient = createOkHttpClient(accountKeyProvider)
        val retrofit: Retrofit = createRetrofit(baseUrl, scheduler, gson, client)
        val onrewindApi: OnRewindFootballStatsService = retrofit.create(OnRewindFootballStatsService::class.java)
        // The football mappers take no dependencies, so each is created directly here.
        return OnRewindFootballStatsRepositoryImpl(
            statsService = onrewindApi,
            statsUrlBuilder = statsUrlBuilder,
            eventConfigHolder = eventConfigHolder,
            gameStatsMapper = GameStatsMapper(),
            latestResultsMapper = LatestResultsMapper(),
            lineupMapper = LineupMapper(),
            stageMapper = StageMapper()
        )
    }

    @Provides
    @Singleton
    fun provideOnRewindPreference(context: Context): OnRewindPreferences {
        // Backed by the app-private SharedPreferences file opened by getOnRewindSharePrefs.
        return OnRewindSharedPreferenceImpl(getOnRewindSharePrefs(context))
    }

    @Provides
    @Singleton
    fun provideOnRewindRepository(
        baseUrl: String,
        scheduler: Scheduler,
        accountKeyProvider: AccountKeyProvider,
        statsUrlBuilder: StatsUrlBuilder,
        gson: Gson,
        eventConfigHolder: EventConfigHolder
    ): OnRewindRepository {
        // Same client and Retrofit setup as the stats repositories, but this one creates
        // OnRewindRetrofitApiService.
        val client: OkHttpClient = createOkHttpClient(accountKeyProvider)
        val retrofit: Retrofit = createRetrofit(baseUrl, scheduler, gson, client)
        val onrewindApi: OnRewindRetrofitApiService = retrofit.create(OnRewindRetrofitApiService::class.java)
        // Built once for this repository; it combines the mappers for challengers, videos,
        // markers, streams, marker types and placeholders.
        val playerConfigurationMapper = PlayerConfigurationMapper(
            challengerMapper = ChallengerMapper(),
            videoMapper = VideoMapper(),
            markerMapper = MarkerMapper(),
            streamMapper = StreamMapper(),
            markerTypeMapper = MarkerTypeMapper(),
            placeholderMapper = PlaceholderMapper(),
        )

        val playerPayloadMapper = PlayerPayloadMapper()

        return OnRewindRepositoryImpl(
            service = onrewindApi,
            statsUrlBuilder = statsUrlBuilder,
            eventConfigHolder = eventConfigHolder,
            playerConfigurationMapper = playerConfigurationMapper,
            playerPayloadMapper = playerPayloadMapper,
            eventConfigMapper = EventConfigMapper()
        )
    }

    /**
     * The same StatsUrlBuilder instance goes to all three repositories.
     */
    @Provides
    @Singleton
    fun provideStatsUrlBuilder(): StatsUrlBuilder = StatsUrlBuilder()

    /**
     * MODE_PRIVATE keeps the file readable only by this app's user ID.
     */
    private fun getOnRewindSharePrefs(context: Context): SharedPreferences =
        context.getSharedPreferences("onrewind_shared_preference", Context.MODE_PRIVATE)

    private fun createOkHttpClient(accountKeyProvider: AccountKeyProvider): OkHttpClient {
        // OkHttp runs application interceptors in the order they are added. The auth header
        // interceptor runs first, then the language interceptor, and the curl logger last, where
        // it sees any changes the two before it made to the request.
        return OkHttpClient.Builder()
            .addInterceptor(OnRewindAuthHeaderInterceptor(accountKeyProvider = accountKeyProvider))
            .addInterceptor(OnRewindLangInterceptor())
            .addInterceptor(
                NetcoCurlInterceptor.Builder()
                    .enableBaseLogging(false)
                    .enableResponseHeader(true)
                    .build()
            )
            .build()
    }

    /**
     * Retrofit requires baseUrl to end with a slash and throws IllegalArgumentException otherwise.
     * The Gson converter uses the injected Gson instance, and createWithScheduler makes each
     * returned Rx type subscribe on rxScheduler by default.
     */
    private fun createRetrofit(baseUrl: String, rxScheduler: Scheduler, gson: Gson,
                               client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(rxScheduler))
            .build()
}
