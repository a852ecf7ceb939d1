/*
 * Applies a newly received channel to the player activity. It pushes metadata, radio mode and
 * logo, updates scrubbing from the current airing, sends one deferred screen-tracking event, and
 * refreshes the Youbora stream info and live flag.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

import mobi.zennotix.brinetix.pxtvui.BaseApplication
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.channel.Channel
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenContext
import mobi.zennotix.brinetix.pxtvui.utils.youbora.ContentType
import mobi.zennotix.brinetix.pxtvui.utils.youbora.YouboraOptions

internal class ChannelUpdateHandler(private val activity: ChannelPlayerActivity) :
    (Channel) -> Unit {

    override fun invoke(channel: Channel) {
        activity.metadataHelper.setMeta(channel)
        activity.isRadio = channel.radio
        activity.radioLogo = channel.smallLogoUrl.toString()
        // The controls helper copies the activity's radio flag, so the activity field must be set
        // first.
        activity.playbackControlsHelper.isRadio = activity.isRadio
        channel.currentAiring.notNull(ChannelScrubbingUpdater(activity))
        // While tracking is postponed, at most one screen event is sent, because the flag set
        // below stops later channel updates from tracking again.
        if (activity.shouldPostponeTracking && !activity.trackingEventSent) {
            val gameId = channel.currentAiring?.interactivePlayerGameId
            val accountKey = channel.currentAiring?.interactivePlayerAccountKey
            // Both interactive fields must be non-blank. A null current airing gives null values
            // and falls through to plain screen tracking.
            if (!gameId.isNullOrBlank() && !accountKey.isNullOrBlank()) {
                activity.trackScreenWithContext(ScreenContext.ON_REWIND_AVAILABLE)
            } else {
                activity.trackScreen()
            }
            activity.trackingEventSent = true
        }

        YouboraOptions.setStreamInfo(channel.id, channel.name, channel.currentAiring?.program?.id, ContentType.CHANNEL)
        val live = BooleanUtils.isTrue(channel.currentAiring?.live)
        YouboraOptions.setIsLive(live)
        activity.updateYouboraMetaData(live)
        BaseApplication.getInstance().youboraMonitor.updateYouboraOptions()
    }
}
