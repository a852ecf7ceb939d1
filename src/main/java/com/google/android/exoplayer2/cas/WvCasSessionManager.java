/*
 * Manages conditional-access sessions over one ExoMediaCas instance. The constructor registers
 * itself as the CAS event listener, then blocks and retries provisioning every 100 ms until it
 * succeeds. CAS events are posted to a dedicated handler thread, where onMediaCasEvent runs the
 * individualization and license exchanges through the MediaCasCallback, answers the CAS with
 * sendEvent and advances the integer keyState. acquireSession opens WvCasSession objects one at a
 * time: a new session stays in openingSession until the event logged as CAS_SOC_SESSION_ID gives
 * it an id and wakes waiting callers. Readiness is fanned out to a snapshot of all sessions, and
 * errors and events go to an optional analytics dispatcher.
 */
package com.google.android.exoplayer2.cas;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.SparseIntArray;

import com.google.android.exoplayer2.analytics.IptvAnalyticsListener;
import com.google.android.exoplayer2.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.O)
public class WvCasSessionManager<T extends ExoMediaDescrambler>
        implements CasSessionManager<T>, WvCasSession.ProvisioningManager<T>,
        ExoMediaCas.EventListener<FrameworkMediaDescrambler> {

    private String TAG = "WvCasSessionManager";
    private final Object provisioningLock;
    private final Object sessionOpeningLock;
    /**
     * Raw list of WvCasSession objects, written in acquireSession and copied for fan-out, both
     * under sessionOpeningLock.
     */
    private final List sessions;
    private final ExoMediaCas mediaCas;
    private final MediaCasCallback callback;
    private byte[] provisioningData;
    /**
     * Session created by acquireSession that has not yet received its CAS session id; while
     * non-null, further openings wait on sessionOpeningLock.
     */
    private WvCasSession openingSession;
    private Looper playbackLooper;
    private @CasSessionManager.MODE int mode;
    private @CasSessionManager.SOCMODEL int socModel;
    private byte[] privateDataBytes;
    private int ageRestriction;
    /**
     * Stays -1 until the CAS reports a session id in event 3000; initAmSoC does nothing while it
     * is -1.
     */
    private int mediaCasSessionID;
    private HandlerThread mediaCasHandlerThread;
    private MediaCasHandler mediaCasHandler;
    /**
     * Set to values 0 to 5 by provisioning and event handling; 5 is tested to mark new sessions
     * ready and to skip further license requests, and errors reset it to 0.
     */
    private int keyState;
    /**
     * PIDs registered through setAmSoC, used as a set (key and value are equal) and replayed to
     * the SoC by initAmSoC.
     */
    private SparseIntArray socPids;
    private int caId;
    private int ecmDelayStart;
    private IptvAnalyticsListener.EventDispatcher dispatcher;

    public WvCasSessionManager(int caId, ExoMediaCas<T> mediaCas, MediaCasCallback callback, String googleProvisionURL, byte[] privateDataBytes) {
        // Defaults mode, socModel, ecmDelayStart and ageRestriction to 0.
        this(caId,mediaCas, callback,  googleProvisionURL, privateDataBytes, 0, 0, 0, 0);
    }
    public WvCasSessionManager(int caId, ExoMediaCas<T> mediaCas, MediaCasCallback callback, String googleProvisionURL, byte[] privateDataBytes, @CasSessionManager.MODE int mode, @CasSessionManager.SOCMODEL int socModel, int ecmDelayStart, int ageRestriction) {

        this.mode=mode;
        this.socModel=socModel;
        this.caId=caId;
        this.mediaCas=mediaCas;
        this.callback=callback;
        this.googleProvisionURL=googleProvisionURL;
        this.privateDataBytes=privateDataBytes;
        // Negative delays and ages are clamped to 0, so -5 becomes 0.
        this.ecmDelayStart=Math.max(ecmDelayStart,0);
        this.ageRestriction=Math.max(ageRestriction,0);
        mediaCasSessionID = -1;
        keyState = 0;
        // The handler thread and its handler must exist before setEventListener, because onEvent
        // posts to mediaCasHandler as soon as the CAS delivers an event.
        mediaCasHandlerThread = new HandlerThread("mediaCasHandlerThread");
        mediaCasHandlerThread.start();
        mediaCasHandler = new MediaCasHandler(mediaCasHandlerThread.getLooper());
        mediaCas.setEventListener(this);
        provisioningLock = new Object();
        sessionOpeningLock = new Object();
        sessions = new ArrayList();
        socPids = new SparseIntArray();
        // keyState is 0 here, so tryProvision calls provision and sets keyState to 2 on success;
        // the constructor does not return until that happens.
        while (tryProvision() == false) {
            try {
                Thread.sleep(100L);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            Log.w(TAG, "tryProvision Failed ..");
        }
        Log.d(TAG, "MediaCas Provision Done.");

    }

    @Override
    public void releaseSession(CasSession<T> cas_session) {
        // Event handling is shared by every session, so it stops only when the manager is released.
        return;
    }

    /**
     * With mode 0 only the first call creates a session and every later call gets sessions.get(0);
     * with any other mode each call creates a new session.
     */
    @Override
    public WvCasSession<T> acquireSession(byte[] sessionId) {
        Log.d(TAG, "acquireSession:" +new String(sessionId));
        synchronized (sessionOpeningLock) {
            if (sessions.isEmpty() || mode!=0) {
                boolean interrupted = false;
                // Only one session may be opening at a time; the event 3000 handler clears
                // openingSession and calls notifyAll to end this wait.
                while (openingSession != null) {
                    try {
                        sessionOpeningLock.wait();
                    } catch (InterruptedException exception) {
                        // The interrupt is remembered rather than acted on, the wait continues,
                        // and the interrupt flag is restored after the loop.
                        interrupted = true;
                        Log.e(TAG, "acquireSession: sessionOpeningLock.wait exception:" + exception.toString());
                        notifyCasError( exception.toString());
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                WvCasSession newSession  = new WvCasSession( caId,ecmDelayStart, mediaCas, callback, playbackLooper, this);
                openingSession = newSession;
                sessions.add(newSession);
                newSession.acquire(sessionId);
                // If the license is already ready, the fan-out in event 2006 has already run, so
                // the new session is marked ready here instead.
                if (keyState == 5) {
                    newSession.setCasReady();
                }
                return newSession;
            }
            return (WvCasSession) sessions.get(0);


        }
    }

    public int getCaId() {
        return caId;
    }

    public byte[] getPrivateDataBytes(){
        return privateDataBytes;
    }
    public int getSocModel(){
        return socModel;
    }

    /**
     * Only keyState 0 or 1 triggers provision; any other state counts as provisioned and returns
     * true. On failure the error is reported and keyState is left unchanged.
     */
    private boolean tryProvision() {
        if (keyState == 0 || keyState == 1) {
            try {
                Log.d(TAG, "tryProvision");
                mediaCas.provision("");
                keyState = 2;
                return true;
            } catch (Exception exception) {
                Log.e(TAG, "MediaCas Provision Exception");
                notifyCasError(exception.toString());
            }
            return false;
        }
        return true;
    }

    @Override
    public void provisionRequired(WvCasSession<T> wvCasSession, byte[] provisioningData) {
        this.provisioningData = provisioningData;
        if (tryProvision() == true) {
            Log.d(TAG, "provisionRequired: MediaCas Provision Done.");
        }
        return;


    }

    @Override
    public void onProvisionCompleted() {
        Log.d(TAG, "onProvisionCompleted.");
    }

    @Override
    public void onProvisionError(Exception error) {

    }

    /**
     * Runs on mediaCasHandlerThread; the message carries the event in what, the argument in arg1
     * and the payload in obj.
     */
    private class MediaCasHandler extends Handler {
        public MediaCasHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            byte [] data = (byte[])msg.obj;
            Log.d(TAG, "handleMessage>> " + msg.toString());
            onMediaCasEvent(msg.what, msg.arg1, data);
        }
    }

    /**
     * Static, so each constructor call overwrites it for every manager in the process; the
     * individualization handler reads it only when the request arrives.
     */
    private static String googleProvisionURL = "https://www.googleapis.com/certificateprovisioning/v1/devicecertificates/create?key=YOUR_API_KEY";

    /**
     * Start times in milliseconds, used to report request-to-ready latency to the analytics
     * dispatcher.
     */
    long licenceRequestTime=0;
    long individulizationRequestTime=0;

    public void onEvent(ExoMediaCas<? extends FrameworkMediaDescrambler> mediaCas, int event, int arg, byte[] data) {
        // Forwards the event to the handler thread. After release quits that thread's
        // looper, posted events are no longer handled.
        mediaCasHandler.obtainMessage(event, arg, 0, data).sendToTarget();
    }

    /**
     * Runs serially on the handler thread, so the blocking callback requests made here delay every
     * later event.
     */
    private void onMediaCasEvent(int event, int arg, byte[] data) {
        switch (event) {
            case 1000:
                Log.d(TAG, "INDIVIDUALIZATION_REQUEST");
                try {
                    String url = googleProvisionURL;

                    // Only http or https endpoints are used; anything else, including null, resets
                    // keyState to 0 and reports an error.
                    if (url != null && url.matches("^(http|https)://.*")) {
                        ExoMediaCas.ProvisionRequest request = new ExoMediaCas.ProvisionRequest(data, googleProvisionURL);
                        individulizationRequestTime=System.currentTimeMillis();
                        byte[] responseData = callback.executeProvisionRequest(request);
                        // The provisioning response goes back to the CAS as event 1001.
                        mediaCas.sendEvent(1001, 0, responseData);
                        keyState = 2;
                    } else {
                        keyState = 0;
                        notifyCasError("INDIVIDUALIZATION_REQUEST: No INDIVIDUALIZATION Endpoint Defined");
                    }
                } catch (Exception exception) {
                    keyState = 0;
                    notifyCasError( exception.toString());
                    Log.e(TAG, "Exception INDIVIDUALIZATION_REQUEST");
                }
                return;
            case 1002:
                Log.d(TAG, "INDIVIDUALIZATION_COMPLETE");
                List<WvCasSession> provisionedSessions;
                // The list is copied under the lock so sessions added by acquireSession cannot
                // disturb the iteration, and setSessionReady runs outside the lock.
                synchronized (sessionOpeningLock) {
                    provisionedSessions = new ArrayList<WvCasSession>((List<WvCasSession>) sessions);
                }
                for (WvCasSession session : provisionedSessions) {
                    session.setSessionReady();
                }
                notifyCasEvent(1002, Long.toString(System.currentTimeMillis()-individulizationRequestTime));
                keyState = 3;
                return;
            case 2000:
                Log.d(TAG, "LICENSE_REQUEST");
                // Once the license is ready (keyState 5), further license requests are ignored; on
                // success the response goes back as event 2001.
                if (keyState != 5) {
                    licenceRequestTime=System.currentTimeMillis();
                    try {
                        ExoMediaCas.KeyRequest request = new ExoMediaCas.KeyRequest(data, null);
                        byte[] responseData = callback.executeKeyRequest(request);
                        mediaCas.sendEvent(2001, 0, responseData);
                        keyState = 4;
                    } catch (Exception e) {
                        notifyCasError(e.toString());
                        Log.e(TAG, "LICENSE_REQUEST Error:" + e.toString());
                        keyState = 0;
                    }
                }
                return;
            case 2006:
                String license = new String(data);
                Log.d(TAG, "LICENSE_CAS_READY: license:" + license);
                // The age restriction and, for socModel 1, the SoC PIDs are sent before sessions
                // are marked ready.
                setAgeRestriction(ageRestriction);
                if (socModel == 1) {
                    initAmSoC();
                }
                // keyState is set to 5 before the snapshot is taken, so a session added in between
                // is caught either by the snapshot or by the keyState check in acquireSession.
                keyState = 5;
                List<WvCasSession> readySessions;
                synchronized (sessionOpeningLock) {
                    readySessions = new ArrayList<WvCasSession>((List<WvCasSession>) sessions);
                }
                for (WvCasSession session : readySessions) {
                    session.setCasReady();
                }
                // Reports the elapsed milliseconds since the license request, then zeroes the
                // start time.
                reportLicenceMetric("LICENSE_CAS_READY",System.currentTimeMillis()-licenceRequestTime,license);
                licenceRequestTime=0;
                return;
            case 3000:
                Log.d(TAG, "CAS_SOC_SESSION_ID: arg:" + arg + " data:" + new String(data));
                // arg carries the CAS session id; with socModel 2 it is pushed to the SoC before
                // the opening session receives it.
                mediaCasSessionID = arg;
                if (socModel == 2) {
                    initBcm();
                }
                // Completes the opening started in acquireSession: the session gets its id and
                // blocked callers are woken.
                openingSession.setSessionId(mediaCasSessionID);
                synchronized (sessionOpeningLock) {
                    openingSession = null;
                    sessionOpeningLock.notifyAll();
                }
                return;

            case 2005:
                Log.d(TAG, "LICENSE_RENEWAL_URL:" + new String(data));
                return;
            case 2003:
                Log.d(TAG, "LICENSE_RENEWAL_REQUEST");
                // Renewal mirrors the license request, but is answered with event 2004 and is not
                // skipped when keyState is 5.
                licenceRequestTime=System.currentTimeMillis();
                try {
                    ExoMediaCas.KeyRequest request = new ExoMediaCas.KeyRequest(data, null);
                    byte[] responseData = callback.executeKeyRequest(request);
                    mediaCas.sendEvent(2004, 0, responseData);
                    keyState = 4;
                } catch (Exception exception) {
                    notifyCasError( exception.toString());
                    Log.e(TAG, "LICENSE_RENEWAL_REQUEST Error:" + exception.toString());
                    keyState = 0;
                }
                return;
            case 2007:
                Log.d(TAG, "LICENSE_CAS_RENEWAL_READY");
                reportLicenceMetric("LICENSE_CAS_RENEWAL_READY",System.currentTimeMillis()-licenceRequestTime,new String(data));
                licenceRequestTime=0;
                return;
            case 5000:
                String errorData = new String(data);
                Log.e(TAG, "CAS_ERROR: arg: " + arg + " data: " + errorData);
                // CAS errors reset keyState to 0, so a later provisionRequired call provisions
                // again.
                keyState = 0;
                notifyCasError("CAS_ERROR: "+errorData);
                return;
            case 4000:
                notifyCasEvent(4000, new String(data));
                return;
            case -4002:
                notifyCasEvent(-4002, new String(data));
                return;
            case 2009:
                notifyCasEvent(2009, new String(data));
                keyState = 0;
                return;
            case 4001:
                Log.d(TAG, "QUERY_UNIQUE_ID EVENT: NOT HANDLED");
                return;
            case 6002:
                Log.d(TAG, "ACCESS_DENIED_BY_PARENTAL_CONTROL");
                notifyCasEvent(6002, new String(data));
                keyState = 0;
                return;
            case 6003:
                Log.d(TAG, "AGE_RESTRICTION_UPDATED EVENT");
                notifyCasEvent(6003, new String(data));
                return;
            // Unrecognised events are reported as errors and also reset keyState to 0.
            default:
                Log.e(TAG, "unexpected onMediaCasEvent: " + event + " - data: " + new String(data));
                notifyCasError("Unknown Event:"+ new String(data));
                keyState = 0;
                return;
        }
    }

    /**
     * The age is cast to a single byte, so 18 is sent as 0x12 and values above 255 lose their high
     * bits.
     */
    private void setAgeRestriction(int age) {
        byte[] data = new byte[1];
        data[0] = (byte) age;
        try {
            mediaCas.sendEvent(6000, 0, data);
            Log.d(TAG, "setAgeRestriction: " + age);
        } catch (Exception exception) {
            notifyCasError( exception.toString());
            Log.e(TAG, "SET_PARENTAL_CONTROL_AGE event: " + exception.toString());
        }
    }

    private void initBcm() {
        // ByteBuffer writes big-endian, so session id 258 becomes 00 00 01 02; the id is also
        // passed as the event argument.
        byte[] data = ByteBuffer.allocate(4).putInt(mediaCasSessionID).array();
        Log.d(TAG, "initBcm: Setting "+mediaCasSessionID+" as CAS SOC ID");
        try {
            mediaCas.sendEvent(3001, mediaCasSessionID, data);
        } catch (Exception exception) {
            notifyCasError( exception.toString());
            Log.e(TAG, "initBcm: Exception on sending SET_CAS_SOC_ID event: " + exception.toString());
        }
        return;
    }

    /**
     * Returns false without sending anything when no CAS session id has arrived yet. Otherwise it
     * sends the start command, then for each registered PID a set command followed by the end
     * command, and finally the zero-filled PID buffer. Any exception stops the sequence, is
     * reported, and returns false.
     */
    private boolean initAmSoC() {
        Log.d(TAG, "initAmSoC: session: " + mediaCasSessionID);
        if (mediaCasSessionID == -1) {
            return false;
        }

        byte[] start_cmd = new byte[8];
        byte[] end_cmd = new byte[8];
        byte[] reset_pid = new byte[2];
        byte[] set_pid = new byte[2];
        start_cmd[0] = 0x00;
        start_cmd[1] = (byte) 0xFD;
        end_cmd[0] = 0x00;
        end_cmd[1] = (byte) 0xFF;

        try {
            mediaCas.sendEvent(3002, mediaCasSessionID, start_cmd);
            for (int i = 0; i < socPids.size(); i++) {
                int pid = socPids.keyAt(i);
                // PIDs are written low byte first, so 0x0102 becomes {0x02, 0x01}; set_pid is
                // reused and overwritten for each PID.
                set_pid[0] = (byte) (pid & 0xFF);
                set_pid[1] = (byte) ((pid >> 8) & 0xFF);
                Log.d(TAG, "initAmSoC: pid " + pid);
                mediaCas.sendEvent(3001, mediaCasSessionID, set_pid);
                mediaCas.sendEvent(3002, mediaCasSessionID, end_cmd);
            }
            mediaCas.sendEvent(3001, mediaCasSessionID, reset_pid); //reseting SOC ID
        } catch (Exception exception) {
            notifyCasError( exception.toString());
            Log.e(TAG, "initAmSoC" + exception.toString());
            return false;
        }
        Log.d(TAG, "initAmSoC Done");
        return true;
    }

    /**
     * Duplicate PIDs are ignored. Registered PIDs reach the SoC only when initAmSoC next runs, on
     * the next LICENSE_CAS_READY event with socModel 1. Always returns true.
     */
    public boolean setAmSoC(int socId) {
        Log.d(TAG, "setAmSoC: pid: " + socId + " session: " + mediaCasSessionID);
        if (socPids.get(socId, -1) == -1) {
            socPids.put(socId, socId);
        }
        return true;
    }
    /**
     * The asset id is encoded with the platform default charset; send failures are reported to the
     * dispatcher rather than thrown.
     */
    public void removeLicense(String assetId){
        try {
            mediaCas.sendEvent(2008,0, assetId.getBytes());
        } catch (Exception exception) {
            notifyCasError( exception.toString());
        }
    }

    /**
     * Collects constructor arguments; unset ages, delays and SoC models stay 0, and the callback
     * is supplied only at build time.
     */
    public final class Builder {
        private int caId;
        private int mode;
        private int socModel=0;
        private int ageRestriction=0;
        private byte[] privateDataBytes=null;
        private final MediaCasCallback callback=null;
        private ExoMediaCas mediaCas=null;
        private String googleProvisionURL="";
        private int ecmDelayStart=0;
        public Builder() {

        }

        public Builder setMode(@CasSessionManager.MODE int mode) {
            this.mode = mode;
            return this;
        }
        public Builder setSocModel(@CasSessionManager.SOCMODEL int socModel) {
            this.socModel = socModel;
            return this;
        }
        public Builder setAgeRestriction(int age) {
            this.ageRestriction = age;
            return this;
        }
        public Builder setEcmDelayStart(int delayStart) {
            this.ecmDelayStart = delayStart;
            return this;
        }
        public Builder setPrivateDataBytes(byte[] privateDataBytes) {
            this.privateDataBytes = privateDataBytes;
            return this;
        }
        public Builder setGoogleProvisionURL(String googleProvisionURL) {
            this.googleProvisionURL = googleProvisionURL;
            return this;
        }
        public Builder setCaId(int caId) {
            this.caId = caId;
            return this;
        }
        public Builder setMediaCas(ExoMediaCas<T> mediaCas) {
            this.mediaCas = mediaCas;
            return this;
        }

        /**
         * Goes through the full constructor, so build blocks until provisioning succeeds and
         * overwrites the shared provisioning URL.
         */
        public WvCasSessionManager build( MediaCasCallback mcallback) {
            return new WvCasSessionManager<T>(caId,mediaCas,mcallback,googleProvisionURL,privateDataBytes, mode,socModel,ecmDelayStart,ageRestriction);
        }
    }

    /**
     * The notify and report helpers below drop their data silently while no dispatcher has been
     * set.
     */
    private IptvAnalyticsListener.EventDispatcher getAnalyticsListnerDispatcher() {
        return dispatcher;
    }

    public void setAnalyticsListnerDispatcher(IptvAnalyticsListener.EventDispatcher eventDispatcher) {
        dispatcher=eventDispatcher;
    }

    private void reportLicenceMetric(String eventType ,long licenceRequestTime ,String message){
        IptvAnalyticsListener.EventDispatcher eventDispatcher = getAnalyticsListnerDispatcher();
        if(eventDispatcher!=null){eventDispatcher.onLicenceInfoUpdate(eventType, licenceRequestTime, message);}
    }

    private void notifyCasError( String errorData){
        IptvAnalyticsListener.EventDispatcher eventDispatcher = getAnalyticsListnerDispatcher();
        if(eventDispatcher!=null){eventDispatcher.onCasError(errorData);}
    }
    private void notifyCasEvent(int event, String  eventData){
        IptvAnalyticsListener.EventDispatcher eventDispatcher = getAnalyticsListnerDispatcher();
        if(eventDispatcher!=null){eventDispatcher.onCasEvent(event, eventData);}
    }
    @Override
    public void release() {
        if (mediaCasHandlerThread != null) {
            mediaCasHandlerThread.quit();
            mediaCasHandlerThread = null;
        }
        return;
    }
}
