package com.dornemex.onrewind.ui.stats.common

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * A stats page that inflates its binding into itself at once and sets itself up the first time it
 * is attached, when the view tree above it (lifecycle owner, stats component) is reachable.
 */
abstract class BindingFrameLayout<B : ViewBinding>(context: Context) : FrameLayout(context) {

    val binding: B = createBinding(LayoutInflater.from(context))

    private var initialized = false

    abstract fun createBinding(inflater: LayoutInflater): B

    abstract fun initView()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!initialized) {
            initialized = true
            initView()
        }
    }
}
