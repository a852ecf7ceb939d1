/*
 * Shared base for the sports tabs. It inflates a list with a tinted progress bar, binds to
 * SportsViewModel and reloads data on every resume and after the full-screen error retry, leaving
 * the actual load to subclasses. Screen tracking follows the pager visibility hint. When the hint
 * arrives before the view model exists, the request is parked in shouldTrackScreen and replayed
 * once the view is created.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.worldcup;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.base.fragment.BaseActivityViewModelFragment;
import mobi.zennotix.brinetix.pxtvui.utils.drawables.TintUtils;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.WorldCupVideoType;

public abstract class BaseSportsFragment extends BaseActivityViewModelFragment<SportsViewModel> {

    protected RecyclerView recyclerView;
    protected ProgressBar progressBar;

    private boolean shouldTrackScreen;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sports, container, false);

        recyclerView = view.findViewById(R.id.recyclerview_sport);
        progressBar = view.findViewById(R.id.progress_bar);

        TintUtils.tintProgressBar(progressBar, R.color.broken_white);

        // Replays a tracking request that arrived through setUserVisibleHint before the view model
        // was ready, but only if this fragment is still the visible page. The flag is cleared once
        // it has fired.
        if (shouldTrackScreen && getUserVisibleHint()) {
            trackScreen();
            shouldTrackScreen = false;
        }

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewModel != null) {
            if (isVisibleToUser) trackScreen();
        } else {
            shouldTrackScreen = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected Class<SportsViewModel> getViewModelClass() {
        return SportsViewModel.class;
    }

    @Override
    public void onPrimaryActionButtonClicked() {
        hideFullscreenError();
        loadData();
    }

    protected abstract WorldCupVideoType getTrackingVideoType();

    protected abstract void loadData();
}
