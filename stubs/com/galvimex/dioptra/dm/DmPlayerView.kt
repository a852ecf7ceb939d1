// Stand-in for the Dailymotion player view behind dioptra.dm (the Dailymotion SDK is not served): holds the video id, plays nothing.
package com.galvimex.dioptra.dm

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.galvimex.dioptra.core.IVideoPlaybackPresenter

class DmPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IVideoPlaybackPresenter<String, DmPlayerPresenter> {

    override val presenter = DmPlayerPresenter()
}
