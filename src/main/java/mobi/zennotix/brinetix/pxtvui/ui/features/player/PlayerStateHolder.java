/*
 * Chooses between the native and the cast player and republishes the chosen player's state as one
 * set of LiveData streams. A forever observer on the cast connection state writes the active
 * PlayerType, and every public stream is a switchMap on that type that follows the matching
 * LiveData of CastPlayerStateHolder or NativePlayerHolder. The instance is a lazily created
 * singleton, and init must run once before the streams emit anything, since the type has no value
 * until then. Error events are separate: they are published only through postError.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function1;

import mobi.zennotix.brinetix.pxtvui.enums.CastState;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.ui.features.cast.CastStateProviderImpl;
import mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent;

/**
 * Exposes the state of the active player (native or cast).
 */
public final class PlayerStateHolder {

    /**
     * Set on the first getInstance call; the private constructor means this is the only instance.
     */
    private static PlayerStateHolder instance = null;

    /**
     * Holds no value until init posts NATIVE, so no switchMap below emits before init; afterwards
     * only castStateObserver and init write it.
     */
    private final MutableLiveData<PlayerType> activePlayerType = new MutableLiveData<>();

    /**
     * CONNECTED or CONNECTING selects CAST; every other state, including null, selects NATIVE.
     * Because postValue dispatches later on the main thread, several changes before dispatch leave
     * only the last type.
     */
    private final Observer<CastState> castStateObserver = new Observer<CastState>() {
        @Override
        public void onChanged(@Nullable CastState castState) {
            if (castState == CastState.CONNECTED || castState == CastState.CONNECTING) {
                activePlayerType.postValue(PlayerType.CAST);
            } else {
                activePlayerType.postValue(PlayerType.NATIVE);
            }
        }
    };

    /**
     * Every public stream follows this pattern: when the type changes, switchMap drops the old
     * holder's source and follows the same field of the new one. For example, once casting
     * connects, videoPosition follows CastPlayerStateHolder instead of NativePlayerHolder. Values
     * flow only while the derived LiveData has an active observer.
     */
    public final LiveData<PlayerState> playerState = Transformations.switchMap(activePlayerType, new Function1<PlayerType, LiveData<PlayerState>>() {
        @Override
        public LiveData<PlayerState> invoke(PlayerType input) {
            return getPlayerHolder(input).playerState();
        }
    });

    /**
     * Video length.
     */
    public final LiveData<Integer> videoLength = Transformations.switchMap(activePlayerType, new Function1<PlayerType, LiveData<Integer>>() {
        @Override
        public LiveData<Integer> invoke(PlayerType input) {
            return getPlayerHolder(input).videoLength();
        }
    });

    /**
     * Video position.
     */
    public final LiveData<Integer> videoPosition = Transformations.switchMap(activePlayerType, new Function1<PlayerType, LiveData<Integer>>() {
        @Override
        public LiveData<Integer> invoke(PlayerType input) {
            return getPlayerHolder(input).videoPosition();
        }
    });

    /**
     * Difference between livestream and current position.
     */
    public final LiveData<Integer> videoLivePosition = Transformations.switchMap(activePlayerType, new Function1<PlayerType, LiveData<Integer>>() {
        @Override
        public LiveData<Integer> invoke(PlayerType input) {
            return getPlayerHolder(input).videoLivePosition();
        }
    });

    /**
     * True if the video is currently livestreaming, false otherwise.
     */
    public final LiveData<Boolean> videoIsLive = Transformations.switchMap(activePlayerType, new Function1<PlayerType, LiveData<Boolean>>() {
        @Override
        public LiveData<Boolean> invoke(PlayerType input) {
            return getPlayerHolder(input).videoIsLive();
        }
    });

    /**
     * True if the current selected output is the current airing
     */
    public final LiveData<Boolean> currentAiringIsLiveAiring = Transformations.switchMap(activePlayerType, new Function1<PlayerType, LiveData<Boolean>>() {
        @Override
        public LiveData<Boolean> invoke(PlayerType input) {
            return getPlayerHolder(input).currentAiringIsLiveAiring();
        }
    });

