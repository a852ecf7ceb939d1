// Stand-in for the Youbora library's Timer (analytics library, not served): only its listener type, which a managed peer implements; the stand-in sends no periodic pings.
package com.npaw.youbora.lib6;

public class Timer {

    public interface TimerEventListener {
        /** @param delta milliseconds since the previous tick */
        void onTimerEvent(long delta);
    }
}
