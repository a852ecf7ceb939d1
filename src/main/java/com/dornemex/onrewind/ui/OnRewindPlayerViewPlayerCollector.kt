/*
 * Renders each player UI state by choosing which ViewAnimator child to show from the scene. It
 * first updates that child's content on the player view. It then syncs whether picture-in-picture
 * is allowed.
 */
package com.dornemex.onrewind.ui

import android.widget.ViewAnimator
import androidx.lifecycle.LifecycleOwner
import com.dornemex.onrewind.feature.player.model.ui.PlayerScene
import com.dornemex.onrewind.feature.player.model.ui.PlayerUiState
import kotlinx.coroutines.flow.FlowCollector

class OnRewindPlayerViewPlayerCollector(
    private val playerView: OnRewindPlayerView,
    private val lifecycleOwner: LifecycleOwner,
    private val viewSwitcher: ViewAnimator,
) : FlowCollector<PlayerUiState> {
    override suspend fun emit(value: PlayerUiState) {
        // Scene-specific content is refreshed before the switch, so the child is already populated
        // when it becomes visible; Loading needs no update. For example, an Error scene calls
        // updateErrorScreen and then yields index 1.
        val index = when (val scene: PlayerScene = value.scene) {
            is PlayerScene.Loading -> {
                VIEW_INDEX_LOADING
            }

            is PlayerScene.Placeholder -> {
                playerView.updatePlaceholder(scene.placeholder)
                VIEW_INDEX_PLACEHOLDER
            }

            is PlayerScene.Error -> {
                playerView.updateErrorScreen(scene.error)
                VIEW_INDEX_ERROR
            }

            is PlayerScene.Player -> {
                playerView.updatePlayer(lifecycleOwner, scene.info)
                VIEW_INDEX_PLAYER
            }
        }
        // Only switch when the displayed child actually changes
        if (viewSwitcher.displayedChild != index) {
            viewSwitcher.displayedChild = index
        }

        // Runs on every emission, whatever the scene, so the picture-in-picture flag follows
        // pipUiState even when the displayed child stays the same.
        playerView.setCanEnterPictureInPicture(value.pipUiState.canGoPip)
    }

    /**
     * These are child positions in the ViewAnimator; they must match the order of its children, or
     * a scene shows the wrong screen.
     */
    private companion object {
        private const val VIEW_INDEX_LOADING = 0
        private const val VIEW_INDEX_ERROR = 1
        private const val VIEW_INDEX_PLACEHOLDER = 2
        private const val VIEW_INDEX_PLAYER = 3
    }
}
