/*
 * Placeholder overlay that renders a PlaceholderUiState: assigning state sets the close button and
 * shows either a remote image or a text label. Taps on the close button are passed on to the
 * state's close().
 */
package com.dornemex.onrewind.ui.placeholder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindViewPlayerPlaceholderBinding
import com.dornemex.onrewind.feature.player.model.ui.PlaceholderUiState
import com.dornemex.onrewind.ui.bindings.ImageBindings
import com.dornemex.resources.entity.extensions.setImageKMM
import com.dornemex.resources.entity.extensions.setLabelKMM

class PlayerPlaceholderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: OnrewindViewPlayerPlaceholderBinding

    init {
        View.inflate(context, R.layout.onrewind_view_player_placeholder, this)
        // Binding must come after the inflate call, since bind looks up child views that are
        // already attached to this layout.
        binding = OnrewindViewPlayerPlaceholderBinding.bind(this)
        binding.closePlaceholder.setOnClickListener {
            // The current state is read at tap time, so replacing state needs no new listener;
            // with null state the tap does nothing.
            state?.close()
        }
    }

    var state: PlaceholderUiState? = null
        set(value) {
            field = value
            binding.closePlaceholder.setImageKMM(value?.closeIcon)
            // A null state also hides the button, because value?.closeIcon is then null.
            binding.closePlaceholder.isVisible = value?.closeIcon != null

            // A null state takes the else branches, so clearing state hides the image and shows
            // the text view with a null label.
            if (value?.imageUrl != null) {
                binding.placeholderImage.isVisible = true
                ImageBindings.loadIcon(binding.placeholderImage, value.imageUrl)
            } else {
                binding.placeholderImage.isVisible = false
            }

            // The text is shown only when there is no image to display
            if (value?.imageUrl == null) {
                binding.placeholderText.isVisible = true
                binding.placeholderText.setLabelKMM(value?.text)
            } else {
                binding.placeholderText.isVisible = false
            }
        }
}
