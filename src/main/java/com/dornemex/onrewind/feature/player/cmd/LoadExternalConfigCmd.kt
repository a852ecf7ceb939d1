/*
 * Resolves an event's external configuration once and dispatches it to the player, or dispatches a
 * load error. The base command receives the string from buildId.
 */
package com.dornemex.onrewind.feature.player.cmd

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.ResultDispatcher
import com.dornemex.onrewind.domain.models.DirectVideoExternalEventConfig
import com.dornemex.onrewind.domain.models.ExternalEventConfig
import com.dornemex.onrewind.domain.models.SportExternalEventConfig
import com.dornemex.onrewind.domain.models.event.EventConfiguration
import com.dornemex.onrewind.domain.repository.OnRewindEventsRepository
import com.dornemex.onrewind.feature.player.PlayerInput
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoadExternalConfigCmd(
    private val repository: OnRewindEventsRepository,
    private val eventConfig: EventConfiguration,
) : GabaCmd<PlayerInput>(eventConfig.buildId()) {

    override fun execute(scope: CoroutineScope, dispatcher: ResultDispatcher<PlayerInput>): Job {
        return scope.launch {
            try {
                val externalConfig: ExternalEventConfig = with(eventConfig) {
                    // The first matching branch wins, so a config with both an eventId and an
                    // eventConfigurationUrl is fetched from the URL. Event id and direct video
                    // configs are built locally without calling the repository.
                    when {
                        gameId != null && accountKey != null -> repository.getEventConfigurationByGameId(gameId, accountKey)
                        eventConfigurationUrl != null -> repository.getExternalEventConfiguration(eventConfigurationUrl)
                        eventId != null -> SportExternalEventConfig(eventId = eventId)
                        directVideoConfiguration != null -> {
                            // The direct video URL fills both of the first two constructor
                            // arguments.
                            DirectVideoExternalEventConfig(
                                directVideoConfiguration.url,
                                directVideoConfiguration.url,
                                null,
                                directVideoConfiguration.isLive
                            )
                        }

                        else -> throw IllegalArgumentException("EventConfigurationUrl nor EventId nor DirectVideoUrl isn't provided.")
                    }
                }

                dispatcher.invoke(
                    PlayerInput.Internal.ExternalEventConfigLoaded(externalConfig)
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is dispatched rather than thrown, including the
                // IllegalArgumentException raised when no source is set.
                dispatcher.invoke(PlayerInput.Internal.LoadError(e))
            }
        }
    }
}

/**
 * Joins the non-null values with a comma and space, so eventId "a" and URL "u" give "a, u". Game
 * id and account key are left out.
 */
internal fun EventConfiguration.buildId(): String {
    return listOfNotNull(
        eventId,
        eventConfigurationUrl,
        directVideoConfiguration?.url
    ).joinToString()
}
