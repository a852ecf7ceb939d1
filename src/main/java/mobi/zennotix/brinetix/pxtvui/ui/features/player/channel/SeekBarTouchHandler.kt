/*
 * Decides what a scrub ending at a bar position does. At or past live, it goes to live if that is
 * enabled; otherwise it seeks to the bar's progress.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

import android.widget.SeekBar

import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils

internal class SeekBarTouchHandler(
    private val livePositionMillis: Int,
    private val activity: ChannelPlayerActivity
) : (SeekBar) -> Unit {

    override fun invoke(seekBar: SeekBar) {
        // Equal counts as live: progress 600 with live at 600 takes the go-to-live branch.
        if (seekBar.progress >= livePositionMillis) {
            if (BooleanUtils.isTrue((activity.viewModel as ChannelPlayerViewModel).isGoToLiveEnabledLiveData.value)) {
                activity.nativePlayer.playerEventListener?.userPressedGoToLive()
                activity.playbackControlsHelper.hideControlsAfterDelay()
            }
        } else {
            activity.onUserScrubbed(seekBar.progress)
            activity.playbackControlsHelper.hideControlsAfterDelay()
        }
    }
}
