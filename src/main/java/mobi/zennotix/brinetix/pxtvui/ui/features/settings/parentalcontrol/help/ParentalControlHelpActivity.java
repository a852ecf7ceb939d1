/*
 * Shows parental-control help text with the advised minimum age filled in, plus a button that
 * opens settings. create inflates the layout and wires the toolbar's back arrow and the settings
 * button. It then subscribes the age observer to the view-model's LiveData, and the observer
 * rewrites the description on each change. A settings click is tracked before the settings screen
 * starts.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.SettingsActivity;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

public class ParentalControlHelpActivity extends BaseViewModelActivity<ParentalControlHelpViewModel> {

    private TextView textViewDescription;

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        setContentView(R.layout.activity_parental_help);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar's navigation icon only closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ParentalControlHelpActivity.this.finish();
            }
        });

        Button buttonGoToSettings = findViewById(R.id.button_goto_settings);
        buttonGoToSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click tracks and navigates only once a view-model has been supplied; when it
                // is null, the click does nothing.
                if(ParentalControlHelpActivity.this.viewModel != null){
                    trackAction(new TrackAction.ParentalHelpGoToSettings());
                    startActivity(new Intent(ParentalControlHelpActivity.this, SettingsActivity.class));
                }
            }
        });

        // This must be assigned before the observer first fires, because the observer writes into
        // this view.
        this.textViewDescription = findViewById(R.id.textview_help_description);
        ParentalControlHelpViewModel parentalControlHelpViewModel = (ParentalControlHelpViewModel) viewModel;
        parentalControlHelpViewModel.currentAdvisedMinimumAge().observe(this, this.currentMinimumAgeObserver);
    }

    /**
     * The observer is a field initialised at construction, so it already exists when create
     * registers it.
     */
    private final Observer<AdvisedMinimumAge> currentMinimumAgeObserver = new Observer<AdvisedMinimumAge>() {
        @Override
        public void onChanged(@Nullable AdvisedMinimumAge advisedMinimumAge) {
            // A null age clears the description instead of leaving the old text in place.
            if(advisedMinimumAge == null){
                ParentalControlHelpActivity.this.textViewDescription.setText("");
            } else{
                Integer minimumAge = advisedMinimumAge.getAge();
                // When the enum value carries no age, the description keeps its previous text.
                if(minimumAge != null){
                    // Example: an age of 12 replaces every {{number}} placeholder in the string
                    // resource with "12".
                    String advice = getString(R.string.settings_parentalcontrol_help_description).replace("{{number}}", String.valueOf(minimumAge));
                    ParentalControlHelpActivity.this.textViewDescription.setText(advice);
                }
            }
        }
    };

    @Override
    protected Class<ParentalControlHelpViewModel> getViewModelClass() {
        return ParentalControlHelpViewModel.class;
    }

    @Override
    protected TrackState getAnalyticsTrackState() {
        return TrackState.PARENTAL_CONTROL_HELP;
    }

    /**
     * Sends an action event built from the default action fields and tagged with this screen's
     * name.
     */
    private void trackAction(TrackAction action) {
        AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(action)
                .setScreenName(ScreenName.PARENTAL_CONTROL_HELP)
                .build());
    }
}
