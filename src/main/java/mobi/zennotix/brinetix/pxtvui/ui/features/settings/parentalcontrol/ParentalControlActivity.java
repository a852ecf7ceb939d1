/*
 * Shows the parental control settings screen: a master switch, an age restriction row, a censor
 * titles switch and a change-PIN link. Stored state flows from ParentalControlViewModel through
 * two LiveData observers into the row views. The switches' own isSwitchOn LiveData flows back into
 * the view model through two more observers. loadData is requested again on every resume. Tapping
 * the age row opens AgeRestrictionActivity only while the master switch is on, and the PIN link
 * opens ParentalControlLockActivity with a redirect attached.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.LockScreenRedirect;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.agerestriction.AgeRestrictionActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.lock.ParentalControlLockActivity;
import mobi.zennotix.brinetix.pxtvui.ui.views.settings.AgeRatingSettingsListItem;
import mobi.zennotix.brinetix.pxtvui.ui.views.settings.SettingsLabelSwitchListItem;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenContext;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

public class ParentalControlActivity extends BaseViewModelActivity<ParentalControlViewModel> {

    /* Views */
    private Toolbar toolbar;
    private AgeRatingSettingsListItem ageRestrictionItem;
    private SettingsLabelSwitchListItem parentalControlEnabledItem;
    private SettingsLabelSwitchListItem censorTitlesItem;
    private TextView textViewChangePin;


    /**
     * Pushes stored state into the master switch and age row. The minimum age is set only when
     * control is active, so an inactive item leaves the age row's last age in place. The censor
     * titles row is not enabled or disabled here; only the toggle observer below does that.
     */
    private final Observer<ParentalControlItem> parentalControlObserver = new Observer<ParentalControlItem>() {
        @Override
        public void onChanged(ParentalControlItem parentalControlItem) {
            if (parentalControlItem != null) {
                parentalControlEnabledItem.setSwitch(parentalControlItem.isActive());
                ageRestrictionItem.setActive(parentalControlItem.isActive());
                if (parentalControlItem.isActive()) {
                    ageRestrictionItem.setAdvisedMinimumAge(parentalControlItem.getMinimumAge());
                }
            }
        }
    };

    /**
     * Runs for each value the master switch's isSwitchOn emits. It writes the value to the view
     * model, then enables or disables the age and censor rows together.
     */
    private final Observer<Boolean> observeParentalControlToggle = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean isParentalControlEnabledSwitchActive) {
            if (isParentalControlEnabledSwitchActive != null) {
                viewModel.setParentalControlEnabled(isParentalControlEnabledSwitchActive);
                ageRestrictionItem.setActive(isParentalControlEnabledSwitchActive);
                censorTitlesItem.setActive(isParentalControlEnabledSwitchActive);

                // Update the track state by passing a context
                ScreenContext screenContext;
                // Each change is tracked with its own context: switching on logs PARENTAL_ON and
                // switching off logs PARENTAL_OFF.
                screenContext = isParentalControlEnabledSwitchActive ? ScreenContext.PARENTAL_ON : ScreenContext.PARENTAL_OFF;
                ParentalControlActivity.this.trackScreenWithContext(screenContext);
            }
        }
    };

    /**
     * Copies the stored censor titles flag onto its switch; a null value leaves the switch as it
     * is.
     */
    private final Observer<Boolean> censorTitleObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean isCensorTitlesEnabled) {
            if (isCensorTitlesEnabled != null) {
                censorTitlesItem.setSwitch(isCensorTitlesEnabled);
            }
        }
    };

    /**
     * Sends each censor switch value back to the view model. Unlike the master toggle, it changes
     * no other row and logs no tracking.
     */
    private final Observer<Boolean> observeCensorTitlesToggle = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean isCensorTitlesEnabledSwitchActive) {
            if (isCensorTitlesEnabledSwitchActive != null) {
                viewModel.setCensorTitlesEnabled(isCensorTitlesEnabledSwitchActive);
            }
        }
    };

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        setContentView(R.layout.activity_parentalcontrol);

        toolbar = findViewById(R.id.toolbar);
        ageRestrictionItem = findViewById(R.id.item_age_restriction);
        parentalControlEnabledItem = findViewById(R.id.item_parental_control_enabled);
        censorTitlesItem = findViewById(R.id.item_centor_titles);
        textViewChangePin = findViewById(R.id.item_change_pin);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ageRestrictionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The age screen opens only while the master switch reads on; with it off, the tap
                // does nothing.
                if ((Boolean) parentalControlEnabledItem.isSwitchOn.getValue()) {
                    startActivity(new Intent(ParentalControlActivity.this, AgeRestrictionActivity.class));
                }
            }
        });

        textViewChangePin.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View view) {
                Intent changePinIntent = new Intent(ParentalControlActivity.this, ParentalControlLockActivity.class);
                // Attaches the PARENTALCONTROL_CHANGEPIN redirect to the intent, so the lock
                // screen receives which flow launched it.
                LockScreenRedirect.PARENTALCONTROL_CHANGEPIN.attachTo(changePinIntent);
                ParentalControlActivity.this.startActivity(changePinIntent);
            }
        });

        parentalControlEnabledItem.setLabel(R.string.settings_parental_control);

        censorTitlesItem.setLabel(R.string.settings_censor_titles_title);
        censorTitlesItem.setDescription(R.string.settings_censor_titles_description);
        censorTitlesItem.showDescription(true);

        // Both pairs of observers use this activity as lifecycle owner, so LiveData delivers to
        // them only while it is started and drops them once it is destroyed.
        viewModel.parentalControlItem().observe(this, parentalControlObserver);
        viewModel.censorTitlesEnabled().observe(this, censorTitleObserver);

        parentalControlEnabledItem.isSwitchOn.observe(this, observeParentalControlToggle);
        censorTitlesItem.isSwitchOn.observe(this, observeCensorTitlesToggle);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requests data on every resume, not only on create, so the screen asks again after
        // returning from screens opened here.
        viewModel.loadData();
    }

    @Override
    protected TrackState getAnalyticsTrackState() {
        return TrackState.PARENTAL_CONTROL;
    }

    @Override
    protected Class<ParentalControlViewModel> getViewModelClass() {
        return ParentalControlViewModel.class;
    }

}
