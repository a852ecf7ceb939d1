/*
 * Keeps one registry of callback objects per event family of a media player and fans each event
 * out to the callbacks registered at the moment of delivery. Registration rejects null and ignores
 * an object already present, and every backing list is copy-on-write, so a dispatch loop walks a
 * fixed snapshot while other threads add or remove. Each fire method returns early on an empty
 * list. It then calls listeners on the current thread, always posts the loop to the handler, or
 * posts only when called off the handler's Looper thread, depending on the method. Errors and some
 * playback values also go to Crashlog, and one flag suppresses repeated connectivity-lost errors
 * until a gain or reset clears it.
 */
package com.branovex.android.player;

import android.os.Handler;
import android.view.Surface;

import com.branovex.analytics.Crashlog;
import com.branovex.android.PlayerSDK;
import com.branovex.android.adverts.Ad;
import com.branovex.android.adverts.AdInterface;
import com.branovex.android.drm.DrmEventListener;
import com.branovex.android.network.HttpListener;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.player.exceptions.DownloadException;
import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.player.models.SubtitleTrack;
import com.branovex.android.player.models.VideoTrack;
import com.branovex.android.player.models.VideoTrackQuality;
import com.branovex.logutils.Log;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The constructor is package-private, so instances are made inside this package. Most members are
 * package-private too. The public surface is limited to ad and custom DASH registration, the two
 * error fire methods, the three DRM license fire methods, the connectivity reports and reset().
 */
public class PlayerListeners {

    /**
     * Delivery target for posted callbacks. Many fire methods compare getLooper().getThread() with
     * the current thread to decide whether listeners can be called inline or must be queued on
     * this handler.
     */
    private final Handler mainHandler;
    /**
     * Each list holds one listener family. Because all are CopyOnWriteArrayList, a for-each loop
     * iterates the array as it was when the loop began. A listener that unregisters itself, or
     * registers another, inside its callback neither disturbs the loop nor causes a
     * ConcurrentModificationException.
     */
    private final List<PlayerListener> playerListeners;
    private final List<StreamingEventListener> streamingEventListeners;
    private final List<TimelineListener> timelineListeners;
    private final List<DrmEventListener> drmEventListeners;
    private final List<MetadataListener> metadataListeners;
    private final List<CustomDashEventListener> customDashEventListeners;
    private final List<PlayerControllerListener> playerControllerListeners;
    private final List<AdInterface.Listener> adsListeners;
    private final List<TrackSelectionListener> trackSelectionListeners;
    private final List<FormatChangeListener> formatChangeListeners;
    private final List<LoadControlListener> loadControlListeners;
    private final List<TransferListener> transferListeners;
    private final List<VideoRendererListener> videoRendererListeners;
    private final List<AudioRendererListener> audioRendererListeners;
    private final List<CatchupListener> catchupListeners;
    private final List<HttpListener> httpListeners;
    private final List<TimelineChangedListener> timelineChangedListeners;
    private final List<PeriodChangedListener> periodChangedListeners;

    /**
     * True once a connectivity-lost error has been delivered, false again after a gain is
     * delivered or reset() runs. The two report methods only read and write it after moving onto
     * the handler thread.
     */
    private boolean connectivityLostReported;

    /**
     * Every list starts empty and the handler is stored as given. Most fire methods dereference
     * mainHandler through post or getLooper, so a null handler would throw at the first such event
     * rather than here.
     */
    PlayerListeners(final Handler mainHandler) {
        this.mainHandler = mainHandler;
        playerListeners = new CopyOnWriteArrayList<PlayerListener>();
        streamingEventListeners = new CopyOnWriteArrayList<StreamingEventListener>();
        timelineListeners = new CopyOnWriteArrayList<TimelineListener>();
        drmEventListeners = new CopyOnWriteArrayList<DrmEventListener>();
        metadataListeners = new CopyOnWriteArrayList<MetadataListener>();
        customDashEventListeners = new CopyOnWriteArrayList<CustomDashEventListener>();
        playerControllerListeners = new CopyOnWriteArrayList<PlayerControllerListener>();
        adsListeners = new CopyOnWriteArrayList<AdInterface.Listener>();
        trackSelectionListeners = new CopyOnWriteArrayList<TrackSelectionListener>();
        formatChangeListeners = new CopyOnWriteArrayList<FormatChangeListener>();
        loadControlListeners = new CopyOnWriteArrayList<LoadControlListener>();
        transferListeners = new CopyOnWriteArrayList<TransferListener>();
        videoRendererListeners = new CopyOnWriteArrayList<VideoRendererListener>();
        audioRendererListeners = new CopyOnWriteArrayList<AudioRendererListener>();
        catchupListeners = new CopyOnWriteArrayList<CatchupListener>();
        httpListeners = new CopyOnWriteArrayList<HttpListener>();
        timelineChangedListeners = new CopyOnWriteArrayList<TimelineChangedListener>();
        periodChangedListeners = new CopyOnWriteArrayList<PeriodChangedListener>();
    }

