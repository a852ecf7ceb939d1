// Stand-in for the Youbora library's Infinity (analytics library, not served): only its listener type, which a managed peer implements; the stand-in tracks no app sessions.
package com.npaw.youbora.lib6.infinity;

import java.util.Map;

public class Infinity {

    public interface InfinityEventListener {
        void onSessionStart(String screenName, Map<String, String> dimensions);

        void onSessionStop(Map<String, String> params);

        void onNav(String screenName);

        void onEvent(String eventName, Map<String, String> dimensions, Map<String, Double> values, Map<String, String> topLevelDimensions);
    }
}
