/*
 * Sports tab that lays matches out in a vertical grid and fills it from the shared view model's
 * match LiveData. Each load goes through viewModel.loadMatches, and every emission replaces the
 * adapter items and hides the progress bar. The adapter gets whatever click listener has been
 * resolved at view creation. Analytics tracking is switched off for this screen.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.worldcup;

import androidx.lifecycle.Observer;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.Match;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.WorldCupVideoType;

/**
 * Grid of matches. The click listener is kept in a field set by newInstance, or taken from the
 * host after recreation, not in the arguments bundle.
 */
public class MatchesFragment extends BaseSportsFragment {

    private SportMatchAdapter adapter;
    private MatchClickListener matchClickListener;

    /**
     * The observer is kept as a field so the same instance can be registered and later removed. It
     * reads adapter and progressBar, so it must only run while a view exists.
     */
    private final Observer<List<Match>> getMatchesObserver = new Observer<List<Match>>() {
        @Override
        public void onChanged(@Nullable List<Match> matches) {
            adapter.setItems(matches);
            progressBar.setVisibility(View.GONE);
        }
    };

    public static MatchesFragment newInstance(MatchClickListener matchClickListener) {
        MatchesFragment matchesFragment = new MatchesFragment();
        matchesFragment.setMatchClickListener(matchClickListener);
        return matchesFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The span count comes from an integer resource, so it can differ per device
        // configuration.
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(),
                getResources().getInteger(R.integer.sports_matches_span_count),
                GridLayoutManager.VERTICAL,
                false);

        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemDecoration dividerItemDecoration = new SportsItemDecoration(getContext(), R.dimen.margin_16dp);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // The listener is resolved in this order: the one set by newInstance, then a parent
        // fragment that implements MatchClickListener, then the activity. If none of these match,
        // the adapter receives null.
        if (matchClickListener == null) {
            if (getParentFragment() instanceof MatchClickListener) {
                matchClickListener = (MatchClickListener) getParentFragment();
            } else if (getActivity() instanceof MatchClickListener) {
                matchClickListener = (MatchClickListener) getActivity();
            }
        }
        adapter = new SportMatchAdapter(matchClickListener);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment is the lifecycle owner here, so delivery stops once the fragment itself is
        // destroyed.
        viewModel.matches().observe(this, getMatchesObserver);
    }

    @Override
    protected void loadData() {
        viewModel.loadMatches();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment outlives its view, so the observer is detached here to keep emissions away
        // from the destroyed view's adapter and progress bar.
        viewModel.matches().removeObserver(getMatchesObserver);
    }

    private void setMatchClickListener(MatchClickListener matchClickListener) {
        this.matchClickListener = matchClickListener;
    }

    @Override
    protected WorldCupVideoType getTrackingVideoType() {
        return WorldCupVideoType.MATCH;
    }

    @Override
    @Nullable
    public TrackState getAnalyticsTrackState() {
        return null;
    }

    @Override
    protected boolean hasTrackingEnabled() {
        return false;
    }
}
