package com.branovex.android.player;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import com.branovex.android.adverts.Ad;
import com.branovex.android.adverts.AdApi;
import com.branovex.android.adverts.AdClientInterface;
import com.branovex.android.adverts.AdInterface;
import com.branovex.android.adverts.AdLoader;
import com.branovex.android.adverts.AdRequest;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.player.models.AudioTrack;
import com.branovex.logutils.Log;
import com.branovex.utils.TimeUtils;
import com.google.android.exoplayer2.AudioFocusManagerProxy;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioMismatchListener;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Assertions;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Player Controller
 */
@SuppressWarnings("WeakerAccess")
public class PlayerController {
    // util stuff

    private final static String TAG = "PlayerController";

    /**
     * Switched to TELEMETRY_SESSION_NORMAL by the first play() call.
     */
    private int analyticsSessionType = TELEMETRY_SESSION_NORMAL;
    private static final int TELEMETRY_SESSION_NORMAL = 0;
    private static final int TELEMETRY_SESSION_WAITING_FOR_PLAY = 1;

    // Cleared on play/pause and by the Android 6 playback speed workaround
    private boolean waitingForContentFinished;

    // Player Stuff
    private AtomicReference<ExtendedTrackSelector> trackSelector;
    private AtomicReference<ExoPlayer> player;
    private AtomicReference<AdLoader> adLoader;
    private Boolean playWhenReady;
    private AudioFocusManagerProxy audioFocusManagerProxy;
    private AudioTrack selectedAudioTrack;
    private AudioTrack selectedAudioTrackBeforeSpeedChange;

    AsyncPlayerLoader loader;

    private final AdHelper adHelper;

    /**
     * Listener helper, fire events to {@link PlayerListener} and handle AdEvents
     */
    protected final PlayerListeners playerListeners;

    public enum State {
        Idle,
        Preparing,
        Buffering,
        Pausing,
        Playing,
        Finished
    }

    // Forwards ExoPlayer events to the internal handlers
    private final class ExoPlayerEventListener extends Player.DefaultEventListener {

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            onPlayerErrorInternal(error);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            onPositionDiscontinuityInternal(reason);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            onPlaybackParametersChangedInternal(playbackParameters);
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            onTimelineChangedInternal(timeline, reason);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            onPlayerStateChangedInternal(playWhenReady, playbackState);
        }

        @Override
        public void onPeriodPrepared(MediaPeriod mediaPeriod, TrackSelectionArray trackSelections) {
            onPeriodPreparedInternal(mediaPeriod, trackSelections);
        }

        @Override
        public void onSeekProcessed() {
            onSeekProcessedInternal();
        }

        @Override
        public void onFullyBuffered() {
            onFullyBufferedInternal();
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            onIsPlayingChangedInternal(isPlaying);
        }

