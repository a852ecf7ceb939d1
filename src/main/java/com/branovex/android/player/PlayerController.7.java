package com.branovex.android.player;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import com.branovex.analytics.AnalyticsMetaData;
import com.branovex.analytics.AnalyticsSession;
import com.branovex.analytics.Crashlog;
import com.branovex.android.PlayerSDK;
import com.branovex.android.adverts.AdLoader;
import com.branovex.android.drm.BranovexMediaDrm;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmLicenseManager;
import com.branovex.android.drm.DrmTodayException;
import com.branovex.android.drm.ProvisioningManager;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.player.models.PlayerModel;
import com.branovex.logutils.Log;
import com.branovex.utils.Validate;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.KeysExpiredException;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ManifestFallbackException;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.dash.DashPeriodNotFoundException;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.MimeTypes;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings({"unused", "WeakerAccess"})
public class PlayerController {

  private static final String TAG = "PlayerController";

  /**
   * Defines the possible playback states.
   */
  public enum State {
    Idle, Preparing, Buffering, Pausing, Playing, Finished
  }

  protected final PlayerListeners playerListeners;
  private final TimelineManager timelineManager;

  private final Handler mainHandler;
  private final AdHelper adHelper;

  private List renderers;
  private AtomicReference<ExtendedTrackSelector> trackSelector;
  /**
   * The original configuration used to create the session.
   */
  protected AtomicReference<PlayerConfig> originalPlayerConfig;
  private AtomicReference<ExoPlayer> player;
  private PlayerModel playerModel;
  private AtomicReference<AnalyticsSession> analyticsSession;
  private AtomicReference<AdLoader> adLoader;

  /**
   * The DRM managers used by this session
   */
  protected final List<DrmLicenseManager> drmLicenseManagers;

  private final BandwidthMeterWrapper bandwidthMeterWrapper;

  private final CatchupManager catchupManager;

  private State playerState = State.Idle;
  private float playbackSpeed = 1.0f;
  private int currentPeriodIndex = C.INDEX_UNSET;
  private boolean seeking;

  /**
   * Periodically reports the content position while playing.
   */
  private final Runnable updateProgressAction = new Runnable() {
    @Override
    public void run() {
      maybeReportContentPosition(getPlayerState());
    }
  };

  /**
   * Tells whether we are waiting for the content to be finished to stop the player after playing an ad.
   */
  private boolean waitingForContentFinished;

  /**
   * Tells whether a content seek to the end was already sent (to finish playback)
   */
  private boolean seekToEndRequested;
  /**
   * The currently selected audio track before a change of playback speed that is not supported by the current audio renderer
   * is made. We need to store it here, so we can switch back to that track when back to 1.0 speed.
   */
  private AudioTrack selectedAudioTrackBeforeSpeedChange;

  /**
   * Tells whether an HDMI recovery is in progress
   */
  private boolean recoveringHdmi;

  // This flag is cleared once the seek end has been reported to the analytics session.
  private boolean analyticsSeekRequested;

  private void maybeStartAnalyticsSessions() {
    final AnalyticsMetaData meta = this.getAnalyticsMetaData();
    final AnalyticsSession session = analyticsSession.get();
    if (meta != null && session != null) {
      //Start the analytics session
      session.start(this, meta);
    } else  {
      // When a session exists but no metadata does, the session is not started. The problem is
      // only logged.
      if (session != null) {
        Log.w(TAG, "Analytics plugin registered, but not meta-data specified! Unable to initialize Analytics session!");
        Crashlog.log(TAG, "Analytics plugin registered, but not meta-data specified! Unable to initialize Analytics session!");
      }
    }
  }

  private void maybeChangePlayerState(State state) {
    if (playerState != state) {
      // Only transitions allowed by isValidPlayerStateTransition are applied. Others are logged
      // and dropped, so listeners never see, for example, Idle directly to Playing. Repeated
      // requests for the current state are ignored before this check.
      boolean validTransition = isValidPlayerStateTransition(playerState,state);
      if(validTransition) {
        // The requested hook runs while playerState still holds the old value. That is why old and
        // new states are passed to it explicitly.
        onPlayerStateChangeRequested(playerState, state);
        Log.d(TAG, "Playback state changed." + " Last: " + playerState + " New: " + state);
        playerState = state;
        // The seeking flag survives only if the new state is Buffering. Any other state clears it.
        seeking = seeking && playerState == State.Buffering;
        onPlayerStateChangeCompleted(state);
      } else {
        Log.w(TAG, "Invalid playback state transition." + " Last: " + playerState + " New: " + state);
      }

    }
  }

