// Stand-in for the Youbora library's BaseAdapter (analytics library, not served): tells the listeners added to an adapter about the view events it fires.
package com.npaw.youbora.lib6.adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The base of {@link PlayerAdapter}: the listeners that hear each view event it fires, with the
 * event's parameters.
 */
public class BaseAdapter {

    public interface AdapterEventListener {
        void onStart(Map<String, String> params);

        void onJoin(Map<String, String> params);

        void onPause(Map<String, String> params);

        void onResume(Map<String, String> params);

        void onBufferBegin(boolean convertFromSeek, Map<String, String> params);

        void onBufferEnd(Map<String, String> params);

        void onError(Map<String, String> params);

        void onStop(Map<String, String> params);
    }

    private final List<AdapterEventListener> eventListeners = new ArrayList<>();

    public void addEventListener(AdapterEventListener listener) {
        eventListeners.add(listener);
    }

    protected void tellListeners(Consumer<AdapterEventListener> event) {
        for (AdapterEventListener listener : eventListeners) {
            event.accept(listener);
        }
    }

    /** The parameters handed to the listeners; the stand-in's view events carry none. */
    protected Map<String, String> eventParams() {
        return new HashMap<>();
    }
}
