package com.branovex.android.player;
import android.graphics.Point;
import android.os.Bundle;
import com.branovex.analytics.AnalyticsMetaData;
import com.branovex.analytics.AnalyticsSession;
import com.branovex.analytics.AnalyticsSessionProxy;
import com.branovex.analytics.Crashlog;
import com.branovex.android.PlayerSDK;
import com.branovex.android.SdkConsts;
import com.branovex.android.drm.Drm;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmLicenseManager;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.player.models.PlayerModel;
import com.branovex.android.player.models.SubtitleTrack;
import com.branovex.android.player.models.Track;
import com.branovex.android.player.models.VideoTrack;
import com.branovex.android.player.models.VideoTrackQuality;
import com.branovex.logutils.Log;
import com.branovex.utils.TimeUtils;
import com.google.android.exoplayer2.AudioFocusManagerProxy;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

public class PlayerController {

    private boolean trickplayMode;

    protected AtomicReference<PlayerConfig> originalPlayerConfig;

    private final List<PlayerControllerPlugin.Component> playerControllerComponents;
    private AnalyticsMetaData analyticsMetaData;

    private final Semaphore openReleaseLock;
    private AudioFocusManagerProxy audioFocusManagerProxy;
    private boolean analyticsSeekRequested;

    private VideoFilterConfiguration videoFilterConfiguration = PlayerSDK.VIDEO_FILTER;
    private float catchupSpeed = 1.0f;
    private boolean isViewDataReported = false;

    private ControllerAPIDelegate apiDelegate;

    private final AdInterfaceImpl adInterfaceImpl;

    private boolean disableAnalytics;
    private boolean firstTrackSelectionCompleted;
    private DefaultMediaCodecSelector mediaCodecSelector;
    private Boolean playWhenReady;
    private AudioTrack selectedAudioTrack;
    private AudioTrack selectedAudioTrackBeforeSpeedChange;
    private SubtitleTrack selectedSubtitleTrack;
    private VideoTrack selectedVideoTrack;
    private boolean waitingForContentFinished;
    private int hdContentFilter = PlayerSDK.PLAYBACK_HD_CONTENT;
    private float volume = 1.0f;
    private int analyticsSessionType = 0;
    private AtomicReference<ExtendedTrackSelector> trackSelector;
    private List<Renderer> renderers;
    private PlayerModel playerModel;
    private AtomicReference<AnalyticsSession> analyticsSession;
    private final AtomicReference<BranovexLoadControl> loadControl;
    private final AtomicReference<AbrConfiguration> abrConfiguration;
    private AtomicReference<ExoPlayer> player;
    protected final List<DrmLicenseManager> drmLicenseManagers;

    protected static final class ExtraParameters {
        protected final boolean hdmiStateChanged;

        protected ExtraParameters(boolean hdmiStateChanged) {
            this.hdmiStateChanged = hdmiStateChanged;
        }
    }

    /**
     * This is ignored without a track selector or while an ad plays. A null quality clears the
     * manual selection and so returns to adaptive. The initial selection is dropped so it cannot
     * override the manual choice.
     */
    public void setVideoQuality(VideoTrackQuality quality) {
        ExtendedTrackSelector selector = trackSelector.get();
        if (selector != null && !adInterfaceImpl.isPlaying()) {
            setAbrConfiguration(getAbrConfiguration().update()
                    .initialTrackSelection(-1, false)
                    .manualSelection(quality == null ? null : quality.getFormat())
                    .get());
            selector.refresh();
        }
    }

    /**
     * A manual selection counts as fixed only if it matches one of the current video qualities;
     * otherwise adaptive is reported.
     */
    public int getVideoQualityMode() {
        // -2: a fixed quality is selected, -1: adaptive selection
        AbrConfiguration configuration = getAbrConfiguration();
        if (configuration.keepInitialSelection && configuration.initialTrackSelection != -1) {
            return -2;
        }
        Format manualSelection = configuration.manualSelection;
        if (manualSelection != null) {
            for (VideoTrackQuality quality : getVideoQualities()) {
                if (VideoTrackSelection.matches(manualSelection, quality.getFormat())) {
                    return -2;
                }
            }
        }
        return -1;
    }

