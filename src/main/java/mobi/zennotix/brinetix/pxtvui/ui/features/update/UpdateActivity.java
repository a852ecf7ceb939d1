package mobi.zennotix.brinetix.pxtvui.ui.features.update;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.UpdateType;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.splash.SplashActivity;
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView;
import mobi.zennotix.brinetix.pxtvui.utils.playstore.PlayStoreUtils;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

/**
 * This activity will be shown to force/suggest to update the app.
 * <p>
 * There are two different versions of what this activity will show.
 * You can start the Activity by using one of the following methods statically on this class
 * <p>
 * {@link UpdateActivity#getForceUpdateIntent(Context)}
 * {@link UpdateActivity#getRecommendedUpdateIntent(Context)}
 */

public class UpdateActivity extends BaseViewModelActivity<UpdateViewModel> {

    private UpdateType updateType;

    private FullScreenInformationView fullScreenInformationView;

    /**
     * Returns an intent to start this activity in order to show a force update.
     *
     * @param context the context in which the intent will be used.
     * @return an intent to start this activity to show a force update screen.
     */
    public static Intent getForceUpdateIntent(Context context) {
        Intent intent = new Intent(context, UpdateActivity.class);
        // NEW_TASK with CLEAR_TASK removes every other activity in the task, so this screen is all
        // that is left and back cannot return to the app's content. NEW_TASK also allows starting
        // it from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The key must match the one read in create().
        intent.putExtra("extra_update_type", UpdateType.FORCED);
        return intent;
    }

    /**
     * Returns an intent to start this activity in order to show a recommended update.
     *
     * @param context the context in which the intent will be used.
     * @return an intent to start this activity to show a recommended update screen.
     */
    public static Intent getRecommendedUpdateIntent(Context context) {
        Intent intent = new Intent(context, UpdateActivity.class);
        // No flags, so this screen sits on top of its caller and cancelling can simply finish back
        // to it.
        intent.putExtra("extra_update_type", UpdateType.RECOMMENDED);
        return intent;
    }


    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        setContentView(R.layout.activity_update);

        // get and check the extra's
        updateType = UpdateType.FORCED;
        // Without any extras the screen falls back to the forced variant set above.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            updateType = (UpdateType) bundle.getSerializable("extra_update_type");
        }

        // init views
        fullScreenInformationView = findViewById(R.id.infoview_update);

        // configure the activity
        switch (updateType) {
            case FORCED:
            // Any type other than RECOMMENDED is shown as a forced update.
            default:
                this.setupViewForForcedUpdate();
                break;

            case RECOMMENDED:
                this.setupViewForRecommendedUpdate();
                break;
        }
    }

    /**
     * The forced variant sets only a primary button, so the user has no way to dismiss it from the
     * screen.
     */
    private void setupViewForForcedUpdate() {
        this.fullScreenInformationView.setTitle(R.string.forced_update_title);
        this.fullScreenInformationView.setDescription(R.string.forced_update_description);
        this.fullScreenInformationView.setPrimaryButtonText(R.string.forced_update_button);

        this.fullScreenInformationView.setButtonListener(new FullScreenInformationView.BaseInformationViewListener() {
            @Override
            public void onPrimaryActionButtonClicked() {
                // start the play store
                openPlayStore();
            }
        });
    }

    /**
     * The recommended variant adds a cancel button, which counts as declining the update.
     */
    private void setupViewForRecommendedUpdate() {
        this.fullScreenInformationView.setTitle(R.string.recommended_update_title);
        this.fullScreenInformationView.setDescription(R.string.recommended_update_description);
        this.fullScreenInformationView.setPrimaryButtonText(R.string.recommended_update_positive_button);
        this.fullScreenInformationView.setSecondaryButtonText(R.string.generic_cancel);

        this.fullScreenInformationView.setButtonListener(new FullScreenInformationView.BaseInformationViewListener() {
            // Acceptance is reported before the store is opened.
            @Override
            public void onPrimaryActionButtonClicked() {
                // confirmed
                notifyRecommendedUpdateHandled(true);

                // start the play store
                openPlayStore();
            }

            @Override
            public void onSecondaryActionButtonClicked() {
                onCancelTapped();
            }
        });
    }

    private void onCancelTapped() {
        // Declining is reported before navigating away.
        notifyRecommendedUpdateHandled(false);

        // If this is the task root, we would lose the navigation flow when finishing.
        // So in this case should start the splash activity instead so navigation can continue.
        if (this.isTaskRoot()) {
            this.startActivity(SplashActivity.getIntent(this));
        } else {
            this.finish();
        }
    }

    private void openPlayStore() {
        PlayStoreUtils.openPlayStore(this);
    }

    private void notifyRecommendedUpdateHandled(boolean confirmed) {
        viewModel.notifyRecommendedUpdateHandled(confirmed);
    }

    @Override
    public void onBackPressed() {
        // Back on a recommended update counts as a decline, so the view model is always told. On a
        // forced update the default back behaviour applies, which closes the task cleared by the
        // force intent.
        if (updateType == UpdateType.RECOMMENDED) {
            onCancelTapped();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected TrackState getAnalyticsTrackState() {
        // This screen reports no analytics track state.
        return null;
    }

    @Override
    protected Class<UpdateViewModel> getViewModelClass() {
        return UpdateViewModel.class;
    }
}
