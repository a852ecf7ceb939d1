/*
 * Keeps live playback near the live edge. Once a manifest update reports a live stream, a runnable
 * is posted on the given handler every 500 ms. Each run reads the catchup configuration and
 * measures how far playback trails the chosen reference position. It then seeks, starts or stops a
 * trickplay speedup, or seeks forward to a fallback point. A streaming listener registered in the
 * constructor also answers qualifying download errors by seeking to just behind the stream end,
 * limited by an attempt count and a time window; release stops the polling and detaches that
 * listener.
 */
package com.branovex.android.player;

import android.os.Handler;

import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.player.exceptions.DownloadException;
import com.branovex.logutils.Log;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.Map;

class CatchupManager {
    private static final String TAG = "CatchupManager";

    private final PlayerController controller;
    private final Handler handler;
    /**
     * Set once polling begins and cleared by release, so a run that is already executing does not
     * post the next one.
     */
    private boolean started;
    /**
     * True while this manager has enabled a catchup speedup. It keeps enableCatchup from being
     * requested again on every poll, and it lets stopSpeeding call disableCatchup only when a
     * speedup is active.
     */
    private boolean speeding;
    /**
     * Start and end of the current download-error retry window, C.TIME_UNSET while no window is
     * open; seekAttempts counts the errors seen inside it.
     */
    private long downloadErrorStartTime = C.TIME_UNSET;
    private long timeToStopRetries = C.TIME_UNSET;
    private int seekAttempts = 0;


    CatchupManager(PlayerController controller, Handler handler) {
        this.controller = controller;
        this.handler = handler;
        started = false;
        speeding = false;
        controller.addStreamingEventListener(streamingEventListener);
    }

    /**
     * Polling starts at most once: later updates find started set and do nothing, and non-live
     * streams never start it.
     */
    synchronized void manifestUpdated() {
        if (controller.isLive() && !started) {
            Log.i(TAG, "Start watching for catchup");
            started = true;
            handler.postDelayed(catchupRunnable, 500);
        }
    }

    private StreamingEventListener streamingEventListener = new AbstractStreamingEventListener() {

        @Override
        public void onLoadError(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format trackFormat, long mediaStartTime, long mediaEndTime, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, int attemptCount, int maxAttempts, Map responseHeadersMap, DownloadException e) {
            if (controller == null) {
                return;
            }

            CatchupConfiguration config = controller.getLiveConfiguration().catchupConfiguration;
            // Only errors that have a message, status code -1 and an HttpDataSourceException cause
            // qualify, and only while the player reports a positive duration, because the seek
            // target is derived from it.
            if (config != null && config.seekOnDownloadError && downloadErrorNeedsHandling(e) && controller.getPlayer().getDuration() > 0) {
                // If a segment in the stream has an error, perform a seek back to live.
                if(config.lowerTimeThresholdMs > 0 && dataType == C.DATA_TYPE_MEDIA && trackType == C.TRACK_TYPE_DEFAULT) {
                    long currentTimeMillis = System.currentTimeMillis();

                    // With no window open, timeToStopRetries is C.TIME_UNSET, a large negative
                    // value, so the first error takes the else branch, resets the counter to 0,
                    // opens a window and seeks once; later errors inside the window seek again
                    // until seekAttempts reaches maxAttempts, and then the player is released with
                    // an error.
                    seekAttempts++;

                    // Only seek if the total retry duration hasn't been exceeded
                    if ( currentTimeMillis < timeToStopRetries) {
                        if (seekAttempts < maxAttempts) {
                            controller.performSeekCatchup(controller.getPlayer().getDuration() - config.lowerTimeThresholdMs, CatchupConfiguration.Type.SEEK);
                        } else {
                            controller.releaseWithException(new BranovexPlayerException(2, 24, "Exceeded Maximum Segment Retry Attempts while Seek Catchup"));
                        }
                    } else {
                        downloadErrorStartTime = timeToStopRetries = C.TIME_UNSET;
                        seekAttempts = 0;
                    }

                    if (downloadErrorStartTime == C.TIME_UNSET) {
                        downloadErrorStartTime = currentTimeMillis;


                        int maxConfiguredTimeout = Math.max(
                                Math.max(
                                        controller.getNetworkConfiguration().segmentsCallTimeoutMs,
                                        controller.getNetworkConfiguration().segmentsReadTimeoutMs
                                ),
                                controller.getNetworkConfiguration().segmentsConnectionTimeoutMs
                        );

                        // Largest segment timeout times the attempt count, plus 15 s. For example,
                        // call 8000, read 10000 and connection 5000 ms with maxAttempts 3 give
                        // 10000 * 3 + 15000 = 45000 ms after the first error.
                        timeToStopRetries = downloadErrorStartTime + ((long) maxConfiguredTimeout * maxAttempts) + 15000;

                        // Target is lowerTimeThresholdMs behind the stream end; duration 60000 and
                        // threshold 3000 seek to 57000.
                        controller.performSeekCatchup(controller.getPlayer().getDuration() - config.lowerTimeThresholdMs, CatchupConfiguration.Type.SEEK);
                    }
                }
            }
        }
    };

    private boolean downloadErrorNeedsHandling(DownloadException e) {
            return null != e &&
                    null != e.getMessage() &&
                    e.getStatusCode() == -1 &&
                    e.getCause() instanceof HttpDataSource.HttpDataSourceException;
    }

