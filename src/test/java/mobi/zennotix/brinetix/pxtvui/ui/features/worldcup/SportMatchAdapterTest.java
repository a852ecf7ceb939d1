/*
 * Checks SportMatchAdapter row binding and click routing without a RecyclerView: rows are created
 * and bound by hand against a FrameLayout parent. A Robolectric shadow on
 * MatchClickListenerImplementor records, in its static clicked list, each match that reaches
 * n_onLiveMatchClicked. The live match must show its live label and forward its click. The match a
 * day later must hide the label, and its click must reach nothing.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.worldcup;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.Match;
import mobi.zennotix.brinetix.pxtvui.models.Team;
import mono.mobi.zennotix.brinetix.pxtvui.ui.features.worldcup.MatchClickListenerImplementor;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SportMatchAdapterTest.ManagedMatchClickListener.class)
public class SportMatchAdapterTest {

    /** The managed match listener: it records the matches that reach it. */
    @Implements(MatchClickListenerImplementor.class)
    public static class ManagedMatchClickListener {
        /**
         * The list is static, so it is shared across listener instances; the single test here
         * reads it after both clicks.
         */
        static final List<Match> clicked = new ArrayList<>();

        @Implementation
        protected void n_onLiveMatchClicked(Match match) {
            clicked.add(match);
        }
    }

    @Test
    public void aLiveMatchRowShowsItsTeamsAndHandsItsClickToTheManagedListener() {
        Team belgium = new Team("Belgium", "BEL", "https://flags.test/bel.png");
        Team france = new Team("France", "FRA", null);
        Match live = new Match(belgium, france, new Date(), true, null);
        // The two matches differ in their teams' order, their date and the boolean passed fourth;
        // the date of later is now plus 86,400,000 ms, which is one day ahead.
        Match later = new Match(france, belgium, new Date(System.currentTimeMillis() + 86_400_000L), false, null);
        SportMatchAdapter adapter = new SportMatchAdapter(new MatchClickListenerImplementor());
        adapter.setItems(List.of(live, later));

        FrameLayout list = new FrameLayout(RuntimeEnvironment.getApplication());
        // Each row is inflated with the FrameLayout as its parent and view type 0, then bound to
        // its position: row 0 gets live, and row 1 gets later.
        MatchViewHolder liveRow = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(liveRow, 0);
        MatchViewHolder laterRow = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(laterRow, 1);

        assertEquals("Belgium - France", ((TextView) liveRow.itemView.findViewById(R.id.textview_teams)).getText().toString());
        assertEquals(View.VISIBLE, liveRow.itemView.findViewById(R.id.textview_live).getVisibility());
        assertEquals(View.GONE, laterRow.itemView.findViewById(R.id.textview_live).getVisibility());

        // Only a live match plays: the click on the later match goes nowhere.
        laterRow.itemView.performClick();
        // The later row is clicked first, so the single recorded match proves that only the live
        // row's click got through.
        liveRow.itemView.performClick();
        assertEquals(List.of(live), ManagedMatchClickListener.clicked);
    }
}
