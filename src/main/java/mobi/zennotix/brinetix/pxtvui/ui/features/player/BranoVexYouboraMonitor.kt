/*
 * Adapts a Youbora Plugin to YouboraMonitor. Errors go to fireError unchanged, and option updates
 * are applied to the plugin's own options object.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player

import com.npaw.youbora.lib6.plugin.Plugin
import mobi.zennotix.brinetix.pxtvui.utils.youbora.YouboraOptions

class BranoVexYouboraMonitor(private val youboraPlugin: Plugin) : YouboraMonitor {
    override fun logError(errorMessage: String, errorCode: String, errorMetadata: String) {
        youboraPlugin.fireError(errorMessage, errorCode, errorMetadata)
    }

    override fun updateYouboraOptions() {
        YouboraOptions.updateYouboraOptions(youboraPlugin.options)
    }
}