  // Idle can only move to Preparing, and only Idle can reach Preparing. Every state except Idle
  // can move to Finished. Finished may resume to Buffering, Pausing or Playing, which the looping
  // seek relies on.
  private boolean isValidPlayerStateTransition(State currentState, State requestedState) {
    switch (currentState){
      case Idle: return requestedState == State.Preparing;
      case Preparing: return requestedState == State.Idle
          || requestedState == State.Buffering
          || requestedState == State.Pausing
          || requestedState == State.Finished;
      case Buffering: return requestedState == State.Idle
          || requestedState == State.Pausing
          || requestedState == State.Playing
          || requestedState == State.Finished;
      case Pausing: return requestedState == State.Idle
          || requestedState == State.Buffering
          || requestedState == State.Playing
          || requestedState == State.Finished;
      case Playing: return requestedState == State.Idle
          || requestedState == State.Buffering
          || requestedState == State.Pausing
          || requestedState == State.Finished;
      case Finished: return requestedState == State.Idle
          || requestedState == State.Buffering
          || requestedState == State.Pausing
          || requestedState == State.Playing;
      default:
        return false;
    }
  }

  private void onPlayerStateChangeRequested(State oldState, State newState) {

    // Load view data once we have something to play
    if ((oldState == State.Buffering) &&
        (newState == State.Playing || newState == State.Pausing)
        && !isViewDataReported) {
      final PlayerConfig originalConfig = originalPlayerConfig.get();
      if (originalConfig != null) {
        isViewDataReported = true;
        new ViewLoader(originalConfig).start();
        Log.d(TAG, "View loader started");
      } else {
        Log.e(TAG, "Cannot start view loader with invalid playback state");
      }
    }

    // Positions are reported for the new state before listeners receive the state change itself.
    maybeReportContentPosition(newState);

    AnalyticsSession session = analyticsSession.get();

    // Marks the seek completion when player starts playing / or pausing (without autoplay)
    if ((newState == State.Playing || newState == State.Pausing)
        && analyticsSeekRequested && session != null) {
      // The flag is cleared before reporting, so later Playing or Pausing changes do not report a
      // second seek end.
      analyticsSeekRequested = false;
      session.seekEnd();
    }

    // Reset period
    if (newState == State.Finished && !playerListeners.getTimelineListeners().isEmpty()) {
      currentPeriodIndex = C.INDEX_UNSET;
      playerListeners.firePeriodChanged((Timeline.Period)null);
      playerListeners.firePeriodChanged((com.branovex.android.player.models.Timeline.Period)null);
    }

    if (recoveringHdmi) {
      // HDMI recovery stays flagged until the state reaches Pausing or Playing.
      recoveringHdmi = newState != State.Pausing && newState != State.Playing;
    }
  }

  private void onPlayerStateChangeCompleted(State newState) {
    playerListeners.fireStateChanged(newState);
    checkLoopingAfterStateChange(newState);
    Crashlog.set("CL-Playback-State", newState.toString());
  }

  // No positions are reported while an ad has started. Without a player, position 0 is reported.
  private void maybeReportContentPosition(State state) {
    final Player exoPlayer = this.player.get();
    if (!adHelper.adStarted()) {
      // Report playback position updates
      switch (state) {
        case Playing:
          // Report first position and schedule updates
          playerListeners.firePlaybackPositionChanged(exoPlayer != null ? exoPlayer.getContentPosition() : 0L);
          // The runnable reports again with whatever the state is then. The updates therefore
          // continue only while the state stays Playing and no ad has started.
          mainHandler.postDelayed(updateProgressAction, 1000);
          break;
        case Finished:
        case Pausing:
          playerListeners.firePlaybackPositionChanged(exoPlayer != null ? exoPlayer.getContentPosition() : 0L);
          break;
        default: break;
      }
    }
  }

  public long getBitrateEstimate() {
    return this.bandwidthMeterWrapper.getBitrateEstimate();
  }

  private void checkLoopingAfterStateChange(State stateOut) {
    // With looping enabled, reaching Finished seeks back to the start.
    if (stateOut == State.Finished && isLoopingEnabled()) {
      setPosition(0, false);
    }
  }

