/*
 * Wraps ExoPlayer's FrameworkMediaDrm for one DRM scheme and passes key, provisioning, property
 * and crypto calls straight through, while counting session activity on a Semaphore that every
 * wrapper for the same UUID shares. openSession releases a permit and records the session id's
 * array hash. If opening fails with an unchecked exception, it waits up to five seconds for a
 * permit and then tries once more. closeSession hands the close to one shared background thread,
 * where closeSessionSync closes the framework session and releases a permit only for hashes this
 * instance recorded.
 */
package com.branovex.android.drm;

import android.annotation.TargetApi;
import android.media.DeniedByServerException;
import android.media.MediaCryptoException;
import android.media.MediaDrmException;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;

import com.branovex.android.PlayerSDK;
import com.branovex.logutils.Log;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Media drm wrapper that tracks opened DRM sessions with a semaphore shared per {@link UUID}.
 */
@TargetApi(18)
public class BranovexMediaDrm {

    /**
     * Holds a semaphore per DRM scheme, shared by all instances created for the same {@link UUID}.
     */
    private static final Map<UUID, Semaphore> sessionSemaphores = new HashMap<>();


    private final FrameworkMediaDrm frameworkMediaDrm;
    /**
     * Shared with every instance built for the same UUID. Its permit count rises on each
     * successful open and each recorded close by any of them, and falls only when tryAcquire in
     * openSession succeeds.
     */
    private final Semaphore sessionSemaphore;
    /**
     * Holds Arrays.hashCode values rather than the arrays, because byte arrays compare by identity
     * and a caller may pass back an equal copy of the id. Access is synchronized on the set
     * itself.
     */
    private final Set<Integer> openedSessionIdHashes;

    public static BranovexMediaDrm newInstance(UUID uuid) {
        // Locking the static map makes the get-then-put atomic, so two callers for the same UUID
        // always receive the same semaphore. Entries are not removed here.
        synchronized (sessionSemaphores) {
            Semaphore semaphore = sessionSemaphores.get(uuid);
            if (semaphore == null) {
                // we start with 0 which will make initial locks "block"
                semaphore = new Semaphore(0);
                sessionSemaphores.put(uuid, semaphore);
            }

            // The framework drm is created while the map lock is held. For an unsupported UUID
            // this throws IllegalArgumentException after the new semaphore has already been
            // stored.
            return new BranovexMediaDrm(uuid, semaphore);
        }
    }


    private BranovexMediaDrm(UUID uuid, Semaphore sessionSemaphore) {
        this.frameworkMediaDrm = newFrameworkMediaDrm(uuid);
        this.sessionSemaphore = sessionSemaphore;
        this.openedSessionIdHashes = new HashSet<>();
    }

    /**
     * An unsupported scheme is thrown on unchecked, as callers rely on the exception reaching them.
     */
    private static FrameworkMediaDrm newFrameworkMediaDrm(UUID uuid) {
        try {
            return FrameworkMediaDrm.newInstance(uuid);
        } catch (UnsupportedDrmException e) {
            // Wrapping the checked exception lets the private constructor and newInstance avoid
            // declaring it.
            throw new IllegalArgumentException(e);
        }
    }

    public void setOnEventListener(ExoMediaDrm.OnEventListener listener) {
        frameworkMediaDrm.setOnEventListener(listener);
    }


    public void setOnKeyStatusChangeListener(ExoMediaDrm.OnKeyStatusChangeListener listener) {
        frameworkMediaDrm.setOnKeyStatusChangeListener(listener);
    }

    public byte[] openSession() throws MediaDrmException {
        try {
            return openSessionInternal();
        } catch (Exception e) {
            // NotProvisionedException is a subclass of MediaDrmException, so every checked failure
            // propagates at once and only unchecked failures reach the retry below.
            if (e instanceof NotProvisionedException || e instanceof MediaDrmException) {
                // This we cannot handle
                throw e;
            }
            // see if we will get a session within the next 5s
            try {
                // For example, a first open fails with a runtime error while another instance on
                // the same UUID holds sessions. When that instance closes a recorded session, its
                // permit lets this call retry within five seconds. If the retry fails, its own
                // exception propagates instead of the first one.
                if (sessionSemaphore.tryAcquire(5, TimeUnit.SECONDS)) {
                    return openSessionInternal();
                } else {
                    // Throw the original error
                    throw e;
                }
            } catch (InterruptedException ex) {
                // An interrupted wait gives up on the retry and reports the first failure.
                throw e;
            }
        }
    }

    /**
     * Returns before the session is closed, and any close error is only logged.
     */
    public void closeSession(byte[] sessionId) {
        // We wrap closing the session in a separate thread
        closeSessionInternal(sessionId);
    }

