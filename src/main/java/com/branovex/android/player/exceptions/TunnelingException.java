package com.branovex.android.player.exceptions;

/**
 * Tunnelled playback could not be set up.
 */
public class TunnelingException extends Exception {

    public enum Reason {
        NO_VIDEO_CODEC,
        NO_AUDIO_CODEC
    }

    private final Reason reason;

    public TunnelingException(Reason reason, String message) {
        super(message);
        this.reason = reason;
    }

    public static TunnelingException create(Reason reason, String message) {
        return new TunnelingException(reason, message);
    }

    public Reason getReason() {
        return reason;
    }

    /**
     * @return The reason and the message as one text.
     */
    public String reasonString() {
        return (reason != null ? reason.name() : "UNKNOWN") + ": " + getMessage();
    }
}
