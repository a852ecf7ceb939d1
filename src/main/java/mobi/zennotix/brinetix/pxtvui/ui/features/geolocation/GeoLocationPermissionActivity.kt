/*
 * Shows a full-screen information view whose content and button handling depend on an ErrorType
 * passed in the launching intent. create reads that type and, only for LOCATION_MISSING,
 * re-derives it from the current permission state. setInfoViewListener then fills the view and
 * attaches one of five handler objects. Handlers request the permission, open settings, resolve a
 * stored location API exception or finish with a result code. Answers from the permission request
 * and from settings come back through the base-class callbacks and meet in completeActivity, which
 * tracks Allow or DontAllow and finishes with RESULT_OK or RESULT_CANCELED.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.geolocation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import mobi.zennotix.brinetix.pxtvui.databinding.ActivityGeoLocationPermissionBinding
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.ui.base.activity.BaseActivity
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView
import mobi.zennotix.brinetix.pxtvui.utils.location.LocationUtils
import mobi.zennotix.brinetix.pxtvui.utils.permissions.PermissionUtils
import mobi.zennotix.brinetix.pxtvui.utils.preferences.PreferencesHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

class GeoLocationPermissionActivity : BaseActivity() {

    companion object {

        /**
         * The "error_type" key must match the one create reads, and the enum travels as a
         * Serializable extra.
         */
        fun getIntent(context: Context, errorType: ErrorType): Intent {
            val intent = Intent(context, GeoLocationPermissionActivity::class.java)
            intent.putExtra("error_type", errorType)
            return intent
        }
    }

    /**
     * Used for REQUEST_LOCATION; the permission dialog screen is logged before the request, and
     * the answer arrives in onRequestLocationPermissionResult.
     */
    private val locationRequestHandler = object : FullScreenInformationView.BaseInformationViewListener() {
        override fun onPrimaryActionButtonClicked() {
            trackButtonAction(TrackAction.Next())
            trackPermissionDialogScreen()
            requestLocationPermission()
        }
    }

    /**
     * Used for LOCATION_MISSING: a stored resolvable exception is resolved with this activity as
     * host, otherwise the screen closes with RESULT_OK.
     */
    private val locationPermissionMissingHandler = object : FullScreenInformationView.BaseInformationViewListener() {
        override fun onPrimaryActionButtonClicked() {
            if (LocationUtils.hasResolvableApiException()) {
                LocationUtils.resolveLastApiException(this@GeoLocationPermissionActivity)
            } else {
                trackButtonAction(TrackAction.Close())
                finishWithResultCode(Activity.RESULT_OK)
            }
        }
    }

    /**
     * Shared by LOCATION_NOT_GRANTED and LOCATION_DENIED, and GoToSettings is tracked even when a
     * later branch requests the permission or just finishes. Without permission, a recorded
     * earlier request leads to app settings, otherwise the permission is requested directly. With
     * permission, a resolvable exception is handled first, then disabled providers lead to the
     * location source settings, and only when both are fine does it finish with RESULT_OK.
     */
    private val locationPermissionNotGrantedHandler = object : FullScreenInformationView.BaseInformationViewListener() {
        override fun onPrimaryActionButtonClicked() {
            trackButtonAction(TrackAction.GoToSettings())
            if (!PermissionUtils.hasLocationPermission(this@GeoLocationPermissionActivity)) {
                if (PreferencesHelper.didAskLocationPermissionBefore(this@GeoLocationPermissionActivity)) {
                    navigateToSettings()
                } else {
                    requestLocationPermission()
                }
            } else {
                if (LocationUtils.hasResolvableApiException()) {
                    LocationUtils.resolveLastApiException(this@GeoLocationPermissionActivity)
                } else if (!LocationUtils.areAllProvidersEnabled(this@GeoLocationPermissionActivity)) {
                    navigateToSettings(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                } else {
                    finishWithResultCode(Activity.RESULT_OK)
                }
            }
        }
    }

    private val locationPermissionViolationHandler = object : FullScreenInformationView.BaseInformationViewListener() {
        override fun onPrimaryActionButtonClicked() {
            trackButtonAction(TrackAction.Close())
            finishWithResultCode(Activity.RESULT_CANCELED)
        }
    }

    /**
     * The primary button finishes with RESULT_OK without tracking anything; only the secondary
     * button tracks Close and cancels.
     */
    private val locationPermissionFraudHandler = object : FullScreenInformationView.BaseInformationViewListener() {
        override fun onPrimaryActionButtonClicked() {
            finishWithResultCode(Activity.RESULT_OK)
        }

        override fun onSecondaryActionButtonClicked() {
            trackButtonAction(TrackAction.Close())
            finishWithResultCode(Activity.RESULT_CANCELED)
        }
    }

    private var _binding: ActivityGeoLocationPermissionBinding? = null
    /**
     * Throws if read before create has inflated the layout.
     */
    private val binding: ActivityGeoLocationPermissionBinding get() = _binding!!

    override fun create(savedInstanceState: Bundle?) {
        _binding = ActivityGeoLocationPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.let {
            // Without this extra, neither content nor a button listener is set on the view.
            if (it.hasExtra("error_type")) {
                var errorType = intent.getSerializableExtra("error_type") as ErrorType
                if (errorType == ErrorType.LOCATION_MISSING){
                    // Every other error type is used exactly as passed in.
                    errorType = determineLocationErrorType(errorType)
                }
                setInfoViewListener(errorType)
            }
        }
    }

    /**
     * Example: permission held gives LOCATION_MISSING, with or without a resolvable exception,
     * because the input is always LOCATION_MISSING. No permission but still requestable gives
     * REQUEST_LOCATION, anything else gives LOCATION_DENIED.
     */
    private fun determineLocationErrorType(errorType : ErrorType) : ErrorType {
        // If we have no permission to request it, we assume it was denied
        return if (PermissionUtils.hasLocationPermission(this)){
            if (LocationUtils.hasResolvableApiException()) ErrorType.LOCATION_MISSING else errorType
        } else if (PermissionUtils.canRequestLocationPermission(this)) ErrorType.REQUEST_LOCATION else ErrorType.LOCATION_DENIED

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen is tracked again after returning from settings or
        // the permission dialog.
        trackScreen()
    }

    private fun setInfoViewListener(errorType: ErrorType) {
        binding.infoviewGeolocation.setInformationByErrorType(errorType)

        when (errorType) {
            ErrorType.REQUEST_LOCATION -> locationRequestHandler
            ErrorType.LOCATION_NOT_GRANTED, ErrorType.LOCATION_DENIED -> locationPermissionNotGrantedHandler
            ErrorType.LOCATION_VIOLATION -> locationPermissionViolationHandler
            ErrorType.LOCATION_FRAUD -> locationPermissionFraudHandler
            ErrorType.LOCATION_MISSING -> locationPermissionMissingHandler
            else -> null
        }?.let {
            binding.infoviewGeolocation.setButtonListener(it)
        }
    }

    /**
     * Common end point for both the permission dialog and the settings return.
     */
    private fun completeActivity(hasPermission: Boolean) {
        val trackAction = if (hasPermission) {
            TrackAction.Allow()
        } else {
            TrackAction.DontAllow()
        }
        AdobeTrackingHelper.track(
            TrackingData
                .startActionWithDefaults(trackAction)
                .setScreenName(ScreenName.LOCATION_PERMISSION)
                .setScreenCategoryLayer2(ScreenCategory.LOCATION)
                .setScreenCategoryLayer3(ScreenCategory.PERMISSION)
                .build()
        )
        finishWithResultCode(if (hasPermission) Activity.RESULT_OK else Activity.RESULT_CANCELED)
    }

    private fun finishWithResultCode(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    override fun onReturnedFromSettings(result: ActivityResult?) {
        super.onReturnedFromSettings(result)
        // The settings result itself is ignored; the outcome is decided by checking the permission
        // again.
        completeActivity(PermissionUtils.hasLocationPermission(this))
    }

    override fun onRequestLocationPermissionResult(hasPermission: Boolean) {
        completeActivity(hasPermission)
    }

    override val analyticsTrackState = TrackState.LOCATION_PERMISSION_INFO

    private fun trackPermissionDialogScreen() {
        AdobeTrackingHelper.track(
            TrackingData
                .startScreenWithDefaults(TrackState.LOCATION_PERMISSION)
                .setPreviousScreen(AdobeTrackingHelper.getPreviousScreen())
                .build()
        )
    }

    /**
     * Button actions are tagged with the info screen and onboarding categories, while
     * completeActivity uses the permission screen and location categories.
     */
    private fun trackButtonAction(trackAction: TrackAction) {
        AdobeTrackingHelper.track(
            TrackingData
                .startActionWithDefaults(trackAction)
                .setScreenName(ScreenName.LOCATION_PERMISSION_INFO)
                .setScreenCategoryLayer2(ScreenCategory.ONBOARDING)
                .setScreenCategoryLayer3(ScreenCategory.PERMISSION_INFO)
                .build()
        )
    }
}
