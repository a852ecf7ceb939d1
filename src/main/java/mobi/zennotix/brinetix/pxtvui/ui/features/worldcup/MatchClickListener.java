package mobi.zennotix.brinetix.pxtvui.ui.features.worldcup;

import mobi.zennotix.brinetix.pxtvui.models.Match;

/**
 * Only live matches reach this callback; MatchViewHolder ignores clicks on other matches.
 */
public interface MatchClickListener {
    /**
     * Called when the user clicks on a live match
     *
     * @param match the match that was clicked
     */
    void onLiveMatchClicked(Match match);
}
