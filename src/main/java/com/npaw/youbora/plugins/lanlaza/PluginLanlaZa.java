/*
 * Connects a NexPlayer to the generic plugin base class by turning player callbacks and statistics
 * into the base class's view handlers and by answering its metadata getters from the player.
 * startMonitoring registers two listeners. A statistics listener records the current network
 * bandwidth and the latest connected resource URL. An event receiver maps state changes, errors,
 * buffering and status reports to the play, join, pause, resume, buffer, error and end handlers.
 * The resource and throughput fields are shared between these callbacks and the getters, and
 * resetValues clears them when monitoring starts and at end of content.
 */
package com.npaw.youbora.plugins.lanlaza;

import com.lanlaza.nexplayerengine.NexClosedCaption;
import com.lanlaza.nexplayerengine.NexContentInformation;
import com.lanlaza.nexplayerengine.NexEventReceiver;
import com.lanlaza.nexplayerengine.NexID3TagInformation;
import com.lanlaza.nexplayerengine.NexPictureTimingInfo;
import com.lanlaza.nexplayerengine.NexPlayer;
import com.lanlaza.nexplayerengine.NexStatisticsMonitor;
import com.lanlaza.nexplayerengine.NexStreamInformation;
import com.lanlaza.nexplayerengine.NexTrackInformation;
import com.npaw.youbora.plugins.PluginGeneric;
import com.npaw.youbora.youboralib.managers.ViewManager;
import com.npaw.youbora.youboralib.utils.Utils;
import com.npaw.youbora.youboralib.utils.YBLog;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

public class PluginLanlaZa extends PluginGeneric {

    /**
     * Media URL reported by getResource; null means the base class value is used. It is set from
     * HTTP statistics CONNECT events or parsed from the first HTTP request, and cleared by
     * resetValues.
     */
    private String resource = null;

    /**
     * Bandwidth taken from the CUR_NETWORK_BW_BPS statistic. getThroughput uses it only while it
     * is non-null and positive.
     */
    private Double networkThroughput;
    private NexEventReceiver nexEventReceiver;
    private NexStatisticsMonitor statisticsMonitor;

    /**
     * Static, so it is compiled lazily by the first onHTTPRequest that needs it and then shared by
     * every instance.
     */
    private static Pattern resourceAndHostPattern = null;

    public PluginLanlaZa(String options) throws JSONException {
        super(options);
    }

    public PluginLanlaZa(Map<String, Object> options) {
        super(options);
    }

    /**
     * Sets the plugin name and a version string that ends in the name, giving "5.3.0-LanlaZa".
     */
    @Override
    protected void init() {
        super.init();

        pluginName = "LanlaZa";
        pluginVersion = "5.3.0-" + pluginName;

        // The interval is set through a static call, so it applies to ViewManager as a whole
        // rather than to this plugin instance.
        ViewManager.setMonitoringInterval(400L);
    }

