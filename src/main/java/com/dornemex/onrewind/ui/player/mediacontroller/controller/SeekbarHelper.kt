/*
 * Connects an Android SeekBar to a SeekbarUiState in both directions on a fixed 0–1000 integer
 * scale. User drags go out to the state as ratios between 0 and 1, while updateProgress pushes
 * playback and buffered ratios back onto the bar.
 */
package com.dornemex.onrewind.ui.player.mediacontroller.controller

import android.widget.SeekBar
import com.dornemex.onrewind.feature.player.model.ui.SeekbarProgressUiState
import com.dornemex.onrewind.feature.player.model.ui.SeekbarUiState
import kotlin.math.roundToInt

class SeekbarHelper internal constructor(
    private val seekbar: SeekBar,
    seekbarUiState: SeekbarUiState
) {

    /**
     * Mutable, and read by the listener at each event rather than captured, so events always reach
     * whichever state is currently assigned.
     */
    var seekbarState: SeekbarUiState = seekbarUiState

    init {
        // Fixes the resolution at 1000 steps: a ratio of 0.25 becomes progress 250, and progress
        // 250 is reported back as 0.25.
        seekbar.max = 1000
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set through updateProgress is filtered out here, so only user drags are
                // forwarded.
                if (fromUser)
                    seekbarState.seekProgressChanged(progress.toDouble() / seekBar.max)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seekbarState.startTracking(seekBar.progress.toDouble() / seekBar.max)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekbarState.stopTracking(seekBar.progress.toDouble() / seekBar.max)
            }
        })
    }

    /**
     * Rounds to the nearest step, e.g. 0.4567 becomes 457.
     */
    private fun Double.ratioToProgress() = (this * seekbar.max).roundToInt()

    fun updateProgress(progress: SeekbarProgressUiState) {
        seekbar.progress = progress.progress.ratioToProgress()
        seekbar.secondaryProgress = progress.buffered.ratioToProgress()
    }

}
