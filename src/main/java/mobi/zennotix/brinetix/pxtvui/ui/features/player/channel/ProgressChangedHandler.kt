/*
 * Checks a seek bar progress change against the live position, so user scrubbing cannot move the
 * bar past live.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

import android.widget.SeekBar

internal class ProgressChangedHandler(
    private val fromUser: Boolean,
    private val seekBar: SeekBar?,
    private val progress: Int,
    private val activity: ChannelPlayerActivity
) : (Int) -> Unit {

    override fun invoke(livePosition: Int) {
        if (fromUser && seekBar != null) {
            // For example, progress 900 with live at 600 pulls the bar back to 600, while progress
            // 600 does not count as over live.
            if (progress > livePosition) {
                activity.playbackControlsHelper.userIsScrubbingOverLivePosition = true
                activity.playbackControlsHelper.updateSeekBar(livePosition)
            } else {
                activity.playbackControlsHelper.userIsScrubbingOverLivePosition = false
            }
        }
    }
}
