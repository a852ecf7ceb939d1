package com.branovex.android.player;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.branovex.analytics.AnalyticsMetaData;
import com.branovex.analytics.AnalyticsSession;
import com.branovex.android.PlayerSDK;
import com.branovex.android.adverts.Ad;
import com.branovex.android.adverts.AdClientInterface;
import com.branovex.android.adverts.AdInterface;
import com.branovex.android.drm.BranovexMediaDrm;
import com.branovex.android.drm.Drm;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmLicenseManager;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.drm.DrmUtils;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.player.exceptions.DownloadException;
import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.player.models.SubtitleTrack;
import com.branovex.android.player.models.VideoTrack;
import com.branovex.android.player.models.VideoTrackQuality;
import com.branovex.logutils.Log;
import com.branovex.subtitles.presentation.SubtitlesStyle;
import com.google.android.exoplayer2.AudioFocusCallback;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.AudioMismatchListener;
import com.google.android.exoplayer2.source.ManifestFallbackException;
import com.google.android.exoplayer2.source.dash.DashPeriodNotFoundException;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.InternalSourceSelector;
import com.google.android.exoplayer2.util.Util;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class PlayerController {
    private static final boolean ENABLED_HDCP_HANDLING = !PlayerSDK.FORCE_HDCP_EXCEPTION;

    private final Context context;
    private final Handler mainHandler;
    protected final PlayerListeners playerListeners;
    private final TimelineManager timelineManager;

    private IPlayerView playerView;

    protected final List<DrmLicenseManager> drmLicenseManagers;
    private Set<Drm> failedDrms;
    private List<Renderer> renderers;
    private AtomicReference<ExoPlayer> player;
    private AtomicReference<AnalyticsSession> analyticsSession;
    private State playerState = State.Idle;

    private boolean loopingEnabled;
    private boolean seeking;
    private boolean trickplayMode;
    private boolean backgrounded;

    private int hdContentFilter = PlayerSDK.PLAYBACK_HD_CONTENT;
    private float volume = 1.0f;
    private int secondaryDisplay = 1;
    private float playbackSpeed = 1.0f;

    private AudioFocusCallback audioFocusCallback;
    private TrickplayConfiguration catchupTrickplayConfiguration;
    private TrickplayConfiguration trickplayConfiguration = new TrickplayConfiguration();
    private final BufferConfiguration bufferConfiguration = new BufferConfiguration();
    private VideoFilterConfiguration videoFilterConfiguration = PlayerSDK.VIDEO_FILTER;
    private LiveConfiguration presetLiveConfiguration;
    private ConfigurationProvider configurationProvider;
    private ExternalSourceSelector externalSourceSelector;
    private InternalSourceSelector.Factory internalSourceSelectorFactory;
    private HlsClearKeyCache hlsKeyCache;

    private AudioTrack selectedAudioTrack;
    private SubtitleTrack selectedSubtitleTrack;
    private VideoTrack selectedVideoTrack;
    private SubtitlesStyle subtitlesStyle;

    // HDMI / HDCP handling
    private String lastHdcpLevel;
    private HdmiState hdmiState = HdmiState.Unknown;
    private boolean recoveringHdmi;
    private boolean waitingForHdmiToConnect;
    private Bundle openBundleOnHdmiConnected;

    private final AdInterfaceImpl adInterfaceImpl;
    private final AdClientInterfaceImpl adClientInterfaceImpl;

    // analytics data
    private boolean disableAnalytics;
    private AnalyticsMetaData analyticsMetaData;
    private final BandwidthMeterWrapper bandwidthMeterWrapper;

    protected static final class ExtraParameters {
        protected final boolean hdmiStateChanged;

        protected ExtraParameters(boolean hdmiStateChanged) {
            this.hdmiStateChanged = hdmiStateChanged;
        }
    }

    /**
     * Default handler for player exceptions
     *
     * @param e         Exception that occurred
     * @param cause     Throwable cause we may need in some fatal exceptions
     */
    private void onPlayerException(HttpDataSource.HttpDataSourceException e, Throwable cause) {
        // A network error during an ad returns playback to the content's default position. It is
        // reported as a non-fatal error rather than ending playback.
        if (player.get().isPlayingAd()) {
            // Revert to content and forward the exception to the player listeners
            player.get().seekToDefaultPosition();
            BranovexPlayerException error = BranovexPlayerException.createError(1, "An error happened during ads", e);
            playerListeners.fireError(error);
        } else {
            // The cause of e picks the error code: 37 or 38. Any other cause is wrapped from the
            // separate cause argument, not from e.
            if (e.getCause() instanceof UnknownHostException) {
                onFatalPlayerException(BranovexPlayerException.createFatal(e, 37));
            } else if (e.getCause() instanceof SocketTimeoutException) {
                onFatalPlayerException(BranovexPlayerException.createFatal(e, 38));
            } else {
                onFatalPlayerException(BranovexPlayerException.createFatal(DownloadException.create(cause)));
            }
        }
    }

    /**
     * Default handler for player exceptions
     *
     * @param e         Exception that occurred
     * @param cause     Throwable cause we may need in some fatal exceptions
     */
    private void onPlayerException(DashPeriodNotFoundException e, Throwable cause) {
        onFatalPlayerException(BranovexPlayerException.createFatal(e));
    }

    /**
     * Default handler for player exceptions
     *
     * @param e         Exception that occurred
     * @param cause     Throwable cause we may need in some fatal exceptions
     */
    private synchronized void onPlayerException(MediaCodec.CryptoException e, Throwable cause, int renderer) {
        if (ENABLED_HDCP_HANDLING) {
            Log.d("PlayerController", "Crypto exception error code = " + e.getErrorCode());
            // Detect whether the HDCP level changed and tell the user that the playback is not possible
            String hdcpLevel = getHdcpLevel();
            Log.d("PlayerController", "HDCP level was " + lastHdcpLevel + " now " + hdcpLevel + ", HDMI state = " + hdmiState + ", recovering = " + recoveringHdmi);

            // Recovery starts when the HDCP level differs from the last one seen, or when a
            // recovery is already under way. If the state can be saved, playback is parked until
            // HDMI reconnects: a non-fatal code 35 error is fired, the player is released
            // internally, and no fatal error follows.
            if (!Util.areEqual(hdcpLevel, lastHdcpLevel) || recoveringHdmi) {
                openBundleOnHdmiConnected = new Bundle();
                boolean saveResult = this.saveState(openBundleOnHdmiConnected);
                if (saveResult) {
                    // We can recover later
                    this.waitingForHdmiToConnect = true;
                    this.recoveringHdmi = true;
                    playerListeners.fireError(createOutputNotAllowedException(e));
                    releaseInternal();
                    return;
                } else {
                    openBundleOnHdmiConnected = null;
                }
                updateHdcpLevel(hdcpLevel);
            }
        }

        int errorCode;
        String msg;
        // Audio failures map to code 4. Every other renderer type, not only video, maps to code 6.
        if (renderer == C.TRACK_TYPE_AUDIO) {
            msg = "Error decrypting audio data";
            errorCode = 4;
        } else {
            msg = "Error decrypting video data";
            errorCode = 6;
        }

        onFatalPlayerException(new BranovexPlayerException(2, errorCode, msg, e, e.getMessage() + " " + e.getErrorCode()));
    }

    private BranovexPlayerException createOutputNotAllowedException(Throwable cause) {
        return new BranovexPlayerException(1, 35, "HDCP Connection Error", cause);
    }

    private String getHdcpLevel() {
        // The first BranovexDrmSessionManager in the list supplies the level. If there is none,
        // the level is null.
        if (drmLicenseManagers.size() > 0) {
            // Get the level before releasing the player
            for (DrmLicenseManager manager : drmLicenseManagers) {
                if (manager instanceof BranovexDrmSessionManager) {
                    return ((BranovexDrmSessionManager)manager).getHdcpLevel();
                }
            }
        }
        return null;
    }

    /**
     * Default handler for player exceptions
     *
     * @param e         Exception that occurred
     */
    private boolean onPlayerException(BranovexMediaDrm.BranovexMediaDrmException e) {
        // Returning false means the DRM error was not recovered here.
        if (!PlayerSDK.ENABLE_DRM_FALLBACK) {
            Log.d("PlayerController", "DRM fallback is disabled");
            return false;
        }
        // Fallback to secure/software if available
        PlayerConfig config = getPlayerConfig();
        if (config != null && config.drmConfiguration instanceof DrmTodayConfiguration) {
            boolean bestAvailable = config.drmConfiguration.drm == Drm.BestAvailable;
            // Fallback is only attempted when the configuration asked for BestAvailable, or when
            // an earlier fallback already recorded a failed DRM.
            if (bestAvailable || (!failedDrms.isEmpty())) {
                Drm drm = config.drmConfiguration.resolvedDrm();
                Drm audioDrm = config.drmConfiguration.resolvedAudioDrm();
                if (drm == null) {
                    Log.d("PlayerController", "DRM can not be resolved");
                    return false;
                } else {
                    // Fallback to software
                    failedDrms.add(drm);
                    Drm fallbackDrm = DrmUtils.selectBestDrm(failedDrms);
                    if (fallbackDrm == null) {
                        Log.d("PlayerController", "DRM fallback not available");
                        return false;
                    }
                    DrmConfiguration resolveConfig = config.drmConfiguration;
                    // The provider may replace the DRM configuration before the fallback is built.
                    // A null answer keeps the current one.
                    if (configurationProvider != null) {
                        DrmConfiguration updatedConfig = configurationProvider.getDrmConfiguration(resolveConfig);
                        if (updatedConfig != null) {
                            resolveConfig = updatedConfig;
                        }
                    }
                    Drm fallbackAudioDrm = DrmUtils.selectAudioDrm(fallbackDrm, Drm.BestAvailable, failedDrms);

                    Log.d("PlayerController", "DRM fallback video: " + drm + " to " + fallbackDrm + ", audio: " + audioDrm + " to " + fallbackAudioDrm);
                    config = new PlayerConfig.Builder(config)
                            .drmConfiguration(new DrmTodayConfiguration.Builder((DrmTodayConfiguration) resolveConfig)
                                    .drm(fallbackDrm)
                                    .audioDrm(fallbackAudioDrm)
                                    .get())
                            .get();

                    // The current playback is released before the fallback config is opened, so
                    // two players never run at once.
                    release();
                    open(config);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Default handler for player exceptions
     *
     * @param e         Exception that occurred
     * @param cause     Throwable cause we may need in some fatal exceptions
     */
    private void onPlayerException(ManifestFallbackException e, Throwable cause) {
        PlayerConfig config = null;
        // Only Parsing and Restarting failures with a known manifest URL can be restarted, and
        // only when an external source selector is set. If the selector returns null, the failure
        // becomes a fatal code 7 error.
        if ((e.type == ManifestFallbackException.Type.Parsing || e.type == ManifestFallbackException.Type.Restarting) && e.manifestUrl != null && externalSourceSelector != null) {
            PlayerConfig playerConfig = getPlayerConfig();
            if (playerConfig != null) {
                config = externalSourceSelector.onRestart(e.manifestUrl, playerConfig);
            }
        }
        if (config != null) {
            Log.w("PlayerController", "Trying to recover by restarting the playback with manifest: " + e.manifestUrl);
            // The restarted playback keeps the current position, volume, manual quality and track
            // languages.
            config = maybeUpdateFallbackPlayerConfig(config);

            release();
            open(config);
        } else {
            onFatalPlayerException(new BranovexPlayerException(2, 7, e.getMessage(), e, e.getMessage()));
        }
    }

    private void onFatalPlayerException(final BranovexPlayerException exception) {
        // Fatal errors are always handled on the main looper. A call from any other thread
        // re-posts itself there and returns, so listeners and release() never run off the main
        // thread.
        if (mainHandler.getLooper() != Looper.myLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onFatalPlayerException(exception);
                }
            });
            return;
        }
        // Listeners hear about the fatal error first, then the player is released, and only then
        // is the error fired. Reordering this would let error listeners see a player that is still
        // alive.
        playerListeners.fireFatalErrorOccurred(exception);

        // Make sure to release the player first
        release();

        // Propagate the error to the listeners
        playerListeners.fireError(exception);
    }

    protected DrmConfiguration onCreateRendererContainers(PlayerConfig config) {
        return config.drmConfiguration;
    }

    private AudioMismatchListener audioMismatchListener;

    private int videoChangeFrameRateStrategy = 0;

    /**
     * This will map settings from this player controller to the config
     * to prepare the config for the fallback player
     * @param config Config to update
     * @return Same config or an updated one
     */
    private PlayerConfig maybeUpdateFallbackPlayerConfig(PlayerConfig config) {
        // The config of the current playback
        PlayerConfig currentConfig = getPlayerConfig();
        // Without a current config there is nothing to carry over, so the selector's config is
        // used as it is.
        if (currentConfig == null) {
            Log.e("PlayerController", "Can't apply current playback settings");
            return config;
        }
        PlayerConfig.Builder configBuilder = new PlayerConfig.Builder(config);
        // Apply settings
        configBuilder.positionUs(currentConfig.positionUs);
        configBuilder.volume(currentConfig.volume);
        // The manually chosen quality is applied to the ABR configuration only in quality mode -2.
        if (getVideoQualityMode() == -2) {
            // Get quality from last manual selection
            VideoTrackQuality videoTrackQuality = getVideoQuality();
            if (videoTrackQuality != null) {
                AbrConfiguration abrConfiguration = getAbrConfiguration();
                configBuilder.abrConfiguration(abrConfiguration.update().manualSelection(videoTrackQuality.getFormat()).get());
            }
        }

        // A language is only set when a track is selected and that track has a language. Otherwise
        // the new config's own preference is kept.
        String language = selectedAudioTrack != null ? selectedAudioTrack.getLanguage() : null;
        if (language != null) {
            configBuilder.preferredAudioLanguage(language);
        }
        language = selectedSubtitleTrack != null ? selectedSubtitleTrack.getLanguage() : null;
        if (language != null) {
            configBuilder.preferredTextLanguage(language);
        }


        return configBuilder.get();
    }

    public boolean waitForMessages() {
        ExoPlayer player = this.player.get();
        // Returns false when there is no player or no renderers. Otherwise it returns true, even
        // if a wait was interrupted.
        if (player != null && renderers.size() > 0) {
            for (Renderer renderer : renderers) {
                PlayerMessage message = player.createMessage(renderer);
                try {
                    // Block until each renderer has handled the message
                    message.setType(10000).send().blockUntilDelivered();
                } catch (InterruptedException e) {
                    Log.e("PlayerController", "Interrupted while waiting for messages to be delivered");
                }
            }
            return true;
        } else {
            return false;
        }
    }

    private TrickplayConfiguration getCatchupOrTrickplayConfiguration() {
        // While catching up, the catch-up settings take precedence over the regular trickplay
        // configuration.
        if (catchupTrickplayConfiguration != null) {
            return catchupTrickplayConfiguration;
        }
        return trickplayConfiguration;
    }

    public AdClientInterface getAdClientInterface() {
        return adClientInterfaceImpl;
    }

    public AdInterface getAdInterface() {
        return adInterfaceImpl;
    }

    public AnalyticsMetaData getAnalyticsMetaData() {
        return analyticsMetaData;
    }

    public AudioFocusCallback getAudioFocusCallback() {
        return audioFocusCallback;
    }

    protected AudioMismatchListener getAudioMismatchListener() {
        return audioMismatchListener;
    }

    public AudioTrack getAudioTrack() {
        return selectedAudioTrack;
    }

    public BandwidthMeterWrapper getBandwidthMeterWrapper() {
        return bandwidthMeterWrapper;
    }

    public BufferConfiguration getBufferConfiguration() {
        return bufferConfiguration;
    }

    ConfigurationProvider getConfigurationProvider() {
        return configurationProvider;
    }

    public Context getContext() {
        return context;
    }

    ExternalSourceSelector getExternalSourceSelector() {
        return externalSourceSelector;
    }

    public HlsClearKeyCache getHlsKeyCache() {
        return hlsKeyCache;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public PlayerListeners getPlayerListeners() {
        return playerListeners;
    }

    public State getPlayerState() {
        return playerState;
    }

    public IPlayerView getPlayerView() {
        return playerView;
    }

    protected LiveConfiguration getPresetLiveConfiguration() {
        return presetLiveConfiguration;
    }

    public int getSecondaryDisplay() {
        return secondaryDisplay;
    }

    public float getSpeed() {
        return playbackSpeed;
    }

    public SubtitleTrack getSubtitleTrack() {
        return selectedSubtitleTrack;
    }

    public SubtitlesStyle getSubtitlesStyle() {
        return subtitlesStyle;
    }

    TimelineManager getTimelineManager() {
        return timelineManager;
    }

    public TrickplayConfiguration getTrickplayConfiguration() {
        return trickplayConfiguration;
    }

    public VideoFilterConfiguration getVideoFilterConfiguration() {
        return videoFilterConfiguration;
    }

    public VideoTrack getVideoTrack() {
        return selectedVideoTrack;
    }

    public float getVolume() {
        return volume;
    }

    boolean hasConfigurationProvider() {
        return configurationProvider != null;
    }

    public boolean isBackgrounded() {
        return backgrounded;
    }

    public boolean isCatchingUp() {
        return catchupTrickplayConfiguration != null;
    }

    public boolean isLoopingEnabled() {
        return loopingEnabled;
    }

    public boolean isSeeking() {
        return seeking;
    }

    public boolean isTrickplayMode() {
        return trickplayMode;
    }

    int requiredConcurrentSessions() {
        return 1;
    }

    public void setAnalyticsMetaData(AnalyticsMetaData analyticsMetaData) {
        this.analyticsMetaData = analyticsMetaData;
    }

    public void setAudioFocusCallback(AudioFocusCallback audioFocusCallback) {
        this.audioFocusCallback = audioFocusCallback;
    }

    public void setChangeFramerateStrategy(int videoChangeFrameRateStrategy) {
        this.videoChangeFrameRateStrategy = videoChangeFrameRateStrategy;
    }

    public void setConfigurationProvider(ConfigurationProvider configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    public void setDisableAnalytics(boolean disableAnalytics) {
        this.disableAnalytics = disableAnalytics;
    }

    public void setExternalSourceSelector(ExternalSourceSelector externalSourceSelector) {
        this.externalSourceSelector = externalSourceSelector;
    }

    public void setHdPlaybackEnabled(int hdContentFilter) {
        this.hdContentFilter = hdContentFilter;
    }

    public void setHlsKeyCache(HlsClearKeyCache hlsKeyCache) {
        this.hlsKeyCache = hlsKeyCache;
    }

    public void setInternalSourceSelectorFactory(InternalSourceSelector.Factory internalSourceSelectorFactory) {
        this.internalSourceSelectorFactory = internalSourceSelectorFactory;
    }

    public void setLoopingEnabled(boolean loopingEnabled) {
        this.loopingEnabled = loopingEnabled;
    }

    public void setSecondaryDisplay(int secondaryDisplay) {
        this.secondaryDisplay = secondaryDisplay;
    }

    public enum State {
        Idle,
        Preparing,
        Buffering,
        Pausing,
        Playing,
        Finished
    }

    private enum HdmiState {
        Unknown,
        Connected,
        Disconnected
    }

    private final class AdHelper {
        private Ad ad;
        /**
         * -1 means no position has been reported for the current ad yet.
         */
        private long lastPositionMs = -1L;
        private final Runnable updateProgressAction = new Runnable() {
            @Override
            public void run() {
                maybeReportAdsPosition();
            }
        };

        /**
         * Polls the ad position once per second for as long as a position can be computed. When
         * none can, the loop stops by not rescheduling itself.
         */
        private void maybeReportAdsPosition() {
            if (ad == null) {
                return;
            }
            ExoPlayer player = PlayerController.this.player.get();
            long position = -1L;
            if (player != null) {
                // For stream type 1, the player's own position is used, but only while it reports
                // an ad. For stream type 0, the position is measured from the ad's start: a player
                // position of 65000 ms with ad.positionMs 60000 reports 5000 ms. An unset
                // ad.positionMs means no report and no further polling.
                if (ad.streamType == 1) {
                    if (player.isPlayingAd()) {
                        position = player.getCurrentPosition();
                    }
                } else if (ad.streamType == 0) {
                    if (ad.positionMs != C.TIME_UNSET) {
                        position = player.getCurrentPosition() - ad.positionMs;
                    }
                }
            }
            if (position != -1L) {
                // Listeners are only notified when the position changed since the last tick.
                if (position != lastPositionMs) {
                    lastPositionMs = position;
                    playerListeners.fireOnAdSetPlaybackPosition(position);
                }
                mainHandler.postDelayed(updateProgressAction, 1000L);
            }
        }

        private void adStarted(Ad ad) {
            // A second start while an ad is active is ignored. A null ad leaves the helper idle.
            if (!adStarted()) {
                this.ad = ad;
                this.lastPositionMs = -1L;
                if (ad != null) {
                    AnalyticsSession session = analyticsSession.get();
                    if (session != null) {
                        session.adStart(ad);
                    }
                    playerListeners.fireOnAdStarted(ad);
                    maybeReportAdsPosition();
                }
            }
        }

        private void adCompleted() {
            if (adStarted()) {
                // Pending polls are cancelled first. The final report below may post one more
                // tick, which stops on its own because ad is cleared right after.
                mainHandler.removeCallbacks(updateProgressAction);
                AnalyticsSession session = analyticsSession.get();
                if (session != null) {
                    session.adStop();
                }
                boolean lastAd = false;
                if (ad != null) {
                    // When ad.position is 2, the content position is not reported after
                    // completion.
                    lastAd = ad.position == 2;
                    maybeReportAdsPosition();
                    ad = null;
                }
                lastPositionMs = -1L;
                playerListeners.fireOnAdCompleted();
                if (!lastAd) {
                    maybeReportContentPosition(getPlayerState());
                }
            }
        }

        /**
         * Errors are forwarded even when no ad is active.
         */
        private void adError(BranovexPlayerException cpe) {
            AnalyticsSession session = analyticsSession.get();
            if (session != null) {
                session.adError(cpe);
            }
            playerListeners.fireOnAdError(cpe);
        }

        private void adSkipped() {
            // A skip is only reported while an ad is active. The ad stays set until adCompleted()
            // clears it.
            if (adStarted()) {
                AnalyticsSession session = analyticsSession.get();
                if (session != null) {
                    session.adSkipped();
                }
                playerListeners.fireOnAdSkipped();
            }
        }

        private boolean adStarted() {
            return ad != null;
        }
    }
}
