/*
 * Error for content whose tracks were all filtered out, keeping the model count and the filter
 * reason.
 */
package com.branovex.android.player.exceptions;

/**
 * The track filters removed every track of the content.
 */
public class FilterException extends BranovexPlayerException {

    private final int totalModels;
    private final int filterReason;

    public FilterException(int totalModels, int filterReason, String message) {
        // Severity is fixed at error and type at 9, with no cause, so toString shows
        // cause=FilterException.
        super(SEVERITY_ERROR, 9, message, null, "FilterException");
        this.totalModels = totalModels;
        this.filterReason = filterReason;
    }

    public static FilterException create(int totalModels, int filterReason, String reason) {
        // Example: reason "size" gives "No playable track left, filtered: size".
        return new FilterException(totalModels, filterReason, "No playable track left, filtered: " + reason);
    }

    public int getTotalModels() {
        return totalModels;
    }

    public int getFilterReason() {
        return filterReason;
    }
}
