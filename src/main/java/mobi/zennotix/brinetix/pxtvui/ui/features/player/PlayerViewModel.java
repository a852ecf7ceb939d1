/*
 * Base view model for the player screen: subclasses supply the channel, recording and airing
 * LiveData, loading and the recording and casting actions, while this class turns the loaded data
 * into a PlayerActivityViewState. setDataId records which kind of data the screen shows, and that
 * choice decides which source updateViewState reads and which tracking category is reported.
 * viewState lazily builds a mediator over all three sources, and a change in any of them rebuilds
 * the whole state from the selected source only. clear resets the shared native player before the
 * subclass clears its observables, and reloadData clears and then loads again.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.annotation.Nullable;

import mobi.zennotix.brinetix.pxtvui.enums.PlayerDataType;
import mobi.zennotix.brinetix.pxtvui.models.airing.PlayerAiring;
import mobi.zennotix.brinetix.pxtvui.models.channel.PlayerChannel;
import mobi.zennotix.brinetix.pxtvui.models.recording.PlayerRecording;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.parentalcontrol.ParentalBlockUnlocker;
import mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory;

public abstract class PlayerViewModel extends BaseViewModel implements ParentalBlockUnlocker {

    /**
     * Declared raw, without a type argument, so its values are untyped; this class never posts to
     * it.
     */
    public final SingleLiveEvent confirmUnscheduleCurrentRecording = new SingleLiveEvent<>();

    private String selectedId;

    /**
     * Must be set through setDataId before any source emits or tracking is queried, because a
     * switch on a null enum throws NullPointerException.
     */
    private PlayerDataType playerDataType;

    /**
     * Only stored and returned here; this class does not act on it.
     */
    private boolean alwaysAutoplay;

    /**
     * Null until viewState is first called.
     */
    private MediatorLiveData<PlayerActivityViewState> viewState;

    public String getSelectedId() {
        return selectedId;
    }

    public PlayerDataType getPlayerDataType() {
        return playerDataType;
    }

    public boolean getAlwaysAutoplay() {
        return alwaysAutoplay;
    }

    /**
     * All three sources are attached whatever playerDataType is, so a change in any of them
     * rebuilds the state from the selected one. For example, with RECORDING a channel update still
     * triggers a rebuild from recording().getValue(). MediatorLiveData only observes its sources
     * while it has an active observer.
     */
    public LiveData<PlayerActivityViewState> viewState() {
        if (viewState == null) {
            viewState = new MediatorLiveData<>();
            // Any change of the sources rebuilds the view state
            viewState.addSource(channel(), channelObserver);
            viewState.addSource(recording(), recordingObserver);
            viewState.addSource(airing(), airingObserver);
        }
        return viewState;
    }

    /**
     * All three observers ignore their argument; the construct methods read the current value back
     * through the getter.
     */
    private final Observer<PlayerChannel> channelObserver = new Observer<PlayerChannel>() {
        @Override
        public void onChanged(@Nullable PlayerChannel playerChannel) {
            updateViewState();
        }
    };

    private final Observer<PlayerRecording> recordingObserver = new Observer<PlayerRecording>() {
        @Override
        public void onChanged(@Nullable PlayerRecording playerRecording) {
            updateViewState();
        }
    };

    private final Observer<PlayerAiring> airingObserver = new Observer<PlayerAiring>() {
        @Override
        public void onChanged(@Nullable PlayerAiring airing) {
            updateViewState();
        }
    };

    /**
     * viewState is never null here, because these observers are attached only after viewState()
     * has created it. When the selected source holds no value, null is posted, so observers must
     * handle a null state.
     */
    private void updateViewState() {
        PlayerActivityViewState newViewState;
        switch (playerDataType) {
            case CHANNEL:
                newViewState = constructChannelViewState();
                break;
            case RECORDING:
                newViewState = constructRecordingViewState();
                break;
            case AIRING:
            default:
                newViewState = constructAiringViewState();
        }
        viewState.postValue(newViewState);
    }

    @Nullable
    private PlayerActivityViewState constructChannelViewState() {
        PlayerChannel channel = channel().getValue();
        if (channel != null) {
            PlayerActivityViewState playerActivityViewState = new PlayerActivityViewState();
            playerActivityViewState.setTvGuideNavigationAllowed(true);
            playerActivityViewState.setAllChannelsNavigationAllowed(true);
            // Series navigation needs an airing with a series id that also allows series detail
            // navigation.
            playerActivityViewState.setSeriesDetailsNavigationAllowed(channel.getAiring() != null
                    && channel.getAiring().getSeriesId() != null && channel.getAiring().hasSeriesDetailNavigation());
            playerActivityViewState.setRecordActionsAllowed(channel.getAiring() != null
                    && channel.getAiring().hasRecordingActions() && channel.isUserTVSubscribedChannel());
            // Playable needs both broadcasting and a subscription. The decoder-only warning shows
            // when broadcasting is off but TV broadcasting is on: broadcastEnabled=false and
            // onTV=true gives playable=false and the warning visible.
            playerActivityViewState.setPlayable(channel.isBroadcastEnabled() && channel.isUserTVSubscribedChannel());
            playerActivityViewState.setDecoderOnlyWarningVisible(!channel.isBroadcastEnabled() && channel.isBroadcastOnTVEnabled());
            playerActivityViewState.setSubscriptionMissingWarningVisible(!channel.isUserTVSubscribedChannel());
            playerActivityViewState.setHasLimitedAvailability(false);
            // Without an airing, the replay icon, stream length and start date keep
            // PlayerActivityViewState's defaults.
            if (channel.getAiring() != null) {
                playerActivityViewState.setReplayIconVisible(channel.getAiring().isCanReplay());
                playerActivityViewState.setStreamLength(channel.getAiring().getProgram().getRuntimeMinutes());
                playerActivityViewState.setAiringStartDate(channel.getAiring().getStart());
            }
            return playerActivityViewState;
        }
        return null;
    }

    @Nullable
    private PlayerActivityViewState constructRecordingViewState() {
        PlayerRecording recording = recording().getValue();
        if (recording != null) {
            PlayerActivityViewState playerActivityViewState = new PlayerActivityViewState();
            playerActivityViewState.setTvGuideNavigationAllowed(false);
            playerActivityViewState.setAllChannelsNavigationAllowed(false);
            playerActivityViewState.setSeriesDetailsNavigationAllowed(recording.getAiring() != null
                    && recording.getAiring().getSeriesId() != null && recording.getAiring().hasSeriesDetailNavigation());
            // Record actions are offered only while the recording has not finished and its airing
            // allows them.
            playerActivityViewState.setRecordActionsAllowed(!recording.isRecordingFinished() && recording.getAiring() != null && recording.getAiring().hasRecordingActions());
            playerActivityViewState.setPlayable(recording.isCanWatch());
            playerActivityViewState.setDecoderOnlyWarningVisible(!recording.isCanWatch() && recording.isCanWatchOnTv());
            // Without an airing the subscription warning keeps its default.
            if (recording.getAiring() != null) {
                playerActivityViewState.setSubscriptionMissingWarningVisible(!recording.getAiring().getChannelDetails().isUserTVSubscribedChannel());
            }
            // Any non-null availableUntil marks the recording as limited, whatever the date.
            playerActivityViewState.setHasLimitedAvailability(recording.getAvailableUntil() != null);
            playerActivityViewState.setReplayIconVisible(false);
            // The cast applies before the division, so the runtime becomes an int and is then
            // truncated to whole minutes: 5,430,000 ms gives 90.
            playerActivityViewState.setStreamLength((int) recording.getRuntimeMilliseconds() / 60000);
            if (recording.getAiring() != null) {
                playerActivityViewState.setAiringStartDate(recording.getAiring().getStart());
            }
            return playerActivityViewState;
        }
        return null;
    }

    @Nullable
    private PlayerActivityViewState constructAiringViewState() {
        PlayerAiring playerAiring = airing().getValue();
        if (playerAiring != null) {
            PlayerActivityViewState playerActivityViewState = new PlayerActivityViewState();
            playerActivityViewState.setSeriesDetailsNavigationAllowed(playerAiring.getSeriesId() != null);
            playerActivityViewState.setTvGuideNavigationAllowed(false);
            playerActivityViewState.setAllChannelsNavigationAllowed(false);
            // Series navigation needs a series id and the airing's own series-detail flag.
            playerActivityViewState.setSeriesDetailsNavigationAllowed(playerAiring.getSeriesId() != null && playerAiring.hasSeriesDetailNavigation());
            // Record actions need the airing's recording-action flag and a subscription to its
            // channel.
            playerActivityViewState.setRecordActionsAllowed(playerAiring.hasRecordingActions() && playerAiring.getChannelDetails().isUserTVSubscribedChannel());
            playerActivityViewState.setPlayable(playerAiring.isCanWatch());
            playerActivityViewState.setDecoderOnlyWarningVisible(!playerAiring.isCanWatch() && playerAiring.isCanWatchOnTv());
            playerActivityViewState.setSubscriptionMissingWarningVisible(!playerAiring.getChannelDetails().isUserTVSubscribedChannel());
            playerActivityViewState.setHasLimitedAvailability(false);
            playerActivityViewState.setReplayIconVisible(playerAiring.isCanReplay());
            playerActivityViewState.setStreamLength(playerAiring.getProgram().getRuntimeMinutes());
            playerActivityViewState.setAiringStartDate(playerAiring.getStart());
            return playerActivityViewState;
        }
        return null;
    }

    /**
     * Only stores the values; no rebuild happens here, so the next source change uses the new
     * type.
     */
    public void setDataId(PlayerDataType playerDataType, String selectedId) {
        this.playerDataType = playerDataType;
        this.selectedId = selectedId;
    }

    public void setAlwaysAutoplay(boolean alwaysAutoplay) {
        this.alwaysAutoplay = alwaysAutoplay;
    }

    /**
     * Clears first so that stale player and observable state does not outlive the reload.
     */
    public void reloadData() {
        this.clear();
        this.loadData();
    }

    /**
     * Resets the shared native player first, then lets the subclass clear its own observables.
     */
    public void clear() {
        NativePlayerHolder.getInstance().prepareForNewVideo();
        this.clearObservables();
    }

    protected abstract void clearObservables();

    protected abstract void loadData();

    public abstract void checkParentalControlActive();

    public abstract LiveData<Boolean> loadingState();

    public abstract LiveData<Boolean> recordingLoadingState();

    public abstract LiveData<Boolean> isSameAsCastingProgram();

    public abstract LiveData<PlayerChannel> channel();

    public abstract LiveData<PlayerRecording> recording();

    public abstract LiveData<PlayerAiring> airing();

    public abstract void startCasting();

    public abstract void scheduleRecording();

    public abstract void scheduleSeriesRecording();

    public abstract void unscheduleRecording();

    public abstract void unscheduleSeriesRecording();

    public abstract void onUnscheduleCurrentRecordingConfirmed(boolean currentRecordingUnscheduleConfirmed);

    /**
     * CHANNEL maps to LIVE_PLAYER and RECORDING to RECORDING_PLAYER. AIRING picks
     * PAST_REPLAY_PLAYER when the airing started in the past and FUTURE otherwise; with no airing
     * loaded it falls through and returns null.
     */
    @Nullable
    public ScreenCategory getTrackingScreenCategoryLayer3() {
        switch (this.getPlayerDataType()) {
            case CHANNEL:
                return ScreenCategory.LIVE_PLAYER;
            case RECORDING:
                return ScreenCategory.RECORDING_PLAYER;
            case AIRING:
                PlayerAiring airing = this.airing().getValue();
                if (airing != null) {
                    return (airing.hasStartedAiringInThePast() ? ScreenCategory.PAST_REPLAY_PLAYER : ScreenCategory.FUTURE);
                }
        }
        return null;
    }
}