    /**
     * Cancels any queued poll and detaches the listener; clearing started also stops a run that is
     * already executing from rescheduling.
     */
    synchronized void release() {
        started = false;
        handler.removeCallbacks(catchupRunnable);
        controller.removeStreamingEventListener(streamingEventListener);
    }

    private final Runnable catchupRunnable = new Runnable() {
        @Override
        public void run() {
            CatchupManager.this.maybeDoLiveCatchup();
        }
    };

    @SuppressWarnings("ConstantConditions")
    private void maybeDoLiveCatchup() {
        // Returning here skips the repost at the end of the method, so no further poll is
        // scheduled.
        final Player player = controller.getPlayer();
        if (player == null) {
            return;
        }
        final CatchupConfiguration config = controller.getLiveConfiguration().catchupConfiguration;
        if (config == null || config.type == CatchupConfiguration.Type.NONE) {
            stopSpeeding();
            return;
        }

        final PlayerController.State state = controller.getPlayerState();
        if (state == PlayerController.State.Playing || state == PlayerController.State.Buffering || state == PlayerController.State.Pausing) {
            final long referencePosition;
            if (config.timeReference == CatchupConfiguration.TimeReference.BUFFER_AHEAD) {
                referencePosition = player.getBufferedPosition();
            } else if (config.timeReference == CatchupConfiguration.TimeReference.MEDIA_END) {
                referencePosition = player.getDuration();
            } else {
                referencePosition = 0;
            }

            final long currentPosition = player.getCurrentPosition();

            if ( (currentPosition > 0) && (referencePosition > 0) ) {
                // With MEDIA_END, duration 60000 and position 50000 give a lead of 10000. With
                // thresholds 3000 and 8000 that exceeds the upper one and triggers catchup, while
                // a lead of 3000 or less ends a speedup; between the two thresholds nothing
                // changes, so a speedup continues.
                final long lead = referencePosition - currentPosition;
                if (lead > 0) {
                    if (lead > config.upperTimeThresholdMs) {
                        startSpeedingOrSeek(config, referencePosition, currentPosition);
                    } else if (lead <= config.lowerTimeThresholdMs) {
                        if (isSpeeding()) {
                            stopSpeeding();
                        }
                    }
                    // Uses the duration rather than referencePosition, so the fallback applies
                    // under either time reference.
                    maybeFallbackSeek(config, player.getDuration(), currentPosition);
                } else {
                    // Playback reached the reference position
                    stopSpeeding();
                }
            } else {
                Log.w(TAG, "Position is Negative in Catchup Manager -- Avoiding doing anything!! ");
            }
        } else {
            stopSpeeding();
        }
        if (started) {
            handler.postDelayed(catchupRunnable, 500);
        }
    }

    private void startSpeedingOrSeek(CatchupConfiguration config, long referenceTime, long playerTime) {

        // noop if trickplay is active
        if (controller.isTrickplayMode()) {
            return;
        }

        // nothing to do if the lead does not exceed the lower threshold
        if (referenceTime < (config.lowerTimeThresholdMs + playerTime)) {
            return;
        }

        // For SEEK this lands exactly lowerTimeThresholdMs behind the reference: reference 60000,
        // threshold 3000 and position 50000 give seekDiff 7000 and a seek to 57000.
        long targetTime = referenceTime - config.lowerTimeThresholdMs;
        long seekDiff = (targetTime - playerTime);
        if (config.type == CatchupConfiguration.Type.SEEK && seekDiff > 0) {
                Log.i(TAG, "Performing live edge catchup: Seeking");
                controller.performSeekCatchup(playerTime + seekDiff, CatchupConfiguration.Type.SEEK);

        } else if (config.type == CatchupConfiguration.Type.SPEED && !isSpeeding()) {

            // Speedup runs at speedCoefficient with audio kept and decoder speedup; trick-play
            // tracks are not preferred, so the regular tracks keep playing.
            TrickplayConfiguration trickplayConfiguration = new TrickplayConfiguration.Builder()
                    .keepAudioEnabled(true)
                    .speed(config.speedCoefficient)
                    .speedupMode(TrickplayConfiguration.SpeedupMode.DECODER)
                    .preferTrickPlayTracks(false)
                    .get();

            Log.i(TAG, "Performing live edge catchup: Speedup");
            speeding = true;
            controller.enableCatchup(trickplayConfiguration);
        }
    }

    private void maybeFallbackSeek(CatchupConfiguration config, long duration, long playerTime) {
        // fallback seek
        if (config.type == CatchupConfiguration.Type.SPEED && config.fallbackTimeThresholdMs != 0) {
            // Duration 60000 and fallback 20000 give 40000. A position of 35000 is seeked forward
            // to 40000, while one of 45000 is left to the speedup.
            long fallbackTime = duration - config.fallbackTimeThresholdMs;
            if (playerTime < fallbackTime) {
                Log.i(TAG, "Performing live edge catchup: Speedup (fallback seek)");
                controller.performSeekCatchup(fallbackTime, CatchupConfiguration.Type.SPEED);
            }
        }
    }

    public void stopSpeeding() {
        if (isSpeeding()) {
            Log.i(TAG, "Speedup completed. Disabling Trickplay");
            speeding = false;
            controller.disableCatchup();
        }
    }

    public boolean isSpeeding() {
        return speeding;
    }
}