  private static State translateExoPlayerState(int exoPlaybackState, boolean playWhenReady) {
    switch (exoPlaybackState) {
      case Player.STATE_BUFFERING:
        return State.Buffering;

      case Player.STATE_ENDED:
        return State.Finished;

      case Player.STATE_READY:
        // A ready player maps to Playing or Pausing depending on playWhenReady.
        return playWhenReady ? State.Playing : State.Pausing;

      case Player.STATE_IDLE:
        return State.Idle;

      default:
        // Unknown player states are logged and treated as Idle.
        Log.e(TAG, "Unknown ExoPlayer state: " + exoPlaybackState);
        return State.Idle;
    }
  }

  void maybeChangePeriod(int timelineChangeReason) {
    final Player exoPlayer = this.player.get();
    if (null != exoPlayer) {
      // Adaptive track period discontinuity
      final int periodIndex = exoPlayer.getCurrentPeriodIndex();

      // For any reason other than 0, the call returns early when the period index is unchanged,
      // since repeated calls happen, for example, around ads. Reason 0 always reports.
      if (timelineChangeReason != 0) {
        // Check if the period really changed. (e.g. for ads we may receive multiple calls).
        if (periodIndex == currentPeriodIndex) return;
      }
      currentPeriodIndex = periodIndex;

      // Period changes
      if (!playerListeners.getTimelineListeners().isEmpty()
          || !playerListeners.getPeriodChangedListeners().isEmpty()
          ) {

        final Timeline timeline = exoPlayer.getCurrentTimeline();

        // Avoid reporting invalid periods
        if (!(getTimeline().isEmpty() || timeline.isEmpty())) {
          final Timeline.Period periodWrapper = new Timeline.Period();
          playerListeners.firePeriodChanged(timeline.getPeriod(exoPlayer.getCurrentPeriodIndex(), periodWrapper, true));
          playerListeners.firePeriodChanged(getTimeline().getPeriod(exoPlayer.getCurrentPeriodIndex()));
        }
      }
    }
  }

  private void setPlaybackSpeed(float playbackSpeed) {
    // Listeners hear only about real speed changes. This is an exact float comparison.
    if (this.playbackSpeed != playbackSpeed) {
      Log.d(TAG, "Setting playback speed: " + playbackSpeed);
      this.playbackSpeed = playbackSpeed;
      playerListeners.fireSpeedChanged(playbackSpeed);
    }
  }

  private PlaybackParameters getPlaybackParameters(float speed){
    final PlayerConfig config = originalPlayerConfig.get();
    // Without a config, default parameters are used. Otherwise the config's ad speed-up and
    // restore-speed flags are passed along.
    if (config == null) {
      return new PlaybackParameters(speed);
    } else {
      return new PlaybackParameters(speed, 1f, false,  config.enableAdSpeedUp , config.restoreSpeed);
    }
  }

  /**
   * Restores the audio renderers, if a track was stored before a speed change.
   */
  private void restoreTracksBeforeSpeedChange() {
    final ExtendedTrackSelector selector = trackSelector.get();
    // This does nothing without a selector. Audio renderers are re-enabled only if a track was
    // stored, and the stored track is then cleared.
    if (selector == null) return;
    if (selectedAudioTrackBeforeSpeedChange != null) {
      setRenderersEnabled(selector, renderers, C.TRACK_TYPE_AUDIO, true);
      selectedAudioTrackBeforeSpeedChange = null;
    }
  }

  private void onPlayerException(DrmTodayException e, Throwable rootCause) {
    // Post exception
    onFatalPlayerException(new BranovexPlayerException(2, 15,
        "An error occurred during license acquisition",
        rootCause, null));
  }

