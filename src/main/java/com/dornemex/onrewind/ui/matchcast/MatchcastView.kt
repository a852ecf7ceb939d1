/*
 * Renders a MatchcastUiState: the title, background, close icon, main stream button, field
 * background, and the additional streams handed to MatchcastFieldView. Clicks are forwarded into
 * the state objects: a camera click calls select on that stream, close calls close, and the main
 * button performs the main stream button's click. The handlers read state when the click happens,
 * so they act on the latest assigned state and do nothing before the first one.
 */
package com.dornemex.onrewind.ui.matchcast

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.dornemex.onrewind.databinding.OnrewindViewMatchcastLandBinding
import com.dornemex.onrewind.feature.matchcast.MatchcastUiState
import com.dornemex.onrewind.ui.util.setBackgroundKMM
import com.dornemex.resources.entity.extensions.setBackgroundKMM
import com.dornemex.resources.entity.extensions.setImageKMM
import com.dornemex.resources.entity.extensions.setLabelKMM

class MatchcastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var state: MatchcastUiState? = null
        set(value) {
            field = value
            // A null state is stored but leaves the UI as it was last rendered.
            if (value != null) updateUi(value)
        }

    /**
     * The two-argument inflate places the layout straight into this view; this happens during
     * construction, so init can wire its children.
     */
    private val binding = OnrewindViewMatchcastLandBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    init {
        with(binding) {
            matchcastField.onCameraClickListener = MatchcastFieldView.OnCameraClickListener { steam ->
                steam.select()
            }
            closeMatchcast.setOnClickListener {
                state?.close()
            }
            matchcastOpenMainView.setOnClickListener {
                state?.mainStream?.button?.performClick()
            }
        }
    }

    private fun updateUi(state: MatchcastUiState) {
        binding.matchcastLabel.setLabelKMM(state.title)
        binding.root.setBackgroundKMM(state.background)
        binding.closeMatchcast.setImageKMM(state.closeIcon)
        val mainStream = state.mainStream
        binding.matchcastOpenMainView.setLabelKMM(mainStream?.button?.label)
        binding.matchcastOpenMainView.isActivated = mainStream?.isSelected ?: false
        binding.matchcastField.setBackgroundResource(state.fieldBackground.imageResId)
        // Assigning cameras makes the field add, remove or reassign its camera views on every
        // update.
        binding.matchcastField.cameras = state.additionalStreams
    }
}
