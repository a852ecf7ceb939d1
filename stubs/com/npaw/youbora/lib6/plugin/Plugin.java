// Stand-in for the Youbora library's Plugin (analytics library, not served): sends a session's events to the collector, or stores them while offline.
package com.npaw.youbora.lib6.plugin;

import android.content.Context;

import com.npaw.youbora.lib6.YouboraLog;
import com.npaw.youbora.lib6.adapter.PlayerAdapter;
import com.npaw.youbora.lib6.persistence.AppDatabaseSingleton;
import com.npaw.youbora.lib6.persistence.EventDataSource;
import com.npaw.youbora.lib6.persistence.entity.Event;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An analytics session: its options and its content and ads adapters. Events are sent as
 * GET {host}/{event}?system=...&amp;... to the collector named by the options; in offline mode
 * they are stored and sent later with {@link #fireOfflineEvents()}.
 */
public class Plugin {

    /** Told of each event the plugin is about to send, with the parameters it will carry, or of the stored events it sends at once. */
    public interface WillSendRequestListener {
        void willSendRequest(String service, Plugin plugin, Map<String, String> params);

        void willSendRequest(String service, Plugin plugin, ArrayList<String> events);
    }

    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();

    private Options options;
    private Context applicationContext;
    private PlayerAdapter adapter;
    private PlayerAdapter adsAdapter;
    private int offlineViewId = 1;
    private final List<WillSendRequestListener> willSendRequestListeners = new ArrayList<>();

    public Plugin(Options options, Context context) {
        this.options = options;
        setApplicationContext(context);
    }

    public Options getOptions() {
        return options;
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context context) {
        this.applicationContext = context != null ? context.getApplicationContext() : null;
    }

    public PlayerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(PlayerAdapter adapter) {
        removeAdapter();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setPlugin(this);
        }
    }

    public void removeAdapter() {
        if (adapter != null) {
            adapter.fireStop();
            adapter.setPlugin(null);
            adapter = null;
        }
    }

    public PlayerAdapter getAdsAdapter() {
        return adsAdapter;
    }

    public void setAdsAdapter(PlayerAdapter adsAdapter) {
        removeAdsAdapter();
        this.adsAdapter = adsAdapter;
        if (adsAdapter != null) {
            adsAdapter.setPlugin(this);
        }
    }

    public void removeAdsAdapter() {
        if (adsAdapter != null) {
            adsAdapter.setPlugin(null);
            adsAdapter = null;
        }
    }

    public void addWillSendRequestListener(WillSendRequestListener listener) {
        willSendRequestListeners.add(listener);
    }

    /**
     * Starts a view before the player has started.
     */
    public void fireInit() {
        sendEvent("init", null);
    }

    public void fireError(String code, String message, String metadata) {
        sendEvent("error", new String[]{"errorCode", code, "msg", message, "errorMetadata", metadata});
    }

    /**
     * Sends the events stored while offline in one request, then forgets them.
     */
    public void fireOfflineEvents() {
        final EventDataSource dataSource = openDataSource();
        if (dataSource == null) {
            return;
        }
        dataSource.getAllEvents(new EventDataSource.QuerySuccessListener() {
            @Override
            public void onQueryResolved(Object response) {
                List<Event> events = (List<Event>) response;
                if (events.isEmpty() || options == null || options.getHost() == null) {
                    return;
                }
                ArrayList<String> stored = new ArrayList<>();
                for (Event event : events) {
                    stored.add(event.getJsonEvents());
                }
                for (WillSendRequestListener listener : willSendRequestListeners) {
                    listener.willSendRequest("offlineEvents", Plugin.this, stored);
                }
                JSONArray batch = new JSONArray(stored);
                send(options.getHost() + "/offlineEvents?system=" + encode(options.getAccountCode())
                        + "&events=" + encode(batch.toString()));
            }
        });
    }

    /**
     * Sends one event of the session with its parameters (name, value pairs), or stores it while
     * offline.
     */
    public void sendEvent(String event, String[] params) {
        if (options == null) {
            return;
        }
        // While offline this stub keeps the event in the local database and sends nothing, so no
        // listener is told of it until fireOfflineEvents sends the stored batch.
        if (options.isOffline()) {
            store(event, params);
            return;
        }
        // With no host set, this stub drops every event, while the library's Plugin falls back on
        // the default host of its Options.
        if (options.getHost() == null) {
            YouboraLog.debug("No collector host, not sending " + event);
            return;
        }
        Map<String, String> query = new LinkedHashMap<>();
        query.put("username", options.getUsername());
        query.put("resource", options.getContentResource());
        if (params != null) {
            for (int i = 0; i + 1 < params.length; i += 2) {
                query.put(params[i], params[i + 1]);
            }
        }
        // The listeners may change the parameters before the request goes out.
        for (WillSendRequestListener listener : willSendRequestListeners) {
            listener.willSendRequest(event, this, query);
        }
        // This stub sends each event straight to the host from the options, while the library's
        // Plugin first asks the collector's data service for the host and a view code that its
        // later requests carry.
        StringBuilder url = new StringBuilder(options.getHost()).append('/').append(event)
                .append("?system=").append(encode(options.getAccountCode()));
        for (Map.Entry<String, String> param : query.entrySet()) {
            appendParam(url, param.getKey(), param.getValue());
        }
        send(url.toString());
    }

    private void store(String event, String[] params) {
        EventDataSource dataSource = openDataSource();
        if (dataSource == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("request", event);
            if (params != null) {
                for (int i = 0; i + 1 < params.length; i += 2) {
                    json.put(params[i], params[i + 1]);
                }
            }
            dataSource.insertNewElement(new Event(json.toString(), offlineViewId), null);
        } catch (JSONException e) {
            YouboraLog.error(e);
        }
    }

    private EventDataSource openDataSource() {
        if (applicationContext == null) {
            return null;
        }
        AppDatabaseSingleton.init(applicationContext);
        EventDataSource dataSource = new EventDataSource();
        dataSource.initDatabase();
        return dataSource;
    }

    private static void appendParam(StringBuilder url, String name, String value) {
        if (value != null) {
            url.append('&').append(name).append('=').append(encode(value));
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(final String request) {
        SENDER.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(request).openConnection();
                    connection.getResponseCode();
                } catch (Exception e) {
                    YouboraLog.error(e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
