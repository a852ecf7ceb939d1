/*
 * Inflates the layout for the current orientation once, at construction, and keeps constraint sets
 * loaded from both layouts. On each configuration change it applies the matching set to the
 * existing children instead of inflating again, so both layouts need the same view ids.
 */
package com.galvimex.onrewind.ui.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.galvimex.onrewind.ui.util.isPortrait

/**
 * Constraint Layout derived from [ConstraintLayout] that inflates different layouts depending on the
 * screen orientation
 */
abstract class ConfigurationAwareConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    abstract val portraitLayoutResId: Int

    abstract val landscapeLayoutResId: Int

    private val portraitConstraints = ConstraintSet().also { it.load(context, portraitLayoutResId) }
    private val landscapeConstraints = ConstraintSet().also { it.load(context, landscapeLayoutResId) }

    init {
        val configuration = resources.configuration
        View.inflate(context, if (configuration.isPortrait()) portraitLayoutResId else landscapeLayoutResId, this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.isPortrait()) {
            // applyTo updates the constraints of children matched by id; no views are inflated or
            // replaced here.
            portraitConstraints.applyTo(this)
        } else {
            landscapeConstraints.applyTo(this)
        }
    }
}
