package com.google.android.exoplayer2.cas;

import android.media.MediaCas;
import android.media.MediaCasException;
import android.os.Looper;
import android.util.Log;

/** {@link CasSession} implementation backed by an {@link ExoMediaCas}. */
public class WvCasSession<T extends ExoMediaDescrambler> implements CasSession<T> {

    public interface ProvisioningManager<T extends ExoMediaDescrambler> {

        /** Called when the session requires provisioning. */
        void provisionRequired(WvCasSession<T> session, byte[] data);

        /** Called when provisioning completes successfully. */
        void onProvisionCompleted();

        /** Called when a provisioning request produces an error. */
        void onProvisionError(Exception error);

    }

    private final ExoMediaCas mediaCas;
    private final Object sessionLock;
    private final Object casReadyLock;

    private ProvisioningManager<T> provisioningManager;
    private MediaCasCallback callback;
    private MediaCas.Session mediaCasSession;
    private byte[] privateData;
    private int mediaCasSessionID;

    private volatile int keyState;
    private int caId;
    private int ecmDelayStart;

    /**
     * Instantiates a new CasSession
     *
     * @param caId      id of the CA system
     * @param ecmDelayStart how long to delay the start of the service after tuning
     * @param mediaCas The CAS to be used.
     * @param callback The callback used for obtaining keys.
     * @param looper Not used.
     * @param provisioningManager The manager notified about provisioning.
     */
    public WvCasSession(int caId, int ecmDelayStart, ExoMediaCas<T> mediaCas,
            MediaCasCallback callback,
            Looper looper,
            ProvisioningManager<T> provisioningManager) {
        this.caId = caId;
        this.ecmDelayStart = ecmDelayStart;
        this.callback = callback;
        this.provisioningManager = provisioningManager;
        this.mediaCas = mediaCas;
        // A value of -1 means no session ID has been reported yet.
        mediaCasSessionID = -1;
        mediaCasSession = null;
        privateData = null;
        // Separate monitors, so setCasReady waiters and session waiters wake independently.
        sessionLock = new Object();
        casReadyLock = new Object();
        // Starts at 4. setSessionReady moves it to 3 and setCasReady to 5, and getState reports it
        // unchanged.
        keyState = 4;
    }

    @Override
    public void acquire(byte[] privateData) {
        // Stored outside the lock, even if opening the session fails.
        this.privateData = privateData;
        synchronized (sessionLock) {
          // Opens at most one session. A failure is only logged and leaves it null, so a later
          // acquire tries again.
          if(mediaCasSession == null) {
            try {
              Log.d("WvCasSession", "acquire");
              mediaCasSession = mediaCas.openSession();
            } catch (Exception e) {
              Log.e("WvCasSession", "acquire: exception: " +  e.toString());
            }
          }
        }
    }
    @Override
    public void setPrivateData(byte[] privateData) throws MediaCasException {
        this.privateData = privateData;
        // Needs a session opened by acquire; the reference is null until then.
        mediaCasSession.setPrivateData(privateData);
    }

    public void setSessionId (int sessionId) {
        synchronized (sessionLock) {
            mediaCasSessionID = sessionId;
            sessionLock.notifyAll();
        }
    }

    public void setCasReady () {
        synchronized (casReadyLock) {
            keyState = 5;
            casReadyLock.notifyAll();
        }
    }

    public void setSessionReady () {
        synchronized (sessionLock) {
            // Notifying before the write is harmless, because woken threads cannot proceed until
            // this lock is released.
            sessionLock.notifyAll();
            keyState = 3;
        }
    }

    @Override
    public int getCaId() {
        return caId;
    }

    @Override
    public int getEcmDelayStart() {
        return  ecmDelayStart;
    }

    @Override
    public boolean isProvisioned() {
        // Always false, whatever the provisioning state.
        return false;
    }

    @Override
    public int getState() {
        return keyState;
    }

    @Override
    public CasSessionException getError() { return null; }

    @Override
    public MediaCas.Session openCasSession() {
        return mediaCasSession;
    }

    @Override
    public boolean release() {
        synchronized (sessionLock) {
            if (mediaCasSession != null) {
                mediaCasSession.close();
                mediaCasSession = null;
            }
        }
        return false;
    }
}