  /**
   * Called when the source timeline of the player is changed.
   * <p>
   * <i>Note:</i> You probably need to call this wherever you receive updates from the exo player
   *
   * @param timeline the new timeline
   * @param reason   the reason why the timeline changed
   */
  protected void onTimelineChangedInternal(Timeline timeline, int reason) {
    final ExoPlayer exoPlayer = this.player.get();
    // The timeline manager is updated first, even for an empty timeline, so getTimeline() below
    // reflects the new timeline.
    timelineManager.onExoTimelineChanged(timeline);
    if (exoPlayer != null && !timeline.isEmpty()) {
      // The period index and the timeline and period reports are reset only for reasons 0 and 2.
      // Duration, seek range and catchup updates run for every reason.
      if (reason == 0 || reason == 2) {
        // Reset period
        currentPeriodIndex = exoPlayer.getCurrentPeriodIndex();

        Object manifest = exoPlayer.getCurrentManifest();
        if (manifest instanceof DashManifest) {
          ExtendedTrackSelector.extractDashThumbnails((DashManifest) manifest, timeline, playerModel);
        }

        if (!playerListeners.getTimelineListeners().isEmpty()) {
          // Report the manifest / timeline pair together with the initial period
          playerListeners.fireTimelineChanged(timeline, manifest);
          Timeline.Period periodWrapper = new Timeline.Period();
          playerListeners.firePeriodChanged(timeline.getPeriod(exoPlayer.getCurrentPeriodIndex(), periodWrapper, true));
        }

        //Now report any changes to listeners of our wrapped timeline
        if (!playerListeners.getTimelineChangedListeners().isEmpty()) {
          playerListeners.fireTimelineChanged(this.getTimeline());
        }
        if (!playerListeners.getPeriodChangedListeners().isEmpty()) {
          playerListeners.firePeriodChanged(this.getTimeline().getPeriod(exoPlayer.getCurrentPeriodIndex()));
        }
      }

      Timeline.Window window = new Timeline.Window();
      long durationUs = timeline.getWindow(exoPlayer.getCurrentWindowIndex(), window).getDurationUs();
      // Negative durations, such as an unknown duration, are not reported.
      if (durationUs >= 0) {
        playerListeners.fireDurationChanged(durationUs);
      }

      playerListeners.fireSeekRangeChanged(0, window.getDurationMs());

      //Make sure to consider any manifest updates in catchup manager
      catchupManager.manifestUpdated();
    }
  }

  /**
   * Called when an exception is thrown by the player.
   * <p>
   * <i>Note</i>: This method associates the player's exception with drm errors that might have
   * happened out of band (e.g. in the drm manager).
   *
   * @param exception the exception thrown by the player
   */
  protected void onPlayerErrorInternal(ExoPlaybackException exception) {

    //Find the root cause
    Throwable rootCause = exception.getCause();
    for (DrmLicenseManager drmLicenseManager : drmLicenseManagers) {
      if (!(drmLicenseManager instanceof BranovexDrmSessionManager)) {
        continue;
      }
      Throwable drmLicenseError = ((BranovexDrmSessionManager) drmLicenseManager).getError();
      if (drmLicenseError != null) {
        rootCause = drmLicenseError;
        break;
      }
    }

    //Now map known root causes to their specific errors
    if (rootCause != null) {
      ParserException parserException = Validate.instanceOf(rootCause, ParserException.class);
      if (parserException != null) {
        onPlayerException(parserException, rootCause);
        return;
      }

      // Check if it's a DRM exception
      DrmTodayException drmTodayException = Validate.instanceOf(rootCause, DrmTodayException.class);
      if (drmTodayException != null) {
        onPlayerException(drmTodayException, rootCause);
        return;
      }

      DrmSession.DrmSessionException drmSessionException = Validate.instanceOf(rootCause, DrmSession.DrmSessionException.class);
      if (drmSessionException != null) {
        onPlayerException(drmSessionException, rootCause);
        return;
      }

      KeysExpiredException keysExpiredException = Validate.instanceOf(rootCause, KeysExpiredException.class);
      if (keysExpiredException != null) {
        onPlayerException(keysExpiredException, rootCause);
        return;
      }

      ManifestFallbackException manifestFallbackException = Validate.instanceOf(rootCause, ManifestFallbackException.class);
      if (manifestFallbackException != null) {
        onPlayerException(manifestFallbackException, rootCause);
        return;
      }

      BehindLiveWindowException behindLiveWindowException = Validate.instanceOf(rootCause, BehindLiveWindowException.class);
      if (behindLiveWindowException != null) {
        onPlayerException(behindLiveWindowException, rootCause);
        return;
      }

      HttpDataSource.HttpDataSourceException httpDataSourceExecption = Validate.instanceOf(rootCause, HttpDataSource.HttpDataSourceException.class);
      if (httpDataSourceExecption != null) {
        onPlayerException(httpDataSourceExecption, rootCause);
        return;
      }

      MediaCodec.CryptoException cryptoException = Validate.instanceOf(rootCause, MediaCodec.CryptoException.class);
      if (cryptoException != null) {
        onPlayerException(cryptoException, rootCause, getTrackType(exception));
        return;
      }

      DashPeriodNotFoundException dashPeriodNotFoundException = Validate.instanceOf(rootCause, DashPeriodNotFoundException.class);
      if (dashPeriodNotFoundException != null) {
        onPlayerException(dashPeriodNotFoundException, rootCause);
        return;
      }

      // License expiry reported only through the error message
      if ("License Expired".equals(rootCause.getMessage())) {
        onFatalPlayerException(new BranovexPlayerException(2, 18,
            "The current license key expired", rootCause));
        return;
      }

    }

    // Forward playback error
    onFatalPlayerException(new BranovexPlayerException(2, 11,
        "An error occurred during playback", exception));
  }

