/*
 * Manages MediaDrm sessions for one DRM scheme. getSession reuses a tracked session when the init
 * data, a stored key id or a crypto period matches. Otherwise it creates a wrapper in the sessions
 * map and opens a CDM session through openInternal. Key requests run on a background HandlerThread
 * through PostKeyRequestHandler, which calls the MediaDrmCallback with retries and posts the
 * result to PostResponseHandler on the playback looper. There onKeyResponse feeds the CDM and may
 * store an offline license. Provisioning, CDM events and per-key status in KeyMetadataStore shape
 * the states renderers read through getState(keyId), and openCount and pendingRelease decide when
 * closeInternal tears everything down.
 */
package com.branovex.android.player;

import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.branovex.android.PlayerSDK;
import com.branovex.android.SdkConsts;
import com.branovex.android.drm.BranovexMediaDrm;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmLicenseManager;
import com.branovex.android.drm.DrmLicenseManagerComponent;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.drm.DrmTodayException;
import com.branovex.android.drm.DrmUtils;
import com.branovex.android.drm.KeyStatus;
import com.branovex.android.drm.KeyStore;
import com.branovex.android.drm.LicenseServerTimeProvider;
import com.branovex.android.drm.ProvisioningManager;
import com.branovex.android.drm.WidevineHeader;
import com.branovex.android.network.NetworkConfiguration;
import com.branovex.android.network.RetryConfiguration;
import com.branovex.android.player.exceptions.DownloadException;
import com.branovex.android.player.models.VideoTrackQuality;
import com.branovex.android.utils.SslUtils;
import com.branovex.logutils.Log;
import com.branovex.utils.TimeUtils;
import com.branovex.utils.Validate;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.KeysExpiredException;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.TrackOutputOrigin;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import com.google.android.exoplayer2.upstream.RetryCounter;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLSocketFactory;

/**
 * One instance handles one DRM system uuid for one renderer type, and all of its sessions share a
 * single BranovexMediaDrm. License requests run on a background HandlerThread. Responses,
 * provisioning results and CDM events are handled on the playback looper.
 */
class BranovexDrmSessionManager implements DrmLicenseManager {

    /**
     * Carries one key request from the playback thread to the request thread and back. The same
     * object is reposted for retries and finally delivered to onKeyResponse.
     */
    private static class RequestWrapper {
        final ExoMediaDrm.KeyRequest keyRequest;
        final DrmSessionWrapper drmSessionWrapper;
        final HashMap optionalKeyRequestParameters;
        /**
         * Written on the request thread just before the wrapper is posted to PostResponseHandler.
         * It holds either the license response bytes or the Exception that ended the attempts, and
         * onKeyResponse branches on which one it is.
         */
        Object responseData;
        final int keyType;

        private RequestWrapper(ExoMediaDrm.KeyRequest keyRequest, DrmSessionWrapper drmSessionWrapper, HashMap optionalKeyRequestParameters, int keyType) {
            this.keyRequest = keyRequest;
            this.drmSessionWrapper = drmSessionWrapper;
            this.optionalKeyRequestParameters = optionalKeyRequestParameters;
            this.keyType = keyType;
        }

        /**
         * Asks the CDM for a key request against the wrapper's current CDM session id and scheme
         * datas. It throws NotProvisionedException when the device still needs provisioning, which
         * postKeyRequest routes to onKeysError so that provisioning starts.
         */
        static RequestWrapper createKeyRequest(BranovexMediaDrm mediaDrm, DrmSessionWrapper drmSessionWrapper, int keyType,
                                               HashMap optionalKeyRequestParameters) throws NotProvisionedException {
            BranovexDrmSessionManager.DrmData drmData = drmSessionWrapper.drmData;
            ExoMediaDrm.KeyRequest request = mediaDrm.getKeyRequest(drmData.sessionId, drmData.schemeDatas,
                keyType, optionalKeyRequestParameters);
            return new RequestWrapper(request, drmSessionWrapper, optionalKeyRequestParameters, keyType);
        }
    }


    /** The fork's session shape (acquire/release without a dispatcher, per-key state) on ExoPlayer 2.14's DrmSession. */
    abstract class ForkDrmSession implements DrmSession {
        public abstract int getState(byte[] keyId);
        public abstract void acquire();
        public abstract void release();
        public abstract boolean canHandleCryptoException(MediaCodec.CryptoException e, byte[] keyId);
        /**
         * Defaults give no id and no sharing. DrmSessionWrapper overrides both, so only error
         * sessions keep these values.
         */
        public String getId() { return null; }
        public boolean supports(DrmSession otherSession) { return false; }
        /**
         * Both dispatcher-taking overloads from DrmSession drop the dispatcher and route to the
         * no-argument acquire and release, so reference counting is handled in one place per
         * subclass.
         */
        @Override public void acquire(DrmSessionEventListener.EventDispatcher eventDispatcher) { acquire(); }
        @Override public void release(DrmSessionEventListener.EventDispatcher eventDispatcher) { release(); }
        /**
         * The scheme comes from the enclosing manager, so every session created by one manager
         * reports the same scheme uuid.
         */
        @Override public UUID getSchemeUuid() { return uuid; }
        /** ExoPlayer 2.14.2's renderers take no renewal notice: they read the session's crypto when they next acquire one. */
        void fireOnRenewed() throws DrmSessionException {}
    }

    /**
     * Returned instead of throwing when no usable scheme data exists for the manager's uuid. It
     * reports STATE_ERROR with the wrapped cause and has no crypto, key set id or key status; it
     * is never put into the sessions map.
     */
    final class ErrorStateDrmSessionWrapper extends ForkDrmSession {

        final DrmSessionException error;

        /**
         * The cause is wrapped once here, so getError returns the same DrmSessionException object
         * on each call.
         */
        ErrorStateDrmSessionWrapper(Exception e) {
            error = new DrmSessionException(e);
        }

        /** Always returns {@link #STATE_ERROR}. */
        @Override
        public int getState(byte[] keyId) {
            return getState();
        }

        /**
         * Not reference counted: acquiring or releasing an error session changes neither openCount
         * nor any component state.
         */
        @Override
        public void acquire() {}

        @Override
        public void release() {}

        @Override
        public boolean canHandleCryptoException(MediaCodec.CryptoException e, byte[] keyId) {
            // Returns false for any crypto exception, so nothing is absorbed into key status for
            // an error session.
            return false;
        }

        /** Always returns {@link #STATE_ERROR}. */
        @Override
        public int getState() {
            return STATE_ERROR;
        }

        @Override
        public byte[] getOfflineLicenseKeySetId() {
            return null;
        }

        @Override
        public Map queryKeyStatus() {
            return null;
        }

        @Override
        public FrameworkMediaCrypto getMediaCrypto() {
            return null;
        }

        @Override
        public DrmSessionException getError() {
            return error;
        }

    }

    /**
     * Session handed to renderers. The DrmData holds the CDM session id and state, mediaCrypto is
     * created from that id in openInternal, and refCount counts acquire and release pairs. Errors,
     * key status queries and the offline key set id are delegated to the enclosing manager, so all
     * wrappers of one manager share them.
     */
    class DrmSessionWrapper extends ForkDrmSession {
        FrameworkMediaCrypto mediaCrypto;
        /**
         * Set on renewal sessions so that postKeyRequest always sends a fresh license request
         * instead of restoring the stored offline key.
         */
        boolean disableRestoringOfflineKey;
        boolean disableSchemeDataSupport;
        /**
         * Key ids taken from the first version 1 PSSH of the init data that lists any; null when
         * none, in which case getKeyIds falls back to parsing key ids out of the scheme datas.
         */
        final UUID[] defaultKeyIds;
        final DrmData drmData;

        /**
         * Number of outstanding acquire calls on this wrapper. released() is true at zero, which
         * makes the wrapper a candidate for closeUnusedSessions.
         */
        int refCount;
        /**
         * Optional observer of state changes; RenewableDrmSession attaches one to its pending
         * renewal session to learn when that session obtains keys.
         */
        DrmSessionStateListener drmSessionStateListener;

        /**
         * Placeholder sessions open a CDM session but never request keys, because postKeyRequest
         * returns early for them, and they let clear samples play without keys.
         */
        final boolean placeholder;

        /**
         * Wall-clock time at which an OutputNotAllowed status was first seen for this session;
         * zero means no HDCP timeout is running.
         */
        long outputNotAllowedTimestampMs;

        DrmSessionWrapper(DrmData drmData, UUID[] defaultKeyIds, boolean placeholder) {
            this(drmData, defaultKeyIds, null, placeholder);
        }

        DrmSessionWrapper(DrmData drmData, UUID[] defaultKeyIds, DrmSessionStateListener drmSessionStateListener,
                          boolean placeholder) {
            this.drmData = drmData;
            this.drmSessionStateListener = drmSessionStateListener;
            this.defaultKeyIds = defaultKeyIds;
            this.placeholder = placeholder;
        }

        @Override
        public String getId() {
            // Derived from the CDM session id, which openInternal assigns after the wrapper is
            // created.
            return DrmUtils.bytesToString(drmData.sessionId);
        }

        /**
         * Acts only on an actual change, so the listener fires at most once per transition and
         * repeated calls with the same state are silent.
         */
        void setState(int state) {
            if (drmData.state != state) {
                drmData.state = state;
                if (state == STATE_ERROR) {
                    Log.e(TAG, "Session state is set to " + STATE_ERROR);
                }
                if (state == STATE_RELEASED) {
                    // as it isn't possible to query key status, assume it is unknown
                    keyMetadataStore.onForceKeyStatus(drmData.sessionId, KeyStatus.Unknown);
                }
                // Read into a local before the null check, so the value checked is the value
                // called even if the field is reassigned meanwhile.
                DrmSessionStateListener drmSessionStateListener = this.drmSessionStateListener;
                if (drmSessionStateListener != null) {
                    drmSessionStateListener.onStateChanged(state);
                }
            }
        }

        /**
         * Records a KeysExpiredException as the manager's last error, so getError on any wrapper
         * of this manager reports it. RenewableDrmSession overrides this to ignore expiry.
         */
        void onKeyExpired() {
            BranovexDrmSessionManager.this.onError(new KeysExpiredException());
        }

        /**
         * Treats a key as expired when the remaining time of the CDM session recorded for that key
         * is known and at most one second. Example: 1 sec remaining triggers onKeyExpired, while
         * C.TIME_UNSET or 2 sec do not. Skipped when an error is already recorded, so the first
         * error is kept.
         */
        void maybeSetKeyExpiredException(byte[] keyId) {
            if (getError() == null) {
                byte[] sessionId = BranovexDrmSessionManager.this.keyMetadataStore.getSessionId(DrmUtils.createUuid(keyId));
                if (sessionId != null) {
                    long remainingDurationS = BranovexDrmSessionManager.this.getRemainingDurationSec(sessionId);
                    if (remainingDurationS != C.TIME_UNSET && remainingDurationS <= 1) {
                        Log.d(TAG, "Remaining duration is " + remainingDurationS + " sec, setting key expired");
                        onKeyExpired();
                    }
                }
            }
        }

        /**
         * Returning true tells the caller the exception was absorbed into the key status; false
         * leaves it unhandled. Only Other and Video renderers with an open CDM session can absorb
         * an error, and only for the two error codes below.
         */
        @Override
        public boolean canHandleCryptoException(MediaCodec.CryptoException exception, byte[] keyId) {
            // report exception for every key to prevent infinite retrying
            // and update key status
            if ((type == TrackRendererPlugin.Type.Other || type == TrackRendererPlugin.Type.Video)
                && drmData.sessionId != null) {
                Log.d(TAG, "Crypto exception error code " + exception.getErrorCode() + " for key " + DrmUtils.createUuid(keyId));
                // Insufficient output protection becomes an OutputNotAllowed key status, which
                // getState(keyId) turns into the HDCP timeout. This is skipped when the SDK forces
                // an HDCP exception or reopening, or when CDM key status is disabled, and then the
                // exception stays unhandled.
                if (exception.getErrorCode() == MediaCodec.CryptoException.ERROR_INSUFFICIENT_OUTPUT_PROTECTION) {
                    if (!PlayerSDK.FORCE_HDCP_EXCEPTION && !PlayerSDK.FORCE_REOPEN_ON_HDCP_STATE_CHANGE
                            && CDM_KEY_STATUS_ENABLED) {
                        // check key status instead of throwing exception
                        keyMetadataStore.onForceKeyStatus(drmData.sessionId, keyId, KeyStatus.OutputNotAllowed);
                        return true;
                    }
                } else if (exception.getErrorCode() == MediaCodec.CryptoException.ERROR_NO_KEY) {
                    // For a missing key, first check whether the remaining license time says the
                    // key has expired. An Invalid status is then reported as unhandled; any other
                    // status is downgraded to NotFound and the exception is absorbed.
                    maybeSetKeyExpiredException(keyId);
                    if (keyMetadataStore.getKeyStatus(keyId) == KeyStatus.Invalid) {
                        return false;
                    } else  {
                        // if there is one usable key for the crypto period fatal error shall not be thrown
                        keyMetadataStore.onForceKeyStatus(drmData.sessionId, keyId, KeyStatus.NotFound);
                        return true;
                    }
                }
            }
            // Reached for other error codes, other renderer types or a session without an id: the
            // expiry check still runs, then the exception is reported as unhandled.
            maybeSetKeyExpiredException(keyId);
            return false;
        }


        @Override
        public int getState() {
            return drmData.state;
        }

        /**
         * Only placeholder sessions let clear samples through before keys exist.
         */
        @Override
        public boolean playClearSamplesWithoutKeys() {
            return isPlaceholder();
        }

