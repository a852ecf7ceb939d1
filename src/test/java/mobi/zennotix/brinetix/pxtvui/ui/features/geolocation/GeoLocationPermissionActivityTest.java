package mobi.zennotix.brinetix.pxtvui.ui.features.geolocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;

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
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
