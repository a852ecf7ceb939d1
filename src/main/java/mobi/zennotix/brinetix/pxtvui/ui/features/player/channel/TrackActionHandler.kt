/*
 * Callback that forwards each tracking action to the activity's trackAction method for reporting.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction

internal class TrackActionHandler(private val activity: ChannelPlayerActivity) :
    (TrackAction) -> Unit {

    override fun invoke(trackAction: TrackAction) {
        activity.trackAction(trackAction)
    }
}
