package mobi.zennotix.brinetix.pxtvui.utils.device;

import android.content.Context;

import mobi.zennotix.brinetix.pxtvui.R;

public final class DeviceUtils {

    private DeviceUtils() {
        // Hide default constructor to prevent initialization.
    }

    /**
     * Returns {@code true} if the current screen is considered to be a phone-sized screen,
     * {@code false} otherwise.
     */
    public static boolean isPhone(Context context) {
        return !isTablet(context);
    }

    /**
     * Returns {@code true} if the current screen is considered to be a tablet-sized screen,
     * {@code false} otherwise.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.is_tablet);
    }

}
