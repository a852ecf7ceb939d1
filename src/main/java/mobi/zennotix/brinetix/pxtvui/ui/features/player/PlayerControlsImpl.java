/*
 * Player control bar that inflates its layout, sends play, pause, full-screen, small-screen and
 * go-live taps to private handlers, and drives a seek bar. It reads shared state from the
 * PlayerStateHolder singleton, whose LiveData values it observes once setLifecycleOwner is called.
 * Each non-null change re-runs updateControlsState (button enabling, visibility and live labels),
 * updateSeekBar (max, progress, secondary progress and countdown), or both. User actions go to the
 * player through PlayerBridge and are reported to an optional PlayerControlsListener. Until
 * setLifecycleOwner is called nothing reacts to player state, so play and pause stay disabled as
 * set in init.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.TintableImageView;
import mobi.zennotix.brinetix.pxtvui.utils.text.StringUtils;

import static mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils.isFalse;
import static mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils.isTrue;

public class PlayerControlsImpl extends ConstraintLayout implements PlayerControls
{
    @Nullable
    private PlayerControlsListener playerControlsListener;
    /**
     * True from onStartTrackingTouch to onStopTrackingTouch; while set, updateSeekBar still
     * updates the max but leaves progress alone, so player position updates don't move the thumb
     * under the user's finger.
     */
    private boolean isScrubbing;
    private TextView textViewLiveActive;
    private TextView textViewLiveInactive;
    private TextView textViewCountdown;
    private SeekBar seekBar;
    /**
     * Kept so onInterceptTouchEvent can also hand touches aimed at child views to this listener.
     */
    @Nullable
    private OnTouchListener onTouchListener;

    private TintableImageView buttonPlay;
    private TintableImageView buttonPause;
    private TintableImageView buttonFullscreen;
    private TintableImageView buttonSmallscreen;

    /**
     * Both fields are assigned at the end of init; the listeners registered earlier only read them
     * once a callback fires, after construction.
     */
    private PlayerStateHolder playerStateHolder;
    private PlayerBridge playerBridge;

    public PlayerControlsImpl(Context context) {
        super(context);
        init();
    }

    public PlayerControlsImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerControlsImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by every constructor; view lookups must follow the inflate, because the ids only
     * exist once the layout is attached to this view.
     */
    private void init() {
        inflate(getContext(), R.layout.component_player_controls, this);
        buttonPlay = findViewById(R.id.button_play);
        buttonPause = findViewById(R.id.button_pause);
        buttonFullscreen = findViewById(R.id.button_fullscreen);
        buttonSmallscreen = findViewById(R.id.button_smallscreen);
        textViewLiveActive = findViewById(R.id.textview_live_active);
        textViewLiveInactive = findViewById(R.id.textview_live_inactive);
        textViewCountdown = findViewById(R.id.textview_duration_countdown);
        seekBar = findViewById(R.id.seek_bar);

        // Set playback view initial state
        buttonPlay.setEnabled(false);
        buttonPause.setEnabled(false);

        // Each button forwards to a private handler below through DebounceClickListener.
        buttonPlay.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                playClicked();
            }
        });

        buttonPause.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                pauseClicked();
            }
        });

        buttonFullscreen.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                fullScreenClicked();
            }
        });

        buttonSmallscreen.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                smallScreenClicked();
            }
        });

        // Only the inactive live label gets a click handler; the active label, shown while already
        // live, has none.
        textViewLiveInactive.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                liveClicked();
            }
        });

        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean isByUser) {
                Integer livePosition = playerStateHolder.videoLivePosition.getValue();
                // Clamps only user drags, and only when live is possible and the current airing is
                // the live one. Example: live position 5000, drag to 6200, progress is reset to
                // 5000. That programmatic setProgress arrives here again with isByUser false, so
                // it does not loop.
                if (isByUser && isTrue(playerStateHolder.isLivePossible.getValue()) && isTrue(playerStateHolder.currentAiringIsLiveAiring.getValue())) {
                    // Prevent the user from seeking beyond the live position
                    if (livePosition != null && i > livePosition) {
                        seekBar.setProgress(livePosition);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isScrubbing = true;

                if (playerControlsListener != null) {
                    playerControlsListener.onScrubbingStarted();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isScrubbing = false;

                // On release, a position at or past the live edge of a live airing means go live.
                // Example: live position 5000, release at 5000; goLive is called only if the video
                // is not live already, otherwise nothing is sent. Any other release, including
                // every release on a non-live airing, seeks to the thumb position.
                if (isTrue(playerStateHolder.isLivePossible.getValue()) &&
                        isTrue(playerStateHolder.currentAiringIsLiveAiring.getValue()) &&
                        playerStateHolder.videoLivePosition.getValue() != null &&
                        seekBar.getProgress() >= playerStateHolder.videoLivePosition.getValue()) {
                    if (isFalse(playerStateHolder.videoIsLive.getValue())) {
                        playerBridge.goLive(); // Seek too far, will go to live
                    }
                } else {
                    playerBridge.seekToPosition(seekBar.getProgress()); // Seek to new position
                }

                if (playerControlsListener != null) {
                    playerControlsListener.onScrubbingStopped();
                }

            }
        });

        playerBridge = PlayerBridgeProvider.getInstance().getPlayerBridge();
        playerStateHolder = PlayerStateHolder.getInstance();
    }

    /**
     * Registers one observer per state value; the observers stop with the owner's lifecycle.
     * isLivePossible and currentAiringIsLiveAiring share one observer, since both only need
     * updateControlsState.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        playerStateHolder.playerState.observe(lifecycleOwner, playerStateObserver);
        playerStateHolder.videoLength.observe(lifecycleOwner, videoLengthObserver);
        playerStateHolder.videoPosition.observe(lifecycleOwner, videoPositionObserver);
        playerStateHolder.videoLivePosition.observe(lifecycleOwner, videoLivePositionObserver);
        playerStateHolder.isLivePossible.observe(lifecycleOwner, isLivePossibleObserver);
        playerStateHolder.currentAiringIsLiveAiring.observe(lifecycleOwner, isLivePossibleObserver);
        playerStateHolder.seeking.observe(lifecycleOwner, seekingObserver);
        playerStateHolder.seekingPosition.observe(lifecycleOwner, seekingPositionObserver);
        playerStateHolder.videoIsLive.observe(lifecycleOwner, videoIsLiveObserver);
        playerStateHolder.waitingForStreamToStart.observe(lifecycleOwner, waitingForStreamToStartObserver);
        playerStateHolder.replayEnabled.observe(lifecycleOwner, isReplayEnabledObserver);
        playerStateHolder.canShowOutput.observe(lifecycleOwner, canShowOutputObserver);
    }

    public void setPlayerControlsListener(@NonNull PlayerControlsListener playerControlsListener) {
        this.playerControlsListener = playerControlsListener;
    }

    /**
     * Sets the max from the video length, then picks progress: the pending seek position while
     * seeking, otherwise the playback position when playing or casting. Secondary progress shows
     * how far the bar may go: the live position on a live airing, the full length on an earlier
     * airing, and 0 when live isn't possible or no live position is known.
     */
    private void updateSeekBar() {
        Integer videoLength = playerStateHolder.videoLength.getValue();
        if(videoLength != null) {
            seekBar.setMax(videoLength);
        }

        if(!isScrubbing) {
            if (isTrue(playerStateHolder.seeking.getValue())) {
                Integer seekingPosition = playerStateHolder.seekingPosition.getValue();

                if (seekingPosition != null) {
                    seekBar.setProgress(seekingPosition);
                }
            } else if (playerStateHolder.playerState.getValue() == PlayerState.PLAYING || playerStateHolder.playerType().getValue() == PlayerType.CAST) {
                Integer livePosition = playerStateHolder.videoLivePosition.getValue();
                Integer videoPosition = playerStateHolder.videoPosition.getValue();

                // Progress and countdown need both length and position; if either is missing, the
                // bar keeps its previous values.
                if (videoLength != null && videoPosition != null) {
                    seekBar.setProgress(videoPosition);

                    if (livePosition != null && isTrue(playerStateHolder.isLivePossible.getValue())) {
                        if (isTrue(playerStateHolder.currentAiringIsLiveAiring.getValue())) {
                            seekBar.setSecondaryProgress(livePosition);
                        } else {
                            seekBar.setSecondaryProgress(videoLength);
                        }
                    } else {
                        // Not possible yet
                        seekBar.setSecondaryProgress(0);
                    }

                    updateCountDownValue(videoPosition, videoLength);
                }
            }
        }
    }

    /**
     * Sets enabling and visibility of play, pause, seek bar and live labels from the player state.
     * A null state, CONNECTION_RETURNED and UNKNOWN leave every control as it was.
     */
    private void updateControlsState() {
        // Ignore player state and wait for a change when a new stream is starting
        if (isTrue(playerStateHolder.waitingForStreamToStart.getValue()) || isTrue(playerStateHolder.seeking.getValue()) || isFalse(playerStateHolder.canShowOutput.getValue()))  {
            buttonPlay.setEnabled(false);
            buttonPause.setEnabled(false);
            seekBar.setEnabled(false);
            textViewLiveInactive.setEnabled(false);

            updateLiveState(false);
            return;
        }

        // Replay governs scrubbing in every state and, while playing, also pausing.
        boolean isReplayEnabled = isTrue(playerStateHolder.replayEnabled.getValue());
        PlayerState playerState = playerStateHolder.playerState.getValue();

        if (playerState != null) {
            switch (playerState) {
                case STOPPED:
                // Play resumes from PAUSED and starts playback from STOPPED, see playClicked.
                case PAUSED:
                    buttonPlay.setEnabled(true);
                    buttonPause.setEnabled(false);
                    buttonPlay.setVisibility(View.VISIBLE);
                    buttonPause.setVisibility(GONE);

                    seekBar.setEnabled(isReplayEnabled);

                    textViewLiveInactive.setEnabled(true);

                    updateLiveState(false);
                    break;
                case INITIALISING:
                    buttonPlay.setEnabled(false);
                    buttonPause.setEnabled(false);
                    buttonPlay.setVisibility(View.VISIBLE);
                    buttonPause.setVisibility(GONE);

                    seekBar.setEnabled(false);

                    textViewLiveInactive.setEnabled(false);

                    updateLiveState(false);
                    break;
                case PLAYING:
                    buttonPlay.setEnabled(false);
                    // Pause is offered only when replay is enabled; without it, playback can't be
                    // paused from these controls.
                    buttonPause.setEnabled(isReplayEnabled);
                    buttonPlay.setVisibility(GONE);
                    buttonPause.setVisibility(View.VISIBLE);

                    seekBar.setEnabled(isReplayEnabled);

                    textViewLiveInactive.setEnabled(true);

                    updateLiveState(true);
                    break;
                case BUFFERING:
                // Play and pause are disabled but their visibility is kept, so whichever button
                // was shown stays in place.
                case ERROR:
                case ERROR_ENCODING:
                case ERROR_CONNECTION_OUT:
                    buttonPlay.setEnabled(false);
                    buttonPause.setEnabled(false);

                    seekBar.setEnabled(false);

                    textViewLiveInactive.setEnabled(false);

                    updateLiveState(false);
                    break;
                case CONNECTION_RETURNED:
                case UNKNOWN:
                    break;
                // Every current PlayerState constant has a case above, so this is reached only if
                // a constant is added without a case here.
                default:
                    throw new IllegalArgumentException("PlayerState is not supported: " + playerState);
            }
        }
    }

    /**
     * With live possible, shows the active label only while playing a live video; otherwise the
     * clickable inactive label offers go-live. The countdown is hidden then. Without live, both
     * labels are hidden and the remaining-time countdown shows instead.
     */
    private void updateLiveState(boolean isPlaying) {
        if (isTrue(playerStateHolder.isLivePossible.getValue())) {
            if (isPlaying && isTrue(playerStateHolder.videoIsLive.getValue())) {
                textViewLiveActive.setVisibility(VISIBLE);
                textViewLiveInactive.setVisibility(GONE);
            }
            else {
                textViewLiveActive.setVisibility(GONE);
                textViewLiveInactive.setVisibility(VISIBLE);
            }

            textViewCountdown.setVisibility(GONE);
        }
        else {
            textViewLiveActive.setVisibility(GONE);
            textViewLiveInactive.setVisibility(GONE);

            textViewCountdown.setVisibility(VISIBLE);
        }
    }

    /**
     * Remaining time is total minus current when both are non-negative and current is not past
     * total, otherwise 0. Example: total 3,725,000 ms, current 125,000 ms gives 3,600,000 ms, so
     * 3600 s.
     */
    private void updateCountDownValue(int currentTimeInMilliSecs, int totalTimeInMilliSecs) {
        long diffTimeInMilliSecs = 0;
        if (currentTimeInMilliSecs >= 0 && totalTimeInMilliSecs >= 0 && currentTimeInMilliSecs <= totalTimeInMilliSecs) {
            diffTimeInMilliSecs = totalTimeInMilliSecs - currentTimeInMilliSecs;
        }

        int countDownTimeValue = (int) (diffTimeInMilliSecs / 1000);
        updateCountdownTextViewWidth(countDownTimeValue);
        textViewCountdown.setText(StringUtils.stringForTime(countDownTimeValue, false));
    }

    /**
     * Fixes the label width to the measured width of a zero time in the same format, so the width
     * stays fixed as the value counts down. Example: 3600 s selects the hour format, 3599 s does
     * not.
     */
    private void updateCountdownTextViewWidth(int durationInSecs) {
        boolean includeHours = durationInSecs >= 3600;
        String durationText = StringUtils.stringForTime(0, includeHours);
        float durationTextWidth = textViewCountdown.getPaint().measureText(durationText);
        textViewCountdown.setWidth((int) Math.ceil(durationTextWidth));
    }

    /**
     * The listener is told first, then PAUSED resumes and any other state starts playback.
     */
    private void playClicked() {
        if (playerControlsListener != null) {
            playerControlsListener.onPlayClicked();
        }

        if (playerStateHolder.playerState.getValue() == PlayerState.PAUSED) {
            playerBridge.resume();
        } else {
            playerBridge.play();
        }
    }

    private void pauseClicked() {
        if (playerControlsListener != null) {
            playerControlsListener.onPauseClicked();
        }

        playerBridge.pause(true);
    }

    private void fullScreenClicked() {
        if (playerControlsListener != null) {
            playerControlsListener.onFullScreenStateChangeRequested(true);
        }
    }

    private void smallScreenClicked() {
        if (playerControlsListener != null) {
            playerControlsListener.onFullScreenStateChangeRequested(false);
        }
    }

    /**
     * Unlike the other handlers, going live is not reported to the listener.
     */
    private void liveClicked() {
        playerBridge.goLive();
    }

    /**
     * Child views such as the buttons and seek bar consume their own taps, so the stored listener
     * would otherwise not see them. Its return value is ignored, so whether this view intercepts
     * is left to the superclass.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Pass touches that are not intercepted on to the OnTouchListener as well
        boolean result = super.onInterceptTouchEvent(ev);

        if (!result && onTouchListener != null) {
            onTouchListener.onTouch(this, ev);
        }

        return result;
    }

    /**
     * Also passed to the superclass so touches on the container itself still reach the listener
     * directly.
     */
    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        super.setOnTouchListener(onTouchListener);

        this.onTouchListener = onTouchListener;
    }

    @Override
    public void setIsFullScreen(boolean isFullScreen) {
        // Exactly one of the two buttons is visible: the one that switches to the other mode.
        buttonFullscreen.setVisibility(isFullScreen ? GONE : View.VISIBLE);
        buttonSmallscreen.setVisibility(isFullScreen ? View.VISIBLE : GONE);
    }

    /**
     * Each observer below ignores null values. A player state change affects both controls and the
     * seek bar.
     */
    private final Observer<PlayerState> playerStateObserver = new Observer<PlayerState>() {
        @Override
        public void onChanged(@Nullable PlayerState playerState) {
            if (playerState != null) {
                updateControlsState();
                updateSeekBar();
            }
        }
    };

    private final Observer<Boolean> canShowOutputObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean canShowOutput) {
            if (canShowOutput != null)
                updateControlsState();
        }
    };

    private final Observer<Integer> videoLengthObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer videoLength) {
            if (videoLength != null) {
                updateSeekBar();
            }
        }
    };

    private final Observer<Integer> videoPositionObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer videoPosition) {
            if (videoPosition != null) {
                updateSeekBar();
            }
        }
    };

    private final Observer<Integer> videoLivePositionObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer videoLivePosition) {
            // A live position only matters when live is possible; otherwise updateSeekBar would
            // draw no secondary progress from it.
            if (videoLivePosition != null && isTrue(playerStateHolder.isLivePossible.getValue())) {
                updateSeekBar();
            }
        }
    };

    private final Observer<Boolean> isLivePossibleObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isLivePossible) {
            if (isLivePossible != null) {
                updateControlsState();
            }
        }
    };

    /**
     * Seeking switches controls off or back on, and makes the bar follow the seek position instead
     * of playback.
     */
    private final Observer<Boolean> seekingObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean seeking) {
            if (seeking != null) {
                updateControlsState();
                updateSeekBar();
            }
        }
    };

    private final Observer<Integer> seekingPositionObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer seekingPosition) {
            if (seekingPosition != null) {
                updateSeekBar();
            }
        }
    };

    /**
     * Being live decides which live label shows, which updateControlsState sets through
     * updateLiveState.
     */
    private final Observer<Boolean> videoIsLiveObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean videoIsLive) {
            if (videoIsLive != null) {
                updateControlsState();
            }
        }
    };

    private final Observer<Boolean> waitingForStreamToStartObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean waitingForStreamToStart) {
            if (waitingForStreamToStart != null) {
                updateControlsState();
            }
        }
    };

    private final Observer<Boolean> isReplayEnabledObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean replayEnabled) {
            if (replayEnabled != null) {
                updateControlsState();
            }
        }
    };
}
