/*
 * Plugs an OnRewindExoPlayerPresenter into ExoPlayerView by overriding its presenter property,
 * created once per view instance with the view itself passed in.
 */
package com.galvimex.onrewind.ui.player.exo

import android.content.Context
import android.util.AttributeSet
import com.galvimex.dioptra.exo.ExoPlayerPresenter
import com.galvimex.dioptra.exo.ExoPlayerView

class OnRewindExoPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ExoPlayerView(context, attrs, defStyleAttr) {

    override val presenter: ExoPlayerPresenter = OnRewindExoPlayerPresenter(this)
}
