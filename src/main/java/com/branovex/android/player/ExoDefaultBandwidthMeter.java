/*
 * Adapts ExoPlayer's DefaultBandwidthMeter to the SDK's CMSDBandwidthMeter base by forwarding to
 * one wrapped instance. The wrapper supplies the raw estimate through getBitrateEstimateInternal
 * and hands out the delegate's transfer listener and event registration.
 */
package com.branovex.android.player;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * ExoPlayer's DefaultBandwidthMeter as the SDK's meter: its estimate gives way to the server's CMSD throughput when that is
 * asked for.
 */
final class ExoDefaultBandwidthMeter extends CMSDBandwidthMeter {

    private final DefaultBandwidthMeter delegate;

    ExoDefaultBandwidthMeter(DefaultBandwidthMeter delegate, PlayerController playerController, boolean useCMSD) {
        super(playerController, useCMSD);
        this.delegate = delegate;
    }

    @Override
    protected long getBitrateEstimateInternal() {
        return delegate.getBitrateEstimate();
    }

    @Override
    public TransferListener getTransferListener() {
        // The delegate's own listener is returned, so data sources report their transfers to the
        // meter that produces the estimate.
        return delegate.getTransferListener();
    }

    @Override
    public void addEventListener(Handler eventHandler, EventListener eventListener) {
        delegate.addEventListener(eventHandler, eventListener);
    }

    @Override
    public void removeEventListener(EventListener eventListener) {
        delegate.removeEventListener(eventListener);
    }
}
