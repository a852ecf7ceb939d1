// Stand-in for the NexPlayer SDK's NexPlayer (proprietary engine, not served): a player with no engine behind it; it keeps its state and calls its listeners back, decoding nothing.
package com.lanlaza.nexplayerengine;

import android.content.Context;
import android.provider.Settings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A player with no engine behind it. It keeps the state a player goes through (0 not
 * initialised, 1 closed, 2 opened or stopped, 3 playing, 4 paused), the position that start and
 * seek set, and calls its listener and event receivers back, on the calling thread, as an engine
 * does when it opens, starts, pauses, resumes, seeks, stops and closes. It decodes nothing: no
 * time passes, no frame or HTTP request is made, and its DRM refuses.
 */
public class NexPlayer {

    /** Command ids that onAsyncCmdComplete reports: a streamed open and a seek. */
    static final int COMMAND_OPEN_STREAMING = 2;
    static final int COMMAND_SEEK = 6;

    static final int STATE_NONE = 0;
    static final int STATE_CLOSED = 1;
    static final int STATE_STOPPED = 2;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;

    /**
     * The kind of an error.
     */
    public enum NexErrorCategory {
        NO_ERROR,
        GENERAL,
        CONTENT,
        DRM
    }

    /**
     * An error code of the engine.
     */
    public enum NexErrorCode {
        NONE(0, "No error", NexErrorCategory.NO_ERROR),
        UNKNOWN(-1, "Unknown error", NexErrorCategory.GENERAL),
        NOT_SUPPORT_AUDIO_CODEC(1, "The audio codec is not supported", NexErrorCategory.CONTENT),
        DRM_INIT_FAILED(2, "DRM is not available", NexErrorCategory.DRM);

        private final int code;
        private final String desc;
        private final NexErrorCategory category;

        NexErrorCode(int code, String desc, NexErrorCategory category) {
            this.code = code;
            this.desc = desc;
            this.category = category;
        }

        public int getIntegerCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public NexErrorCategory getCategory() {
            return category;
        }