    /**
     * super.startMonitoring must run first, because getPlayer casts the player field the base
     * class stores. That cast throws ClassCastException if the object is not a NexPlayer.
     * resetValues runs before the listeners are registered, so a resource left over from an
     * earlier view cannot stop onHTTPRequest from parsing the new one.
     */
    @Override
    public void startMonitoring(Object player) {
        super.startMonitoring(player);

        this.enableBufferMonitor();
        this.enableSeekMonitor();

        final NexPlayer nexPlayer = getPlayer();
        resetValues();

        statisticsMonitor = new NexStatisticsMonitor(nexPlayer);
        statisticsMonitor.setListener(new NexStatisticsMonitor.IStatisticsListener() {
            @Override
            public void onUpdated(int statisticsType, HashMap<NexStatisticsMonitor.IStatistics, Object> hashMap) {
                // Per the inline comments, type 0 is general and type 2 is HTTP statistics. Type 1
                // and any other value are ignored.
                switch (statisticsType) {
                    case 0: // general statistics
                        Object curBandwith = hashMap.get(NexStatisticsMonitor.GeneralStatisticsMetric.CUR_NETWORK_BW_BPS);
                        // Only an Integer value is accepted. Any other type, or a missing key,
                        // leaves the previous throughput in place.
                        if (curBandwith instanceof Integer) {
                            YBLog.debug("STATISTICS_GENERAL: CUR_NETWORK_BW_BPS: " + curBandwith);
                            networkThroughput = ((Integer)curBandwith).doubleValue();
                        }
                        break;
                    case 1:
                        break;
                    case 2: // HTTP statistics
                        YBLog.debug("onUpdated: STATISTICS_HTTP, " + hashMap.toString());
                        Object rawCurResource = hashMap.get(NexStatisticsMonitor.HttpStatisticsMetric.CONNECT);
                        if (rawCurResource instanceof Map<?, ?>) {

                            Object curResourceObject = null;

                            try {
                                // Any exception while reading the parameter map is logged and
                                // leaves curResourceObject null, so the resource field keeps its
                                // previous value.
                                Map<NexStatisticsMonitor.HttpStatisticsParamKey, Object> httpParams = (Map<NexStatisticsMonitor.HttpStatisticsParamKey, Object>) rawCurResource;
                                curResourceObject = httpParams.get(NexStatisticsMonitor.HttpStatisticsParamKey.RESOURCE_URL);
                            } catch (Exception e) {
                                YBLog.error(e);
                            }

                            if (curResourceObject != null)
                                resource = curResourceObject.toString();

                            YBLog.debug("STATISTICS_HTTP: CONNECT, resource: " + curResourceObject);

                            // The check reads the field, not this event's URL. A resource stored
                            // by an earlier CONNECT therefore still leads to playHandler even when
                            // this CONNECT carried no URL.
                            if (resource != null && resource.length() > 0) {
                                // startAutoDetectionEnabled is inherited. When it is false, this
                                // path never starts the view.
                                if (startAutoDetectionEnabled) {
                                    playHandler();
                                } else {
                                    YBLog.debug("Ignoring start event");
                                }
                            }
                        }
                        break;
                }
            }
        });

        nexEventReceiver = new NexEventReceiver() {
            @Override
            public void onEndOfContent(NexPlayer mp) {
                YBLog.debug("onEndOfContent");
                // The values are reset after ending, so the next view must detect its resource
                // again from HTTP statistics or requests.
                endedHandler();
                resetValues();
            }

            @Override
            public void onStartVideoTask(NexPlayer mp) {
                YBLog.debug("onStartVideoTask");
            }

            @Override
            public void onStartAudioTask(NexPlayer mp) {
                YBLog.debug("onStartAudioTask");
            }

            @Override
            public void onTime(NexPlayer mp, int millisec) {
                YBLog.debug("onTime");
            }

            @Override
            public void onProgramTime(NexPlayer mp, String strTag, int offset) {
                YBLog.debug("onProgramTime");
            }

            @Override
            public void onError(NexPlayer mp, NexPlayer.NexErrorCode errorcode) {
                YBLog.debug("onError");
                // The error code may be null.
                if (errorcode == null) {
                    errorHandler("Unknown error");
                } else {
                    // The description and the numeric code are passed as text; for example, code 7
                    // is sent as "7".
                    errorHandler(errorcode.getDesc(), Integer.toString(errorcode.getIntegerCode()));
                }
            }

            @Override
            public void onSignalStatusChanged(NexPlayer mp, int pre, int now) {
                YBLog.debug("onSignalStatusChanged");
            }

            @Override
            public void onStateChanged(NexPlayer mp, int pre, int now) {
                YBLog.debug("onStateChanged: " + now);
                // Per the inline comments, state 3 is playing and 4 is paused. State 1 is treated
                // as the end of the view, but unlike onEndOfContent it does not call resetValues.
                switch (now) {
                    case 3: // playing
                        // joinHandler runs on every entry into state 3, including each return from
                        // pause. resumeHandler runs only when the view manager still marks the
                        // view as paused.
                        joinHandler();
                        if (viewManager.isPaused) {
                            resumeHandler();
                        }
                        break;
                    case 4: // paused
                        pauseHandler();
                        break;
                    case 1:
                        endedHandler();
                        break;
                }
            }

            @Override
            public void onRecordingErr(NexPlayer mp, int err) {
                YBLog.debug("onRecordingErr");
            }

            @Override
            public void onRecordingEnd(NexPlayer mp, int success) {
                YBLog.debug("onRecordingEnd");
            }

            @Override
            public void onRecording(NexPlayer mp, int recDuration, int recSize) {
                YBLog.debug("onRecording");
            }

            @Override
            public void onTimeshiftErr(NexPlayer mp, int err) {
                YBLog.debug("onTimeshiftErr");
            }

            @Override
            public void onTimeshift(NexPlayer mp, int currTime, int TotalTime) {
                YBLog.debug("onTimeshift");
            }

            @Override
            public void onAsyncCmdComplete(NexPlayer mp, int command, int result, int param1, int param2) {
                YBLog.debug("onAsyncCmdComplete");
                // A non-zero result is converted to an error code and sent through onError. If the
                // lookup yields null, the null branch there reports "Unknown error".
                if (result != 0) {
                    onError(mp, NexPlayer.NexErrorCode.fromIntegerValue(result));
                }
            }

            @Override
            public void onRTSPCommandTimeOut(NexPlayer mp) {
                YBLog.debug("onRTSPCommandTimeOut");
            }

            @Override
            public void onPauseSupervisionTimeOut(NexPlayer mp) {
                YBLog.debug("onPauseSupervisionTimeOut");
            }

            @Override
            public void onDataInactivityTimeOut(NexPlayer mp) {
                YBLog.debug("onDataInactivityTimeOut");
            }

            @Override
            public void onBufferingBegin(NexPlayer mp) {
                YBLog.debug("onBufferingBegin");
                // Only the start of buffering is reported here; onBufferingEnd only logs.
                bufferingHandler();
            }

            @Override
            public void onBufferingEnd(NexPlayer mp) {
                YBLog.debug("onBufferingEnd");
            }

            @Override
            public void onBuffering(NexPlayer mp, int progress_in_percent) {
                YBLog.debug("onBuffering");
            }

            @Override
            public void onAudioRenderPrepared(NexPlayer mp) {
                YBLog.debug("onAudioRenderPrepared");
            }

            @Override
            public void onAudioRenderCreate(NexPlayer mp, int samplingRate, int channelNum) {
                YBLog.debug("onAudioRenderCreate");
            }

            @Override
            public void onAudioRenderDelete(NexPlayer mp) {
                YBLog.debug("onAudioRenderDelete");
            }

            @Override
            public void onVideoRenderPrepared(NexPlayer mp) {
                YBLog.debug("onVideoRenderPrepared");
            }

            @Override
            public void onVideoRenderCreate(NexPlayer mp, int width, int height, Object rgbBuffer) {
                YBLog.debug("onVideoRenderCreate");
            }

            @Override
            public void onVideoRenderDelete(NexPlayer mp) {
                YBLog.debug("onVideoRenderDelete");
            }

            @Override
            public void onVideoRenderRender(NexPlayer mp) {
                YBLog.debug("onVideoRenderRender");
            }

            @Override
            public void onVideoRenderCapture(NexPlayer mp, int width, int height, int pixelbyte, Object bitmap) {
                YBLog.debug("onVideoRenderCapture");
            }

            @Override
            public void onTextRenderInit(NexPlayer mp, int numTracks) {
                YBLog.debug("onTextRenderInit");
            }

            @Override
            public void onTextRenderRender(NexPlayer mp, int trackIndex, NexClosedCaption textInfo) {
                YBLog.debug("onTextRenderRender");
            }

            @Override
            public void onTimedMetaRenderRender(NexPlayer mp, NexID3TagInformation TimedMeta) {
                YBLog.debug("onTimedMetaRenderRender");
            }

            @Override
            public void onStatusReport(NexPlayer mp, int msg, int param1) {
                // Only status message 9 starts the view. This path calls playHandler without
                // checking startAutoDetectionEnabled, unlike the statistics path.
                if (msg == 9) {
                    playHandler();
                }
                YBLog.debug("onStatusReport: " + Integer.toString(msg) + ", " + Integer.toString(param1));
            }

            @Override
            public void onDownloaderError(NexPlayer mp, int msg, int param1) {
                YBLog.debug("onDownloaderError");
            }

            @Override
            public void onDownloaderAsyncCmdComplete(NexPlayer mp, int msg, int param1, int param2) {
                YBLog.debug("onDownloaderAsyncCmdComplete");
            }

            @Override
            public void onDownloaderEventBegin(NexPlayer mp, int param1, int param2) {
                YBLog.debug("onDownloaderEventBegin");
            }

            @Override
            public void onDownloaderEventProgress(NexPlayer mp, int param1, int param2, long param3, long param4) {
                YBLog.debug("onDownloaderEventProgress");
            }

            @Override
            public void onDownloaderEventComplete(NexPlayer mp, int param1) {
                YBLog.debug("onDownloaderEventComplete");
            }

            @Override
            public void onDownloaderEventState(NexPlayer mp, int param1, int param2) {
                YBLog.debug("onDownloaderEventState");
            }

            @Override
            public void onPictureTimingInfo(NexPlayer mp, NexPictureTimingInfo[] arrPictureTimingInfo) {
                YBLog.debug("onPictureTimingInfo");
            }

            @Override
            public void onHTTPResponse(NexPlayer mp, String strResponse) {
                YBLog.debug("onHTTPResponse");
            }

            @Override
            public void onHTTPRequest(NexPlayer mp, String strRequest) {
                YBLog.debug("onHTTPRequest");
                // Fallback resource detection runs only while no resource is known, so just the
                // first request that matches is parsed. Like the status-report path, it calls
                // playHandler without checking startAutoDetectionEnabled.
                if (resource == null) {
                    if (resourceAndHostPattern == null)
                        resourceAndHostPattern = Pattern.compile("(/\\S+).+?Host:\\s?(\\S+)", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);

                    // Line breaks become spaces because "." in the pattern does not match line
                    // terminators without DOTALL; MULTILINE only changes ^ and $. Example: a
                    // request line "GET /v/a.m3u8 HTTP/1.1" followed by "Host: h1" becomes one
                    // line. Group 1 then captures the path /v/a.m3u8 (the first slash-run) and
                    // group 2 captures h1.
                    String req = strRequest.replaceAll("\\n|\\r", " ");
                    Matcher m = resourceAndHostPattern.matcher(req);
                    if (m.find()) {
                        String res = m.group(1);
                        String host = m.group(2);
                        resource = "http://" + host + res;
                        playHandler();
                    }
                }
            }

            @Override
            public String onModifyHttpRequest(NexPlayer mp, int param1, Object input_obj) {
                YBLog.debug("onModifyHttpRequest");
                return null;
            }

            @Override
            public void onDynamicThumbnailData(NexPlayer mp, int width, int height, int cts, Object bitmap) {
                YBLog.debug("onDynamicThumbnailData");
            }

            @Override
            public void onDynamicThumbnailRecvEnd(NexPlayer mp) {
                YBLog.debug("onDynamicThumbnailRecvEnd");
            }

            @Override
            public int onHTTPABRTrackChange(NexPlayer mp, int param1, int param2, int param3) {
                YBLog.debug("onHTTPABRTrackChange");
                return HAS_NO_EFFECT;
            }

            @Override
            public void onOfflineKeyStoreListener(NexPlayer mp, byte[] keyId) {
                YBLog.debug("onOfflineKeyStoreListener");
            }

            @Override
            public byte[] onOfflineKeyRetrieveListener(NexPlayer mp) {
                YBLog.debug("onOfflineKeyRetrieveListener");
                return null;
            }

            @Override
            public void onPlayerRelease(NexPlayer mp) {
                YBLog.debug("onPlayerRelease");
            }
        };
        nexPlayer.addEventReceiver(nexEventReceiver);
    }

