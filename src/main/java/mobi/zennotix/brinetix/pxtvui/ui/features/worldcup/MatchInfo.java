/*
 * Compound view that shows one match as two team names with circular flags plus either a date and
 * time or a "vs" label, on a background taken from a colour resource. setMatch is the entry point.
 * A null match falls back to a fixed home team, an empty visitor and no schedule; otherwise each
 * field of the match is applied in turn. Missing teams show the empty-match text and an
 * unknown-flag icon, and flags are loaded with Glide as centre-cropped circles.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.worldcup;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import mobi.zennotix.brinetix.pxtvui.GlideApp;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.Match;
import mobi.zennotix.brinetix.pxtvui.models.Team;

@Deprecated
public class MatchInfo extends ConstraintLayout {

    private ImageView homeFlag;
    private ImageView visitorFlag;

    private TextView textHomeTeam;
    private TextView textVisitorTeam;
    private TextView textDate;
    private TextView textTime;
    private TextView textVs;

    public MatchInfo(Context context) {
        super(context);
        initView(context);
    }

    public MatchInfo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MatchInfo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        inflate(context, R.layout.component_sports_match_info, this);

        homeFlag = findViewById(R.id.imageview_flag_home_team);
        visitorFlag = findViewById(R.id.imageview_flag_opponent_team);
        textHomeTeam = findViewById(R.id.textview_home_team);
        textVisitorTeam = findViewById(R.id.textview_opponent_team);
        textDate = findViewById(R.id.textview_date);
        textTime = findViewById(R.id.textview_time);
        textVs = findViewById(R.id.textview_vs);

        setBackgroundColor();
    }

    private void setBackgroundColor() {
        int backgroundColor = ContextCompat.getColor(getContext(), R.color.red_worldcup);
        setBackgroundColor(backgroundColor);
    }

    public void setMatch(@Nullable Match match) {
        if (match == null) {
            showUnknownData();
        } else {
            showMatchInfo(match);
        }
    }

    private void showMatchInfo(Match match) {
        setHomeTeam(match.getHomeTeam());
        setVisitorTeam(match.getVisitorTeam());
        setDate(match.getFormattedScheduleDate());
        setTime(match.getFormattedScheduleTime());

        // This must run after setDate. setDate shows the date and time whenever a date exists, so
        // a live match has to hide them again here and show the vs label instead.
        if (match.isLive()) {
            setScheduleTimeVisible(false);
        }
    }

    private void setHomeTeam(@Nullable Team homeTeam) {
        setTeamName(textHomeTeam, homeTeam);
        setTeamFlag(homeFlag, homeTeam);
    }

    private void setVisitorTeam(@Nullable Team visitorsTeam) {
        setTeamName(textVisitorTeam, visitorsTeam);
        setTeamFlag(visitorFlag, visitorsTeam);
    }

    private void setDate(@Nullable String formattedDate) {
        // A null date hides both schedule fields and shows the vs label. Any non-null text counts
        // as a date, even an empty one.
        boolean hasDate = formattedDate != null;

        textDate.setText(formattedDate);

        setScheduleTimeVisible(hasDate);
    }

    private void setTime(@Nullable String formattedTime) {
        textTime.setText(formattedTime);
    }

    private void setTeamName(TextView textView, @Nullable Team team) {
        // A null team shows the empty-match string instead of an abbreviated name.
        textView.setText(team != null ?
                team.getAbbreviatedName() :
                getResources().getString(R.string.hub_wc_match_empty));
    }

    private void setTeamFlag(ImageView imageView, @Nullable Team team) {
        // The flag is made visible on every call, whichever branch then loads its image.
        imageView.setVisibility(VISIBLE);

        if (team == null || flagUnknown(team)) {
            setUnknownFlag(imageView);
        } else {
            setFlag(imageView, team.getFlagUrl());
        }
    }

    private boolean flagUnknown(Team team) {
        // A null or empty URL counts as unknown, so the unknown-flag icon is loaded directly
        // instead of asking Glide to fetch nothing.
        return team.getFlagUrl() == null || team.getFlagUrl().isEmpty();
    }

    private void setFlag(ImageView imageView, String imageUrl) {
        // The unknown-flag icon doubles as the placeholder while the remote flag loads.
        GlideApp.with(this)
                .load(imageUrl)
                .centerCrop()
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_unknown_flag)
                .into(imageView);
    }

    private void showUnknownData() {
        // The home side uses a fixed name string and a bundled flag drawable. Passing null to the
        // other setters reuses their empty-team and no-date paths.
        setTeamBelgium();
        setVisitorTeam(null);
        setDate(null);
    }

    private void setTeamBelgium() {
        textHomeTeam.setText(R.string.red_devils_belgium);
        GlideApp.with(this)
                .load(R.drawable.legacy_flag_belgium)
                .centerCrop()
                .apply(RequestOptions.circleCropTransform())
                .into(homeFlag);
            homeFlag.setVisibility(VISIBLE);
    }

    private void setUnknownFlag(ImageView imageView) {
        GlideApp.with(this)
                .load(R.drawable.ic_unknown_flag)
                .centerCrop()
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    private void setScheduleTimeVisible(boolean visible) {
        // Date and time are toggled together and the vs label always takes the opposite state, so
        // only one of the two is ever shown.
        textDate.setVisibility(visible ? VISIBLE : GONE);
        textTime.setVisibility(visible ? VISIBLE : GONE);
        textVs.setVisibility(visible ? GONE : VISIBLE);
    }
}
