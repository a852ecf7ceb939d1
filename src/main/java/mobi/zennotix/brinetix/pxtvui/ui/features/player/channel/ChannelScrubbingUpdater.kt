/*
 * Enables scrubbing in the player controls only when the given airing allows both replay and
 * replay of its current airing.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

import mobi.zennotix.brinetix.pxtvui.models.airing.Airing

internal class ChannelScrubbingUpdater(private val activity: ChannelPlayerActivity) : (Airing) -> Unit {

    override fun invoke(airing: Airing) {
        activity.playbackControlsHelper.enableScrubbing =
            airing.canReplay && airing.canReplayCurrentAiring
    }
}
