package com.branovex.android.player;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import com.branovex.analytics.AnalyticsSession;
import com.branovex.android.PlayerSDK;
import com.branovex.android.SdkConsts;
import com.branovex.android.adverts.AdLoader;
import com.branovex.android.network.DataSourceFactory;
import com.branovex.android.network.ModifierDataSourceFactory;
import com.branovex.android.network.NetworkConfiguration;
import com.branovex.android.player.filter.PlayerModelFilter;
import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.player.models.PlayerModel;
import com.branovex.android.player.models.SubtitleTrack;
import com.branovex.android.player.models.ThumbnailDataTrack;
import com.branovex.android.player.models.VideoTrack;
import com.branovex.android.player.models.VideoTrackQuality;
import com.branovex.android.subtitles.SubtitlesStyleObserver;
import com.branovex.logutils.Log;
import com.branovex.subtitles.presentation.SubtitlesStyle;
import com.branovex.utils.TimeUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.util.MimeTypes;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class PlayerController {

    private static final String TAG = "PlayerController";

    protected final PlayerListeners playerListeners;

    private State playerState = State.Idle;
    protected AtomicReference<PlayerConfig> originalPlayerConfig;

    private int analyticsSessionType = 0;

    private List renderers;

    private final List requestModifiers;
    private final List responseModifiers;

    private NetworkConfiguration networkConfiguration = SdkConsts.DEFAULT_PLAYER_NETWORK_CONFIGURATION;

    private boolean backgrounded;
    private boolean seeking;

    private final CatchupManager catchupManager;
    private boolean analyticsSeekRequested;


    private boolean waitingForContentFinished;
    private boolean trickplayMode;
    private TrickplayConfiguration trickplayConfiguration = new TrickplayConfiguration();
    private TrickplayConfiguration catchupTrickplayConfiguration;

    /**
     * Filters used for the main video.
     */
    private VideoFilterConfiguration videoFilterConfiguration = PlayerSDK.VIDEO_FILTER;
    /**
     * Filters used for advertisement videos.
     */
    private VideoFilterConfiguration adsFilterConfiguration;

    private AtomicReference<ExoPlayer> player;
    private AtomicReference<ExtendedTrackSelector> trackSelector;
    private AtomicReference<AdLoader> adLoader;
    private AtomicReference<DashCallbackListener> dashCallbackListener;

    private AtomicReference<AnalyticsSession> analyticsSession;


    private PlayerModel playerModel;
    private List<PlayerModelFilter> pendingPlayerModelFilters;

    private final TimelineManager timelineManager;

    private VideoTrack selectedVideoTrack;
    private AudioTrack selectedAudioTrack;
    private SubtitleTrack selectedSubtitleTrack;

    private ControllerAPIDelegate apiDelegate;

    private SubtitlesStyle subtitlesStyle;
    private SubtitlesStyleObserver subtitlesStyleObserver;

    private final Handler mainHandler;
    private final AdInterfaceImpl adInterfaceImpl;

    DataSourceFactory getModifierDataSourceFactory(int type) {
        return new ModifierDataSourceFactory(getDataSourceFactory(), type, requestModifiers, responseModifiers, getNetworkConfiguration());
    }

    public void setBackgrounded(boolean backgrounded) {
        ExtendedTrackSelector trackSelector = this.trackSelector.get();
        // The flag is recorded only once a track selector exists, so a call made before then
        // changes nothing and must be repeated later.
        if (this.backgrounded == backgrounded || trackSelector == null) {
            return;
        }
        this.backgrounded = backgrounded;
        if (backgrounded) {
            setRenderersEnabled(trackSelector, renderers, C.TRACK_TYPE_VIDEO, false);
            // The video renderers are disabled before the surface is cleared, so no enabled video
            // renderer is left without a surface.
            setSurface(null);

            // A video format with an empty id and every size, rate and bitrate set to
            // Format.NO_VALUE is reported at the current position, so listeners see that no video
            // is rendered while backgrounded.
            Format format = Format.createVideoSampleFormat("", MimeTypes.VIDEO_MP4, null, Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE, null, null);
            playerListeners.fireVideoFormatChanged(format, C.TRACK_TYPE_VIDEO, TimeUtils.us2ms(getPosition()), null);
        } else {
            setRenderersEnabled(trackSelector, renderers, C.TRACK_TYPE_VIDEO, true);

            // Wait for internal player state change to happen, then inform player listeners
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // we need to pick actual duration of the clip
                    ExoPlayer currentPlayer = player.get();
                    if (currentPlayer != null) {
                        Timeline timeline = currentPlayer.getCurrentTimeline();
                        if (!timeline.isEmpty()) {
                            Timeline.Window window = new Timeline.Window();
                            long duration = timeline.getWindow(currentPlayer.getCurrentWindowIndex(), window).getDurationUs();

                            // An unset duration is C.TIME_UNSET, which is negative, so it is never
                            // passed to the duration listeners.
                            if (duration >= 0) {
                                playerListeners.fireDurationChanged(duration);
                            }

                            // now fire off the seek range change
                            playerListeners.fireSeekRangeChanged(0, window.getDurationMs());
                        }
                    }

                    // The state is reported even when there is no player or the timeline is empty.
                    playerListeners.fireStateChanged(playerState);
                }
            });

        }
    }

    /**
     * Returns the window start in microseconds. When the window has no start time, it falls back
     * to the smallest DASH presentation time offset of the current period. Returns -1 when there
     * is no player or the timeline is empty.
     */
    public long getLiveStartTime() {
        ExoPlayer player = this.player.get();
        if (player != null) {
            Timeline timeline = player.getCurrentTimeline();
            if (!timeline.isEmpty()) {
                Timeline.Window window = new Timeline.Window();
                timeline.getWindow(player.getCurrentWindowIndex(), window);
                long res = window.windowStartTimeMs;
                if (res != C.TIME_UNSET) {
                    return TimeUtils.ms2us(res);
                } else {
                    return getPresentationTimeUs(player);
                }
            }
        }
        return -1;
    }

    /**
     * Used to enable Catchup mode with the given configuration.
     */
    void enableCatchup(TrickplayConfiguration trickplayConfiguration) {
        // Ignored while catch-up is already active, even with a different configuration, so
        // listeners get exactly one start event per catch-up.
        if (catchupTrickplayConfiguration != null) {
            return;
        }

        catchupTrickplayConfiguration = trickplayConfiguration;
        updateTrickplayMode();

        playerListeners.fireCatchupStarted(trickplayConfiguration.speed);
    }

    /**
     * Used to disable Catchup mode.
     * Make sure to disable catchup or else the controller may remain in catchup mode for the duration of its lifetime.
     */
    void disableCatchup() {
        // Ignored when catch-up is not active, so the end event is never fired twice.
        if (catchupTrickplayConfiguration == null) {
            return;
        }

        catchupTrickplayConfiguration = null;
        updateTrickplayMode();

        playerListeners.fireCatchupEnded();
    }

    /**
     * Used to perform seek in Catchup mode.
     */
    void performSeekCatchup(long seekTo, CatchupConfiguration.Type seekType) {
        // seekTo is given in milliseconds
        setPosition(C.msToUs(seekTo));
        playerListeners.fireCatchupSeek(seekType);
    }

    protected PlayerConfig getCurrentConfig() {
        return originalPlayerConfig.get();
    }

    /**
     * Converts the player's absolute period index into an index relative to the current window.
     * For example, period 7 in a window whose first period is 5 gives 2.
     */
    private static int getCurrentPeriodIndexInCurrentWindow(ExoPlayer player) {
        Timeline timeline = player.getCurrentTimeline();
        int windowIndex = player.getCurrentWindowIndex();
        Timeline.Window window = new Timeline.Window();
        timeline.getWindow(windowIndex, window);
        return player.getCurrentPeriodIndex() - window.firstPeriodIndex;
    }

    /**
     * Returns the smallest presentationTimeOffsetUs over all representations of the current
     * period. For example, offsets 4,000,000 and 3,500,000 give 3,500,000. Returns -1 when the
     * manifest is not DASH, the period index is out of range, or the period has no
     * representations.
     */
    private long getPresentationTimeUs(ExoPlayer player) {
        Object manifest = player.getCurrentManifest();
        if (!(manifest instanceof DashManifest)) {
            return -1;
        }
        DashManifest dashManifest = (DashManifest) manifest;
        long presentationTimeOffsetUs = -1;
        int currentPeriod = getCurrentPeriodIndexInCurrentWindow(player);
        if (currentPeriod != C.INDEX_UNSET && currentPeriod < dashManifest.getPeriodCount()) {
            List<AdaptationSet> sets = dashManifest.getPeriod(currentPeriod).adaptationSets;
            for (AdaptationSet adaptationSet : sets) {
                List<Representation> representations = adaptationSet.representations;
                for (Representation representation : representations) {
                    long currOffset = representation.presentationTimeOffsetUs;
                    // -1 marks that nothing has been seen yet, so the first representation sets
                    // the minimum.
                    if (presentationTimeOffsetUs != -1)
                        presentationTimeOffsetUs = Math.min(currOffset, presentationTimeOffsetUs);
                    else
                        presentationTimeOffsetUs = currOffset;
                }
            }
        }
        return presentationTimeOffsetUs;
    }


    /**
     * Gets the time in microseconds that is associated to the period containing the current window.
     * For example, a multi period dash manifest MPD with 5 periods:
     *
     * <OL>
     * <LI> ... </LI>
     * <LI> 265 seconds old period Video/Audio A & B are present</LI>
     * <LI> 255 seconds old period VideoA and AudioA are present and Modloop video B is present</LI>
     * <LI> 15 seconds old period VideoA and AudioA</LI>
     * <LI> current ... </LI>
     * </OL>
     * <p>
     * Since "window" start on 255 seconds old period getWindowPosition would return 255 seconds.
     *
     * @return -1 if it can not calculate it, a valid time otherwise
     */
    public long getWindowPositionInFirstPeriod() {
        // Returns -1 when there is no player, the timeline is empty, or the window has no position
        // in its first period.
        Player player = this.player.get();
        if (player != null) {
            Timeline timeline = player.getCurrentTimeline();
            if (!timeline.isEmpty()) {
                Timeline.Window window = new Timeline.Window();
                timeline.getWindow(player.getCurrentWindowIndex(), window);

                long value = window.positionInFirstPeriodUs;
                if (value != C.TIME_UNSET) {
                    return value;
                }
            }
        }
        return -1;
    }

    /***
     * Returns the current playing position in microseconds.
     * <br/>
     * Use {@link #getPositionInPeriod()} to get the position in the current period.
     *
     * @return the current position in microseconds
     */
    public long getPosition() {
        // Without a player, this returns the start position from the configuration, which is
        // already in microseconds. With a player, the content position in milliseconds is scaled
        // up: 2,500 ms gives 2,500,000 us. Negative values are clamped to 0.
        ExoPlayer player = this.player.get();

        long position = 0;

        if (player == null) {
            PlayerConfig config = originalPlayerConfig.get();
            if (config != null) {
                position = config.positionUs;
            }
        } else {
            long p = player.getContentPosition();
            // Convert to microseconds
            position = p * 1000L;
            if (position < 0) {
                position = 0;
            }
        }
        return position;
    }

    /***
     * Returns the current playing position in the current timeline/period in microseconds.
     *
     * @return the current position in microseconds
     */
    public long getPositionInPeriod() {
        // Same fallback, scaling and clamping as getPosition(), but uses the position inside the
        // current period.
        ExoPlayer player = this.player.get();

        long position = 0;

        if (player == null) {
            PlayerConfig config = originalPlayerConfig.get();
            if (config != null) {
                position = config.positionUs;
            }
        } else {
            long p = player.getPositionInPeriod();
            // Convert to microseconds
            position = p * 1000L;
            if (position < 0) {
                position = 0;
            }
        }
        return position;
    }

    /**
     * Sets the current playing position in microseconds according to the time in the current timeline/period.
     *
     * @param position the new position in microseconds in the current timeline/period
     */
    public void setPositionInPeriod(long position) {
        // Moves the absolute position by the same amount as the in-period change. For example, at
        // 10 s in the period and 3,610 s absolute, a target of 15 s gives a delta of 5 s and a
        // seek to 3,615 s.
        long delta = position - getPositionInPeriod();
        setPosition(getPosition() + delta);
    }

    /**
     * @param position the new playing position in microseconds according to the time in the timeline
     *                 (epoch-based for live or seconds-based for VOD).
     */
    public void setPosition(long position) {
        // The ad loader may change the target before the seek. Only this entry point consults it,
        // and it always asks for the analytics event.
        AdLoader adLoader = this.adLoader.get();
        if (adLoader != null) {
            position = adLoader.onSetPosition(position);
        }
        setPosition(position, true);
    }

    /**
     * @param newPositionUs   the new position in microseconds
     * @param fireAnalyticsEvent If we must fire the seek start analytics event.
     */
    public void setPosition(long newPositionUs, boolean fireAnalyticsEvent) {
        // The state is read before the seek is handed to the delegate, so the Finished check below
        // sees the state from before this seek.
        State playerState = getPlayerState();
        ExoPlayer player = this.player.get();
        // Without a player the call does nothing: no listener event, no analytics event, and the
        // seeking flag stays unchanged.
        if (player == null) {
            return;
        }

        Log.i(TAG, "Seek to position " + newPositionUs);

        seeking = true;

        // Fire player listener event
        playerListeners.fireSeekTo(newPositionUs);

        AnalyticsSession analyticsSession = this.analyticsSession.get();
        if (fireAnalyticsEvent && analyticsSession != null) {
            analyticsSession.seekStart(newPositionUs);
            analyticsSeekRequested = true;
        }

        // When we seek we reset the flag - this means if we were waiting for the player to stop after the content finished we
        // won't anymore!
        waitingForContentFinished = false;
        // The seek goes through the current delegate, so the normal, seek-based and decoder-based
        // trickplay modes each handle it their own way.
        apiDelegate.setPosition(newPositionUs);

        // Seeking after the end restarts analytics at once when playback will resume. Otherwise
        // the session type is only set to 1 and no session is started here.
        if (playerState == State.Finished) {
            if (player.getPlayWhenReady()) {
                analyticsSessionType = 0;
                maybeStartAnalyticsSessions();
            } else {
                analyticsSessionType = 1;
            }
        }
    }

    /**
     * Seek forward or backward. The target position will be adjusted to fit within the supported
     * timeline range.
     * This function is equivalent to calling setPosition(getPosition() + delta);
     *
     * @param delta The delta value in microseconds.
     */
    public void seekWith(long delta) {
        // The target is clamped to 0, and also to the duration when the duration is known (not
        // negative). For example, at 5 s a delta of -10 s seeks to 0.
        long target = getPosition() + delta;
        long duration = getDuration();
        if (target < 0) {
            target = 0;
        } else if (duration >= 0 && target > duration) {
            target = duration;
        }
        setPosition(target);
    }


    /**
     * Sets the trickplay / catch-up player controller configuration using a custom configuration.
     * Make sure that the configuration is valid otherwise it will not be applied.
     */
    public boolean setTrickplayConfiguration(TrickplayConfiguration trickplayConfiguration) {
        // A null or invalid configuration leaves the current one in place and returns false.
        if (trickplayConfiguration == null || !trickplayConfiguration.isValid()) {
            Log.w(TAG, "Refusing to apply invalid TrickplayConfiguration: " + trickplayConfiguration);
            return false;
        }
        this.trickplayConfiguration = trickplayConfiguration;
        updateTrickplayMode();
        return true;
    }

    /**
     * Places the controller in or out of trickplay mode.
     */
    public void enableTrickplayMode(boolean mode) {
        // Any change to trickplay mode first stops catch-up speeding.
        trickplayMode = mode;

        // Stop catching up
        catchupManager.stopSpeeding();
        updateTrickplayMode();
    }

    /**
     * Picks the delegate: DefaultAPI when neither trickplay nor catch-up is active, otherwise the
     * one matching speedupMode. A delegate is replaced only when its class differs. A new SeekMode
     * or DecoderMode wraps the previous delegate, and the old delegate is detached before the new
     * one is attached. The configuration is always applied again at the end.
     */
    private void updateTrickplayMode() {
        ControllerAPIDelegate delegate = null;

        TrickplayConfiguration config = getCatchupOrTrickplayConfiguration();

        // Check if no other trickplay mode is active
        if (!trickplayMode && !isCatchingUp()) {
            if (!(apiDelegate instanceof DefaultAPI)) {
                delegate = new DefaultAPI();
            }
        } else {
            // Modes other than SEEK and DECODER keep the current delegate.
            switch (config.speedupMode) {
                case SEEK:
                    if (!(apiDelegate instanceof SeekMode)) {
                        delegate = new SeekMode(apiDelegate);
                    }
                    break;
                case DECODER:
                    if (!(apiDelegate instanceof DecoderMode)) {
                        delegate = new DecoderMode(apiDelegate);
                    }
                    break;
            }
        }

        if (delegate != null) {
            apiDelegate.detach(this, false);
            apiDelegate = delegate;
            apiDelegate.attach(this);
        }

        ExtendedTrackSelector trackSelector = this.trackSelector.get();
        if (trackSelector != null) {
            // The track selector gets the configuration only in trickplay mode. Catch-up alone
            // passes null.
            trackSelector.setTrickplayConfiguration(trickplayMode ? config : null);
        }

        apiDelegate.applyTrickPlayConfig(config);
    }

    /**
     * Sets a maximum width and height for video. Consider using {@link PlayerController#setVideoFilterConfiguration(VideoFilterConfiguration, VideoFilterConfiguration)} instead.
     */
    public void setMaxVideoSizeFilter(Point maxSize) {
        // A null size resets the main filter to the SDK default and drops the ad filter. Otherwise
        // both existing filters are copied with the new limits and the viewport filter turned off.
        // An ad filter is built only if one already exists.
        if (maxSize == null) {
            setVideoFilterConfiguration(null, null);
        } else {
            VideoFilterConfiguration newAdFilterConfiguration = adsFilterConfiguration;
            if (newAdFilterConfiguration != null) {
                newAdFilterConfiguration = new VideoFilterConfiguration.Builder(newAdFilterConfiguration).maxWidth(maxSize.x).maxHeight(maxSize.y).enableViewportFilter(false).get();
            }

            VideoFilterConfiguration newFilterConfiguration = new VideoFilterConfiguration.Builder(videoFilterConfiguration).maxWidth(maxSize.x).maxHeight(maxSize.y).enableViewportFilter(false).get();

            setVideoFilterConfiguration(newFilterConfiguration, newAdFilterConfiguration);
        }
    }

    /**
     * Sets a maximum width and height filters used for the video and optionally for advertisements.
     */
    public void setVideoFilterConfiguration(VideoFilterConfiguration filterConfiguration, VideoFilterConfiguration adFilterConfiguration) {
        // A null main filter falls back to PlayerSDK.VIDEO_FILTER. The ad filter is kept as given,
        // including null.
        videoFilterConfiguration = filterConfiguration == null ? PlayerSDK.VIDEO_FILTER : filterConfiguration;
        adsFilterConfiguration = adFilterConfiguration;
        ExtendedTrackSelector trackSelector = this.trackSelector.get();
        if (trackSelector != null) {
            trackSelector.setVideoFilter(videoFilterConfiguration, adsFilterConfiguration);
        }
    }

    public void addPlayerModelFilter(PlayerModelFilter filter) {
        ExtendedTrackSelector trackSelector = this.trackSelector.get();
        if (trackSelector != null) {
            trackSelector.addPlayerModelFilter(filter);
        } else {
            // Filters added before a track selector exists are queued in a list that is created on
            // first use. Duplicates are kept, and remove drops only the first match.
            if (pendingPlayerModelFilters == null) {
                pendingPlayerModelFilters = new LinkedList<>();
            }
            pendingPlayerModelFilters.add(filter);
        }
    }

    public void removePlayerModelFilter(PlayerModelFilter filter) {
        ExtendedTrackSelector trackSelector = this.trackSelector.get();
        if (trackSelector != null) {
            trackSelector.removePlayerModelFilter(filter);
        } else if (pendingPlayerModelFilters != null) {
            pendingPlayerModelFilters.remove(filter);
        }
    }

    /**
     * Sets the playback speed of the player.
     * NOTE: this method is a convenience method that configures the {@link TrickplayConfiguration}
     */
    public void setSpeed(float speed) {
        // If the resulting configuration is invalid, neither the speed nor the trickplay mode
        // changes.
        if (!setTrickplayConfiguration(
                new TrickplayConfiguration.Builder(trickplayConfiguration)
                        .speed(speed)
                        .get())) {
            return;
        }

        // Speed 1 leaves trickplay mode, and any other speed enters it.
        enableTrickplayMode(speed != 1);

        final DashCallbackListener callback = dashCallbackListener.get();
        if (callback != null) {
            // The DASH event callback always runs at normal speed. At other speeds,
            // keepDashEventCallbackEnabled decides.
            if (getSpeed() == 1) {
                callback.setEnabled(true);
            } else {
                callback.setEnabled(trickplayConfiguration.keepDashEventCallbackEnabled);
            }
        }
    }

    public void addSubtitleTrack(String url, String mimeType, String language, String label) {
        SubtitleTrack subtitleTrack = new SubtitleTrack();
        subtitleTrack.setUrl(url);
        subtitleTrack.setMimeType(mimeType);
        subtitleTrack.setLanguage(language);
        subtitleTrack.setName(label);

        addSubtitleTrack(subtitleTrack);
    }

    /**
     * Tracks added here are always marked sideloaded before they reach the model.
     */
    private void addSubtitleTrack(SubtitleTrack subtitleTrack) {
        subtitleTrack.setSideloaded(true);
        playerModel.addSubtitleTrack(subtitleTrack);
    }

    public void addThumbnailTrack(ThumbnailDataTrack thumbnailDataTrack) {
        playerModel.addThumbnailTrack(thumbnailDataTrack);
    }

    public List<SubtitleTrack> getSubtitleTracks() {
        return playerModel.getSubtitleTracks();
    }

    public void setSubtitleTrack(SubtitleTrack subtitleTrack) {
        ExtendedTrackSelector trackSelector = this.trackSelector.get();
        // The override is ignored while an ad plays or before a track selector exists. The
        // selected track changes only when the override is applied, so the log below then shows
        // the earlier selection.
        if (trackSelector != null && !adInterfaceImpl.isPlaying()) {
            trackSelector.setSubtitleTrackOverride(subtitleTrack);
            selectedSubtitleTrack = subtitleTrack;
        }
        if (selectedSubtitleTrack != null) {
            Log.i(TAG, "Subtitle :  Mime Type:" + selectedSubtitleTrack.getMimeType() + " Language:" + selectedSubtitleTrack.getLanguage() + " Label:" + selectedSubtitleTrack.getLabel());
        }
    }

    public void setSubtitlesStyle(SubtitlesStyle subtitlesStyle) {
        this.subtitlesStyle = subtitlesStyle;
        // The field is read once, so the null check and the call use the same observer.
        SubtitlesStyleObserver subtitlesStyleObserver = this.subtitlesStyleObserver;
        if (subtitlesStyleObserver != null) {
            subtitlesStyleObserver.onStyleChange(subtitlesStyle);
        }
    }

    public void setAudioTrack(AudioTrack audioTrack) {
        ExtendedTrackSelector trackSelector = this.trackSelector.get();
        if (trackSelector != null && !adInterfaceImpl.isPlaying()) {
            trackSelector.setAudioTrackOverride(audioTrack);
            selectedAudioTrack = audioTrack;
        }
    }

    public List<AudioTrack> getAudioTracks() {
        return playerModel.getAudioTracks();
    }

    public List<ThumbnailDataTrack> getThumbnailTracks() {
        return playerModel.getThumbnailDataTracks();
    }

    public void setVideoTrack(VideoTrack videoTrack) {
        ExtendedTrackSelector trackSelector = this.trackSelector.get();
        if (trackSelector != null && !adInterfaceImpl.isPlaying()) {
            trackSelector.setVideoTrackOverride(videoTrack);
            selectedVideoTrack = videoTrack;
        }
     }

    /**
     * @param videoTrack The video track to select.
     * @param quality    The quality of the video track or null if the constraints must be removed.
     */
    public void setVideoTrack(VideoTrack videoTrack, VideoTrackQuality quality) {
        setVideoTrack(videoTrack, quality, false);
    }

    private void setupDashCallback(PlayerConfig config) {
        // A DASH callback listener exists only when it is enabled and contentType is 0. An
        // existing one is reused, and otherwise it is unregistered and cleared.
        if (config.enableDashEventCallback && config.contentType == 0) {
            DashCallbackListener callback = dashCallbackListener.get();
            if (callback == null) {
                NetworkConfiguration configuration = config.networkConfiguration;
                callback = new DashCallbackListener(configuration.dashCallbackConnectionTimeoutMs,
                        configuration.dashCallbackReadTimeoutMs,
                        this);
                addMetadataListener(callback);
                dashCallbackListener.set(callback);
            }
        } else {
            DashCallbackListener callback = dashCallbackListener.get();
            if (callback != null) {
                removeMetadataListener(callback);
                dashCallbackListener.set(null);
            }
        }
    }

    private void setVideoTrack(VideoTrack videoTrack, VideoTrackQuality quality, boolean initialSelection) {
        ExtendedTrackSelector trackSelector = this.trackSelector.get();
        if (trackSelector != null && !adInterfaceImpl.isPlaying()) {
            AbrConfiguration.Builder configBuilder = getAbrConfiguration().update();
            if (initialSelection) {
                // A quality not in the track's list gives -1, which is passed on as C.INDEX_UNSET.
                int index = videoTrack.getQualities().indexOf(quality);
                configBuilder.initialTrackSelection(index == -1 ? C.INDEX_UNSET : index, false);
            } else {
                // A null quality clears the manual selection.
                configBuilder.manualSelection(quality == null ? null : quality.getFormat());
            }
            // The ABR configuration is updated before the track override is set.
            setAbrConfiguration(configBuilder.get());
            trackSelector.setVideoTrackOverride(videoTrack);
            selectedVideoTrack = videoTrack;
        }
    }

    public com.branovex.android.player.models.Timeline getTimeline() {
        return timelineManager.getPrestoTimeline();
    }

    public List<VideoTrack> getVideoTracks() {
        return playerModel.getVideoTracks();
    }

    public List<VideoTrackQuality> getVideoQualities() {
        VideoTrack track = getVideoTrack();
        // With no video track, an empty list is returned instead of null.
        if (track == null) {
            return Collections.emptyList();
        }
        return track.getQualities();
    }

    public VideoTrackQuality getVideoQuality() {
        return playerModel.getCurrentVideoQuality();
    }

    public static enum State {
        /**
         * Initial state
         */
        Idle,
        /**
         * First buffering has not yet been reached.
         */
        Preparing,
        /**
         * Player is buffering after playback
         */
        Buffering,
        /**
         * Pausing state
         */
        Pausing,
        /**
         * Playback is ongoing
         */
        Playing,
        /**
         * Player has reached end of stream
         */
        Finished
    }

    /**
     * An interface that delegates player operations.
     */
    private interface ControllerAPIDelegate {
        void attach(PlayerController controller);

        /**
         * When updateTrickplayMode swaps delegates, the outgoing one is detached with false.
         */
        void detach(PlayerController controller, boolean outSavedInstanceState);

        void setPosition(long timeUs);

        void applyTrickPlayConfig(TrickplayConfiguration configuration);

        void play();

        void pause();

        void saveState(Bundle savedInstanceState);
    }

}
