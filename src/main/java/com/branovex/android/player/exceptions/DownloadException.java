package com.branovex.android.player.exceptions;

import com.google.android.exoplayer2.upstream.HttpDataSource;

/**
 * A failed download: the HTTP status code (-1 when there was no answer), the track type
 * (-1 when unknown) and the cause.
 */
public class DownloadException extends Exception {

    private final int statusCode;
    private final int trackType;

    public DownloadException(String message, Throwable cause, int statusCode, int trackType) {
        super(message, cause);
        this.statusCode = statusCode;
        this.trackType = trackType;
    }

    public static DownloadException create(Throwable cause) {
        return create(-1, cause);
    }

    /**
     * Builds the exception for a failed load of the given track type; an HTTP status code is
     * taken from an invalid response code cause.
     */
    public static DownloadException create(int trackType, Throwable cause) {
        int statusCode = -1;
        if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
            statusCode = ((HttpDataSource.InvalidResponseCodeException) cause).responseCode;
        }
        String message = cause != null && cause.getMessage() != null ? cause.getMessage()
                : cause != null ? cause.getClass().getSimpleName() : "Download failed";
        return new DownloadException(message, cause, statusCode, trackType);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getTrackType() {
        return trackType;
    }
}