    /**
     * A default configuration is created lazily and stored, so callers never get null.
     */
    public AbrConfiguration getAbrConfiguration() {
        AbrConfiguration configuration = abrConfiguration.get();
        if (configuration == null) {
            configuration = new AbrConfiguration.Builder().get();
            abrConfiguration.set(configuration);
        }
        return configuration;
    }

    public Point getVideoSizeFilter() {
        VideoFilterConfiguration filterConfiguration = this.videoFilterConfiguration;
        return new Point(filterConfiguration.maxWidth, filterConfiguration.maxHeight);
    }

    public void setAbrConfiguration(AbrConfiguration configuration) {
        abrConfiguration.set(configuration);
    }

    public MediaCodecSelector getMediaCodecSelector() {
        DefaultMediaCodecSelector selector = this.mediaCodecSelector;
        if (selector == null) {
            selector = new DefaultMediaCodecSelector();
            this.mediaCodecSelector = selector;
        }
        return selector;
    }

    /**
     * Before the first track selection completes, a missing track falls back to the configured
     * index. After it, a missing track means none was selected, so -1 is returned.
     */
    private int getSelectedGroupIndex(Track track, int defaultIndex) {
        if (track != null) {
            return track.getOriginalGroupIndex();
        }
        if (firstTrackSelectionCompleted) {
            return -1;
        }
        return defaultIndex;
    }

    private int getSelectedTrackIndex(Track track, int defaultIndex) {
        if (track != null) {
            return track.getOriginalTrackIndex();
        }
        if (firstTrackSelectionCompleted) {
            return -1;
        }
        return defaultIndex;
    }

    /**
     * This builds a config that reflects the current playback state, taken from the original
     * config plus live selections, position and settings. It returns null when nothing is open.
     */
    public PlayerConfig getPlayerConfig() {
        PlayerConfig playerConfig = originalPlayerConfig.get();
        if (playerConfig == null) {
            return null;
        }
        // the audio track chosen before a playback speed change takes precedence
        AudioTrack audioTrack = this.selectedAudioTrack;
        AudioTrack audioTrackBeforeSpeedChange = this.selectedAudioTrackBeforeSpeedChange;
        if (audioTrackBeforeSpeedChange != null) {
            audioTrack = audioTrackBeforeSpeedChange;
        }
        VideoTrack videoTrack = this.selectedVideoTrack;
        // When video output is not allowed, the configured video group is kept instead of the live
        // selection.
        int videoGroupIndex = isVideoOutputAllowed(playerModel)
                ? getSelectedGroupIndex(videoTrack, playerConfig.videoTrackGroupIndex)
                : playerConfig.videoTrackGroupIndex;
        PlayerConfig.Builder builder = playerConfig.buildUpon()
                .positionUs(getPosition())
                .audioTrackGroupIndex(getSelectedGroupIndex(audioTrack, playerConfig.audioTrackGroupIndex))
                .audioTrackIndex(getSelectedTrackIndex(audioTrack, playerConfig.audioTrackIndex))
                .subtitlesTrackGroupIndex(getSelectedGroupIndex(selectedSubtitleTrack, playerConfig.subtitlesTrackGroupIndex))
                .subtitlesTrackIndex(getSelectedTrackIndex(selectedSubtitleTrack, playerConfig.subtitlesTrackIndex))
                .autoPlay(isPlaying())
                .volume(getVolume())
                .videoTrackGroupIndex(videoGroupIndex)
                .analyticsSessionType(analyticsSessionType)
                .abrConfiguration(getAbrConfiguration())
                .bufferConfiguration(getBufferConfiguration())
                .liveConfiguration(getLiveConfiguration())
                .networkConfiguration(getNetworkConfiguration())
                .videoFilterConfiguration(getVideoFilterConfiguration())
                .enableTrickplayMode(trickplayMode)
                .trickplayConfiguration(getTrickplayConfiguration());
        // The size filter is copied only when the original config set one explicitly, so an
        // automatic filter stays automatic.
        if (!SdkConsts.VIDEO_SIZE_FILTER_AUTO.equals(playerConfig.videoSizeFilter)) {
            builder.videoSizeFilter(getVideoSizeFilter());
        }
        return builder.get();
    }

