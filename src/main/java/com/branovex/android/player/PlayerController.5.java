package com.branovex.android.player;
import android.content.Context;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import com.branovex.android.PlayerSDK;
import com.branovex.android.SdkConsts;
import com.branovex.android.adverts.AdLoader;
import com.branovex.android.drm.KeyStatus;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.player.exceptions.FilterException;
import com.branovex.android.player.exceptions.TunnelingException;
import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.player.models.PlayerModel;
import com.branovex.android.player.models.SubtitleTrack;
import com.branovex.android.player.models.VideoTrack;
import com.branovex.android.player.models.VideoTrackQuality;
import com.branovex.android.subtitles.ExoSubtitlesStyleObserver;
import com.branovex.android.subtitles.SubtitlesStyleObserver;
import com.branovex.logutils.Log;
import com.branovex.subtitles.presentation.SubtitlesStyle;
import com.branovex.utils.TimeUtils;
import com.google.android.exoplayer2.AudioFocusCallback;
import com.google.android.exoplayer2.AudioFocusManagerProxy;
import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoConfiguration;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.util.Util;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

public class PlayerController {

    protected final PlayerListeners playerListeners;
    private final Context context;
    private final TimelineManager timelineManager;

    /**
     * Released in onRenderers once the player has been built and wired.
     */
    private final Semaphore openReleaseLock;
    /**
     * Volume level of the player.
     */
    private float volume = 1.0f;

    private AudioFocusCallback audioFocusCallback;

    protected final List drmLicenseManagers;

    private AudioFocusManagerProxy audioFocusManagerProxy;

    AsyncPlayerLoader loader;

    private final BandwidthMeterWrapper bandwidthMeterWrapper;
    private VideoFilterConfiguration videoFilterConfiguration = PlayerSDK.VIDEO_FILTER;
    private VideoFilterConfiguration adsFilterConfiguration;

    private boolean isAudioFocusDisabled = false;
    private List pendingPlayerModelFilters;
    protected AtomicReference originalPlayerConfig;
    protected MediaSource mediaSource;
    private SubtitlesStyleObserver subtitlesStyleObserver;
    private SubtitlesStyle subtitlesStyle;

    private final List playerControllerComponents;

    /**
     * Null until onRenderers builds the player, so readers check for null.
     */
    private AtomicReference player;
    private AtomicReference adLoader;
    private AtomicReference trackSelector;
    private final ExoPlayerEventListener exoPlayerEventListener = new ExoPlayerEventListener();
    private int videoChangeFrameRateStrategy = 0;
    private PlayerModel playerModel;
    private boolean firstTrackSelectionCompleted;
    private VideoTrack selectedVideoTrack, activatedVideoTrack;
    private AudioTrack selectedAudioTrack, activatedAudioTrack;
    private SubtitleTrack selectedSubtitleTrack, activatedSubtitleTrack;
    private Surface pendingSurface;
    private IPlayerView playerView;

    private List renderers;

    /**
     * Carries why the renderers are being set up. hdmiStateChanged suppresses autoplay in
     * onRenderers.
     */
    protected static final class ExtraParameters {
        /**
         * Boolean indicator to verify action to pause in case HDMI got disconnected.
         */
        protected final boolean hdmiStateChanged;

        protected ExtraParameters(boolean hdmiStateChanged) {
            this.hdmiStateChanged = hdmiStateChanged;
        }
    }

    private final class VolumeListener implements AudioFocusManagerProxy.VolumeMultiplayerListener {
        @Override
        public void onVolumeMultiplier(final float multiplier) {
            // The multiplier is ignored; the volume level set by the user is re-applied
            setVolume(volume);
        }
    }

    /**
     * Tries the Other manager first, then Video, then Audio, and returns the first non-null map.
     * Returns null when none answers.
     */
    public Map<String, String> queryKeyStatus() {
        Map<String, String> keyStatus = queryKeyStatus(TrackRendererPlugin.Type.Other);
        if (keyStatus == null) {
            keyStatus = queryKeyStatus(TrackRendererPlugin.Type.Video);
            if (keyStatus == null) {
                keyStatus = queryKeyStatus(TrackRendererPlugin.Type.Audio);
            }
        }
        return keyStatus;
    }

