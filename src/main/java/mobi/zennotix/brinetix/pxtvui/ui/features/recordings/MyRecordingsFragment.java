/*
 * Shows recordings in tabs fed by a pager adapter and installs this fragment's toolbar as the
 * activity's action bar. The toolbar is installed on resume and whenever the fragment is unhidden.
 * Across recreation, the saved state records whether the fragment was visible; if it was not, the
 * first onResume skips the toolbar and resets the flag so later resumes install it again. Hidden
 * changes are also passed to the view model.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.recordings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.base.activity.BaseActivity;
import mobi.zennotix.brinetix.pxtvui.ui.base.fragment.BaseActivityViewModelFragment;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

public class MyRecordingsFragment extends BaseActivityViewModelFragment<MyRecordingsViewModel> {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Toolbar toolbar;
    private MyRecordingsPagerAdapter pagerAdapter;
    /**
     * Starts true so a fresh fragment claims the action bar on its first resume.
     */
    private boolean shouldSetupToolbar = true;

    public MyRecordingsFragment() {
    }

    @Override
    protected boolean hasTrackingEnabled() {
        // Analytics are off for this screen, matching the null track state below.
        return false;
    }

    @Override
    protected Class<MyRecordingsViewModel> getViewModelClass() {
        return MyRecordingsViewModel.class;
    }

    @Nullable
    @Override
    public TrackState getAnalyticsTrackState() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_recordings, container, false);
        tabLayout = rootView.findViewById(R.id.tablayout_recordings);
        viewPager = rootView.findViewById(R.id.viewpager_recordings);
        toolbar = rootView.findViewById(R.id.toolbar);

        // The child fragment manager makes the tab pages owned by this fragment.
        pagerAdapter = new MyRecordingsPagerAdapter(getContext(), getChildFragmentManager(), getCampaignProperties());
        viewPager.setAdapter(pagerAdapter);
        // The tabs take their count and titles from the pager adapter.
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // False when the fragment was hidden, which suppresses the toolbar on the first resume
        // after restore.
        outState.putBoolean("should_setup_toolbar", isVisible());
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to true when the key was never saved.
            shouldSetupToolbar = savedInstanceState.getBoolean("should_setup_toolbar", true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: restored with false, the first resume skips setupToolbar and flips the flag, so
        // the next resume installs the toolbar.
        if (shouldSetupToolbar) {
            setupToolbar();
        } else {
            shouldSetupToolbar = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reinstalls the toolbar each time the fragment is shown again.
        if (!hidden) {
            setupToolbar();
        }
        super.onHiddenChanged(hidden);
        viewModel.onHiddenChanged(hidden);
    }

    private void setupToolbar() {
        ((BaseActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar toolbar = ((BaseActivity) getActivity()).getSupportActionBar();
        // Up arrow, home icon and title are all hidden on the installed bar.
        if (toolbar != null) {
            toolbar.setDisplayHomeAsUpEnabled(false);
            toolbar.setDisplayShowHomeEnabled(false);
            toolbar.setDisplayShowTitleEnabled(false);
        }
    }
}
