/*
 * Hosts the video renderer and stacks overlays on it for loading, errors, casting, a program
 * thumbnail and a radio logo, choosing which overlays to show from shared player state. After
 * setLifecycleOwner, LiveData observers on that state each call updateViewState. updateViewState
 * branches on player type and picks a ViewState, and setViewState turns that into visibility for
 * every overlay group. Lifecycle callbacks pause, resume and release the renderer and playback.
 * The flags pausedFromLifecycle, pausedForMultipleDisplays, newIntentHandled and appInForeground
 * decide when playback restarts on its own. Nothing is observed and no lifecycle callback arrives
 * until setLifecycleOwner is called.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlaza.nexplayerengine.NexVideoRenderer;

import mobi.zennotix.brinetix.pxtvui.GlideApp;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;
import mobi.zennotix.brinetix.pxtvui.ui.features.cast.CastStateProviderImpl;
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils;
import mobi.zennotix.brinetix.pxtvui.utils.views.ViewUtils;

/**
 * Acts as the renderer's listener, to keep the video output fitted to the view, and as a lifecycle
 * observer, so it pauses, resumes and releases along with the owner passed to setLifecycleOwner.
 */
public class PlayerViewWrapper extends ConstraintLayout implements NexVideoRenderer.IListener, LifecycleObserver {

    /**
     * Last state given to setViewState. It is read only in the STOPPED branch, to decide whether
     * to fall back to the thumbnail. Its initial THUMBNAIL value applies no visibilities by
     * itself.
     */
    private ViewState currentViewState = ViewState.THUMBNAIL;

    private NexVideoRenderer nexVideoRenderer;
    private ImageView imageViewThumbnail;
    private View overlayLoading;
    private View overlayError;
    /**
     * The layout's loading indicator, an animation that carries its own colours.
     */
    private View progressBar;
    private ImageView imageViewError;
    private TextView textViewError;
    private Button buttonError;
    private View overlayCast;
    private TextView textViewCast;
    private ImageButton buttonCast;
    private ImageView imageViewRadioOverlay;

    /**
     * Source video size in pixels, refreshed by onVideoSizeChanged and read by
     * setPlayerOutputPosition. It stays 0 until the renderer reports a size.
     */
    private int videoWidth;
    private int videoHeight;

    /**
     * Last loaded URLs, kept so that a repeated call with an equal string skips reloading the
     * image.
     */
    private String programThumbnailUrl;
    private String radioLogoUrl;
    /**
     * Chooses between CAST_CURRENT and CAST_OTHER while the cast player is active.
     */
    private boolean isSameAsCastingProgram;
    /**
     * Selects the radio variants of the streamable and encoding-error states. Setting it does not
     * refresh the view by itself.
     */
    private boolean isRadioChannel;

    private NativePlayerHolder nativePlayerHolder;
    private PlayerStateHolder playerStateHolder;
    private PlayerBridge playerBridge;
    private LifecycleOwner lifecycleOwner;
    /**
     * Set in onPause only when the native stream was PLAYING. onResume consumes it to decide
     * whether to restart playback.
     */
    private boolean pausedFromLifecycle;

    /**
     * False from onNewIntent until the next onResume. That resume then drops pausedFromLifecycle
     * instead of resuming.
     */
    private boolean newIntentHandled = true;
    /**
     * True while playback is held because the output cannot be shown. It starts true, so the first
     * true canShowOutput value may resume playback if the app is in the foreground.
     */
    private boolean pausedForMultipleDisplays = true;
    /**
     * True between ON_RESUME and ON_PAUSE. Output becoming allowed triggers an automatic resume
     * only while this is true.
     */
    private boolean appInForeground;

    private PlayerViewWrapperListener playerViewWrapperListener;

    public PlayerViewWrapper(Context context) {
        super(context);
        init();
    }

