package com.dornemex.onrewind

import com.dornemex.onrewind.backend.OnRewindBackendStub
import com.dornemex.onrewind.di.EventComponent
import com.dornemex.onrewind.di.EventModule
import com.dornemex.onrewind.domain.Environment
import org.robolectric.RuntimeEnvironment
import java.util.UUID

/**
 * The sports SDK as the host starts it (BaseApplication: `OnRewind.initialize` with the production
 * environment), its production url set to the backend stand-in on 127.0.0.1. The SDK initialises
 * once a process and keeps that backend, so every test that needs the initialised SDK goes through
 * here. The stand-in serves the common player payload (module ids MARKERS 1, STATS 2, SETTINGS 3, TUTORIAL 4, STATS_GAME 5, MULTICAM 6, STATS_LINEUP 7, STATS_LINEUP_MAP 8, STATS_STANDINGS 9, STATS_RESULTS 10).
 */
object OnRewindTestSdk {

    val backend = OnRewindBackendStub().apply {
        serve(
            "/main-api/common/player-payload",
            """{"assetsUrl":"${baseUrl}assets","wowza":{"protocol":"http","mediaEndpoint":"127.0.0.1:1","appNameBroadcast":"live"},
               "modules":{"MARKERS":1,"STATS":2,"SETTINGS":3,"TUTORIAL":4,"STATS_GAME":5,"MULTICAM":6,"STATS_LINEUP":7,"STATS_LINEUP_MAP":8,
               "STATS_STANDINGS":9,"STATS_RESULTS":10}}"""
        )
    }

    init {
        System.setProperty(Environment.PRODUCTION_URL_PROPERTY, backend.baseUrl)
        OnRewind.initialize(
            OnRewind.InitParams.Builder()
                .setApplicationContext(RuntimeEnvironment.getApplication())
                .setEnvironment(Environment.Production)
                .build()
        )
    }

    /** A new event component of the SDK, made as the player view makes its own. */
    fun eventComponent(): EventComponent = OnRewind.sdkComponent.createEventComponent(EventModule(UUID.randomUUID().toString()))
}
