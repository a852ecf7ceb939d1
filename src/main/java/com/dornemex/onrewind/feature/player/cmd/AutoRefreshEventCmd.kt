/*
 * Polls the repository for one event's player configuration every 30 seconds for as long as the
 * launched job lives, and feeds each result back to the player as inputs. On each pass, any
 * external event config is dispatched before the player data. A failure is dispatched as a load
 * error, and polling goes on.
 */
package com.dornemex.onrewind.feature.player.cmd

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.ResultDispatcher
import com.dornemex.onrewind.domain.models.PlayerConfigurationData
import com.dornemex.onrewind.domain.repository.OnRewindEventsRepository
import com.dornemex.onrewind.feature.player.PlayerInput
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AutoRefreshEventCmd(
    private val repository: OnRewindEventsRepository,
    private val eventId: String
) : GabaCmd<PlayerInput>() {

    override fun execute(scope: CoroutineScope, dispatcher: ResultDispatcher<PlayerInput>): Job {
        return scope.launch {
            while (true) {
                try {
                    val data: PlayerConfigurationData = repository.getPlayerConfiguration(eventId)

                    data.externalEventConfig?.let {
                        dispatcher.invoke(
                            PlayerInput.Internal.ExternalEventConfigUpdated(it)
                        )
                    }

                    dispatcher.invoke(
                        PlayerInput.Internal.PlayerConfigLoaded(data.playerData)
                    )

                } catch (e: CancellationException) {
                    // Rethrown so that cancelling the job ends the loop instead of being reported
                    // as a load error and retried.
                    throw e
                } catch (e: Exception) {
                    dispatcher.invoke(PlayerInput.Internal.LoadError(e))
                }

                delay(30_000)
            }
        }
    }
}
