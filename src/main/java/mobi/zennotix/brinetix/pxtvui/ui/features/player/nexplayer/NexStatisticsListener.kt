/*
 * Watches NexPlayer statistics, and when an HTTP download starts it takes the host of the
 * requested URL and stores it in YouboraOptions as the CDN host.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.nexplayer

import android.util.Log
import com.lanlaza.nexplayerengine.NexStatisticsMonitor
import com.npaw.youbora.lib6.plugin.Plugin
import mobi.zennotix.brinetix.pxtvui.utils.youbora.YouboraOptions
import java.net.URI

class NexStatisticsListener : NexStatisticsMonitor.IStatisticsListener {

    private var youboraPlugin: Plugin? = null

    private fun updateYouboraCDNs(host: String) {
        YouboraOptions.setCDNsHost(host)

        youboraPlugin?.let {
            YouboraOptions.updateYouboraOptions(it.options)
        }
    }

    /**
     * Only type 2 with a DOWN_START map is read. Any other type, or a missing entry or URL, does
     * nothing.
     */
    override fun onUpdated(type: Int, data: HashMap<NexStatisticsMonitor.IStatistics, Any?>) {
        // type 2 carries the HTTP statistics
        if (type == 2) {
            (data[NexStatisticsMonitor.HttpStatisticsMetric.DOWN_START] as? Map<*, *>)?.apply {
                // A malformed URL makes URI throw, and the exception is logged while the host
                // update is skipped.
                try {
                    (this[NexStatisticsMonitor.HttpStatisticsParamKey.RESOURCE_URL])?.apply {
                        val host = URI(this.toString()).host
                        updateYouboraCDNs(host)
                    }
                } catch (e: Throwable) {
                    Log.w(NexStatisticsListener::class.java.name, "Exception getting connection host name from NexStatistics: ${e.localizedMessage}")
                }
            }
        }
    }
}
