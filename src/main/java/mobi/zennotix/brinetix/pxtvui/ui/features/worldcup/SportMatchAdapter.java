/*
 * Adapter that inflates list_item_match rows and gives each new MatchViewHolder the single click
 * listener passed in at construction.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.worldcup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.Match;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter;

public class SportMatchAdapter extends BaseAdapter<Match, MatchViewHolder> {

    private final MatchClickListener matchClickListener;

    public SportMatchAdapter(MatchClickListener matchClickListener) {
        this.matchClickListener = matchClickListener;
    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params can be resolved.
        View view = inflater.inflate(R.layout.list_item_match, parent, false);
        return new MatchViewHolder(view, matchClickListener);
    }

    @Override
    public void onBindViewHolder(MatchViewHolder holder, Match item) {
        holder.bindData(item);
    }
}
