/*
 * Given the live position in milliseconds, applies a SeekBarTouchHandler built from it to the seek
 * bar through notNull.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

import android.widget.SeekBar

import mobi.zennotix.brinetix.pxtvui.extensions.notNull

internal class SeekBarStopHandler(
    private val seekBar: SeekBar?,
    private val activity: ChannelPlayerActivity
) : (Int) -> Unit {

    override fun invoke(livePositionMillis: Int) {
        seekBar.notNull(SeekBarTouchHandler(livePositionMillis, activity))
    }
}