    public PlayerViewWrapper(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerViewWrapper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private enum ViewState {
        LOADING,
        LOADING_THUMBNAIL,
        PLAYER_ERROR,
        PLAYER_ERROR_ENCODING_VIDEO,
        PLAYER_ERROR_ENCODING_RADIO,
        MULTIPLE_DISPLAYS_ERROR,
        STREAMABLE,
        STREAMABLE_RADIO,
        THUMBNAIL,
        CAST_CURRENT,
        CAST_OTHER
    }

    /**
     * Shared by all three constructors. It inflates the layout, looks up the child views, takes
     * the shared holder singletons and attaches the renderer to the native player.
     */
    private void init() {
        inflate(getContext(), R.layout.component_player_wrapper, this);

        nexVideoRenderer = findViewById(R.id.video_renderer);
        imageViewThumbnail = findViewById(R.id.imageview_thumbnail);
        overlayLoading = findViewById(R.id.overlay_loading);
        progressBar = findViewById(R.id.player_progress_bar);
        overlayError = findViewById(R.id.overlay_error);
        imageViewError = findViewById(R.id.imageview_error);
        textViewError = findViewById(R.id.textview_error);
        buttonError = findViewById(R.id.button_error);
        overlayCast = findViewById(R.id.overlay_cast);
        textViewCast = findViewById(R.id.textview_cast);
        buttonCast = findViewById(R.id.button_cast);
        imageViewRadioOverlay = findViewById(R.id.overlay_radio);


        nativePlayerHolder = NativePlayerHolder.getInstance();
        playerStateHolder = PlayerStateHolder.getInstance();
        playerBridge = PlayerBridgeProvider.getInstance().getPlayerBridge();

        // The listener is set before the renderer is attached, so size callbacks from the attached
        // player reach setPlayerOutputPosition here.
        nexVideoRenderer.setListener(this);
        nativePlayerHolder.attachVideoRenderer(nexVideoRenderer);
        nexVideoRenderer.setVisibility(View.VISIBLE);

        buttonError.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                // Retry from the error overlay resets the native holder for a fresh video before
                // asking the bridge to play.
                nativePlayerHolder.prepareForNewVideo();
                playerBridge.play();
            }
        });

        buttonCast.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                // The cast tap is forwarded only when a listener has been set; otherwise it is
                // dropped.
                if (playerViewWrapperListener != null) {
                    playerViewWrapperListener.onStartCastingClicked();
                }
            }
        });
    }

    /**
     * Registers for lifecycle events and starts observing the player state streams, both tied to
     * this owner.
     */
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        this.lifecycleOwner.getLifecycle().addObserver(this);

        observeStreams();
    }

    public void setPlayerViewWrapperListener(@NonNull PlayerViewWrapperListener playerViewWrapperListener) {
        this.playerViewWrapperListener = playerViewWrapperListener;
    }

    /**
     * Every observer recomputes the whole view state from current values instead of using the
     * delivered value, so the order in which the streams deliver does not change the result.
     */
    private void observeStreams() {
        playerStateHolder.playerType().observe(lifecycleOwner, playerTypeObserver);
        playerStateHolder.playerState.observe(lifecycleOwner, playerStateObserver);
        playerStateHolder.seeking.observe(lifecycleOwner, seekingObserver);
        playerStateHolder.waitingForStreamToStart.observe(lifecycleOwner, waitingForStreamToStartObserver);
        playerStateHolder.canShowOutput.observe(lifecycleOwner, canShowOutputObserver);
    }

    /**
     * A null player type is ignored.
     */
    private final Observer<PlayerType> playerTypeObserver = new Observer<PlayerType>() {
        @Override
        public void onChanged(@Nullable PlayerType playerType) {
            if (playerType != null) {
                updateViewState();
            }
        }
    };

    private final Observer<PlayerState> playerStateObserver = new Observer<PlayerState>() {
        @Override
        public void onChanged(@Nullable PlayerState playerState) {
            if (playerState != null) {
                updateViewState();
            }
        }
    };

    private final Observer<Boolean> seekingObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isSeeking) {
            if (isSeeking != null) {
                updateViewState();
            }
        }
    };

    private final Observer<Boolean> waitingForStreamToStartObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isLoadingNewStream) {
            if (isLoadingNewStream != null) {
                updateViewState();
            }
        }
    };

    /**
     * Acts only for the native player. When output is allowed it resumes if playback was held for
     * multiple displays, the app is in the foreground and the stream qualifies. When output is not
     * allowed it pauses a PLAYING or BUFFERING stream, but marks it held only when OPENED or
     * PLAYING. So a stream that was BUFFERING is paused but not resumed later by this path.
     */
    private final Observer<Boolean> canShowOutputObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean canShowOutput) {
            if (playerStateHolder.playerType().getValue() == PlayerType.NATIVE) {
                updateViewState();
                if (BooleanUtils.isTrue(canShowOutput)) {
                    if (pausedForMultipleDisplays && appInForeground && shouldResumeAfterAutomaticPause()) {
                        resume();
                    }
                    // Cleared whenever output is allowed, whether or not playback was resumed.
                    pausedForMultipleDisplays = false;
                } else {
                    StreamState currentState = nativePlayerHolder.streamState().getValue();
                    if (currentState == StreamState.PLAYING || currentState == StreamState.BUFFERING) {
                        pause();
                    }
                    if (currentState == StreamState.OPENED || currentState == StreamState.PLAYING) {
                        pausedForMultipleDisplays = true;
                    }
                }
            }
        }
    };

    /**
     * Always reloads. It clears the stored URL, so the next URL call is never skipped as a
     * duplicate.
     */
    public void setProgramThumbnail(@DrawableRes int drawableId) {
        programThumbnailUrl = null;
        GlideApp.with(imageViewThumbnail)
                .load(drawableId)
                .fallback(R.drawable.img_placeholder_swimlane_large)
                .error(R.drawable.img_placeholder_swimlane_large)
                .into(imageViewThumbnail);
    }

    /**
     * A null URL loads the fallback placeholder, and a load failure loads the error placeholder.
     */
    public void setProgramThumbnail(@Nullable String photoUrl) {
        if (!TextUtils.equals(photoUrl, programThumbnailUrl)) {
            programThumbnailUrl = photoUrl;
            GlideApp.with(imageViewThumbnail)
                    .load(programThumbnailUrl)
                    .fallback(R.drawable.img_placeholder_swimlane_large)
                    .error(R.drawable.img_placeholder_swimlane_large)
                    .into(imageViewThumbnail);
        }
    }

    public void setRadioLogoOverlay(@Nullable String logoUrl) {
        if (!TextUtils.equals(logoUrl, radioLogoUrl)) {
            radioLogoUrl = logoUrl;
            GlideApp.with(imageViewRadioOverlay)
                    .load(radioLogoUrl)
                    .fallback(R.drawable.img_placeholder_swimlane_large)
                    .error(R.drawable.img_placeholder_swimlane_large)
                    .into(imageViewRadioOverlay);
        }
    }

    public void setIsRadio(boolean isRadio) {
        isRadioChannel = isRadio;
    }

    /**
     * Refreshes the view at once, because the cast variant depends on this flag.
     */
    public void setIsSameAsCastingProgram(boolean isSameAsCastingProgram) {
        this.isSameAsCastingProgram = isSameAsCastingProgram;
        updateViewState();
    }

    /**
     * Does nothing until a player type is known. Every type other than CAST takes the native path.
     */
    private void updateViewState() {
        PlayerType playerType = PlayerStateHolder.getInstance().playerType().getValue();
        if (playerType == null) {
            return;
        }
        switch (playerType) {
            case CAST: {
                updateViewStateForCastPlayer();
                break;
            }
            default: {
                updateViewStateForNativePlayer();
            }
        }
    }

    /**
     * Any of the three error states wins over the casting overlays. Otherwise the flag picks
     * whether the cast button is offered.
     */
    private void updateViewStateForCastPlayer() {
        if (playerStateHolder.playerState.getValue() == PlayerState.ERROR
                || playerStateHolder.playerState.getValue() == PlayerState.ERROR_ENCODING
                || playerStateHolder.playerState.getValue() == PlayerState.ERROR_CONNECTION_OUT) {
            setViewState(ViewState.PLAYER_ERROR);
        } else if (isSameAsCastingProgram) {
            setViewState(ViewState.CAST_CURRENT);
        } else {
            setViewState(ViewState.CAST_OTHER);
        }
    }

    /**
     * Precedence is waiting-for-stream, then the multiple-displays error, then seeking, then the
     * player state. For example, seeking while canShowOutput is false and the stream is PLAYING
     * shows MULTIPLE_DISPLAYS_ERROR.
     */
    private void updateViewStateForNativePlayer() {
        if (BooleanUtils.isTrue(playerStateHolder.waitingForStreamToStart.getValue())) {
            setViewState(ViewState.LOADING_THUMBNAIL);
        } else if (BooleanUtils.isFalse(playerStateHolder.canShowOutput.getValue()) && shouldShowDisplayErrorForStreamState(nativePlayerHolder.streamState().getValue())) {
            setViewState(ViewState.MULTIPLE_DISPLAYS_ERROR);
        } else if (BooleanUtils.isTrue(playerStateHolder.seeking.getValue())) {
            setViewState(ViewState.LOADING);
        } else {
            PlayerState playerState = playerStateHolder.playerState.getValue();
            // With no player state yet, the overlays are left as they are.
            if (playerState == null) {
                return;
            }
            switch (playerState) {
                case INITIALISING: {
                    setViewState(ViewState.LOADING_THUMBNAIL);
                    break;
                }
                case BUFFERING: {
                    setViewState(ViewState.LOADING);
                    break;
                }
                case PLAYING:
                case PAUSED: {
                    if (isRadioChannel) {
                        setViewState(ViewState.STREAMABLE_RADIO);
                    } else {
                        setViewState(ViewState.STREAMABLE);
                    }
                    break;
                }
                case ERROR:
                case ERROR_CONNECTION_OUT: {
                    setViewState(ViewState.PLAYER_ERROR);
                    break;
                }
                case ERROR_ENCODING: {
                    if (isRadioChannel) {
                        setViewState(ViewState.PLAYER_ERROR_ENCODING_RADIO);
                    } else {
                        setViewState(ViewState.PLAYER_ERROR_ENCODING_VIDEO);
                    }
                    break;
                }
                // STOPPED falls back to the thumbnail only from STREAMABLE or
                // MULTIPLE_DISPLAYS_ERROR. Any other current state, such as PLAYER_ERROR, is left
                // showing.
                case STOPPED: {
                    if (currentViewState == ViewState.STREAMABLE
                            || currentViewState == ViewState.MULTIPLE_DISPLAYS_ERROR) {
                        setViewState(ViewState.THUMBNAIL);
                    }
                    break;
                }
            }
        }
    }

    /**
     * The display error is shown only for a stream that is OPENED, PLAYING, PAUSED or STOPPED. A
     * null or other stream state never shows it.
     */
    private boolean shouldShowDisplayErrorForStreamState(@Nullable StreamState streamState) {
        return streamState == StreamState.PLAYING || streamState == StreamState.PAUSED || streamState == StreamState.STOPPED || streamState == StreamState.OPENED;
    }

    /**
     * Each case sets all five overlay groups, so nothing is left over from the previous state.
     * STREAMABLE falls to the default case, which hides everything and leaves only the video.
     */
    private void setViewState(ViewState viewState) {
        currentViewState = viewState;
        switch (viewState) {
            case LOADING: {
                updateLoadingVisibility(true);
                updateThumbnailVisibility(false);
                updateErrorVisibility(false);
                updateCastVisibility(false, false);
                updateRadioStreamThumbnailVisibility(false);
                break;
            }
            case LOADING_THUMBNAIL: {
                updateLoadingVisibility(true);
                updateThumbnailVisibility(true);
                updateErrorVisibility(false);
                updateCastVisibility(false, false);
                updateRadioStreamThumbnailVisibility(false);
                break;
            }
            // Uses the one-argument error update, which shows the generic message together with
            // the retry button.
            case PLAYER_ERROR:
            case PLAYER_ERROR_ENCODING_VIDEO: {
                updateLoadingVisibility(false);
                updateThumbnailVisibility(false);
                updateErrorVisibility(true);
                updateCastVisibility(false, false);
                updateRadioStreamThumbnailVisibility(false);
                break;
            }
            case PLAYER_ERROR_ENCODING_RADIO: {
                updateLoadingVisibility(false);
                updateThumbnailVisibility(false);
                // Shows a specific message with the retry button hidden, as does the
                // multiple-displays case below.
                updateErrorVisibility(true, false, R.string.error_player_encoding_radio);
                updateCastVisibility(false, false);
                updateRadioStreamThumbnailVisibility(false);
                break;
            }
            case MULTIPLE_DISPLAYS_ERROR: {
                updateLoadingVisibility(false);
                updateThumbnailVisibility(false);
                updateErrorVisibility(true, false, R.string.error_player_external_screen_attached);
                updateCastVisibility(false, false);
                updateRadioStreamThumbnailVisibility(false);
                break;
            }
            case THUMBNAIL: {
                updateLoadingVisibility(false);
                updateThumbnailVisibility(true);
                updateErrorVisibility(false);
                updateCastVisibility(false, false);
                updateRadioStreamThumbnailVisibility(false);
                break;
            }
            case CAST_CURRENT: {
                updateLoadingVisibility(false);
                updateThumbnailVisibility(true);
                updateErrorVisibility(false);
                updateCastVisibility(true, true);
                updateRadioStreamThumbnailVisibility(false);
                break;
            }
            case CAST_OTHER: {
                updateLoadingVisibility(false);
                updateThumbnailVisibility(true);
                updateErrorVisibility(false);
                updateCastVisibility(true, false);
                updateRadioStreamThumbnailVisibility(false);
                break;
            }
            case STREAMABLE_RADIO: {
                updateLoadingVisibility(false);
                updateThumbnailVisibility(false);
                updateErrorVisibility(false);
                updateCastVisibility(false, false);
                updateRadioStreamThumbnailVisibility(true);
                break;
            }
            default: {
                updateLoadingVisibility(false);
                updateThumbnailVisibility(false);
                updateErrorVisibility(false);
                updateCastVisibility(false, false);
                updateRadioStreamThumbnailVisibility(false);
                break;
            }
        }
    }

    private void updateLoadingVisibility(boolean visible) {
        ViewUtils.setVisibility(overlayLoading, visible);
        ViewUtils.setVisibility(progressBar, visible);
    }

    /**
     * The retry button follows the overlay's visibility, and the text is reset to the generic
     * message even when hiding.
     */
    private void updateErrorVisibility(boolean visible) {
        updateErrorVisibility(visible, visible, R.string.player_stream_error);
    }

    private void updateErrorVisibility(boolean visible, boolean buttonVisible, @StringRes int errorDescriptionId) {
        int visibility = visible ? VISIBLE : GONE;
        int buttonVisibility = buttonVisible ? VISIBLE : GONE;

        textViewError.setText(errorDescriptionId);
        imageViewError.setVisibility(visibility);
        textViewError.setVisibility(visibility);
        buttonError.setVisibility(buttonVisibility);
        overlayError.setVisibility(visibility);
    }

    private void updateThumbnailVisibility(boolean visible) {
        ViewUtils.setVisibility(imageViewThumbnail, visible);
    }

    private void updateRadioStreamThumbnailVisibility(boolean visible) {
        ViewUtils.setVisibility(imageViewRadioOverlay, visible);
    }

    /**
     * The cast button appears only when the overlay is visible and another program is casting. The
     * text fills the {{device_name}} placeholder of the chosen string; if no device name is known,
     * the previous text stays.
     */
    private void updateCastVisibility(boolean visible, boolean currentProgramIsCasting) {
        ViewUtils.setVisibility(overlayCast, visible);
        ViewUtils.setVisibility(textViewCast, visible);
        ViewUtils.setVisibility(buttonCast, visible && !currentProgramIsCasting);

        if (visible) {
            String castDevice = CastStateProviderImpl.getInstance().deviceName().getValue();
            if (castDevice != null) {
                textViewCast.setText(
                        getContext()
                                .getString(currentProgramIsCasting
                                        ? R.string.cast_playing_on
                                        : R.string.cast_play_on)
                                .replace("{{device_name}}", castDevice)
                );
            }
        }
    }

    /**
     * Nothing to adjust; output placement is handled by the size callbacks.
     */
    @Override
    public void onDisplayedRectChanged() {
    }

    /**
     * Places the output as soon as the render surface exists.
     */
    @Override
    public void onFirstVideoRenderCreate() {
        setPlayerOutputPosition();
    }

    @Override
    public void onSizeChanged() {
        setPlayerOutputPosition();
    }

    /**
     * The renderer fills the Point, with x as width and y as height.
     */
    @Override
    public void onVideoSizeChanged() {
        Point videoSize = new Point();
        nexVideoRenderer.getVideoSize(videoSize);
        videoWidth = videoSize.x;
        videoHeight = videoSize.y;

        setPlayerOutputPosition();
    }

    private void setPlayerOutputPosition() {
        int viewWidth = nexVideoRenderer.getWidth();
        int viewHeight = nexVideoRenderer.getHeight();

        // Fit the video inside the view while keeping its aspect ratio, centered.
        float scale = Math.min(((float) viewWidth) / videoWidth, ((float) viewHeight) / videoHeight);
        int width = (int) (videoWidth * scale);
        int height = (int) (videoHeight * scale);
        // For example, a 1080x1080 view and a 1920x1080 video give scale min(0.5625, 1.0) =
        // 0.5625, so width 1080, height 607, top 236 and left 0.
        int top = (viewHeight - height) / 2;
        int left = (viewWidth - width) / 2;

        nexVideoRenderer.setOutputPos(left, top, width, height);
    }

    /**
     * The renderer does not see configuration changes by itself; the host must forward them here.
     */
    public void configChanged(Configuration newConfig) {
        nexVideoRenderer.onConfigChanged(newConfig);
    }

    /**
     * Monitoring is started here, paused and resumed with ON_PAUSE and ON_RESUME, and stopped in
     * onDestroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() {
        nativePlayerHolder.startYouBoraMonitoring();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        appInForeground = true;

        nexVideoRenderer.onResume();
        nexVideoRenderer.setActivityPaused(false);
        nativePlayerHolder.resumeYouBoraMonitoring();
        nativePlayerHolder.setPlayerVisible(true);

        // After a new intent, the pending lifecycle pause is dropped without resuming playback.
        if (!newIntentHandled) {
            pausedFromLifecycle = false;
            newIntentHandled = true;
        } else if (pausedFromLifecycle) {
            pausedFromLifecycle = false;

            // If output is not allowed, the resume is left to canShowOutputObserver by marking
            // playback as held.
            if (BooleanUtils.isFalse(playerStateHolder.canShowOutput.getValue())) {
                pausedForMultipleDisplays = true;
            } else if (shouldResumeAfterAutomaticPause()) {
                resume();
            }
        }
    }

    public void onNewIntent() {
        newIntentHandled = false;
    }

    public void resume() {
        nativePlayerHolder.play();
    }

    /**
     * Pauses native playback every time, but records pausedFromLifecycle only when the stream was
     * PLAYING, so a stream the user already paused is not resumed later.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        appInForeground = false;

        nexVideoRenderer.onPause();
        nexVideoRenderer.setActivityPaused(true);
        nativePlayerHolder.pauseYouBoraMonitoring();
        nativePlayerHolder.setPlayerVisible(false);

        if (playerStateHolder.playerType().getValue() == PlayerType.NATIVE) {
            if (nativePlayerHolder.streamState().getValue() == StreamState.PLAYING) {
                pausedFromLifecycle = true;
            }
            pause();
        }
    }

    /**
     * A live stream is stopped rather than paused; anything else is paused through the bridge with
     * false.
     */
    public void pause() {
        if (BooleanUtils.isTrue(playerStateHolder.videoIsLive.getValue())) {
            playerBridge.stop();
        } else {
            playerBridge.pause(false);
        }
    }

    /**
     * Detaches the listener before releasing the renderer, so no size callbacks arrive during
     * release. Only the native player is stopped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        nativePlayerHolder.stopYouBoraMonitoring();
        nexVideoRenderer.setListener(null);
        nexVideoRenderer.release();

        if (playerStateHolder.playerType().getValue() == PlayerType.NATIVE) {
            playerBridge.stop();
        }
    }

    /**
     * Only the native player qualifies, and then only a live video or a stream that is OPENED. For
     * example, a non-live video left PAUSED returns false.
     */
    private boolean shouldResumeAfterAutomaticPause() {
        if (playerStateHolder.playerType().getValue() == PlayerType.NATIVE) {
            return BooleanUtils.isTrue(playerStateHolder.videoIsLive.getValue())
                    || nativePlayerHolder.streamState().getValue() == StreamState.OPENED;
        }

        return false;
    }
}
