// Stand-in for the NexPlayer SDK's NexEventReceiver (proprietary engine, not served): receives the engine's events; every event is ignored unless overridden.
package com.lanlaza.nexplayerengine;

/**
 * Receives the events of a {@link NexPlayer}. Every event is ignored unless overridden.
 */
public abstract class NexEventReceiver implements NexPlayer.IListener {

    /**
     * Returned by onHTTPABRTrackChange to leave the engine's choice unchanged.
     */
    public static final int HAS_NO_EFFECT = -1;

    public void onEndOfContent(NexPlayer mp) { }
    public void onStartVideoTask(NexPlayer mp) { }
    public void onStartAudioTask(NexPlayer mp) { }
    public void onTime(NexPlayer mp, int millisec) { }
    public void onProgramTime(NexPlayer mp, String strTag, int offset) { }
    public void onError(NexPlayer mp, NexPlayer.NexErrorCode errorcode) { }
    public void onSignalStatusChanged(NexPlayer mp, int pre, int now) { }
    public void onStateChanged(NexPlayer mp, int pre, int now) { }
    public void onRecordingErr(NexPlayer mp, int err) { }
    public void onRecordingEnd(NexPlayer mp, int success) { }
    public void onRecording(NexPlayer mp, int recDuration, int recSize) { }
    public void onTimeshiftErr(NexPlayer mp, int err) { }
    public void onTimeshift(NexPlayer mp, int currTime, int totalTime) { }
    public void onAsyncCmdComplete(NexPlayer mp, int command, int result, int param1, int param2) { }
    public void onRTSPCommandTimeOut(NexPlayer mp) { }
    public void onPauseSupervisionTimeOut(NexPlayer mp) { }
    public void onDataInactivityTimeOut(NexPlayer mp) { }
    public void onBufferingBegin(NexPlayer mp) { }
    public void onBufferingEnd(NexPlayer mp) { }
    public void onBuffering(NexPlayer mp, int progressInPercent) { }
    public void onAudioRenderPrepared(NexPlayer mp) { }
    public void onAudioRenderCreate(NexPlayer mp, int samplingRate, int channelNum) { }
    public void onAudioRenderDelete(NexPlayer mp) { }
    public void onVideoRenderPrepared(NexPlayer mp) { }
    public void onVideoRenderCreate(NexPlayer mp, int width, int height, Object rgbBuffer) { }
    public void onVideoRenderDelete(NexPlayer mp) { }
    public void onVideoRenderRender(NexPlayer mp) { }
    public void onVideoRenderCapture(NexPlayer mp, int width, int height, int pixelbyte, Object bitmap) { }
    public void onTextRenderInit(NexPlayer mp, int numTracks) { }
    public void onTextRenderRender(NexPlayer mp, int trackIndex, NexClosedCaption textInfo) { }
    public void onTimedMetaRenderRender(NexPlayer mp, NexID3TagInformation timedMeta) { }
    public void onStatusReport(NexPlayer mp, int msg, int param1) { }
    public void onDownloaderError(NexPlayer mp, int msg, int param1) { }
    public void onDownloaderAsyncCmdComplete(NexPlayer mp, int msg, int param1, int param2) { }
    public void onDownloaderEventBegin(NexPlayer mp, int param1, int param2) { }
    public void onDownloaderEventProgress(NexPlayer mp, int param1, int param2, long param3, long param4) { }
    public void onDownloaderEventComplete(NexPlayer mp, int param1) { }
    public void onDownloaderEventState(NexPlayer mp, int param1, int param2) { }
    public void onDateRangeData(NexPlayer mp, NexDateRangeData[] dateRangeData) { }
    public void onSessionData(NexPlayer mp, NexSessionData[] sessionData) { }
    public void onPictureTimingInfo(NexPlayer mp, NexPictureTimingInfo[] arrPictureTimingInfo) { }
    public void onHTTPResponse(NexPlayer mp, String strResponse) { }
    public void onHTTPRequest(NexPlayer mp, String strRequest) { }
    public String onModifyHttpRequest(NexPlayer mp, int param1, Object inputObj) { return null; }
    public void onDynamicThumbnailData(NexPlayer mp, int width, int height, int cts, Object bitmap) { }
    public void onDynamicThumbnailRecvEnd(NexPlayer mp) { }
    public int onHTTPABRTrackChange(NexPlayer mp, int param1, int param2, int param3) { return HAS_NO_EFFECT; }
    public void onOfflineKeyStoreListener(NexPlayer mp, byte[] keyId) { }
    public byte[] onOfflineKeyRetrieveListener(NexPlayer mp) { return null; }
    public void onPlayerRelease(NexPlayer mp) { }
}
