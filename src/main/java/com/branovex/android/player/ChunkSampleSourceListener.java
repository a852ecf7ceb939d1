/*
 * Turns ExoPlayer media source events into calls on the controller's player listeners and
 * format-change callbacks. Load start, completion, cancellation and error events are flattened
 * into listener arguments. The track type is converted to the renderer track type, and the attempt
 * counts come from RetryCounterLoadErrorHandlingPolicy reading the LoadEventInfo. Downstream
 * format changes are routed by track type, and formats of default-type tracks are first reduced to
 * a video-only format.
 */
package com.branovex.android.player;

import com.branovex.android.network.ConnectivityRegainedException;
import com.branovex.android.player.exceptions.DownloadException;
import com.branovex.android.utils.TrackTypeUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.RetryCounterLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.MimeTypes;

import java.io.IOException;

/**
 * Listens to media source events and forwards them to the player listeners and the {@link PlayerController}.
 */
class ChunkSampleSourceListener implements MediaSourceEventListener {

    /**
     * Every event leaves through this controller; the listener holds no other state.
     */
    private final PlayerController playerController;

    ChunkSampleSourceListener(PlayerController playerController) {
        this.playerController = playerController;
    }


    /**
     * Empty, so period creation, period release and reading start produce no listener events.
     */
    public void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    @Override
    public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        // Unlike the other load events, start passes no bytes loaded, elapsed time or load
        // duration.
        playerController.getPlayerListeners()
                .fireDownloadStarted(
                        loadEventInfo.dataSpec,
                        TrackTypeUtils.convertExoTrackTypeToRendererTrackType(mediaLoadData.trackType),
                        mediaLoadData.dataType,
                        mediaLoadData.trackSelectionReason,
                        mediaLoadData.trackFormat,
                        mediaLoadData.mediaStartTimeMs,
                        mediaLoadData.mediaEndTimeMs,
                        RetryCounterLoadErrorHandlingPolicy.currentAttempt(loadEventInfo, false),
                        RetryCounterLoadErrorHandlingPolicy.maxAttempts(loadEventInfo),
                        loadEventInfo.responseHeaders
                );
    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        playerController.getPlayerListeners()
                .fireDownloadCompleted(
                        loadEventInfo.dataSpec,
                        TrackTypeUtils.convertExoTrackTypeToRendererTrackType(mediaLoadData.trackType),
                        mediaLoadData.dataType,
                        loadEventInfo.bytesLoaded,
                        mediaLoadData.trackSelectionReason,
                        mediaLoadData.trackFormat,
                        mediaLoadData.mediaStartTimeMs,
                        mediaLoadData.mediaEndTimeMs,
                        loadEventInfo.elapsedRealtimeMs,
                        loadEventInfo.loadDurationMs,
                        RetryCounterLoadErrorHandlingPolicy.currentAttempt(loadEventInfo, false),
                        RetryCounterLoadErrorHandlingPolicy.maxAttempts(loadEventInfo),
                        loadEventInfo.responseHeaders
                );
    }

    /**
     * Same arguments in the same order as the completion event; only the listener method differs.
     */
    @Override
    public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        playerController.getPlayerListeners()
                .fireDownloadCanceled(
                        loadEventInfo.dataSpec,
                        TrackTypeUtils.convertExoTrackTypeToRendererTrackType(mediaLoadData.trackType),
                        mediaLoadData.dataType,
                        loadEventInfo.bytesLoaded,
                        mediaLoadData.trackSelectionReason,
                        mediaLoadData.trackFormat,
                        mediaLoadData.mediaStartTimeMs,
                        mediaLoadData.mediaEndTimeMs,
                        loadEventInfo.elapsedRealtimeMs,
                        loadEventInfo.loadDurationMs,
                        RetryCounterLoadErrorHandlingPolicy.currentAttempt(loadEventInfo, false),
                        RetryCounterLoadErrorHandlingPolicy.maxAttempts(loadEventInfo),
                        loadEventInfo.responseHeaders
                );
    }

    @Override
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        // Returning here means neither a listener event nor a DownloadException is produced for
        // this error.
        if (error instanceof ConnectivityRegainedException) {
            // Not reported to the application
            return;
        }
        // Converted once because the same renderer track type goes both to the listener and into
        // DownloadException.create.
        final int trackType = TrackTypeUtils.convertExoTrackTypeToRendererTrackType(mediaLoadData.trackType);
        // currentAttempt is read with true here, where the start, completion and cancel events
        // pass false.
        playerController.getPlayerListeners()
                .fireDownloadError(
                        loadEventInfo.dataSpec,
                        trackType,
                        mediaLoadData.dataType,
                        loadEventInfo.bytesLoaded,
                        mediaLoadData.trackSelectionReason,
                        mediaLoadData.trackFormat,
                        mediaLoadData.mediaStartTimeMs,
                        mediaLoadData.mediaEndTimeMs,
                        loadEventInfo.elapsedRealtimeMs,
                        loadEventInfo.loadDurationMs,
                        RetryCounterLoadErrorHandlingPolicy.currentAttempt(loadEventInfo, true),
                        RetryCounterLoadErrorHandlingPolicy.maxAttempts(loadEventInfo),
                        loadEventInfo.responseHeaders,
                        DownloadException.create(trackType, error)
                );
    }

    public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        // Only the track type and the discarded media time range are forwarded.
        playerController.getPlayerListeners().fireUpstreamDiscarded(
                TrackTypeUtils.convertExoTrackTypeToRendererTrackType(mediaLoadData.trackType),
                mediaLoadData.mediaStartTimeMs,
                mediaLoadData.mediaEndTimeMs
        );
    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        // Track types other than audio, video, default and text cause no callback.
        switch (mediaLoadData.trackType) {
            case C.TRACK_TYPE_AUDIO:
                playerController.audioFormatChange(
                        mediaLoadData.trackFormat, mediaLoadData.trackSelectionReason, mediaLoadData.mediaStartTimeMs
                );
                break;
            case C.TRACK_TYPE_VIDEO:
                playerController.videoFormatChange(
                        mediaLoadData.trackFormat, mediaLoadData.trackSelectionReason, mediaLoadData.mediaStartTimeMs
                );
                break;
            // A default-type track can list several codecs. Its format is reported as a video
            // change after keeping only the video codecs, and it is skipped when the format is
            // null.
            case C.TRACK_TYPE_DEFAULT:
                Format format = mediaLoadData.trackFormat;
                if (null != mediaLoadData.trackFormat) {
                    playerController.videoFormatChange(
                            deriveVideoFormat(format), mediaLoadData.trackSelectionReason, mediaLoadData.mediaStartTimeMs
                    );
                }
                break;
            case C.TRACK_TYPE_TEXT:
                playerController.subtitleFormatChange(
                        mediaLoadData.trackFormat, mediaLoadData.trackSelectionReason, mediaLoadData.mediaStartTimeMs
                );
        }

    }

    /**
     * Returns a format limited to video codecs, or the input unchanged when codecs is null or
     * names no video codec.
     */
    private Format deriveVideoFormat(Format format) {
        String videoCodecs = null;
        if (format.codecs != null) {
            // Splits on commas with any surrounding whitespace, and on trailing whitespace. For
            // example, "avc1.64001f, mp4a.40.2" gives avc1.64001f and mp4a.40.2; only the first is
            // a video codec, so videoCodecs becomes "avc1.64001f".
            String[] array = format.codecs.split("(\\s*,\\s*)|(\\s*$)");
            StringBuilder builder = new StringBuilder();
            for (String s : array) {
                int trackType = MimeTypes.getTrackTypeOfCodec(s);
                if (trackType == C.TRACK_TYPE_VIDEO) {
                    // Several video codecs are joined with plain commas, without the input's
                    // spacing.
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(s);
                }
            }
            videoCodecs = builder.toString();
        }

        if (videoCodecs != null && !videoCodecs.isEmpty()) {
            // The MIME type is derived from the kept codecs, such as video/avc for avc1. Id,
            // bitrate, input size, dimensions, frame rate, initialization data and DRM data are
            // carried over, and other fields of the original format are not passed.
            return Format.createVideoSampleFormat(format.id, MimeTypes.getMediaMimeType(videoCodecs), videoCodecs, format.bitrate,
                    format.maxInputSize, format.width, format.height, format.frameRate,
                    format.initializationData, format.drmInitData);
        } else {
            return format;
        }
    }
}