        /**
         * Not handled by the controller.
         */
        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }
    }

    @SuppressWarnings({"NullableProblems", "ConstantConditions"})
    // For getAdApi we want to return a nonnull variable
    private final class AdInterfaceImpl implements AdInterface {

        AdApiProxy adApiProxy = new AdApiProxy();

        // A null loader clears the delegate, so calls on the returned AdApi become no-ops.
        void onLoaderSet(AdLoader loader) {
            if (loader == null) {
                adApiProxy.setDelegate(null);
            } else {
                adApiProxy.setDelegate(loader.getAdApi());
            }
        }

        @Override
        public void addAdListener(Listener listener) {
            playerListeners.addListener(listener);
        }

        @Override
        public void removeAdListener(Listener listener) {
            playerListeners.removeListener(listener);
        }

        @Override
        public boolean isPlaying() {
            ExoPlayer player = PlayerController.this.player.get();
            // An ad counts as playing only when an AdLoader is set and the player reports an ad.
            return adLoader.get() != null && player != null && player.isPlayingAd();
        }

        @Override
        public long getPosition() {
            ExoPlayer player = PlayerController.this.player.get();
            if (player != null && player.isPlayingAd()) {
                long ms = player.getCurrentPosition();
                long us = ms * 1000;

                // Ad position is reported in microseconds and never negative: 2500 ms gives
                // 2,500,000 us, and a negative position gives 0.
                return (us >= 0) ? us : 0;
            }
            return 0;
        }

        @Override
        public void adStarted(Ad ad) {
            adHelper.adStarted(ad);
        }

        @Override
        public void adCompleted() {
            adHelper.adCompleted();
        }

        @Override
        public void adError(BranovexPlayerException error) {
            adHelper.adError(error);
        }

        @Override
        public void adSkipped() {
            adHelper.adSkipped();
        }

        @Override
        public void scheduleAd(AdRequest adRequest) {
            Assertions.checkNotNull(adRequest, "Cannot schedule a null adRequest");
            // Scheduling requests are dropped while an ad is playing or when no AdLoader is set.
            if (isPlaying()) {
                Log.w(TAG, "Already playing an ad. Ignoring ad scheduling request.");
                return;
            }
            final AdLoader loader = adLoader.get();
            if (loader == null) {
                Log.w(TAG, "No AdLoader available. Ignoring ad scheduling request.");
                return;
            }
            loader.scheduleAd(adRequest);
        }

        @Override
        public AdApi getAdApi() {
            // Always the same non-null proxy; it follows whichever loader is set.
            return adApiProxy;
        }

        // Forwards skip and clickthrough only while a delegate is set; otherwise they do nothing.
        private final class AdApiProxy implements AdApi {
            private AdApi delegate;

            @Override
            public void skipAd() {
                if (delegate != null) {
                    delegate.skipAd();
                }
            }

            @Override
            public void clickthrough() {
                if (delegate != null) {
                    delegate.clickthrough();
                }
            }

            void setDelegate(final AdApi delegate) {
                this.delegate = delegate;
            }
        }
    }

    private final class AdClientInterfaceImpl implements AdClientInterface {
        private AdClientInterface.Listener clientListener;

        @Override
        public AdClientInterface.Listener getClientListener() {
            return clientListener;
        }

        @Override
        public void setClientListener(AdClientInterface.Listener clientListener) {
            this.clientListener = clientListener;
        }
    }

    /**
     * Trick play by changing the decoder playback speed through playback parameters.
     */
    private final class DecoderMode extends TrickplayMode {

        private float appliedSpeed = 0.0f;

        DecoderMode(final ControllerAPIDelegate defaultAPI) {
            super(defaultAPI);
        }

        @Override
        public void pause() {
            defaultAPI.pause();
        }

        @Override
        public void play() {
            defaultAPI.play();
        }

        @Override
        public void setPosition(long pos) {
            defaultAPI.setPosition(pos);
        }

        @Override
        public void applyTrickPlayConfig(TrickplayConfiguration cfg) {
            super.applyTrickPlayConfig(cfg);

            final float speed = cfg.speed;

            // Decoder speed must be positive; zero or negative speeds are logged and ignored. The
            // base configuration has already been applied by then.
            if (speed <= 0) {
                Log.w(TAG, "Cannot set a speed to " + speed);
                return;
            }

            // appliedSpeed starts at 0, so the first valid speed is always applied; an unchanged
            // speed is skipped.
            if (speed == appliedSpeed) {
                return;
            }

            final ExoPlayer player = PlayerController.this.player.get();
            final ExtendedTrackSelector trackSelector = PlayerController.this.trackSelector.get();

            // Without a player or track selector nothing is applied and appliedSpeed stays as it
            // was, so the same speed is tried again next time.
            if (player == null || trackSelector == null) {
                return;
            }

            // Remembers the selected audio track before disabling audio, so it can be re-enabled
            // when a later configuration keeps audio.
            if (!cfg.keepAudioEnabled) {
                if (selectedAudioTrack != null) {
                    selectedAudioTrackBeforeSpeedChange = selectedAudioTrack;
                    setAudioEnabled(false);
                }
            } else {
                // we were in a mode with disabled audio now we can enable it again
                if (selectedAudioTrackBeforeSpeedChange != null) {
                    selectedAudioTrackBeforeSpeedChange = null;
                    setAudioEnabled(true);
                }
            }

            Log.d(TAG, "Playback-Speed set to " + speed);
            player.setPlaybackParameters(getPlaybackParameters(speed));

            // Android 6 workaround: seek slightly ahead after changing the speed
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                waitingForContentFinished = false;
                player.seekTo(player.getContentPosition() + 1);
            }
            setPlaybackSpeed(speed);
            appliedSpeed = speed;
        }

        @Override
        public void detach(final PlayerController controller, boolean unload) {
        }
    }

    /**
     * Trick play that emulates speed by stepping the position with seeks while paused, one seek
     * per rendered frame.
     */
    private final class SeekMode extends TrickplayMode {
        private final Handler handler = new Handler();

        private final Runnable seekRunnable = new Runnable() {

            @Override
            public void run() {
                final ExoPlayer player = PlayerController.this.player.get();

                // Seeks only while the controller is paused; in any other state the chain of posts
                // ends here.
                if (player == null || getPlayerState() != State.Pausing) {
                    return;
                }
                final long nowNs = System.nanoTime();
                final long passedNs = nowNs - lastTimeNs;

                // ensure that the interval passed is larger then minSeekPeriodNs
                if (passedNs < minSeekPeriodNs) {
                    handler.postDelayed(this, TimeUtils.ns2ms(minSeekPeriodNs - passedNs));
                    return;
                }

                lastTimeNs = nowNs;

                // The step covers the real time that has passed, scaled by the seek speed and
                // truncated toward zero. For example, 120 ms at speed 8 gives 960 ms forward, and
                // 120 ms at speed -4 gives -480 ms.
                final long deltaMs = (long) (TimeUtils.ns2ms(passedNs) * seekSpeed);
                playerPositionMs = player.getCurrentPosition();

                // Nothing to do when the step is zero or when moving backwards from position 0.
                if (deltaMs != 0 && (playerPositionMs != 0 || (deltaMs > 0))) {
                    final long durationMs = player.getDuration();
                    // Stops stepping forward once the position has reached a known duration.
                    if (durationMs != C.TIME_UNSET && player.getCurrentPosition() >= durationMs) {
                        return;
                    }

                    playerPositionMs += deltaMs;

                    // A backward step past the start is clamped to 0, so -300 ms becomes 0.
                    if (playerPositionMs < 0) {
                        playerPositionMs = 0L;
                    }

                    player.seekTo(playerPositionMs);
                }

            }
        };
        /**
         * Fallback used when no first frame is reported within seekModeFrameRenderedTimeoutMs.
         */
        private final Runnable forceRenderedFirstFrameRunnable = new Runnable() {
            @Override
            public void run() {
                renderedFirstFrame = true;
                maybeScheduleNextSeek();
            }
        };
        private float seekSpeed;
        private long playerPositionMs;
        private boolean renderedFirstFrame;
        private long minSeekPeriodNs;
        private long lastTimeNs;
        private boolean resumePlayback;

        private boolean firstPause;
        private StateChangedListener stateChangedListener;
        private VideoRendererListener videoRendererListener;
        private long seekModeFrameRenderedTimeoutMs;
        private boolean pauseReceived;

        SeekMode(final ControllerAPIDelegate defaultAPI) {
            super(defaultAPI);
        }

        @Override
        public void pause() {
            resumePlayback = false;
            maybeRemoveListener();
        }

        @Override
        public void play() {
            // startSeeking is called only when the listeners were not already active, so repeated
            // play() calls do not start extra seeks.
            final boolean wasActive = stateChangedListener != null;
            resumePlayback = true;
            maybeAddListener();
            if (!wasActive) {
                startSeeking();
            }
        }

        @Override
        public void setPosition(final long pos) {
            final ExoPlayer player = PlayerController.this.player.get();
            if (player == null) {
                return;
            }

            // Positions arrive in microseconds; 1,500,000 us becomes 1500 ms. Resetting lastTimeNs
            // makes the next step measure from this seek, not from before it.
            playerPositionMs = pos / 1000; // microseconds to milliseconds
            player.seekTo(playerPositionMs);
            lastTimeNs = System.nanoTime();
        }

        @Override
        public void attach(final PlayerController controller) {
            super.attach(controller);
            // Remembers whether playback should resume on detach. The listeners are added before
            // pausing so that the resulting Pausing state is seen and starts the seek loop.
            resumePlayback = getPlayerState() == State.Playing || isPlayWhenReady();
            firstPause = true;
            maybeAddListener();
            defaultAPI.pause();
        }

        private void maybeAddListener() {
            ExoPlayer player = PlayerController.this.player.get();
            // Listeners are added at most once, and only when playback should resume and a player
            // exists.
            if (!resumePlayback || stateChangedListener != null || player == null) {
                return;
            }

            stateChangedListener = new StateChangedListener();
            videoRendererListener = new VideoRendererListener();

            addVideoRendererListener(videoRendererListener);
            addPlayerListener(stateChangedListener);

            // Set to 10 while seeking; maybeRemoveListener sets it back to 1000.
            player.setRenderingInterval(10);
        }

        @Override
        public void detach(final PlayerController controller, boolean unload) {
            maybeRemoveListener();
            // When unloading, playback is not resumed.
            if (unload) {
                return;
            }
            if (resumePlayback) {
                defaultAPI.play();
                resumePlayback = false;
            }
            firstPause = true;
        }

        @Override
        public void saveState(Bundle outState) {
            super.saveState(outState);
            // Stores whether seek mode would have resumed playing, so a restored player can start
            // playing.
            outState.putBoolean("INTENT_START_PLAYING", resumePlayback);
        }

        private void maybeRemoveListener() {

            // Pending seek and timeout callbacks are cancelled first, so no seek runs after
            // leaving this mode or after pause().
            handler.removeCallbacks(seekRunnable);
            handler.removeCallbacks(forceRenderedFirstFrameRunnable);

            if (stateChangedListener != null) {
                removePlayerListener(stateChangedListener);
                stateChangedListener = null;
            }

            if (videoRendererListener != null) {
                removeVideoRendererListener(videoRendererListener);
                videoRendererListener = null;
            }
            final ExoPlayer player = PlayerController.this.player.get();
            if (player != null) {
                player.setRenderingInterval(1000);
            }
        }

        @Override
        public void applyTrickPlayConfig(final TrickplayConfiguration cfg) {
            // Listeners are ensured before the configuration is applied, so a speed change while
            // seek mode is active also starts observing state.
            maybeAddListener();
            super.applyTrickPlayConfig(cfg);

            if (!cfg.keepAudioEnabled) {
                if (selectedAudioTrack != null) {
                    selectedAudioTrackBeforeSpeedChange = selectedAudioTrack;
                    setAudioEnabled(false);
                }
            } else {
                // we were in a mode with disabled audio now we can enable it again
                if (selectedAudioTrackBeforeSpeedChange != null) {
                    selectedAudioTrackBeforeSpeedChange = null;
                    setAudioEnabled(true);
                }
            }

            seekSpeed = cfg.speed;
            // Minimum nanoseconds between seeks; maxSeekFps 25 gives 40,000,000 ns (40 ms).
            minSeekPeriodNs = (long) (1E09 / cfg.maxSeekFps);
            seekModeFrameRenderedTimeoutMs = cfg.seekModeFrameRenderedTimeoutMs;
            setPlaybackSpeed(seekSpeed);
        }

        private final class StateChangedListener extends AbstractPlayerListener {
            @Override
            public void onStateChanged(State state) {
                if (state == State.Pausing) {
                    startSeeking();
                }
            }
        }

        private final class VideoRendererListener extends AbstractVideoRendererListener {
            @Override
            public void onRenderedFirstFrame(final Surface surface) {
                renderedFirstFrame = true;
                maybeScheduleNextSeek();
            }
        }

        /**
         * Pacing rule: the next seek runs only after a pause event and a rendered frame. Resetting
         * both flags makes every seek wait for its own frame. Without a frame, the forced runnable
         * fires after seekModeFrameRenderedTimeoutMs so stepping cannot stall.
         */
        void maybeScheduleNextSeek() {
            if (pauseReceived) {
                if (renderedFirstFrame) {
                    renderedFirstFrame = false;
                    pauseReceived = false;
                    handler.removeCallbacks(forceRenderedFirstFrameRunnable);
                    handler.post(seekRunnable);
                } else {
                    handler.postDelayed(forceRenderedFirstFrameRunnable, seekModeFrameRenderedTimeoutMs);
                }
            }
        }

        private void startSeeking() {
            final ExoPlayer player = PlayerController.this.player.get();
            // Acts only when the player is ready and not set to play, i.e. really paused.
            if (player != null && player.getPlaybackState() == Player.STATE_READY &&
                !player.getPlayWhenReady()) {
                // The first pause after attach only records the baseline position and time and
                // nudges 100 ms forward. Later pauses go through maybeScheduleNextSeek.
                if (firstPause) {
                    firstPause = false;
                    playerPositionMs = player.getCurrentPosition();
                    lastTimeNs = System.nanoTime();
                    // Seek slightly forward to start
                    player.seekTo(playerPositionMs + 100);
                } else {
                    pauseReceived = true;
                    maybeScheduleNextSeek();
                }
            }
        }
    }

    /**
     * Normal playback at speed 1, forwarding play, pause and seeks directly to the player.
     */
    private class DefaultAPI implements ControllerAPIDelegate {

        @Override
        public void pause() {
            // The requested state is recorded before the null check, so it is kept even when no
            // player exists.
            playWhenReady = false;
            waitingForContentFinished = false;
            final ExoPlayer player = PlayerController.this.player.get();
            if (player == null) {
                return;
            }
            Log.i(TAG, "Pause");
            // Audio focus is updated before the player is told to pause.
            audioFocusManagerProxy.updateAudioFocus(playWhenReady, player.getPlaybackState());
            player.setPlayWhenReady(playWhenReady);
        }

        @Override
        public void play() {
            playWhenReady = true;
            waitingForContentFinished = false;

            // An analytics session waiting for play is started on the first play() call.
            if (analyticsSessionType == TELEMETRY_SESSION_WAITING_FOR_PLAY) {
                analyticsSessionType = TELEMETRY_SESSION_NORMAL;
                maybeStartAnalyticsSessions();
            }

            final ExoPlayer player = PlayerController.this.player.get();
            if (player == null) {
                return;
            }
            Log.i(TAG, "Play");
            // Audio focus is updated before the player is told to play.
            audioFocusManagerProxy.updateAudioFocus(playWhenReady, player.getPlaybackState());
            player.setPlayWhenReady(playWhenReady);
        }

        @Override
        public void setPosition(long pos) {
            final ExoPlayer player = PlayerController.this.player.get();
            if (player != null) {
                // Positions are in microseconds; ExoPlayer seeks in milliseconds.
                player.seekTo(pos / 1000);
            }
        }

        /**
         * The default mode always returns to normal speed 1, whatever the configuration holds.
         */
        @Override
        public void applyTrickPlayConfig(TrickplayConfiguration cfg) {
            final ExoPlayer player = PlayerController.this.player.get();
            if (player != null) {
                player.setPlaybackParameters(getPlaybackParameters(1));
            }
            setPlaybackSpeed(1);
        }

        @Override
        public void saveState(Bundle outState) {
        }

        @Override
        public void attach(final PlayerController controller) {
            // Re-applies the audio track saved before a speed change.
            restoreTracksBeforeSpeedChange();
        }

        @Override
        public void detach(final PlayerController controller, boolean unload) {
           // Saves the current audio track when leaving the default mode, so it can be restored on
           // return.
           selectedAudioTrackBeforeSpeedChange = selectedAudioTrack;
        }
    }

    /**
     * Operations that differ between normal playback and the trick play modes.
     */
    private interface ControllerAPIDelegate {
        void pause();

        void play();

        void setPosition(long pos);

        void applyTrickPlayConfig(final TrickplayConfiguration cfg);

        void saveState(Bundle bundle);

        void attach(final PlayerController controller);

        void detach(final PlayerController controller, boolean unload);
    }

    // Default Audio Mismatch Listener
    private class AudioMismatchListenerImpl implements AudioMismatchListener {
        @Override
        public void onPositionFramesMismatch(long timestampFromAudioTrackTimestamp,
                                               long playbackPositionUs,
                                               long elapsedSinceLastAudioTrackTimestampUs,
                                               long elapsedSinceLastSystemTimeUs) {
            // Forwards audio timing mismatches to the player listeners unchanged.
            playerListeners.firePositionFramesMismatch(
                    timestampFromAudioTrackTimestamp, playbackPositionUs,
                    elapsedSinceLastAudioTrackTimestampUs, elapsedSinceLastSystemTimeUs
            );

        }

        @Override
        public void onSystemTimeUsMismatch(long audioTrackPositionUs,
                                               long playbackPositionUs,
                                               long systemTimeDiffUs,
                                               long elapsedSinceLastSystemTimeUs) {
            playerListeners.fireSystemTimeUsMismatch(
                    audioTrackPositionUs, playbackPositionUs,
                    systemTimeDiffUs, elapsedSinceLastSystemTimeUs
            );
        }
    }
}