  /**
   * Called when a state of the player has changed.
   * You need to call this method wherever you receive calls from the exo player for proper {@link PlayerController.State} transitions
   * @param playWhenReady whether playback should proceed when the player is ready.
   * @param playbackState one of the {@code STATE} constants defined in the {@link Player} interface.
   */
  protected void onPlayerStateChangedInternal(boolean playWhenReady, int playbackState) {
    final AnalyticsSession session = analyticsSession.get();
    if (session != null) {
      session.onExoPlayerStateChanged(playWhenReady, playbackState);
    }
    final AdLoader loader = adLoader.get();
    if(loader != null) {
      loader.onPlayerStateChanged(playWhenReady, playbackState);
    }

    // When an ad ends, seek the content to its end once and hold back state changes until it finishes
    final Player exoPlayer = player.get();
    if (exoPlayer != null) {
      // When an ad reaches its end, wait for the content to finish before reporting states again.
      // Resetting seekToEndRequested here gives each ad that ends exactly one seek to the content
      // end.
      if (exoPlayer.isPlayingAd() && playbackState == Player.STATE_ENDED) {
        waitingForContentFinished = true;
        seekToEndRequested = false;
      }
      if (waitingForContentFinished && !exoPlayer.isPlayingAd()) {
        // Seek to end once
        if (!seekToEndRequested) {
          // The seek goes one millisecond before the content duration, so the position stays
          // inside the content. For a 60000 ms content it seeks to 59999, and playback then
          // reaches the ended state on its own.
          exoPlayer.seekTo(exoPlayer.getContentDuration() - 1);
          seekToEndRequested = true;
        }

        // Stop waiting once the content ended or the player went idle
        if (playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE) {
          waitingForContentFinished = false;
        }
      }
    }

    // While waiting, no player state changes reach listeners. Analytics and the ad loader above
    // still receive every raw state.
    if (!waitingForContentFinished) {
      maybeChangePlayerState(translateExoPlayerState(playbackState, playWhenReady));
    }
  }

  /**
   * Calls when a position discontinuity occurs due to a period or a window change
   * <p>
   * <i>Note:</i> You should call this wherever you receive discontinuity calls from the player
   *
   * @param reason The reason for the position discontinuity.
   */
  protected void onPositionDiscontinuityInternal(@Player.DiscontinuityReason int reason) {
    maybeChangePeriod(reason);
    final AdLoader loader = adLoader.get();
    if (loader != null) {
      loader.onPositionDiscontinuity(reason);
    }
  }

  /**
   * Called when the playback parameters of the player were changed.
   * <p>
   * You should wire this wherever you get a onPlaybackParametersChanged call from the player
   *
   * @param playbackParameters the new playback parameters
   */
  protected void onPlaybackParametersChangedInternal(PlaybackParameters playbackParameters) {
    setPlaybackSpeed(playbackParameters.speed);
  }

  /**
   * Should be called when we receive a seek event from the player
   */
  protected void onSeekProcessedInternal() {
    playerListeners.fireSeekCompleted();
    final AnalyticsSession session = analyticsSession.get();
    if (session != null) {
      session.seekProcessed();
    }
  }

  protected void onFullyBufferedInternal() {
    playerListeners.fireOnFullyBuffered();
  }

  protected void onIsPlayingChangedInternal(boolean isPlaying) {
    // Keep the playback state in line with the player's playing flag
    if (playerState == State.Pausing && isPlaying) {
      maybeChangePlayerState(State.Playing);
    }
    if (playerState == State.Playing && !isPlaying) {
      maybeChangePlayerState(State.Pausing);
    }
  }

