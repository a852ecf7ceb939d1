/*
 * Acts as the player's bandwidth meter while the real meter may be absent or replaced. Estimates
 * and transfers go to the current delegate. Event listeners are recorded with their handlers so
 * that setDelegate can move them from the old meter to the new one. Each transfer stays with the
 * meter that was current when it started, tracked by data source. Listener changes and delegate
 * swaps are synchronized on the wrapper.
 */
package com.branovex.android.player;

import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The bandwidth meter of a controller: hands everything to the meter of the current track
 * selection, and keeps its listeners when that meter changes.
 */
public class BandwidthMeterWrapper implements BandwidthMeter {

    private final Handler handler;
    /**
     * Listeners in the order they were added; a listener added twice appears twice, and each copy
     * is registered again on a new delegate.
     */
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The handler of each listener, matched by identity; adding the same listener again replaces
     * its handler here.
     */
    private final Map<EventListener, Handler> eventHandlers = new IdentityHashMap<>();
    /**
     * Volatile so that the estimate and transfer methods, which take no lock, read the latest
     * meter.
     */
    private volatile BandwidthMeter delegate;

    public BandwidthMeterWrapper(Handler handler) {
        this.handler = handler;
    }

    public BandwidthMeter getDelegate() {
        return delegate;
    }

    /**
     * Replaces the meter; the listeners move to the new one.
     */
    public synchronized void setDelegate(BandwidthMeter delegate) {
        BandwidthMeter old = this.delegate;
        // Setting the same meter again returns early, so its listeners are not added to it a
        // second time.
        if (old == delegate) {
            return;
        }
        if (old != null) {
            for (EventListener listener : listeners) {
                // Listeners leave the old meter before the swap, so it stops reporting to them.
                old.removeEventListener(listener);
            }
        }
        this.delegate = delegate;
        if (delegate != null) {
            for (EventListener listener : listeners) {
                // Each listener is added with the handler it was given in addEventListener.
                delegate.addEventListener(eventHandlers.get(listener), listener);
            }
        }
    }

    /**
     * @return The estimate of the current meter in bits per second, or C.LENGTH_UNSET without one.
     */
    @Override
    public long getBitrateEstimate() {
        BandwidthMeter meter = delegate;
        return meter != null ? meter.getBitrateEstimate() : C.LENGTH_UNSET;
    }

    /**
     * The player asks for this once, when it prepares, before the track selection has set its meter: the listener
     * hands each transfer to the listener of the meter that is current when the transfer starts.
     */
    @Override
    public TransferListener getTransferListener() {
        return transferListener;
    }

    private final TransferListener transferListener = new TransferListener() {
        // Records which meter's transfer listener received each transfer's start, keyed by the
        // identity of the source.
        private final Map<DataSource, TransferListener> transfers = Collections.synchronizedMap(new IdentityHashMap<>());

        @Override
        public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
            // Initialization goes to the meter that is current now but is not recorded; only a
            // start ties a source to a meter.
            BandwidthMeter meter = delegate;
            TransferListener listener = meter != null ? meter.getTransferListener() : null;
            if (listener != null) {
                listener.onTransferInitializing(source, dataSpec, isNetwork);
            }
        }

        @Override
        public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
            BandwidthMeter meter = delegate;
            TransferListener listener = meter != null ? meter.getTransferListener() : null;
            if (listener != null) {
                // Recording before forwarding lets later bytes and the end reach the same
                // listener, even if setDelegate swaps meters during the transfer.
                transfers.put(source, listener);
                listener.onTransferStart(source, dataSpec, isNetwork);
            }
        }

        @Override
        public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
            // A source whose start found no meter has no entry, so its bytes are dropped.
            TransferListener listener = transfers.get(source);
            if (listener != null) {
                listener.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred);
            }
        }

        @Override
        public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
            // remove both fetches the recorded listener and forgets it, so a source reused for a
            // new transfer is tied again at its next start.
            TransferListener listener = transfers.remove(source);
            if (listener != null) {
                listener.onTransferEnd(source, dataSpec, isNetwork);
            }
        }
    };

    @Override
    public synchronized void addEventListener(Handler eventHandler, EventListener eventListener) {
        listeners.add(eventListener);
        eventHandlers.put(eventListener, eventHandler);
        if (delegate != null) {
            delegate.addEventListener(eventHandler, eventListener);
        }
    }

    @Override
    public synchronized void removeEventListener(EventListener eventListener) {
        listeners.remove(eventListener);
        // The handler is forgotten only when the last copy of a listener is removed; with two
        // copies, one copy stays and keeps its handler.
        if (!listeners.contains(eventListener)) {
            eventHandlers.remove(eventListener);
        }
        if (delegate != null) {
            // The delegate gets the removal even when the listener was never added through the
            // wrapper.
            delegate.removeEventListener(eventListener);
        }
    }
}