    public String getOfflinePath() {
        PlayerConfig playerConfig = originalPlayerConfig.get();
        String offlinePath = null;
        if (playerConfig != null) {
            String downloadFolder = playerConfig.downloadFolder;
            if (downloadFolder != null && playerConfig.contentUrl != null) {
                String folderUrl;
                if (downloadFolder.startsWith("file://")) {
                    folderUrl = playerConfig.downloadFolder;
                } else {
                    folderUrl = "file://" + playerConfig.downloadFolder;
                }
                if (playerConfig.contentUrl.startsWith(folderUrl)) {
                    offlinePath = folderUrl;
                }
            }
        }
        return offlinePath;
    }

    //Misc methods
    public String getPath() {
        PlayerConfig playerConfig = originalPlayerConfig.get();
        return playerConfig == null ? null : playerConfig.contentUrl;
    }

    public ExoPlayer getPlayer() {
        return player.get();
    }

    /**
     * The content duration in milliseconds is returned in microseconds, for example 2000 becomes
     * 2000000. Unset or negative durations give -1.
     */
    public long getDuration() {
        Player player1 = player.get();
        if (player1 == null) {
            return -1;
        }

        long contentDuration = player1.getContentDuration();
        return contentDuration >= 0 ? contentDuration * 1000 : -1;
    }

    /**
     * Ended playback counts as not playing even while playWhenReady is still true.
     */
    public boolean isPlaying() {
        Player player1 = player.get();
        return player1 != null && player1.getPlayWhenReady() && player1.getPlaybackState() != Player.STATE_ENDED;
    }

    /**
     * An explicitly set value wins over the config's autoPlay. With neither, the result is false.
     */
    public boolean isPlayWhenReady() {
        PlayerConfig playerConfig = originalPlayerConfig.get();
        Boolean playWhenReady = this.playWhenReady;
        return playWhenReady != null ? playWhenReady
                : playerConfig != null && playerConfig.autoPlay;
    }

    public long getBufferedPosition() {
        Player player1 = player.get();
        return player1 == null ? 0 : TimeUtils.ms2us(player1.getBufferedPosition());
    }

    public long getBackBufferTime() {
        Player player1 = player.get();
        return player1 == null ? 0 : player1.getBackBufferedPosition() * 1000;
    }

    public AudioAttributes getAudioAttributes() {
        Player player1 = player.get();
        if (player1 == null) {
            return AudioAttributes.DEFAULT;
        } else if (player1.getAudioComponent() == null) {
            return AudioAttributes.DEFAULT;
        }
        return player1.getAudioComponent().getAudioAttributes();
    }

    /**
     * The buffered position, converted to microseconds, minus getPosition(). For example, 12000 ms
     * buffered at position 10000000 gives 2000000.
     */
    public long getBufferSizeTime() {
        Player player1 = player.get();
        return player1 == null ? 0 : player1.getBufferedPosition() * 1000 - getPosition();
    }

    public long getPreBufferTime() {
        Player player1 = player.get();
        return player1 == null ? 0 : player1.getBufferedPosition() * 1000;
    }

    /**
     * This is the duration of the current timeline window. It returns C.TIME_UNSET without a
     * player or with an empty timeline.
     */
    public long getSeekRangeEndUs() {
        Player player = this.player.get();
        if (player != null) {
            Timeline currentTimeline = player.getCurrentTimeline();
            if (!currentTimeline.isEmpty()) {
                Timeline.Window window = new Timeline.Window();
                currentTimeline.getWindow(player.getCurrentWindowIndex(), window);
                return window.getDurationUs();
            }
        }
        return C.TIME_UNSET;
    }

