package mobi.zennotix.brinetix.pxtvui.utils.location;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;

import com.google.android.gms.common.api.ResolvableApiException;

/**
 * Location settings helpers. A failed location settings check may leave a resolution (the
 * system dialog that turns location on); the host hands it in through
 * {@link #setResolvableApiException} and it is kept here until the location screen resolves it.
 */
public final class LocationUtils {

    public static final int REQUEST_CODE_RESOLVE_LOCATION_SETTINGS = 5001;

    private static IntentSender lastResolution;

    private LocationUtils() {
    }

    /**
     * Keeps the resolution of a failed location settings check for the location screen.
     */
    public static void setResolvableApiException(ResolvableApiException exception) {
        lastResolution = exception.getResolution().getIntentSender();
    }

    public static boolean hasResolvableApiException() {
        return lastResolution != null;
    }

    /**
     * Starts the stored resolution once and forgets it.
     */
    public static void resolveLastApiException(Activity activity) {
        IntentSender resolution = lastResolution;
        lastResolution = null;
        if (resolution != null) {
            try {
                activity.startIntentSenderForResult(resolution, REQUEST_CODE_RESOLVE_LOCATION_SETTINGS, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException ignored) {
                // The resolution can no longer be started; the user can retry from the screen.
            }
        }
    }

    /**
     * True when both the GPS and the network location providers are on.
     */
    public static boolean areAllProvidersEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null
                && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
