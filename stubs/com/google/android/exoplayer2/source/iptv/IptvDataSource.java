// Stand-in for the ExoPlayer fork's IPTV data source (not in ExoPlayer 2.14.2): reads udp:// and rtp:// (RTP headers stripped) through UdpDataSource.
package com.google.android.exoplayer2.source.iptv;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.analytics.IptvAnalyticsListener;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.UdpDataSource;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Reads one datagram at a time from a {@link UdpDataSource}. For rtp:// each packet's RTP header
 * (with its CSRC list and extension) is dropped, gaps in the sequence numbers are reported as
 * missing packets; a receive timeout is reported as a network timeout.
 */
final class IptvDataSource implements DataSource {

    private static final int RTP_HEADER_SIZE = 12;

    private final UdpDataSource udpDataSource;
    private final byte[] packet;
    @Nullable private final IptvAnalyticsListener.EventDispatcher dispatcher;
    private boolean rtp;
    private int packetOffset;
    private int packetLength;
    private int lastSequenceNumber = -1;

    IptvDataSource(int maxPacketSize, int socketTimeoutMs, @Nullable IptvAnalyticsListener.EventDispatcher dispatcher) {
        this.udpDataSource = new UdpDataSource(maxPacketSize, socketTimeoutMs);
        this.packet = new byte[maxPacketSize];
        this.dispatcher = dispatcher;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        udpDataSource.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        rtp = "rtp".equalsIgnoreCase(dataSpec.uri.getScheme());
        packetOffset = 0;
        packetLength = 0;
        lastSequenceNumber = -1;
        return udpDataSource.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        }
        while (packetOffset >= packetLength) {
            int length;
            try {
                // The UDP source hands out a whole datagram when asked for at least its size.
                length = udpDataSource.read(packet, 0, packet.length);
            } catch (UdpDataSource.UdpDataSourceException e) {
                if (e.getCause() instanceof SocketTimeoutException && dispatcher != null) {
                    dispatcher.onNetworkTimeout();
                }
                throw e;
            }
            if (length == C.RESULT_END_OF_INPUT) {
                return C.RESULT_END_OF_INPUT;
            }
            packetOffset = 0;
            packetLength = length;
            if (rtp) {
                skipRtpHeader(length);
            }
        }
        int bytes = Math.min(readLength, packetLength - packetOffset);
        System.arraycopy(packet, packetOffset, buffer, offset, bytes);
        packetOffset += bytes;
        return bytes;
    }

    /**
     * Narrows the packet in {@link #packet} to its RTP payload; a packet that is not RTP version 2
     * yields nothing.
     */
    private void skipRtpHeader(int length) {
        packetOffset = length;
        if (length < RTP_HEADER_SIZE || (packet[0] & 0xC0) != 0x80) {
            return;
        }
        int sequenceNumber = ((packet[2] & 0xFF) << 8) | (packet[3] & 0xFF);
        if (lastSequenceNumber >= 0) {
            int missing = ((sequenceNumber - lastSequenceNumber) & 0xFFFF) - 1;
            if (missing > 0 && missing < 0x8000 && dispatcher != null) {
                dispatcher.onMissingRtpPacket(missing);
            }
        }
        lastSequenceNumber = sequenceNumber;
        int headerLength = RTP_HEADER_SIZE + 4 * (packet[0] & 0x0F);
        if ((packet[0] & 0x10) != 0 && length >= headerLength + 4) {
            headerLength += 4 + 4 * (((packet[headerLength + 2] & 0xFF) << 8) | (packet[headerLength + 3] & 0xFF));
        }
        int payloadEnd = (packet[0] & 0x20) != 0 ? length - (packet[length - 1] & 0xFF) : length;
        packetOffset = Math.min(headerLength, length);
        packetLength = Math.max(packetOffset, payloadEnd);
    }

    @Nullable
    @Override
    public Uri getUri() {
        return udpDataSource.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public void close() {
        udpDataSource.close();
    }
}
