/*
 * Exercises the location permission screen opened for a missing location, with no stubs. The first
 * test follows the permission path: the screen explains, asks for coarse location, and ends with a
 * cancelled result once the request is denied. The second test grants the permission and stores a
 * resolvable settings error beforehand, then checks that the primary button launches that error's
 * resolution and removes the stored error.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.geolocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.utils.location.LocationUtils;

@RunWith(RobolectricTestRunner.class)
public class GeoLocationPermissionActivityTest {

    @Test
    public void aMissingLocationAsksForThePermissionAndADenialCancels() {
        ManagedStart.appInitialized();
        GeoLocationPermissionActivity activity = Robolectric.buildActivity(GeoLocationPermissionActivity.class,
                GeoLocationPermissionActivity.Companion.getIntent(RuntimeEnvironment.getApplication(), ErrorType.LOCATION_MISSING)).setup().get();

        // no permission yet and never asked: the screen explains and offers the request
        TextView title = activity.findViewById(R.id.infoview_geolocation).findViewById(R.id.textview_title);
        assertEquals(activity.getString(R.string.location_permission_title), title.getText().toString());
        Button next = activity.findViewById(R.id.infoview_geolocation).findViewById(R.id.button_action_primary);
        assertEquals(activity.getString(R.string.generic_next), next.getText().toString());

        next.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the first requested permission is checked.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);

        // Robolectric records the request but does not answer it, so the test delivers the denial
        // itself with the recorded request code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStoredResolvableErrorIsResolvedByThePrimaryButton() {
        ManagedStart.appInitialized();
        // Granted before the screen is built, unlike in the first test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Wraps an intent for the system location settings action; the immutability flag is
        // required when creating a PendingIntent on recent Android versions.
        PendingIntent resolution = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), PendingIntent.FLAG_IMMUTABLE);
        // the host's location settings check failed with a resolvable error
        LocationUtils.setResolvableApiException(new ResolvableApiException(new Status(6, "RESOLUTION_REQUIRED", resolution)));
        GeoLocationPermissionActivity activity = Robolectric.buildActivity(GeoLocationPermissionActivity.class,
                GeoLocationPermissionActivity.Companion.getIntent(RuntimeEnvironment.getApplication(), ErrorType.LOCATION_MISSING)).setup().get();

        Button primary = activity.findViewById(R.id.infoview_geolocation).findViewById(R.id.button_action_primary);
        primary.performClick();

        // the system dialog that turns location on is started, once, and the screen stays open for its result
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        // The request carries the stored resolution's intent sender and the resolve request code
        // from LocationUtils.
        assertEquals(resolution.getIntentSender(), request.intentSender);
        assertEquals(LocationUtils.REQUEST_CODE_RESOLVE_LOCATION_SETTINGS, request.requestCode);
        // The stored error is gone once the tap has used it.
        assertFalse(LocationUtils.hasResolvableApiException());
        assertFalse(activity.isFinishing());
    }
}