    /**
     * Every addListener overload follows this rule. A null argument throws NullPointerException
     * before the list is touched. An object already in the list, as judged by equals, is not added
     * again, so registering the same listener twice still gives one callback per event.
     */
    void addListener(DrmEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!drmEventListeners.contains(listener)) {
            drmEventListeners.add(listener);
        }
    }

    /**
     * Target of fireVideoQualityChanged and the video, audio and subtitle track change methods.
     * All four use the inline-or-post dispatch.
     */
    void addListener(TrackSelectionListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!trackSelectionListeners.contains(listener)) {
            trackSelectionListeners.add(listener);
        }
    }

    /**
     * Shared by the video, audio and subtitle format methods. Having no listener here does not
     * stop the video and audio variants from writing bitrates to Crashlog, because that happens
     * before their empty check.
     */
    void addListener(FormatChangeListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!formatChangeListeners.contains(listener)) {
            formatChangeListeners.add(listener);
        }
    }

    /**
     * Registered objects receive only fireLoadingChanged, which always posts to the handler.
     */
    void addListener(LoadControlListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!loadControlListeners.contains(listener)) {
            loadControlListeners.add(listener);
        }
    }

    /**
     * PlayerListener receives errors, state, seek, size, range, position, display, duration,
     * speed, model, key status and fully-buffered events. An empty player list also makes both
     * connectivity report methods return without doing anything.
     */
    void addListener(PlayerListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!playerListeners.contains(listener)) {
            playerListeners.add(listener);
        }
    }

    /**
     * Video renderer events (dropped frames, decoder init, enable, disable, first frame, input
     * format) all use the inline-or-post pattern.
     */
    void addListener(VideoRendererListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!videoRendererListeners.contains(listener)) {
            videoRendererListeners.add(listener);
        }
    }

    /**
     * Audio renderer events cover decoder init, enable, disable, input format, session id,
     * underrun and the two timestamp mismatch callbacks, all dispatched with the inline-or-post
     * pattern.
     */
    void addListener(AudioRendererListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!audioRendererListeners.contains(listener)) {
            audioRendererListeners.add(listener);
        }
    }

    /**
     * Catchup listeners get start with a speed, end, and seek with a CatchupConfiguration.Type.
     */
    void addListener(CatchupListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!catchupListeners.contains(listener)) {
            catchupListeners.add(listener);
        }
    }

    /**
     * HTTP listeners receive only redirect notifications from fireOnHttpRedirect.
     */
    void addListener(HttpListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!httpListeners.contains(listener)) {
            httpListeners.add(listener);
        }
    }

    /**
     * This family is separate from TimelineListener. It receives the package's own Timeline model
     * through the one-argument fireTimelineChanged, never the ExoPlayer Timeline and manifest.
     */
    void addListener(TimelineChangedListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!timelineChangedListeners.contains(listener)) {
            timelineChangedListeners.add(listener);
        }
    }

    /**
     * Fed only by the firePeriodChanged overload that takes the package's model Period. ExoPlayer
     * periods go to timelineListeners instead.
     */
    void addListener(PeriodChangedListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!periodChangedListeners.contains(listener)) {
            periodChangedListeners.add(listener);
        }
    }

    /**
     * Each removeListener also rejects null. Removing an object that was never added does nothing,
     * because List.remove returns false and the result is ignored.
     */
    void removeListener(AudioRendererListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        audioRendererListeners.remove(listener);
    }

    void removeListener(VideoRendererListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        videoRendererListeners.remove(listener);
    }

    void removeListener(DrmEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        drmEventListeners.remove(listener);
    }

    /**
     * Removing during dispatch is allowed. A loop already running keeps its snapshot and may still
     * call this listener once. A runnable posted earlier but not yet run reads the list when it
     * runs, so it skips the removed listener.
     */
    void removeListener(PlayerListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        playerListeners.remove(listener);
    }

    void removeListener(TrackSelectionListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        // Removing a track selection listener after fireVideoQualityChanged has posted but before
        // the post runs means that listener never sees the quality change.
        trackSelectionListeners.remove(listener);
    }

    void removeListener(FormatChangeListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        formatChangeListeners.remove(listener);
    }

    void removeListener(LoadControlListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        loadControlListeners.remove(listener);
    }

    /**
     * Streaming listeners receive load started, completed, canceled and error events plus
     * upstream-discarded notifications.
     */
    void addListener(StreamingEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!streamingEventListeners.contains(listener)) {
            streamingEventListeners.add(listener);
        }
    }

    /**
     * Timeline listeners get both the ExoPlayer Timeline with its manifest and ExoPlayer Period
     * changes.
     */
    void addListener(TimelineListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!timelineListeners.contains(listener)) {
            timelineListeners.add(listener);
        }
    }

    /**
     * Once removed, the listener no longer hears onDestroy or onRelease for a controller passed
     * later to those fire methods.
     */
    void removeListener(PlayerControllerListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }

        playerControllerListeners.remove(listener);
    }

    /**
     * Receives onDestroy and onRelease carrying the exact controller instance handed to
     * fireOnDestroy or fireOnRelease.
     */
    void addListener(PlayerControllerListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!playerControllerListeners.contains(listener)) {
            playerControllerListeners.add(listener);
        }
    }

    void removeListener(TransferListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }

        transferListeners.remove(listener);
    }

    /**
     * Transfer listeners are called directly by the three fireOnTransfer methods on the caller's
     * thread, with no handler hop. Their code runs inside whatever thread reports the transfer.
     */
    void addListener(TransferListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }

        if (!transferListeners.contains(listener)) {
            transferListeners.add(listener);
        }
    }

    /**
     * Public so code outside the package can unsubscribe from ad events. Like the other removals,
     * null throws and an unknown listener is ignored.
     */
    public void removeListener(AdInterface.Listener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        adsListeners.remove(listener);
    }

    /**
     * Public counterpart for subscribing to ad start, completion, error, skip and position
     * callbacks.
     */
    public void addListener(AdInterface.Listener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!adsListeners.contains(listener)) {
            adsListeners.add(listener);
        }
    }

    void removeListener(MetadataListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        metadataListeners.remove(listener);
    }

    /**
     * Metadata listeners receive the raw List passed to fireMetadata, unchanged.
     */
    void addListener(MetadataListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!metadataListeners.contains(listener)) {
            metadataListeners.add(listener);
        }
    }

    void removeListener(StreamingEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        streamingEventListeners.remove(listener);
    }

    void removeListener(TimelineListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        timelineListeners.remove(listener);
    }

    void removeListener(CatchupListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        catchupListeners.remove(listener);
    }

    void removeListener(HttpListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        httpListeners.remove(listener);
    }

    void removeListener(TimelineChangedListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        timelineChangedListeners.remove(listener);
    }

    void removeListener(PeriodChangedListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        periodChangedListeners.remove(listener);
    }

    /**
     * Public registration for custom DASH event callbacks. fireCustomDashEvent is their only
     * source in this class.
     */
    public void addListener(CustomDashEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!customDashEventListeners.contains(listener)) {
            customDashEventListeners.add(listener);
        }
    }

    /**
     * A runnable posted by fireCustomDashEvent reads the list when it runs, so removing here
     * before it runs prevents delivery of that pending event too.
     */
    public void removeListener(CustomDashEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }

        customDashEventListeners.remove(listener);
    }

    /**
     * Calls listeners synchronously on the calling thread, not through the handler. With no player
     * listeners it returns before the null check, so a null error is only logged as a warning when
     * someone is registered. Unlike fireError, it neither calls error.log() nor reports to
     * Crashlog.
     */
    public void fireFatalErrorOccurred(final BranovexPlayerException error) {
        if (playerListeners.isEmpty()) {
            return;
        }
        if (error != null) {
            for (PlayerListener playerListener : playerListeners) {
                playerListener.onFatalErrorOccurred(error);
            }
        } else {
            Log.w("PlayerListeners", "Unable to delegate NULL error");
        }
    }

    /**
     * Logging and Crashlog reporting happen before the listener check, so a non-null error is
     * recorded even when nobody listens. Delivery to onError is then synchronous on the caller's
     * thread. A null error skips the side effects and produces only the warning, and only if
     * listeners exist.
     */
    public void fireError(final BranovexPlayerException error) {
        if (error != null) {
            error.log();
            // Reporting needs a non-negative setting that is at least the error's severity. For
            // example, with CRASHLOG_AUTO_REPORT at 2, a severity 1 or 2 error is reported and a
            // severity 3 error is not. Any negative setting disables reporting.
            if (PlayerSDK.CRASHLOG_AUTO_REPORT >= 0 && PlayerSDK.CRASHLOG_AUTO_REPORT >= error.getSeverity()) {
                Crashlog.report(error);
            }
        }
        if (playerListeners.isEmpty()) {
            return;
        }
        if (error != null) {
            for (PlayerListener playerListener : playerListeners) {
                playerListener.onError(error);
            }
        } else {
            Log.w("PlayerListeners", "Unable to delegate NULL error");
        }
    }

    /**
     * Always posts, even from the handler's own thread, so listeners see the state only after the
     * current message finishes. An event fired inline on the same thread, such as fireSeekTo, can
     * therefore reach listeners before a state change fired earlier.
     */
    void fireStateChanged(final PlayerController.State state) {
        if (playerListeners.isEmpty()) {
            return;
        }

        // The runnable captures state but reads playerListeners only when it runs. If every
        // listener is removed between the empty check and the run, the loop simply does nothing.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerListener playerListener : playerListeners) {
                    playerListener.onStateChanged(state);
                }
            }
        });
    }

    /**
     * Seek start and seek completion skip the handler and reach listeners before this method
     * returns, on whatever thread called it.
     */
    void fireSeekTo(final long seekPosition) {
        if (playerListeners.isEmpty()) {
            return;
        }

        for (PlayerListener playerListener : playerListeners) {
            playerListener.onSeekTo(seekPosition);
        }
    }

    /**
     * Synchronous like fireSeekTo. The two seek events reach a listener in the order the caller
     * invokes them.
     */
    void fireSeekCompleted() {
        if (playerListeners.isEmpty()) {
            return;
        }

        for (PlayerListener playerListener : playerListeners) {
            playerListener.onSeekCompleted();
        }
    }

    /**
     * Writes the resolution to Crashlog before the listener check, so it is recorded even with no
     * listeners. Width 1920 and height 1080 are stored as "1920x1080". pixelWidthHeightRatio
     * passes through unchanged, and delivery is synchronous.
     */
    void fireVideoSizeChanged(final int width, final int height,
                              final float pixelWidthHeightRatio) {

        Crashlog.set("CL-Playback-Video", width + "x" + height);

        if (playerListeners.isEmpty()) {
            return;
        }

        for (PlayerListener playerListener : playerListeners) {
            playerListener.onVideoSizeChanged(width, height, pixelWidthHeightRatio);
        }
    }

    /**
     * Start and end are forwarded exactly as given, in the caller's thread, with no ordering or
     * range adjustment applied here.
     */
    void fireSeekRangeChanged(final long startTimeMs, final long endTimeMs) {
        if (playerListeners.isEmpty()) {
            return;
        }

        for (PlayerListener playerListener : playerListeners) {
            playerListener.onSeekRangeChanged(startTimeMs, endTimeMs);
        }
    }

    /**
     * Crashlog receives the position on every call regardless of listeners. Delivery then always
     * posts, so each call queues its own message on the handler, and listeners receive positions
     * in posting order.
     */
    void firePlaybackPositionChanged(final long playbackPositionMs) {
        Crashlog.set("CL-Playback-PositionMS", playbackPositionMs);
        if (playerListeners.isEmpty()) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerListener playerListener : playerListeners) {
                    playerListener.onPlaybackPositionChanged(playbackPositionMs);
                }
            }
        });
    }

    /**
     * Both values are captured together and delivered in one callback on the handler thread,
     * always through post.
     */
    void fireDisplayChanged(final DisplayInfo displayInfo, final boolean playbackParametersChanged) {
        if (playerListeners.isEmpty()) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerListener playerListener : playerListeners) {
                    playerListener.onDisplayChanged(displayInfo, playbackParametersChanged);
                }
            }
        });
    }

    /**
     * The duration value is passed through untouched. Like the other posted player events, it
     * arrives after this method returns.
     */
    void fireDurationChanged(final long durationUs) {
        if (playerListeners.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerListener playerListener : playerListeners) {
                    playerListener.onDurationChanged(durationUs);
                }
            }
        });
    }

    /**
     * The speed is forwarded as given; no clamping or validation happens here.
     */
    void fireSpeedChanged(final float speed) {
        if (playerListeners.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerListener playerListener : playerListeners) {
                    playerListener.onSpeedChanged(speed);
                }
            }
        });
    }

    /**
     * Carries no data. Listeners must query whatever model they need when the posted callback
     * runs.
     */
    void firePlayerModelChanged() {
        if (playerListeners.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerListener playerListener : playerListeners) {
                    playerListener.onPlayerModelChanged();
                }
            }
        });
    }

    /**
     * Despite taking video tracks, this goes to PlayerListener.onVideoKeyStatusChanged, not to
     * track selection listeners. The list reference itself is handed over, so changes the caller
     * makes before the posted runnable runs are what listeners see.
     */
    void fireTrackKeyStatusChanged(final List<VideoTrack> videoTrackList) {
        if (playerListeners.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerListener playerListener : playerListeners) {
                    playerListener.onVideoKeyStatusChanged(videoTrackList);
                }
            }
        });
    }

    /**
     * format.bitrate is read first, so format must be non-null even when no format listener
     * exists, and the bitrate reaches Crashlog on every call. videoTrackQuality is forwarded as
     * supplied, not looked up from an index as in fireVideoQualityChanged.
     */
    void fireVideoFormatChanged(final Format format, final int trigger, final long mediaTimeMs, final VideoTrackQuality videoTrackQuality) {
        Crashlog.set("CL-Playback-Video-Bitrate", format.bitrate);
        if (formatChangeListeners.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (FormatChangeListener formatChangeListener : formatChangeListeners) {
                    formatChangeListener.onVideoFormatChange(format, trigger, mediaTimeMs, videoTrackQuality);
                }
            }
        });
    }

    /**
     * Same flow as the video variant, with the audio bitrate key and no quality argument. The
     * parameters are not declared final, but they are never reassigned, which lets the anonymous
     * runnable capture them.
     */
    void fireAudioFormatChanged(Format format, int trigger, long mediaTimeMs) {
        Crashlog.set("CL-Playback-Audio-Bitrate", format.bitrate);
        if (formatChangeListeners.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (FormatChangeListener formatChangeListener : formatChangeListeners) {
                    formatChangeListener.onAudioFormatChange(format, trigger, mediaTimeMs);
                }
            }
        });
    }

    /**
     * Unlike the video and audio variants, nothing is written to Crashlog and format is not
     * dereferenced, so a null format simply reaches listeners.
     */
    void fireSubtitleFormatChanged(final Format format, final int trigger, final long mediaTimeMs) {
        if (formatChangeListeners.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (FormatChangeListener formatChangeListener : formatChangeListeners) {
                    formatChangeListener.onSubtitleFormatChange(format, trigger, mediaTimeMs);
                }
            }
        });
    }

    /**
     * All six values go to onLoadingChanged in the same order they arrive, always through a post
     * to the handler.
     */
    void fireLoadingChanged(
            final boolean isLoading,
            final long totalBufferedDurationUs,
            final long loadedAudioBufferedDurationUs,
            final long loadedVideoBufferedDurationUs,
            final boolean allAreReady,
            final float moreItFillsTheBuffer) {
        if (loadControlListeners.isEmpty()) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (LoadControlListener loadControlListener : loadControlListeners) {
                    loadControlListener.onLoadingChanged(isLoading,
                            totalBufferedDurationUs,
                            loadedAudioBufferedDurationUs,
                            loadedVideoBufferedDurationUs,
                            allAreReady,
                            moreItFillsTheBuffer);
                }
            }
        });
    }

    /**
     * The runnable passes dataType before trackType, and bytesLoaded after loadDuration's
     * neighbour elapsedRealtimeMs. This order differs from this method's own parameter order, so
     * the two orders have to be kept in step whenever either signature changes.
     */
    void fireDownloadCompleted(
            final DataSpec dataSpec,
            final int trackType,
            final int dataType,
            final long bytesLoaded,
            final int trackSelectionReason,
            final Format trackFormat,
            final long mediaStartTimeMs,
            final long mediaEndTimeMs,
            final long elapsedRealtimeMs,
            final long loadDurationMs,
            final int retryCount,
            final int maxRetryCount,
            final Map<String, List<String>> responseHeaders) {
        if (streamingEventListeners.isEmpty()) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (StreamingEventListener streamingEventListener : streamingEventListeners) {
                    streamingEventListener.onLoadCompleted(
                            dataSpec,
                            dataType,
                            trackType,
                            trackSelectionReason,
                            trackFormat,
                            mediaStartTimeMs,
                            mediaEndTimeMs,
                            elapsedRealtimeMs,
                            bytesLoaded,
                            loadDurationMs,
                            retryCount,
                            maxRetryCount,
                            responseHeaders);
                }
            }
        };
        // Runs the loop inline when already on the handler's Looper thread and posts it otherwise.
        // Inline delivery finishes before this method returns; posted delivery happens afterwards,
        // in queue order with other posts.
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Load start carries no byte count, timing or duration. Otherwise it uses the same reordered
     * mapping as fireDownloadCompleted.
     */
    void fireDownloadStarted(
            final DataSpec dataSpec,
            final int trackType,
            final int dataType,
            final int trackSelectionReason,
            final Format trackFormat,
            final long mediaStartTimeMs,
            final long mediaEndTimeMs,
            final int retryCount,
            final int maxRetryCount,
            final Map<String, List<String>> responseHeaders) {
        if (streamingEventListeners.isEmpty()) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (StreamingEventListener streamingEventListener : streamingEventListeners) {
                    streamingEventListener.onLoadStarted(
                            dataSpec,
                            dataType,
                            trackType,
                            trackSelectionReason,
                            trackFormat,
                            mediaStartTimeMs,
                            mediaEndTimeMs,
                            retryCount,
                            maxRetryCount,
                            responseHeaders);
                }
            }
        };
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Identical field mapping to the completed event, delivered to onLoadCanceled instead.
     */
    void fireDownloadCanceled(
            final DataSpec dataSpec,
            final int trackType,
            final int dataType,
            final long bytesLoaded,
            final int trackSelectionReason,
            final Format trackFormat,
            final long mediaStartTimeMs,
            final long mediaEndTimeMs,
            final long elapsedRealtimeMs,
            final long loadDurationMs,
            final int retryCount,
            final int maxRetryCount,
            final Map<String, List<String>> responseHeaders) {
        if (streamingEventListeners.isEmpty()) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (StreamingEventListener streamingEventListener : streamingEventListeners) {
                    streamingEventListener.onLoadCanceled(
                            dataSpec,
                            dataType,
                            trackType,
                            trackSelectionReason,
                            trackFormat,
                            mediaStartTimeMs,
                            mediaEndTimeMs,
                            elapsedRealtimeMs,
                            bytesLoaded,
                            loadDurationMs,
                            retryCount,
                            maxRetryCount,
                            responseHeaders);
                }
            }
        };
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Same reordered field mapping as the completed event, with the DownloadException appended as
     * the last callback argument.
     */
    void fireDownloadError(
            final DataSpec dataSpec,
            final int trackType,
            final int dataType,
            final long bytesLoaded,
            final int trackSelectionReason,
            final Format trackFormat,
            final long mediaStartTimeMs,
            final long mediaEndTimeMs,
            final long elapsedRealtimeMs,
            final long loadDurationMs,
            final int retryCount,
            final int maxRetryCount,
            final Map<String, List<String>> responseHeaders,
            final DownloadException error
    ) {
        if (streamingEventListeners.isEmpty()) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (StreamingEventListener streamingEventListener : streamingEventListeners) {
                    streamingEventListener.onLoadError(
                            dataSpec,
                            dataType,
                            trackType,
                            trackSelectionReason,
                            trackFormat,
                            mediaStartTimeMs,
                            mediaEndTimeMs,
                            elapsedRealtimeMs,
                            bytesLoaded,
                            loadDurationMs,
                            retryCount,
                            maxRetryCount,
                            responseHeaders,
                            error);
                }
            }
        };
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Carries only the track type and two media time bounds, with none of the DataSpec, Format or
     * retry details of the other load events.
     */
    void fireUpstreamDiscarded(final int trackType, final long mediaStartTimeMs, final long mediaEndTimeMs) {
        if (streamingEventListeners.isEmpty()) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (StreamingEventListener streamingEventListener : streamingEventListeners) {
                    streamingEventListener.onUpstreamDiscarded(trackType, mediaStartTimeMs, mediaEndTimeMs);
                }
            }
        };
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Goes to timelineListeners with the ExoPlayer Timeline and manifest. The overload taking the
     * package's Timeline model targets a different list, and Java picks between them by the
     * argument's static type.
     */
    void fireTimelineChanged(final Timeline timeline, final Object manifest) {
        if (timelineListeners.isEmpty()) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (TimelineListener timelineListener : timelineListeners) {
                    timelineListener.onTimelineChanged(timeline, manifest);
                }
            }
        };
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Chosen when the argument's static type is the model Timeline. A bare null argument would be
     * ambiguous between the two overloads and fails to compile without a cast.
     */
    void fireTimelineChanged(final com.branovex.android.player.models.Timeline timeline) {
        if (timelineChangedListeners.isEmpty()) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (TimelineChangedListener timelineListener : timelineChangedListeners) {
                    timelineListener.onTimelineChanged(timeline);
                }
            }
        };
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * ExoPlayer period changes go to timelineListeners, the same list as the ExoPlayer timeline
     * overload, and not to periodChangedListeners.
     */
    void firePeriodChanged(final Timeline.Period period) {
        if (timelineListeners.isEmpty()) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (TimelineListener timelineListener : timelineListeners) {
                    timelineListener.onPeriodChanged(period);
                }
            }
        };
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * The model Period path feeds periodChangedListeners only, using the same inline-or-post
     * choice as the other timeline methods.
     */
    void firePeriodChanged(final com.branovex.android.player.models.Timeline.Period period) {
        if (periodChangedListeners.isEmpty()) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (PeriodChangedListener timelineListener : periodChangedListeners) {
                    timelineListener.onPeriodChanged(period);
                }
            }
        };
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * DRM license notifications always post, even from the handler's own thread, unlike the
     * thread-checked streaming and timeline events.
     */
    public void fireLicenseKeysLoaded() {
        if (drmEventListeners.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DrmEventListener drmEventListener : drmEventListeners) {
                    drmEventListener.onLicenseKeysLoaded();
                }
            }
        });
    }

    public void fireLicenseKeysChanged() {
        if (drmEventListeners.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DrmEventListener drmEventListener : drmEventListeners) {
                    drmEventListener.onLicenseKeysChanged();
                }
            }
        });
    }

    /**
     * Retry counts and the error are captured and forwarded unchanged. A call with retryCount 1
     * and maxRetryCount 3 reaches each DRM listener as 1 and 3; no retry is started here.
     */
    public void fireLicenseLoadError(
            final int retryCount,
            final int maxRetryCount,
            final DownloadException error) {
        if (drmEventListeners.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DrmEventListener drmEventListener : drmEventListeners) {
                    drmEventListener.onLicenseLoadError(
                            retryCount,
                            maxRetryCount,
                            error
                    );
                }
            }
        });
    }

    /**
     * The raw List type leaves element types unchecked, and the same list object is handed to
     * every listener. Both branches repeat the same loop rather than sharing one runnable.
     */
    void fireMetadata(final List metadata) {
        if (metadataListeners.isEmpty()) {
            return;
        }
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (MetadataListener l : metadataListeners) {
                        l.onMetadata(metadata);
                    }
                }
            });
        } else {
            for (MetadataListener l : metadataListeners) {
                l.onMetadata(metadata);
            }
        }
    }

    /**
     * Each registered custom DASH listener receives the same CustomEvent instance, inline on the
     * handler thread or posted from elsewhere.
     */
    void fireCustomDashEvent(final CustomDashEventListener.CustomEvent customEvent) {
        if (customDashEventListeners.isEmpty()) {
            return;
        }
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (CustomDashEventListener l : customDashEventListeners) {
                        l.onCustomDashEvent(customEvent);
                    }
                }
            });
        } else {
            for (CustomDashEventListener l : customDashEventListeners) {
                l.onCustomDashEvent(customEvent);
            }
        }
    }

    /**
     * When called off the handler thread, listeners run after this method returns. By then the
     * caller may have moved on with its teardown of playerController.
     */
    void fireOnDestroy(final PlayerController playerController) {
        if (playerControllerListeners.isEmpty()) {
            return;
        }
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (PlayerControllerListener l : playerControllerListeners) {
                        l.onDestroy(playerController);
                    }
                }
            });
        } else {
            for (PlayerControllerListener l : playerControllerListeners) {
                l.onDestroy(playerController);
            }
        }
    }

    /**
     * Same dispatch as fireOnDestroy but calls onRelease. The two events share
     * playerControllerListeners.
     */
    void fireOnRelease(final PlayerController playerController) {
        if (playerControllerListeners.isEmpty()) {
            return;
        }
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (PlayerControllerListener l : playerControllerListeners) {
                        l.onRelease(playerController);
                    }
                }
            });
        } else {
            for (PlayerControllerListener l : playerControllerListeners) {
                l.onRelease(playerController);
            }
        }
    }

    /**
     * controller is dereferenced for its ad interface and quality list, so it must be non-null
     * whenever track selection listeners exist.
     */
    void fireVideoQualityChanged(PlayerController controller, final int index, final int reason, final String reasonDescription, final long previousBandwidth, final long newBandwidth) {
        if (trackSelectionListeners.isEmpty()) {
            return;
        }

        // While an ad is playing, the quality change is dropped outright. It is neither queued nor
        // replayed when the ad ends.
        if (controller.getAdInterface().isPlaying()) {
            return;
        }

        List<VideoTrackQuality> qualities = controller.getVideoQualities();
        // index selects from controller.getVideoQualities(). With three qualities, index 2 picks
        // the last one, while 3 or -1 logs an error and returns without notifying anyone.
        if (index < 0 || index >= qualities.size()) {
            com.branovex.logutils.Log.e("PlayerListeners", "Unable to find the quality by index");
            return;
        }

        // The quality object is resolved on the calling thread before any post. A later change to
        // the quality list cannot change what the posted callback delivers.
        final VideoTrackQuality q = qualities.get(index);
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (TrackSelectionListener l : trackSelectionListeners) {
                        l.onVideoQualitySelectionChanged(q, reason, reasonDescription, previousBandwidth, newBandwidth);
                    }
                }
            });
        } else {
            for (TrackSelectionListener l : trackSelectionListeners) {
                l.onVideoQualitySelectionChanged(q, reason, reasonDescription, previousBandwidth, newBandwidth);
            }
        }
    }

    /**
     * The VideoTrack is forwarded by reference to onVideoTrackChanged with the inline-or-post
     * pattern.
     */
    void fireVideoTrackChanged(final VideoTrack vt) {
        if (trackSelectionListeners.isEmpty()) {
            return;
        }
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (TrackSelectionListener l : trackSelectionListeners) {
                        l.onVideoTrackChanged(vt);
                    }
                }
            });
        } else {
            for (TrackSelectionListener l : trackSelectionListeners) {
                l.onVideoTrackChanged(vt);
            }
        }
    }

    /**
     * Audio track changes reuse trackSelectionListeners, so one listener sees video, audio and
     * subtitle changes alike.
     */
    void fireAudioTrackChanged(final AudioTrack at) {
        if (trackSelectionListeners.isEmpty()) {
            return;
        }
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (TrackSelectionListener l : trackSelectionListeners) {
                        l.onAudioTrackChanged(at);
                    }
                }
            });
        } else {
            for (TrackSelectionListener l : trackSelectionListeners) {
                l.onAudioTrackChanged(at);
            }
        }
    }

    /**
     * A null subtitle track is passed through to listeners unchanged; no check happens here.
     */
    void fireSubtitleTrackChanged(final SubtitleTrack st) {
        if (trackSelectionListeners.isEmpty()) {
            return;
        }
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (TrackSelectionListener l : trackSelectionListeners) {
                        l.onSubtitleTrackChanged(st);
                    }
                }
            });
        } else {
            for (TrackSelectionListener l : trackSelectionListeners) {
                l.onSubtitleTrackChanged(st);
            }
        }
    }

    /**
     * Transfer events have no empty check and no handler hop. An empty list just makes the loop do
     * nothing, and any listeners run on the calling thread.
     */
    void fireOnTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        for (TransferListener l : transferListeners) {
            l.onTransferStart(source, dataSpec, isNetwork);
        }
    }

    void fireOnTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        for (TransferListener l : transferListeners) {
            l.onTransferEnd(source, dataSpec, isNetwork);
        }
    }

    /**
     * bytesTransferred is forwarded unchanged. Any work a listener does here runs synchronously
     * inside the caller's transfer path.
     */
    void fireOnBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        for (TransferListener l : transferListeners) {
            l.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred);
        }
    }

    /**
     * The Ad object is forwarded by reference to each ad listener.
     */
    void fireOnAdStarted(final Ad ad) {
        if (adsListeners.isEmpty()) {
            return;
        }
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AdInterface.Listener l : adsListeners) {
                        l.onAdStarted(ad);
                    }
                }
            });
        } else {
            for (AdInterface.Listener l : adsListeners) {
                l.onAdStarted(ad);
            }
        }
    }

    /**
     * Completion carries no ad reference. Listeners that need one must keep what they received in
     * onAdStarted.
     */
    void fireOnAdCompleted() {
        if (adsListeners.isEmpty()) {
            return;
        }
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AdInterface.Listener l : adsListeners) {
                        l.onAdCompleted();
                    }
                }
            });
        } else {
            for (AdInterface.Listener l : adsListeners) {
                l.onAdCompleted();
            }
        }
    }

    /**
     * The exception is passed through as given. Unlike fireError, it is not logged or sent to
     * Crashlog here.
     */
    void fireOnAdError(final BranovexPlayerException e) {
        if (adsListeners.isEmpty()) {
            return;
        }
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AdInterface.Listener l : adsListeners) {
                        l.onAdError(e);
                    }
                }
            });
        } else {
            for (AdInterface.Listener l : adsListeners) {
                l.onAdError(e);
            }
        }
    }

    /**
     * Skip notifications use the same inline-or-post dispatch and carry no data.
     */
    void fireOnAdSkipped() {
        if (adsListeners.isEmpty()) {
            return;
        }
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AdInterface.Listener l : adsListeners) {
                        l.onAdSkipped();
                    }
                }
            });
        } else {
            for (AdInterface.Listener l : adsListeners) {
                l.onAdSkipped();
            }
        }
    }

    /**
     * Delivered to onAdPlaybackPositionChanged with positionMs unchanged, so ad position updates
     * reach ad listeners rather than PlayerListener.onPlaybackPositionChanged.
     */
    void fireOnAdSetPlaybackPosition(final long positionMs) {
        if (adsListeners.isEmpty()) {
            return;
        }
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AdInterface.Listener l : adsListeners) {
                        l.onAdPlaybackPositionChanged(positionMs);
                    }
                }
            });
        } else {
            for (AdInterface.Listener l : adsListeners) {
                l.onAdPlaybackPositionChanged(positionMs);
            }
        }
    }

    /**
     * Always posted, like the other deferred player events, even when already on the handler
     * thread.
     */
    void fireOnFullyBuffered() {
        if (playerListeners.isEmpty()) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerListener playerListener : playerListeners) {
                    playerListener.onFullyBuffered();
                }
            }
        });
    }

    /**
     * count and elapsedMs pass straight through. A call with 5 and 1000 reaches listeners as 5 and
     * 1000; no rate is computed here.
     */
    void fireDroppedFrames(final int count, final long elapsedMs) {
        if (videoRendererListeners.isEmpty()) {
            return;
        }

        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (VideoRendererListener videoRendererListener : videoRendererListeners) {
                        videoRendererListener.onDroppedFrames(count, elapsedMs);
                    }
                }
            });
        } else {
            for (VideoRendererListener videoRendererListener : videoRendererListeners) {
                videoRendererListener.onDroppedFrames(count, elapsedMs);
            }
        }
    }

    /**
     * The decoder name and both timing values are forwarded together in one callback per listener.
     */
    void fireVideoDecoderInitialized(final String decoderName, final long initializedTimestampMs, final long initializationDurationMs) {
        if (videoRendererListeners.isEmpty()) {
            return;
        }

        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (VideoRendererListener videoRendererListener : videoRendererListeners) {
                        videoRendererListener.onVideoDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
                    }
                }
            });
        } else {
            for (VideoRendererListener videoRendererListener : videoRendererListeners) {
                videoRendererListener.onVideoDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
            }
        }
    }

    /**
     * DecoderCounters is a shared mutable object passed by reference. After a post, listeners read
     * whatever values it holds when the runnable runs, not the values at fire time.
     */
    void fireVideoEnabled(final DecoderCounters counters) {
        if (videoRendererListeners.isEmpty()) {
            return;
        }

        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (VideoRendererListener videoRendererListener : videoRendererListeners) {
                        videoRendererListener.onVideoEnabled(counters);
                    }
                }
            });
        } else {
            for (VideoRendererListener videoRendererListener : videoRendererListeners) {
                videoRendererListener.onVideoEnabled(counters);
            }
        }
    }

    /**
     * Disable passes the same kind of counters object as enable, with the same by-reference timing
     * caveat.
     */
    void fireVideoDisabled(final DecoderCounters counters) {
        if (videoRendererListeners.isEmpty()) {
            return;
        }

        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (VideoRendererListener videoRendererListener : videoRendererListeners) {
                        videoRendererListener.onVideoDisabled(counters);
                    }
                }
            });
        } else {
            for (VideoRendererListener videoRendererListener : videoRendererListeners) {
                videoRendererListener.onVideoDisabled(counters);
            }
        }
    }

    /**
     * The Surface reference is forwarded as given; nothing here inspects or retains it.
     */
    void fireRenderedFirstFrame(final Surface surface) {
        if (videoRendererListeners.isEmpty()) {
            return;
        }

        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (VideoRendererListener videoRendererListener : videoRendererListeners) {
                        videoRendererListener.onRenderedFirstFrame(surface);
                    }
                }
            });
        } else {
            for (VideoRendererListener videoRendererListener : videoRendererListeners) {
                videoRendererListener.onRenderedFirstFrame(surface);
            }
        }
    }

    /**
     * Video input format changes go to renderer listeners, separate from fireVideoFormatChanged,
     * which targets formatChangeListeners and also writes to Crashlog.
     */
    void fireOnVideoInputFormatChanged(final Format format) {
        if (videoRendererListeners.isEmpty()) {
            return;
        }

        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (VideoRendererListener videoRendererListener : videoRendererListeners) {
                        videoRendererListener.onVideoInputFormatChanged(format);
                    }
                }
            });
        } else {
            for (VideoRendererListener videoRendererListener : videoRendererListeners) {
                videoRendererListener.onVideoInputFormatChanged(format);
            }
        }
    }

    /**
     * Audio decoder init mirrors the video version but targets audioRendererListeners.
     */
    void fireAudioDecoderInitialized(final String decoderName, final long initializedTimestampMs, final long initializationDurationMs) {
        if (audioRendererListeners.isEmpty()) {
            return;
        }

        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AudioRendererListener audioRendererListener : audioRendererListeners) {
                        audioRendererListener.onAudioDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
                    }
                }
            });
        } else {
            for (AudioRendererListener audioRendererListener : audioRendererListeners) {
                audioRendererListener.onAudioDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
            }
        }
    }

    /**
     * Audio disable carries the counters object by reference, as the video variant does.
     */
    void fireAudioDisabled(final DecoderCounters counters) {
        if (audioRendererListeners.isEmpty()) {
            return;
        }

        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AudioRendererListener audioRendererListener : audioRendererListeners) {
                        audioRendererListener.onAudioDisabled(counters);
                    }
                }
            });
        } else {
            for (AudioRendererListener audioRendererListener : audioRendererListeners) {
                audioRendererListener.onAudioDisabled(counters);
            }
        }
    }

    /**
     * Unlike fireAudioFormatChanged, this does not touch Crashlog and does not read format, so
     * null is tolerated here.
     */
    void fireOnAudioInputFormatChanged(final Format format) {
        if (audioRendererListeners.isEmpty()) {
            return;
        }


        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AudioRendererListener audioRendererListener : audioRendererListeners) {
                        audioRendererListener.onAudioInputFormatChanged(format);
                    }
                }
            });
        } else {
            for (AudioRendererListener audioRendererListener : audioRendererListeners) {
                audioRendererListener.onAudioInputFormatChanged(format);
            }
        }
    }

    /**
     * The session id is forwarded as given, with no check on its value.
     */
    void fireAudioSessionId(final int audioSessionId) {
        if (audioRendererListeners.isEmpty()) {
            return;
        }

        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AudioRendererListener audioRendererListener : audioRendererListeners) {
                        audioRendererListener.onAudioSessionId(audioSessionId);
                    }
                }
            });
        } else {
            for (AudioRendererListener audioRendererListener : audioRendererListeners) {
                audioRendererListener.onAudioSessionId(audioSessionId);
            }
        }
    }

    /**
     * Audio enable delivers to audioRendererListeners even though the loop variable is typed by
     * its name for video.
     */
    void fireAudioEnabled(final DecoderCounters counters) {
        if (audioRendererListeners.isEmpty()) {
            return;
        }

        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AudioRendererListener videoRendererListener : audioRendererListeners) {
                        videoRendererListener.onAudioEnabled(counters);
                    }
                }
            });
        } else {
            for (AudioRendererListener videoRendererListener : audioRendererListeners) {
                videoRendererListener.onAudioEnabled(counters);
            }
        }
    }

    /**
     * All three underrun values are forwarded unchanged in one callback.
     */
    void fireAudioSinkUnderrun(final int bufferSize, final long bufferSizeMs, final long elapsedSinceLastFeedMs) {
        if (audioRendererListeners.isEmpty()) {
            return;
        }

        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AudioRendererListener audioRendererListener : audioRendererListeners) {
                        audioRendererListener.onAudioSinkUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
                    }
                }
            });
        } else {
            for (AudioRendererListener audioRendererListener : audioRendererListeners) {
                audioRendererListener.onAudioSinkUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
            }
        }
    }

    /**
     * The two mismatch events take the same four values in the same order and differ only in which
     * listener method they call.
     */
    void firePositionFramesMismatch(final long audioTimestampPositionFrames, final long audioTimestampSystemTimeUs, final long systemTimeUs, final long playbackPositionUs) {
        if (audioRendererListeners.isEmpty()) {
            return;
        }

        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AudioRendererListener audioRendererListener : audioRendererListeners) {
                        audioRendererListener.onPositionFramesMismatch(audioTimestampPositionFrames, audioTimestampSystemTimeUs, systemTimeUs, playbackPositionUs);
                    }
                }
            });
        } else {
            for (AudioRendererListener audioRendererListener : audioRendererListeners) {
                audioRendererListener.onPositionFramesMismatch(audioTimestampPositionFrames, audioTimestampSystemTimeUs, systemTimeUs, playbackPositionUs);
            }
        }
    }

    /**
     * Same inputs and dispatch as firePositionFramesMismatch, routed to onSystemTimeUsMismatch.
     */
    void fireSystemTimeUsMismatch(final long audioTimestampPositionFrames, final long audioTimestampSystemTimeUs, final long systemTimeUs, final long playbackPositionUs) {
        if (audioRendererListeners.isEmpty()) {
            return;
        }

        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AudioRendererListener audioRendererListener : audioRendererListeners) {
                        audioRendererListener.onSystemTimeUsMismatch(audioTimestampPositionFrames, audioTimestampSystemTimeUs, systemTimeUs, playbackPositionUs);
                    }
                }
            });
        } else {
            for (AudioRendererListener audioRendererListener : audioRendererListeners) {
                audioRendererListener.onSystemTimeUsMismatch(audioTimestampPositionFrames, audioTimestampSystemTimeUs, systemTimeUs, playbackPositionUs);
            }
        }
    }

    /**
     * The catchup speed is forwarded as given; this class does not change playback speed itself.
     */
    void fireCatchupStarted(final float speed) {
        if (catchupListeners.isEmpty()) {
            return;
        }

        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (CatchupListener catchupListener : catchupListeners) {
                        catchupListener.onCatchupStarted(speed);
                    }
                }
            });
        } else {
            for (CatchupListener catchupListener : catchupListeners) {
                catchupListener.onCatchupStarted(speed);
            }
        }
    }

    /**
     * Catchup end carries no data and uses the inline-or-post pattern.
     */
    void fireCatchupEnded() {
        if (catchupListeners.isEmpty()) {
            return;
        }

        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (CatchupListener catchupListener : catchupListeners) {
                        catchupListener.onCatchupEnded();
                    }
                }
            });
        } else {
            for (CatchupListener catchupListener : catchupListeners) {
                catchupListener.onCatchupEnded();
            }
        }
    }

    /**
     * The seek type enum value is forwarded unchanged to each catchup listener.
     */
    void fireCatchupSeek(final CatchupConfiguration.Type seekType) {
        if (catchupListeners.isEmpty()) {
            return;
        }

        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (CatchupListener catchupListener : catchupListeners) {
                        catchupListener.onCatchupSeek(seekType);
                    }
                }
            });
        } else {
            for (CatchupListener catchupListener : catchupListeners) {
                catchupListener.onCatchupSeek(seekType);
            }
        }
    }

    /**
     * type and responseCode are passed through uninterpreted, together with both URLs, to each
     * HTTP listener.
     */
    void fireOnHttpRedirect(final int type, final int responseCode, final URL from, final URL to) {
        if (httpListeners.isEmpty()) {
            return;
        }
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (HttpListener httpListener : httpListeners) {
                        httpListener.onRedirect(type, responseCode, from, to);
                    }
                }
            });
        } else {
            for (HttpListener httpListener : httpListeners) {
                httpListener.onRedirect(type, responseCode, from, to);
            }
        }
    }

    /**
     * Needs at least one player listener. Otherwise it returns before touching the flag, so a loss
     * seen with no listeners is not remembered, and a later gain then reports nothing.
     */
    public void reportConnectivityLost() {
        if (playerListeners.isEmpty()) {
            return;
        }

        // Off the handler thread, it reposts itself and returns. The flag check, the flag update
        // and fireError therefore always run on the handler thread, which keeps them ordered with
        // each other.
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    reportConnectivityLost();
                }
            });
            return;
        }

        if (connectivityLostReported) {
            // Prevent duplicate messages
            return;
        }
        // Set before fireError, so a listener that reacts by calling reportConnectivityLost again
        // hits the check above and returns instead of recursing.
        connectivityLostReported = true;

        // Delivered as an ordinary error through fireError. It is therefore logged, may go to
        // Crashlog depending on its severity and the report setting, and arrives on onError, not
        // onFatalErrorOccurred.
        fireError(new BranovexPlayerException(1,
                20,
                "No Internet connectivity available", null));

    }

    /**
     * Mirror of the loss report, with the same listener requirement and repost. The sequence lost,
     * lost, gained, lost produces three errors: lost, gained, lost.
     */
    public void reportConnectivityGained() {
        if (playerListeners.isEmpty()) {
            return;
        }

        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    reportConnectivityGained();
                }
            });
            return;
        }

        if (!connectivityLostReported) {
            // Nothing to report if the loss was never reported
            return;
        }

        // Cleared before firing, so the next reportConnectivityLost is delivered again.
        connectivityLostReported = false;
        // Also goes through fireError, so listeners receive the gain on onError with a different
        // code pair from the loss.
        fireError(new BranovexPlayerException(0,
                21,
                "Connectivity gained", null));
    }

    /**
     * Empties every listener list but leaves connectivityLostReported as it is; reset() clears
     * that flag. Runnables already posted still run, but find empty lists and call nobody.
     */
    void clear() {
        playerListeners.clear();
        streamingEventListeners.clear();
        timelineListeners.clear();
        drmEventListeners.clear();
        metadataListeners.clear();
        playerControllerListeners.clear();
        adsListeners.clear();
        trackSelectionListeners.clear();
        formatChangeListeners.clear();
        loadControlListeners.clear();
        transferListeners.clear();
        videoRendererListeners.clear();
        audioRendererListeners.clear();
        customDashEventListeners.clear();
        catchupListeners.clear();
        httpListeners.clear();
        timelineChangedListeners.clear();
        periodChangedListeners.clear();
    }

    /**
     * Each getter returns a read-only view backed by the live list. Later registrations show up in
     * a view already handed out, and mutating through the view throws
     * UnsupportedOperationException.
     */
    List<PlayerListener> getPlayerListeners() {
        return Collections.unmodifiableList(playerListeners);
    }

    List<StreamingEventListener> getStreamingEventListeners() {
        return Collections.unmodifiableList(streamingEventListeners);
    }

    List<TimelineListener> getTimelineListeners() {
        return Collections.unmodifiableList(timelineListeners);
    }

    List<MetadataListener> getMetadataListeners() {
        return Collections.unmodifiableList(metadataListeners);
    }

    List<DrmEventListener> getDrmEventListeners() {
        return Collections.unmodifiableList(drmEventListeners);
    }

    List<PlayerControllerListener> getPlayerControllerListeners() {
        return Collections.unmodifiableList(playerControllerListeners);
    }

    List<AdInterface.Listener> getAdsListeners() {
        return Collections.unmodifiableList(adsListeners);
    }

    List<TrackSelectionListener> getTrackSelectionListeners() {
        return Collections.unmodifiableList(trackSelectionListeners);
    }

    List<FormatChangeListener> getFormatChangeListeners() {
        return Collections.unmodifiableList(formatChangeListeners);
    }

    List<LoadControlListener> getLoadControlListeners() {
        return Collections.unmodifiableList(loadControlListeners);
    }

    List<TransferListener> getTransferListeners() {
        return Collections.unmodifiableList(transferListeners);
    }

    List<VideoRendererListener> getVideoRendererListeners() {
        return Collections.unmodifiableList(videoRendererListeners);
    }

    List<CatchupListener> getCatchupListeners() {
        return Collections.unmodifiableList(catchupListeners);
    }

    List<HttpListener> getHttpListeners() {
        return Collections.unmodifiableList(httpListeners);
    }

    List<TimelineChangedListener> getTimelineChangedListeners() {
        return Collections.unmodifiableList(timelineChangedListeners);
    }

    List<PeriodChangedListener> getPeriodChangedListeners() {
        return Collections.unmodifiableList(periodChangedListeners);
    }

    /**
     * Only clears the connectivity flag and leaves every listener list alone, unlike clear().
     * Afterwards, a gain report is ignored until a new loss has been reported.
     */
    public void reset() {
        connectivityLostReported = false;
    }
}
