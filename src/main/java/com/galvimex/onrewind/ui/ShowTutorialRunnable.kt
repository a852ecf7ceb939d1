/*
 * Reveals the tutorial view through the fragment's show animation, then starts it.
 */
package com.galvimex.onrewind.ui

import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.tutorial2.LandscapeTutorialView

class ShowTutorialRunnable(private val fragment: OnRewindPlayerFragment) : Runnable {
    override fun run() {
        // Throws if the fragment has no view when this runs.
        val tutorial = fragment.view!!.findViewById<LandscapeTutorialView>(R.id.tutorial2)
        fragment.showViewWithAnimation(tutorial)
        fragment.view!!.findViewById<LandscapeTutorialView>(R.id.tutorial2).start()
    }
}
