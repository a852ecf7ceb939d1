/*
 * Holds cast-playback state as one process-wide set of LiveData values. Callers write these values
 * through the settable interface, and observers read them through the retrievable interface. Every
 * setter uses postValue, so a write may come from any thread and reaches observers later on the
 * main thread. Several quick writes to one value can collapse into the last one. The position that
 * observers read is chosen by the live flag, and errors are both published here and handed on to
 * PlayerStateHolder.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

import android.annotation.SuppressLint;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function1;

import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.models.CastItem;
import mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent;

public final class CastPlayerStateHolder implements CastPlayerStateHolderRetrievable, CastPlayerStateHolderSettable {

    @SuppressLint("StaticFieldLeak")
    private static CastPlayerStateHolder instance;

    private final MutableLiveData<PlayerState> playerState;

    private final MutableLiveData<Integer> videoLength;
    private final MutableLiveData<Integer> videoPosition;
    private final MutableLiveData<Integer> videoLivePosition;
    private final MutableLiveData<Boolean> videoIsLive;

    private final MutableLiveData<Boolean> currentAiringIsLiveAiring;
    private final MutableLiveData<Boolean> isLivePossible;

    private final MutableLiveData<Boolean> seeking;
    private final MutableLiveData<Integer> seekingPosition;

    private final MutableLiveData<Boolean> waitingForStreamToStart;
    private final MutableLiveData<Boolean> replayEnabled;

    private final MutableLiveData<Boolean> canShowOutput;

    private final SingleLiveEvent<ErrorType> errorEvent;

    private final MutableLiveData<CastItem> playingItem;

    /**
     * Emits nothing until videoIsLive gets its first value, because switchMap only calls its
     * function when the source emits. After that it follows whichever position source the latest
     * flag selects.
     */
    private final LiveData<Integer> mappedVideoPosition;

    private CastPlayerStateHolder() {
        playerState = new MutableLiveData<>();

        videoLength = new MutableLiveData<>();
        videoPosition = new MutableLiveData<>();
        videoLivePosition = new MutableLiveData<>();
        videoIsLive = new MutableLiveData<>();

        currentAiringIsLiveAiring = new MutableLiveData<>();
        isLivePossible = new MutableLiveData<>();

        // Built as a MediatorLiveData, but no sources are added to it, so it changes only through
        // setSeeking.
        seeking = new MediatorLiveData<>();
        seekingPosition = new MutableLiveData<>();

        waitingForStreamToStart = new MutableLiveData<>();
        replayEnabled = new MutableLiveData<>();

        canShowOutput = new MutableLiveData<>();

        errorEvent = new SingleLiveEvent<>();

        playingItem = new MutableLiveData<>();

        mappedVideoPosition = Transformations.switchMap(videoIsLive(), new Function1<Boolean, LiveData<Integer>>() {
            @Override
            public LiveData<Integer> invoke(Boolean isLive) {
                // Example: after setVideoIsLive(true) and setVideoLivePosition(300), observers of
                // videoPosition() get 300. Later setVideoPosition calls do not reach them until
                // the flag turns false.
                return isLive ? videoLivePosition : videoPosition;
            }
        });

        // These two defaults are posted rather than set, so getValue returns null until the main
        // thread handles the posts.
        waitingForStreamToStart.postValue(false);

        canShowOutput.postValue(true);
    }

    /**
     * Creates the holder on first use and returns that same holder afterwards, so every reader and
     * writer shares one set of values.
     */
    public static CastPlayerStateHolder getInstance() {
        if (null == instance) {
            instance = new CastPlayerStateHolder();
        }
        return instance;
    }

    @Override
    public LiveData<PlayerState> playerState() {
        return playerState;
    }

    @Override
    public LiveData<Integer> videoLength() {
        return videoLength;
    }

    /**
     * Returns the switched position rather than the raw videoPosition field, so callers see the
     * live position while the live flag is true.
     */
    @Override
    public LiveData<Integer> videoPosition() {
        return mappedVideoPosition;
    }

    @Override
    public LiveData<Integer> videoLivePosition() {
        return videoLivePosition;
    }

    @Override
    public LiveData<Boolean> videoIsLive() {
        return videoIsLive;
    }

    @Override
    public LiveData<Boolean> currentAiringIsLiveAiring() {
        return currentAiringIsLiveAiring;
    }

    @Override
    public LiveData<Boolean> isLivePossible() {
        return isLivePossible;
    }

    @Override
    public LiveData<Boolean> seeking() {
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

    @Override
    public LiveData<CastItem> playingItem() {
        return playingItem;
    }

    @Override
    public void setPlayerState(PlayerState state) {
        // The value is posted, so a getValue right after this call can still return the previous
        // state.
        playerState.postValue(state);
    }

    @Override
    public void setVideoLength(int length) {
        videoLength.postValue(length);
    }

    @Override
    public void setVideoPosition(int position) {
        videoPosition.postValue(position);
    }

    @Override
    public void setVideoLivePosition(int position) {
        videoLivePosition.postValue(position);
    }

    @Override
    public void setVideoIsLive(boolean isLive) {
        videoIsLive.postValue(isLive);
    }

    @Override
    public void setCurrentAiringIsLiveAiring(boolean isLiveAiring) {
        currentAiringIsLiveAiring.postValue(isLiveAiring);
    }

    @Override
    public void setIsLivePossible(boolean isLivePossible) {
        this.isLivePossible.postValue(isLivePossible);
    }

    @Override
    public void setSeeking(boolean isSeeking) {
        seeking.postValue(isSeeking);
    }

    @Override
    public void setSeekingPosition(int position) {
        seekingPosition.postValue(position);
    }

    @Override
    public void setReplayEnabled(boolean replayEnabled) {
        this.replayEnabled.postValue(replayEnabled);
    }

    /**
     * Publishes the error here before handing it on, and both are posted, so observers of each
     * holder receive it asynchronously.
     */
    @Override
    public void onErrorReceived(ErrorType errorType) {
        errorEvent.postValue(errorType);
        PlayerStateHolder.getInstance().postError(errorType); //pass the error to the general player state holder
    }

    /**
     * Reports the error the normal way and also moves the player state to ERROR, so a fatal error
     * shows up both as an event and as a lasting state.
     */
    @Override
    public void onFatalErrorReceived(ErrorType errorType) {
        onErrorReceived(errorType);
        playerState.postValue(PlayerState.ERROR);
    }

    /**
     * A null item is accepted and posted as is, so observers receive null.
     */
    @Override
    public void setPlayingItem(@Nullable CastItem castItem) {
        playingItem.postValue(castItem);
    }
}