    /**
     * @param type Type specifying whose license duration will be returned.
     * @return Remaining duration of the license in seconds, or {@code -9223372036854775807L} if unknown.
     */
    public long getLicenseRemainingDurationSec(TrackRendererPlugin.Type type) {
        if (drmLicenseManagers.size() > 0) {
            for (Object drmLicenseObject : drmLicenseManagers) {
                if (drmLicenseObject instanceof BranovexDrmSessionManager) {
                    final BranovexDrmSessionManager drmSessionManager = (BranovexDrmSessionManager) drmLicenseObject;
                    if (type.equals(drmSessionManager.getTrackType())) {
                        return drmSessionManager.getRemainingDurationSec();
                    }
                }
            }
        }
        // The same value as C.TIME_UNSET (Long.MIN_VALUE + 1), used as the "unknown" marker. The
        // first manager whose track type matches supplies the answer.
        return -9223372036854775807L;
    }

    /**
     * Return DRM license duration
     *
     * @return license duration
     */
    public long getLicenseRemainingDurationSec() {
        // Same fallback order as queryKeyStatus. Each step checks for the unknown marker before
        // trying the next type.
        long duration = getLicenseRemainingDurationSec(TrackRendererPlugin.Type.Other);
        if (duration == -9223372036854775807L) {
            duration = getLicenseRemainingDurationSec(TrackRendererPlugin.Type.Video);
            if (duration == -9223372036854775807L) {
                return getLicenseRemainingDurationSec(TrackRendererPlugin.Type.Audio);
            }
            return duration;
        }
        return duration;
    }

    private void notifyVisualComponents() {
        for (PlayerControllerPlugin.Component component : (List<PlayerControllerPlugin.Component>)playerControllerComponents) {
            if (component instanceof PlayerControllerPlugin.VisualComponent) {
                ((PlayerControllerPlugin.VisualComponent) component).onComponentViewsChanged(this);
            }
        }
    }

