/*
 * Shows a terms explanation screen with a single continue button that closes it. The button's
 * handler finishes the activity, then reports a back action tagged with onboarding and terms
 * categories. Each resume also reports the screen's state.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.terms;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.base.activity.BaseActivity;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

public class TermsExplanationActivity extends BaseActivity {

    private Button continueButton;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.activity_terms_explanation);

        continueButton = findViewById(R.id.button_tac_continue);
        // Clicks reach onClickCallBack through DebounceClickListener rather than through onClick.
        continueButton.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                // finish only schedules the close, so the tracking call that follows still runs
                // within this callback.
                finish();
                AdobeTrackingHelper.track(TrackingData
                    .startActionWithDefaults(new TrackAction.Back())
                    .setScreenName(ScreenName.TERMS_CONDITIONS_ADVANTAGE)
                    .setScreenCategoryLayer2(ScreenCategory.ONBOARDING)
                    .setScreenCategoryLayer3(ScreenCategory.TERMS_CONDITIONS)
                    .build());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, the screen is reported each time the user comes back
        // to it, not only when it is first created.
        trackScreen();
    }

    @Override
    protected TrackState getAnalyticsTrackState() {
        return TrackState.TERMS_CONDITIONS_ADVANTAGE;
    }
}