    /**
     * This returns -1 when there is no load control or allocator.
     */
    public int getBufferSizeBytes() {
        BranovexLoadControl loadControl = this.loadControl.get();
        if (loadControl != null) {
            return loadControl.getAllocator() == null ? -1
                    : loadControl.getAllocator().getTotalBytesAllocated();
        }
        return -1;
    }

    public int getMaxBufferSizeBytes() {
        BranovexLoadControl loadControl = this.loadControl.get();
        if (loadControl != null) {
            return loadControl.getAllocator() == null ? -1
                    : loadControl.getTargetBufferSize();
        }
        return -1;
    }

    /**
     * The volume is stored even without a player. What is sent is the focus multiplier times the
     * volume, for example 0.5 × 0.8 = 0.4, and only audio renderers receive it.
     */
    public void setVolume(float volume) {
        this.volume = volume;

        ExoPlayer player = this.player.get();
        if (player != null && audioFocusManagerProxy != null) {
            float actualVolume = audioFocusManagerProxy.getVolumeMultiplier() * volume;
            List<Renderer> renderers = this.renderers;
            for (Renderer renderer : renderers) {
                if (renderer.getTrackType() != C.TRACK_TYPE_AUDIO) {
                    continue;
                }
                player.createMessage(renderer)
                        .setType(C.MSG_SET_VOLUME)
                        .setPayload(actualVolume)
                        .send();
            }
        }
    }

    public int getBufferedPercentage() {
        final Player player = this.player.get();
        if (player == null) {
            return 0;
        }
        return player.getBufferedPercentage();
    }

    /**
     * The first manager whose type matches, or whose type is Other, wins, so list order decides.
     * Managers of other classes are ignored.
     */
    DrmLicenseManager getDrmSessionManager(TrackRendererPlugin.Type trackType) {
        List<DrmLicenseManager> list = this.drmLicenseManagers;
        for (DrmLicenseManager drmLicenseManager : list) {
            if (drmLicenseManager instanceof BranovexDrmSessionManager) {
                BranovexDrmSessionManager branovexDrmSessionManager = (BranovexDrmSessionManager) drmLicenseManager;
                TrackRendererPlugin.Type type = branovexDrmSessionManager.getTrackType();
                if (type == trackType || type == TrackRendererPlugin.Type.Other) {
                    return drmLicenseManager;
                }

            }
        }
        return null;
    }

    public AnalyticsSession getAnalyticsSession() {
        return this.analyticsSession.get();
    }

    /**
     * A non-null session replaces all analytics components in the list, and a proxy is expanded
     * into its sessions. Null only detaches them; they stay in the component list.
     */
    public void setAnalyticsSession(AnalyticsSession newSession) {
        if (newSession != null) {
            // remove all analytics sessions
            for (int ii = playerControllerComponents.size() - 1; ii >= 0; ii--) {
                if (!(playerControllerComponents.get(ii) instanceof AnalyticsSession)) {
                    continue;
                }
                playerControllerComponents.remove(ii);
            }
            if (newSession instanceof AnalyticsSessionProxy) {
                AnalyticsSessionProxy proxy = (AnalyticsSessionProxy) newSession;
                playerControllerComponents.addAll(proxy.getSessions());
            } else {
                playerControllerComponents.add(newSession);
            }

        } else {
            // detach all analytics sessions
            for (int jj = playerControllerComponents.size() - 1; jj >= 0; jj--) {
                PlayerControllerPlugin.Component component = playerControllerComponents.get(jj);
                if (!(component instanceof AnalyticsSession)) {
                    continue;
                }
                ((AnalyticsSession) component).detachFromController();
            }
        }
        this.analyticsSession.set(newSession);
    }

