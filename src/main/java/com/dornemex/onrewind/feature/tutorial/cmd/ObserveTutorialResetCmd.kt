/*
 * Watches the tutorial manager's stream of unshown screens and dispatches a TutorialReset input
 * whenever every screen is unshown again. The total screen count is read once at launch, before
 * collection starts. The returned Job runs for as long as the stream does, and cancelling it stops
 * the observation.
 */
package com.dornemex.onrewind.feature.tutorial.cmd

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.ResultDispatcher
import com.dornemex.onrewind.domain.repository.tutorial.TutorialManager
import com.dornemex.onrewind.feature.tutorial.TutorialInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class ObserveTutorialResetCmd(
    private val tutorialManager: TutorialManager,
) : GabaCmd<TutorialInput>() {

    override fun execute(scope: CoroutineScope, dispatcher: ResultDispatcher<TutorialInput>): Job = scope.launch {
        // This is a snapshot taken per execute call, so the filter below compares against this
        // value even if the total changes later.
        val totalScreens = tutorialManager.totalScreenCount()
        tutorialManager.unshownScreens
            .catch {  }
            // all screens unshown again means the tutorial was reset
            .filter { it.size == totalScreens }
            .onEach { dispatcher.invoke(TutorialInput.Internal.TutorialReset) }
            .collect()
    }
}
