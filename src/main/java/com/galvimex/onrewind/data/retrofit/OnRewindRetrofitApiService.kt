/*
 * Declares the Retrofit calls for event and player data. Only the event configuration takes a URL
 * built by the caller; the player configuration and payload use fixed paths resolved against
 * Retrofit's base URL.
 */
package com.galvimex.onrewind.data.retrofit

import com.galvimex.onrewind.data.models.EventConfigurationOnRewind
import com.galvimex.onrewind.data.models.PlayerConfigurationOnRewind
import com.galvimex.onrewind.data.models.PlayerPayloadOnRewind

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

/** Retrofit interface for OnRewind service */
interface OnRewindRetrofitApiService {

    @GET
    fun getEventConfiguration(@Url url: String): Single<EventConfigurationOnRewind>

    /**
     * The eventId is URL-encoded into the path segment, so "42" requests events/42/player/.
     */
    @GET("events/{eventId}/player/")
    fun getPlayerConfiguration(@Path("eventId") eventId: String): Single<PlayerConfigurationOnRewind>

    @GET("common/player-payload")
    fun getPlayerPayload(): Single<PlayerPayloadOnRewind>
}