        /**
         * @return The error with the code, or UNKNOWN.
         */
        public static NexErrorCode fromIntegerValue(int code) {
            for (NexErrorCode value : values()) {
                if (value.code == code) {
                    return value;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * The version of the unique id that getUniqueID returns.
     */
    public enum NexUniqueIDVer {
        VERSION_3
    }

    /**
     * A setting of the engine; the stand-in plays the same with any value.
     */
    public enum NexProperty {
        PREFER_BANDWIDTH,
        PREFER_AV,
        SOCKET_CONNECTION_TIMEOUT,
        ENABLE_TRACKDOWN,
        INITIAL_BUFFERING_DURATION,
        MIN_BUFFER_DURATION,
        RE_BUFFERING_DURATION
    }

    /**
     * Told every event of the player.
     */
    public interface IListener {
        void onEndOfContent(NexPlayer mp);
        void onStartVideoTask(NexPlayer mp);
        void onStartAudioTask(NexPlayer mp);
        void onTime(NexPlayer mp, int millisec);
        void onProgramTime(NexPlayer mp, String strTag, int offset);
        void onError(NexPlayer mp, NexErrorCode errorcode);
        void onSignalStatusChanged(NexPlayer mp, int pre, int now);
        void onStateChanged(NexPlayer mp, int pre, int now);
        void onRecordingErr(NexPlayer mp, int err);
        void onRecordingEnd(NexPlayer mp, int success);
        void onRecording(NexPlayer mp, int recDuration, int recSize);
        void onTimeshiftErr(NexPlayer mp, int err);
        void onTimeshift(NexPlayer mp, int currTime, int totalTime);
        void onAsyncCmdComplete(NexPlayer mp, int command, int result, int param1, int param2);
        void onRTSPCommandTimeOut(NexPlayer mp);
        void onPauseSupervisionTimeOut(NexPlayer mp);
        void onDataInactivityTimeOut(NexPlayer mp);
        void onBufferingBegin(NexPlayer mp);
        void onBufferingEnd(NexPlayer mp);
        void onBuffering(NexPlayer mp, int progressInPercent);
        void onAudioRenderPrepared(NexPlayer mp);
        void onAudioRenderCreate(NexPlayer mp, int samplingRate, int channelNum);
        void onAudioRenderDelete(NexPlayer mp);
        void onVideoRenderPrepared(NexPlayer mp);
        void onVideoRenderCreate(NexPlayer mp, int width, int height, Object rgbBuffer);
        void onVideoRenderDelete(NexPlayer mp);
        void onVideoRenderRender(NexPlayer mp);
        void onVideoRenderCapture(NexPlayer mp, int width, int height, int pixelbyte, Object bitmap);
        void onTextRenderInit(NexPlayer mp, int numTracks);
        void onTextRenderRender(NexPlayer mp, int trackIndex, NexClosedCaption textInfo);
        void onTimedMetaRenderRender(NexPlayer mp, NexID3TagInformation timedMeta);
        void onStatusReport(NexPlayer mp, int msg, int param1);
        void onDownloaderError(NexPlayer mp, int msg, int param1);
        void onDownloaderAsyncCmdComplete(NexPlayer mp, int msg, int param1, int param2);
        void onDownloaderEventBegin(NexPlayer mp, int param1, int param2);
        void onDownloaderEventProgress(NexPlayer mp, int param1, int param2, long param3, long param4);
        void onDownloaderEventComplete(NexPlayer mp, int param1);
        void onDownloaderEventState(NexPlayer mp, int param1, int param2);
        void onDateRangeData(NexPlayer mp, NexDateRangeData[] dateRangeData);
        void onSessionData(NexPlayer mp, NexSessionData[] sessionData);
        void onPictureTimingInfo(NexPlayer mp, NexPictureTimingInfo[] arrPictureTimingInfo);
        void onHTTPResponse(NexPlayer mp, String strResponse);
        void onHTTPRequest(NexPlayer mp, String strRequest);
        String onModifyHttpRequest(NexPlayer mp, int param1, Object inputObj);
    }

    private final List<NexEventReceiver> receivers = new CopyOnWriteArrayList<>();
    private final NexContentInformation contentInformation = new NexContentInformation();
    private IListener listener;
    private NexALFactory alFactory;
    private NexUniqueIDVer uniqueIdVersion;
    private int state = STATE_NONE;
    private int position;

    public void addEventReceiver(NexEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void removeEventReceiver(NexEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void setNexALFactory(NexALFactory alFactory) {
        this.alFactory = alFactory;
    }

    public void setUniqueIDVer(NexUniqueIDVer version) {
        this.uniqueIdVersion = version;
    }

    /**
     * The engine's own log goes to NexLog; the level is not kept.
     */
    public void setVMLogging(Context context, int logLevel) {
    }

    /**
     * @return Whether the player can be used: only once a ready audio layer factory is set.
     */
    public boolean init(Context context, int logLevel) {
        if (alFactory == null || !alFactory.isInitialized()) {
            return false;
        }
        if (state == STATE_NONE) {
            state = STATE_CLOSED;
        }
        return true;
    }

    public int setProperty(NexProperty property, int value) {
        return NexErrorCode.NONE.getIntegerCode();
    }

    public int getState() {
        return state;
    }

    /**
     * A device id of the given version, the same for every call on the device.
     */
    public String getUniqueID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return uniqueIdVersion + ":" + androidId;
    }

    /**
     * The stand-in holds no DRM client: it always refuses.
     */
    public int initVMDRM(Context context, String server, String company, String certificatePath) {
        return NexErrorCode.DRM_INIT_FAILED.getIntegerCode();
    }

    /**
     * Opens the content at the url from the closed state; reports the open as a streamed open
     * command and moves to the opened (stopped) state.
     */
    public int open(String url, String subtitlePath, String externalPdPath, int transportType, int bufferingTime) {
        if (state != STATE_CLOSED || url == null) {
            return NexErrorCode.UNKNOWN.getIntegerCode();
        }
        position = 0;
        moveTo(STATE_STOPPED);
        for (IListener each : listeners()) {
            each.onAsyncCmdComplete(this, COMMAND_OPEN_STREAMING, NexErrorCode.NONE.getIntegerCode(), 0, 0);
        }
        return NexErrorCode.NONE.getIntegerCode();
    }

    /**
     * Starts the opened content at the position (ms).
     */
    public int start(int msec) {
        if (state != STATE_STOPPED) {
            return NexErrorCode.UNKNOWN.getIntegerCode();
        }
        position = Math.max(0, msec);
        moveTo(STATE_PLAYING);
        return NexErrorCode.NONE.getIntegerCode();
    }

    public int pause() {
        if (state != STATE_PLAYING) {
            return NexErrorCode.UNKNOWN.getIntegerCode();
        }
        moveTo(STATE_PAUSED);
        return NexErrorCode.NONE.getIntegerCode();
    }

    public int resume() {
        if (state != STATE_PAUSED) {
            return NexErrorCode.UNKNOWN.getIntegerCode();
        }
        moveTo(STATE_PLAYING);
        return NexErrorCode.NONE.getIntegerCode();
    }

    /**
     * Moves to the position (ms) of the open content and reports the seek command done.
     */
    public int seek(int msec) {
        if (state < STATE_STOPPED) {
            return NexErrorCode.UNKNOWN.getIntegerCode();
        }
        position = Math.max(0, msec);
        for (IListener each : listeners()) {
            each.onAsyncCmdComplete(this, COMMAND_SEEK, NexErrorCode.NONE.getIntegerCode(), 0, 0);
        }
        return NexErrorCode.NONE.getIntegerCode();
    }

    /**
     * Stops playing; the content stays open and the position stays where it was.
     */
    public int stop() {
        if (state != STATE_PLAYING && state != STATE_PAUSED) {
            return NexErrorCode.UNKNOWN.getIntegerCode();
        }
        moveTo(STATE_STOPPED);
        return NexErrorCode.NONE.getIntegerCode();
    }

    /**
     * Closes the open content, stopping it first.
     */
    public int close() {
        if (state <= STATE_CLOSED) {
            return NexErrorCode.UNKNOWN.getIntegerCode();
        }
        position = 0;
        moveTo(STATE_CLOSED);
        return NexErrorCode.NONE.getIntegerCode();
    }

    /**
     * @return 0: the stand-in knows no duration or bitrate of the content.
     */
    public int getContentInfoInt(int index) {
        return 0;
    }

    public NexContentInformation getContentInfo() {
        return contentInformation;
    }

    /**
     * @return 0 for every part of the version.
     */
    public int getVersion(int part) {
        return 0;
    }

    public int getCurrentPosition() {
        return position;
    }

    private void moveTo(int newState) {
        int previous = state;
        state = newState;
        for (IListener each : listeners()) {
            each.onStateChanged(this, previous, newState);
        }
    }

    private List<IListener> listeners() {
        List<IListener> all = new CopyOnWriteArrayList<>();
        if (listener != null) {
            all.add(listener);
        }
        all.addAll(receivers);
        return all;
    }
}
