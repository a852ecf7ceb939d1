/*
 * Gives typed access to the ten child views of a latest-result match row laid out in a
 * ConstraintLayout: home and away logos, names and scores, a score dash, the match date, an info
 * container and a divider. The inflate overloads create the tree and pass it to bind, which looks
 * up each child by ID in alphabetical order and either builds the binding or throws, naming the
 * first missing ID. Fields are final and set only through the private constructor, so a returned
 * binding always refers to one complete tree.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;

public final class OnrewindStatsFootballLatestResultMatchListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView awayLogo;

  @NonNull
  public final TextView awayScore;

  @NonNull
  public final TextView awayTeamName;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final TextView homeScore;

  @NonNull
  public final TextView homeTeamName;

  @NonNull
  public final TextView matchDate;

  /**
   * Only the LinearLayout container itself is exposed; any views inside it need their own lookup.
   */
  @NonNull
  public final LinearLayout matchInfo;

  @NonNull
  public final TextView scoreDash;

  private OnrewindStatsFootballLatestResultMatchListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView awayLogo, @NonNull TextView awayScore, @NonNull TextView awayTeamName,
      @NonNull View divider, @NonNull ImageView homeLogo, @NonNull TextView homeScore,
      @NonNull TextView homeTeamName, @NonNull TextView matchDate,
      @NonNull LinearLayout matchInfo, @NonNull TextView scoreDash) {
    this.rootView = rootView;
    this.awayLogo = awayLogo;
    this.awayScore = awayScore;
    this.awayTeamName = awayTeamName;
    this.divider = divider;
    this.homeLogo = homeLogo;
    this.homeScore = homeScore;
    this.homeTeamName = homeTeamName;
    this.matchDate = matchDate;
    this.matchInfo = matchInfo;
    this.scoreDash = scoreDash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindStatsFootballLatestResultMatchListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container until the caller adds
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindStatsFootballLatestResultMatchListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.onrewind_stats_football_latest_result_match_list_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindStatsFootballLatestResultMatchListItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was not found.
    int id;
    // Any failed lookup breaks to the error code after this block; falling through to the return
    // needs all ten views present.
    missingId: {
      id = R.id.awayLogo;
      // findChildViewById is generic, so the result is assigned straight to ImageView; a view with
      // this ID but another type fails with ClassCastException instead of yielding null.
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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.matchDate;
      TextView matchDate = ViewBindings.findChildViewById(rootView, id);
      if (matchDate == null) {
        break missingId;
      }

      id = R.id.matchInfo;
      LinearLayout matchInfo = ViewBindings.findChildViewById(rootView, id);
      if (matchInfo == null) {
        break missingId;
      }

      id = R.id.scoreDash;
      TextView scoreDash = ViewBindings.findChildViewById(rootView, id);
      if (scoreDash == null) {
        break missingId;
      }

      // The root is cast only here, after all ten children were found; a root that is not a
      // ConstraintLayout fails at this point.
      return new OnrewindStatsFootballLatestResultMatchListItemBinding((ConstraintLayout) rootView,
          awayLogo, awayScore, awayTeamName, divider, homeLogo, homeScore, homeTeamName, matchDate,
          matchInfo, scoreDash);
    }
    // For example, if matchDate is absent, id still holds R.id.matchDate and getResourceName gives
    // its package:id/matchDate name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
