/*
 * Callback for an interactive player button click, carrying content id, button id and
 * screen-message info.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player

import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenMessageInfo

interface InteractivePlayerButtonClickListener {
    fun onInteractivePlayerButtonClicked(contentId:String,buttonId:String,screenMessageInfo:ScreenMessageInfo)
}