  protected void onPeriodPreparedInternal(MediaPeriod period, TrackSelectionArray trackSelections) {
    // Update the drm configuration for this period if needed
    final PlayerConfig playerConfig = getPlayerConfigInternal(period);
    final DrmConfiguration drmConfiguration = playerConfig != null ? playerConfig.drmConfiguration : null;
    if (drmConfiguration != null) {
      for (DrmLicenseManager manager : drmLicenseManagers) {
        if (manager instanceof BranovexDrmSessionManager) {
          ((BranovexDrmSessionManager) manager).updateConfig(drmConfiguration);
        }
      }
    }
    // Prefetching runs only when forced. It skips empty selections, unprotected formats and
    // formats that are neither audio nor video.
    if (PlayerSDK.FORCE_DRM_LICENSE_PREFETCH) {
      // Prefetch licenses for the selected protected formats
      for (int index = 0; index < trackSelections.length; index++) {
        TrackSelection trackSelection = trackSelections.get(index);
        if (trackSelection == null) {
          continue;
        }
        Format format = trackSelection.getSelectedFormat();
        if (format == null || format.drmInitData == null) {
          continue;
        }

        TrackRendererPlugin.Type type = null;

        if (MimeTypes.isAudio(format.sampleMimeType)) {
          type = TrackRendererPlugin.Type.Audio;
        } else if (MimeTypes.isVideo(format.sampleMimeType)) {
          type = TrackRendererPlugin.Type.Video;
        }

        if (type != null) {
          DrmLicenseManager drmSessionManager = getDrmSessionManager(type);
          // A license is fetched only if the manager for that track type can handle the format's
          // init data.
          if (drmSessionManager != null && drmSessionManager.canAcquireSession(format.drmInitData)) {
            drmSessionManager.fetchLicence(
                // Use the looper of the current thread
                Looper.myLooper(),
                format, drmConfiguration, true);
          }
        }
      }
    }

  }

  /**
   * Gets the player config for the given period.
   * <p>
   * Default implementation returns the original player config for any period.
   *
   * @param period the period
   * @return the player config for the given period.
   */
  protected PlayerConfig getPlayerConfigInternal(MediaPeriod period) {
    return originalPlayerConfig.get();
  }

  private int getTrackType(ExoPlaybackException exception) {
    final Format rendererFormat = exception.rendererFormat;
    // Without a format or sample MIME type, the track type is reported as unknown.
    if (rendererFormat == null) return C.TRACK_TYPE_UNKNOWN;
    final String sampleMimeType = rendererFormat.sampleMimeType;
    if (sampleMimeType == null) return C.TRACK_TYPE_UNKNOWN;

    return MimeTypes.getTrackType(sampleMimeType);
  }

  /**
   * Called whenever an exception occurs while parsing the manifest.
   */
  private void onPlayerException(ParserException exception, Throwable rootCause) {
    onFatalPlayerException(new BranovexPlayerException(
        2,
        30, "An error occurred while parsing the Manifest", rootCause, null));
  }

  /**
   * Called whenever an exception occurs during drm session management.
   *
   * @param exception The exception to catch
   */
  private void onPlayerException(DrmSession.DrmSessionException exception, Throwable rootCause) {
    // Check whether the keys expired
    KeysExpiredException keysExpiredException = Validate.instanceOf(exception.getCause(), KeysExpiredException.class);
    if (keysExpiredException != null) {
      // The keys-expired exception itself is passed as the root cause.
      onPlayerException(keysExpiredException, keysExpiredException);
      return;
    }

    // See if we have a provisioning error
    ProvisioningManager.ProvisionException provisionException = Validate.instanceOf(exception.getCause(), ProvisioningManager.ProvisionException.class);
    if (provisionException != null) {
      // Throw the provision exception
      onFatalPlayerException(new BranovexPlayerException(
          2,
          32,
          "Error during provisioning: " + provisionException.getMessage(), provisionException, null));
      return;
    }

    // Check if we can map certain known error codes to drm-today error codes.
    BranovexMediaDrm.BranovexMediaDrmException exceptionDrmToday = Validate.instanceOf(exception.getCause(), BranovexMediaDrm.BranovexMediaDrmException.class);
    if (exceptionDrmToday != null) {
      if (onPlayerException(exceptionDrmToday)) {
        return;
      }
    }

    // Post on a fatal exception
    onFatalPlayerException(new BranovexPlayerException(2, 25, "An error occurred during license acquisition",
        rootCause, null));
  }

  /**
   * Called whenever the drm keys have expired.
   */
  private void onPlayerException(KeysExpiredException exception, Throwable rootCause) {
    onFatalPlayerException(new BranovexPlayerException(2, 18, "The current license key expired",
        rootCause, null));
  }

  private void onPlayerException(BehindLiveWindowException e, Throwable rootCause) {
    // The reported cause is the cause of the behind-live-window exception, not that exception
    // itself.
    onFatalPlayerException(new BranovexPlayerException(2, 22, "Playback position behind live window",
        e.getCause(), null));
  }

  private boolean isViewDataReported = false;
}
