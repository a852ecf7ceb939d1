package com.branovex.android.player;

import com.google.android.exoplayer2.Timeline;

/**
 * Tells which periods of a multi-period stream are adverts.
 */
public interface PeriodInfoProvider {

    /**
     * What is known about a period.
     */
    class PeriodInfo {
        public final boolean isAd;

        public PeriodInfo(boolean isAd) {
            this.isAd = isAd;
        }
    }

    /**
     * @return The information of the period, or null if nothing is known about it.
     */
    PeriodInfo getPeriodInfo(Timeline.Period period);
}
