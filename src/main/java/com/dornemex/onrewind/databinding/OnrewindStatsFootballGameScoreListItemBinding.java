/*
 * Binds the football score row, a ConstraintLayout root with a scoreDash TextView and, for each of
 * home and away, a logo ImageView plus score and team-name TextViews. The inflate overloads build
 * the row and pass it to bind, which resolves the seven views one at a time. The binding is
 * created only when all seven exist; otherwise a NullPointerException names the first missing ID.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;

public final class OnrewindStatsFootballGameScoreListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two logos are ImageViews, unlike the other five views, so their IDs must belong to
   * ImageView or a subclass in the layout.
   */
  @NonNull
  public final ImageView awayLogo;

  @NonNull
  public final TextView awayScore;

  @NonNull
  public final TextView awayTeamName;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final TextView homeScore;

  @NonNull
  public final TextView homeTeamName;

  @NonNull
  public final TextView scoreDash;

  private OnrewindStatsFootballGameScoreListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView awayLogo, @NonNull TextView awayScore, @NonNull TextView awayTeamName,
      @NonNull ImageView homeLogo, @NonNull TextView homeScore, @NonNull TextView homeTeamName,
      @NonNull TextView scoreDash) {
    this.rootView = rootView;
    this.awayLogo = awayLogo;
    this.awayScore = awayScore;
    this.awayTeamName = awayTeamName;
    this.homeLogo = homeLogo;
    this.homeScore = homeScore;
    this.homeTeamName = homeTeamName;
    this.scoreDash = scoreDash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindStatsFootballGameScoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindStatsFootballGameScoreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and returned as itself. Attaching, when asked, is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.onrewind_stats_football_game_score_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindStatsFootballGameScoreListItemBinding bind(@NonNull View rootView) {
    int id;
    // Away views are checked before home views and scoreDash last, and this order decides which ID
    // the error names when more than one is absent.
    missingId: {
      id = R.id.awayLogo;
      // The lookup result is cast to the declared type, so a view with this ID that is not an
      // ImageView raises ClassCastException here instead of the missing-view error.
      ImageView awayLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayLogo == null) {
        break missingId;
      }

      id = R.id.awayScore;
      TextView awayScore = ViewBindings.findChildViewById(rootView, id);
      if (awayScore == null) {
        break missingId;
      }

      id = R.id.awayTeamName;
      TextView awayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamName == null) {
        break missingId;
      }

      id = R.id.homeLogo;
      ImageView homeLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeLogo == null) {
        break missingId;
      }

      id = R.id.homeScore;
      TextView homeScore = ViewBindings.findChildViewById(rootView, id);
      if (homeScore == null) {
        break missingId;
      }

      id = R.id.homeTeamName;
      TextView homeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamName == null) {
        break missingId;
      }

      id = R.id.scoreDash;
      TextView scoreDash = ViewBindings.findChildViewById(rootView, id);
      if (scoreDash == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, and the seven found views are passed in
      // the same order they were looked up.
      return new OnrewindStatsFootballGameScoreListItemBinding((ConstraintLayout) rootView,
          awayLogo, awayScore, awayTeamName, homeLogo, homeScore, homeTeamName, scoreDash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
