/*
 * Sends an analytics event for a channel's program detail screen. Invoked with a Channel, it
 * builds TrackingData for the given action and picks the third category layer from whether the
 * current airing has already started. It optionally attaches the screen message info and hands the
 * built result to AdobeTrackingHelper.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.channel.Channel
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenMessageInfo
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction

internal class ChannelTrackAction(private val action: TrackAction, private val messageInfo: ScreenMessageInfo?) : (Channel) -> Unit {
    override fun invoke(channel: Channel) {
        // The ?. call gives null when the channel has no current airing, and that value is what
        // BooleanUtils.isTrue receives.
        val hasStartedAiringInThePast = BooleanUtils.isTrue(channel.currentAiring?.hasStartedAiringInThePast())

        val category = if (hasStartedAiringInThePast) ScreenCategory.PAST_REPLAY_PLAYER else ScreenCategory.FUTURE

        val data = TrackingData.startActionWithDefaults(action)
            .setScreenName(ScreenName.PROGRAM_DETAIL)
            .setScreenCategoryLayer2(ScreenCategory.PROGRAM_DETAIL)
            .setScreenCategoryLayer3(category)
        // The setter writes into this same builder, so it has to run before build() below for the
        // message info to reach the tracked data.
        messageInfo.notNull(MessageInfoSetter(data))

        AdobeTrackingHelper.track(data.build())
    }
}
