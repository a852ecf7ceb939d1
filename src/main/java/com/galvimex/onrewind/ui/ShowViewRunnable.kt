/*
 * Runnable that sets the given view to VISIBLE when it runs.
 */
package com.galvimex.onrewind.ui

import android.view.View

class ShowViewRunnable(
    private val view: View
) : Runnable {
    override fun run() {
        view.visibility = View.VISIBLE
    }
}
