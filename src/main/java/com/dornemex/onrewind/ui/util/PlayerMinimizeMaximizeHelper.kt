/*
 * Switches the player between full size and a minimized corner by changing only scale and
 * translation on the player container and the minimized play/pause controls, instantly or through
 * ViewPropertyAnimator. minimize shows the restore button, overlay and minimized controls and
 * derives targets from the container's layout size; maximizePlayer returns every transform to
 * identity and hides them.
 */
package com.dornemex.onrewind.ui.util

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindFragmentPlayerBinding
import com.dornemex.onrewind.ui.player.mediacontroller.view.PlayPauseControlsView

object PlayerMinimizeMaximizeHelper {
    fun maximizePlayer(binding: OnrewindFragmentPlayerBinding, animated: Boolean) {
        val containerBinding = binding.container
        val playbackControls = containerBinding.playerContainer
        val minimizedControls = containerBinding.minimizedPlayerPlayPauseControls
        val restoreButton = containerBinding.restorePlayer
        val restoreOverlay = containerBinding.restorePlayerOverlay
        restoreButton.isVisible = false
        restoreOverlay.isVisible = false

        if (animated) {
            playbackControls.animate()
                .scaleX(1f).scaleY(1f)
                .translationX(0f).translationY(0f)
                .start()
            // Dropped at once so the controls stop drawing above siblings while they slide back.
            minimizedControls.translationZ = 0f
            minimizedControls.animate()
                .translationX(0f).translationY(0f)
                .withEndAction {
                    minimizedControls.isGone = true
                }
                .start()
        } else {
            playbackControls.scaleX = 1f
            playbackControls.scaleY = 1f
            playbackControls.translationX = 0f
            playbackControls.translationY = 0f
            minimizedControls.translationX = 0f
            minimizedControls.translationY = 0f
            minimizedControls.translationZ = 0f
            minimizedControls.isGone = true
        }
    }

    fun minimize(binding: OnrewindFragmentPlayerBinding, animated: Boolean) {
        val containerBinding = binding.container
        val playbackControls = containerBinding.playerContainer
        val minimizedControls: PlayPauseControlsView = containerBinding.minimizedPlayerPlayPauseControls
        val restoreButton = containerBinding.restorePlayer
        val restoreOverlay = containerBinding.restorePlayerOverlay
        restoreButton.isVisible = true
        restoreOverlay.isVisible = true

        // Scaling about the top-left corner keeps the translations measured from the container's
        // own corner; maximizing leaves the pivot at zero, which has no effect at scale 1.
        playbackControls.pivotX = 0f
        playbackControls.pivotY = 0f
        val resources = playbackControls.resources
        // Added to the container's top, this offset reaches the tab bar size within the parent.
        val tableViewHeight = resources.getDimension(R.dimen.onrewind_stats_tabbar_size) - playbackControls.top
        val minimizeFactor = ResourcesCompat.getFloat(
            resources,
            R.dimen.onrewind_minimized_state_content_ratio
        )
        // A ratio of 0.4 scales the container to 0.6.
        val scaleFactor = 1 - minimizeFactor
        val xTranslation: Float
        val minimizeXTranslation: Float
        val isLeftToRight =
            ViewCompat.getLayoutDirection(containerBinding.root) == ViewCompat.LAYOUT_DIRECTION_LTR
        if (isLeftToRight) {
            // Width and height are layout sizes unaffected by scale, so repeated calls give the
            // same targets. For width 1000 and ratio 0.4 the container moves right 400, so its
            // 600-wide scaled body ends at the right edge, and the controls move 200.
            minimizeXTranslation = (playbackControls.width) * minimizeFactor / 2
            xTranslation = (playbackControls.width) * minimizeFactor
        } else {
            minimizeXTranslation = -((playbackControls.width) * minimizeFactor / 2)
            // In right-to-left layouts the scaled container stays at the left edge and the
            // controls move left instead.
            xTranslation = .0f
        }
        val yTranslation =
            tableViewHeight + 0.5f.dpToPx()
        val minimizeYTranslation =
            (playbackControls.height * scaleFactor + tableViewHeight) / 2
        // Made visible before moving so the slide is seen.
        minimizedControls.isVisible = true

        if (animated) {
            playbackControls.animate()
                .scaleX(scaleFactor).scaleY(scaleFactor)
                .translationX(xTranslation)
                .translationY(yTranslation)
                .start()
            minimizedControls.animate()
                .translationX(minimizeXTranslation)
                .translationY(minimizeYTranslation)
                .translationZ(1f)
                .start()
        } else {
            playbackControls.scaleX = scaleFactor
            playbackControls.scaleY = scaleFactor
            playbackControls.translationX = xTranslation
            playbackControls.translationY = yTranslation
            minimizedControls.translationX = minimizeXTranslation
            minimizedControls.translationY = minimizeYTranslation
            minimizedControls.translationZ = 1f
        }
    }
}
