/*
 * Reports ad start and ad completion to an AdInterface as playback moves between timeline periods.
 * onTimelineChanged rebuilds a map from ad period id to a position class: 0 before any content, 1
 * after content, and 2 for ads after the last content. onPeriodChanged completes any ad in
 * progress, then starts a new Ad when the entered period's id is in the map.
 */
package com.branovex.android.player;

import com.branovex.android.adverts.Ad;
import com.branovex.android.adverts.AdInterface;
import com.branovex.logutils.Log;
import com.google.android.exoplayer2.Timeline;

import java.util.Set;
import java.util.TreeMap;

/**
 * Listens for period changes to update the ad interface
 *
 */
class PeriodAdListener implements TimelineListener {

    private AdInterface adInterface;
    private TreeMap<Object, Integer> adIdToPostionMap;

    private PeriodInfoProvider periodInfoProvider;

    private Ad currentAd;

    PeriodAdListener(AdInterface adInterface, PeriodInfoProvider periodInfoProvider) {
        this.adInterface = adInterface;
        this.periodInfoProvider = periodInfoProvider;
        this.adIdToPostionMap = new TreeMap<Object, Integer>();
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        // Worked example for the period order ad A, content, ad B, content, ad C, ad D. A maps to
        // 0. B, C and D map to 1. pendingAds ends at 2, so two ids taken from the map's descending
        // key order are set to 2.
        adIdToPostionMap.clear();
        int pendingAds = 0;
        int position = 0;
        for (int i = 0; i < timeline.getPeriodCount(); i++) {
            Timeline.Period period = new Timeline.Period();
            // Passing true asks ExoPlayer to fill in period.id, which is needed both for the key
            // in the map and for later lookups.
            timeline.getPeriod(i, period, true);
            PeriodInfoProvider.PeriodInfo info = periodInfoProvider.getPeriodInfo(period);
            if (info != null && info.isAd && period.id != null) {
                adIdToPostionMap.put(period.id, position);
                // Count the ads following content to reclassify them later
                if(position != 0) {
                    pendingAds++;
                }
            }else {
                // Ads after the first content period get position 1
                if (position == 0) {
                    position = 1;
                }
                pendingAds = 0;
            }
        }
        // Ads after the last content period get position 2
        if (pendingAds > 0) {
            Set<Object> ids = adIdToPostionMap.descendingKeySet();
            for (Object id:ids) {
                adIdToPostionMap.put(id, 2);
                pendingAds--;
                if(pendingAds == 0) {
                    break;
                }
            }
        }
    }

    @Override
    public void onPeriodChanged(Timeline.Period period) {
        // Every period change, including a change to null, first completes the ad that was
        // playing.
        if (currentAd != null) {
            Log.d("PeriodAdListener", "Complete the current ad");
            adInterface.adCompleted();
            currentAd = null;
        }
        if (period == null) {
            Log.d("PeriodAdListener", "No more periods");
            return;
        }
        if (period.id == null) {
            Log.d("PeriodAdListener", "Period Id is null, ignoring the period");
            return;
        }
        Integer position = adIdToPostionMap.get(period.id);
        if (position != null) {
            // The ad's duration and its window position are read from the period at the moment it
            // becomes current.
            currentAd = new com.branovex.android.adverts.Ad();
            currentAd.id = period.id.toString();
            currentAd.playerType = 1;
            currentAd.streamType = 0;
            currentAd.durationMs = period.getDurationMs();
            currentAd.positionMs = period.getPositionInWindowMs();
            currentAd.position = position;
            adInterface.adStarted(currentAd);
        } else {
            Log.d("PeriodAdListener", "Ignoring the non-ads period with Id " + period.id.toString());
        }
    }

}
