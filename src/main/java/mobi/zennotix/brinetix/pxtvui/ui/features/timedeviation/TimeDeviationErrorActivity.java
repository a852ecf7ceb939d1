/*
 * Full-screen error for a clock problem whose button either opens system date settings or, for an
 * account-configuration error, defers to the base handler. Coming back from date settings, or
 * pressing back, asks the view-model to retry.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.timedeviation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.enums.RequestCode;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity;
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView;
import mobi.zennotix.brinetix.pxtvui.utils.intent.IntentUtils;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

public class TimeDeviationErrorActivity extends BaseViewModelActivity<TimeDeviationViewModel> {

    /**
     * A plain launch intent with no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, TimeDeviationErrorActivity.class);
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);

        setContentView(R.layout.activity_error);

        FullScreenInformationView errorView = findViewById(R.id.info_view);
        errorView.setTitle(R.string.error_time_title);
        errorView.setDescription(R.string.error_time_info);
        errorView.setPrimaryButtonText(R.string.error_time_button);
        errorView.setIcon(R.drawable.image_error_clock);
        errorView.setButtonListener(this);

    }

    @Override
    protected Class<TimeDeviationViewModel> getViewModelClass() {
        return TimeDeviationViewModel.class;
    }

    @Override
    protected TrackState getAnalyticsTrackState() {
        return null;
    }

    @Override
    public void onPrimaryActionButtonClicked() {
        // The view is looked up again instead of being kept in a field; if it is missing, the
        // click does nothing.
        FullScreenInformationView errorView = findViewById(R.id.info_view);
        if(errorView == null){
            return;
        }

        // An account-configuration error goes to the base handler; any other type, including null,
        // opens date settings.
        if(errorView.getLastErrorType() == ErrorType.ACCOUNT_CONFIGURATION){
            super.onPrimaryActionButtonClicked();
        }else{
            Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
            IntentUtils.tryStartIntent(this, intent, RequestCode.TIME_SETTINGS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code and data are ignored, so any return with this request code triggers a
        // retry.
        if (requestCode == RequestCode.TIME_SETTINGS.code()) {
            handleRetry();
        }
    }

    @Override
    public void onBackPressed() {
        // The retry is requested before the default back handling runs.
        handleRetry();
        super.onBackPressed();
    }

    /*
    Private helpers
     */
    private void handleRetry() {
        viewModel.retry();
    }
}
