/*
 * Lets the user pick a minimum age for parental control and shows the chosen rating's description
 * and icon. The progress indicator reports each pick through selectAgeRestriction, which hands it
 * to AgeRestrictionViewModel. The view model's minimumAge LiveData then drives the text, icon and
 * indicator. The view model loads on each resume, and submitMimimumAge is called in onStop.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.agerestriction;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity;
import mobi.zennotix.brinetix.pxtvui.ui.views.agerestriction.AgeRestrictionProgressIndicator;
import mobi.zennotix.brinetix.pxtvui.utils.resources.ResourcesExtensionsKt;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

public class AgeRestrictionActivity extends BaseViewModelActivity<AgeRestrictionViewModel> implements AgeRestrictionProgressIndicator.SelectAgeRestrictionListener {

    /* Views */
    private Toolbar toolbar;
    private TextView textViewHeader;
    private TextView textViewAgeDescription;
    private ImageView imageViewAgeIcon;
    private AgeRestrictionProgressIndicator ageRestrictionProgressIndicator;

    private final Observer<AdvisedMinimumAge> minimumAgeObserver = new Observer<AdvisedMinimumAge>() {
        @Override
        public void onChanged(AdvisedMinimumAge advisedMinimumAge) {
            if (advisedMinimumAge != null) {
                // RATEDALL and UNDEFINED are skipped, so for those values the description, icon
                // and indicator keep whatever they showed before.
                if (advisedMinimumAge != AdvisedMinimumAge.RATEDALL && advisedMinimumAge != AdvisedMinimumAge.UNDEFINED) {
                    textViewAgeDescription.setText(advisedMinimumAge.getFullDescriptionRes());
                    // The icon drawable is resolved against the theme returned by pickxTheme
                    // rather than without a theme.
                    imageViewAgeIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), advisedMinimumAge.getIconRes(), ResourcesExtensionsKt.pickxTheme(getResources())));
                    ageRestrictionProgressIndicator.setAdvisedMinimumAge(advisedMinimumAge);
                }
            }
        }
    };

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        setContentView(R.layout.activity_agerestriction);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        textViewHeader = findViewById(R.id.textview_agerestriction_header);
        textViewAgeDescription = findViewById(R.id.textview_agedescription);
        imageViewAgeIcon = findViewById(R.id.ic_age_icon);
        ageRestrictionProgressIndicator = findViewById(R.id.progress_agerestriction);
        ageRestrictionProgressIndicator.setListener(this);

        textViewHeader.setText(R.string.parental_rating_header);

        viewModel.minimumAge().observe(this, minimumAgeObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tracking runs on every resume, so returning to this screen is tracked again.
        trackScreen();
        viewModel.load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing the listener drops the indicator's reference to this activity. The observers
        // are removed explicitly here as well as by the lifecycle.
        ageRestrictionProgressIndicator.setListener(null);
        viewModel.minimumAge().removeObservers(this);
    }

    @Override
    protected void onStop() {
        // Runs on every stop, not only on back navigation, and is called before super.onStop.
        viewModel.submitMimimumAge();
        super.onStop();
    }

    @Override
    protected TrackState getAnalyticsTrackState() {
        return TrackState.PARENTAL_AGE_RESTRICTION;
    }

    @Override
    public void selectAgeRestriction(AdvisedMinimumAge advisedMinimumAge) {
        // Picks arriving while the view model is null are dropped.
        if (viewModel != null) {
            viewModel.setMinimumAge(advisedMinimumAge);
        }
    }

    @Override
    protected Class<AgeRestrictionViewModel> getViewModelClass() {
        return AgeRestrictionViewModel.class;
    }

}
