/*
 * Shows a compact cast control bar that mirrors the shared cast and player state and sends play,
 * pause, stop and open commands back through a player bridge. init inflates the layout, wires the
 * click handlers and subscribes observers to LiveData from the cast state provider and the cast
 * player state holder, all bound to the host context's lifecycle. Those observers keep the current
 * item, title, device text, progress bar, button states and the bar's own visibility in step.
 * Error events appear as a dialog, a toast or a parental unlock prompt, but only while the bar is
 * visible and the host is resumed. The host context must be a LifecycleOwner, or construction
 * throws.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.miniplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.CastState;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.models.CastItem;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity;
import mobi.zennotix.brinetix.pxtvui.ui.common.dialogs.ErrorDialogBuilder;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.BrinetixToast;
import mobi.zennotix.brinetix.pxtvui.ui.features.cast.CastStateProviderImpl;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.cast.CastPlayerActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.legacy.cast.CastPlayerStateHolder;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.legacy.cast.PlayerBridge;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.legacy.cast.PlayerBridgeProvider;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.legacy.cast.PlayerState;
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils;
import mobi.zennotix.brinetix.pxtvui.utils.views.ViewUtils;

public class Miniplayer extends ConstraintLayout {

    private TextView textViewTitle;
    private TextView textViewDevice;
    private AppCompatImageView buttonOpen;
    private AppCompatImageView buttonPlay;
    private AppCompatImageView buttonPause;
    private AppCompatImageView buttonClose;
    private ProgressBar progressBar;

    private CastPlayerStateHolder castPlayerStateHolder;

    private PlayerBridge playerBridge;

    /**
     * External gate on visibility, set through setAllowVisibility; it starts true, so the bar can
     * show by default.
     */
    private boolean allowVisibility = true;
    /**
     * Latest item from the playing-item LiveData; openClicked and updateTitle read it, and it may
     * be null.
     */
    private CastItem castItem;
    /**
     * Result of the last updateVisibility call, read by isAllowedToShowErrors.
     */
    private boolean isVisible;

    private boolean USE_NEW_CHROMECAST_SCREEN = true;

    public Miniplayer(Context context) {
        super(context);
        init(context);
    }

    public Miniplayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Miniplayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.component_miniplayer, this);

        textViewTitle = findViewById(R.id.miniplayer_title);
        textViewDevice = findViewById(R.id.miniplayer_device);
        buttonOpen = findViewById(R.id.button_miniplayer_open);
        buttonPlay = findViewById(R.id.button_miniplayer_play);
        buttonPause = findViewById(R.id.button_miniplayer_pause);
        buttonClose = findViewById(R.id.button_miniplayer_close);
        progressBar = findViewById(R.id.progress_bar_miniplayer);

        // Both buttons stay disabled until updateControlsState runs from an observer.
        buttonPlay.setEnabled(false);
        buttonPause.setEnabled(false);

        // A tap anywhere on the bar acts like the open button.
        setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                openClicked();
            }
        });
        buttonOpen.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                openClicked();
            }
        });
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
        buttonClose.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                closeClicked();
            }
        });

        playerBridge = PlayerBridgeProvider.getInstance().getPlayerBridge();

        castPlayerStateHolder = CastPlayerStateHolder.Companion.getInstance();

        // The bar starts hidden, and only updateVisibility reveals it.
        setVisibility(GONE);
        setBackgroundResource(R.drawable.legacy_bg_miniplayer);
        setClipChildren(false);

        // This check must come before the cast below, and isAllowedToShowErrors repeats the same
        // cast.
        if (!(getContext() instanceof LifecycleOwner)) {
            throw new UnsupportedOperationException("Miniplayer should be added to a class (activity/fragment) implementing LifeCycleOwner");
        }

        final LifecycleOwner lifecycleOwner = (LifecycleOwner) getContext();

        // The observer fields are already assigned here, because Java runs field initializers
        // right after the super constructor returns and before init. LiveData hands each observer
        // the current value once the owner is at least STARTED, so the bar syncs on attach, and it
        // drops the observers when the owner is destroyed.
        CastStateProviderImpl.getInstance().castState().observe(lifecycleOwner, castStateObserver);
        CastStateProviderImpl.getInstance().deviceName().observe(lifecycleOwner, deviceNameObserver);
        castPlayerStateHolder.getPlayerState().observe(lifecycleOwner, playerStateObserver);
        castPlayerStateHolder.getPlayingItem().observe(lifecycleOwner, playingItemObserver);
        castPlayerStateHolder.getSeeking().observe(lifecycleOwner, seekingObserver);
        castPlayerStateHolder.getWaitingForStreamToStart().observe(lifecycleOwner, waitingForStreamToStartObserver);
        castPlayerStateHolder.getReplayEnabled().observe(lifecycleOwner, isReplayEnabledObserver);
        castPlayerStateHolder.getErrorEvent().observe(lifecycleOwner, playerErrorEventObserver);
        castPlayerStateHolder.getVideoLength().observe(lifecycleOwner, videoLengthObserver);
        castPlayerStateHolder.getVideoPosition().observe(lifecycleOwner, videoPositionObserver);
    }

    /**
     * Null events are ignored, and events that arrive while isAllowedToShowErrors is false are
     * dropped, not queued. For example, PARENTAL_CONTROL_BLOCK opens the unlock prompt, both
     * SUBSCRIPTION_MISSING_REPLAY types show a toast, and any other type shows a dialog.
     */
    private final Observer<ErrorType> playerErrorEventObserver = type -> {
        if (type == null) {
            return;
        }

        if (!isAllowedToShowErrors()) {
            return;
        }

        switch (type) {
            case PARENTAL_CONTROL_BLOCK:
                showParentalUnlockDialog();
                break;
            case SUBSCRIPTION_MISSING_REPLAY:
            case SUBSCRIPTION_MISSING_REPLAY_PLUS:
                showToastError(type);
                break;
            default:
                showDialogError(type);
        }
    };

    /**
     * A BaseViewModelActivity host handles the unlock prompt; any other host gets the generic
     * error dialog for the same type.
     */
    private void showParentalUnlockDialog() {
        if (getContext() instanceof BaseViewModelActivity) {
            BaseViewModelActivity baseViewModelActivity = (BaseViewModelActivity) getContext();
            baseViewModelActivity.showParentalUnlockDialog();
        } else {
            showDialogError(ErrorType.PARENTAL_CONTROL_BLOCK);
        }
    }

    private void showToastError(ErrorType error) {
        // The toast is built against this view, in solid style, raised by the margin_64dp
        // dimension.
        new BrinetixToast.Builder(getContext(), this)
                .configMarginBottom(getResources().getDimensionPixelSize(R.dimen.margin_64dp))
                .configToastStyle(BrinetixToast.ToastStyle.SOLID)
                .configErrorType(error)
                .show(null);
    }

    private void showDialogError(ErrorType error) {
        // The host activity's own dialog is used when there is one; otherwise a standalone
        // ErrorDialogBuilder dialog is shown.
        if (getContext() instanceof BaseViewModelActivity) {
            ((BaseViewModelActivity) getContext()).showDialogError(error, null);
        } else {
            new ErrorDialogBuilder(getContext())
                    .setErrorType(error).show();
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The height passed in is always overwritten with the miniplayer_height dimension, so the
        // WRAP_CONTENT that MiniplayerWrapper requests becomes a fixed pixel height. Note that the
        // caller's params object is changed in place.
        params.height = getContext().getResources().getDimensionPixelSize(R.dimen.miniplayer_height);
        super.setLayoutParams(params);
    }

    private void playClicked() {
        // Resumes when the state is PAUSED and calls play for any other state, including STOPPED
        // and null.
        if (castPlayerStateHolder.getPlayerState().getValue() == PlayerState.PAUSED) {
            playerBridge.resume();
        } else {
            playerBridge.play();
        }
    }

    private void pauseClicked() {
        playerBridge.pause(true);
    }

    private void closeClicked() {
        playerBridge.stop();
    }

    private void openClicked() {
        // Does nothing unless the current item has an id and a player data type; the intent itself
        // carries no extras.
        if (castItem != null && castItem.getId() != null && castItem.getPlayerDataType() != null) {

            Intent intent = new Intent(getContext(), CastPlayerActivity.class);
            // With a context that is not an Activity, nothing is started.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).startActivityForResult(intent, 1234);
            }
        }
    }

    private final Observer<CastState> castStateObserver = this::updateVisibility;

    /**
     * Visibility depends on both states, so a player change re-evaluates it with the provider's
     * current cast state and then refreshes the buttons.
     */
    private final Observer<PlayerState> playerStateObserver = new Observer<PlayerState>() {
        @Override
        public void onChanged(PlayerState playerState) {
            CastState castState = CastStateProviderImpl.getInstance().castState().getValue();
            updateVisibility(castState);
            updateControlsState();
        }
    };

    private final Observer<CastItem> playingItemObserver = new Observer<CastItem>() {
        @Override
        public void onChanged(CastItem castItem) {
            Miniplayer.this.castItem = castItem;
            updateTitle();
        }
    };

    private final Observer<String> deviceNameObserver = this::updateDeviceName;

    /**
     * This observer and the next two ignore the value they receive apart from the null check,
     * because updateControlsState reads every value it needs from the holder.
     */
    private final Observer<Boolean> waitingForStreamToStartObserver = value -> {
        if (value != null) {
            updateControlsState();
        }
    };

    private final Observer<Boolean> seekingObserver = value -> {
        if (value != null) {
            updateControlsState();
        }
    };

    private final Observer<Boolean> isReplayEnabledObserver = value -> {
        if (value != null) {
            updateControlsState();
        }
    };

    private final Observer<Integer> videoLengthObserver = videoLength -> {
        if (progressBar != null) {
            // The maximum and the progress below use whatever units the holder publishes, so they
            // must match.
            progressBar.setMax(videoLength);
        }
    };

    private final Observer<Integer> videoPositionObserver = videoPosition -> {
        if (progressBar != null) {
            progressBar.setProgress(videoPosition);
        }
    };

    private void updateVisibility(CastState castState) {
        final PlayerState playerState = castPlayerStateHolder.getPlayerState().getValue();
        // Shown only when allowed, connected, and PLAYING or PAUSED. For example, a CONNECTED cast
        // while BUFFERING hides the bar.
        isVisible = allowVisibility
                && castState == CastState.CONNECTED
                && (playerState == PlayerState.PLAYING || playerState == PlayerState.PAUSED);
        ViewUtils.setVisibility(this, isVisible);
    }

    private void updateTitle() {
        textViewTitle.setText(castItem != null ? castItem.getTitle() : null);
    }

    private void updateDeviceName(String deviceName) {
        if (deviceName == null) {
            textViewDevice.setText(null);
        } else {
            final Context context = getContext();
            // Substitutes the device name for the {{device_name}} placeholder in the string
            // resource.
            final String text = context.getString(R.string.cast_playing_on).replace("{{device_name}}", deviceName);
            textViewDevice.setText(text);
        }
    }

    private void updateControlsState() {
        // Waiting for the stream or seeking takes priority over every player state, so this is
        // checked before the switch.
        if (BooleanUtils.isTrue(castPlayerStateHolder.getWaitingForStreamToStart().getValue())
                || BooleanUtils.isTrue(castPlayerStateHolder.getSeeking().getValue())) {
            // While waiting for the stream to start or while seeking,
            // play and pause are both disabled.
            buttonPlay.setEnabled(false);
            buttonPause.setEnabled(false);
        } else {
            boolean isReplayEnabled = BooleanUtils.isTrue(castPlayerStateHolder.getReplayEnabled().getValue());
            PlayerState playerState = castPlayerStateHolder.getPlayerState().getValue();

            // A null player state leaves the buttons exactly as they were.
            if (playerState != null) {
                switch (playerState) {
                    case INITIALISING: {
                        buttonPlay.setEnabled(false);
                        buttonPause.setEnabled(false);
                        buttonPlay.setVisibility(VISIBLE);
                        buttonPause.setVisibility(GONE);
                        break;
                    }
                    case PLAYING: {
                        buttonPlay.setEnabled(false);
                        // Pause is offered only when replay is enabled, while play is hidden and
                        // disabled.
                        buttonPause.setEnabled(isReplayEnabled);
                        buttonPlay.setVisibility(GONE);
                        buttonPause.setVisibility(VISIBLE);
                        break;
                    }
                    case STOPPED: // same as PAUSED
                    case PAUSED: {
                        buttonPlay.setEnabled(true);
                        buttonPause.setEnabled(false);
                        buttonPlay.setVisibility(VISIBLE);
                        buttonPause.setVisibility(GONE);
                        break;
                    }
                    case BUFFERING: // same as ERROR
                    // These cases only disable the buttons and keep whichever one was visible
                    // before.
                    case ERROR: {
                        buttonPlay.setEnabled(false);
                        buttonPause.setEnabled(false);
                        break;
                    }
                    case UNKNOWN: // nothing to do
                        break;
                    default:
                        // Any state not listed above throws instead of being silently ignored.
                        throw new IllegalArgumentException("PlayerState is not supported: " + playerState);
                }
            }
        }
    }

    public void setAllowVisibility(boolean allow) {
        allowVisibility = allow;
        // Recomputes visibility at once with the current cast state, so the change takes effect
        // without waiting for the next LiveData event.
        CastState castState = CastStateProviderImpl.getInstance().castState().getValue();
        updateVisibility(castState);
    }

    public boolean isAllowedToShowErrors() {
        final LifecycleOwner lifecycleContext = (LifecycleOwner) getContext();
        // Errors may show only while the bar is visible and the host lifecycle is at least
        // RESUMED.
        return isVisible && (lifecycleContext.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
    }

}