    /**
     * True if it is possible to seek to live, false otherwise.
     */
    public final LiveData<Boolean> isLivePossible = Transformations.switchMap(activePlayerType, new Function1<PlayerType, LiveData<Boolean>>() {
        @Override
        public LiveData<Boolean> invoke(PlayerType input) {
            return getPlayerHolder(input).isLivePossible();
        }
    });

    /**
     * True if the user is seeking, false otherwise
     */
    public final LiveData<Boolean> seeking = Transformations.switchMap(activePlayerType, new Function1<PlayerType, LiveData<Boolean>>() {
        @Override
        public LiveData<Boolean> invoke(PlayerType input) {
            return getPlayerHolder(input).seeking();
        }
    });

    /**
     * Current seeking position.
     */
    public final LiveData<Integer> seekingPosition = Transformations.switchMap(activePlayerType, new Function1<PlayerType, LiveData<Integer>>() {
        @Override
        public LiveData<Integer> invoke(PlayerType input) {
            return getPlayerHolder(input).seekingPosition();
        }
    });

    /**
     * True if a replay of the current airing is possible, false otherwise.
     */
    public final LiveData<Boolean> replayEnabled = Transformations.switchMap(activePlayerType, new Function1<PlayerType, LiveData<Boolean>>() {
        @Override
        public LiveData<Boolean> invoke(PlayerType input) {
            return getPlayerHolder(input).replayEnabled();
        }
    });

    /**
     * True if the media player is waiting for the stream to start.
     */
    public final LiveData<Boolean> waitingForStreamToStart = Transformations.switchMap(activePlayerType, new Function1<PlayerType, LiveData<Boolean>>() {
        @Override
        public LiveData<Boolean> invoke(PlayerType input) {
            return getPlayerHolder(input).waitingForStreamToStart();
        }
    });

    /**
     * Indicates whether the player can show any output yet.
     */
    public final LiveData<Boolean> canShowOutput = Transformations.switchMap(activePlayerType, new Function1<PlayerType, LiveData<Boolean>>() {
        @Override
        public LiveData<Boolean> invoke(PlayerType input) {
            return getPlayerHolder(input).canShowOutput();
        }
    });

    /**
     * Fed only by postError; the holders' own errorEvent streams are not merged in here.
     */
    private final SingleLiveEvent<ErrorType> mutableErrorEvent = new SingleLiveEvent<>();
    public final LiveData<ErrorType> errorEvent = mutableErrorEvent;

    private PlayerStateHolder() {
    }

    /**
     * Posts NATIVE as the starting type, then subscribes to cast state with observeForever, which
     * is never removed, so the singleton stays subscribed. A cast state already held by the source
     * is delivered on subscription, and its posted type can replace the NATIVE value before
     * dispatch.
     */
    public void init() {
        activePlayerType.postValue(PlayerType.NATIVE);
        CastStateProviderImpl.getInstance()
                .castState()
                .observeForever(castStateObserver);
    }

    /**
     * Getting the instance does not call init, so cast observation starts only after a separate
     * init call.
     */
    public static PlayerStateHolder getInstance() {
        if (instance == null) {
            instance = new PlayerStateHolder();
        }
        return instance;
    }

    public final LiveData<PlayerType> playerType() {
        return activePlayerType;
    }

    /**
     * Uses postValue, so callers may post from a background thread.
     */
    public void postError(ErrorType errorType) {
        mutableErrorEvent.postValue(errorType);
    }

    /**
     * The default label comes before NATIVE, so any type not listed falls through to
     * NativePlayerHolder; only CAST selects the cast holder.
     */
    private PlayerStateRetrievable getPlayerHolder(PlayerType playerType) {
        switch (playerType) {
            case CAST:
                return CastPlayerStateHolder.getInstance();
            default:
            case NATIVE:
                return NativePlayerHolder.getInstance();
        }
    }

}
