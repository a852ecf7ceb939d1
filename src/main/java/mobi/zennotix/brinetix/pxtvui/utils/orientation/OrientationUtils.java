/*
 * Reads the orientation field of the context's current configuration; the two tests are not
 * complements, since a configuration that is neither landscape nor portrait makes both return
 * false.
 */
package mobi.zennotix.brinetix.pxtvui.utils.orientation;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The current screen orientation, from the context's configuration.
 */
public final class OrientationUtils {

    private OrientationUtils() {
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
