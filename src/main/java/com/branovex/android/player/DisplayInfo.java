package com.branovex.android.player;

import android.view.Display;

/**
 * The display the video is shown on.
 */
public class DisplayInfo {

    public final int displayId;
    public final String name;
    /**
     * true when the display is not the device's own screen.
     */
    public final boolean secondary;
    /**
     * true when the display is secure (protected content may be shown on it).
     */
    public final boolean secure;

    public DisplayInfo(int displayId, String name, boolean secondary, boolean secure) {
        this.displayId = displayId;
        this.name = name;
        this.secondary = secondary;
        this.secure = secure;
    }

    static DisplayInfo fromDisplay(Display display) {
        return new DisplayInfo(display.getDisplayId(), display.getName(),
                display.getDisplayId() != Display.DEFAULT_DISPLAY,
                (display.getFlags() & Display.FLAG_SECURE) != 0);
    }

    @Override
    public String toString() {
        return "DisplayInfo{id=" + displayId + ", name=" + name + ", secondary=" + secondary + ", secure=" + secure + "}";
    }
}
