/*
 * Row holder for the match list. It binds a "home - visitor" title, the formatted schedule and a
 * live badge, and reports clicks only for live matches.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.worldcup;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.Match;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;

public class MatchViewHolder extends BaseViewHolder<Match> {

    private final TextView textViewTeams;
    private final TextView textViewDate;
    private final TextView textLiveLabel;
    private final MatchClickListener matchClickListener;
    /**
     * Holds the last bound item. The click listener is installed once in the constructor, so it
     * reads this field to report whichever match the recycled view currently shows.
     */
    private Match match;

    MatchViewHolder(@NonNull View itemView, MatchClickListener matchClickListener) {
        super(itemView);
        this.textViewTeams = itemView.findViewById(R.id.textview_teams);
        this.textViewDate = itemView.findViewById(R.id.textview_date);
        this.textLiveLabel = itemView.findViewById(R.id.textview_live);
        this.matchClickListener = matchClickListener;
        setMatchClickListener(itemView);
    }

    @Override
    public void bindData(Match match) {
        this.match = match;
        // Both teams must be non-null here. For example, team names A and B give the text "A - B".
        String teams = String.format("%s - %s", match.getHomeTeam().getName(), match.getVisitorTeam().getName());
        this.textViewTeams.setText(teams);
        this.textViewDate.setText(match.getFormattedScheduleDateTime());
        this.textLiveLabel.setVisibility(match.isLive() ? View.VISIBLE : View.GONE);
    }

    private void setMatchClickListener(@NonNull View itemView) {
        itemView.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                // Clicks before the first bind are ignored, and so are clicks on a match that is
                // not live.
                if (match != null && match.isLive()) {
                    matchClickListener.onLiveMatchClicked(match);
                }
            }
        });
    }
}