        /**
         * Another session is covered only when it is a DrmSessionWrapper and each of its scheme
         * datas is supported by this session's DrmData, which compares key ids. A session with an
         * empty scheme data list is covered by any wrapper.
         */
        @Override
        public boolean supports(DrmSession otherSession) {
            if (!(otherSession instanceof DrmSessionWrapper)) {
                return false;
            }
            DrmSessionWrapper other = (DrmSessionWrapper) otherSession;
            for (DrmInitData.SchemeData schemeData : other.drmData.schemeDatas) {
                if(!drmData.supports(schemeData)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Maps the per-key status from KeyMetadataStore onto a session state. A null key id or an
         * error state returns the session state unchanged, and statuses not listed in the switch
         * fall through to it.
         */
        @Override
        public synchronized int getState(byte[] keyId) {
            int state = getState();
            if (keyId == null || state == STATE_ERROR) {
                return state;
            }
            switch (keyMetadataStore.getKeyStatus(keyId)) {
                case Usable:
                    // The key is usable again while an OutputNotAllowed timeout is running. It is
                    // accepted once the HDCP level is unknown or its text contains HDCP, or once
                    // the timeout has passed; the timestamp is then cleared and the level pushed
                    // to the player controller, and until then the session stays only OPENED.
                    if (outputNotAllowedTimestampMs != 0) {
                        String hdcpLevel = getHdcpLevel();
                        if (hdcpLevel == null || hdcpLevel.toUpperCase().contains("HDCP") || System.currentTimeMillis() -
                                outputNotAllowedTimestampMs > PlayerSDK.HDCP_EXCEPTION_TIMEOUT_MS) {
                            outputNotAllowedTimestampMs = 0;
                            playerController.updateHdcpLevel(hdcpLevel);
                            return STATE_OPENED_WITH_KEYS;
                        }
                        return STATE_OPENED;
                    }
                    return STATE_OPENED_WITH_KEYS;
                case Waiting:
                    return STATE_OPENED;
                // NotFound, Invalid and OutputNotAllowed return raw integer states rather than
                // named DrmSession constants.
                case NotFound:
                    return 5;
                case OutputNotAllowed:
                    // With a positive HDCP timeout, the first OutputNotAllowed report starts the
                    // clock and the session stays OPENED until the timeout elapses. Example: a
                    // 5000 ms timeout with the status seen at t=0 returns STATE_OPENED up to
                    // t=5000; the first later call logs, clears the timestamp and returns the raw
                    // state, and the next report starts a new timeout. A zero timeout returns the
                    // raw state at once.
                    if (PlayerSDK.HDCP_EXCEPTION_TIMEOUT_MS > 0) {
                        if (outputNotAllowedTimestampMs == 0) {
                            outputNotAllowedTimestampMs = System.currentTimeMillis();
                            Log.d(TAG, "Key status OutputNotAllowed, starting timeout");
                            return STATE_OPENED;
                        }
                        if (System.currentTimeMillis() - outputNotAllowedTimestampMs <= PlayerSDK.HDCP_EXCEPTION_TIMEOUT_MS) {
                            return STATE_OPENED;
                        }
                        Log.w(TAG, "Key status OutputNotAllowed not changed within " +
                                PlayerSDK.HDCP_EXCEPTION_TIMEOUT_MS + " ms");
                        outputNotAllowedTimestampMs = 0;
                    }
                    return 7;
                case Invalid:
                    return 6;
            }
            return state;
        }



        @Override
        public DrmSessionException getError() {
            return BranovexDrmSessionManager.this.getError();
        }

        @Override
        public Map queryKeyStatus() {
            // Queries the manager's current sessionId, which need not be this wrapper's CDM
            // session. It throws IllegalStateException before any session has been opened.
            return BranovexDrmSessionManager.this.queryKeyStatus();
        }

        @Override
        public byte[] getOfflineLicenseKeySetId() {
            return BranovexDrmSessionManager.this.getOfflineLicenseKeySetId();
        }

        /**
         * Synchronized with release, so refCount and the manager's openCount move together for
         * each call.
         */
        @Override
        public synchronized void acquire() {
            refCount++;
            BranovexDrmSessionManager.this.acquireSession(this);
            Log.d(TAG, "Session acquired, ref count is " + refCount);
        }

        /**
         * Releases without a matching acquire are logged and ignored, so neither refCount nor
         * openCount can go negative.
         */
        @Override
        public synchronized void release() {
            if (refCount > 0) {
                refCount--;
                BranovexDrmSessionManager.this.releaseSession(this);
            } else {
                Log.i(TAG, "Releasing session " + DrmUtils.bytesToString(drmData.sessionId) + " with ref count 0. Ignoring.");
            }
        }

        /**
         * Returns C.TIME_UNSET until a CDM session exists; afterwards the smaller of the license
         * and playback remaining times, in seconds.
         */
        long getRemainingDurationSec() {
            return drmData.sessionId != null ? BranovexDrmSessionManager.this.getRemainingDurationSec(drmData.sessionId) : C.TIME_UNSET;
        }

        @Override
        public FrameworkMediaCrypto getMediaCrypto() {
            return mediaCrypto;
        }

        boolean isPlaceholder() {
            return placeholder;
        }

        /**
         * True both before the first acquire and after the last release, so a freshly prefetched
         * session also counts as released; closeUnusedSessions skips sessions still marked
         * prefetching.
         */
        public boolean released() {
            return refCount == 0;
        }
    }

    /**
     * Called by DrmSessionWrapper.setState after each actual state change, with the new state.
     */
    interface DrmSessionStateListener {
        void onStateChanged(int drmSessionState);
    }

    /**
     * Per-session data shared with the key request path: the CDM session id, its state starting at
     * STATE_OPENING, and the key ids the license server reported as supported. A renewal creates
     * new DrmData with the same scheme datas, track type and track id.
     */
    class DrmData {
        final List<DrmInitData.SchemeData> schemeDatas;

        int state;
        byte[] sessionId;
        /**
         * Set for sessions created by fetchLicence. onKeyResponse clears it atomically and uses
         * the old value to decide whether a secondary session becomes the manager's current
         * sessionId.
         */
        final AtomicBoolean prefetching;
        final String trackId;
        final int trackType;
        /**
         * True when openInternal opened this session while a primary CDM session already existed.
         */
        boolean isSecondary;

        /**
         * Leave this {@code null} if no parsing of the response shall be performed.
         */
        List supportedKids;

        DrmData(List<DrmInitData.SchemeData> schemeDatas, boolean prefetching, int trackType, String trackId) {
            this.schemeDatas = schemeDatas;
            this.state = DrmSession.STATE_OPENING;
            this.prefetching = new AtomicBoolean(prefetching);
            this.trackType = trackType;
            this.trackId = trackId;
        }

        /**
         * If {@link #supportedKids} is set then it will first check the supported KIDs and then
         * the the KID's of the scheme data itself.
         */
        public boolean supports(UUID keyId) {
            if (keyId == null) {
                return false;
            }
            if (supportedKids != null) {
                for (Object kid : supportedKids) {
                    if (keyId.equals(kid)) {
                        return true;
                    }
                }
            }
            // Key ids here come only from version 1 PSSH boxes; other scheme datas contribute
            // nothing.
            for (DrmInitData.SchemeData schemeData : schemeDatas) {
                if (keyIds(schemeData) != null) {
                    for (UUID kid : keyIds(schemeData)) {
                        if (keyId.equals(kid)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        /**
         * Uses the first scheme data of toCheck that matches this manager's uuid; if there is
         * none, the SchemeData overload receives null and returns false.
         */
        public boolean supports(DrmInitData toCheck) {
            return supports(schemeData(toCheck, uuid));
        }

        /**
         * Extracts one key id from the candidate's Widevine or PlayReady PSSH payload, chosen by
         * the manager's uuid, and accepts it if this DrmData knows that key id. The check runs
         * only when this DrmData has a key id source (supported kids or a version 1 PSSH); for
         * other schemes keyId stays null and the result is false.
         */
        public boolean supports(DrmInitData.SchemeData toCheck) {
            UUID keyId = null;
            for (DrmInitData.SchemeData schemeData : schemeDatas) {
                if (toCheck != null && (supportedKids != null || keyIds(schemeData) != null)) {
                    if (BranovexDrmSessionManager.this.uuid.equals(SdkConsts.WIDEVINE_UUID)) {
                        byte[] psshData = DrmUtils.extractPsshData(SdkConsts.WIDEVINE_UUID, toCheck.data);
                        if (psshData != null) {
                            keyId = DrmUtils.getKIDFromWidevineHeader(psshData);
                        }
                    } else if (BranovexDrmSessionManager.this.uuid.equals(SdkConsts.PLAYREADY_UUID)) {
                        byte[] playreadyData = DrmUtils.extractPsshData(SdkConsts.PLAYREADY_UUID, toCheck.data);
                        if (playreadyData != null) {
                            keyId = DrmUtils.getKIDFromPlayreadySchemeData(playreadyData);
                        }
                    }
                    if (supports(keyId)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Used when the configuration sets a renewal threshold. It measures the remaining license time
     * when keys arrive and, once within the threshold of expiry, opens a pending session that
     * requests a fresh license. When that pending session has keys it becomes the secondary
     * session, whose crypto and state replace this session's own.
     */
    class RenewableDrmSession extends DrmSessionWrapper {

        /**
         * Renewal session whose license request is in flight; null when no renewal is running,
         * which lets maybeStartSessionRenewal start one.
         */
        private DrmSessionWrapper pendingSession;
        /**
         * Last renewal session that obtained keys; its crypto and state take precedence over this
         * session's own.
         */
        private DrmSessionWrapper secondarySession;

        /**
         * Remaining license time captured at the last STATE_OPENED_WITH_KEYS transition, in ms, or
         * C.TIME_UNSET when the CDM reported none, which disables renewal.
         */
        private long initialRemainingDurationMs = C.TIME_UNSET;

        /**
         * elapsedRealtime at that capture; together with the remaining time it gives the expiry
         * point without querying the CDM again.
         */
        private long initialSystemTimeMs = C.TIME_UNSET;

        RenewableDrmSession(DrmData drmData, UUID[] defaultKeyIds) {
            super(drmData, defaultKeyIds, false);
        }

        /**
         * Promotes a pending session that has keys. The previous secondary's keys are forgotten
         * and its CDM session closed synchronously before the pending session takes its place, so
         * at most one secondary is kept.
         */
        private void maybeRotateSessions() {
            if (pendingSession != null && pendingSession.drmData.state == STATE_OPENED_WITH_KEYS) {
                if (secondarySession != null) {
                    keyMetadataStore.onSessionClosed(secondarySession.drmData.sessionId);
                    closeDrmSession(secondarySession.drmData.sessionId, true);
                    secondarySession = null;
                }
                secondarySession = pendingSession;
                pendingSession = null;
                Log.d(TAG, "Renewed secondary is changed to " + DrmUtils.bytesToString(secondarySession.getMediaCrypto().sessionId));

                // all active streams shall be changed to given secondary
                try {
                    fireOnRenewed();
                } catch (DrmSessionException e) {
                    // A failure here is stored as the manager error rather than thrown out of the
                    // state change.
                    BranovexDrmSessionManager.this.onError(e);
                }
            }
        }

        /**
         * Synchronized so the state change and the renewal bookkeeping it triggers happen as one
         * step with respect to getState.
         */
        @Override
        synchronized void setState(int state) {
            super.setState(state);
            handleStateChanged(state);
        }

        @Override
        synchronized void onKeyExpired() {
            // we don't reopen expired sessions
            Log.d(TAG, "Ignoring EVENT_KEY_EXPIRED sessionId = " + DrmUtils.bytesToString(drmData.sessionId));
        }

        /**
         * After the first renewal, renderers get the secondary session's crypto; before it, this
         * session's own.
         */
        @Override
        public FrameworkMediaCrypto getMediaCrypto() {
            if (secondarySession != null) {
                return secondarySession.getMediaCrypto();
            }
            return mediaCrypto;
        }

        @Override
        public synchronized int getState() {
            return getStateInternal();
        }

        /**
         * Each per-key state query is also the trigger that starts renewal. The key id is not used
         * here: only the session states decide the answer.
         */
        @Override
        public synchronized int getState(byte[] keyId) {
            maybeStartSessionRenewal();
            return getStateInternal();
        }

        /**
         * Called for this session through setState and for the pending session through its
         * listener. On keys it measures the remaining time of the pending session if one runs,
         * else of this session, then tries to rotate. Example: 600 s remaining gives
         * initialRemainingDurationMs 600000 with the clock starting at the current
         * elapsedRealtime.
         */
        private void handleStateChanged(int state) {
            if (state == DrmSession.STATE_OPENED_WITH_KEYS) {
                long remainingDurationSec;
                if (pendingSession == null) {
                    remainingDurationSec = getRemainingDurationSec();
                } else {
                    remainingDurationSec = pendingSession.getRemainingDurationSec();
                }

                initialRemainingDurationMs = remainingDurationSec != C.TIME_UNSET ?
                        TimeUtils.s2ms(remainingDurationSec) : C.TIME_UNSET;
                initialSystemTimeMs = SystemClock.elapsedRealtime();

                Log.d(TAG, "Setup initial remaining duration of session with id " +
                    (pendingSession != null ? DrmUtils.bytesToString(pendingSession.drmData.sessionId) :
                        DrmUtils.bytesToString(drmData.sessionId)) +
                        " to : " + initialRemainingDurationMs + " ms");
                maybeRotateSessions();
            }
        }

        /**
         * Reports the pending session's state once the old license is within 5 ms of its measured
         * expiry, otherwise the secondary's, otherwise this session's own. Example: 600000 ms
         * measured at t0 switches to the pending session's state from t0 + 599995.
         */
        private int getStateInternal() {
            if (pendingSession != null) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (elapsedRealtime - initialSystemTimeMs >= initialRemainingDurationMs - 5) {
                    //time to move to the other session
                    return pendingSession.getState();
                }
            }
            if (secondarySession != null) {
                return secondarySession.getState();
            }
            return super.getState();
        }

        /**
         * Asks the configuration provider for a replacement based on the current configuration; a
         * non-null result replaces drmConfiguration and is passed to the callback through
         * updateConfig.
         */
        private void maybeUpdateDrmConfiguration() {
            ConfigurationProvider configurationProvider = playerController.getConfigurationProvider();
            if (configurationProvider != null) {
                // let's see if something new will be provided
                DrmConfiguration newConfig = configurationProvider.getDrmConfiguration(drmConfiguration);
                if (newConfig != null) {
                    updateConfig(newConfig);
                }
            }
        }

        /**
         * Starts at most one renewal at a time, and only after a remaining time was measured.
         * Example: 600000 ms remaining and a 60000 ms threshold start renewal 540000 ms after the
         * measurement. The pending session gets new DrmData with the same scheme datas, skips
         * offline key restore and is opened without provisioning.
         */
        private void maybeStartSessionRenewal() {
            if (pendingSession != null) {
                return;
            }
            if (initialRemainingDurationMs != C.TIME_UNSET) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if ((elapsedRealtime - initialSystemTimeMs >=
                        initialRemainingDurationMs - drmConfiguration.renewalThresholdMs)) {
                    DrmSessionStateListener listener = new DrmSessionStateListener() {
                        @Override
                        public void onStateChanged(int drmSessionState) {
                            RenewableDrmSession.this.handleStateChanged(drmSessionState);
                        }
                    };

                    Log.d(TAG, "Start session renewal");
                    pendingSession = new DrmSessionWrapper(new DrmData(drmData.schemeDatas, false,
                            drmData.trackType, drmData.trackId), defaultKeyIds, listener, false);
                    pendingSession.disableRestoringOfflineKey = true;
                    pendingSession.disableSchemeDataSupport = true;
                    // let's see if something new will be provided
                    maybeUpdateDrmConfiguration();
                    // try to reget a key
                    openInternal(false, pendingSession);
                }
            }
        }
    }

    /**
     * Runs on the DrmRequestHandler thread and performs the blocking license request. On failure
     * it reports a license load error to the player listeners, retries after the delay from
     * retryCounter when the retry configuration matches, and otherwise passes the Exception on as
     * the response.
     */
    private class PostKeyRequestHandler extends Handler {
        public PostKeyRequestHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Without a callback no request can be made and nothing is posted back, so the session
            // stays in its current state.
            if (callback == null) {
                return;
            }
            Object responseData = null;
            RequestWrapper requestWrapper = (RequestWrapper) msg.obj;
            try {
                switch (msg.what) {
                    case MSG_KEYS: {
                        // A success resets the retry counter, so the next request starts counting
                        // from the first attempt again.
                        responseData = callback.executeKeyRequest(uuid, requestWrapper.keyRequest);
                        retryCounter.reset();
                        break;
                    }
                    default: {
                        // Only MSG_KEYS is posted to this handler; any other code fails through
                        // the catch below as an error response.
                        throw new RuntimeException();
                    }
                }
            } catch (Exception e) {
                responseData = e;
                playerController.getPlayerListeners().fireLicenseLoadError(retryCounter.getCurrentAttempt(),
                    retryCounter.maxAttempts, DownloadException.create(e));
                // Example: a DrmTodayException whose code the retry configuration lists is retried
                // after the returned delay; once attempt() returns -1 the exception is delivered
                // as the response instead.
                if (attemptRetry(e)) {
                    // and we are not stopped yet
                    long next = retryCounter.attempt();
                    if (next != -1) {
                        // let's retry shortly
                        Log.d(TAG, "Next attempt in " + next + " ms");
                        // Reposts the same wrapper, so the retry sends the same key request bytes;
                        // this call returns without posting anything to the playback thread.
                        sendMessageDelayed(obtainMessage(msg.what, requestWrapper), next);
                        return;
                    }
                }
            }
            // Delivery is skipped when the playback thread has died, because its handler could no
            // longer run the message.
            if (playbackLooper.getThread().isAlive()) {
                requestWrapper.responseData = responseData;
                // since exo player's SimpleDrmCallback now filter the supported KIDs
                // we shall parse the filtered data out
                if (callback instanceof ExtendedMediaDrmCallback) {
                    // shall set the supported kids info
                    requestWrapper.drmSessionWrapper.drmData.supportedKids = ((ExtendedMediaDrmCallback)callback).getSupportedKeyIdsForLastRequest();
                }
                // The result goes back under the same message code, MSG_KEYS, which
                // PostResponseHandler routes to onKeyResponse.
                postResponseHandler.obtainMessage(msg.what, requestWrapper).sendToTarget();
            }
        }

        /**
         * Retries when the exception is a DrmTodayException whose error code the retry
         * configuration lists, or when the configuration accepts the exception itself.
         */
        private boolean attemptRetry(Exception exception) {
            DrmTodayException drmTodayException = Validate.instanceOf(exception, DrmTodayException.class);
            if (drmTodayException != null && retryConfiguration.retryCode(drmTodayException.getErrorCode())) {
                Log.d(TAG, "Retry matched by error code");
                return true;
            }
            if (retryConfiguration.retryException(exception)) {
                Log.d(TAG, "Retry matched by Exception");
                return true;
            }
            return false;
        }
    }

    /**
     * Dispatches on the playback looper: provisioning results go to onProvisionResponse, key
     * responses to onKeyResponse, and delayed provisioning retries back to postProvisionRequest.
     */
    private class PostResponseHandler extends Handler {
        public PostResponseHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROVISION: {
                    onProvisionResponse(msg.obj);
                    break;
                }
                case MSG_KEYS: {
                    onKeyResponse((RequestWrapper) msg.obj);
                    break;
                }
                case MSG_DELAYED_PROVISION: {
                    postProvisionRequest();
                    break;
                }
            }
        }
    }

    /**
     * Handles CDM events forwarded by MediaDrmEventListener on the playback looper.
     */
    private class MediaDrmHandler extends Handler {

        public MediaDrmHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Events that arrive while no session is acquired are dropped.
            if (openCount == 0) {
                return;
            }
            switch (msg.what) {
                case MediaDrm.EVENT_PROVISION_REQUIRED: {
                    postProvisionRequest();
                    break;
                }
                case MediaDrm.EVENT_KEY_REQUIRED: {
                    // For the WISEPLAY_UUID scheme a key-required event is ignored when the key
                    // status reports RenewAllowed as False. queryKeyStatus throws
                    // IllegalStateException while no session id is set.
                    if (SdkConsts.WISEPLAY_UUID.equals(uuid) && "False".equals(queryKeyStatus().get("RenewAllowed"))) {
                        break;
                    }
                    // Re-requests keys for sessions still opening or already holding keys.
                    postKeyRequest();
                    break;
                }
                case MediaDrm.EVENT_KEY_EXPIRED: {
                    onError(new KeysExpiredException());
                    break;
                }
            }
        }
    }

    /**
     * Key expiry is handled directly on the wrappers whose CDM session matches, so renewable
     * sessions can ignore it; other events are forwarded to MediaDrmHandler on the playback
     * looper.
     */
    private class MediaDrmEventListener implements ExoMediaDrm.OnEventListener {

        @Override
        public void onEvent(ExoMediaDrm mediaDrm, byte[] sessionId, int event, int i1, byte[] bytes) {
            if (event == MediaDrm.EVENT_KEY_EXPIRED) {
                // find the session
                for (DrmSessionWrapper drmSessionWrapper : sessions.values()) {
                    if (Arrays.equals(sessionId, drmSessionWrapper.drmData.sessionId)) {
                        drmSessionWrapper.onKeyExpired();
                    }
                }
            } else {
                // Before getSession has set up the playback looper and handlers, or after the
                // playback thread has died, events cannot be forwarded and are only logged.
                if (playbackLooper == null || mediaDrmHandler == null || !playbackLooper.getThread().isAlive()) {
                    if (event == MediaDrm.EVENT_PROVISION_REQUIRED) {
                        // we expect this at some point
                        Log.i(TAG, "Ignoring EVENT_PROVISION_REQUIRED event in MediaDrmEventListener");
                    } else {
                        Log.w(TAG, "Unexpected event in MediaDrmEventListener: " + event);
                    }
                    return;
                }
                mediaDrmHandler.sendEmptyMessage(event);
            }
        }
    }

    /**
     * Registered only when CDM key status is enabled.
     */
    private class MediaDrmKeyStatusListener implements ExoMediaDrm.OnKeyStatusChangeListener {

        @Override
        public void onKeyStatusChange(ExoMediaDrm drm, byte[] sessionId, List keyInfo, boolean hasNewUsableKey) {
            synchronized (BranovexDrmSessionManager.this) {
                // Updates KeyMetadataStore under the manager's monitor, the same one its
                // synchronized methods hold.
                keyMetadataStore.onKeyResponseWithKeyInfo(sessionId, keyInfo);
            }
        }
    }

    private static final String TAG = "DrmSessionManager";

    /**
     * Message codes shared by the handlers; MSG_KEYS is used both for the request thread and for
     * the reply to the playback looper.
     */
    private static final int MSG_PROVISION = 0;
    private static final int MSG_KEYS = 1;
    private static final int MSG_DELAYED_PROVISION = 2;

    /**
     * DRM scheme this manager serves; scheme data selection, header generation and key id parsing
     * all branch on it.
     */
    final UUID uuid;
    /**
     * Renderer type. Other and Video renderers absorb crypto exceptions into key status, Other
     * also forces single-session key tracking, and Audio selects the audio init data in load.
     */
    private final TrackRendererPlugin.Type type;

    /**
     * Passed unchanged to each getKeyRequest call; the factory methods pass null.
     */
    private final HashMap optionalKeyRequestParameters;
    private BranovexMediaDrm mediaDrm;
    /**
     * License and provisioning transport chosen in the constructor from the configuration type and
     * scheme. It stays null when no configuration was given, which stops the request handler and
     * load from making requests.
     */
    MediaDrmCallback callback;
    private DrmConfiguration drmConfiguration;
    private DrmTodayConfiguration drmTodayConfiguration;

    /**
     * Handlers on the playback looper, created on the first new session in getSession;
     * closeInternal only empties their queues.
     */
    MediaDrmHandler mediaDrmHandler;
    PostResponseHandler postResponseHandler;
    private Handler postRequestHandler;
    private HandlerThread requestHandlerThread;

    /**
     * Set when the last acquired session is released. Reusing a session cancels it, while the next
     * getSession that must create a session with nothing acquired tears the manager down first.
     */
    private boolean pendingRelease;
    private Looper playbackLooper;
    /**
     * Outstanding acquires over all wrappers of this manager; MediaDrmHandler ignores events while
     * it is zero.
     */
    private int openCount;

    /**
     * CDM session used for key status and offline storage queries. It is set to the primary
     * session and later to a secondary session that got keys without having been prefetched.
     */
    private byte[] sessionId;
    /**
     * First CDM session opened; while it exists, further sessions are opened alongside it as
     * secondaries.
     */
    private byte[] primarySessionId;
    /**
     * Last secondary session that received keys; closeInternal closes it separately from the
     * sessions map.
     */
    private byte[] additionalSessionId;
    /**
     * Offline id whose keys were already restored; lets later non-secondary sessions be marked as
     * having keys without another restore.
     */
    private String restoredOfflineId;

    /**
     * Sessions keyed by the DrmInitData they were created for; also searched by session id, key id
     * and crypto period.
     */
    private final ConcurrentHashMap<DrmInitData, DrmSessionWrapper> sessions;
    private final KeyMetadataStore keyMetadataStore;

    /**
     * Most recent error, read by getError on every wrapper and cleared by closeInternal.
     */
    private DrmSession.DrmSessionException lastException;
    /**
     * Cached placeholder returned by acquirePlaceholderSession until its CDM session is closed.
     */
    private DrmSession placeholderSession;
    /**
     * Number of CDM sessions opened minus those closed, used only in log lines.
     */
    private int openSessionCounter = 0;

    private final PlayerController playerController;
    /**
     * Gate against overlapping provisioning requests: cleared when one is sent and set again when
     * it fails.
     */
    private boolean allowProvisioning = true;

    private final RetryConfiguration retryConfiguration;
    /**
     * Separate retry counters for license requests and provisioning, both built from the network
     * configuration.
     */
    private final RetryCounter retryCounter;
    private final RetryCounter provisioningRetryCounter;

    /**
     * Whether per-key status comes from CDM key status change events. The constructor turns it off
     * for DrmTodayConfiguration callbacks of schemes other than WIDEVINE_UUID, and key status is
     * then derived from license responses.
     */
    private boolean CDM_KEY_STATUS_ENABLED = PlayerSDK.ENABLE_CDM_KEY_STATUS;
    /**
     * Never changed after initialisation, so openInternal opens a secondary CDM session whenever a
     * primary exists, and sessionSharingEnabled reports true.
     */
    private boolean keyRotationEnabled = true;

    /**
     * Builds the license callback from the configuration type and scheme, validates renewal
     * settings, creates the MediaDrm with configured properties and listeners, and initialises the
     * registered SDK components. Creation failures become UnsupportedDrmException, with
     * REASON_UNSUPPORTED_SCHEME when the device lacks the scheme.
     */
    public BranovexDrmSessionManager(UUID uuid, PlayerController playerController,
                                     DrmConfiguration drmConfiguration,
                                     HashMap optionalKeyRequestParameters,
                                     TrackRendererPlugin.Type type) throws UnsupportedDrmException {
        this.uuid = uuid;
        this.playerController = playerController;
        this.drmConfiguration = drmConfiguration;
        this.type = type;
        this.sessions = new ConcurrentHashMap<>();
        // Single-session key tracking is used when the SDK forces it or for Other renderers.
        this.keyMetadataStore = new KeyMetadataStore(
            PlayerSDK.FORCE_SINGLE_DRM_SESSION || type == TrackRendererPlugin.Type.Other,
            playerController.getPlayerListeners());
        // Registration happens before any of the checks below that can throw.
        playerController.registerDrmSession(this);
        if (drmConfiguration != null) {
            SSLSocketFactory sslSocketFactory = SslUtils.getSslSocketFactory(playerController);
            if (drmConfiguration instanceof DrmTodayConfiguration) {
                this.drmTodayConfiguration = (DrmTodayConfiguration) drmConfiguration;
                if (SdkConsts.WIDEVINE_UUID.equals(uuid)) {
                    NetworkConfiguration networkConfiguration = playerController.getNetworkConfiguration();
                    callback = new WidevineDrmTodayCallback(drmTodayConfiguration,
                            playerController.getRequestModifiers(), playerController.getResponseModifiers(),
                            networkConfiguration.drmConnectionTimeoutMs,
                            networkConfiguration.drmReadTimeoutMs,
                            networkConfiguration.drmAcquisitionTimeoutMs,
                            sslSocketFactory);
                } else if (SdkConsts.WISEPLAY_UUID.equals(uuid)) {
                    NetworkConfiguration networkConfiguration = playerController.getNetworkConfiguration();
                    callback = new WiseplayDrmTodayCallback(drmTodayConfiguration,
                            playerController.getRequestModifiers(),  playerController.getResponseModifiers(),
                            networkConfiguration.drmConnectionTimeoutMs,
                            networkConfiguration.drmReadTimeoutMs,
                            networkConfiguration.drmAcquisitionTimeoutMs,
                            sslSocketFactory);
                    CDM_KEY_STATUS_ENABLED = false;
                } else {
                    NetworkConfiguration networkConfiguration = playerController.getNetworkConfiguration();
                    callback = new PlayreadyDrmTodayCallback(drmTodayConfiguration,
                            playerController.getRequestModifiers(), playerController.getResponseModifiers(),
                            networkConfiguration.drmConnectionTimeoutMs,
                            networkConfiguration.drmReadTimeoutMs,
                            networkConfiguration.drmAcquisitionTimeoutMs,
                            sslSocketFactory);
                    CDM_KEY_STATUS_ENABLED = false;
                }

                // With a renewal threshold set, construction fails when an auth token is present
                // but no configuration provider is installed, or when the offline id is missing or
                // empty.
                if (drmTodayConfiguration.renewalThresholdMs != C.TIME_UNSET) {
                    if (drmTodayConfiguration.authToken != null && !drmTodayConfiguration.authToken.isEmpty() &&
                        !playerController.hasConfigurationProvider()) {
                        throw new UnsupportedDrmException(UnsupportedDrmException.REASON_INSTANTIATION_ERROR,
                            new Exception("DRM configuration provider is missing and shall be installed via PlayerController.setDrmConfigurationProvider"));
                    }

                    if (drmTodayConfiguration.offlineId == null || drmTodayConfiguration.offlineId.isEmpty()) {
                        throw new UnsupportedDrmException(UnsupportedDrmException.REASON_INSTANTIATION_ERROR,
                            new Exception("DRM renewal is configured but offlineId can not be null or empty"));
                    }
                }
            } else {
                NetworkConfiguration networkConfiguration = playerController.getNetworkConfiguration();
                callback = new SimpleMediaDrmCallback(drmConfiguration,
                        playerController.getRequestModifiers(), playerController.getResponseModifiers(),
                        networkConfiguration.drmConnectionTimeoutMs,
                        networkConfiguration.drmReadTimeoutMs,
                        networkConfiguration.drmAcquisitionTimeoutMs,
                        sslSocketFactory);
            }
        }
        this.optionalKeyRequestParameters = optionalKeyRequestParameters;
        this.retryConfiguration = playerController.getNetworkConfiguration().drmRetryConfiguration;
        this.retryCounter = retryConfiguration.toCounter();

        RetryConfiguration configuration =
            playerController.getNetworkConfiguration().provisioningRetryConfiguration;

        this.provisioningRetryCounter = configuration.toCounter();

        try {
            // forceWidevineL3 is only read when a configuration exists; without one it is treated
            // as false.
            mediaDrm = DrmUtils.createMediaDrm(uuid, (drmConfiguration != null) && drmConfiguration.forceWidevineL3);
            setMediaDrmProperties();
        } catch (Exception e) {
            @UnsupportedDrmException.Reason
            int errorReson = UnsupportedDrmException.REASON_INSTANTIATION_ERROR;
            if (DrmUtils.isUnsupportedSchemeException(e)) {
                errorReson = UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME;
            }
            throw new UnsupportedDrmException(errorReson, e);
        }

        // The event listener is installed unconditionally; the key status listener only when CDM
        // key status is enabled.
        mediaDrm.setOnEventListener(new MediaDrmEventListener());
        if (CDM_KEY_STATUS_ENABLED) {
            mediaDrm.setOnKeyStatusChangeListener(new MediaDrmKeyStatusListener());
        }

        for (DrmLicenseManagerComponent component : PlayerSDK.getDrmLicenseManagerComponents()) {
            component.init(this, this.drmConfiguration, playerController);
        }

        Log.i(TAG, "DRM Session Manager created");
    }

    /**
     * Copies the configuration's MediaDrm properties onto the CDM. String and byte array values
     * are set; values of any other type are skipped, and a missing bundle does nothing.
     */
    private void setMediaDrmProperties() {
        BaseBundle properties = this.drmConfiguration != null ? this.drmConfiguration.mediaDrmProperties : null;
        if (properties == null) return;
        Object property;

        for (String key : properties.keySet()) {
            property = properties.get(key);
            if (property instanceof String) {
                mediaDrm.setPropertyString(key, (String) property);
            } else if (property instanceof byte[]) {
                mediaDrm.setPropertyByteArray(key, (byte[]) property);
            }
        }
    }

    /**
     * Records a group of key ids in KeyMetadataStore under the given id.
     */
    void addGroupWithKeys(String id, UUID... keys) {
        this.keyMetadataStore.onGroupCreatedWithKeys(id, keys);
    }

    public DrmSession.DrmSessionException getError() {
        synchronized (this) {
            return lastException;
        }
    }

    /**
     * Reads the CDM property hdcpLevel and returns null when it cannot be read.
     */
    public String getHdcpLevel() {
        try {
            return mediaDrm.getPropertyString("hdcpLevel");
        } catch (Exception e) {
            Log.w(TAG, "Unknown HDCP level");
        }
        return null;
    }

    /**
     * Key status of the manager's current session as reported by the CDM; throws
     * IllegalStateException while no session has been opened.
     */
    public Map queryKeyStatus() {
        if (sessionId == null) {
            throw new IllegalStateException();
        }
        return mediaDrm.queryKeyStatus(sessionId);
    }

    /**
     * Remaining time of the wrapper whose CDM session is the manager's current sessionId, or
     * C.TIME_UNSET when no wrapper matches.
     */
    public long getRemainingDurationSec() {
        if (sessionId != null) {
            for (DrmSessionWrapper session : sessions.values()) {
                if (Arrays.equals(sessionId, session.drmData.sessionId)) {
                    return session.getRemainingDurationSec();
                }
            }
        }
        return C.TIME_UNSET;
    }

    /**
     * Key set id stored under the configured offline id, or null when there is no key store, no
     * offline id or nothing stored.
     */
    private byte[] getOfflineLicenseKeySetId() {
        KeyStore keyStore = getKeyStore();
        if (keyStore != null && drmConfiguration.offlineId != null) {
            DrmKeyStorage drmKeyStorage = keyStore.get(drmConfiguration.offlineId);
            if (drmKeyStorage != null) {
                return drmKeyStorage.keySetId;
            }
        }
        return null;
    }

    /**
     * Both lifecycle hooks do nothing; lifetime is handled by getSession, releaseSession and
     * close.
     */
    @Override
    public void prepare() {}

    @Override
    public void release() {}

    /**
     * Creates one cached placeholder when the SDK enables placeholders and the device does not
     * need keys to configure a codec; otherwise returns the cached value, which may be null. The
     * placeholder uses empty init data, opens a CDM session and never requests keys.
     */
    @Override
    public DrmSession acquirePlaceholderSession(Looper playbackLooper, int trackType, String id) {
        if (PlayerSDK.ENABLE_DRM_PLACEHOLDER_SESSION &&
            !FrameworkMediaCrypto.WORKAROUND_DEVICE_NEEDS_KEYS_TO_CONFIGURE_CODEC &&
            placeholderSession == null) {
            // request a placeholder
            placeholderSession = getSession(playbackLooper, new DrmInitData(), false, true, trackType, id, null);
        }
        return placeholderSession;
    }

    /**
     * Supported when scheme data for the uuid exists or can be generated from another scheme, or
     * when the only scheme data is the common PSSH. The types cbc1, cbcs and cens need API 24,
     * other types are accepted. Example: cbcs on API 23 returns false.
     */
    @Override
    public synchronized boolean canAcquireSession(DrmInitData drmInitData) {
        DrmInitData.SchemeData schemeData = schemeData(drmInitData, uuid);
        if (schemeData == null && prepareSchemeDatas(drmInitData).isEmpty()) {
            // We didn't find the specified scheme uuid.
            if (drmInitData.schemeDataCount == 1 && drmInitData.get(0).matches(SdkConsts.COMMON_PSSH_UUID)) {
                Log.w(TAG, "CENC init data is present only, assume supported");
                return true;
            }
            return false;
        }

        String schemeType = drmInitData.schemeType;
        if (schemeType != null
            && !"cenc".equals(schemeType)) {
            if ("cbc1".equals(schemeType) || "cbcs".equals(schemeType)
                || "cens".equals(schemeType)) {
                return Util.SDK_INT >= 24;
            }
        }
        return true;
    }

    /**
     * Prefetches a license by creating a session marked prefetching without acquiring it; a new
     * configuration, when given, is applied first. removeDownloadedData is passed on as
     * prefetchOffline, which keeps a pending release from being processed.
     */
    @Override
    public void fetchLicence(Looper playbackLooper, Format format, DrmConfiguration drmConfiguration,
                             boolean removeDownloadedData) {
        if (drmConfiguration != null) {
            updateConfig(drmConfiguration);
        }

        // Track type comes from the sample MIME type and is stored with the session for the
        // same-track check in maybeReuseSession.
        int trackType = MimeTypes.getTrackType(format.sampleMimeType);
        getSession(playbackLooper, format.drmInitData, true,
            false, trackType, format.id, removeDownloadedData, null);
    }

    /**
     * Obtains or creates a session and acquires it, which increments openCount; an error session
     * is acquired too, with no effect.
     */
    @Override
    public DrmSession acquireSession(Looper playbackLooper, Format format, TrackOutputOrigin origin) {
        int trackType = MimeTypes.getTrackType(format.sampleMimeType);
        DrmSession session = getSession(playbackLooper, format.drmInitData, false,
            false, trackType, format.id, origin);
        if (session != null) {
            session.acquire(/* eventDispatcher= */ null);
        }
        return session;
    }

    /**
     * FrameworkMediaCrypto when canAcquireSession accepts the init data, else null.
     */
    @Override
    public Class getExoMediaCryptoType(DrmInitData drmInitData) {
        return canAcquireSession(drmInitData) ? FrameworkMediaCrypto.class : null;
    }

    /**
     * Same as the full overload with prefetchOffline false.
     */
    private synchronized DrmSession getSession(Looper playbackLooper, DrmInitData drmInitData, boolean prefetch,
            boolean isPlaceholder, int trackType, String id, TrackOutputOrigin origin) {
        return getSession(playbackLooper, drmInitData, prefetch, isPlaceholder,
                trackType, id, false, origin);
    }

    // -----

    private synchronized DrmSession getSession(Looper playbackLooper, DrmInitData drmInitData, boolean prefetch,
                                               boolean isPlaceholder, int trackType, String id,
                                               boolean prefetchOffline, TrackOutputOrigin origin) {
        // Order matters: reuse is tried first, then unused sessions are closed, then a new session
        // is either added beside the acquired ones without provisioning, or, with nothing
        // acquired, the manager processes a pending release, sets up its handlers and opens the
        // session with provisioning allowed.
        Log.d(TAG, "Session request: " + (prefetch ? "prefetch" : "acquire") + ", " +
                "placeholder is " + isPlaceholder + ", origin is " + origin + ", " +
                "track is " + Util.getTrackTypeString(trackType));
        // All sessions must come from one playback looper; a different looper fails this
        // assertion.
        Assertions.checkState(this.playbackLooper == null || this.playbackLooper == playbackLooper);

        DrmSession session = maybeReuseSession(drmInitData, prefetch, origin, trackType, id);
        if (session != null) {
            // Reusing a session while a release is pending keeps the manager alive.
            if (pendingRelease) {
                Log.d(TAG, "Cancel pending release");
                // If pending release is true then we're the playback thread and can cancel it.
                pendingRelease = false;
            }
            return session;
        }

        // Run before a new session is created, so wrappers nobody holds no longer keep CDM
        // sessions open.
        closeUnusedSessions();

        Log.d(TAG, "Adding session, current open count is " + openCount);
        // Alright seems we shall create a new session
        if (openCount != 0) {
            // With sessions in use, the new session is opened without provisioning.
            session = maybeAddSession(drmInitData, prefetch, isPlaceholder, trackType, id);
            if (session instanceof ErrorStateDrmSessionWrapper) {
                Log.e(TAG, "Error adding session, open count is " + openCount);
            }
            return session;
        }

        // A pending release closes all sessions and handlers before starting fresh, except for
        // offline prefetches; placeholders clear the flag but skip the teardown.
        if (pendingRelease && !prefetchOffline) {
            pendingRelease = false;
            Log.d(TAG, "Processing pending release");
            if (!isPlaceholder) {
                closeInternal();
            }
        }
        // we just need to start active process
        if (this.playbackLooper == null) {
            // Handlers are bound to the first playback looper and kept across closeInternal.
            this.playbackLooper = playbackLooper;
            mediaDrmHandler = new MediaDrmHandler(playbackLooper);
            postResponseHandler = new PostResponseHandler(playbackLooper);
        }

        // closeInternal clears the request handler and quits its thread, so a new thread is
        // started after each teardown.
        if (postRequestHandler == null) {
            // we need to create a request handler
            requestHandlerThread = new HandlerThread("DrmRequestHandler");
            requestHandlerThread.start();

            postRequestHandler = new PostKeyRequestHandler(requestHandlerThread.getLooper());
        }
        List schemeDatas = prepareSchemeDatas(drmInitData);
        // Non-placeholder init data without usable scheme data yields an error session that is not
        // stored in the map.
        if (schemeDatas.isEmpty() && !isPlaceholder) {
            IllegalStateException exception = new IllegalStateException("Error finding scheme data for uuid: " +
                    uuid);
            Log.e(TAG, "Error adding session, open count is " + openCount);
            return createDrmSession(exception);
        }
        UUID[] defaultKeyIds = prepareDefaultKeyIds(drmInitData);
        DrmSessionWrapper drmSessionWrapper = createDrmSession(
            new DrmData(schemeDatas, prefetch, trackType, id),
            defaultKeyIds, isPlaceholder);
        Log.d(TAG, "Created session, default key ids count is " +
            (defaultKeyIds != null ? defaultKeyIds.length : 0));
        // Stored before openInternal, so provisioning and key response code can find the session
        // in the map.
        sessions.put(drmInitData, drmSessionWrapper);
        openInternal(true, drmSessionWrapper);
        sessionAcquired(drmInitData);
        return drmSessionWrapper;
    }

    // -----

    private void acquireSession(DrmSession session) {
        // Counts acquires across all wrappers of this manager.
        openCount++;
    }

    private void releaseSession(DrmSession session) {
        // At zero the CDM sessions stay open; only a pending release is marked, processed by a
        // later getSession that must create a session, or by close.
        if (openCount > 0) {
            openCount--;
            Log.d(TAG, "Release session ref count is " + openCount);
            if (openCount == 0) {
                // still there but no one uses it, request to PendingRelease state.
                pendingRelease = true;
            }
        }
        // Components are notified even when openCount was already zero.
        sessionReleased(session);
    }

    // -----

    public TrackRendererPlugin.Type getTrackType() {
        return type;
    }

    @Override
    public synchronized void close() {
        // With nothing acquired, pending or running, closeInternal is skipped. The MediaDrm is
        // then released asynchronously and set to null, so onKeyResponse drops any late response.
        if (openCount > 0 || pendingRelease || requestHandlerThread != null) {
            openCount = 0;
            pendingRelease = false;
            closeInternal();
        }
        if (mediaDrm != null) {
            mediaDrm.releaseAsync();
            mediaDrm = null;
        }
        sessionClosed();
    }

    // ----- Component management

    private void sessionAcquired(
        DrmInitData drmInitData
    ) {
        // A throwing component is logged and skipped, so the remaining components are still
        // notified.
        for (DrmLicenseManagerComponent component : PlayerSDK.getDrmLicenseManagerComponents()) {
            try {
                component.sessionAcquired(drmInitData);
            } catch (Exception e) {
                Log.w(TAG, "sessionAcquired exception for " + component.getClass().getName() + ": " + e);
            }
        }
    }

    private void sessionClosed() {
        for (DrmLicenseManagerComponent component : PlayerSDK.getDrmLicenseManagerComponents()) {
            try {
                component.sessionClosed();
            } catch (Exception e) {
                Log.w(TAG, "sessionClosed exception for " + component.getClass().getName() + ": " + e);
            }
        }
    }

    private void sessionReleased(
        DrmSession session
    ) {
        for (DrmLicenseManagerComponent component : PlayerSDK.getDrmLicenseManagerComponents()) {
            try {
                component.sessionReleased(session);
            } catch (Exception e) {
                Log.w(TAG, "sessionReleased exception for " + component.getClass().getName() + ": " + e);
            }
        }
    }

    /**
     * A component error fails every tracked session and is stored as the manager error.
     */
    @Override
    public synchronized void onComponentError(DrmLicenseManagerComponent component, Exception e) {
        for (DrmSessionWrapper drmSessionWrapper : sessions.values()) {
            drmSessionWrapper.setState(DrmSession.STATE_ERROR);
        }
        onError(e);
    }


    // -----

    private DrmSession maybeAddSession(DrmInitData drmInitData, boolean prefetch, boolean isPlaceholder,
                                       int trackType, String id) {
        // Adds a session while others are acquired. It is opened without provisioning, so a
        // NotProvisionedException while opening fails the session.
        DrmSession drmSession;
        List schemeDatas = prepareSchemeDatas(drmInitData);
        if (schemeDatas.isEmpty() && !isPlaceholder) {
            IllegalStateException exception = new IllegalStateException("Media does not support uuid: " + uuid);
            drmSession = createDrmSession(exception);
        } else {
            UUID[] defaultKeyIds = prepareDefaultKeyIds(drmInitData);
            DrmSessionWrapper drmSessionWrapper;
            drmSessionWrapper = createDrmSession(new DrmData(schemeDatas, prefetch, trackType, id),
                defaultKeyIds, isPlaceholder);
            sessions.put(drmInitData, drmSessionWrapper);
            openInternal(false, drmSessionWrapper);
            drmSession = drmSessionWrapper;
        }
        return drmSession;
    }

    /**
     * Crypto period index of the first Widevine scheme data that carries one, or -1 when none
     * does.
     */
    private int getWidevineCryptoPeriodIndex(DrmInitData drmInitData) {
        int result;
        for (int i = 0; i < drmInitData.schemeDataCount; i++) {
            result = getWidevineCryptoPeriodIndex(drmInitData.get(i));
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    private int getWidevineCryptoPeriodIndex(List<DrmInitData.SchemeData> schemeDatas) {
        int result;
        for (DrmInitData.SchemeData schemeData : schemeDatas) {
            result = getWidevineCryptoPeriodIndex(schemeData);
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    /**
     * Parses the Widevine PSSH payload as a WidevineCencHeader. A zero index, another scheme,
     * missing data or a parse failure all give -1, so index 0 cannot be told apart from no index.
     */
    private int getWidevineCryptoPeriodIndex(DrmInitData.SchemeData schemeData) {
        if (SdkConsts.WIDEVINE_UUID.equals(schemeData.uuid)) {
            byte[] psshData = PsshAtomUtil.parseSchemeSpecificData(schemeData.data, SdkConsts.WIDEVINE_UUID);
            if (psshData != null) {
                try {
                    WidevineHeader.WidevineCencHeader msg =
                            WidevineHeader.WidevineCencHeader.parseFrom(psshData);
                    return msg.cryptoPeriodIndex != 0 ? msg.cryptoPeriodIndex : -1;
                } catch (InvalidProtocolBufferNanoException e) {
                    Log.e(TAG, "Unable to parse Widevine header from given data!");
                }
            }
        }
        return -1;
    }

    /**
     * Looks for a reusable session in order: equal or overlapping init data, a session holding one
     * of the key ids, a session whose license listed a matching key id, and in single-session mode
     * one with the same crypto period. Key id matches are refused for another crypto period, and
     * for media segment data of the same track. Released sessions are never reused.
     */
    private DrmSession maybeReuseSession(DrmInitData drmInitData, boolean prefetch, TrackOutputOrigin origin, int trackType, String trackId) {
        int requestedCryptoPeriod;
        DrmSessionWrapper reusableDrmSessionWrapper = findDrmSessionByDrmInitData(drmInitData);

        if (reusableDrmSessionWrapper == null) {
            requestedCryptoPeriod = getWidevineCryptoPeriodIndex(drmInitData);

            reusableDrmSessionWrapper = findDrmSessionInStoreByKeyId(drmInitData);

            if (reusableDrmSessionWrapper == null) {
                reusableDrmSessionWrapper = findDrmSessionInExtraDataByKeyId(drmInitData);
            }

            if (reusableDrmSessionWrapper != null) {
                int reusableSessionCryptoPeriod = getWidevineCryptoPeriodIndex(reusableDrmSessionWrapper.drmData.schemeDatas);
                Log.d(TAG, "Requested crypto period index = " + requestedCryptoPeriod +
                        ", found session with crypto period index = " + reusableSessionCryptoPeriod);
                // Example: a request for crypto period 12 that finds a session of period 11
                // returns null, so a new session fetches keys for period 12.
                if (requestedCryptoPeriod != reusableSessionCryptoPeriod) {
                    Log.d(TAG, "No session to reuse, different crypto period");
                    return null;
                } else {
                    Log.d(TAG, "DRM init data origin is " + origin);
                    // For init data from a media segment, a match on the same track type and id is
                    // refused and a new session is opened.
                    if (origin == TrackOutputOrigin.MediaSegment) {
                        Log.d(TAG, "Requested track type = " + trackType + ", " +
                                "found session with track type = " + reusableDrmSessionWrapper.drmData.trackType);
                        Log.d(TAG, "Requested id = " + trackId + ", " +
                                "found session with id = " + reusableDrmSessionWrapper.drmData.trackId);
                        if (trackType == reusableDrmSessionWrapper.drmData.trackType &&
                                Util.areEqual(trackId, reusableDrmSessionWrapper.drmData.trackId)) {
                            Log.d(TAG, "No session to reuse, the same track type and id");
                            return null;
                        }
                    }
                }
            }

            // in single session mode reuse a session with the same crypto period
            if ((PlayerSDK.FORCE_SINGLE_DRM_SESSION || type == TrackRendererPlugin.Type.Other) &&
                reusableDrmSessionWrapper == null && origin == TrackOutputOrigin.MediaSegment) {
                // Only reached without a candidate; a requested period of -1 finds nothing.
                reusableDrmSessionWrapper = findDrmSessionByCryptoPeriodIndex(requestedCryptoPeriod);
            }
        }

        if (reusableDrmSessionWrapper != null && reusableDrmSessionWrapper.drmData.state != DrmSession.STATE_RELEASED) {
            // Re-use session
            Log.d(TAG, "Reuse existing session with id " + DrmUtils.bytesToString(reusableDrmSessionWrapper.drmData.sessionId) +
                    ", state is " + reusableDrmSessionWrapper.drmData.state);
            // A prefetch of an existing valid session returns it without changing its prefetching
            // flag.
            if (prefetch) {
                Log.d(TAG, "Ignoring requested prefetch as session exists and is valid");
            } else {
                byte[] activeSessionId = reusableDrmSessionWrapper.drmData.sessionId;
            }
            return reusableDrmSessionWrapper;
        }

        Log.d(TAG, "No session to reuse");
        return null;
    }

    /**
     * Matches by exact key first, then by equal scheme datas, then by a scheme data present in
     * both init datas whose uuid also appears in the stored session's prepared scheme datas.
     */
    private DrmSessionWrapper findDrmSessionByDrmInitData(final DrmInitData drmInitData) {
        // First check for a session with equal DrmInitData.
        DrmSessionWrapper reusableDrmSessionWrapper = sessions.get(drmInitData);
        if (reusableDrmSessionWrapper != null) {
            Log.d(TAG, "Found existing session, equal DRM init data");
            return reusableDrmSessionWrapper;
        }

        for (Map.Entry<DrmInitData, DrmSessionWrapper> entry : sessions.entrySet()) {
            DrmInitData cached = entry.getKey();
            if (hasEqualSchemeDatas(cached, drmInitData)) {
                Log.d(TAG, "Found existing session, matching DRM init data");
                return entry.getValue();
            } else {
                UUID requestedKeyId = getMatchingSchemeDataUUID(entry.getKey(), drmInitData);
                if (requestedKeyId != null) {
                    reusableDrmSessionWrapper = entry.getValue();

                    boolean found = false;
                    for (int i = 0; i < reusableDrmSessionWrapper.drmData.schemeDatas.size(); i++) {
                        if (reusableDrmSessionWrapper.drmData.schemeDatas.get(i).uuid.equals(requestedKeyId)) {
                            found = true;
                            break;
                        }
                    }

                    if (found) {
                        Log.d(TAG, "Found existing session, matching DRM init data");
                        return reusableDrmSessionWrapper;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first session whose scheme datas carry the same Widevine crypto period; -1
     * matches nothing.
     */
    private DrmSessionWrapper findDrmSessionByCryptoPeriodIndex(int cryptoPeriodIndex) {
        int reusableSessionCryptoPeriod;

        if (cryptoPeriodIndex != -1) {
            for (DrmSessionWrapper drmSessionWrapper : sessions.values()) {
                reusableSessionCryptoPeriod = getWidevineCryptoPeriodIndex(drmSessionWrapper.drmData.schemeDatas);
                if (reusableSessionCryptoPeriod != -1 && cryptoPeriodIndex == reusableSessionCryptoPeriod) {
                    Log.d(TAG, "Found existing session, matching crypto period");
                    return drmSessionWrapper;
                }
            }
        }
        return null;
    }

    /**
     * Tries each key id from the version 1 PSSH boxes of the init data against the sessions
     * KeyMetadataStore recorded for them.
     */
    private DrmSessionWrapper findDrmSessionInStoreByKeyId(final DrmInitData drmInitData) {
        UUID[] keyIds;
        for (int i = 0; i < drmInitData.schemeDataCount; i++) {
            keyIds = keyIds(drmInitData.get(i));
            if (keyIds != null) {
                for (UUID keyId : keyIds) {
                    DrmSessionWrapper drmSessionWrapper = findDrmSessionInStoreByKeyId(keyId);
                    if (drmSessionWrapper != null) {
                        return drmSessionWrapper;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Accepts only a non-released, non-placeholder session whose CDM session id equals the one
     * KeyMetadataStore recorded for the key.
     */
    private DrmSessionWrapper findDrmSessionInStoreByKeyId(final UUID keyId) {
        byte[] sessionId = keyMetadataStore.getSessionId(keyId);
        if (sessionId != null) {
            for (DrmSessionWrapper drmSessionWrapper : sessions.values()) {
                DrmData drmSessionDrmData = drmSessionWrapper.drmData;
                if (drmSessionDrmData.state != DrmSession.STATE_RELEASED &&
                        !drmSessionWrapper.placeholder &&
                        Arrays.equals(drmSessionDrmData.sessionId, sessionId)) {
                    Log.d(TAG, "Found existing session, key id is ready");
                    return drmSessionWrapper;
                }
            }
        }
        return null;
    }

    /**
     * Matches against key ids the license server reported for a session, or its own PSSH key ids;
     * released, failed and placeholder sessions are skipped.
     */
    private DrmSessionWrapper findDrmSessionInExtraDataByKeyId(final DrmInitData drmInitData) {
        for (DrmSessionWrapper drmSessionWrapper : sessions.values()) {
            DrmData drmSessionDrmData = drmSessionWrapper.drmData;
            if (drmSessionDrmData.state != DrmSession.STATE_RELEASED && drmSessionDrmData.state != DrmSession.STATE_ERROR &&
                    !drmSessionWrapper.placeholder && drmSessionDrmData.supports(drmInitData)) {
                Log.d(TAG, "Found existing session, matching response data");
                return drmSessionWrapper;
            }
        }
        return null;
    }

    /**
     * uuid of the first scheme data present in both init datas, or null.
     */
    private UUID getMatchingSchemeDataUUID(final DrmInitData currentInitData, final DrmInitData newInitData) {
        for (int i = 0; i < currentInitData.schemeDataCount; i++) {
            for (int j = 0; j < newInitData.schemeDataCount; j++) {
                if (currentInitData.get(i).equals(newInitData.get(j))) {
                    return currentInitData.get(i).uuid;
                }
            }
        }
        return null;
    }

    // -----

    @Override
    public synchronized void load(DrmInitData videoInitData, DrmInitData audioInitData) throws
        DeniedByServerException,
        NotProvisionedException,
        BranovexMediaDrm.BranovexMediaDrmException,
        DrmTodayException,
        ProvisioningManager.ProvisionException,
        IOException {
        // Synchronous offline path: it opens one CDM session into sessionId when none exists,
        // provisioning on the calling thread if opening fails, then loads video and audio licenses
        // through the callback.
        if (callback == null) {
            Log.e(TAG, "Unable to store offline key: no loader callback specified!");
            return;
        }

        if (sessionId == null) {
            try {
                sessionId = openDrmSession();
            } catch (Exception e) {
                // Unsupported scheme errors are rethrown as is; any other open failure gets one
                // provisioning attempt and a reopen, and a failure there is wrapped in
                // ProvisionException.
                if (DrmUtils.isUnsupportedSchemeException(e)) {
                    throw e;
                }
                try {
                    ExoMediaDrm.ProvisionRequest request = mediaDrm.getProvisionRequest();
                    byte[] response = callback.executeProvisionRequest(uuid, request);
                    mediaDrm.provideProvisionResponse(response);
                    sessionId = openDrmSession();
                } catch (Exception ee) {
                    throw new ProvisioningManager.ProvisionException(ee);
                }
            }
        }

        // Offline keys are requested only when an offline id and a key store are available.
        int keyType = isOfflineSupported() ? MediaDrm.KEY_TYPE_OFFLINE : MediaDrm.KEY_TYPE_STREAMING;
        Log.d(TAG, "License request key type: " + (keyType == MediaDrm.KEY_TYPE_OFFLINE ? "offline" : "streaming"));

        boolean loaded = false;
        // Audio renderers load only audio data, other types load only video data, and no type
        // loads both. If nothing loaded and only audio data exists, it is loaded anyway. Example:
        // a Video renderer with audio-only data skips both branches, then the fallback loads the
        // audio data.
        if (videoInitData != null && (type == null || type != TrackRendererPlugin.Type.Audio)) {
            Log.i(TAG, "Load license with video init data");
            loaded = load(videoInitData, keyType);
        }
        if (audioInitData != null && (type == null || type == TrackRendererPlugin.Type.Audio)) {
            Log.i(TAG, "Load license with audio init data");
            loaded |= load(audioInitData, keyType);
        }
        if (!loaded && videoInitData == null && audioInitData != null) {
            Log.i(TAG, "Load license with audio-only init data");
            loaded = load(audioInitData, keyType);
        }

        if (loaded) {
            Log.i(TAG, "License data loaded");
        }
    }

    @Override
    public synchronized void remove() throws
        DeniedByServerException, NotProvisionedException, DrmTodayException, IOException {
        // Sends a release key request for the stored key set id through the callback; only an
        // empty CDM reply removes the tracked keys and the key store entry. Missing configuration,
        // offline id or stored entry throws IllegalStateException.
        if (drmConfiguration == null || drmConfiguration.offlineId == null) {
            throw new IllegalStateException("DrmConfiguration must be set and contain a " +
                "non-null offline id in order to remove a license.");
        }
        DrmKeyStorage drmKeyStorage = getFromKeyStore();
        if (drmKeyStorage != null && drmKeyStorage.keySetId != null) {
            ExoMediaDrm.KeyRequest keyRequest = mediaDrm.getKeyRequest(drmKeyStorage.keySetId, null,
                MediaDrm.KEY_TYPE_RELEASE, optionalKeyRequestParameters);
            byte[] result = callback.executeKeyRequest(uuid, keyRequest);
            byte[] response = mediaDrm.provideKeyResponse(drmKeyStorage.keySetId, result);
            if (response.length == 0) {
                keyMetadataStore.removeKeys(drmKeyStorage.keySetId);
                // License has been successfully remove from cdm, so remove it from store too
                PlayerSDK.DEFAULT_KEY_STORE.delete(drmConfiguration.offlineId);
            }
        } else {
            throw new IllegalStateException("Cannot find the key for offlineId " +
                drmConfiguration.offlineId + " in the KeyStore");
        }
    }

    /**
     * Adds timing to the key set id when the callback reports the license server's date: the
     * device to server clock offset, an expiry from server date plus remaining license seconds,
     * device wall time and elapsedRealtime. Without a server date, without
     * LicenseDurationRemaining or on a parse error the entry has no timing.
     */
    private DrmKeyStorage getKeyStorage(byte[] keySetId) {
        if (callback instanceof LicenseServerTimeProvider) {
            LicenseServerTimeProvider provider = (LicenseServerTimeProvider) callback;
            long serverDate = provider.getServerDateForLastRequest();

            if (serverDate > 0) {
                long phoneDateMs = System.currentTimeMillis();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Example: a device clock 1000 ms ahead of the server date gives offsetMs 1000.
                long offsetMs = phoneDateMs - serverDate;
                Log.i(TAG, "serverToLocalOffset: " + offsetMs);

                Map response = queryKeyStatus();
                String durationSeconds = (String) response.get("LicenseDurationRemaining");
                if (durationSeconds != null) {
                    try {
                        long durationSec = Long.parseLong(durationSeconds);
                        durationSec = maybeUpdateLicenseDurationRemaining(durationSec, response);
                        // Example: server date 1700000000000 ms and 3600 s remaining give expiry
                        // 1700003600000 ms; a Long.MAX_VALUE duration from the unlimited offline
                        // case gives Long.MAX_VALUE.
                        long expirationDateMs = durationSec < (9223372036854775L + serverDate)
                                ? serverDate + durationSec * 1000 : Long.MAX_VALUE;
                        return new DrmKeyStorage(keySetId, offsetMs, expirationDateMs,
                            phoneDateMs, elapsedRealtime);
                    } catch (NumberFormatException e) {
                        Log.w(TAG, "Could not parse LicenseDurationRemaining, " + e);
                    }
                }
            } else {
                Log.i(TAG, "Can't save key timing info, server date: " + serverDate);
            }
        }
        return DrmKeyStorage.createWithoutTimingInfo(keySetId);
    }

    /**
     * A zero remaining time on an Offline license that reports PlayAllowed true is replaced by
     * Long.MAX_VALUE; any other value is returned unchanged.
     */
    private long maybeUpdateLicenseDurationRemaining(long remainingSeconds, Map response) {
        if (remainingSeconds == 0 && "Offline".equals(response.get("LicenseType"))) {
            // see if we can find PlayAllowed
            String playAllowedStr = (String)response.get("PlayAllowed");
            if (playAllowedStr != null && Boolean.parseBoolean(playAllowedStr)) {
                remainingSeconds = Long.MAX_VALUE;
                Log.w(TAG, "Updated license duration remaining to " + remainingSeconds);
            }
        }
        return remainingSeconds;
    }

    /**
     * @param keyType Either {@link MediaDrm#KEY_TYPE_STREAMING} or {@link MediaDrm#KEY_TYPE_OFFLINE}
     * @return true if the license was requested and provided to the CDM
     */
    private boolean load(DrmInitData drmInitData, int keyType) throws
        DeniedByServerException, NotProvisionedException, DrmTodayException, IOException {
        if (callback == null) {
            Log.e(TAG, "Unable to store offline key: no loader callback specified!");
            return false;
        }
        // Returns false before any CDM call when no scheme data exists for this scheme.
        List schemeDatas = prepareSchemeDatas(drmInitData);
        if (schemeDatas.isEmpty()) {
            Log.e(TAG, "Unable to store offline key: no init data found!");
            return false;
        }

        UUID[] defaultKeyIds = prepareDefaultKeyIds(drmInitData);

        // Uses the manager's sessionId, so video and audio licenses from load go into the same CDM
        // session.
        ExoMediaDrm.KeyRequest request = mediaDrm.getKeyRequest(sessionId, schemeDatas, keyType,
            optionalKeyRequestParameters);
        // register key ids into the MetadataStore to track their statuses
        if (defaultKeyIds != null) {
            // Key ids are registered as created before the request and as requested after the
            // response, the same order openInternal and postKeyRequest use.
            keyMetadataStore.onSessionCreatedWithKeys(sessionId, defaultKeyIds);
        }

        byte[] response = callback.executeKeyRequest(uuid, request);
        // Register key ids after the key response to track their statuses
        if (defaultKeyIds != null) {
            keyMetadataStore.onKeyRequestWithKeys(sessionId, defaultKeyIds);
        }

        byte[] licenseId = mediaDrm.provideKeyResponse(sessionId, response);

        playerController.getPlayerListeners().fireLicenseKeysLoaded();

        // Without CDM key status events, key status is derived from the response: the callback's
        // filtered key ids when it provides them, otherwise a status without per-key information.
        if (!CDM_KEY_STATUS_ENABLED) {
            // since exo player's SimpleDrmCallback now filter the supported KIDs
            // we shall parse the filtered data out

            if (callback instanceof ExtendedMediaDrmCallback) {
                List supportedKids = ((ExtendedMediaDrmCallback)callback).getSupportedKeyIdsForLastRequest();
                keyMetadataStore.onKeyResponseWithKeys(sessionId, supportedKids);
            } else {
                keyMetadataStore.onKeyResponseWithNoInfo(sessionId);
            }
        }

        boolean result = storeOfflineKey(licenseId);
        if (!result) {
            Log.e(TAG, "Failed to store license");
        }

        // Returns true even when storing failed, because the license was already given to the CDM.
        return true;
    }

    /**
     * Key ids of the first version 1 PSSH that lists any, or null.
     */
    private UUID[] prepareDefaultKeyIds(final DrmInitData drmInitData) {
        for (int i = 0; i < drmInitData.schemeDataCount; i++) {
            UUID[] keyIds = keyIds(drmInitData.get(i));
            if (keyIds != null) {
                return keyIds;
            }
        }
        return null;
    }

    /**
     * Prefers the default key ids; otherwise parses one key id per Widevine or PlayReady scheme
     * data and returns null when none is found.
     */
    private UUID[] getKeyIds(DrmSessionWrapper drmSessionWrapper) {
        UUID[] defaultKeyIds = drmSessionWrapper.defaultKeyIds;
        if (defaultKeyIds != null) {
            return defaultKeyIds;
        } else {
            if (!drmSessionWrapper.drmData.schemeDatas.isEmpty()) {
                ArrayList<UUID> kids = extractKeyIds(drmSessionWrapper.drmData.schemeDatas);
                if (!kids.isEmpty()) {
                    defaultKeyIds = new UUID[kids.size()];
                    return kids.toArray(defaultKeyIds);
                }
            }
            return null;
        }
    }

    /**
     * Schemes other than Widevine and PlayReady are logged and add no key id.
     */
    private ArrayList<UUID> extractKeyIds(List<DrmInitData.SchemeData> schemeDatas) {
        ArrayList<UUID> result = new ArrayList<>();
        UUID kid;

        for (DrmInitData.SchemeData schemeData : schemeDatas) {
            if (SdkConsts.WIDEVINE_UUID.equals(schemeData.uuid)) {
                kid = DrmUtils.getKIDFromWidevineSchemeData(schemeData);
                if (kid != null) {
                    result.add(kid);
                }
            } else if (SdkConsts.PLAYREADY_UUID.equals(schemeData.uuid)) {
                kid = DrmUtils.getKIDFromPlayreadySchemeData(schemeData);
                if (kid != null) {
                    result.add(kid);
                }
            } else {
                Log.w(TAG, "Parsing UUID = " + schemeData.uuid + " is not supported");
            }
        }
        return result;
    }

    /**
     * Builds the scheme datas given to the CDM: those matching the manager's uuid, or when none
     * match, headers generated from another scheme (PlayReady to Widevine, Widevine to PlayReady
     * or WISEPLAY_UUID). Device-specific steps then replace PSSH boxes with their payloads. An
     * empty result means the init data cannot be used for this scheme.
     */
    private List prepareSchemeDatas(final DrmInitData drmInitData) {
        ArrayList<DrmInitData.SchemeData> schemeDatas = new ArrayList<>();

        for (int i = 0; i < drmInitData.schemeDataCount; i++) {
            DrmInitData.SchemeData schemeData = drmInitData.get(i);
            if (schemeData.matches(uuid)) {
                schemeDatas.add(schemeData);
            }
        }
        if (schemeDatas.isEmpty()) {
            if (uuid.equals(SdkConsts.WIDEVINE_UUID)) {
                // playready scheme data is in the manifest, need to generate widevine header
                for (int i = 0; i < drmInitData.schemeDataCount; i++) {
                    DrmInitData.SchemeData schemeData = drmInitData.get(i);
                    if (schemeData.matches(SdkConsts.PLAYREADY_UUID)) {
                        if (schemeData.data != null) {
                            UUID kid = DrmUtils.getKIDFromPlayreadySchemeData(schemeData);
                            Log.i(TAG, "Using PlayReady data to generate Widevine Header for key id: " + kid);
                            if (kid != null) {
                                byte[] wvHeader;
                                // With a DrmTodayConfiguration the generated header also gets the
                                // key id bytes, the merchant and the text default; otherwise empty
                                // values.
                                if (drmTodayConfiguration != null) {
                                    wvHeader = DrmUtils.generateWidvineCencHeader(kid, DrmUtils.getBytes(kid), drmTodayConfiguration.merchant, "default");
                                } else {
                                    wvHeader = DrmUtils.generateWidvineCencHeader(kid, new byte[0], "", "");
                                }
                                byte[] schemeDataBytes = PsshAtomUtil.buildPsshAtom(SdkConsts.WIDEVINE_UUID, wvHeader);
                                schemeDatas.add(new DrmInitData.SchemeData(uuid, schemeData.mimeType, schemeDataBytes));
                            }
                        }
                    }
                }
            } else if (uuid.equals(SdkConsts.PLAYREADY_UUID)) {
                // playready is not in the manifest, let's generate from a Widevine header
                for (int i = 0; i < drmInitData.schemeDataCount; i++) {
                    DrmInitData.SchemeData schemeData = drmInitData.get(i);
                    if (schemeData.matches(SdkConsts.WIDEVINE_UUID)) {
                        if (schemeData.data != null) {
                            Log.i(TAG, "Using Widevine data to generate Playready header");
                            byte[] wvHeader = PsshAtomUtil.parseSchemeSpecificData(schemeData.data, SdkConsts.WIDEVINE_UUID);
                            // When the Widevine data is not a Widevine PSSH box it is used as the
                            // raw header.
                            if (wvHeader == null) {
                                wvHeader = schemeData.data;
                            }

                            byte[] prHeader = DrmUtils.generatePlayreadyHeader(wvHeader, drmConfiguration.url);
                            if (prHeader == null) {
                                Log.w(TAG, "Unable to create Playready header from Widevine data!");
                            } else {
                                byte[] schemeDataBytes = PsshAtomUtil.buildPsshAtom(SdkConsts.PLAYREADY_UUID, prHeader);
                                schemeDatas.add(new DrmInitData.SchemeData(uuid, schemeData.mimeType, schemeDataBytes));
                            }
                        }
                    }
                }
            } else if (uuid.equals(SdkConsts.WISEPLAY_UUID)) {
                for (int i = 0; i < drmInitData.schemeDataCount; i++) {
                    DrmInitData.SchemeData schemeData = drmInitData.get(i);
                    if (schemeData.matches(SdkConsts.WIDEVINE_UUID)) {
                        if (schemeData.data != null) {
                            Log.i(TAG, "Using Widevine data to generate Wiseplay header");
                            byte[] wvHeader = PsshAtomUtil.parseSchemeSpecificData(schemeData.data, SdkConsts.WIDEVINE_UUID);
                            if (wvHeader == null) {
                                wvHeader = schemeData.data;
                            }

                            byte[] wiseplayHeader = DrmUtils.generateWiseplayHeader(wvHeader, drmConfiguration.url);
                            if (wiseplayHeader == null) {
                                Log.w(TAG, "Unable to create Wiseplay header from Widevine data!");
                            } else {
                                byte[] schemeDataBytes = PsshAtomUtil.buildPsshAtom(SdkConsts.WISEPLAY_UUID, wiseplayHeader);
                                schemeDatas.add(new DrmInitData.SchemeData(uuid, schemeData.mimeType, schemeDataBytes));
                            }
                        }
                    }
                }
            }
        }
        if (schemeDatas.isEmpty()) {
            Log.d(TAG, "Unable to prepare scheme init data as it is empty");
            return schemeDatas;
        }

        if (SdkConsts.WIDEVINE_UUID.equals(uuid)) {
            ListIterator iterator = schemeDatas.listIterator();
            while (iterator.hasNext()) {
                DrmInitData.SchemeData schemeData = (DrmInitData.SchemeData)iterator.next();
                if (schemeData.data == null) {
                    iterator.remove();
                    if (keyIds(schemeData) != null && keyIds(schemeData).length != 0) {
                        Log.i(TAG, "Generating Widevine Header for KID: " + keyIds(schemeData)[0]);
                        byte[] wvHeader;
                        if (drmTodayConfiguration != null) {
                            wvHeader = DrmUtils.generateWidvineCencHeader(keyIds(schemeData)[0], DrmUtils.getBytes(keyIds(schemeData)[0]), drmTodayConfiguration.merchant, "default");
                        } else {
                            wvHeader = DrmUtils.generateWidvineCencHeader(keyIds(schemeData)[0], new byte[0], "", "");
                        }
                        byte[] schemeDataBytes = PsshAtomUtil.buildPsshAtom(SdkConsts.WIDEVINE_UUID, wvHeader);
                        schemeData = new DrmInitData.SchemeData(uuid, null, "video/mp4", schemeDataBytes);
                    }
                    if (schemeData.data != null) {
                        iterator.add(schemeData);
                    }
                }
            }
        }

        if (schemeDatas.isEmpty()) {
            Log.d(TAG, "Unable to prepare scheme init data as it is empty");
            return schemeDatas;
        }

        if (Util.SDK_INT < 21 && SdkConsts.WIDEVINE_UUID.equals(uuid)) {
            // Prior to L the Widevine CDM required data to be extracted from the PSSH atom.
            ListIterator iterator = schemeDatas.listIterator();
            while (iterator.hasNext()) {
                DrmInitData.SchemeData schemeData = (DrmInitData.SchemeData)iterator.next();
                byte[] psshData = PsshAtomUtil.parseSchemeSpecificData(schemeData.data, SdkConsts.WIDEVINE_UUID);
                // Entries that do not parse as a Widevine PSSH are kept as they are.
                if (psshData == null) {
                    continue;
                }
                iterator.remove();
                iterator.add(new DrmInitData.SchemeData(uuid, schemeData.mimeType, psshData));
            }
        }

        // On devices matching this manufacturer and model prefix, PlayReady entries are unwrapped
        // the same way; entries that are not PlayReady PSSH boxes stay.
        if (SdkConsts.PLAYREADY_UUID.equals(uuid) && Build.MANUFACTURER.equals("Amazon") &&
            Build.MODEL.startsWith("AFT")) {
            // use the raw PlayReady data instead of the PSSH atom
            ListIterator iterator = schemeDatas.listIterator();
            while (iterator.hasNext()) {
                DrmInitData.SchemeData schemeData = (DrmInitData.SchemeData)iterator.next();
                byte[] psshData = PsshAtomUtil.parseSchemeSpecificData(schemeData.data, SdkConsts.PLAYREADY_UUID);
                if (psshData == null) {
                    continue;
                }
                iterator.remove();
                iterator.add(new DrmInitData.SchemeData(uuid, schemeData.mimeType, psshData));
            }
        }

        if (SdkConsts.WIDEVINE_UUID.equals(uuid)) {
            // do the test parse and log the KID out to the dev console
            for (DrmInitData.SchemeData schemeData : schemeDatas) {
                if (schemeData.data != null) {
                    UUID kid = DrmUtils.getKIDFromWidevineSchemeData(schemeData);
                    if (kid == null) {
                        Log.w(TAG, "Unable to extract KID from Widevine header!");
                    } else {
                        Log.i(TAG, "Widevine KID: " + kid);
                    }
                }
            }
        }

        return schemeDatas;
    }

    /**
     * Opens a CDM session for the wrapper, creates its MediaCrypto, marks it OPENED, registers its
     * key ids and posts a key request. Any session opened while a primary exists becomes a
     * secondary; the first one becomes both primary and the manager's sessionId.
     */
    private void openInternal(boolean provisionAllowed, DrmSessionWrapper drmSessionWrapper) {
        Log.d(TAG, "Opening session, allow provisioning is " + provisionAllowed);
        try {
            Log.d(TAG, "Primary session id is " + (primarySessionId != null ? DrmUtils.bytesToString(primarySessionId) : "not yet created"));
            byte[] drmSessionId;
            if (primarySessionId != null && (keyRotationEnabled || drmSessionWrapper.drmData.prefetching.get() || drmConfiguration.renewalEnabled())) {
                // second session
                drmSessionId = openDrmSession();
                drmSessionWrapper.drmData.isSecondary = true;
            } else {
                if (primarySessionId != null) {
                    // close primary before reopening
                    Log.d(TAG, "Closing primary session as not using key rotation");
                    for (DrmSessionWrapper session : sessions.values()) {
                        if (Arrays.equals(session.drmData.sessionId, primarySessionId)) {
                            session.setState(DrmSession.STATE_RELEASED);
                            sessions.values().remove(session);
                            break;
                        }
                    }
                    keyMetadataStore.onSessionClosed(primarySessionId);
                    closeDrmSession(primarySessionId, true);
                }

                // first session
                drmSessionId = openDrmSession();
                sessionId = drmSessionId;
                primarySessionId = drmSessionId;
            }

            // The id is stored before MediaCrypto is created, so if creation throws the id stays
            // set while the state becomes ERROR.
            drmSessionWrapper.drmData.sessionId = drmSessionId;
            drmSessionWrapper.mediaCrypto = mediaDrm.createMediaCrypto(drmSessionId);
            drmSessionWrapper.setState(DrmSession.STATE_OPENED);
            // Register key ids to track their state
            if (drmSessionWrapper.drmData.sessionId != null) {
                UUID[] keyIds = getKeyIds(drmSessionWrapper);
                if (keyIds != null) {
                    keyMetadataStore.onSessionCreatedWithKeys(drmSessionWrapper.drmData.sessionId, keyIds);
                }
            }
            postKeyRequest(drmSessionWrapper, optionalKeyRequestParameters, drmSessionWrapper.disableRestoringOfflineKey);
        } catch (Exception e) {
            // A NotProvisionedException puts the session back to OPENING and starts provisioning
            // when allowed; postKeyRequest() later reopens sessions left without an id. Any other
            // failure, or a refused provisioning, fails the session and records the error.
            if (DrmUtils.isNotProvisionedException(e)) {
                if (provisionAllowed) {
                    drmSessionWrapper.setState(DrmSession.STATE_OPENING);
                    postProvisionRequest();
                } else {
                    drmSessionWrapper.setState(DrmSession.STATE_ERROR);
                    onError(e);
                }
            } else {
                drmSessionWrapper.setState(DrmSession.STATE_ERROR);
                onError(e);
            }
        }
    }

    /**
     * The counter rises before opening, so it also counts failed attempts. Failures other than
     * NotProvisionedException are wrapped in BranovexMediaDrmException.
     */
    private byte[] openDrmSession() throws NotProvisionedException,
            BranovexMediaDrm.BranovexMediaDrmException {
        openSessionCounter++;
        byte[] sessionId;
        try {
            sessionId = mediaDrm.openSession();
        } catch (Exception e) {
            if (e instanceof NotProvisionedException) {
                throw (NotProvisionedException)e;
            }
            throw new BranovexMediaDrm.BranovexMediaDrmException(0, e);
        }
        Log.d(TAG, "Opened DRM session " + DrmUtils.bytesToString(sessionId) + " Open sessions: " + openSessionCounter);
        return sessionId;
    }

    /**
     * Forgets the cached placeholder when its CDM session is the one being closed, so
     * acquirePlaceholderSession creates a new one. sync chooses closeSessionSync over
     * closeSession.
     */
    private void closeDrmSession(byte[] sessionId, boolean sync) {
        openSessionCounter--;

        if (placeholderSession instanceof DrmSessionWrapper) {
            DrmSessionWrapper drmSessionWrapper = (DrmSessionWrapper)placeholderSession;
            if (Arrays.equals(sessionId, drmSessionWrapper.drmData.sessionId)) {
                Log.d(TAG, "Release placeholder session");
                placeholderSession = null;
            }
        }

        if (sync) {
            mediaDrm.closeSessionSync(sessionId);
            Log.d(TAG, "Closed (sync) DRM session " + DrmUtils.bytesToString(sessionId) + " Open sessions: " + openSessionCounter);
        } else {
            mediaDrm.closeSession(sessionId);
            Log.d(TAG, "Closing (Async) DRM session " + DrmUtils.bytesToString(sessionId) + " Open sessions: " + openSessionCounter);
        }
    }

    /**
     * Tears down in order: drop queued events and responses, stop the request thread, close live
     * CDM sessions other than primary and additional, clear key tracking, the map and the last
     * error, then close the additional and primary sessions and reset the callback and restored
     * offline id.
     */
    private void closeInternal() {
        Log.d(TAG, "Close DRM session manager");
        if (mediaDrmHandler != null) {
            mediaDrmHandler.removeCallbacksAndMessages(null);
        }

        if (postResponseHandler != null) {
            postResponseHandler.removeCallbacksAndMessages(null);
        }

        if (postRequestHandler != null) {
            postRequestHandler.removeCallbacksAndMessages(null);
            postRequestHandler = null;
        }

        if (requestHandlerThread != null) {
            requestHandlerThread.quit();
            requestHandlerThread = null;
        }

        for (DrmSessionWrapper drmSessionWrapper : sessions.values()) {
            DrmData reusableSessionData = drmSessionWrapper.drmData;
            // Primary and additional sessions are compared by reference here and closed separately
            // below.
            if (reusableSessionData.sessionId != null &&
                    reusableSessionData.sessionId != additionalSessionId &&
                    reusableSessionData.sessionId != primarySessionId &&
                    reusableSessionData.state != DrmSession.STATE_RELEASED &&
                    reusableSessionData.state != DrmSession.STATE_ERROR) {
                Log.d(TAG, "Closing additional session " + DrmUtils.bytesToString(reusableSessionData.sessionId));
                keyMetadataStore.onSessionClosed(reusableSessionData.sessionId);
                closeDrmSession(reusableSessionData.sessionId, false);
            }
        }
        keyMetadataStore.clear();
        sessions.clear();
        lastException = null;
        if (additionalSessionId != null) {
            Log.d(TAG, "Closing secondary session " + DrmUtils.bytesToString(additionalSessionId));
            keyMetadataStore.onSessionClosed(additionalSessionId);
            closeDrmSession(additionalSessionId, false);
            additionalSessionId = null;
        }
        if (primarySessionId != null) {
            Log.d(TAG, "Closing Primary session " + DrmUtils.bytesToString(primarySessionId));
            keyMetadataStore.onSessionClosed(primarySessionId);
            closeDrmSession(primarySessionId, false);
            primarySessionId = null;
        }

        if (callback instanceof ExtendedMediaDrmCallback) {
            // reset if case is reused
            ((ExtendedMediaDrmCallback)callback).reset();
        }

        restoredOfflineId = null;
    }

    /**
     * Sends at most one provisioning request at a time through ProvisioningManager. Its callbacks
     * post the result to the playback looper as MSG_PROVISION, or schedule MSG_DELAYED_PROVISION
     * after the retry delay.
     */
    private void postProvisionRequest() {
        // prevent multiple requests
        if (!allowProvisioning) return;
        allowProvisioning = false;

        ProvisioningManager.sendProvisionRequest(uuid, mediaDrm, callback, new ProvisioningManager.ProvisionedCallback() {
            @Override
            public void onSuccess(Object response) {
                // The result is dropped if the playback thread has died.
                if (playbackLooper.getThread().isAlive()) {
                    postResponseHandler.obtainMessage(MSG_PROVISION, response).sendToTarget();
                }
            }

            @Override
            public void onError(ProvisioningManager.ProvisionException e) {
                // The gate reopens before the retry decision, so the delayed MSG_DELAYED_PROVISION
                // can send a new request.
                allowProvisioning = true;
                DrmTodayException todayException = e != null ? Validate.instanceOf(e.getCause(), DrmTodayException.class) : null;
                // error code 8 is not retried
                if (todayException == null || todayException.getErrorCode() != 8) {
                    // let's try again
                    long next = provisioningRetryCounter.attempt();
                    // Once the retry counter is exhausted, the ProvisionException itself is
                    // delivered and onProvisionResponse fails all sessions.
                    if (next != -1) {
                        Message retry = postResponseHandler.obtainMessage(MSG_DELAYED_PROVISION);
                        postResponseHandler.sendMessageDelayed(retry, next);
                        return;
                    }
                }
                // no more retries
                if (playbackLooper.getThread().isAlive()) {
                    postResponseHandler.obtainMessage(MSG_PROVISION, e).sendToTarget();
                }
            }
        });
    }

    /**
     * A null response goes straight to re-requesting keys, and an Exception fails every tracked
     * session. A byte array is given to the CDM before keys are requested again, and a CDM
     * rejection fails all sessions with a ProvisionException.
     */
    private void onProvisionResponse(Object response) {
        if (response == null) {
            postKeyRequest();
            return;
        } else if (response instanceof Exception) {
            for (DrmSessionWrapper drmSessionWrapper : sessions.values()) {
                drmSessionWrapper.setState(DrmSession.STATE_ERROR);
            }
            onError((Exception) response);
            return;
        }
        try {
            mediaDrm.provideProvisionResponse((byte[]) response);
            postKeyRequest();
        } catch (Exception e) {
            if (DrmUtils.isDeniedByServerException(e)) {
                for (DrmSessionWrapper drmSessionWrapper : sessions.values()) {
                    drmSessionWrapper.setState(DrmSession.STATE_ERROR);
                }
                onError(new ProvisioningManager.ProvisionException(e));
            } else {
                for (DrmSessionWrapper drmSessionWrapper : sessions.values()) {
                    drmSessionWrapper.setState(DrmSession.STATE_ERROR);
                }
                onError(new ProvisioningManager.ProvisionException(e));
            }
        }
    }



    /**
     * Placeholders never request keys. A restorable offline key replaces the request; otherwise a
     * streaming or offline key request is built on the calling thread and posted to the request
     * thread. NotProvisionedException goes to onKeysError, which starts provisioning, and other
     * failures fail the session.
     */
    private void postKeyRequest(DrmSessionWrapper drmSessionWrapper, HashMap optionalKeyRequestParameters, boolean disableRestoringOfflineKey) {
        if (drmSessionWrapper.isPlaceholder()) {
            return;
        }
        try {
            if (!disableRestoringOfflineKey && maybeRestoreOfflineKey(drmSessionWrapper)) {
                return;
            }
            int keyType = isOfflineSupported() ? MediaDrm.KEY_TYPE_OFFLINE : MediaDrm.KEY_TYPE_STREAMING;
            RequestWrapper requestWrapper = RequestWrapper.createKeyRequest(mediaDrm, drmSessionWrapper, keyType, optionalKeyRequestParameters);
            postRequestHandler.obtainMessage(MSG_KEYS, requestWrapper).sendToTarget();

            // Register key ids after issue the request to track their state
            if (drmSessionWrapper.drmData.sessionId != null) {
                // Key ids are marked as requested after posting, matching the order used in load.
                UUID[] keyIds = getKeyIds(drmSessionWrapper);
                if (keyIds != null) {
                    keyMetadataStore.onKeyRequestWithKeys(drmSessionWrapper.drmData.sessionId, keyIds);
                }
            }
        } catch (Exception e) {
            if (DrmUtils.isNotProvisionedException(e)) {
                onKeysError(e, drmSessionWrapper);
            } else {
                drmSessionWrapper.setState(DrmSession.STATE_ERROR);
                onError(e);
            }
        }
    }

    /**
     * Re-runs key acquisition after provisioning or a key-required event. Sessions still OPENING
     * get a request, or are opened again if they have no CDM session. Sessions that already have
     * keys get a new request after their supported key ids are cleared. Sessions in any other
     * state are left alone.
     */
    private void postKeyRequest() {
        for (DrmSessionWrapper drmSessionWrapper : sessions.values()) {
            DrmData drmSessionDrmData = drmSessionWrapper.drmData;
            if (drmSessionDrmData.state == DrmSession.STATE_OPENING) {
                if (drmSessionDrmData.sessionId != null) {
                    postKeyRequest(drmSessionWrapper, optionalKeyRequestParameters,
                        drmSessionWrapper.disableRestoringOfflineKey);
                } else {
                    openInternal(false, drmSessionWrapper);
                }
            } else if (drmSessionDrmData.state == DrmSession.STATE_OPENED_WITH_KEYS) {
                // must be performed for the restored license
                // otherwise there is no getKeyRequest() performed for the session
                // hence the license is not requested from the license server
                Log.i(TAG, "Requesting license after license renewal");
                // clear the stored KIDs to avoid filtering and
                // getSupportedKidsForLastRequest returning wrong values
                if (drmSessionWrapper.drmData.supportedKids != null) {
                    Log.d(TAG, "Clear supported KIDs for existing session");
                    drmSessionWrapper.drmData.supportedKids.clear();
                }

                // request the new session
                if (drmSessionWrapper.drmData.sessionId != null) {
                    postKeyRequest(drmSessionWrapper, optionalKeyRequestParameters,
                        drmSessionWrapper.disableRestoringOfflineKey);
                } else {
                    openInternal(false, drmSessionWrapper);
                }
            }
        }
    }

    /**
     * If this offline id was already restored by this manager, a primary session is marked as
     * having keys without touching the CDM. A secondary session restores the keys into its own
     * CDM session instead. Otherwise the keys are
     * restored from the key store. Any failure returns false, so a normal license request follows.
     */
    private boolean maybeRestoreOfflineKey(final DrmSessionWrapper drmSessionWrapper) {
        if (isOfflineSupported()) {
            // reusing of the offline key is allowed
            if (restoredOfflineId != null && restoredOfflineId.equals(drmConfiguration.offlineId)
                    && !drmSessionWrapper.drmData.isSecondary) {
                // the offline license is already restored for the active session
                drmSessionWrapper.setState(DrmSession.STATE_OPENED_WITH_KEYS);
                // let's just close the secondary and we are done.
                if (drmSessionWrapper.drmData.isSecondary) {
                    keyMetadataStore.onSessionClosed(drmSessionWrapper.drmData.sessionId);
                    closeDrmSession(drmSessionWrapper.drmData.sessionId, false);
                }
                return true;
            }
            // Without an entry under the offline id, or without a CDM session for the wrapper,
            // nothing is restored and a normal request follows.
            DrmKeyStorage drmKeyStorage = getKeyStore().get(drmConfiguration.offlineId);
            if (drmKeyStorage == null) {
                return false;
            }

            byte[] drmSessionId = drmSessionWrapper.drmData.sessionId;
            if (drmSessionId == null) {
                return false;
            }

            // The HDCP level is pushed before restoreKeys, so the player sees it even when the
            // restore fails.
            try {
                playerController.updateHdcpLevel(getHdcpLevel());
                mediaDrm.restoreKeys(drmSessionId, drmKeyStorage.keySetId);
                drmSessionWrapper.setState(DrmSession.STATE_OPENED_WITH_KEYS);
                keyMetadataStore.onKeyRestored(drmSessionId, drmKeyStorage.keySetId);
                restoredOfflineId = drmConfiguration.offlineId;
                Log.d(TAG, "Restored keys for " + drmConfiguration.offlineId);
                // DEBUG
                Map response = queryKeyStatus();
                for (Object entry : response.entrySet()) {
                    Log.i(TAG, "License Key Status for restored Offline License: " + ((Map.Entry)entry).getKey() + " -> " + ((Map.Entry)entry).getValue());
                }
                playerController.getPlayerListeners().fireLicenseKeysLoaded();
                return true;
            } catch (Exception e) {
                // No storage, modified key or had it been removed by the CDM?
                Log.e(TAG, "Error while restoring Keys. Trying to send a new key request!", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Offline storage needs a configuration with a non-empty offline id and the SDK's default key
     * store.
     */
    private boolean isOfflineSupported() {
        return drmConfiguration != null && drmConfiguration.offlineId != null &&
            !drmConfiguration.offlineId.isEmpty() && getKeyStore() != null;
    }

    /**
     * Runs on the playback looper; after close, mediaDrm is null and late responses are dropped.
     * An Exception response goes to onKeysError. Bytes go to the CDM, the session gets keys and
     * the license may be stored offline.
     */
    private synchronized void onKeyResponse(RequestWrapper keyRequestWrapper) {
        if (mediaDrm == null) {
            return;
        }

        Object response = keyRequestWrapper.responseData;
        if (response instanceof Exception) {
            onKeysError((Exception) response, keyRequestWrapper.drmSessionWrapper);
            return;
        }

        try {
            byte[] responseBytes = (byte[]) response;
            byte[] keySetId = mediaDrm.provideKeyResponse(keyRequestWrapper.drmSessionWrapper.drmData.sessionId, responseBytes);
            keyRequestWrapper.drmSessionWrapper.setState(DrmSession.STATE_OPENED_WITH_KEYS);
            Log.d(TAG, "Received Key-Response for session " + DrmUtils.bytesToString(keyRequestWrapper.drmSessionWrapper.drmData.sessionId));
            // DEBUG
            playerController.updateHdcpLevel(getHdcpLevel());
            if (isOfflineSupported()) {
                Log.i(TAG, "Offline storage requested. Trying to store license.");
                boolean result = storeOfflineKey(keySetId);
                if (!result) {
                    Log.e(TAG, "Failed to store license");
                }
            }
            DrmData drmSessionDrmData = keyRequestWrapper.drmSessionWrapper.drmData;
            // A secondary session becomes the additional session, and also the manager's sessionId
            // unless it was prefetched. prefetching is cleared here, so a later response on the
            // same session does take over sessionId.
            if (drmSessionDrmData.isSecondary) {
                boolean replace = drmSessionDrmData.prefetching.getAndSet(false);
                additionalSessionId = keyRequestWrapper.drmSessionWrapper.drmData.sessionId;
                if (!replace) {
                    sessionId = additionalSessionId;
                }
            }
            // DEBUG
            Map keyStatus = queryKeyStatus();
            for (Object entry : keyStatus.entrySet()) {
                Log.i(TAG, "License Key Status: " + ((Map.Entry)entry).getKey() + " -> " + ((Map.Entry)entry).getValue());
            }
            playerController.getPlayerListeners().fireLicenseKeysLoaded();

            // Without CDM key status events, a non-empty filter from the callback records those
            // key ids; an empty filter, or none, records a status without per-key information.
            if (!CDM_KEY_STATUS_ENABLED) {
                byte[] sessionId = keyRequestWrapper.drmSessionWrapper.drmData.sessionId;
                if (sessionId != null) {
                    if (keyRequestWrapper.drmSessionWrapper.drmData.supportedKids != null) {
                        // if there was a filter, lets create the right status to be used with getState()
                        if (!keyRequestWrapper.drmSessionWrapper.drmData.supportedKids.isEmpty()) {
                            // parsing is enabled
                            keyMetadataStore.onKeyResponseWithKeys(keyRequestWrapper.drmSessionWrapper.drmData.sessionId,
                                keyRequestWrapper.drmSessionWrapper.drmData.supportedKids);
                        } else {
                            // create status that it is usable ...as we made it via pre-filtering
                            keyMetadataStore.onKeyResponseWithNoInfo(keyRequestWrapper.drmSessionWrapper.drmData.sessionId);
                        }
                    } else {
                        keyMetadataStore.onKeyResponseWithNoInfo(sessionId);
                    }
                }
            }

        } catch (Exception e) {
            onKeysError(e, keyRequestWrapper.drmSessionWrapper);
        }
    }

    /**
     * Closes sessions nobody holds: not the primary or additional CDM session, not already
     * released, refCount zero and not prefetching. Each is marked released and its keys forgotten,
     * then removed through the iterator before its CDM session is closed asynchronously.
     */
    private void closeUnusedSessions() {
        DrmSessionWrapper drmSessionWrapper;
        Iterator<Map.Entry<DrmInitData, DrmSessionWrapper>> i = sessions.entrySet().iterator();
        while (i.hasNext()) {
            drmSessionWrapper = i.next().getValue();
            if (!Arrays.equals(drmSessionWrapper.drmData.sessionId, primarySessionId) &&
                    !Arrays.equals(drmSessionWrapper.drmData.sessionId, additionalSessionId) &&
                    drmSessionWrapper.getState() != DrmSession.STATE_RELEASED &&
                    drmSessionWrapper.released() &&
                    !drmSessionWrapper.drmData.prefetching.get()) {
                Log.d(TAG, "Remove session =  " + DrmUtils.bytesToString(drmSessionWrapper.drmData.sessionId) + ", " +
                        "state = " + drmSessionWrapper.getState());
                // has no references anymore but default key handlers are still present ---> we close them
                drmSessionWrapper.setState(DrmSession.STATE_RELEASED);
                keyMetadataStore.onSessionClosed(drmSessionWrapper.drmData.sessionId);
                i.remove();
                closeDrmSession(drmSessionWrapper.drmData.sessionId, false);
            }
        }
    }

    /**
     * Stores the key set id under the offline id, with timing from getKeyStorage. A null key set
     * id or missing offline support fails. For Widevine a PersistAllowed value other than True
     * fails too, while an absent PersistAllowed does not block storing.
     */
    private boolean storeOfflineKey(byte[] licenseId) {
        if (licenseId == null) {
            Log.e(TAG, "Unable to store offline key: no keySetID");
            return false;
        }
        if (isOfflineSupported()) {
            // Add additional Widevine specific data
            if (SdkConsts.WIDEVINE_UUID.equals(uuid)) {
                Map result = mediaDrm.queryKeyStatus(sessionId);
                if (result.containsKey("PersistAllowed")) {
                    String sAllowPersists = (String)result.get("PersistAllowed");
                    if (!sAllowPersists.equalsIgnoreCase("True")) {
                        Log.e(TAG, "Unable to store offline key: Widevine license does not permit storage!");
                        return false;
                    }
                }
            }
            DrmKeyStorage drmKeyStorage = getKeyStorage(licenseId);
            addToKeyStore(drmKeyStorage);
            // DEBUG output
            Map responseStored = queryKeyStatus();
            for (Object entry : responseStored.entrySet()) {
                Log.i(TAG, "License Key Status for stored License: " + ((Map.Entry)entry).getKey() + " -> " + ((Map.Entry)entry).getValue());
            }
            return true;
        } else {
            String offlineId = drmConfiguration != null && drmConfiguration.offlineId != null ?
                    drmConfiguration.offlineId : "<not-specified>";
            Log.e(TAG, "Unable to store offline key: no offline storage supported!" +
                    " Offline ID: " + offlineId + " KeyStore: " + ((getKeyStore() != null) ? "yes" : "no"));
        }
        return false;
    }

    /**
     * The key store is the SDK-wide default, so entries are shared across manager instances and
     * keyed only by offline id.
     */
    private KeyStore getKeyStore() {
        return PlayerSDK.DEFAULT_KEY_STORE;
    }

    private void addToKeyStore(DrmKeyStorage drmKeyStorage) {
        Log.d(TAG, "Storing key set Id for " + drmConfiguration.offlineId);
        getKeyStore().add(drmConfiguration.offlineId, drmKeyStorage);
    }

    private DrmKeyStorage getFromKeyStore() {
        return getKeyStore().get(drmConfiguration.offlineId);
    }

    /**
     * Provisioning errors put the session back to OPENING and start provisioning, after which
     * postKeyRequest() tries again; anything else fails the session and records the error.
     */
    private void onKeysError(Exception exception, DrmSessionWrapper drmSessionWrapper) {
        if (exception instanceof NotProvisionedException) {
            drmSessionWrapper.setState(DrmSession.STATE_OPENING);
            postProvisionRequest();
        } else {
            drmSessionWrapper.setState(DrmSession.STATE_ERROR);
            onError(exception);
        }
    }

    /**
     * Both overloads only record the latest error under the manager lock; nothing is thrown, and
     * wrappers see it through getError.
     */
    private void onError(Exception exception) {
        synchronized (this) {
            lastException = new DrmSession.DrmSessionException(exception);
        }
    }

    private void onError(DrmSession.DrmSessionException exception) {
        synchronized (this) {
            lastException = exception;
        }
    }

    /**
     * Replaces the configuration used by later requests and offline id lookups, and notifies the
     * callback when it listens for configuration changes.
     */
    void updateConfig(DrmConfiguration newConfig) {
        this.drmConfiguration = newConfig;
        if (callback instanceof DrmConfigurationListener) {
            ((DrmConfigurationListener) callback).onDrmConfigurationChanged(newConfig);
        }
    }

    /**
     * Reports keyRotationEnabled, which is never changed and so is true.
     */
    @Override
    public boolean sessionSharingEnabled() {
        return keyRotationEnabled;
    }

    KeyStatus getDrmKeyStatus(VideoTrackQuality quality) {
        return getDrmKeyStatus(quality.getDrmInitData());
    }

    KeyStatus getDrmKeyStatus(Format format) {
        return getDrmKeyStatus(format.drmInitData);
    }

    /**
     * Picks one key id: the first from a common PSSH, else one parsed from the manager's own
     * scheme, else from the other of Widevine and PlayReady. Returns that key's tracked status, or
     * Unknown for null init data or no key id. Other schemes consult only the common PSSH.
     */
    private KeyStatus getDrmKeyStatus(DrmInitData drmInitData) {
        if (drmInitData == null) {
            return KeyStatus.Unknown;
        }
        DrmInitData.SchemeData schemeData = schemeData(drmInitData, SdkConsts.COMMON_PSSH_UUID);
        UUID commonDefaultKeyId = null;
        if (schemeData != null && keyIds(schemeData) != null && keyIds(schemeData).length > 0) {
            commonDefaultKeyId = keyIds(schemeData)[0];
        }

        UUID keyId = commonDefaultKeyId;
        if (keyId == null) {
            if (SdkConsts.WIDEVINE_UUID.equals(uuid)) {
                schemeData = schemeData(drmInitData, SdkConsts.WIDEVINE_UUID);
                if (schemeData != null) {
                    keyId = DrmUtils.getKIDFromWidevineSchemeData(schemeData);
                } else {
                    schemeData = schemeData(drmInitData, SdkConsts.PLAYREADY_UUID);
                    if (schemeData != null) {
                        keyId = DrmUtils.getKIDFromPlayreadySchemeData(schemeData);
                    }
                }
            } else if (SdkConsts.PLAYREADY_UUID.equals(uuid)) {
                schemeData = schemeData(drmInitData, SdkConsts.PLAYREADY_UUID);
                if (schemeData != null) {
                    keyId = DrmUtils.getKIDFromPlayreadySchemeData(schemeData);
                } else {
                    schemeData = schemeData(drmInitData, SdkConsts.WIDEVINE_UUID);
                    if (schemeData != null) {
                        keyId = DrmUtils.getKIDFromWidevineSchemeData(schemeData);
                    }
                }
            }
        }

        if (keyId != null) {
            return keyMetadataStore.getKeyStatus(keyId);
        }
        return KeyStatus.Unknown;
    }

    /**
     * The factories pass no optional key request parameters.
     */
    public static BranovexDrmSessionManager newWidevineInstance(PlayerController controller,
                                                                DrmConfiguration drmConfiguration,
                                                                TrackRendererPlugin.Type type) throws UnsupportedDrmException {
        return new BranovexDrmSessionManager(SdkConsts.WIDEVINE_UUID, controller, drmConfiguration, null, type);
    }

    public static BranovexDrmSessionManager newWiseplayInstance(PlayerController controller,
                                                                DrmConfiguration drmConfiguration,
                                                                TrackRendererPlugin.Type type) throws UnsupportedDrmException {
        return new BranovexDrmSessionManager(SdkConsts.WISEPLAY_UUID, controller, drmConfiguration, null, type);
    }

    public static BranovexDrmSessionManager newPlayreadyInstance(PlayerController controller,
                                                                 DrmConfiguration drmConfiguration,
                                                                 TrackRendererPlugin.Type type) throws UnsupportedDrmException {
        return new BranovexDrmSessionManager(SdkConsts.PLAYREADY_UUID, controller,
            drmConfiguration, null, type);
    }

    /**
     * A RenewableDrmSession is made only for non-placeholder sessions whose configuration sets a
     * renewal threshold.
     */
    private DrmSessionWrapper createDrmSession(DrmData drmData, UUID[] defaultKeyIds, boolean placeholder) {
        if (drmConfiguration == null || drmConfiguration.renewalThresholdMs == C.TIME_UNSET ||
                placeholder) {
            return new DrmSessionWrapper(drmData, defaultKeyIds, placeholder);
        }
        return new RenewableDrmSession(drmData, defaultKeyIds);
    }

    private ErrorStateDrmSessionWrapper createDrmSession(Exception e) {
        return new ErrorStateDrmSessionWrapper(e);
    }

    // <-- RemainingDuration Handling --!>

    /**
     * @param sessionId Bytes representing sessionId
     * @return long LicenseRemainingDuration or PlaybackRemainingDuration, whichever's smaller
     */
    private long getRemainingDurationSec(byte[] sessionId) {
        Map response = mediaDrm.queryKeyStatus(sessionId);

        String licenseDurationProp = (String) response.get("LicenseDurationRemaining");
        String playbackDurationProp = (String) response.get("PlaybackDurationRemaining");
        long licenseDuration = C.TIME_UNSET;
        long playbackDuration = C.TIME_UNSET;

        if (licenseDurationProp != null) {
            try {
                licenseDuration = Long.parseLong(licenseDurationProp);
            } catch (NumberFormatException e) {
                Log.w(TAG, "Could not parse LicenseDurationRemaining, " + e);
            }
        }
        // Applied even when the license value is C.TIME_UNSET, which it leaves unchanged because
        // only zero is replaced.
        licenseDuration = maybeUpdateLicenseDurationRemaining(licenseDuration, response);

        if (playbackDurationProp != null) {
            try {
                playbackDuration = Long.parseLong(playbackDurationProp);
            } catch (NumberFormatException e) {
                Log.w(TAG, "Could not parse PlaybackDurationRemaining, " + e);
            }
        }

        // Example: license 3600 and playback 600 give 600; license 0 on an Offline license with
        // PlayAllowed true becomes Long.MAX_VALUE, so playback 600 is returned.
        if (licenseDuration != C.TIME_UNSET && playbackDuration != C.TIME_UNSET) {
            return Math.min(licenseDuration, playbackDuration);
        } else if (licenseDuration != C.TIME_UNSET) {
            return licenseDuration;
        } else if (playbackDuration != C.TIME_UNSET) {
            return playbackDuration;
        } else {
            return C.TIME_UNSET;
        }
    }

    /** The fork's DrmInitData.get(UUID): the first scheme data that matches the scheme, or null. */
    static DrmInitData.SchemeData schemeData(DrmInitData drmInitData, UUID schemeUuid) {
        for (int i = 0; i < drmInitData.schemeDataCount; i++) {
            if (drmInitData.get(i).matches(schemeUuid)) {
                return drmInitData.get(i);
            }
        }
        return null;
    }

    /** The fork's SchemeData.keyIds: the KIDs of a version 1 PSSH box, or null when it lists none. */
    static UUID[] keyIds(DrmInitData.SchemeData schemeData) {
        byte[] pssh = schemeData != null ? schemeData.data : null;
        // At least 32 bytes are needed: the 28-byte header plus the 4-byte key id count.
        if (pssh == null || pssh.length < 32 || PsshAtomUtil.parseVersion(pssh) < 1) {
            return null;
        }
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.wrap(pssh);
        // The count follows the version 1 box header of size, type, version with flags, and the
        // 16-byte system id; each key id is 16 bytes read as two big-endian longs.
        buffer.position(28);
        int count = buffer.getInt();
        // Example: a count of 2 needs 32 bytes left in the buffer; a negative or too large count
        // returns null instead of reading past the end.
        if (count < 0 || buffer.remaining() < count * 16L) {
            return null;
        }
        UUID[] kids = new UUID[count];
        for (int i = 0; i < count; i++) {
            kids[i] = new UUID(buffer.getLong(), buffer.getLong());
        }
        return kids;
    }
    /** The fork's DrmInitData.hasEqualSchemeDatas: the same scheme datas (kept sorted by DrmInitData), whatever the scheme type. */
    static boolean hasEqualSchemeDatas(DrmInitData a, DrmInitData b) {
        // Compares position by position, so equal entries in a different order count as different.
        if (a.schemeDataCount != b.schemeDataCount) {
            return false;
        }
        for (int i = 0; i < a.schemeDataCount; i++) {
            if (!a.get(i).equals(b.get(i))) {
                return false;
            }
        }
        return true;
    }
}
