// Stand-in for the ExoPlayer fork's IptvAnalyticsListener (not in ExoPlayer 2.14.2): told about IPTV multicast and CAS events.
package com.google.android.exoplayer2.analytics;

import android.net.Uri;
import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Told about the events of IPTV multicast playback and of its conditional access.
 */
public interface IptvAnalyticsListener {

    /**
     * Calls the added listeners, each on its handler's thread.
     */
    final class EventDispatcher {

        private static final class Entry {
            final Handler handler;
            final IptvAnalyticsListener listener;

            Entry(Handler handler, IptvAnalyticsListener listener) {
                this.handler = handler;
                this.listener = listener;
            }
        }

        private final CopyOnWriteArrayList<Entry> listeners = new CopyOnWriteArrayList<>();

        public void addListener(Handler handler, IptvAnalyticsListener listener) {
            listeners.add(new Entry(handler, listener));
        }

        public void removeListener(IptvAnalyticsListener listener) {
            for (Entry entry : listeners) {
                if (entry.listener == listener) {
                    listeners.remove(entry);
                }
            }
        }

        public void onCasError(final String error) {
            for (final Entry entry : listeners) {
                entry.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        entry.listener.onCasError(error);
                    }
                });
            }
        }

        public void onCasEvent(final int event, final String data) {
            for (final Entry entry : listeners) {
                entry.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        entry.listener.onCasEvent(event, data);
                    }
                });
            }
        }

        public void onMissingRtpPacket(final int count) {
            for (final Entry entry : listeners) {
                entry.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        entry.listener.onMissingRtpPacket(count);
                    }
                });
            }
        }

        public void onNetworkTimeout() {
            for (final Entry entry : listeners) {
                entry.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        entry.listener.onNetworkTimeout();
                    }
                });
            }
        }

        public void onLicenceInfoUpdate(final String licenceId, final long expiryTimeMs, final String info) {
            for (final Entry entry : listeners) {
                entry.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        entry.listener.onLicenceInfoUpdate(licenceId, expiryTimeMs, info);
                    }
                });
            }
        }
    }

    void onCasError(String error);

    void onCasEvent(int event, String data);

    void onCorruptedRtpPacket(String reason, Uri uri);

    void onLicenceInfoUpdate(String licenceId, long expiryTimeMs, String info);

    void onMissingRtpPacket(int count);

    void onNativePlayerErrorCode(int errorCode);

    void onNetworkTimeout();

    void onRenderedFirstFrame(long timeMs);

    void onUserSelectedChannel(long channelId);
}
