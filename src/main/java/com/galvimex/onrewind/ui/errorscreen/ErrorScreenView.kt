/*
 * A vertical, centred error page that inflates its own layout and passes taps on its retry and
 * close views to optional listeners. The message text is set from a string resource.
 */
package com.galvimex.onrewind.ui.errorscreen

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.galvimex.onrewind.R

class ErrorScreenView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These listeners are read when a tap happens, so they can be set or replaced after
     * construction. While one is null, that tap does nothing.
     */
    var onRetryClickListener: OnRetryClickListener? = null
    var onCloseClickListener: OnCloseClickListener? = null

    init {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER

        // This inflates the layout into this view, so the findViewById lookups below find its
        // children. Those lookups must come after this call.
        View.inflate(context, R.layout.onrewind_page_error, this)

        findViewById<TextView>(R.id.retry).setOnClickListener {
            onRetryClickListener?.onClick()
        }

        findViewById<TextView>(R.id.close).setOnClickListener {
            onCloseClickListener?.onClose()
        }
    }

    /**
     * The message view is looked up on each call rather than kept in a field.
     */
    fun setErrorMessage(@StringRes messageRes: Int) {
        findViewById<TextView>(R.id.errorMessage)
                .setText(messageRes)
    }

    fun interface OnRetryClickListener {
        fun onClick()
    }

    fun interface OnCloseClickListener {
        fun onClose()
    }

}
