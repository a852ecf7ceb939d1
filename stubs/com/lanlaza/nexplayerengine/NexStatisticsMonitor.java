// Stand-in for the NexPlayer SDK's NexStatisticsMonitor (proprietary engine, not served): reports a player's statistics to a listener; the stand-in player has none to report.
package com.lanlaza.nexplayerengine;

import java.util.HashMap;

/**
 * Reports the statistics of a player to a listener.
 */
public class NexStatisticsMonitor {

    /**
     * A statistic key.
     */
    public interface IStatistics {
    }

    public enum GeneralStatisticsMetric implements IStatistics {
        CUR_NETWORK_BW_BPS
    }

    public enum HttpStatisticsMetric implements IStatistics {
        CONNECT,
        DOWN_START
    }

    public enum HttpStatisticsParamKey {
        RESOURCE_URL
    }

    /**
     * Told the statistics of a type (0 general, 1 system, 2 HTTP).
     */
    public interface IStatisticsListener {
        void onUpdated(int statisticsType, HashMap<IStatistics, Object> statistics);
    }

    private final NexPlayer player;
    private IStatisticsListener listener;

    public NexStatisticsMonitor(NexPlayer player) {
        this.player = player;
    }

    public void setListener(IStatisticsListener listener) {
        this.listener = listener;
    }
}
