// Stand-in for the ExoPlayer fork's IptvAnalyticsListener (not in ExoPlayer 2.14.2): told about IPTV multicast and CAS events.
package com.google.android.exoplayer2.analytics;

import android.net.Uri;

/**
 * Told about the events of IPTV multicast playback and of its conditional access.
 */
public interface IptvAnalyticsListener {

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