    /**
     * A manager of type Other collects key ids from both video and audio tracks. Video and Audio
     * managers collect only their own kind, and only when FORCE_SINGLE_DRM_SESSION is set. Every
     * group is keyed by the selection uid string. Scheme data with null or empty keyIds is
     * skipped.
     */
    private void setKeyIdsToDrmSessionManagers(ExtendedTrackSelector.ModelSelection selection) {
        for (Object drmLicenseObj : drmLicenseManagers) {
            if (drmLicenseObj instanceof BranovexDrmSessionManager) {
                BranovexDrmSessionManager drmSessionManager = (BranovexDrmSessionManager) drmLicenseObj;

                if (drmSessionManager.getTrackType() == TrackRendererPlugin.Type.Other
                        || (drmSessionManager.getTrackType() == TrackRendererPlugin.Type.Video && PlayerSDK.FORCE_SINGLE_DRM_SESSION)) {
                    for (VideoTrack videoTrack : selection.playerModel.getVideoTracks()) {
                        for (VideoTrackQuality videoTrackQuality : videoTrack.getQualities()) {
                            if (videoTrackQuality.getDrmInitData() != null) {
                                for (int i = 0; i < videoTrackQuality.getDrmInitData().schemeDataCount; ++i) {
                                    DrmInitData.SchemeData schemeData = videoTrackQuality.getDrmInitData().get(i);
                                    if (schemeData.keyIds != null && schemeData.keyIds.length != 0) {
                                        drmSessionManager.addGroupWithKeys(selection.uid.toString(), schemeData.keyIds);
                                    }
                                }
                            }
                        }
                    }
                }
                if (drmSessionManager.getTrackType() == TrackRendererPlugin.Type.Other
                        || (drmSessionManager.getTrackType() == TrackRendererPlugin.Type.Audio && PlayerSDK.FORCE_SINGLE_DRM_SESSION)) {
                    for (AudioTrack audioTrack : selection.playerModel.getAudioTracks()) {
                        if (audioTrack.getDrmInitData() != null) {
                            for (int i = 0; i < audioTrack.getDrmInitData().schemeDataCount; ++i) {
                                DrmInitData.SchemeData schemeData = audioTrack.getDrmInitData().get(i);
                                if (schemeData.keyIds != null && schemeData.keyIds.length != 0) {
                                    drmSessionManager.addGroupWithKeys(selection.uid.toString(), schemeData.keyIds);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With no video tracks, output is treated as allowed. Otherwise at least one track must allow
     * output, and trick-mode tracks never count.
     */
    private boolean isVideoOutputAllowed(PlayerModel playerModel) {
        if (playerModel.getVideoTracks().isEmpty()) {
            return true;
        }
        boolean outputAllowed = false;
        for (VideoTrack videoTrack : playerModel.getVideoTracks()) {
            outputAllowed = (!videoTrack.isTrickModeTrack() && videoTrack.isOutputAllowed());
            if (outputAllowed) {
                break;
            }
        }
        return outputAllowed;
    }

    /**
     * Builds the track selector and the ExoPlayer from the renderers supplied by a plugin, then
     * prepares either the ad media source or the regular one. Selector constraints are set before
     * the player is built, and the volume is reapplied after. Nothing is built when no player
     * config is stored.
     */
    private synchronized void onRenderers(final PlayerPlugin plugin, final ExtraParameters parameters, final List trackRenderers) {
        BaseRenderer videoRenderer = null;

        // Renderers are appended in the order given, and that list order becomes the renderer
        // array passed to the player builder.
        for (int i=0;i<trackRenderers.size();i++){
            renderers.add(((TrackRendererPlugin.TrackRendererContainer) trackRenderers.get(i)).renderer);

            // If several video renderers are supplied, the last one is passed to the video track
            // selection factory.
            if (((TrackRendererPlugin.TrackRendererContainer) trackRenderers.get(i)).renderer.getTrackType()==C.TRACK_TYPE_VIDEO){
                videoRenderer = ((TrackRendererPlugin.TrackRendererContainer) trackRenderers.get(i)).renderer;
            }else if (((TrackRendererPlugin.TrackRendererContainer) trackRenderers.get(i)).renderer.getTrackType() == C.TRACK_TYPE_TEXT) {
                TrackRendererPlugin.TrackRendererContainer subtitleRendererContainer = (TrackRendererPlugin.TrackRendererContainer) trackRenderers.get(i);
                if (subtitleRendererContainer.renderer instanceof SubtitlesStyleObserver) {
                    // The renderer observes the subtitles style itself
                    subtitlesStyleObserver = (SubtitlesStyleObserver) subtitleRendererContainer.renderer;
                } else {
                    // Otherwise the style is applied to the renderer's SubtitleView
                    if (subtitleRendererContainer.viewId != null) {
                        // A subtitle view is only used when the view found for the id is a
                        // SubtitleView. Otherwise the previous observer stays in place.
                        final View view = getComponentView(subtitleRendererContainer.viewId);
                        if (view instanceof SubtitleView) {
                            subtitlesStyleObserver = new ExoSubtitlesStyleObserver((SubtitleView) view);
                        }
                    }
                }
            }
        }

        // Re-apply the current subtitles style
        setSubtitlesStyle(subtitlesStyle);

        final PlayerConfig playerConfig = (PlayerConfig) originalPlayerConfig.get();

        if (playerConfig != null) {
            final VideoTrackSelection.Factory videoTrackSelectionFactory = new VideoTrackSelection.Factory(this,videoRenderer);

            final ExtendedTrackSelector trackSelector = new ExtendedTrackSelector(videoTrackSelectionFactory, new ExtendedTrackSelector.PlayerInfoProvider() {
                @Override
                public int getCurrentPeriodIndexInCurrentWindow() {
                    // -1 signals that no player exists yet.
                    ExoPlayer player = (ExoPlayer) PlayerController.this.player.get();
                    if (player == null) {
                        return -1;
                    } else {
                        return PlayerController.getCurrentPeriodIndexInCurrentWindow(player);
                    }
                }

                @Override
                public KeyStatus getDrmKeyStatus(VideoTrackQuality quality, Format format) {
                    // Only the first manager of type Video or Other is consulted. It tries the
                    // quality first, then the format when the quality is Unknown. Unknown is
                    // returned when there is no such manager.
                    for (Object drmLicenseObject : drmLicenseManagers) {
                        if (drmLicenseObject instanceof BranovexDrmSessionManager) {
                            final BranovexDrmSessionManager drmSessionManager = (BranovexDrmSessionManager) drmLicenseObject;
                            if (drmSessionManager.getTrackType() == TrackRendererPlugin.Type.Video || drmSessionManager.getTrackType() == TrackRendererPlugin.Type.Other) {
                                KeyStatus keyStatus = drmSessionManager.getDrmKeyStatus(quality);
                                if (keyStatus == KeyStatus.Unknown && format != null) {
                                    keyStatus = drmSessionManager.getDrmKeyStatus(format);
                                }
                                return keyStatus;
                            }
                        }
                    }
                    return KeyStatus.Unknown;
                }
            }, new ExtendedTrackSelector.EventListener() {
                @Override
                public void onTrackSelectionActivated(ExtendedTrackSelector.ModelSelection modelSelection) {
                    // Ad selections do not touch the main model, track fields or listeners.
                    if (!modelSelection.isAd) {
                        firstTrackSelectionCompleted = true;
                        // Evaluated before migrateFromPlayerModel runs, so the comparison uses the
                        // model held before this activation.
                        final boolean isPlayerModelChanged = !PlayerController.this.playerModel.equals(modelSelection.playerModel);

                        PlayerController.this.migrateFromPlayerModel(modelSelection.playerModel);
                        PlayerController.this.selectedVideoTrack = modelSelection.selectedVideoTrack;
                        PlayerController.this.selectedAudioTrack = modelSelection.selectedAudioTrack;
                        PlayerController.this.selectedSubtitleTrack = modelSelection.selectedSubtitleTrack;

                        if (isPlayerModelChanged) {
                            PlayerController.this.playerListeners.firePlayerModelChanged();
                        }

                        // The change events compare against the tracks from the previous
                        // activation, and the activated fields are updated only after firing. So
                        // each listener hears a change once. Util.areEqual treats two nulls as
                        // equal.
                        if (!Util.areEqual(activatedVideoTrack, modelSelection.selectedVideoTrack)) {
                            PlayerController.this.playerListeners.fireVideoTrackChanged(modelSelection.selectedVideoTrack);
                        }
                        if (!Util.areEqual(activatedAudioTrack, modelSelection.selectedAudioTrack)) {
                            PlayerController.this.playerListeners.fireAudioTrackChanged(modelSelection.selectedAudioTrack);
                        }
                        if (!Util.areEqual(activatedSubtitleTrack, modelSelection.selectedSubtitleTrack)) {
                            PlayerController.this.playerListeners.fireSubtitleTrackChanged(modelSelection.selectedSubtitleTrack);
                        }
                        // The error is raised only when no video track was selected and the model
                        // has no usable video track. A model with no video tracks at all never
                        // triggers it.
                        final boolean outputNotAllowed = modelSelection.selectedVideoTrack == null && !PlayerController.this.isVideoOutputAllowed(modelSelection.playerModel);
                        if (outputNotAllowed) {
                            PlayerController.this.playerListeners.fireError(createOutputNotAllowedException(null));
                        }

                        activatedVideoTrack = modelSelection.selectedVideoTrack;
                        activatedAudioTrack = modelSelection.selectedAudioTrack;
                        activatedSubtitleTrack = modelSelection.selectedSubtitleTrack;

                        // Pausing also requires pauseOnHdmiDisconnected. Otherwise the error is
                        // reported and playback continues.
                        if (outputNotAllowed && isPauseOnHdmiDisconnected()) {
                            pause();
                        }
                    }
                }

                @Override
                public void onTrackSelection(ExtendedTrackSelector.ModelSelection modelSelection) {
                    setKeyIdsToDrmSessionManagers(modelSelection);
                }

                @Override
                public void onVideoKeyStatusChanged(List tracks) {
                    PlayerController.this.playerListeners.fireTrackKeyStatusChanged(tracks);
                }

                @Override
                public void onUnsupportedContent(int totalModels, int filterReason) {
                    PlayerController.this.playerListeners.fireError(FilterException.create(totalModels, filterReason, SdkConsts.filterReasonToString(filterReason)));
                }

                @Override
                public void onNoRendererFound(int mediaType) {
                    PlayerController.this.playerListeners.fireError(new BranovexPlayerException(1, 9, "No renderer found for content type: " + SdkConsts.mediaTypeToString(mediaType), null, "FilterException"));
                }

                @Override
                public void onTunnelingError(TunnelingException e) {
                    PlayerController.this.playerListeners.fireError(new BranovexPlayerException(1, 40, e.reasonString(), e));
                }

            }, playerConfig);

            this.trackSelector.set(trackSelector);

            //here we set initial selection constraints
            trackSelector.setDisplaySize(Util.getCurrentDisplayModeSize(context));
            // Set preselected track ids as a baseline for track selection
            setDownloaderPreselectedTracks(trackSelector, playerConfig);
            setVideoHdEnabled(trackSelector, isHdPlaybackEnabled());
            setInitialVideoTrack(trackSelector, playerConfig);
            setVideoFilterConfiguration(videoFilterConfiguration, adsFilterConfiguration);
            setVideoCodec(trackSelector, getMediaCodecSelector(), playerConfig);
            setAudioPreferredTrack(trackSelector, playerConfig);
            setSubtitlePreferredTrack(trackSelector, playerConfig);
            // Pending filters are handed to the selector once and then dropped.
            trackSelector.addPlayerModelFilters(pendingPlayerModelFilters);
            pendingPlayerModelFilters = null;

            applyExoConfiguration();

            // The view prepares its surface before the player exists, so the surface can be
            // attached below.
            if (this.playerView != null) {
                this.playerView.prepareSurface();
            }

            final com.google.android.exoplayer2.ExoPlayer player = new com.google.android.exoplayer2.ExoPlayer.Builder(
                    context,
                    (Renderer[]) renderers.toArray(new Renderer[renderers.size()])
            ).setTrackSelector(trackSelector)
                    .setLoadControl(getLoadControl())
                    .setBandwidthMeter(bandwidthMeterWrapper)
                    .setLooper(Util.getLooper())
                    .useStandaloneMediaClock(playerConfig.useStandaloneMediaClock)
                    .releaseTimeoutMs(PlayerSDK.PLAYER_RELEASE_TIMEOUT_MS)
                    .build();
            // The player is published here, before the audio focus proxy is created, because
            // createAudioFocusManagerProxy reads player.get() and would otherwise hand a null
            // player to the proxy.
            this.player.set(player);

            setTrickplayConfiguration(getTrickplayConfiguration());
            
            createAudioFocusManagerProxy();

            player.addListener(this.exoPlayerEventListener);

            Log.d("PlayerController", "Setting FrameRate Strategy to " + videoChangeFrameRateStrategy);
            player.setVideoChangeFrameRateStrategy(videoChangeFrameRateStrategy);

            addDrmEventListener(trackSelector);

            // A surface set before the player existed is applied now and cleared, so it is applied
            // only once.
            if (this.pendingSurface != null) {
                setSurface(this.pendingSurface);
                this.pendingSurface = null;
            }

            // The open/release lock is released only once the player is built, listened to and has
            // its surface. If the config is null, this point is never reached and no release
            // happens here.
            openReleaseLock.release();

            /**
             * Apply the current player controller volume
             */
            if (volume != 1.0f) {
                setVolume(volume);
            }


            if (playerConfig.adRequest != null || playerConfig.adSchedule != null) {

                // An ad loader that is already set is reused. Otherwise one is built from
                // adRequest. If none can be created, a fatal error is raised and nothing is
                // prepared.
                AdLoader adLoader = (AdLoader)this.adLoader.get();
                if (adLoader == null) {
                    adLoader = createAdLoader(playerConfig.adRequest);
                    setAdLoader(adLoader);
                }

                if (adLoader == null) {
                    onFatalPlayerException(new BranovexPlayerException(2, 31, "Ad request is not supported", null, null));
                    return;
                }

                adLoader.setPlayerController(this);
                final ViewGroup adContainer = adLoader.getAdContainer();
                if (this.playerView != null && adContainer != null) {
                    this.playerView.getRootView().addView(adContainer);
                }

                try {
                    adLoader.createMediaSource(playerConfig, plugin, new AdLoader.Listener() {
                        @Override
                        public void onMediaSource(final MediaSource mediaSource) {
                            // The player can be gone by the time the ad media source arrives. That
                            // case is reported as a fatal error instead of preparing.
                            final com.google.android.exoplayer2.ExoPlayer player = (com.google.android.exoplayer2.ExoPlayer) PlayerController.this.player.get();
                            if (player != null) {
                                // Update the focus for the current audio stream
                                audioFocusManagerProxy.updateAudioFocus(player.getPlayWhenReady(), 2);
                                player.prepare(mediaSource);

                                final long positionUs = playerConfig.positionUs;
                                // positionUs is in microseconds and seekTo takes milliseconds, so
                                // 5000000 becomes 5000. A value of zero or less leaves the start
                                // position to the player.
                                if (positionUs > 0) {
                                    player.seekTo(TimeUtils.us2ms(positionUs));
                                }

                                if (isPlayWhenReady()) {
                                    play();
                                }
                            } else {
                                onFatalPlayerException(new BranovexPlayerException(2, 31, "Error player is null", null, null));
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            onFatalPlayerException(new BranovexPlayerException(2, 31, "Error creating media source", e, null));
                        }
                    });
                } catch (Exception e) {
                    onFatalPlayerException(new BranovexPlayerException(2, 31, "Error creating media source", e, null));
                }
            } else {
                mediaSource = createMediaSource(plugin);

                // Update the focus for the current audio stream
                audioFocusManagerProxy.updateAudioFocus(player.getPlayWhenReady(), 2);
                player.prepare(mediaSource);

                // The configured start position is skipped when the timeline manager has an
                // InitialPositionProvider. Only this non-ad path checks for the provider.
                if (playerConfig.positionUs > 0) {
                    if (this.timelineManager.getProvider() != null) {
                        Log.w("PlayerController", "Ignoring configuration positionUs since an InitialPositionProvider is set");
                    } else {
                        player.seekTo(TimeUtils.us2ms(playerConfig.positionUs));
                    }
                }
                // When the player is rebuilt because of an HDMI state change and
                // pauseOnHdmiDisconnected is set, autoplay is suppressed even if playWhenReady is
                // true.
                final boolean invokePauseOnHdmiDisconnectedChanged = playerConfig.pauseOnHdmiDisconnected && parameters != null && parameters.hdmiStateChanged;
                if (isPlayWhenReady() && !invokePauseOnHdmiDisconnectedChanged) {
                    play();
                }
            }
        }
    }

    /**
     * These are static fields, so the copied flags apply process-wide, not just to this player.
     * They are copied again before each player is built.
     */
    private void applyExoConfiguration() {
        ExoConfiguration.ENABLE_FATAL_RETRY_MIME_APPLICATION = PlayerSDK.ENABLE_FATAL_RETRY_MIME_APPLICATION;
        ExoConfiguration.ENABLE_TRIGGER_MANIFEST_FALLBACK_MIME_APPLICATION = PlayerSDK.ENABLE_TRIGGER_MANIFEST_FALLBACK_MIME_APPLICATION;
    }

    /**
     * Audio attributes are passed only when the config has them, they are not the focus-disabled
     * constant, and focus is not disabled here. Otherwise the proxy gets null. Any previous proxy
     * is released before being replaced.
     */
    private void createAudioFocusManagerProxy() {
        final PlayerConfig playerConfig = getPlayerConfig();
        com.google.android.exoplayer2.audio.AudioAttributes audioAttributes = null;
        if (playerConfig != null && playerConfig.audioAttributes != null && !playerConfig.audioAttributes.equals(SdkConsts.AUDIO_ATTRIBUTES_FOCUS_DISABLED) && !isAudioFocusDisabled) {
            audioAttributes = new com.google.android.exoplayer2.audio.AudioAttributes.Builder()
                    .setFlags(playerConfig.audioAttributes.getFlags())
                    .setContentType(playerConfig.audioAttributes.getContentType())
                    .setUsage(playerConfig.audioAttributes.getUsage())
                    .build();
        }
        if (audioFocusManagerProxy != null) {
            audioFocusManagerProxy.release();
        }
        audioFocusManagerProxy = new AudioFocusManagerProxy((Player) player.get(), context, new VolumeListener(), audioAttributes, audioFocusCallback);
    }

}