    /**
     * If the framework close throws, the exception is logged and rethrown, the hash stays recorded
     * and no permit is released.
     */
    public void closeSessionSync(byte[] sessionId) {
        try {
            frameworkMediaDrm.closeSession(sessionId);
        } catch (Exception e) {
            // Rethrow
            Log.e("BranovexMediaDrm", "Error closing the DRM session: " + e.getMessage());
            throw e;
        }

        boolean success;
        synchronized (openedSessionIdHashes) {
            // Matching by content hash means an id opened by a different instance is not found, so
            // no permit is released for it.
            success = openedSessionIdHashes.remove(Arrays.hashCode(sessionId));
        }
        if (success) {
            // Only sessions opened by this instance release the semaphore
            sessionSemaphore.release();
        } else {
            Log.e("BranovexMediaDrm", "Trying to close DRM session with invalid sessionId");
        }
    }

    public ExoMediaDrm.KeyRequest getKeyRequest(byte[] scope, List<DrmInitData.SchemeData> schemeDatas,
                                                int keyType, HashMap<String, String> optionalParameters) throws NotProvisionedException {
        return frameworkMediaDrm.getKeyRequest(scope, schemeDatas, keyType, optionalParameters);
    }

    public byte[] provideKeyResponse(byte[] scope, byte[] response) throws DeniedByServerException, NotProvisionedException {
        return frameworkMediaDrm.provideKeyResponse(scope, response);
    }

    public ExoMediaDrm.ProvisionRequest getProvisionRequest() {
        return frameworkMediaDrm.getProvisionRequest();
    }

    public void provideProvisionResponse(byte[] response) throws DeniedByServerException {
        frameworkMediaDrm.provideProvisionResponse(response);
    }

    /**
     * Any failure yields an empty map, so callers cannot tell an error apart from a session with
     * no keys.
     */
    public Map<String, String> queryKeyStatus(byte[] sessionId) {
        try {
            return frameworkMediaDrm.queryKeyStatus(sessionId);
        } catch (Exception e) {
            Log.w("BranovexMediaDrm", "Unable to query key status!");
            return Collections.emptyMap();
        }
    }

    public void release() {
        frameworkMediaDrm.release();
    }

    /**
     * Queued on the same single thread as asynchronous closes, so the release runs after every
     * close submitted before it.
     */
    public void releaseAsync() {
        // Release on the closing executor instead of the calling thread
        getClosingExecutor().execute(new Runnable() {
            @Override
            public void run() {
                release();
            }
        });
    }

    public void restoreKeys(byte[] sessionId, byte[] keySetId) {
        frameworkMediaDrm.restoreKeys(sessionId, keySetId);
    }

    public String getPropertyString(String propertyName) {
        return frameworkMediaDrm.getPropertyString(propertyName);
    }

    public byte[] getPropertyByteArray(String propertyName) {
        return frameworkMediaDrm.getPropertyByteArray(propertyName);
    }

    public void setPropertyString(String propertyName, String value) {
        frameworkMediaDrm.setPropertyString(propertyName, value);
    }

    public void setPropertyByteArray(String propertyName, byte[] value) {
        frameworkMediaDrm.setPropertyByteArray(propertyName, value);
    }

    public FrameworkMediaCrypto createMediaCrypto(byte[] sessionId) throws MediaCryptoException {
        return frameworkMediaDrm.createMediaCrypto(sessionId);
    }

    private byte[] openSessionInternal() throws MediaDrmException {
        // If this throws, no permit is released and no hash is recorded.
        byte[] sessionId = frameworkMediaDrm.openSession();
        // Make sure the sessionId is tracked properly
        sessionSemaphore.release();
        // Save the hash code so we know we have a sessionId that is opened
        synchronized (openedSessionIdHashes) {
            this.openedSessionIdHashes.add(Arrays.hashCode(sessionId));
        }
        return sessionId;
    }

    /**
     * Failures are caught and logged so they do not escape the executor task.
     */
    private void closeSessionInternal(final byte[] sessionId) {
        // Wrap it in an asynchronous execution
        getClosingExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    closeSessionSync(sessionId);
                } catch (Exception e) {
                    Log.e("BranovexMediaDrm", "Suppress error when closing the DRM session asynchronously: " + e.getMessage());
                }
            }
        });
    }

    private static Executor getClosingExecutor() {
        return ExecutorHolder.INSTANCE;
    }

    /**
     * Holder idiom: the executor is created on the first getClosingExecutor call, with thread
     * safety from class initialization. Its single thread serves all instances and runs tasks in
     * submission order.
     */
    private static abstract class ExecutorHolder {
        private static final Executor INSTANCE = Executors.newSingleThreadExecutor();
    }

    /**
     * Carries an int category in a public field. The Type annotation has SOURCE retention, so it
     * marks allowed arguments at compile time but is absent at runtime.
     */
    public static class BranovexMediaDrmException extends Exception {

        public final int type;

        public BranovexMediaDrmException(@Type int type, Throwable cause) {
            super(cause);
            this.type = type;
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
        }

    }
}
