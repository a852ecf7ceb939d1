/*
 * Declares the Retrofit calls for football statistics: standings, a single game, lineups and the
 * latest games. Each one takes a URL built by the caller through @Url, and returns an RxJava
 * Single that emits the parsed body once or reports an error.
 */
package com.galvimex.onrewind.data.retrofit

import com.galvimex.onrewind.data.models.stats.football.GameOnRewind
import com.galvimex.onrewind.data.models.stats.football.LatestGamesOnRewind
import com.galvimex.onrewind.data.models.stats.football.LineupsResponseOnRewind
import com.galvimex.onrewind.data.models.stats.football.OnRewindStage

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Url

interface OnRewindFootballStatsService {

    @GET
    fun getStandings(@Url url: String): Single<List<OnRewindStage>>

    @GET
    fun getGame(@Url url: String): Single<GameOnRewind>

    @GET
    fun getLineups(@Url url: String): Single<LineupsResponseOnRewind>

    @GET
    fun getLatestGames(@Url url: String): Single<List<LatestGamesOnRewind>>
}
