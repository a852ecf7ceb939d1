package com.branovex.android.player;

import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The bandwidth meter of a controller: hands everything to the meter of the current track
 * selection, and keeps its listeners when that meter changes.
 */
public class BandwidthMeterWrapper implements BandwidthMeter {

    private final Handler handler;
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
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
        if (old == delegate) {
            return;
        }
        if (old != null) {
            for (EventListener listener : listeners) {
                old.removeEventListener(listener);
            }
        }
        this.delegate = delegate;
        if (delegate != null) {
            for (EventListener listener : listeners) {
                delegate.addEventListener(handler, listener);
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

    @Override
    public TransferListener getTransferListener() {
        BandwidthMeter meter = delegate;
        return meter != null ? meter.getTransferListener() : null;
    }

    @Override
    public synchronized void addEventListener(Handler eventHandler, EventListener eventListener) {
        listeners.add(eventListener);
        if (delegate != null) {
            delegate.addEventListener(eventHandler, eventListener);
        }
    }

    @Override
    public synchronized void removeEventListener(EventListener eventListener) {
        listeners.remove(eventListener);
        if (delegate != null) {
            delegate.removeEventListener(eventListener);
        }
    }
}
