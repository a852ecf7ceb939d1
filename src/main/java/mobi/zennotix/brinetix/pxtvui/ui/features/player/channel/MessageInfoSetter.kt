/*
 * Writes a ScreenMessageInfo's value into the TrackingData builder it was built with, as a
 * function object passed to notNull.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenMessageInfo

internal class MessageInfoSetter(private val data: TrackingData.Builder) : (ScreenMessageInfo) -> Unit {
    override fun invoke(info: ScreenMessageInfo) {
        data.setScreenMessageInfo(info.value)
    }
}
