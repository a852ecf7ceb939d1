/*
 * Wraps a single NexPlayer for native playback and exposes its state to the UI as LiveData. init
 * creates and configures the player, after which load, play, pause, stop and seekToPosition drive
 * it. load first waits for DRM setup through InitDrmLiveData and reloads the stored URL once that
 * succeeds. Stream states from NexPlayerListener are mapped to PlayerState and also feed an
 * observer that resets the start position and clears the waiting flag. Seeking combines a
 * framework flag and a player flag, and Youbora monitoring is attached through a plugin and a
 * statistics listener.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

import android.annotation.SuppressLint;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import android.content.Context;
import android.os.Build;
import androidx.annotation.Nullable;
import android.util.Log;

import com.lanlaza.nexplayerengine.NexALFactory;
import com.lanlaza.nexplayerengine.NexPlayer;
import com.lanlaza.nexplayerengine.NexStatisticsMonitor;
import com.lanlaza.nexplayerengine.NexVideoRenderer;
import com.npaw.youbora.plugins.lanlaza.PluginLanlaZa;

import kotlin.jvm.functions.Function1;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.drm.InitDrmLiveData;
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils;
import mobi.zennotix.brinetix.pxtvui.utils.displays.MultiDisplayController;
import mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent;
import mobi.zennotix.brinetix.pxtvui.utils.youbora.YouboraOptions;

public final class NativePlayerHolder implements NativePlayerHolderControllable, NativePlayerHolderRetrievable, SeekCompletedListener {

    private static final String TAG = "NativePlayerHolder";

    //NexPlayer config
    private static final int CHUNK_SIZE = 6;
    private static final int BANDWIDTH_THRESHOLD_KBPS = 100;
    private static final int PREFER_AUDIO_AND_VIDEO = 1;
    private static final int SOCKET_CONNECTION_TIMEOUT = 5000;
    private static final int MIN_BUFFER_DURATION = 15000;
    private static final int NEX_LOG_LEVEL = -1;
    private static final int TRACK_DOWN_DEVICE = 1;

    //All the data the player holds, and exposes to the different observers
    private final SingleLiveEvent<ErrorType> errorEvent;
    private final MutableLiveData<Integer> videoLength;
    private final MutableLiveData<Integer> videoLivePosition;
    private final MutableLiveData<Boolean> videoIsLive;
    private final MutableLiveData<Boolean> currentAiringIsLiveAiring;
    private final MutableLiveData<Boolean> isLivePossible;
    private final MutableLiveData<Boolean> waitingForStreamToStart;
    /**
     * True while either frameworkSeeking or playerSeeking is true. Its sources are added in
     * createPlayer, so it stays empty until init runs.
     */
    private final MediatorLiveData<Boolean> seeking;
    private final MutableLiveData<Boolean> frameworkSeeking;
    /**
     * Set true by seekToPosition and false by onSeekCompleted or prepareForNewVideo.
     */
    private final MutableLiveData<Boolean> playerSeeking;
    private final MutableLiveData<Integer> seekingPosition;
    private final MutableLiveData<Boolean> replayEnabled;

    //Members for changing the state of the player
    private Context context;
    private NexPlayer nexPlayer;
    private final NexPlayerListener nexPlayerListener;
    private final NexStatisticsListener nexStatisticsListener;
    private PluginLanlaZa youBoraPlugin;
    private NexStatisticsMonitor statisticsMonitor;
    /**
     * The last URL passed to load, kept so that the DRM callback can open it once DRM is ready.
     */
    private String currentUrl;

    /**
     * Created anew on each checkDrm attempt.
     */
    private InitDrmLiveData initDrmLiveData;
    /**
     * Only stored and returned; nothing in this class reads it.
     */
    private boolean playerVisible;
    /**
     * Goes from UNKNOWN to INITIALISING in checkDrm, then to INITIALISED or ERROR in
     * initDrmObserver. ERROR lets the next load try again.
     */
    private DrmState drmState;
    /**
     * The position play() passes to start(). stop saves the current position here and
     * seekToPosition saves the target, while load and a pause at position 0 reset it to 0.
     */
    private int startPosition;

    //This live data gets it data from the streamstate livedata
    private final LiveData<PlayerState> playerState;

    /**
     * Holds BooleanUtils.isFalse of MultiDisplayController's multiple-displays flag. As a mapped
     * LiveData, its getValue can be null or stale while nothing observes it.
     */
    public final LiveData<Boolean> canShowOutput;
	private final LiveData<Integer> videoPosition;

    @SuppressLint("StaticFieldLeak")
    private static NativePlayerHolder instance;

    private enum DrmState {
        UNKNOWN,
        INITIALISING,
        INITIALISED,
        ERROR
    }

    private NativePlayerHolder() {
        //Initialise all the live data objects
        videoLength = new MutableLiveData<>();
        videoIsLive = new MutableLiveData<>();
        videoLivePosition = new MutableLiveData<>();
        currentAiringIsLiveAiring = new MutableLiveData<>();
        isLivePossible = new MutableLiveData<>();
        waitingForStreamToStart = new MutableLiveData<>();
        seeking = new MediatorLiveData<>();
        frameworkSeeking = new MutableLiveData<>();
        playerSeeking = new MutableLiveData<>();
        seekingPosition = new MutableLiveData<>();
        replayEnabled = new MutableLiveData<>();
        errorEvent = new SingleLiveEvent<>();

        drmState = DrmState.UNKNOWN;

        nexPlayerListener = new NexPlayerListener();
        nexStatisticsListener = new NexStatisticsListener();

        startPosition = 0;

        // The mapping runs only while playerState has an active observer, once per stream-state
        // change, so the Youbora handling below also happens only then.
        playerState = Transformations.map(streamState(), new Function1<StreamState, PlayerState>() {
            @Override
            public PlayerState invoke(StreamState streamState) {
                // A null stream state maps to UNKNOWN without touching Youbora.
                if (streamState == null) {
                    return PlayerState.UNKNOWN;
                }

                handleStreamStateForYouboraMonitoring(streamState);

                switch (streamState) {
                    case PAUSED:
                        return PlayerState.PAUSED;
                    case PLAYING:
                        return PlayerState.PLAYING;
                    case BUFFERING:
                        return PlayerState.BUFFERING;
                    case STOPPED:
                        return PlayerState.STOPPED;
                    // OPENED and NONE both count as INITIALISING for observers.
                    case OPENED:
                    case NONE:
                        return PlayerState.INITIALISING;
                    case UNKNOWN:
                        return PlayerState.UNKNOWN;
                    case ERROR_GENERAL:
                        return PlayerState.ERROR;
                    case CONNECTION_RETURNED:
                        return PlayerState.CONNECTION_RETURNED;
                    case ERROR_CONNECTION_OUT:
                        return PlayerState.ERROR_CONNECTION_OUT;
                    case ERROR_ENCODING:
                        return PlayerState.ERROR_ENCODING;
                }

                // Reached only by a StreamState constant that none of the cases above lists.
                throw new IllegalArgumentException("StreamState is not supported: " + streamState);
            }
        });

        canShowOutput = Transformations.map(MultiDisplayController.getInstance().multipleDisplaysConnected(), new Function1<Boolean, Boolean>() {
            @Override
            public Boolean invoke(@Nullable Boolean input) {
                return BooleanUtils.isFalse(input);
            }
        });

        // Emits nothing until videoIsLive has a value. When the flag is false, it forwards the
        // position that NexPlayerListener tracks.
        videoPosition = Transformations.switchMap(videoIsLive(), new Function1<Boolean, LiveData<Integer>>() {
            @Override
            public LiveData<Integer> invoke(Boolean isLive) {
                return isLive ? videoLivePosition : nexPlayerListener.videoPosition();
            }
        });
    }

    /**
     * Creates the holder on first use and returns that same holder afterwards.
     */
    public static NativePlayerHolder getInstance() {
        if (null == instance) {
            instance = new NativePlayerHolder();
        }
        return instance;
    }

    /**
     * Must run before any method that uses nexPlayer or context. The context is stored first
     * because createPlayer reads it.
     */
    public void init(Context context) {
        this.context = context;
        createPlayer();
    }

    public String getUniqueId() {
        return nexPlayer.getUniqueID(context);
    }

    /**
     * If either the factory or the player fails to initialise, the method returns early, and no
     * listeners, seeking sources or statistics monitor are set up.
     */
    private void createPlayer() {
        //Initialise the alternative layer
        NexALFactory nexALFactory = new NexALFactory();
        if (!nexALFactory.init(context.getApplicationContext(), Build.MODEL, "Auto", NEX_LOG_LEVEL, 4)) {
            Log.e(TAG, "Failed to initialize NexALFactory.");
            return;
        }
        nexPlayer = new NexPlayer();
        nexPlayer.setUniqueIDVer(NexPlayer.NexUniqueIDVer.VERSION_3);
        nexPlayer.setVMLogging(context.getApplicationContext(), NEX_LOG_LEVEL);
        nexPlayer.setNexALFactory(nexALFactory);
        if (!nexPlayer.init(context.getApplicationContext(), NEX_LOG_LEVEL)) {
            Log.e(TAG, "Failed to initialize NexPlayer.");
            return;
        }
        //Bandwidth threshold used for switching bitrates
        nexPlayer.setProperty(NexPlayer.NexProperty.PREFER_BANDWIDTH, BANDWIDTH_THRESHOLD_KBPS);

        nexPlayer.setProperty(NexPlayer.NexProperty.PREFER_AV, PREFER_AUDIO_AND_VIDEO);

        //Configure NexPlayer
        nexPlayer.setProperty(NexPlayer.NexProperty.SOCKET_CONNECTION_TIMEOUT, SOCKET_CONNECTION_TIMEOUT);
        nexPlayer.setProperty(NexPlayer.NexProperty.ENABLE_TRACKDOWN, 1);
        // Initial buffering is set to 0, while the minimum and re-buffering durations both use
        // MIN_BUFFER_DURATION, 15000.
        nexPlayer.setProperty(NexPlayer.NexProperty.INITIAL_BUFFERING_DURATION, 0);
        nexPlayer.setProperty(NexPlayer.NexProperty.MIN_BUFFER_DURATION, MIN_BUFFER_DURATION);
        nexPlayer.setProperty(NexPlayer.NexProperty.RE_BUFFERING_DURATION, MIN_BUFFER_DURATION);

        //Observe all the state changes in the playback
        nexPlayerListener.streamState().observeForever(streamStateObserver);
        // The holder itself receives seek completion, which clears playerSeeking.
        nexPlayerListener.setSeekCompletedListener(this);
        nexPlayer.setListener(nexPlayerListener);

        // Both flags share one observer, which recomputes seeking from the current values of both.
        seeking.addSource(frameworkSeeking, seekingObserver);
        seeking.addSource(playerSeeking, seekingObserver);

        // Player statistics go to nexStatisticsListener, which gets the Youbora plugin in
        // setupYouBoraPlugin.
        statisticsMonitor = new NexStatisticsMonitor(nexPlayer);
        statisticsMonitor.setListener(nexStatisticsListener);
    }

    /**
     * Needs init to have run, because it reads context and startYouBoraMonitoring hands nexPlayer
     * to the plugin.
     */
    public void setupYouBoraPlugin() {
        youBoraPlugin = new PluginLanlaZa(YouboraOptions.fetchDefaultInfo(context.getApplicationContext()));
        nexStatisticsListener.setYouboraPlugin(youBoraPlugin);
        startYouBoraMonitoring();
    }

    /**
     * Does nothing until setupYouBoraPlugin has created the plugin.
     */
    public void updateYouboraOptions() {
        if (youBoraPlugin != null) {
            YouboraOptions.updateYouboraOptions(youBoraPlugin.getOptions());
        }
    }

    /**
     * Called from the playerState mapping; it does nothing until a plugin exists.
     */
    private void handleStreamStateForYouboraMonitoring(StreamState streamState) {
        if (youBoraPlugin != null) {
            if (streamState == StreamState.ERROR_CONNECTION_OUT) {
                //Report the lost signal to Youbora as an error
                youBoraPlugin.errorHandler(context.getApplicationContext().getResources().getString(R.string.youbora_log_signal_lost));
                // After the error is reported, stream info is removed from the Youbora options.
                stopYouBoraMonitoring();
            }
        }
    }

    private final Observer<Boolean> seekingObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean value) {
            // setValue is allowed because MediatorLiveData delivers source changes on the main
            // thread. Example: framework true and player false gives true. When onSeekCompleted
            // posts player false, the result stays true until frameworkStoppedSeeking clears the
            // other flag.
            seeking.setValue(BooleanUtils.isTrue(frameworkSeeking.getValue()) || BooleanUtils.isTrue(playerSeeking.getValue()));
        }
    };

    private final Observer<StreamState> streamStateObserver = new Observer<StreamState>() {
        @Override
        public void onChanged(@Nullable StreamState streamState) {
            if (streamState == StreamState.PAUSED && nexPlayer.getCurrentPosition() == 0) {
                //When paused at position 0, stop the player so playback restarts from the beginning
                startPosition = 0;
                nexPlayer.stop();
            }

            // Playback actually starting ends any wait set by startWaitingForStreamToStart,
            // prepareForNewVideo or onInitializeStreamLoadOrResume.
            if (streamState == StreamState.PLAYING) {
                waitingForStreamToStart.postValue(false);
            }
        }
    };

    private void checkDrm() {
        // Returns at once while an attempt is running or already done, so repeated loads during
        // setup start only one DRM attempt.
        if (drmState == DrmState.INITIALISED || drmState == DrmState.INITIALISING) {
            return;
        }

        drmState = DrmState.INITIALISING;

        // The old attempt's observer is removed, so a late result from it cannot change drmState
        // or trigger a load.
        if (initDrmLiveData != null) {
            initDrmLiveData.removeObserver(initDrmObserver);
        }
        initDrmLiveData = new InitDrmLiveData(context, nexPlayer);

        // observeForever keeps the observer active without a lifecycle owner; the result arrives
        // in initDrmObserver.
        initDrmLiveData.observeForever(initDrmObserver);
    }

    private final Observer<Boolean> initDrmObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean initialized) {
            if (BooleanUtils.isTrue(initialized)) {
                drmState = DrmState.INITIALISED;

                // Re-enters load, which now takes the initialised branch and opens the most
                // recently requested URL.
                load(currentUrl);

            } else {
                // ERROR lets the next load start a fresh attempt, and the posted ERROR_GENERAL
                // maps to PlayerState.ERROR.
                drmState = DrmState.ERROR;

                nexPlayerListener.postStreamState(StreamState.ERROR_GENERAL);
            }
        }
    };

    @Override
    public void onSeekCompleted() {
        playerSeeking.postValue(false);
    }

    @Override
    public void onInitializeStreamLoadOrResume() {
        // Only live content is marked as waiting for its stream to start here.
        if (BooleanUtils.isTrue(videoIsLive.getValue())) {
            waitingForStreamToStart.postValue(true);
        }
    }

    @Override
    public void load(String url) {
        // Stored before the DRM check so that the callback opens the latest URL. Example: load(A)
        // starts DRM setup, then load(B) during setup finds checkDrm already running, and when DRM
        // succeeds B is opened, not A.
        currentUrl = url;

        if (drmState != DrmState.INITIALISED) {
            //As soon as drm is initialised, call load again.
            checkDrm();
        } else {
            // A null URL still triggers DRM setup above, but here it returns without touching the
            // player.
            if (url == null) {
                return;
            }

            // close runs for every player state except 1.
            if (nexPlayer.getState() != 1) {
                nexPlayer.close();
            }

            // New content starts from 0 and clears any earlier wait.
            startPosition = 0;
            waitingForStreamToStart.postValue(false);

            // A non-zero result from open is only logged; no error is posted to observers.
            if (0 != nexPlayer.open(url, null, null, 1, 0)) {
                Log.e(TAG, "NexPlayer can't open content.");
            }
        }
    }

    @Override
    public void play() {
        // Nothing starts while canShowOutput holds false.
        if (BooleanUtils.isFalse(canShowOutput.getValue())) {
            return;
        }

        // State 4 resumes, state 2 starts from startPosition, and any other state leaves the
        // player alone.
        if (nexPlayer.getState() == 4) {
            nexPlayer.resume();
        } else if (nexPlayer.getState() == 2) {
            nexPlayer.start(startPosition);
        }
    }

    @Override
    public void stop() {
        // The position is saved before stopping, so a later play() starts again from here rather
        // than from 0.
        startPosition = nexPlayer.getCurrentPosition();
        nexPlayer.stop();
    }

    @Override
    public void pause() {
        nexPlayer.pause();
    }

    @Override
    public void resume() {
        // play repeats the same canShowOutput check, so this guard only avoids the call.
        if(!BooleanUtils.isFalse(canShowOutput.getValue())) {
            play();
        }
    }

    @Override
    public void seekToPosition(int position) {
        // playerSeeking stays true until onSeekCompleted. startPosition is updated so that a play
        // after a stop begins at the target.
        playerSeeking.postValue(true);
        nexPlayer.seek(position);
        startPosition = position;
    }

    @Override
    public void setVideoLength(int length) {
        videoLength.postValue(length);
    }

    @Override
    public void setVideoIsLive(boolean isLive) {
        videoIsLive.postValue(isLive);
    }

    @Override
    public void setVideoLivePosition(int position) {
        videoLivePosition.postValue(position);
    }

    @Override
    public void setCurrentAiringIsLiveAiring(boolean currentAiringIsLiveAiring) {
        this.currentAiringIsLiveAiring.postValue(currentAiringIsLiveAiring);
    }

    @Override
    public void setIsLivePossible(boolean isLivePossible) {
        this.isLivePossible.postValue(isLivePossible);
    }

    @Override
    public void onErrorReceived(ErrorType errorType) {
        //if an error happens, observers should be updated
        //also, our PlayerStateHolder is notified, which can update its observers
        waitingForStreamToStart.postValue(false);
        // Only the framework flag is cleared here; playerSeeking waits for onSeekCompleted or
        // prepareForNewVideo.
        frameworkSeeking.postValue(false);

        errorEvent.postValue(errorType);

        PlayerStateHolder.getInstance().postError(errorType);
    }

    @Override
    public void onFatalErrorReceived(ErrorType errorType) {
        onErrorReceived(errorType);

        //this notifies all listeners on the NexPlayerListener of a general error
        nexPlayerListener.postStreamState(StreamState.ERROR_GENERAL);
    }

    @Override
    public void startWaitingForStreamToStart() {
        waitingForStreamToStart.postValue(true);
    }

    @Override
    public void frameworkStartedSeeking(int position) {
        // The target position is published in seekingPosition while the framework seek runs.
        frameworkSeeking.postValue(true);
        seekingPosition.postValue(position);
    }

    @Override
    public void frameworkStoppedSeeking() {
        frameworkSeeking.postValue(false);
    }

    @Override
    public void setReplayEnabled(boolean replayEnabled) {
        this.replayEnabled.postValue(replayEnabled);
    }

    @Override
    public final LiveData<PlayerState> playerState() {
        return playerState;
    }

    @Override
    public final LiveData<Integer> videoLength() {
        return videoLength;
    }

    @Override
    public final LiveData<Integer> videoPosition() {
        return videoPosition;
    }

    @Override
    public final LiveData<Integer> videoLivePosition() {
        return videoLivePosition;
    }

    @Override
    public final LiveData<Boolean> videoIsLive() {
        return videoIsLive;
    }

    @Override
    public final LiveData<Boolean> currentAiringIsLiveAiring() {
        return currentAiringIsLiveAiring;
    }

    @Override
    public final LiveData<Boolean> isLivePossible() {
        return isLivePossible;
    }

    @Override
    public final LiveData<Boolean> seeking() {
        return seeking;
    }

    @Override
    public LiveData<Integer> seekingPosition() {
        return seekingPosition;
    }

    @Override
    public LiveData<Boolean> replayEnabled() {
        return replayEnabled;
    }

    @Override
    public LiveData<Boolean> waitingForStreamToStart() {
        return waitingForStreamToStart;
    }

    @Override
    public LiveData<Boolean> canShowOutput() {
        return canShowOutput;
    }

    @Override
    public LiveData<ErrorType> errorEvent() {
        return errorEvent;
    }

    /**
     * Resets the per-video values and marks the stream as waiting until the stream-state observer
     * sees PLAYING. The live flags, isLivePossible and replayEnabled keep their values.
     */
    public void prepareForNewVideo() {
        nexPlayerListener.prepareForNewVideo();

        frameworkSeeking.postValue(false);
        playerSeeking.postValue(false);

        videoLength.postValue(0);
        videoLivePosition.postValue(0);
        seekingPosition.postValue(0);
        waitingForStreamToStart.postValue(true);

        errorEvent.clearValue();
    }

    /**
     * playerState is mapped from this same LiveData.
     */
    public LiveData<StreamState> streamState() {
        return nexPlayerListener.streamState();
    }

    /**
     * Needs init to have created nexPlayer.
     */
    public void attachVideoRenderer(NexVideoRenderer videoRenderer) {
        videoRenderer.init(nexPlayer);
    }

    public void setPlayerVisible(boolean isVisible) {
        this.playerVisible = isVisible;
    }

    public boolean getPlayerVisible() {
        return playerVisible;
    }

    /**
     * Stops the plugin's monitoring; resumeYouBoraMonitoring starts it again on the same player.
     */
    public void pauseYouBoraMonitoring() {
        if (youBoraPlugin != null) {
            youBoraPlugin.stopMonitoring();
        }
    }

    public void resumeYouBoraMonitoring() {
        if (youBoraPlugin != null) {
            youBoraPlugin.startMonitoring(nexPlayer);
        }
    }

    public void startYouBoraMonitoring() {
        if (youBoraPlugin != null) {
            youBoraPlugin.startMonitoring(nexPlayer);
        }
    }

    /**
     * Removes stream info from the shared options and pushes them to the plugin if one exists;
     * stopping the plugin itself is done by pauseYouBoraMonitoring.
     */
    public void stopYouBoraMonitoring() {
        YouboraOptions.removeStreamInfo();
        updateYouboraOptions();
    }
}
