package com.dornemex.onrewind.feature.stats.handball.game

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.ResultDispatcher
import com.dornemex.onrewind.domain.repository.stats.OnRewindHandballStatsRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Loads the handball game stats, then again every 30 seconds until cancelled; a failed load
 * reports Error and is retried on the next cycle.
 */
class HandballGameInfoAutoRefreshCmd(
    private val repository: OnRewindHandballStatsRepository
) : GabaCmd<HandballGameStatsInputEvent>() {
    override fun execute(
        scope: CoroutineScope,
        dispatcher: ResultDispatcher<HandballGameStatsInputEvent>
    ): Job = scope.launch {
        while (true) {
            try {
                dispatcher(HandballGameStatsInputEvent.Internal.DataLoaded(repository.getGameStats()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                dispatcher(HandballGameStatsInputEvent.Internal.Error(e))
            }
            delay(30000L)
        }
    }
}
