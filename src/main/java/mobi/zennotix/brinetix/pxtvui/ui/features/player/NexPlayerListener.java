/*
 * Turns NexPlayer engine callbacks into stream-state and position updates. Player events such as
 * state changes, buffering, signal loss, errors and async command results are mapped to
 * StreamState values and posted to a LiveData. A permanent observer on that LiveData forwards each
 * non-null state to the native player bridge. Playback time goes both to that bridge and to a
 * position LiveData. The last signal status is kept so buffering events cannot mask a lost
 * connection and so a return from status 2 is reported. Completions of async commands 2, 6 and 11
 * also notify the seek-completed listener, which must be set first.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.annotation.Nullable;

import com.lanlaza.nexplayerengine.NexClosedCaption;
import com.lanlaza.nexplayerengine.NexDateRangeData;
import com.lanlaza.nexplayerengine.NexID3TagInformation;
import com.lanlaza.nexplayerengine.NexPictureTimingInfo;
import com.lanlaza.nexplayerengine.NexPlayer;
import com.lanlaza.nexplayerengine.NexSessionData;

public class NexPlayerListener implements NexPlayer.IListener {

    /**
     * Written only through postValue, so values reach observers on the main thread, and a burst of
     * posts made before that thread runs collapses to the last one.
     */
    private final MutableLiveData<StreamState> streamState = new MutableLiveData<>();
    /**
     * Holds milliseconds from onTime, the engine's getCurrentPosition after state changes and
     * command 11, and 0 after prepareForNewVideo.
     */
    private final MutableLiveData<Integer> videoPosition = new MutableLiveData<>();
    /**
     * Last status seen by onSignalStatusChanged; starts at 0, and while it is 2 the buffering
     * callbacks post nothing.
     */
    private int playerSignalStatus;

    /**
     * Needs PlayerBridgeProvider.init to have run before the first state is delivered, since the
     * bridge is fetched on every change.
     */
    private final Observer<StreamState> streamStateObserver = new Observer<StreamState>() {
        @Override
        public void onChanged(@Nullable StreamState streamState) {
            if(streamState != null) {
                PlayerBridgeProvider.getInstance().getNativePlayerBridge().setStreamState(streamState);
            }
        }
    };
    private SeekCompletedListener seekCompletedListener;

    /**
     * observeForever asserts the main thread, so this listener must be constructed there; the
     * observer is never tied to a lifecycle.
     */
    public NexPlayerListener() {
        streamState.observeForever(streamStateObserver);
    }

    public LiveData<StreamState> streamState() {
        return streamState;
    }

    public LiveData<Integer> videoPosition() {
        return videoPosition;
    }

    /**
     * Resets the observed position to 0 so observers of a new video do not see the previous
     * video's last position.
     */
    public void prepareForNewVideo() {
        videoPosition.postValue(0);
    }

    /**
     * Lets outside code inject a state directly; it reaches the native bridge through the same
     * observer. The private overload of this name derives the state from the engine instead.
     */
    public void postStreamState(StreamState state){
        streamState.postValue(state);
    }

    /**
     * This and the other empty callbacks are required by NexPlayer.IListener but do nothing here.
     */
    @Override
    public void onEndOfContent(NexPlayer nexPlayer) {

    }

    @Override
    public void onStartVideoTask(NexPlayer nexPlayer) {

    }

    @Override
    public void onStartAudioTask(NexPlayer nexPlayer) {

    }

    @Override
    public void onTime(NexPlayer nexPlayer, int millisec) {
        // The bridge gets the time at once on the callback thread, while LiveData observers get it
        // later through the main thread.
        PlayerBridgeProvider.getInstance().getNativePlayerBridge().setPosition(millisec);
        videoPosition.postValue(millisec);
    }

    @Override
    public void onProgramTime(NexPlayer nexPlayer, String strTag, int offset) {

    }

    @Override
    public void onError(NexPlayer nexPlayer, NexPlayer.NexErrorCode errorCode) {
        // Logs code, description and category, then reports every error as ERROR_GENERAL whatever
        // its category.
        PlayerBridgeProvider.getInstance().getNativePlayerBridge()
                .logNativePlayerError(errorCode.getIntegerCode(), errorCode.getDesc(), errorCode.getCategory().name());

        streamState.postValue(StreamState.ERROR_GENERAL);
    }

    @Override
    public void onSignalStatusChanged(NexPlayer nexPlayer, int previousStatus, int currentStatus) {
        // signal status 2: connection lost
        if(currentStatus == 2) {
            streamState.postValue(StreamState.ERROR_CONNECTION_OUT);
        } else if(playerSignalStatus == 2) {
            streamState.postValue(StreamState.CONNECTION_RETURNED);
        }
        // Updated only after the comparison above, which needs the old value.
        playerSignalStatus = currentStatus;
    }

    @Override
    public void onStateChanged(NexPlayer nexPlayer, int previousState, int currentState) {
        postStreamState(nexPlayer);
        // Reads the engine's current state instead of the currentState argument; states 3 and 5,
        // which convertStreamState maps to PLAYING, also refresh the position.
        switch (nexPlayer.getState()) {
            case 3:
            case 5:
                videoPosition.postValue(nexPlayer.getCurrentPosition());
                break;
        }
    }

    @Override
    public void onRecordingErr(NexPlayer nexPlayer, int err) {

    }

    @Override
    public void onRecordingEnd(NexPlayer nexPlayer, int success) {

    }

    @Override
    public void onRecording(NexPlayer nexPlayer, int recDuration, int recSize) {

    }

    @Override
    public void onTimeshiftErr(NexPlayer nexPlayer, int err) {

    }

    @Override
    public void onTimeshift(NexPlayer nexPlayer, int currTime, int totalTime) {

    }

    @Override
    public void onAsyncCmdComplete(NexPlayer nexPlayer, int command, int errorCode, int param1, int param2) {
        // The converted error code is used only for command 2.
        NexPlayer.NexErrorCode errorCodeObject = NexPlayer.NexErrorCode.fromIntegerValue(errorCode);
        // Command 2 reports the open result and then signals seek completion, 6 only signals it,
        // 11 refreshes state and position first, and any other command is ignored. The listener is
        // dereferenced directly, so setSeekCompletedListener must be called before these commands
        // complete.
        switch (command) {
            case 2:
                streamOpened(errorCodeObject);
                seekCompletedListener.onSeekCompleted();
                break;
            case 6:
                seekCompletedListener.onSeekCompleted();
                break;
            case 11:
                postStreamState(nexPlayer);
                videoPosition.postValue(nexPlayer.getCurrentPosition());
                seekCompletedListener.onSeekCompleted();
                break;
        }
    }

    /**
     * NONE gives OPENED, NOT_SUPPORT_AUDIO_CODEC gives ERROR_ENCODING, and every other code gives
     * ERROR_GENERAL.
     */
    private void streamOpened(NexPlayer.NexErrorCode error) {
        switch(error) {
            case NONE:
                streamState.postValue(StreamState.OPENED);
                break;
            case NOT_SUPPORT_AUDIO_CODEC:
                streamState.postValue(StreamState.ERROR_ENCODING);
                break;
            default:
                streamState.postValue(StreamState.ERROR_GENERAL);
                break;
        }
    }

    @Override
    public void onRTSPCommandTimeOut(NexPlayer nexPlayer) {

    }

    @Override
    public void onPauseSupervisionTimeOut(NexPlayer nexPlayer) {

    }

    @Override
    public void onDataInactivityTimeOut(NexPlayer nexPlayer) {

    }

    @Override
    public void onBufferingBegin(NexPlayer nexPlayer) {
        // Skipped while the stored signal status is 2 so BUFFERING does not overwrite
        // ERROR_CONNECTION_OUT.
        if(playerSignalStatus != 2) {
            streamState.postValue(StreamState.BUFFERING);
        }
    }

    @Override
    public void onBufferingEnd(NexPlayer nexPlayer) {
        // Same guard; otherwise the engine's current state replaces BUFFERING.
        if(playerSignalStatus != 2) {
            postStreamState(nexPlayer);
        }
    }

    @Override
    public void onBuffering(NexPlayer nexPlayer, int progressInPercent) {

    }

    @Override
    public void onAudioRenderPrepared(NexPlayer nexPlayer) {

    }

    @Override
    public void onAudioRenderCreate(NexPlayer nexPlayer, int samplingRate, int channelNum) {

    }

    @Override
    public void onAudioRenderDelete(NexPlayer nexPlayer) {

    }

    @Override
    public void onVideoRenderPrepared(NexPlayer nexPlayer) {

    }

    @Override
    public void onVideoRenderCreate(NexPlayer nexPlayer, int width, int height, Object rgbBuffer) {

    }

    @Override
    public void onVideoRenderDelete(NexPlayer nexPlayer) {

    }

    @Override
    public void onVideoRenderRender(NexPlayer nexPlayer) {

    }

    @Override
    public void onVideoRenderCapture(NexPlayer nexPlayer, int width, int height, int pixelbyte, Object bitmap) {

    }

    @Override
    public void onTextRenderInit(NexPlayer nexPlayer, int numTracks) {

    }

    @Override
    public void onTextRenderRender(NexPlayer nexPlayer, int trackIndex, NexClosedCaption nexClosedCaption) {

    }

    @Override
    public void onTimedMetaRenderRender(NexPlayer nexPlayer, NexID3TagInformation nexID3TagInformation) {

    }

    @Override
    public void onStatusReport(NexPlayer nexPlayer, int msg, int param1) {

    }

    @Override
    public void onDownloaderError(NexPlayer nexPlayer, int msg, int param1) {

    }

    @Override
    public void onDownloaderAsyncCmdComplete(NexPlayer nexPlayer, int msg, int param1, int param2) {

    }

    @Override
    public void onDownloaderEventBegin(NexPlayer nexPlayer, int param1, int param2) {

    }

    @Override
    public void onDownloaderEventProgress(NexPlayer nexPlayer, int param1, int param2, long param3, long param4) {

    }

    @Override
    public void onDownloaderEventComplete(NexPlayer nexPlayer, int param1) {

    }

    @Override
    public void onDownloaderEventState(NexPlayer nexPlayer, int param1, int param2) {

    }

    @Override
    public void onDateRangeData(NexPlayer nexPlayer, NexDateRangeData[] nexDateRangeData) {

    }

    @Override
    public void onSessionData(NexPlayer nexPlayer, NexSessionData[] nexSessionData) {

    }

    @Override
    public void onPictureTimingInfo(NexPlayer nexPlayer, NexPictureTimingInfo[] nexPictureTimingInfos) {

    }

    @Override
    public void onHTTPResponse(NexPlayer nexPlayer, String strResponse) {

    }

    @Override
    public void onHTTPRequest(NexPlayer nexPlayer, String strRequest) {

    }

    @Nullable
    @Override
    public String onModifyHttpRequest(NexPlayer nexPlayer, int param1, Object inputObj) {
        return null;
    }

    /**
     * Posts the state derived from the engine's getState at call time, not from any callback
     * argument.
     */
    private void postStreamState(NexPlayer nexPlayer) {
        streamState.postValue(convertStreamState(nexPlayer));
    }

    /**
     * Engine states 0 and 1 become NONE, 2 STOPPED, 3 and 5 PLAYING, 4 PAUSED, and any other value
     * UNKNOWN; for example state 5 yields PLAYING.
     */
    private StreamState convertStreamState(NexPlayer nexPlayer) {
        StreamState state;
        switch(nexPlayer.getState()) {
            case 0:
            case 1:
                state = StreamState.NONE;
                break;
            case 2:
                state = StreamState.STOPPED;
                break;
            case 3:
            case 5:
                state = StreamState.PLAYING;
                break;
            case 4:
                state = StreamState.PAUSED;
                break;
            default:
                state = StreamState.UNKNOWN;
        }
        return state;
    }

    /**
     * Replaces any earlier listener.
     */
    public void setSeekCompletedListener(SeekCompletedListener seekCompletedListener) {
        this.seekCompletedListener = seekCompletedListener;
    }
}