    public void open(Bundle bundle) {
        // The bundle needs either a non-empty INTENT_URL or an adverts parcelable. An empty URL
        // with adverts data is accepted here.
        if (bundle == null || (bundle.getString("INTENT_URL", "").isEmpty() && bundle.getParcelable("INTENT_ADVERTS_DATA") == null)) {
            throw new IllegalArgumentException("Bundle is null or no content url has been provided");
        }

        List<PlayerControllerPlugin.Component> components = playerControllerComponents;
        // Analytics components are skipped while analytics is disabled. An exception from one
        // component is logged and does not stop the others or the open.
        for (PlayerControllerPlugin.Component component : components) {
            if (component instanceof AnalyticsSession && disableAnalytics) {
                continue;
            }
            try {
                component.onOpenBundle(this, bundle);
            } catch (Exception ex) {
                Log.e("PlayerController", "Error while delegating open bundle to player controller component for " + component.getClass() + ": " + ex.getMessage(), ex);
            }
        }
        PlayerConfig config = new PlayerConfig.Builder(bundle).get();
        // Missing bundle keys keep the current secondary display and HD filter settings.
        setSecondaryDisplay(bundle.getInt("INTENT_SECONDARY_DISPLAY", getSecondaryDisplay()));
        setHdPlaybackEnabled(bundle.getInt("INTENT_HD_CONTENT_FILTER", hdContentFilter));
        open(config);
    }

    public void open(PlayerConfig config) {
        open(config, null);
    }

    /**
     * This records the resolved video and audio DRM and the security level. Non-DrmToday configs
     * leave the crash log keys unchanged.
     */
    private static void setDrmCrashlogInfo(PlayerConfig config) {
        DrmConfiguration drmConfiguration = config.drmConfiguration;
        if (!(drmConfiguration instanceof DrmTodayConfiguration)) {
            return;
        }
        DrmTodayConfiguration drmTodayConfiguration = (DrmTodayConfiguration) drmConfiguration;
        Drm videoDrm = drmTodayConfiguration.resolvedDrm();
        Drm audioDrm = drmTodayConfiguration.resolvedAudioDrm();
        Crashlog.set("CL-DRM-Type", videoDrm != null ? videoDrm.toString() : null);
        Crashlog.set("CL-DRM-Audio-Type", audioDrm != null ? drmTodayConfiguration.resolvedAudioDrm().toString() : null);
        Crashlog.set("CL-DRM-Device-Level", drmTodayConfiguration.getSecurityLevel().toString());
    }

