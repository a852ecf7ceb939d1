// Stand-in for the Youbora v5 library's ViewManager (analytics library, not served): follows one view and sends its events to the collector.
package com.npaw.youbora.youboralib.managers;

import com.npaw.youbora.plugins.PluginGeneric;
import com.npaw.youbora.youboralib.utils.YBLog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Follows the state of one view (started, joined, paused, buffering) and sends each change to
 * the collector at the plugin's "host" option as GET {host}/{event}?{parameters}. Without a host
 * nothing is sent.
 */
public class ViewManager {

    /**
     * This stub only stores the interval and starts no timer from it, so it never sends the
     * periodic ping events that the library sends while a view is running.
     */
    private static long monitoringIntervalMs = 800L;
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();

    private final PluginGeneric plugin;
    public boolean isStarted;
    public boolean isJoined;
    public boolean isPaused;
    public boolean isBuffering;

    public ViewManager(PluginGeneric plugin) {
        this.plugin = plugin;
    }

    public static void setMonitoringInterval(long intervalMs) {
        monitoringIntervalMs = intervalMs;
    }

    public static long getMonitoringInterval() {
        return monitoringIntervalMs;
    }

    public void sendStart() {
        if (!isStarted) {
            isStarted = true;
            send("start", commonParams());
        }
    }

    public void sendJoin() {
        if (isStarted && !isJoined) {
            isJoined = true;
            send("joinTime", commonParams());
        }
    }

    public void sendPause() {
        if (isJoined && !isPaused) {
            isPaused = true;
            send("pause", commonParams());
        }
    }

    public void sendResume() {
        if (isPaused) {
            isPaused = false;
            send("resume", commonParams());
        }
    }

    public void sendBufferStart() {
        if (isJoined && !isBuffering) {
            isBuffering = true;
            send("bufferUnderrun", commonParams());
        }
    }

    public void sendStop() {
        if (isStarted) {
            send("stop", commonParams());
        }
        isStarted = false;
        isJoined = false;
        isPaused = false;
        isBuffering = false;
    }

    public void sendError(String message, String code) {
        Map<String, Object> params = commonParams();
        params.put("msg", message);
        params.put("errorCode", code);
        send("error", params);
    }

    private Map<String, Object> commonParams() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("system", plugin.getOption("accountCode"));
        params.put("resource", plugin.getResource());
        params.put("live", plugin.getIsLive());
        params.put("duration", plugin.getMediaDuration());
        params.put("playhead", plugin.getPlayhead());
        params.put("bitrate", plugin.getBitrate());
        params.put("throughput", plugin.getThroughput());
        params.put("rendition", plugin.getRendition());
        params.put("playerVersion", plugin.getPlayerVersion());
        params.put("pluginVersion", plugin.getPluginVersion());
        return params;
    }

    private void send(String event, Map<String, Object> params) {
        Object host = plugin.getOption("host");
        if (host == null) {
            YBLog.debug("No collector host, not sending " + event);
            return;
        }
        // This stub sends each event straight to the "host" option, while the library first asks
        // the collector's data service for the host and a view code that its later requests carry.
        StringBuilder url = new StringBuilder(host.toString()).append('/').append(event);
        char separator = '?';
        try {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() != null) {
                    url.append(separator).append(param.getKey()).append('=')
                            .append(URLEncoder.encode(param.getValue().toString(), "UTF-8"));
                    separator = '&';
                }
            }
        } catch (java.io.UnsupportedEncodingException e) {
            YBLog.error(e);
            return;
        }
        final String request = url.toString();
        SENDER.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(request).openConnection();
                    connection.getResponseCode();
                } catch (Exception e) {
                    YBLog.error(e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
