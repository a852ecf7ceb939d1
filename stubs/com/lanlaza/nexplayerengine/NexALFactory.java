// Stand-in for the NexPlayer SDK's NexALFactory (proprietary engine, not served): the audio/video layer a player is set up with; it holds no codecs.
package com.lanlaza.nexplayerengine;

import android.content.Context;

/**
 * The audio/video layer a {@link NexPlayer} is set up with. It holds no codecs; it only
 * remembers that it was set up, which a player needs before it can be initialised.
 */
public class NexALFactory {

    private boolean initialized;

    /**
     * @return Whether the layer is ready: it is, with a context, for any device model and codec choice.
     */
    public boolean init(Context context, String deviceModel, String strRenderMode, int logLevel, int cpuInfo) {
        initialized = context != null;
        return initialized;
    }

    boolean isInitialized() {
        return initialized;
    }
}
