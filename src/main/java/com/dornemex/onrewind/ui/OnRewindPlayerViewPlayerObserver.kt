/*
 * Binds the player UI-state flow to the player view. Invoke builds one collector from the view,
 * the lifecycle owner and the view switcher, then collects until the flow ends or is cancelled.
 */
package com.dornemex.onrewind.ui

import android.widget.ViewAnimator
import androidx.lifecycle.LifecycleOwner
import com.dornemex.onrewind.feature.player.model.ui.PlayerUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class OnRewindPlayerViewPlayerObserver(
    private val flow: Flow<PlayerUiState>,
    private val playerView: OnRewindPlayerView,
    private val lifecycleOwner: LifecycleOwner,
    private val viewSwitcher: ViewAnimator,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(OnRewindPlayerViewPlayerCollector(playerView, lifecycleOwner, viewSwitcher))
    }
}
