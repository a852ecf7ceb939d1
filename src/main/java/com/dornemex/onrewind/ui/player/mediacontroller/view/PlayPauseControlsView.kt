/*
 * Row of rewind, play/pause and fast-forward image buttons inflated from a layout resource.
 * Assigning state rebinds each button's icon and click action from its matching
 * PlayPauseButtonUiState.
 */
package com.dornemex.onrewind.ui.player.mediacontroller.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.dornemex.onrewind.R
import com.dornemex.onrewind.feature.player.model.ui.PlayPauseButtonUiState
import com.dornemex.onrewind.feature.player.model.ui.PlayPauseUiState
import com.dornemex.resources.entity.extensions.setImageKMM

class PlayPauseControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val rewind: ImageView
    private val rewindForward: ImageView
    private val playPause: ImageView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        // Inflates into this view itself, so the lookups below depend on it having run and on
        // those ids existing in the layout.
        View.inflate(context, R.layout.onrewind_view_play_pause_controls, this)

        rewind = findViewById(R.id.rewind)
        rewindForward = findViewById(R.id.rewindForward)
        playPause = findViewById(R.id.playPause)
    }

    /**
     * Assigning null leaves the previous icons and click listeners in place; a non-null value
     * rebinds all three buttons.
     */
    var state: PlayPauseUiState? = null
        set(value) {
            field = value
            value?.let { update(it) }
        }

    private fun update(state: PlayPauseUiState) {
        rewind.bindIcon(state.rewind)
        playPause.bindIcon(state.playPause)
        rewindForward.bindIcon(state.fastForward)
    }

    private fun ImageView.bindIcon(state: PlayPauseButtonUiState) {
        this.setImageKMM(state.icon)
        // Replaces any earlier listener; the click calls the button state captured at bind time,
        // so only a new state assignment changes it.
        setOnClickListener { state.click() }
    }

}
