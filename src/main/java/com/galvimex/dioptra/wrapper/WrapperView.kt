/*
 * Frame layout that builds a WrapperPresenter with default schedulers for the given wrapper and
 * hosts the wrapper's player view inside it.
 */
package com.galvimex.dioptra.wrapper

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

import com.galvimex.dioptra.core.IVideoPlaybackPresenter

class WrapperView<T : PlayerWrapper>(context: Context, playerWrapper: T) : FrameLayout(context), IVideoPlaybackPresenter<String, WrapperPresenter<T>> {

    override val presenter = WrapperPresenter(playerWrapper)

    init {
        val view = playerWrapper.playerView
        view.apply {
            // Existing layout params are kept; only missing ones become full size.
            if (layoutParams == null) layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        addView(view)
    }
}