    @Override
    public void stopMonitoring() {
        // The receiver is detached before the base class stops monitoring. Both the receiver and
        // the player must be non-null, so calling this before startMonitoring does nothing here.
        if (nexEventReceiver != null && getPlayer() != null)
            getPlayer().removeEventReceiver(nexEventReceiver);

        super.stopMonitoring();
    }

    /**
     * Unchecked cast of the base class player field. It throws ClassCastException if that object
     * is not a NexPlayer.
     */
    private NexPlayer getPlayer() {
        return (NexPlayer) player;
    }

    // -- HELPER

    private void resetValues() {
        resource = null;
        // Throughput is reset to the base class value rather than null. getThroughput then returns
        // that value only if it is positive, and otherwise asks the base class again.
        networkThroughput = super.getThroughput();
    }

    // -- GETTERS

    @Override
    public String getResource() {
        return resource == null ? super.getResource() : resource;
    }

    @Override
    public Double getThroughput() {
        // For example, a stored 0.0 or a negative value falls through to the base class, while
        // 2500000.0 is returned as is.
        return networkThroughput != null && networkThroughput > 0 ? networkThroughput : super.getThroughput();
    }

    @Override
    public Boolean getIsLive() {
        // Content info 1 is read as the duration. -1 gives live true, a positive value gives
        // false, and 0 or any other negative value defers to the base class.
        int duration = getPlayer().getContentInfoInt(1);
        return duration == -1 ? Boolean.valueOf(true) : duration > 0 ? Boolean.valueOf(false) : super.getIsLive();
    }

