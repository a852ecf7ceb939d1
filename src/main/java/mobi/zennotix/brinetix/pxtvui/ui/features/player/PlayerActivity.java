package mobi.zennotix.brinetix.pxtvui.ui.features.player;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import mobi.zennotix.brinetix.pxtvui.GlideApp;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.CastState;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.enums.PlayerDataType;
import mobi.zennotix.brinetix.pxtvui.enums.SwimlaneContentType;
import mobi.zennotix.brinetix.pxtvui.models.airing.PlayerAiring;
import mobi.zennotix.brinetix.pxtvui.models.channel.PlayerChannel;
import mobi.zennotix.brinetix.pxtvui.models.channel.PlayerChannelDetails;
import mobi.zennotix.brinetix.pxtvui.models.program.Program;
import mobi.zennotix.brinetix.pxtvui.models.recording.PlayerRecording;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity;
import mobi.zennotix.brinetix.pxtvui.ui.common.dialogs.ConfirmRemoveCurrentRecordingDialog;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.ImageTextButton;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.LoadableImageView;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.BrinetixToast;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.WarningLabel;
import mobi.zennotix.brinetix.pxtvui.ui.features.cast.CastButton;
import mobi.zennotix.brinetix.pxtvui.ui.features.cast.CastStateProviderImpl;
import mobi.zennotix.brinetix.pxtvui.ui.features.series.SeriesDetailsActivity;
import mobi.zennotix.brinetix.pxtvui.ui.views.miniplayer.Miniplayer;
import mobi.zennotix.brinetix.pxtvui.ui.views.miniplayer.MiniplayerWrapper;
import mobi.zennotix.brinetix.pxtvui.utils.animations.AnimationUtils;
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils;
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateFormat;
import mobi.zennotix.brinetix.pxtvui.utils.device.DeviceUtils;
import mobi.zennotix.brinetix.pxtvui.utils.drawables.TintUtils;
import mobi.zennotix.brinetix.pxtvui.utils.enums.SwimlaneContentToPlayerDataTypeConverter;
import mobi.zennotix.brinetix.pxtvui.utils.livedata.VoidObserver;
import mobi.zennotix.brinetix.pxtvui.utils.orientation.OrientationChangeHandler;
import mobi.zennotix.brinetix.pxtvui.utils.orientation.OrientationUtils;
import mobi.zennotix.brinetix.pxtvui.utils.resources.ResourceUtils;
import mobi.zennotix.brinetix.pxtvui.utils.text.StringUtils;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenPlayState;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;
import mobi.zennotix.brinetix.pxtvui.utils.transitions.TransitionListenerAdapter;
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils;
import mobi.zennotix.brinetix.pxtvui.utils.views.TextViewUtils;
import mobi.zennotix.brinetix.pxtvui.utils.views.ViewUtils;

/**
 * Detail page with an embedded player for a channel, airing or recording. It handles small-screen
 * and fullscreen layouts on phones and tablets, and rebuilds its content views on configuration
 * changes while keeping the player view. It also follows the cast state to decide which controls
 * and navigation icon to show.
 */
