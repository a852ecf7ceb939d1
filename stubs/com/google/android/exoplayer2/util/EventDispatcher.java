// Stand-in for ExoPlayer's util.EventDispatcher (in the fork, removed upstream in 2.12): calls listeners on their handlers' threads.
package com.google.android.exoplayer2.util;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds listeners with the handler each is called on, and sends events to all of them.
 *
 * @param <T> The type of the listeners.
 */
public final class EventDispatcher<T> {

    /**
     * An event sent to a listener.
     */
    public interface Event<T> {
        void sendTo(T listener);
    }

    private static final class HandlerAndListener<T> {
        private final Handler handler;
        private final T listener;
        private boolean released;

        HandlerAndListener(Handler handler, T listener) {
            this.handler = handler;
            this.listener = listener;
        }

        void dispatch(final Event<T> event) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!released) {
                        event.sendTo(listener);
                    }
                }
            });
        }
    }

    private final CopyOnWriteArrayList<HandlerAndListener<T>> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Handler handler, T listener) {
        removeListener(listener);
        listeners.add(new HandlerAndListener<>(handler, listener));
    }

    public void removeListener(T listener) {
        for (HandlerAndListener<T> entry : listeners) {
            if (entry.listener == listener) {
                entry.released = true;
                listeners.remove(entry);
            }
        }
    }

    public void dispatch(Event<T> event) {
        for (HandlerAndListener<T> entry : listeners) {
            entry.dispatch(event);
        }
    }
}