    @Override
    public Double getMediaDuration() {
        int duration = getPlayer().getContentInfoInt(1);
        // The duration is in milliseconds and converted to seconds, so 95000 gives 95.0. A value
        // of 0 or less defers to the base class.
        return duration > 0 ? Double.valueOf(duration / 1000d) : super.getMediaDuration();
    }

    @Override
    public String getPlayerVersion() {
        int major = getPlayer().getVersion(0);
        int minor = getPlayer().getVersion(1);
        int patch = getPlayer().getVersion(2);
        int build = getPlayer().getVersion(3);

        return "LanlaZa" + major + "." + minor + "." + patch + "." + build;
    }

    @Override
    public Double getPlayhead() {
        // The position is in milliseconds, so 1500 gives 1.5 seconds. The base class is never
        // consulted here.
        return getPlayer().getCurrentPosition() / 1000d;
    }

    @Override
    public Double getBitrate() {
        // 1012: average audio bitrate, 1010: average video bitrate
        int audioBitrateAvg = getPlayer().getContentInfoInt(1012);
        int videoBitrateAvg = getPlayer().getContentInfoInt(1010);
        // Both averages must be strictly positive and below Integer.MAX_VALUE, and they are summed
        // as doubles so the addition cannot overflow an int. For example, audio 128000 plus video
        // 2000000 gives 2128000.0. If either is 0, the base class value is used.
        return 0 < audioBitrateAvg && 0 < videoBitrateAvg && audioBitrateAvg < Integer.MAX_VALUE && videoBitrateAvg < Integer.MAX_VALUE ? Double.valueOf((double)videoBitrateAvg + (double)audioBitrateAvg) : super.getBitrate();
    }

    @Override
    public String getRendition() {
        // The method searches streams in order for the first type-1 stream whose current track id
        // is not negative, then for the track in it with that id. The bandwidth comes from that
        // track, but width and height come from the content as a whole. If no track id matches,
        // the loop moves on to the next stream and finally falls back to the base class.
        NexContentInformation contentInfo = getPlayer().getContentInfo();
        NexStreamInformation[] streamInformations = contentInfo.mArrStreamInformation;

        if (streamInformations != null) {
            for (NexStreamInformation info : streamInformations) {
                // type 1: video stream
                if (info.mType == 1 && info.mCurrTrackID >= 0) {
                    for (NexTrackInformation trackInfo : info.mArrTrackInformation) {
                        if (trackInfo.mTrackID == info.mCurrTrackID) {
                            int bw = trackInfo.mBandWidth;
                            int h = contentInfo.mVideoHeight;
                            int w = contentInfo.mVideoWidth;
                            return Utils.buildRenditionString(w, h, bw);
                        }
                    }
                }
            }
        }
        return super.getRendition();
    }
}
