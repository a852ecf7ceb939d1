/*
 * Watches the player's HTTP statistics and feeds the host of each downloaded resource into the
 * Youbora CDN options. On an HTTP update it reads the download-start entry and takes its resource
 * URL. It then parses the host, stores it in YouboraOptions and reapplies the options of the
 * plugin given by setYouboraPlugin.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

import android.util.Log;

import com.lanlaza.nexplayerengine.NexStatisticsMonitor;
import com.npaw.youbora.plugins.lanlaza.PluginLanlaZa;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import mobi.zennotix.brinetix.pxtvui.utils.youbora.YouboraOptions;

public class NexStatisticsListener implements NexStatisticsMonitor.IStatisticsListener {

    /**
     * Must be set before HTTP statistics arrive, or each update fails inside the try block and is
     * only logged.
     */
    private PluginLanlaZa youboraPlugin;

    public void setYouboraPlugin(PluginLanlaZa youboraPlugin) {
        this.youboraPlugin = youboraPlugin;
    }

    @Override
    public void onUpdated(int statisticsType, HashMap<NexStatisticsMonitor.IStatistics,Object> map) {
        // statistics type 2: HTTP statistics
        if (statisticsType == 2) {
            Object headerObject = map.get(NexStatisticsMonitor.HttpStatisticsMetric.DOWN_START);
            // Only a Map value is used; a missing entry or any other type is ignored silently.
            if(headerObject instanceof Map) {
                try {
                    Map<NexStatisticsMonitor.HttpStatisticsParamKey, Object> httpParams = (Map<NexStatisticsMonitor.HttpStatisticsParamKey, Object>) headerObject;
                    Object res = httpParams.get(NexStatisticsMonitor.HttpStatisticsParamKey.RESOURCE_URL);
                    // Any exception here, such as a missing URL, an unparseable URI or an unset
                    // plugin, is logged as a warning and that update is dropped.
                    URI uri = new URI(res.toString());
                    updateYouboraCDNs(uri.getHost());
                } catch(Exception e) {
                    Log.w(getClass().getName(), "Exception getting connection host name from NexStatistics: " + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * uri.getHost() is null for a URI with no host part, such as a relative one, and that null is
     * passed on unchanged.
     */
    private void updateYouboraCDNs(String host) {
        YouboraOptions.setCDNsHost(host);
        YouboraOptions.updateYouboraOptions(youboraPlugin.getOptions());
    }

}
