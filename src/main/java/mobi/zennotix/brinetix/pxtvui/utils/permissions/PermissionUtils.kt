/*
 * Checks for and requests the coarse location permission for activities built on
 * BaseViewModelActivity. The public requestLocationPermission wraps the activity in a
 * RequestPermissionCallback and passes it to the private overload. That overload does nothing once
 * the permission is granted; otherwise it either launches the geolocation permission screen or
 * asks the activity to request the permission. In both branches the caller's
 * PermissionGrantedCallback is stored on the activity before anything is launched.
 */
package mobi.zennotix.brinetix.pxtvui.utils.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.enums.RequestCode
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.geolocation.GeoLocationPermissionActivity
import mobi.zennotix.brinetix.pxtvui.utils.preferences.PreferencesHelper

object PermissionUtils {

    fun hasLocationPermission(context: Context): Boolean {
        // Only ACCESS_COARSE_LOCATION is checked, so a grant of fine location alone is not
        // examined here.
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
    }

    fun requestLocationPermission(activity: BaseViewModelActivity<*>, permissionResponseCallback: PermissionGrantedCallback) {
        requestLocationPermission(activity.baseContext, object : RequestPermissionCallback {
            override fun shouldShowRequestPermissionRationale(pPermissionString: String): Boolean {
                // The permission string is ignored; the branch depends on
                // canRequestLocationPermission for this activity, and true leads to the rationale
                // screen.
                return canRequestLocationPermission(activity)
            }

            // Both the permission array and the request code are ignored, because the activity's
            // own requestLocationPermission issues the request.
            override fun requestPermissions(pPermissionsArray: Array<String>, pRequestCode: Int) {
                activity.permissionResponseCallback = permissionResponseCallback
                activity.requestLocationPermission()
            }

            override fun displayPermissionRationale() {
                activity.permissionResponseCallback = permissionResponseCallback
                activity.geoLocationPermissionActivityRegistration.launch(GeoLocationPermissionActivity.getIntent(activity.baseContext, ErrorType.LOCATION_NOT_GRANTED))
            }
        })
    }

    private fun requestLocationPermission(pContext: Context, pCallback: RequestPermissionCallback) {
        // When the permission is already held, no callback runs, so permissionResponseCallback is
        // neither stored nor invoked.
        if (!hasLocationPermission(pContext)) {
            if (pCallback.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                pCallback.displayPermissionRationale()
            } else {
                pCallback.requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), RequestCode.LOCATION_PERMISSION.code())
            }
        }
    }

    private fun canRequestLocationPermission(pContext: Context, shouldShowRequestPermissionRationale: Boolean): Boolean {
        // True when the system asks for a rationale or the preferences say the permission was
        // never asked; for example, rationale false and asked before gives false.
        return shouldShowRequestPermissionRationale || !PreferencesHelper.didAskLocationPermissionBefore(pContext)
    }

    fun canRequestLocationPermission(activity: Activity): Boolean {
        return canRequestLocationPermission(
                activity,
                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    /**
     * The private requestLocationPermission calls into this abstraction, so the decision logic
     * stays apart from the Activity APIs.
     */
    internal interface RequestPermissionCallback {
        fun shouldShowRequestPermissionRationale(pPermissionString: String): Boolean

        fun displayPermissionRationale()

        fun requestPermissions(pPermissionsArray: Array<String>, pRequestCode: Int)
    }

    interface PermissionGrantedCallback {
        fun onPermissionGranted(pGranted: Boolean)
    }
}
