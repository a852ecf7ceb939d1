package com.branovex.android.player.filter;

import com.google.android.exoplayer2.Format;

/**
 * A format offered to the track filters, with the other formats of its group. A filter marks it
 * with the reason it is left out.
 */
public class FilterFormat {

    public final Format format;
    /**
     * The media type: 0 video, 1 audio, 2 text.
     */
    public final int mediaType;
    /**
     * Every format of the group the format belongs to.
     */
    public final Format[] groupFormats;
    public final boolean isAd;
    private int filterReason;

    public FilterFormat(Format format, int mediaType, Format[] groupFormats, boolean isAd) {
        this.format = format;
        this.mediaType = mediaType;
        this.groupFormats = groupFormats;
        this.isAd = isAd;
    }

    /**
     * Leaves the format out for the given reason (a filter reason bit).
     */
    public void filter(int reason) {
        filterReason |= reason;
    }

    public boolean isFiltered() {
        return filterReason != 0;
    }

    public int getFilterReason() {
        return filterReason;
    }
}
