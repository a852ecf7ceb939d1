/*
 * Runs a sports screen with a player area on top and a two-tab pager of matches and videos below,
 * or a banner in the player's place when nothing is selected. The start data type and id come from
 * the intent and go to the view model. Content-card and match observers then fill the banner or
 * start the first live match on their own. Clicks on a match or video reset the shared native
 * player, store the new id, load stream data, refresh visibility and the orientation lock, and
 * send a tracking event. Fullscreen switching goes through a phone or tablet helper chosen at
 * create, and configuration changes rebuild the views through initLayout.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.worldcup;

import androidx.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.enums.PlayerDataType;
import mobi.zennotix.brinetix.pxtvui.models.ContentCard;
import mobi.zennotix.brinetix.pxtvui.models.Match;
import mobi.zennotix.brinetix.pxtvui.models.Video;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.BrinetixToast;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.NativePlayerBridge;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.NativePlayerHolder;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PhoneFullScreenHelper;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerBridgeProvider;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerControlsImpl;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerControlsListener;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerFullScreenHelper;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerStateHolder;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerViewWrapper;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.TabletFullScreenHelper;
import mobi.zennotix.brinetix.pxtvui.utils.animations.AnimationUtils;
import mobi.zennotix.brinetix.pxtvui.utils.collections.ListUtils;
import mobi.zennotix.brinetix.pxtvui.utils.device.DeviceUtils;
import mobi.zennotix.brinetix.pxtvui.utils.orientation.OrientationChangeHandler;
import mobi.zennotix.brinetix.pxtvui.utils.orientation.OrientationUtils;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

public class SportsActivity extends BaseViewModelActivity<SportsViewModel> implements OrientationChangeHandler.IOrientationChangeListener, VideoClickListener, MatchClickListener, BannerClickListener, PlayerControlsListener {

    /**
     * Page indices passed to viewPager.setCurrentItem; they line up with SportsType ordinals
     * because the adapter maps position to SportsType.values()[position] (MATCHES is 0, VIDEOS is
     * 1).
     */
    public static final int MATCHES_PAGE = 0;
    public static final int VIDEOS_PAGE = 1;
    /**
     * Intent extra keys; getIntent writes at most one of the two id keys, chosen by the data type.
     */
    private static final String EXTRA_DATA_TYPE = "data_type";
    private static final String EXTRA_CHANNEL_ID = "channel_id";
    private static final String EXTRA_VIDEO_ID = "video_id";

    /**
     * Milliseconds, as taken by Handler.postDelayed, before visible fullscreen controls hide.
     */
    private static final int CONTROLS_AUTOHIDE_TIMEOUT = 3000;

    private ConstraintLayout root;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SportsPagerAdapter pagerAdapter;

    private BannerTile bannerTile;

    private PlayerViewWrapper playerViewWrapper;
    private PlayerControlsImpl playerControls;
    private PlayerStateHolder playerStateHolder;
    private View imageViewOverlayBottomFullScreen;

    private NativePlayerHolder nativePlayerHolder;
    private NativePlayerBridge nativePlayerBridge;

    private PlayerFullScreenHelper playerFullScreenHelper;

    /**
     * True while no channel or sport video is selected; set by updateOrientationLock and read in
     * orientationChanged.
     */
    private boolean orientationChangeLocked;
    /**
     * The auto-hide timer is armed only while this is true and the helper reports fullscreen.
     */
    private boolean fullscreenControlsVisible = true;

    /**
     * Created during field initialisation, so it posts to the looper of the thread building the
     * activity; all its callbacks are cleared in stopControlsVisibilityTimer.
     */
    private final Handler visibilityTimerHandler = new Handler();

    /**
     * No extras, so the data type read in create is null and the screen starts without a selected
     * stream.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, SportsActivity.class);
    }

    /**
     * For example, CHANNEL with id "x" stores "x" under the channel key; a type other than CHANNEL
     * or SPORTVIDEO stores only the type.
     */
    public static Intent getIntent(Context context, @Nullable String id, PlayerDataType dataType) {
        Intent intent = new Intent(context, SportsActivity.class);
        intent.putExtra(EXTRA_DATA_TYPE, dataType);
        if (dataType == PlayerDataType.CHANNEL) {
            intent.putExtra(EXTRA_CHANNEL_ID, id);
        } else if (dataType == PlayerDataType.SPORTVIDEO) {
            intent.putExtra(EXTRA_VIDEO_ID, id);
        }
        return intent;
    }

    @Override
    protected void create(@Nullable Bundle savedInstanceState) {
        super.create(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Null when the activity was started through the factory without extras.
        PlayerDataType startDataType = (PlayerDataType) getIntent().getSerializableExtra(EXTRA_DATA_TYPE);
        String startChannelId = getIntent().getStringExtra(EXTRA_CHANNEL_ID);
        String startVideoId = getIntent().getStringExtra(EXTRA_VIDEO_ID);

        // Shared singletons are fetched before initLayout, which calls
        // nativePlayerBridge.setIsFullScreen.
        nativePlayerHolder = NativePlayerHolder.getInstance();
        playerStateHolder = PlayerStateHolder.getInstance();
        nativePlayerBridge = PlayerBridgeProvider.getInstance().getNativePlayerBridge();

        initOrientationListener();
        // The helper must exist before initLayout, because initLayout and isFullscreen call into
        // it.
        initFullScreenHelper();

        // Start ids are stored before initLayout so updateTopContent, updateOrientationLock and
        // setTab see the starting type.
        viewModel.setChannelId(startDataType, startChannelId);
        viewModel.setSelectedVideoId(startDataType, startVideoId);
        keepScreenOn();

        // The matches observer may start the first live match by itself when nothing is playing
        // yet.
        viewModel.contentCard().observe(this, getContentCardObserver);
        viewModel.matches().observe(this, getMatchesObserver);
        viewModel.reloadData();

        initLayout();

        // Runs after initLayout because viewPager is assigned there.
        setTab();

        playerStateHolder.errorEvent.observe(this, playerErrorEventObserver);
    }

    /**
     * Called from create and from every configuration change, so each call re-inflates the layout,
     * re-finds every view and re-attaches listeners to the new views.
     */
    private void initLayout() {
        setContentView(R.layout.activity_sports_content);

        playerViewWrapper = findViewById(R.id.player_wrapper);
        playerViewWrapper.setLifecycleOwner(this);
        root = findViewById(R.id.root);
        tabLayout = findViewById(R.id.tablayout_sport);
        viewPager = findViewById(R.id.viewpager_sport);
        bannerTile = findViewById(R.id.layout_sport_banner);
        playerControls = findViewById(R.id.player_controls);
        imageViewOverlayBottomFullScreen = findViewById(R.id.shadow_fs_overlay_bottom);

        // The helper receives the new root before anything queries it about fullscreen state.
        updateFullScreenHelperViews();
        playerControls.setLifecycleOwner(this);
        playerControls.setIsFullScreen(isFullscreen());
        playerControls.setPlayerControlsListener(this);

        // The banner listener and the pager adapter are set up only outside fullscreen.
        if (!isFullscreen()) {
            bannerTile.setBannerClickListener(this);

            pagerAdapter = new SportsPagerAdapter(this, getSupportFragmentManager());
            pagerAdapter.setMatchClickListener(this);
            pagerAdapter.setVideoClickListener(this);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
        }

        updateTopContent();

        goImmersiveIfFullscreen();
        initControlsVisibilityHandler();
        // The bridge is told the current fullscreen state on every rebuild.
        nativePlayerBridge.setIsFullScreen(isFullscreen());
        updateView();
    }

    /**
     * Adds the keep-screen-on flag only when a channel or sport video is selected.
     */
    private void keepScreenOn() {
        if (isPlayerPlaying()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void initFullScreenHelper() {
        // Phones get the content and controls-hidden layouts; tablets also get a fullscreen layout
        // and the player width dimension.
        playerFullScreenHelper = DeviceUtils.isPhone(this) ? new PhoneFullScreenHelper(this, R.layout.activity_sports_content, R.layout.activity_sports_player_controls_hidden) : new TabletFullScreenHelper(this, R.layout.activity_sports_content, R.layout.activity_sports_player_fullscreen, R.layout.activity_sports_player_controls_hidden, R.dimen.player_sports_width);
    }

    /**
     * Each helper type is given views only when the helper is that concrete type; the tablet
     * helper gets null as its second view.
     */
    private void updateFullScreenHelperViews() {
        if (playerFullScreenHelper instanceof PhoneFullScreenHelper) {
            PhoneFullScreenHelper phoneFullScreenHelper = ((PhoneFullScreenHelper) playerFullScreenHelper);
            phoneFullScreenHelper.setViews(root);
        }

        if (playerFullScreenHelper instanceof TabletFullScreenHelper) {
            TabletFullScreenHelper tabletFullScreenHelper = ((TabletFullScreenHelper) playerFullScreenHelper);
            tabletFullScreenHelper.setViews(root, null, playerControls);
        }
    }

    @Override
    protected void onDestroy() {
        playerFullScreenHelper = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The auto-hide timer is re-armed on resume if fullscreen controls are showing, and
        // stopped on pause so it never fires while paused.
        updateControlsVisibilityTimer();
    }

    @Override
    protected void onPause() {
        stopControlsVisibilityTimer();
        super.onPause();
    }

    /**
     * In fullscreen the toast anchors to root with a bottom margin of 128dp on tablets or 64dp on
     * phones; otherwise it anchors to the player wrapper.
     */
    private void showToastErrorOnPlayer(ErrorType errorType) {
        BrinetixToast.Builder toastBuilder;
        if (playerFullScreenHelper.isFullScreen()) {
            toastBuilder = new BrinetixToast.Builder(this, root).setMarginBottom(getResources().getDimensionPixelSize(DeviceUtils.isTablet(this) ? R.dimen.margin_128dp : R.dimen.margin_64dp));
        } else {
            toastBuilder = new BrinetixToast.Builder(this, playerViewWrapper);
        }

        toastBuilder.setToastStyle(BrinetixToast.ToastStyle.TRANSPARENT).setErrorType(errorType).show();
    }

    private final boolean isSportVideoPlaying() {
        return viewModel.getPlayerDataType() == PlayerDataType.SPORTVIDEO;
    }

    private final boolean isLivestreamPlaying() {
        return viewModel.getPlayerDataType() == PlayerDataType.CHANNEL;
    }

    private final boolean isPlayerPlaying() {
        return isLivestreamPlaying() || isSportVideoPlaying();
    }

    private void updateTopContent() {
        // Any non-null type counts here, unlike isPlayerPlaying, which checks only CHANNEL and
        // SPORTVIDEO.
        boolean isPlaying = viewModel.getPlayerDataType() != null;
        // INVISIBLE rather than GONE, so the player area keeps its layout space while the banner
        // shows.
        playerControls.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
        playerViewWrapper.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
        if (bannerTile != null) {
            bannerTile.setVisibility(!isPlaying ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * SPORTVIDEO opens the videos tab; any other type, including null, opens the matches tab.
     */
    private void setTab() {
        if (viewModel.getPlayerDataType() == PlayerDataType.SPORTVIDEO) {
            viewPager.setCurrentItem(VIDEOS_PAGE);
        } else {
            viewPager.setCurrentItem(MATCHES_PAGE);
        }
    }

    @Override
    protected Class<SportsViewModel> getViewModelClass() {
        return SportsViewModel.class;
    }

    private void prepareForNewVideo() {
        nativePlayerHolder.prepareForNewVideo();
    }

    /**
     * The player is reset before the new channel id is stored, so the next stream load uses a
     * fresh player. The chained getters assume the match has a channel with an airing and a
     * program.
     */
    private void playLiveStream(Match match) {
        prepareForNewVideo();
        viewModel.setChannelId(PlayerDataType.CHANNEL, match.getChannel().getId());
        updateTopContent();
        playerViewWrapper.setProgramThumbnail(match.getChannel().getAiring().getProgram().getPhotoUrl());
        viewModel.loadStreamData();
        // Selecting a stream releases the orientation lock, because isPlayerPlaying is now true.
        updateOrientationLock();
        keepScreenOn();
        trackWatchLivestream(match);
    }

    /**
     * Same sequence as playLiveStream, but with the video id and the video's own image as
     * thumbnail.
     */
    private void playSportsVideo(Video video) {
        prepareForNewVideo();
        viewModel.setSelectedVideoId(PlayerDataType.SPORTVIDEO, video.getId());
        updateTopContent();
        playerViewWrapper.setProgramThumbnail(video.getImage());
        viewModel.loadStreamData();
        updateOrientationLock();
        keepScreenOn();
        trackWatchVideo(video);
    }

    @Override
    public void onVideoClicked(Video video) {
        playSportsVideo(video);
    }

    @Override
    public void onLiveMatchClicked(Match match) {
        // Clicks are ignored while any livestream is selected, even if the match belongs to
        // another channel.
        if (!isLivestreamPlaying()) {
            playLiveStream(match);
        }
    }

    @Override
    public void onBannerClicked() {
    }

    /**
     * Opens the content card's campaign URL with ACTION_VIEW; the tracking event is sent even when
     * no card has loaded.
     */
    @Override
    public void onInfoClicked() {
        ContentCard contentCard = viewModel.contentCard().getValue();
        if (contentCard != null) {
            Intent webActivityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(contentCard.getFreeDataCampaign()));
            startActivity(webActivityIntent);
        }
        AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(new TrackAction.ViewMoreInfo()).setScreenName(ScreenName.WC_DETAIL).build());
    }

    @Override
    public void onPlayClicked() {
    }

    @Override
    public void onPauseClicked() {
    }

    @Override
    public void onScrubbingStarted() {
    }

    @Override
    public void onScrubbingStopped() {
    }

    @Override
    public void onFullScreenStateChangeRequested(boolean fullScreen) {
        // Goes through the same observer as a boxed Boolean, so both fullscreen paths share one
        // switch.
        fullScreenEventObserver.onChanged(fullScreen);
    }

    private void updateView() {
        updateTopContent();
        updateOrientationLock();
    }

    /**
     * Locked whenever neither a channel nor a sport video is selected.
     */
    private void updateOrientationLock() {
        orientationChangeLocked = !isPlayerPlaying();
    }

    /**
     * Android calls this only when the activity handles the change itself, so the layout is
     * re-inflated here for the new configuration and the wrapper is told of it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initLayout();
        playerViewWrapper.configChanged(newConfig);
    }

    @Override
    public void orientationChanged(int orientation) {
        // Only phones react: when auto-rotate is on and the reported orientation differs from the
        // current one, the request is reset to UNSPECIFIED so the sensor decides.
        if (!orientationChangeLocked) {
            // We check if the user has disabled "Orientation change lock" toggle
            boolean isChangeOrientationEnabled = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
            if (!DeviceUtils.isTablet(this) && isChangeOrientationEnabled && orientation != getResources().getConfiguration().orientation) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
    }

    private void initOrientationListener() {
        // Tied to the activity lifecycle, which the handler receives at construction.
        OrientationChangeHandler orientationChangeHandler = new OrientationChangeHandler(this, getLifecycle());
        orientationChangeHandler.setListener(this);
        orientationChangeHandler.enable();
    }

    /**
     * The helper switches layout on every device type. Only tablets then go immersive, fade the
     * bottom overlay in, show the controls and arm auto-hide, and make a player tap toggle the
     * controls. A touch on the controls restarts the timer and is consumed by returning true.
     */
    public void fullScreenRequested() {
        playerFullScreenHelper.enterFullScreen();
        if (DeviceUtils.isTablet(this)) {
            goImmersiveIfFullscreen();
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
            nativePlayerBridge.setIsFullScreen(true);
            updateView();
        }
    }

    /**
     * The reverse of fullScreenRequested. fullscreenControlsVisible becomes false, so
     * updateControlsVisibilityTimer only cancels the timer.
     */
    public void smallScreenRequested() {
        playerFullScreenHelper.enterSmallScreen();
        if (DeviceUtils.isTablet(this)) {
            goImmersiveIfFullscreen();
            animateFullScreenComponents(false);
            fullscreenControlsVisible = false;
            updateControlsVisibilityTimer();
            playerViewWrapper.setOnClickListener(null);
            playerControls.setOnTouchListener(null);
            nativePlayerBridge.setIsFullScreen(false);
            updateView();
        }
    }

    private void goImmersiveIfFullscreen() {
        // Sticky immersive hides the status and navigation bars in fullscreen;
        // SYSTEM_UI_FLAG_VISIBLE restores them.
        playerViewWrapper.setSystemUiVisibility(isFullscreen() ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : View.SYSTEM_UI_FLAG_VISIBLE);
    }

    private boolean isFullscreen() {
        return playerFullScreenHelper.isFullScreen();
    }

    private void animateFullScreenComponents(boolean isFadeIn) {
        // The overlay view may be absent from the inflated layout, in which case there is no
        // animation; the duration comes from an integer resource.
        if (imageViewOverlayBottomFullScreen != null) {
            int animationDuration = getResources().getInteger(R.integer.player_controls_fade_duration);
            AnimationUtils.fadeAnimation(imageViewOverlayBottomFullScreen, isFadeIn, animationDuration);
        }
    }

    /**
     * Phone landscape gets tap-to-toggle and auto-hide here; tablets get them in
     * fullScreenRequested. The timer is cancelled first so a rebuild never leaves an old runnable
     * pending.
     */
    private void initControlsVisibilityHandler() {
        stopControlsVisibilityTimer();
        if (DeviceUtils.isTablet(this) || OrientationUtils.isPortrait(this)) {
            playerViewWrapper.setOnClickListener(null);
        } else {
            fullscreenControlsVisible = true;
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
            updateControlsVisibilityTimer();
        }
    }

    /**
     * Hides the controls, then calls updateControlsVisibilityTimer, which does not re-arm because
     * the flag is now false, so each posting fires once.
     */
    private final Runnable visibilityTimerRunnable = new Runnable() {
        @Override
        public void run() {
            updateControlsVisibility(false);
            updateControlsVisibilityTimer();
        }
    };

    /**
     * A tap while controls show hides them and leaves the timer off. A tap while hidden shows them
     * and arms a new 3000 ms hide.
     */
    private void handlePlayerClicked() {
        updateControlsVisibility(!fullscreenControlsVisible);
        updateControlsVisibilityTimer();
    }

    private void updateControlsVisibility(boolean newValue) {
        playerFullScreenHelper.updateFullScreenControlsVisibility(newValue);
        fullscreenControlsVisible = newValue;
    }

    private void stopControlsVisibilityTimer() {
        // A null token removes every pending callback and message on this handler.
        visibilityTimerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Always cancels first, so at most one hide is pending. For example, two taps one second apart
     * leave a single hide due 3000 ms after the second.
     */
    private void updateControlsVisibilityTimer() {
        stopControlsVisibilityTimer();
        if (isFullscreen() && fullscreenControlsVisible) {
            visibilityTimerHandler.postDelayed(visibilityTimerRunnable, CONTROLS_AUTOHIDE_TIMEOUT);
        }
    }

    @Override
    public void onPrimaryActionButtonClicked() {
        super.onPrimaryActionButtonClicked();
        // The retry hides any fullscreen error before reloading through loadData.
        hideFullscreenError();
        viewModel.loadData();
    }

    @Nullable
    @Override
    protected TrackState getAnalyticsTrackState() {
        return TrackState.WC_DETAIL;
    }

    private void trackWatchLivestream(@NonNull Match match) {
        // The index stays -1 when the list is not loaded or indexOf finds no equal match; layer 3
        // comes from the currently selected pager page.
        int index = -1;
        List<Match> matches = viewModel.matches().getValue();
        if (matches != null) {
            index = matches.indexOf(match);
        }
        String channelName = match.getChannel() != null ? match.getChannel().getName() : null;
        AdobeTrackingHelper.track(TrackingData
                .startActionWithDefaults(new TrackAction.WatchWCLive())
                .setScreenName(ScreenName.WC_DETAIL)
                .setScreenCategoryLayer2(ScreenCategory.WC_DETAIL)
                .setScreenCategoryLayer3(AdobeTrackingHelper.getSportsListTypeTrackingString(viewPager.getCurrentItem()))
                .setProgramIndex(index)
                .setProgramName(channelName)
                .build());
    }

    private void trackWatchVideo(@NonNull Video video) {
        // Same index rule as trackWatchLivestream, applied to the videos list.
        int index = -1;
        List<Video> videos = viewModel.videos().getValue();
        if (videos != null) {
            index = videos.indexOf(video);
        }
        AdobeTrackingHelper.track(TrackingData
                .startActionWithDefaults(new TrackAction.WatchWCVideo())
                .setScreenName(ScreenName.WC_DETAIL)
                .setScreenCategoryLayer2(ScreenCategory.WC_DETAIL)
                .setScreenCategoryLayer3(AdobeTrackingHelper.getSportsListTypeTrackingString(viewPager.getCurrentItem()))
                .setProgramIndex(index).setProgramName(video.getTitle())
                .build());
    }

    private final Observer<ContentCard> getContentCardObserver = new Observer<ContentCard>() {
        @Override
        public void onChanged(@Nullable ContentCard contentCard) {
            // The banner is updated only when both the card and the banner view exist.
            if (contentCard != null && bannerTile != null) {
                bannerTile.setContentCard(contentCard);
            }
        }
    };

    private final Observer<List<Match>> getMatchesObserver = new Observer<List<Match>>() {
        @Override
        public void onChanged(@Nullable List<Match> matches) {
            // Only the first match is checked. If it is live, has a channel and nothing is
            // selected, it starts playing; otherwise it goes to the banner, even when the entry is
            // null.
            if (!ListUtils.isEmpty(matches)) {
                Match match = matches.get(0);
                if (match != null && match.isLive() && !isPlayerPlaying() && match.getChannel() != null) {
                    playLiveStream(match);
                } else {
                    if (bannerTile != null) {
                        bannerTile.setMatchInfo(match);
                    }
                }
            }
        }
    };

    private final Observer<Boolean> fullScreenEventObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean fullScreen) {
            // A null value is ignored; true enters fullscreen and false returns to small screen.
            if (fullScreen != null) {
                if (fullScreen) {
                    fullScreenRequested();
                } else {
                    smallScreenRequested();
                }
            }
        }
    };

    private final Observer<ErrorType> playerErrorEventObserver = new Observer<ErrorType>() {
        @Override
        public void onChanged(@Nullable ErrorType errorType) {
            if (errorType != null) {
                // A parental block opens the unlock dialog, a missing replay subscription shows a
                // toast on the player, and every other error shows a dialog.
                switch (errorType) {
                    case PARENTAL_CONTROL_BLOCK:
                        showParentalUnlockDialog();
                        break;
                    case SUBSCRIPTION_MISSING_REPLAY:
                        showToastErrorOnPlayer(errorType);
                        break;
                    default:
                        showDialogError(errorType, null);
                        break;
                }
            }
        }
    };
}
