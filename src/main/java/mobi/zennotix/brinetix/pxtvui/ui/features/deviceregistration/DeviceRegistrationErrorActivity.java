/*
 * Shows a full-screen error after device registration fails and lets the user act on it. getIntent
 * stores an ErrorType in the intent extras under a private key, and create reads it back and hands
 * it to the FullScreenInformationView. The activity registers itself as that view's button
 * listener. When the primary button is pressed, the view's last error type decides what happens:
 * an account-configuration error goes to the base class handling, and any other error asks the
 * view model to retry and closes the screen.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.deviceregistration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity;
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

public class DeviceRegistrationErrorActivity extends BaseViewModelActivity<DeviceRegistrationErrorViewModel> {

    private static final String PARAM_ERROR_TYPE = "error_type";

    /**
     * Build the intent through this factory so the extra is stored under the same key that create
     * reads.
     */
    public static Intent getIntent(Context context, ErrorType errorType) {
        Intent intent = new Intent(context, DeviceRegistrationErrorActivity.class);
        intent.putExtra(PARAM_ERROR_TYPE, errorType);
        return intent;
    }

    /**
     * The back key is swallowed, so pressing it does not leave the error screen.
     */
    @Override
    public void onBackPressed() {
        //no op
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);

        setContentView(R.layout.activity_error);

        // If the activity was started without this extra, errorType is null and is passed to the
        // view unchanged.
        ErrorType errorType = (ErrorType) getIntent().getSerializableExtra(PARAM_ERROR_TYPE);

        FullScreenInformationView fullScreenErrorLayout = findViewById(R.id.info_view);
        fullScreenErrorLayout.setInformationByErrorType(errorType);
        // The primary button comes back to this activity through onPrimaryActionButtonClicked.
        fullScreenErrorLayout.setButtonListener(this);
    }

    @Override
    public void onPrimaryActionButtonClicked() {
        // The view is looked up again instead of being kept in a field; without an info_view in
        // the layout the click does nothing.
        FullScreenInformationView fullScreenErrorLayout = findViewById(R.id.info_view);
        if (fullScreenErrorLayout == null) {
            return;
        }

        ErrorType lastErrorType = fullScreenErrorLayout.getLastErrorType();
        if (lastErrorType == ErrorType.ACCOUNT_CONFIGURATION) {
            super.onPrimaryActionButtonClicked();
        } else {
            // The retry is requested before finish so it is already under way when the screen
            // closes.
            viewModel.retryDeviceRegistration();
            finish();
        }
    }

    @Override
    protected TrackState getAnalyticsTrackState() {
        return TrackState.SETTINGS_DEVICE_MANAGEMENT;
    }

    @Override
    protected Class<DeviceRegistrationErrorViewModel> getViewModelClass() {
        return DeviceRegistrationErrorViewModel.class;
    }
}
