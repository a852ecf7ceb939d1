package com.branovex.android.drm;

/**
 * A licence or provisioning request failed. The code tells why: 0 a response that cannot be read,
 * 3 licence not found, 4 licence request failed, 5 provisioning failed, or the HTTP status of a
 * refused request.
 */
public class DrmException extends Exception {

    private final int errorCode;

    public DrmException(String message, int errorCode) {
        this(message, errorCode, null);
    }

    public DrmException(String message, int errorCode, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    /**
     * Wraps a refused HTTP request; its status becomes the error code.
     */
    public static DrmException create(DrmUtils.HttpExecutorException e) {
        return new DrmException(message(e), e.responseCode, e);
    }

    static String message(DrmUtils.HttpExecutorException e) {
        return "Licence server answered " + e.responseCode + (e.responseBody != null ? ": " + e.responseBody : "");
    }

    public int getErrorCode() {
        return errorCode;
    }
}
