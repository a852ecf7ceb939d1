/*
 * Declares the Retrofit call for cycling standings; the caller supplies the whole URL, and the
 * Single emits the parsed standings list once or fails.
 */
package com.galvimex.onrewind.data.retrofit

import com.galvimex.onrewind.data.models.stats.cycling.StandingsItemOnRewind
import com.galvimex.onrewind.data.models.stats.cycling.StandingsOnRewind

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Url

interface OnRewindCyclingStatsService {

    @GET
    fun getStandings(@Url url: String): Single<List<StandingsOnRewind<StandingsItemOnRewind>>>

}
