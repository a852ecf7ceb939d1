package com.branovex.android.player.exceptions;

import com.branovex.logutils.Log;

/**
 * An error of the player: its severity (0 info, 1 error, 2 fatal), its type (the error code)
 * and the message of its cause.
 */
public class BranovexPlayerException extends Exception {

    private static final String TAG = "BranovexPlayerException";

    public static final int SEVERITY_INFO = 0;
    public static final int SEVERITY_ERROR = 1;
    public static final int SEVERITY_FATAL = 2;

    private final int severity;
    private final int type;
    private final String causeMessage;

    public BranovexPlayerException(int severity, int type, String message) {
        this(severity, type, message, null, null);
    }

    public BranovexPlayerException(int severity, int type, String message, Throwable cause) {
        this(severity, type, message, cause, cause != null ? cause.getMessage() : null);
    }

    public BranovexPlayerException(int severity, int type, String message, Throwable cause, String causeMessage) {
        super(message, cause);
        this.severity = severity;
        this.type = type;
        this.causeMessage = causeMessage;
    }

    public static BranovexPlayerException createError(int type, String message, Throwable cause) {
        return new BranovexPlayerException(SEVERITY_ERROR, type, message, cause);
    }

    public static BranovexPlayerException createFatal(Throwable cause, int type) {
        return new BranovexPlayerException(SEVERITY_FATAL, type, cause.getMessage(), cause);
    }

    /**
     * Wraps the cause as a fatal error, keeping the type of a player exception.
     */
    public static BranovexPlayerException createFatal(Throwable cause) {
        int type = cause instanceof BranovexPlayerException ? ((BranovexPlayerException) cause).getType() : 0;
        return createFatal(cause, type);
    }

    public int getSeverity() {
        return severity;
    }

    public int getType() {
        return type;
    }

    public String getCauseMessage() {
        return causeMessage;
    }

    /**
     * Writes the error to the log: fatal errors as errors, the others as warnings.
     */
    public void log() {
        if (isFatal()) {
            Log.e(TAG, toString(), getCause());
        } else {
            Log.w(TAG, toString(), getCause());
        }
    }

    public boolean isFatal() {
        return severity == SEVERITY_FATAL;
    }

    @Override
    public String toString() {
        return "BranovexPlayerException{severity=" + severity + ", type=" + type + ", message=" + getMessage()
                + (causeMessage != null ? ", cause=" + causeMessage : "") + "}";
    }
}
