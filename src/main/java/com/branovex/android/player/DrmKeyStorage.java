package com.branovex.android.player;

/**
 * A stored offline licence: its key set id and, when the server's time was known, the offset
 * of the device clock to it and the licence's expiry.
 */
public class DrmKeyStorage {

    public final byte[] keySetId;
    /**
     * Device time minus server time, in milliseconds.
     */
    public final long offsetMs;
    /**
     * The expiry in server time (ms since the epoch), Long.MAX_VALUE for no expiry.
     */
    public final long expirationDateMs;
    /**
     * The device time when the licence was stored.
     */
    public final long phoneDateMs;
    /**
     * SystemClock.elapsedRealtime() when the licence was stored.
     */
    public final long elapsedRealtimeMs;
    public final boolean hasTimingInfo;

    public DrmKeyStorage(byte[] keySetId, long offsetMs, long expirationDateMs, long phoneDateMs, long elapsedRealtimeMs) {
        this(keySetId, offsetMs, expirationDateMs, phoneDateMs, elapsedRealtimeMs, true);
    }

    private DrmKeyStorage(byte[] keySetId, long offsetMs, long expirationDateMs, long phoneDateMs, long elapsedRealtimeMs, boolean hasTimingInfo) {
        this.keySetId = keySetId;
        this.offsetMs = offsetMs;
        this.expirationDateMs = expirationDateMs;
        this.phoneDateMs = phoneDateMs;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.hasTimingInfo = hasTimingInfo;
    }

    public static DrmKeyStorage createWithoutTimingInfo(byte[] keySetId) {
        return new DrmKeyStorage(keySetId, 0, Long.MAX_VALUE, 0, 0, false);
    }

    public static DrmKeyStorage create(byte[] keySetId, long offsetMs, long expirationDateMs, long phoneDateMs, long elapsedRealtimeMs, boolean hasTimingInfo) {
        return new DrmKeyStorage(keySetId, offsetMs, expirationDateMs, phoneDateMs, elapsedRealtimeMs, hasTimingInfo);
    }
}
