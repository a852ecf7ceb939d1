// Stand-in for the Youbora v5 library's PluginGeneric (analytics library, not served): the base of player adapters; turns player events into view events.
package com.npaw.youbora.plugins;

import com.npaw.youbora.youboralib.managers.ViewManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The base of the analytics adapters of a player: subclasses report the player's events through
 * the handlers and its values through the getters; the view manager sends them.
 */
public class PluginGeneric {

    protected final Map<String, Object> options;
    protected Object player;
    protected ViewManager viewManager;
    protected String pluginName = "Generic";
    protected String pluginVersion = "5.3.0-Generic";
    /**
     * When false, the start of a view is only reported by an explicit play.
     */
    protected boolean startAutoDetectionEnabled = true;
    protected boolean bufferMonitorEnabled;
    protected boolean seekMonitorEnabled;

    /**
     * @param options The options as a JSON object (e.g. {"accountCode": "...", "host": "..."}).
     */
    public PluginGeneric(String options) throws JSONException {
        this(toMap(new JSONObject(options)));
    }

    public PluginGeneric(Map<String, Object> options) {
        this.options = options != null ? new HashMap<>(options) : new HashMap<String, Object>();
        init();
    }

    private static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.get(key));
        }
        return map;
    }

    protected void init() {
        viewManager = new ViewManager(this);
    }

    /**
     * The plugin's options; a change to the map is a change of the options.
     */
    public Map<String, Object> getOptions() {
        return options;
    }

    public Object getOption(String key) {
        return options.get(key);
    }

    public void setOption(String key, Object value) {
        options.put(key, value);
    }

    public void startMonitoring(Object player) {
        this.player = player;
    }

    public void stopMonitoring() {
        endedHandler();
        player = null;
    }

    public void enableBufferMonitor() {
        bufferMonitorEnabled = true;
    }

    public void enableSeekMonitor() {
        seekMonitorEnabled = true;
    }

    public void playHandler() {
        viewManager.sendStart();
    }

    public void joinHandler() {
        viewManager.sendStart();
        viewManager.sendJoin();
    }

    public void pauseHandler() {
        viewManager.sendPause();
    }

    public void resumeHandler() {
        viewManager.sendResume();
    }

    public void bufferingHandler() {
        viewManager.sendBufferStart();
    }

    public void endedHandler() {
        viewManager.sendStop();
    }

    public void errorHandler(String message) {
        errorHandler(message, message);
    }

    public void errorHandler(String message, String code) {
        viewManager.sendError(message, code);
    }

    public String getResource() {
        Object resource = options.get("resource");
        return resource != null ? resource.toString() : null;
    }

    public Double getThroughput() {
        return -1.0;
    }

    public Boolean getIsLive() {
        Object live = options.get("isLive");
        return live instanceof Boolean ? (Boolean) live : Boolean.FALSE;
    }

    public Double getMediaDuration() {
        Object duration = options.get("duration");
        return duration instanceof Number ? ((Number) duration).doubleValue() : 0.0;
    }

    public String getPlayerVersion() {
        return pluginName;
    }

    public String getPluginVersion() {
        return pluginVersion;
    }

    public Double getPlayhead() {
        return 0.0;
    }

    public Double getBitrate() {
        return -1.0;
    }

    public String getRendition() {
        return null;
    }
}
