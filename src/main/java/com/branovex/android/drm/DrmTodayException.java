package com.branovex.android.drm;

/**
 * A DRMtoday licence or provisioning request failed; see {@link DrmException} for the codes.
 */
public class DrmTodayException extends DrmException {

    public DrmTodayException(String message, int errorCode) {
        super(message, errorCode);
    }

    public DrmTodayException(String message, int errorCode, Throwable cause) {
        super(message, errorCode, cause);
    }

    public static DrmTodayException create(DrmUtils.HttpExecutorException e) {
        return new DrmTodayException(message(e), e.responseCode, e);
    }
}