public class PlayerActivity extends BaseViewModelActivity<PlayerViewModel>
    implements OrientationChangeHandler.IOrientationChangeListener, BottomSheetClickListener, PlayerControlsListener, PlayerViewWrapperListener {
    private static final int CONTROLS_AUTOHIDE_TIMEOUT = 3000;
    private static final int MINIPLAYER_ANIMATION_DURATION = 400;

    private static final String EXTRA_THUMBNAIL_URL = "thumbnail_url";
    private static final String EXTRA_HAS_MINIPLAYER_TRANSITION = "has_miniplayer_transition";
    private static final String EXTRA_DATA_TYPE = "data_type";
    private static final String EXTRA_DATA_ID = "data_id";
    private static final String EXTRA_ALWAYS_AUTOPLAY = "always_autoplay";

    private PlayerFullScreenHelper playerFullScreenHelper; //Contains logic specific to the player's full screen state

    private boolean fullscreenControlsVisible = true;
    private final Handler visibilityTimerHandler = new Handler();
    private boolean orientationChangeLocked;

    private PlayerStateHolder playerStateHolder;
    private NativePlayerBridge nativePlayerBridge;
    private CastStateProviderImpl castStateProvider;

    //Root views
    private ConstraintLayout root;
    private ConstraintLayout innerRoot;
    private Toolbar toolbar;
    private ScrollView scrollView;

    //Common (non-fullscreen) views
    private PlayerViewWrapper playerViewWrapper;
    private PlayerControlsImpl playerControls;
    private TextView textViewTitle;
    private TextView textViewSubTitle;
    private TextView textViewDate;
    private ImageView imageViewLogo;
    private ImageView imageViewAge;
    private ImageView imageViewReplay;
    private ImageView imageViewRecording;
    private ImageView imageViewHd;
    private ImageView imageViewLocked;
    private TextView textViewAvailable;
    private WarningLabel warningLabelDecoderOnly;
    private WarningLabel warningLabelSubscriptionMissing;
    private ImageView imageViewThumbnail;
    private ImageView gradientThumbnail;
    private TextView textViewSynopsis;
    private TextView textViewActors;
    private TextView textViewCategory;
    private TextView textViewSeriesDetails;
    private ProgressBar progressBar;
    private ImageTextButton buttonRecord;
    private CastButton buttonCast;

    //Fullscreen tablet
    private TextView textViewTitleFullScreen;
    private TextView textViewSubTitleFullScreen;
    private View imageViewOverlayTopFullScreen;
    private View imageViewOverlayBottomFullScreen;
    private LoadableImageView buttonRecordFullScreen;
    private CastButton buttonCastFullScreen;

    private boolean shouldTrackScreen = true; //indicates if onResume should register openPageMeasurement with TrackState "Program Details"
    private boolean firstLoadCompleted; //indicates if this onResume() is the first time

    private boolean hasEnterAnimation = false; //whether enter animation should occur
    private boolean hasMiniplayerTransition = false; //whether activity enter should have miniplayer transition
    private boolean enterAnimationCompleted = true; //whether enter shared element transition has completed (default to true)

    private boolean parentalControlActive; //whether parental control is active
    private MiniplayerWrapper miniPlayerWrapper;
    private Miniplayer animationMiniPlayer;

    private BrinetixToast toast;

    private final Observer<PlayerState> playerStateObserver = new Observer<PlayerState>() {
        @Override
        public void onChanged(@Nullable PlayerState playerState) {
            // Only these three error states send the stream-not-available event. Every other
            // state, null included, is ignored.
            if (playerState == PlayerState.ERROR || playerState == PlayerState.ERROR_ENCODING || playerState == PlayerState.ERROR_CONNECTION_OUT) {
                trackErrorPlayerState();
            }
        }
    };

    private final Observer<CastState> castStateObserver = new Observer<CastState>() {
        @Override
        public void onChanged(@Nullable CastState castState) {
            if(castState != null) {
                updateControlsVisibility();
                updateToolbarIcon();
            }
        }
    };

    private final Observer<PlayerRecording> recordingObserver = new Observer<PlayerRecording>() {
        @Override
        public void onChanged(@Nullable PlayerRecording recording) {
            setRecordingDetails(recording);
        }
    };

    private final Observer<PlayerAiring> airingObserver = new Observer<PlayerAiring>() {
        @Override
        public void onChanged(@Nullable PlayerAiring airing) {
            //before setting airing, track the screen
            //this way we can track accordingly to what was loaded
            trackScreen();
            // Re-arms tracking so a later onResume tracks the screen again, for example when
            // coming back from another activity.
            shouldTrackScreen = true;
            setAiringDetails(airing);
        }
    };

    private final Observer<Boolean> loadingStateObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isLoading) {
            updateViewState();
        }
    };

    private final Observer<PlayerActivityViewState> viewStateObserver = new Observer<PlayerActivityViewState>() {
        @Override
        public void onChanged(@Nullable PlayerActivityViewState viewState) {
            updateViewState();
        }
    };

    private final Observer<Boolean> isSameAsCastingProgramObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isSameAsCastingProgram) {
            // A null value counts as not the same program for the player wrapper.
            playerViewWrapper.setIsSameAsCastingProgram(BooleanUtils.isTrue(isSameAsCastingProgram));
            miniPlayerWrapper.setAllowMiniplayerVisibility(BooleanUtils.isFalse(isSameAsCastingProgram));
            updateControlsVisibility();
            updateToolbarIcon();
        }
    };

    private final Observer confirmUnscheduleCurrentRecordingObserver = new VoidObserver() {
        @Override
        public void onCalled() {
            new ConfirmRemoveCurrentRecordingDialog().show(PlayerActivity.this, new ConfirmRemoveCurrentRecordingDialog.ConfirmRemoveCurrentRecordingCallback() {
                @Override
                public void onRemoveCurrentRecordingSelected(boolean removeRecording) {
                    viewModel.onUnscheduleCurrentRecordingConfirmed(removeRecording);
                }
            });
        }
    };

    private final Observer<Boolean> recordingLoadingStateObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean recordingLoadingState) {
            if(recordingLoadingState != null) {
                updateRecordButtonLoadingState();
            }
        }
    };

    private final DebounceClickListener recordClickListener = new DebounceClickListener() {
        @Override
        public void onClickCallBack(View v) {
            AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(TrackAction.RECORD).setScreenName(ScreenName.PROGRAM_DETAIL)
                .setScreenCategoryLayer2(ScreenCategory.PROGRAM_DETAIL).setScreenCategoryLayer3(viewModel.getTrackingScreenCategoryLayer3()).build());
            PlayerAiring airing = viewModel.airing().getValue();
            if(airing != null) {
                // Existing recordings are handled before new scheduling. When both the single and
                // the series variant apply, the bottom sheet lets the user choose; when only one
                // applies, it runs directly. An airing with no record option at all shows a
                // generic error.
                if(airing.isCanUnscheduleForRecording() && airing.isCanUnscheduleForSeriesRecording()) {
                    showRecordDialog(airing);
                } else if(airing.isCanUnscheduleForRecording()) {
                    viewModel.unscheduleRecording();
                } else if(airing.isCanScheduleForRecording() && airing.isCanScheduleForSeriesRecording()) {
                    showRecordDialog(airing);
                } else if(airing.isCanScheduleForRecording()) {
                    viewModel.scheduleRecording();
                } else if(airing.isCanScheduleForSeriesRecording()) {
                    viewModel.scheduleSeriesRecording();
                } else if(airing.isCanUnscheduleForSeriesRecording()) {
                    viewModel.unscheduleSeriesRecording();
                } else {
                    showDialogError(ErrorType.GENERIC);
                }
                // Auto-hide is stopped so fullscreen controls stay up while a choice is made;
                // onBottomSheetClosed restarts it. A null airing only sends the tracking event
                // above.
                stopControlsVisibilityTimer();
            }
        }
    };

    private final DebounceClickListener seriesDetailsClickListener = new DebounceClickListener() {
        @Override
        public void onClickCallBack(View v) {
            PlayerAiring airing = viewModel.airing().getValue();
            // A series id must be present, but the series page is opened by the airing id.
            if(airing != null && airing.getSeriesId() != null) {
                Intent intent = SeriesDetailsActivity.IntentBuilder.getBuilder()
                    .withAiringId(airing.getId())
                    .build(v.getContext());
                startActivity(intent);
            } else {
                showDialogError(ErrorType.GENERIC);
            }
        }
    };

    private final Observer<ErrorType> playerErrorEventObserver = new Observer<ErrorType>() {
        @Override
        public void onChanged(@Nullable ErrorType errorType) {
            // Errors are shown only while this screen is at least resumed, and only when the
            // miniplayer is not allowed to show errors. Null events are ignored.
            if (errorType != null && !miniPlayerWrapper.isAllowedToShowErrors() && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                switch(errorType) {
                    case PARENTAL_CONTROL_BLOCK:
                        showParentalUnlockDialog();
                        break;
                    // Missing replay subscriptions get a toast on the player instead of a dialog.
                    case SUBSCRIPTION_MISSING_REPLAY:
                    case SUBSCRIPTION_MISSING_REPLAY_PLUS:
                        showToastErrorOnPlayer(errorType);
                        break;
                    // ACTION_NOT_ALLOWED is dropped without any message.
                    case ACTION_NOT_ALLOWED:
                        break;
                    default:
                        showDialogError(errorType);
                        break;
                }
            }
        }
    };

    @Override
    protected void create(@Nullable Bundle savedInstanceState) {
        super.create(savedInstanceState);

        //prevent screenshots during playback
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        playerStateHolder = PlayerStateHolder.getInstance();
        nativePlayerBridge = PlayerBridgeProvider.getInstance().getNativePlayerBridge();
        castStateProvider = CastStateProviderImpl.getInstance();

        // Must come before initLayout, which calls isFullscreen and hands views to this helper.
        // With no helper yet, isFullscreen is false and the first layout would be built as small
        // screen.
        initFullScreenHelper(); //Create an instance of the device-specific FullScreenHelper
        initLayout();

        if (getIntent().hasExtra(EXTRA_THUMBNAIL_URL)) {
            String thumbnailUrl = getIntent().getStringExtra(EXTRA_THUMBNAIL_URL);

            if (!StringUtils.isNullOrEmpty(thumbnailUrl)) {
                // hasEnterAnimation must be set before listenToTransitionEnd below, which installs
                // its listener only when this is true. A null or empty URL still goes to
                // updateThumbnail, which shows the placeholder, but gets no enter handling.
                hasEnterAnimation = true;
            }

            updateThumbnail(thumbnailUrl);
        }

        if (getIntent().hasExtra(EXTRA_HAS_MINIPLAYER_TRANSITION)) {
            hasMiniplayerTransition = getIntent().getBooleanExtra(EXTRA_HAS_MINIPLAYER_TRANSITION, false);

            if (hasMiniplayerTransition) {
                // Relies on miniPlayerWrapper and animationMiniPlayer, which initLayout has just
                // bound.
                startMiniplayerOpenAnimation();
            }
        }

        listenToTransitionEnd();

        // Called after initLayout, whose updateViewState may already have unlocked rotation. This
        // locks it again until a loaded view state reports playable content.
        initOrientationListener();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        parseIntentDataAndPassToViewModel(getIntent());

        // Observers are attached after the data id reaches the view model and before the posted
        // reloadData runs, so the first load's results are observed.
        viewModel.recording().observe(this, recordingObserver);
        viewModel.airing().observe(this, airingObserver);
        viewModel.loadingState().observe(this, loadingStateObserver);
        viewModel.recordingLoadingState().observe(this, recordingLoadingStateObserver);
        viewModel.viewState().observe(this, viewStateObserver);
        viewModel.isSameAsCastingProgram().observe(this, isSameAsCastingProgramObserver);
        viewModel.confirmUnscheduleCurrentRecording.observe(this, confirmUnscheduleCurrentRecordingObserver);

        //reload the data after first layout pass
        root.post(new Runnable() {
            @Override
            public void run() {
                viewModel.reloadData();
            }
        });

        playerStateHolder.errorEvent.observe(this, playerErrorEventObserver);
        playerStateHolder.playerState.observe(this, playerStateObserver);

        castStateProvider.castState().observe(this, castStateObserver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Drops the previous program's artwork so it is not shown while the new data loads.
        imageViewThumbnail.setImageDrawable(null);
        playerViewWrapper.setProgramThumbnail(null);

        playerViewWrapper.onNewIntent();

        if(scrollView != null) {
            scrollView.scrollTo(0, 0);
        }

        // Old data is cleared before the new id is set. The reload then waits for the next layout
        // pass, as in create.
        viewModel.clear();
        parseIntentDataAndPassToViewModel(intent);
        shouldTrackScreen = false; // the screen is tracked again once the new airing has loaded
        root.post(new Runnable() {
            @Override
            public void run() {
                viewModel.reloadData();
            }
        });
    }

    private void parseIntentDataAndPassToViewModel(Intent intent) {
        String id = intent.getStringExtra(EXTRA_DATA_ID);
        PlayerDataType playerDataType = (PlayerDataType) intent.getSerializableExtra(EXTRA_DATA_TYPE);
        boolean alwaysAutoPlay = intent.getBooleanExtra(EXTRA_ALWAYS_AUTOPLAY, false);
        viewModel.setDataId(playerDataType, id);
        viewModel.setAlwaysAutoplay(alwaysAutoPlay);
    }

    private void listenToTransitionEnd() {
        // Only installed on Lollipop and later, and only when a thumbnail URL was passed. While
        // the shared element transition runs, enterAnimationCompleted is false, which keeps the
        // player, inner content, cast button and toolbar hidden over the moving thumbnail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && hasEnterAnimation) {
            final int delay = getResources().getInteger(R.integer.player_transition_end_delay);
            Transition sharedElementEnterTransition = getWindow().getSharedElementEnterTransition();

            sharedElementEnterTransition.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionStart(Transition transition) {
                    super.onTransitionStart(transition);

                    enterAnimationCompleted = false;

                    updateViewState();
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    super.onTransitionCancel(transition);

                    enterAnimationCompleted = true;

                    updateViewState();
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);

                    enterAnimationCompleted = true;

                    // After a normal end the views are revealed only after
                    // player_transition_end_delay. A cancel reveals them at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateViewState();
                        }
                    }, delay);
                }
            });
        }
    }

    private void startMiniplayerOpenAnimation() {
        // No window animation; the slide below takes its place.
        overridePendingTransition(0, 0);

        ViewUtils.setVisibility(animationMiniPlayer, true);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(miniPlayerWrapper);

        // Starting frame: the content root is pinned between the bottom of the miniplayer wrapper
        // and the animation guideline, so it sits below its final place.
        constraintSet.clear(R.id.root, ConstraintSet.TOP);
        constraintSet.clear(R.id.root, ConstraintSet.BOTTOM);

        constraintSet.connect(R.id.root, ConstraintSet.TOP, R.id.miniplayer_wrapper, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.root, ConstraintSet.BOTTOM, R.id.guideline_miniplayer_animation_bottom, ConstraintSet.BOTTOM);

        constraintSet.applyTo(miniPlayerWrapper);

        // Posted so the starting constraints are laid out first. ChangeBounds then moves root from
        // there to fill the wrapper over 400 ms with acceleration; applied in the same frame,
        // there would be no start position to animate from.
        miniPlayerWrapper.post(new Runnable() {
            @Override
            public void run() {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(miniPlayerWrapper);

                constraintSet.clear(R.id.root, ConstraintSet.TOP);
                constraintSet.clear(R.id.root, ConstraintSet.BOTTOM);

                constraintSet.connect(R.id.root, ConstraintSet.TOP, R.id.miniplayer_wrapper, ConstraintSet.TOP);
                constraintSet.connect(R.id.root, ConstraintSet.BOTTOM, R.id.miniplayer_wrapper, ConstraintSet.BOTTOM);

                Transition transition = new ChangeBounds();
                transition.setDuration(MINIPLAYER_ANIMATION_DURATION);
                transition.setInterpolator(new AccelerateInterpolator());

                TransitionManager.beginDelayedTransition(miniPlayerWrapper, transition);
                constraintSet.applyTo(miniPlayerWrapper);
            }
        });
    }

    @Override
    protected void onDestroy() {
        playerFullScreenHelper = null;

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (shouldTrackScreen && viewModel.airing().getValue() != null) {
            trackScreen(); //track the program details screen only if the airing is loaded
        }
        // Restarts the auto-hide that onPause stopped.
        updateControlsVisibilityTimer();

        // Skipped on the first resume, which directly follows the load started in create.
        if (firstLoadCompleted) {
            viewModel.checkParentalControlActive();
        }

        firstLoadCompleted = true;
    }

    @Override
    protected void onPause() {
        stopControlsVisibilityTimer();

        super.onPause();
    }

    private void trackErrorPlayerState () {
        AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(TrackAction.STREAM_NOT_AVAILABLE).setScreenName(ScreenName.PROGRAM_DETAIL)
            .setScreenCategoryLayer2(ScreenCategory.PROGRAM_DETAIL).setScreenCategoryLayer3(viewModel.getTrackingScreenCategoryLayer3()).build());
    }

    private void showRecordDialog(@NonNull PlayerAiring airing) {
        RecordDialogFragment bottomSheet = new RecordDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyTitle", airing.getProgram().getTitle());
        bundle.putBoolean("keyScheduled", airing.isCanUnscheduleForRecording() ||airing.isCanUnscheduleForSeriesRecording());
        bottomSheet.setArguments(bundle);
        bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
    }

    private void showToastErrorOnPlayer(ErrorType errorType) {
        BrinetixToast.Builder builder;

        // In fullscreen the toast anchors to root, raised 128dp on tablets and 64dp on phones.
        // Otherwise it anchors to the player.
        if (isFullscreen()) {
            builder = new BrinetixToast.Builder(this, root)
                .setMarginBottom(getResources().getDimensionPixelSize(DeviceUtils.isTablet(this) ? R.dimen.margin_128dp : R.dimen.margin_64dp));
        } else {
            builder = new BrinetixToast.Builder(this, playerViewWrapper);
        }

        toast = builder
            .setToastStyle(BrinetixToast.ToastStyle.TRANSPARENT)
            .setErrorType(errorType)
            .show();
    }

    private void hideToast() {
        if (toast != null) {
            toast.hide(false);
        }
    }

    private void updateRecordButtonLoadingState() {
        // A null loading state counts as not loading. Both record buttons follow it, since either
        // one may be missing from the current layout.
        boolean isLoading = BooleanUtils.isTrue(viewModel.recordingLoadingState().getValue());
        if(buttonRecord != null) {
            if(isLoading){
                buttonRecord.setLoadingState();
            } else {
                buttonRecord.hideLoadingState();
            }
        }
        if(buttonRecordFullScreen != null) {
            if(isLoading) {
                buttonRecordFullScreen.setLoadingState();
            } else {
                buttonRecordFullScreen.hideLoadingState();
            }
        }
    }

    /**
     * Picks the record button text, the small status icon and the fullscreen icon from the first
     * state that matches, in this order: series scheduled, single scheduled, series schedulable,
     * single schedulable. If none applies it returns without touching the buttons, so they keep
     * what they showed before.
     */
    private void updateRecordingState(@NonNull PlayerAiring airing) {
        int stringResourceId;
        int imageResourceId = -1; //-1 indicates imageView will not be visible
        int fullscreenImageResourceId;

        if (airing.isCanUnscheduleForSeriesRecording()) {
            // A scheduled airing that is live is being recorded now, so the action reads as
            // stopping rather than cancelling.
            if (airing.isLive()) {
                stringResourceId = R.string.recordings_stop;
                imageResourceId = R.drawable.ic_recording_recording_series;
                fullscreenImageResourceId = R.drawable.ic_player_record_state_recording_series;
            } else {
                // A planned series whose own episode can still be scheduled offers record instead
                // of cancel.
                stringResourceId = airing.isCanScheduleForRecording() ? R.string.recordings_record : R.string.recordings_cancel;
                imageResourceId = R.drawable.ic_recording_planned_series;
                fullscreenImageResourceId = R.drawable.ic_player_record_state_planned_series;
            }
        } else if (airing.isCanUnscheduleForRecording()) {
            if (airing.isLive()) {
                stringResourceId = R.string.recordings_stop;
                imageResourceId = R.drawable.ic_recording_recording;
                fullscreenImageResourceId = R.drawable.ic_player_record_state_recording;
            } else {
                stringResourceId = R.string.recordings_cancel;
                imageResourceId = R.drawable.ic_recording_planned;
                fullscreenImageResourceId = R.drawable.ic_player_record_state_planned;
            }
        } else if (airing.isCanScheduleForSeriesRecording()) {
            // Not yet scheduled: the small status icon stays hidden, and only the fullscreen icon
            // differs between series and single.
            stringResourceId = R.string.recordings_record;
            fullscreenImageResourceId = R.drawable.ic_player_record_state_record_series;
        } else if (airing.isCanScheduleForRecording()) {
            stringResourceId = R.string.recordings_record;
            fullscreenImageResourceId = R.drawable.ic_player_record_state_record;
        }
        else {
            return;
        }

        if(buttonRecord != null) {
            buttonRecord.setTextResource(stringResourceId);
        }
        if(imageViewRecording != null) {
            boolean imageViewRecordingHasVisibility = (imageResourceId != -1);
            ViewUtils.setVisibility(imageViewRecording, imageViewRecordingHasVisibility);

            if (imageViewRecordingHasVisibility) {
                imageViewRecording.setImageResource(imageResourceId);
            }
        }
        if(buttonRecordFullScreen != null) {
            buttonRecordFullScreen.setImageResource(fullscreenImageResourceId);
        }
    }

    private void setChannelDetails(@Nullable PlayerChannelDetails channel) {
        // A null channel leaves the logo and the radio overlay as they were.
        if(channel != null) {
            ImageViewUtils.showImageViewWithUri(imageViewLogo, channel.getSmallLogoUrl());
            playerViewWrapper.setRadioLogoOverlay(channel.getSmallLogoUrl());
            playerViewWrapper.setIsRadio(channel.getIsRadio());
        }
    }

    private void setRecordingDetails(@Nullable PlayerRecording recording) {
        if(recording != null && textViewAvailable != null) {
            textViewAvailable.setText(recording.getFormattedDateInformation(this));
        }
    }

    private void setAiringDetails(@Nullable PlayerAiring airing) {
        if (airing != null) {
            setProgramDetails(airing.getProgram());
            setChannelDetails(airing.getChannelDetails());

            ViewUtils.setVisibility(imageViewHd, airing.isHd());
            ViewUtils.setVisibility(imageViewLocked, airing.getProgram() != null && airing.getProgram().getProgramMetaVisibility() != null && !airing.getProgram().getProgramMetaVisibility().shouldShowStream());

            updateRecordingState(airing);

            if (textViewSeriesDetails != null) {
                // The detail_view_series string carries a {{title}} placeholder. A missing series
                // title leaves it blank rather than printing null.
                String seriesTitle = (airing.getSeriesTitle() != null) ? airing.getSeriesTitle() : "";
                textViewSeriesDetails.setText(getString(R.string.detail_view_series).replace("{{title}}", seriesTitle));
            }
        }
    }

    /**
     * A null ProgramMetaVisibility means nothing is restricted, and every shouldShow check below
     * passes.
     */
    private void setProgramDetails(@Nullable Program program) {
        if (program != null) {
            // Parental control: playback is paused and the unlock dialog shown.
            // parentalControlActive then makes updateViewState hide the player and show the
            // thumbnail with its gradient.
            if (program.getProgramMetaVisibility() != null && !program.getProgramMetaVisibility().shouldShowStream()) {
                parentalControlActive = true;
                playerViewWrapper.pause();
                showParentalUnlockDialog();
            } else {
                parentalControlActive = false;
            }

            // Must follow the flag update above, so the player is hidden in the same pass as the
            // pause.
            updateViewState();

            if (program.getProgramMetaVisibility() != null && !program.getProgramMetaVisibility().shouldShowTitle()) {
                TextViewUtils.showTextViewWithText(textViewTitle, R.string.parental_control_program_title);
                TextViewUtils.showTextViewWithText(textViewTitleFullScreen, ResourceUtils.getStringFromRes(this, R.string.parental_control_program_title), isFullscreen());
            } else {
                TextViewUtils.showTextViewWithText(textViewTitle, program.getTitle());
                TextViewUtils.showTextViewWithText(textViewTitleFullScreen, program.getTitle(), isFullscreen());
            }

            TextViewUtils.showTextViewWithText(textViewSubTitle, program.getSeasonAndEpisodeInformation());
            TextViewUtils.showTextViewWithText(textViewSubTitleFullScreen, program.getSeasonAndEpisodeInformation(), isFullscreen());

            if (imageViewAge != null) {
                if (program.getAdvisedMinimumAge() != null && program.getAdvisedMinimumAge().shouldShowIcon()) {
                    ImageViewUtils.showImageViewWithResource(imageViewAge, program.getAdvisedMinimumAge().getIconRes());
                    imageViewAge.setVisibility(View.VISIBLE);
                } else {
                    imageViewAge.setVisibility(View.GONE);
                }
            }

            if (program.getProgramMetaVisibility() != null && !program.getProgramMetaVisibility().shouldShowSynopsis()) {
                TextViewUtils.showTextViewWithText(textViewSynopsis, null);
            } else {
                TextViewUtils.showTextViewWithText(textViewSynopsis, program.getSynopsis());
            }

            // Shown as the bold label, a space, then the names joined by ", ". A null or empty
            // list hides the view.
            if ((program.getActors() != null && !program.getActors().isEmpty()) && (program.getProgramMetaVisibility() == null || program.getProgramMetaVisibility().shouldShowActors())) {
                SpannableStringBuilder ssbActors = StringUtils.getBoldSpannableStringBuilder(getResources().getString(R.string.detail_stars));
                ssbActors.append(" ").append(TextUtils.join(", ", program.getActors()));
                TextViewUtils.showTextViewWithTextSpanBuilder(textViewActors, ssbActors);
            } else {
                TextViewUtils.showTextViewWithText(textViewActors, null);
            }

            if (TextUtils.isEmpty(program.getCategoryLabel())) {
                TextViewUtils.showTextViewWithTextSpanBuilder(textViewCategory, null);
            } else {
                SpannableStringBuilder ssbGenres = StringUtils.getBoldSpannableStringBuilder(getResources().getString(R.string.detail_genres));
                ssbGenres.append(" ").append(program.getCategoryLabel());
                TextViewUtils.showTextViewWithTextSpanBuilder(textViewCategory, ssbGenres);
            }

            // With images restricted, a local placeholder replaces the photo both on the page and
            // in the player, so no program artwork is loaded.
            if (program.getProgramMetaVisibility() != null && !program.getProgramMetaVisibility().shouldShowImages()) {
                if (imageViewThumbnail != null) {
                    GlideApp.with(this)
                        .load(R.drawable.img_placeholder_swimlane_large)
                        .fallback(R.drawable.img_placeholder_swimlane_large)
                        .error(R.drawable.img_placeholder_swimlane_large)
                        .into(imageViewThumbnail);
                }
                playerViewWrapper.setProgramThumbnail(R.drawable.img_placeholder_swimlane_large);
            } else {
                updateThumbnail(program.getPhotoUrl());
            }
        }
    }

    private void updateThumbnail(@Nullable String url) {
        if (imageViewThumbnail != null) {
            GlideApp.with(this)
                .load(url)
                .fallback(R.drawable.img_placeholder_swimlane_large)
                .error(R.drawable.img_placeholder_swimlane_large)
                .into(imageViewThumbnail);
        }
        playerViewWrapper.setProgramThumbnail(url);
    }

    /**
     * Single place that decides what the page shows. It is called from observers, transitions,
     * fullscreen switches and every layout rebuild, so it reads all its state from fields and the
     * view model.
     */
    private void updateViewState() {
        PlayerActivityViewState viewState = viewModel.viewState().getValue();

        // While loading, or before any view state exists, details and actions are hidden. The
        // native player is shown early once the enter animation is done; until then the thumbnail
        // with a spinner covers its area.
        if (BooleanUtils.isTrue(viewModel.loadingState().getValue()) || viewState == null) {
            boolean playerViewWrapperVisible = enterAnimationCompleted && PlayerStateHolder.getInstance().playerType().getValue() == PlayerType.NATIVE;

            ViewUtils.setVisibility(scrollView, false);
            ViewUtils.setVisibility(textViewSeriesDetails, false);
            ViewUtils.setVisibility(buttonRecord, false);
            ViewUtils.setVisibility(buttonRecordFullScreen, false);
            ViewUtils.setVisibility(buttonCastFullScreen, false);
            ViewUtils.setVisibility(playerViewWrapper, playerViewWrapperVisible);
            ViewUtils.setVisibility(imageViewThumbnail, !playerViewWrapperVisible);
            ViewUtils.setVisibility(progressBar, !playerViewWrapperVisible);
            ViewUtils.setVisibility(gradientThumbnail, false);
            ViewUtils.setVisibility(warningLabelDecoderOnly, false);
            ViewUtils.setVisibility(warningLabelSubscriptionMissing, false);
        } else {
            ViewUtils.setVisibility(scrollView, true);
            ViewUtils.setVisibility(textViewSeriesDetails, viewState.isSeriesDetailsNavigationAllowed());
            ViewUtils.setVisibility(innerRoot, enterAnimationCompleted);
            ViewUtils.setVisibility(buttonRecord, viewState.isRecordActionsAllowed());
            ViewUtils.setVisibility(buttonRecordFullScreen, viewState.isRecordActionsAllowed() && isFullscreen());
            ViewUtils.setVisibility(buttonCastFullScreen, isFullscreen());
            // The player and the thumbnail are exact complements: for any combination of playable,
            // enter animation done and parental control, exactly one of the two is visible. The
            // loading branch above keeps the same rule through playerViewWrapperVisible.
            ViewUtils.setVisibility(playerViewWrapper, viewState.isPlayable() && enterAnimationCompleted && !parentalControlActive);
            ViewUtils.setVisibility(imageViewThumbnail, !viewState.isPlayable() || !enterAnimationCompleted || parentalControlActive);
            ViewUtils.setVisibility(progressBar, false);
            ViewUtils.setVisibility(gradientThumbnail, !viewState.isPlayable() || parentalControlActive);
            ViewUtils.setVisibility(warningLabelDecoderOnly, viewState.isDecoderOnlyWarningVisible());
            ViewUtils.setVisibility(warningLabelSubscriptionMissing, viewState.isSubscriptionMissingWarningVisible());
            ViewUtils.setVisibility(textViewAvailable, viewState.isHasLimitedAvailability());
            ViewUtils.setVisibility(imageViewReplay, viewState.isReplayIconVisible());
            TextViewUtils.showTextViewWithText(textViewDate, DateFormat.formatDateWithDuration(this, viewState.getAiringStartDate(), viewState.getStreamLength()));

            orientationChangeLocked = !viewState.isPlayable(); // allow rotating only when the content is playable
        }

        ViewUtils.setVisibility(buttonCast, enterAnimationCompleted);
        ViewUtils.setVisibility(toolbar, enterAnimationCompleted && !isFullscreen()); // prevent toolbar flashing on enter

        // The controls depend on the same loading, view state and parental flags, so they are
        // refreshed after every change here.
        updateControlsVisibility();
    }

    private void updateControlsVisibility() {
        PlayerActivityViewState viewState = viewModel.viewState().getValue();

        // Controls show only when loaded, playable and not blocked by parental control. While a
        // cast session is connected or connecting, this page's program must also be the one being
        // cast; a null answer counts as not the same.
        boolean isPlaying = !BooleanUtils.isTrue(viewModel.loadingState().getValue()) &&
            viewState != null &&
            viewState.isPlayable() &&
            !parentalControlActive;

        if(castStateProvider.isConnectedOrConnecting()) {
            isPlaying = isPlaying && BooleanUtils.isTrue(viewModel.isSameAsCastingProgram().getValue());
        }

        // INVISIBLE rather than GONE keeps their space in the layout.
        playerControls.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateToolbarIcon() {
        if(toolbar != null) {
            int iconRes;
            // Down arrow while the cast session plays this page's program, close icon otherwise.
            // Both finish the activity through the navigation listener.
            if (castStateProvider.isConnectedOrConnecting() && BooleanUtils.isTrue(viewModel.isSameAsCastingProgram().getValue())) {
                iconRes = R.drawable.ic_nav_down;
            } else {
                iconRes = R.drawable.ic_action_close;
            }
            toolbar.setNavigationIcon(iconRes);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player wrapper and every view before it survive the rebuild, so playback is not torn
        // down. With the wrapper at index 2 of 7 children, for example, views 3 to 6 (four views)
        // are removed, and view_player_content is inflated again by initLayout.
        int playerViewWrapperIndex = root.indexOfChild(playerViewWrapper);
        int childCount = root.getChildCount();
        root.removeViews(playerViewWrapperIndex + 1, childCount - playerViewWrapperIndex - 1); //removes every view that comes after playerViewWrapper
        // root is already set here, so initLayout skips setContentView. It only re-inflates the
        // content, binds every view field again and reapplies the phone or tablet player
        // constraints. A field whose view is absent from the new layout becomes null, which is why
        // the rest of the class null-checks these views.
        initLayout();
        // The newly inflated views are empty, so the airing that is already loaded is pushed into
        // them again. If nothing has loaded yet, they stay blank until the airing observer fires.
        if (viewModel.airing().getValue() != null) {
            setAiringDetails(viewModel.airing().getValue());
        }

        playerViewWrapper.configChanged(newConfig);
        // The toast is anchored to a view that has just been rebuilt or resized, so it is
        // dismissed.
        hideToast();
    }

    private void updatePhonePlayerConstraints() {
        ConstraintSet set = new ConstraintSet();
        set.clone(root);

        //Clear top and bottom
        set.clear(R.id.player_wrapper, ConstraintSet.TOP);
        set.clear(R.id.player_wrapper, ConstraintSet.BOTTOM);
        // The 16:9 ratio is cleared first, so in fullscreen the player is sized only by its top
        // and bottom anchors.
        set.setDimensionRatio(R.id.player_wrapper, null);

        if (isFullscreen()) {
            set.connect(R.id.player_wrapper, ConstraintSet.TOP, R.id.root, ConstraintSet.TOP); //Connect top of player to parent top
            set.connect(R.id.player_wrapper, ConstraintSet.BOTTOM, R.id.root, ConstraintSet.BOTTOM); //Connect bottom of player to parent bottom
        } else {
            set.connect(R.id.player_wrapper, ConstraintSet.TOP, R.id.toolbar, ConstraintSet.BOTTOM); //Connect top of player to bottom of toolbar
            set.setDimensionRatio(R.id.player_wrapper, "16:9");
        }

        set.applyTo(root);
    }

    private void updateTabletPlayerMarginTop() {
        ConstraintSet set = new ConstraintSet();
        set.clone(root);
        set.clear(R.id.player_wrapper, ConstraintSet.TOP);
        // No top margin in fullscreen, 16dp otherwise.
        int margin = (isFullscreen()) ? 0 : (int) getResources().getDimension(R.dimen.margin_16dp);
        set.connect(R.id.player_wrapper, ConstraintSet.TOP, R.id.root, ConstraintSet.TOP, margin);
        set.applyTo(root);
    }

    private void initFullScreenHelper() {
        // Created once per activity instance, so configuration changes keep the same helper and
        // its fullscreen state. onDestroy drops it, and isFullscreen treats a null helper as small
        // screen.
        if (playerFullScreenHelper == null) {
            playerFullScreenHelper = DeviceUtils.isPhone(this)
                ? new PhoneFullScreenHelper(this, R.layout.activity_player_fullscreen, R.layout.activity_player_controls_hidden)
                : new TabletFullScreenHelper(this, R.layout.activity_player_smallscreen, R.layout.activity_player_fullscreen, R.layout.activity_player_controls_hidden, R.dimen.player_width);
        }
    }

    private void updateFullScreenHelperViews() {
        if (playerFullScreenHelper instanceof PhoneFullScreenHelper) {
            PhoneFullScreenHelper phoneFullScreenHelper = ((PhoneFullScreenHelper) playerFullScreenHelper);
            phoneFullScreenHelper.setViews(root);
        }

        if (playerFullScreenHelper instanceof TabletFullScreenHelper) {
            TabletFullScreenHelper tabletFullScreenHelper = ((TabletFullScreenHelper) playerFullScreenHelper);
            tabletFullScreenHelper.setViews(root, innerRoot, playerControls);
        }
    }

    /**
     * Runs once from create and again after every configuration change. The base layout and the
     * views kept across rebuilds (player wrapper, root, miniplayers) are bound only on the first
     * call. Everything inflated from view_player_content is looked up again on each call.
     */
    private void initLayout() {
        if (root == null) {
            setContentView(R.layout.activity_player);

            playerViewWrapper = findViewById(R.id.player_wrapper);
            playerViewWrapper.setLifecycleOwner(this);
            playerViewWrapper.setPlayerViewWrapperListener(this);

            root = findViewById(R.id.root);
            miniPlayerWrapper = findViewById(R.id.miniplayer_wrapper);
            miniPlayerWrapper.setAllowMiniplayerVisibility(false);
            animationMiniPlayer = findViewById(R.id.miniplayer_animation);
        }

        LayoutInflater.from(this).inflate(R.layout.view_player_content, root, true);

        if (DeviceUtils.isPhone(this)) {
            updatePhonePlayerConstraints();
        } else {
            updateTabletPlayerMarginTop();
        }

        toolbar = findViewById(R.id.toolbar);
        if(toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishActivity();
                }
            });
            updateToolbarIcon();
        }

        innerRoot = findViewById(R.id.root_inner);
        playerControls = findViewById(R.id.player_controls);
        textViewTitle = findViewById(R.id.textview_title_program);
        textViewSubTitle = findViewById(R.id.textview_subtitle);
        textViewDate = findViewById(R.id.textview_date);
        imageViewLogo = findViewById(R.id.imageview_logo);
        imageViewAge = findViewById(R.id.imageview_age);
        imageViewReplay = findViewById(R.id.imageview_replay);
        imageViewRecording = findViewById(R.id.imageview_recording);
        imageViewHd = findViewById(R.id.imageview_hd);
        imageViewLocked = findViewById(R.id.imageview_locked);
        textViewAvailable = findViewById(R.id.textview_available);
        warningLabelDecoderOnly = findViewById(R.id.warning_decoder);
        warningLabelSubscriptionMissing = findViewById(R.id.warning_subscription);
        imageViewThumbnail = findViewById(R.id.imageview_recording_thumbnail);
        progressBar = findViewById(R.id.progress_bar_player_details);
        gradientThumbnail = findViewById(R.id.imageview_recording_thumbnail_gradient);
        textViewSynopsis = findViewById(R.id.textview_synopsis);
        textViewActors = findViewById(R.id.textview_actors);
        textViewCategory = findViewById(R.id.textview_category);
        textViewSeriesDetails = findViewById(R.id.textview_series_details);
        buttonRecord = findViewById(R.id.btn_player_record);
        buttonCast = findViewById(R.id.btn_cast);
        scrollView = findViewById(R.id.scrollview_player);
        textViewTitleFullScreen = findViewById(R.id.textview_fs_title_program);
        textViewSubTitleFullScreen = findViewById(R.id.textview_fs_subtitle);
        imageViewOverlayTopFullScreen = findViewById(R.id.shadow_fs_overlay_top);
        imageViewOverlayBottomFullScreen = findViewById(R.id.shadow_fs_overlay_bottom);
        buttonRecordFullScreen = findViewById(R.id.btn_fs_player_record);
        buttonCastFullScreen = findViewById(R.id.btn_fs_cast);

        TintUtils.tintProgressBar(progressBar, R.color.broken_white);

        // Must run after the lookups above, so the helper works on the new views and not on the
        // ones just removed.
        updateFullScreenHelperViews();

        playerControls.setLifecycleOwner(this);
        playerControls.setIsFullScreen(isFullscreen());
        playerControls.setPlayerControlsListener(this);

        goImmersiveIfFullscreen();
        initControlsVisibilityHandler();
        setButtonOnClicks();

        nativePlayerBridge.setIsFullScreen(isFullscreen()); //FullScreen state must be remembered by the player module
        updateViewState();
    }

    private void setButtonOnClicks() {
        if(textViewSeriesDetails != null) {
            textViewSeriesDetails.setOnClickListener(seriesDetailsClickListener);
        }
        if(buttonRecord != null) {
            buttonRecord.setOnClickListener(recordClickListener);
        }
        if(buttonRecordFullScreen != null) {
            buttonRecordFullScreen.setOnClickListener(recordClickListener);
        }
    }

    private void initOrientationListener() {
        // Rotation stays locked until updateViewState sees a playable view state.
        orientationChangeLocked = true;

        OrientationChangeHandler orientationChangeHandler = new OrientationChangeHandler(this, getLifecycle()); //Start listening to orientation changed events after the layout has been loaded
        orientationChangeHandler.setListener(this);
        orientationChangeHandler.enable();
    }

    @Override
    public void orientationChanged(int orientation) {
        if (!orientationChangeLocked) {
            // The default of 0 means a missing setting counts as auto rotation off.
            int rotationEnabled = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);

            if (!DeviceUtils.isTablet(this) && rotationEnabled == 1 && orientation != getResources().getConfiguration().orientation) { //Only change orientation if auto rotation is enabled (use settings, not the orientation event) and the orientation isn't equal to the current config
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED); //Let the system pick the orientation again
            }
        }
    }

    // region fullscreen behaviour
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Immersive flags are applied again each time focus returns, for example after a dialog
        // closes.
        if (hasFocus) {
            goImmersiveIfFullscreen();
        }
    }

    public void fullScreenRequested() {
        AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(TrackAction.FULL_SCREEN).setScreenName(ScreenName.PROGRAM_DETAIL)
            .setScreenCategoryLayer2(ScreenCategory.PROGRAM_DETAIL).setScreenCategoryLayer3(viewModel.getTrackingScreenCategoryLayer3()).build());

        playerFullScreenHelper.enterFullScreen();

        // On phones, only tracking and the helper call happen here.
        if (DeviceUtils.isTablet(this)) {
            goImmersiveIfFullscreen();
            //Make the fullscreen controls visible after these have animated
            animateFullScreenComponents(true);
            fullscreenControlsVisible = true;
            updateControlsVisibilityTimer();
            playerViewWrapper.setOnClickListener(new DebounceClickListener() {
                @Override
                public void onClickCallBack(View view) {
                    handlePlayerClicked();
                }
            });
            playerControls.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    updateControlsVisibilityTimer();
                    return true;
                }
            });
            nativePlayerBridge.setIsFullScreen(true); //Indicate to the player module that it's in fullscreen now
            updateViewState();
            hideToast();
        }
    }

    public void smallScreenRequested() {
        playerFullScreenHelper.enterSmallScreen();

        if (DeviceUtils.isTablet(this)) {
            // Undoes each step of the tablet fullscreen branch, including removing the tap and
            // touch listeners.
            goImmersiveIfFullscreen();
            // Hide fullscreen controls
            animateFullScreenComponents(false);
            fullscreenControlsVisible = false;
            updateControlsVisibilityTimer();
            playerViewWrapper.setOnClickListener(null);
            playerControls.setOnTouchListener(null);
            nativePlayerBridge.setIsFullScreen(false); //Indicate to the player module that it's no longer in fullscreen
            updateViewState();
            hideToast();
        }
    }

    private void goImmersiveIfFullscreen() {
        playerViewWrapper.setSystemUiVisibility(isFullscreen() ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0);
    }

    private boolean isFullscreen() {
        return (playerFullScreenHelper != null && playerFullScreenHelper.isFullScreen());
    }

    private void animateFullScreenComponents(boolean isFadeIn) {
        // All six fullscreen views must exist. In a layout lacking any of them, nothing is
        // animated, the small cast button included.
        if (textViewTitleFullScreen != null && textViewSubTitleFullScreen != null && imageViewOverlayTopFullScreen != null && imageViewOverlayBottomFullScreen != null && buttonRecordFullScreen != null && buttonCastFullScreen != null) {
            int fadeDuration = getResources().getInteger(R.integer.player_controls_fade_duration);

            AnimationUtils.fadeAnimation(textViewTitleFullScreen, isFadeIn, fadeDuration);
            AnimationUtils.fadeAnimation(textViewSubTitleFullScreen, isFadeIn, fadeDuration);
            AnimationUtils.fadeAnimation(imageViewOverlayTopFullScreen, isFadeIn, fadeDuration);
            AnimationUtils.fadeAnimation(imageViewOverlayBottomFullScreen, isFadeIn, fadeDuration);

            AnimationUtils.fadeAnimation(buttonRecordFullScreen, isFadeIn, fadeDuration);
            AnimationUtils.fadeAnimation(buttonCastFullScreen, isFadeIn, fadeDuration);

            // The small-screen cast button fades the opposite way, so only one cast button is
            // showing.
            AnimationUtils.fadeAnimation(buttonCast, !isFadeIn, fadeDuration);
        }
    }

    private void initControlsVisibilityHandler() {
        stopControlsVisibilityTimer();

        // Tap-to-toggle is set up here only for a phone in landscape. Tablets install the same
        // listeners in fullScreenRequested instead.
        if (DeviceUtils.isTablet(this) || OrientationUtils.isPortrait(this)) {
            playerViewWrapper.setOnClickListener(null);
        } else {
            //Show the fullscreen controls initially
            fullscreenControlsVisible = true;
            playerViewWrapper.setOnClickListener(new DebounceClickListener() {
                @Override
                public void onClickCallBack(View view) {
                    handlePlayerClicked();
                }
            });
            // Touches on the controls are consumed and only restart the auto-hide, so the controls
            // stay on screen while they are being used.
            playerControls.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    updateControlsVisibilityTimer();
                    return true;
                }
            });
            updateControlsVisibilityTimer();
        }
    }

    private void handlePlayerClicked() {
        updateControlsAnimatedVisibility(!fullscreenControlsVisible);
        updateControlsVisibilityTimer();
    }

    private void updateControlsAnimatedVisibility(boolean newVisibility) {
        playerFullScreenHelper.updateFullScreenControlsVisibility(newVisibility);
        fullscreenControlsVisible = newVisibility;

        updateViewState();
    }

    private void stopControlsVisibilityTimer() {
        // A null token removes every pending callback on this handler, which in this class only
        // ever carries the auto-hide runnable.
        visibilityTimerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Restarts the 3 second auto-hide. It arms only while fullscreen controls are visible, so once
     * the runnable has hidden them, its own follow-up call posts nothing.
     */
    private void updateControlsVisibilityTimer() {
        stopControlsVisibilityTimer();
        if (isFullscreen() && fullscreenControlsVisible) {
            visibilityTimerHandler.postDelayed(visibilityTimerRunnable, CONTROLS_AUTOHIDE_TIMEOUT); //If the controls are visible after 3 seconds, we'll hide them again
        }
    }

    private final Runnable visibilityTimerRunnable = new Runnable() {
        @Override
        public void run() {
            updateControlsAnimatedVisibility(false); //Ensure fullscreen controls are not visible (when going immersive)
            updateControlsVisibilityTimer();
        }
    };
    // endregion

    @Override
    protected void onGeoLocationPermissionResultReceived() {
        viewModel.reloadData();
    }

    @Override
    public void onPrimaryActionButtonClicked() {
        // Retry from the fullscreen error: hide it and load again.
        hideFullscreenError();
        viewModel.reloadData();
    }

    @Override
    protected Class<PlayerViewModel> getViewModelClass() {
        return PlayerViewModel.class;
    }

    @Override
    public void onRecordClicked() {
        AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(TrackAction.RECORD_EPISODE).setScreenName(ScreenName.PROGRAM_DETAIL)
            .setScreenCategoryLayer2(ScreenCategory.PROGRAM_DETAIL).setScreenCategoryLayer3(viewModel.getTrackingScreenCategoryLayer3()).build());
        viewModel.scheduleRecording();
    }

    @Override
    public void onStopRecordingClicked() {
        viewModel.unscheduleRecording();
    }

    @Override
    public void onRecordSerieClicked() {
        AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(TrackAction.RECORD_SERIES).setScreenName(ScreenName.PROGRAM_DETAIL)
            .setScreenCategoryLayer2(ScreenCategory.PROGRAM_DETAIL).setScreenCategoryLayer3(viewModel.getTrackingScreenCategoryLayer3()).build());
        viewModel.scheduleSeriesRecording();
    }

    @Override
    public void onStopSerieRecordingClicked() {
        viewModel.unscheduleSeriesRecording();
    }

    @Override
    public void onBottomSheetClosed() {
        if(playerFullScreenHelper != null) {
            updateControlsVisibilityTimer();
        }
    }

    @Override
    protected TrackState getAnalyticsTrackState() {
        return TrackState.PROGRAM_DETAILS;
    }

    @Override
    protected TrackingData.Builder getTrackingDataBuilderForScreen() {
        TrackingData.Builder builder = super.getTrackingDataBuilderForScreen();
        // Layer 3, channel and program come from whichever source this page was opened with. A
        // source that has not loaded leaves all three null, and a null data type leaves the base
        // builder as it is.
        PlayerDataType playerDataType = viewModel.getPlayerDataType();
        if(playerDataType != null) {
            String screenCategoryLayer3 = null, channel = null, program = null;
            if(playerDataType == PlayerDataType.CHANNEL) {
                PlayerChannel playerChannel = viewModel.channel().getValue();
                if(playerChannel != null) {
                    ScreenPlayState screenPlayState = AdobeTrackingHelper.getScreenPlayState(playerChannel);
                    screenCategoryLayer3 = screenPlayState != null ? screenPlayState.value() : null;
                    channel = playerChannel.getName();
                    program = (playerChannel.getAiring() != null && playerChannel.getAiring().getProgram() != null) ? playerChannel.getAiring().getProgram().getTitle() : null;
                }
            } else if(playerDataType == PlayerDataType.RECORDING) {
                PlayerRecording playerRecording = viewModel.recording().getValue();
                if(playerRecording != null) {
                    ScreenPlayState screenPlayState = AdobeTrackingHelper.getScreenPlayState(playerRecording);
                    screenCategoryLayer3 = screenPlayState != null ? screenPlayState.value() : null;
                    PlayerAiring recordingAiring = playerRecording.getAiring();
                    if(recordingAiring != null) {
                        channel = (recordingAiring.getChannelDetails() != null) ? recordingAiring.getChannelDetails().getName() : null;
                        program = (recordingAiring.getProgram() != null) ? recordingAiring.getProgram().getTitle() : null;
                    }
                }
            } else if(playerDataType == PlayerDataType.AIRING) {
                PlayerAiring playerAiring = viewModel.airing().getValue();
                if(playerAiring != null) {
                    ScreenPlayState screenPlayState = AdobeTrackingHelper.getScreenPlayState(playerAiring);
                    screenCategoryLayer3 = screenPlayState != null ? screenPlayState.value() : null;
                    channel = (playerAiring.getChannelDetails() != null) ? playerAiring.getChannelDetails().getName() : null;
                    program = (playerAiring.getProgram() != null) ? playerAiring.getProgram().getTitle() : null;
                }
            }
            builder.setScreenCategoryLayer3(screenCategoryLayer3)
                .setProgramChannel(channel)
                .setProgramName(program);
        }
        return builder;
    }

    @Override
    public void onParentalControlCanceled() {
        super.onParentalControlCanceled();
        finishActivity();
    }

    @Override
    public void onBackPressed() {
        // Back leaves fullscreen first; only from small screen does it close the page.
        if(isFullscreen()) {
            smallScreenRequested();
        } else {
            finishActivity();
        }
    }

    private void finishActivity() {
        CastState castState = CastStateProviderImpl.getInstance().castState().getValue();
        PlayerState playerState = CastPlayerStateHolder.getInstance().playerState().getValue();
        finish();
    }

    @Override
    public void onPlayClicked() {
        AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(TrackAction.PLAY).setScreenName(ScreenName.PROGRAM_DETAIL)
            .setScreenCategoryLayer2(ScreenCategory.PROGRAM_DETAIL).setScreenCategoryLayer3(viewModel.getTrackingScreenCategoryLayer3()).build());
    }

    @Override
    public void onPauseClicked() {
        AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(TrackAction.PAUSE).setScreenName(ScreenName.PROGRAM_DETAIL)
            .setScreenCategoryLayer2(ScreenCategory.PROGRAM_DETAIL).setScreenCategoryLayer3(viewModel.getTrackingScreenCategoryLayer3()).build());
    }

    @Override
    public void onScrubbingStarted() {
        stopControlsVisibilityTimer();
    }

    @Override
    public void onScrubbingStopped() {
        updateControlsVisibilityTimer();
    }

    @Override
    public void onFullScreenStateChangeRequested(boolean fullScreen) {
        if (fullScreen) {
            fullScreenRequested();
        } else {
            smallScreenRequested();
        }
    }

    @Override
    public void onStartCastingClicked() {
        viewModel.startCasting();
    }

    /**
     * Builds the launch intent. Every extra is optional here; a missing id or type reaches the
     * view model as null.
     */
    public static final class IntentBuilder {
        private final Bundle extras = new Bundle();

        private IntentBuilder() {}

        public static IntentBuilder getBuilder(@Nullable String playerDataId, @Nullable PlayerDataType playerDataType) {
            IntentBuilder builder = new IntentBuilder();
            return builder
                .withId(playerDataId)
                .withDataType(playerDataType);
        }

        /**
         * Converts the swimlane content type to a player data type before storing it. No swimlane
         * item here is an episode: this player plays channels, airings and recordings.
         */
        public static IntentBuilder getBuilder(@Nullable String playerDataId, @Nullable SwimlaneContentType swimlaneContentType) {
            return getBuilder(playerDataId, SwimlaneContentToPlayerDataTypeConverter.getPlayerDataTypeFromSwimlaneType(swimlaneContentType, false));
        }

        public IntentBuilder withId(@Nullable String playerDataId) {
            this.extras.putString(EXTRA_DATA_ID, playerDataId);
            return this;
        }

        public IntentBuilder withDataType(@Nullable PlayerDataType playerDataType) {
            this.extras.putSerializable(EXTRA_DATA_TYPE, playerDataType);
            return this;
        }

        /**
         * A non-empty URL also turns on the shared element enter handling in create.
         */
        public IntentBuilder withThumbnail(String thumbnailUrl) {
            this.extras.putString(EXTRA_THUMBNAIL_URL, thumbnailUrl);
            return this;
        }

        public IntentBuilder withAutoplay(boolean alwaysAutoplay) {
            this.extras.putBoolean(EXTRA_ALWAYS_AUTOPLAY, alwaysAutoplay);
            return this;
        }

        public IntentBuilder withMiniplayerTransition(boolean hasMiniplayerTransition) {
            this.extras.putBoolean(EXTRA_HAS_MINIPLAYER_TRANSITION, hasMiniplayerTransition);
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, PlayerActivity.class);
            intent.putExtras(this.extras);
            // If this activity already runs in the task, that instance is brought to the front and
            // gets these extras through onNewIntent instead of a new one being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            return intent;
        }
    }
}
