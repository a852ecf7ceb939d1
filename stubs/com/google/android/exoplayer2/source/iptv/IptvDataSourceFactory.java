// Stand-in for the ExoPlayer fork's IptvDataSourceFactory (not in ExoPlayer 2.14.2): UDP/RTP multicast data sources, handing on to UdpDataSource.
package com.google.android.exoplayer2.source.iptv;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.analytics.IptvAnalyticsListener;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * Makes {@link IptvDataSource}s: packets of at most the given size, with the given receive
 * timeout. The receive queue and socket buffer sizes belong to the fork's own receiver and are
 * not used here.
 */
public final class IptvDataSourceFactory implements DataSource.Factory {

    @Nullable private final TransferListener transferListener;
    @Nullable private final IptvAnalyticsListener.EventDispatcher dispatcher;
    private final int maxPacketSize;
    private final int socketTimeoutMs;

    public IptvDataSourceFactory(Context context, String userAgent, @Nullable TransferListener transferListener,
                                 @Nullable IptvAnalyticsListener.EventDispatcher dispatcher, int rtpQueueSizeInPackets,
                                 int maxPacketSize, int socketBufferSize, int socketTimeoutMs) {
        this.transferListener = transferListener;
        this.dispatcher = dispatcher;
        this.maxPacketSize = maxPacketSize;
        this.socketTimeoutMs = socketTimeoutMs;
    }

    @Override
    public DataSource createDataSource() {
        IptvDataSource dataSource = new IptvDataSource(maxPacketSize, socketTimeoutMs, dispatcher);
        if (transferListener != null) {
            dataSource.addTransferListener(transferListener);
        }
        return dataSource;
    }
}
