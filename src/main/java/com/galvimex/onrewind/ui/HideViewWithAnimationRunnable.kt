/*
 * When run, removes the view from layout by setting it to GONE.
 */
package com.galvimex.onrewind.ui

import android.view.View

class HideViewWithAnimationRunnable(private val view: View) : Runnable {
    override fun run() {
        view.visibility = View.GONE
    }
}
