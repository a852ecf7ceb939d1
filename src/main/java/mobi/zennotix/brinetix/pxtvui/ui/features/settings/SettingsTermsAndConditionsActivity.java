/*
 * Displays the terms and conditions opened from settings. It only inflates its layout, wires the
 * toolbar back arrow to finish, and reports a screen-tracking state on every resume.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.base.activity.BaseActivity;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

public class SettingsTermsAndConditionsActivity extends BaseActivity {

    // region Views
    private Toolbar toolbar;
    // endregion

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.activity_settings_terms_and_conditions);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar back arrow simply finishes this activity, which returns to whatever started
        // it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracks on each resume, so every return to this screen counts again.
        trackScreen();
    }

    @Override
    protected TrackState getAnalyticsTrackState() {
        return TrackState.SETTINGS_TERMS_CONDITIONS;
    }
}
