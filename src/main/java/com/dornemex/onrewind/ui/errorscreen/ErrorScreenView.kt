/*
 * Custom view for a full-page error: a vertical, centered LinearLayout that inflates the error
 * layout into itself. Assigning state re-binds the message, icon and both button labels, and hides
 * the close button when there is no cancel button. The retry and close clicks are forwarded to the
 * matching button objects of whatever state is current.
 */
package com.dornemex.onrewind.ui.errorscreen

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindPageErrorBinding
import com.dornemex.onrewind.feature.player.model.ui.ErrorUiState
import com.dornemex.resources.entity.extensions.setImageKMM
import com.dornemex.resources.entity.extensions.setLabelKMM

internal class ErrorScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    private val binding: OnrewindPageErrorBinding

    /**
     * The null initializer sets the field directly, so the setter, which needs binding, never runs
     * before init.
     */
    var state: ErrorUiState? = null
        set(value) {
            field = value
            with(binding) {
                errorMessage.setLabelKMM(state?.text)
                errorIcon.setImageKMM(state?.errorIcon)
                retry.setLabelKMM(state?.retryButton?.label)
                close.setLabelKMM(state?.cancelButton?.label)
                close.isVisible = state?.cancelButton != null
            }
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Inflating with this as root attaches the layout's children here, so bind(this) on the
        // next line can find them; binding must exist before listeners are set.
        inflate(context, R.layout.onrewind_page_error, this)
        binding = OnrewindPageErrorBinding.bind(this)
        // State is read at click time, so later state changes need no new listener; a click does
        // nothing while state or its button is null.
        binding.retry.setOnClickListener {
            state?.retryButton?.performClick()
        }
        binding.close.setOnClickListener {
            state?.cancelButton?.performClick()
        }
    }
}
