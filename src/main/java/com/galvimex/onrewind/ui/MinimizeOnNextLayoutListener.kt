/*
 * Minimizes the player once, on the first layout change after registration.
 */
package com.galvimex.onrewind.ui

import android.view.View

class MinimizeOnNextLayoutListener(private val fragment: OnRewindPlayerFragment) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
        oldRight: Int, oldBottom: Int
    ) {
        // Removing itself first makes this one-shot, so later layouts don't minimize again.
        view.removeOnLayoutChangeListener(this)
        fragment.minimizePlayer(false)
    }

}
