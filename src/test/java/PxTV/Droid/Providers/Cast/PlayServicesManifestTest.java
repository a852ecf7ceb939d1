package PxTV.Droid.Providers.Cast;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesManifestTest {

    /**
     * Before the Cast device client connects, Play services reads its version from the app's manifest; past that check
     * it answers what the host lacks (no Play Store: SERVICE_INVALID). The components that a cast session and the app's
     * workers start are declared.
     */
    @Test
    public void playServicesFindTheirVersionAndTheCastAndWorkManagerComponentsResolve() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        assertEquals(ConnectionResult.SERVICE_INVALID, GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context));

        PackageManager packageManager = context.getPackageManager();
        int flags = PackageManager.MATCH_DISABLED_COMPONENTS;
        for (String service : new String[]{"com.google.android.gms.cast.framework.media.MediaNotificationService",
                "com.google.android.gms.cast.framework.ReconnectionService",
                "androidx.work.impl.foreground.SystemForegroundService"}) {
            assertEquals(service, packageManager.getServiceInfo(new ComponentName(context, service), flags).name);
        }
        for (String receiver : new String[]{"com.google.android.gms.cast.framework.media.MediaIntentReceiver",
                "androidx.work.impl.utils.ForceStopRunnable$BroadcastReceiver",
                "androidx.work.impl.background.systemalarm.RescheduleReceiver"}) {
            assertEquals(receiver, packageManager.getReceiverInfo(new ComponentName(context, receiver), flags).name);
        }
    }
}