    /**
     * Only one open can proceed at a time. On success the permit stays acquired, so a later open
     * fails at tryAcquire until the permit is released elsewhere. Every early return below must
     * release it first.
     */
    void open(PlayerConfig config, ExtraParameters extraParameters) {
        if (!openReleaseLock.tryAcquire()) {
            Log.w("PlayerController", "The current controller should be released first");
            return;
        }
        if (originalPlayerConfig.get() != null) {
            Log.w("PlayerController", "The current controller should be released first");
            // A config is still set, so this return releases the permit it just took; otherwise
            // later opens would fail at tryAcquire.
            openReleaseLock.release();
            return;
        }
        // A content URL may be missing only if an ad request is given. An empty URL is rejected
        // even when an ad request is present. The permit is released before throwing so the
        // controller can still be opened later.
        if (config == null || (config.contentUrl == null && config.adRequest == null) || (config.contentUrl != null && config.contentUrl.isEmpty())) {
            openReleaseLock.release();
            throw new IllegalArgumentException("Player Configuration is null or no content url has been provided");
        }


        this.originalPlayerConfig.set(config);
        this.apiDelegate = new DefaultAPI();
        // Looping that is already enabled stays on. The config can only switch it on, not off.
        setLoopingEnabled(config.enableLooping || isLoopingEnabled());
        setUpRequestModifier(config);
        loadSideloadedSubtitles(config);
        waitingForContentFinished = false;
        // Per-open state is reset here so speed, catch-up, volume and track selection state do not
        // carry over from a previous open.
        this.setPlaybackSpeed(1.0f);
        catchupSpeed = 1.0f;
        volume = config.volume;
        firstTrackSelectionCompleted = false;

        Crashlog.set("CL-Playback-URL", config.contentUrl);
        DrmConfiguration drmConfiguration = config.drmConfiguration;
        if (drmConfiguration != null) {
            Crashlog.set("CL-DRM-URL", drmConfiguration.url);
            Crashlog.set("CL-DRM-Offline-Id", config.drmConfiguration.offlineId);
            drmConfiguration = config.drmConfiguration;
            if (drmConfiguration instanceof DrmTodayConfiguration) {
                DrmTodayConfiguration drmTodayConfiguration = (DrmTodayConfiguration) drmConfiguration;
                Crashlog.set("CL-DRM-RequestID", drmTodayConfiguration.requestId);
                Crashlog.set("CL-DRM-AssetID", drmTodayConfiguration.assetId);
                Crashlog.set("CL-DRM-VariantID", drmTodayConfiguration.variantId);
                Crashlog.set("CL-DRM-Type", drmTodayConfiguration.drm.toString());
                Drm audioDrm = drmTodayConfiguration.audioDrm;
                Crashlog.set("CL-DRM-Audio-Type", audioDrm != null ? audioDrm.toString() : null);
                // The real device level is not known yet. setDrmCrashlogInfo later overwrites the
                // DRM type and level keys with the resolved values.
                Crashlog.set("CL-DRM-Device-Level", "unknown");
            }
        }
        if (config.analyticsMetaData != null) {
            this.setAnalyticsMetaData(config.analyticsMetaData);
        }

        prepareAnalyticsSession(config);

        analyticsSessionType = config.analyticsSessionType;
        videoFilterConfiguration = config.videoFilterConfiguration;
        // An explicit size filter overrides the max width and height and switches off the viewport
        // filter.
        if (!SdkConsts.VIDEO_SIZE_FILTER_AUTO.equals(config.videoSizeFilter)) {
            Log.d("PlayerController", "Using video size filter with width = " + config.videoSizeFilter.x + " height = " + config.videoSizeFilter.y);
            videoFilterConfiguration = new VideoFilterConfiguration.Builder(videoFilterConfiguration)
                    .maxWidth(config.videoSizeFilter.x)
                    .maxHeight(config.videoSizeFilter.y)
                    .enableViewportFilter(false)
                    .get();
        }
        setAbrConfiguration(config.abrConfiguration);
        setBufferConfiguration(config.bufferConfiguration);
        setNetworkConfiguration(config.networkConfiguration);
        trickplayMode = config.enableTrickplayMode;
        setTrickplayConfiguration(config.trickplayConfiguration);
        setupDashCallback(config);

        isViewDataReported = false;

        preparePlayer(extraParameters);
    }

    /**
     * A proxy session is built only when no session is set yet. It collects every enabled
     * analytics component. If none exists, the session stays null and analyticsSeekRequested is
     * not reset.
     */
    public void prepareAnalyticsSession(PlayerConfig config) {
        List<AnalyticsSession> analyticsSessions = null;
        if (this.analyticsSession.get() == null) {
            analyticsSessions = new ArrayList<>();
        }
        List<PlayerControllerPlugin.Component> components = playerControllerComponents;
        for (PlayerControllerPlugin.Component controllerComponent : components) {
            boolean analyticsComponent = controllerComponent instanceof AnalyticsSession;

            // Analytics components are collected even when a session was already set, but only
            // added to the list when one is being built.
            if (analyticsComponent && !disableAnalytics && analyticsSessions != null) {
                analyticsSessions.add((AnalyticsSession) controllerComponent);
            }

            if (analyticsComponent && disableAnalytics) {
                continue;
            }

            try {
                controllerComponent.onOpenState(this, config);
            } catch (Exception ex) {
                Log.e("PlayerController", "Error while delegating open state to player controller component for " + controllerComponent.getClass() + ": " + ex.getMessage(), ex);
            }
        }

        if (analyticsSessions != null && !analyticsSessions.isEmpty()) {
            analyticsSeekRequested = false;
            this.analyticsSession.set(new AnalyticsSessionProxy(analyticsSessions));
        }
    }

    public void play() {
        apiDelegate.play();
    }

    public void pause() {
        apiDelegate.pause();
    }

}
