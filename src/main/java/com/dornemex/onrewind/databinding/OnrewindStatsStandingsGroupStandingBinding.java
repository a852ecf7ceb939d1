/*
 * Binds an inflated standings group row layout, a LinearLayout root holding seven TextViews and
 * two ImageViews, to typed final fields. Either inflate overload inflates the row layout and then
 * calls bind; bind can also be called directly on an existing view, for example a recycled one.
 * bind looks up the nine children in a fixed order and stops at the first one that is absent. Only
 * after all nine are found does it call the private constructor. A binding therefore never holds a
 * null child reference.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;

/**
 * Binding class for a standings group row <br>
 * xml file: onrewind_stats_standings_group_standing
 */
public final class OnrewindStatsStandingsGroupStandingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the LinearLayout type instead of View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView draws;

  @NonNull
  public final ImageView evolutionIcon;

  @NonNull
  public final TextView gamesPlayed;

  @NonNull
  public final TextView loses;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView rank;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView wins;

  /**
   * The arguments arrive in the same order bind finds them; instances come only from bind.
   */
  private OnrewindStatsStandingsGroupStandingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView draws, @NonNull ImageView evolutionIcon, @NonNull TextView gamesPlayed,
      @NonNull TextView loses, @NonNull TextView points, @NonNull TextView rank,
      @NonNull ImageView teamLogo, @NonNull TextView teamName, @NonNull TextView wins) {
    this.rootView = rootView;
    this.draws = draws;
    this.evolutionIcon = evolutionIcon;
    this.gamesPlayed = gamesPlayed;
    this.loses = loses;
    this.points = points;
    this.rank = rank;
    this.teamLogo = teamLogo;
    this.teamName = teamName;
    this.wins = wins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, for callers that add the root themselves.
   */
  @NonNull
  public static OnrewindStatsStandingsGroupStandingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindStatsStandingsGroupStandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false, so the parent only supplies layout params. When
    // attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.onrewind_stats_standings_group_standing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindStatsStandingsGroupStandingBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first missing one.
    int id;
    // Example of the fixed order: if evolutionIcon and teamName are both absent, the second check
    // breaks with id set to R.id.evolutionIcon, and teamName is never checked.
    missingId: {
      id = R.id.draws;
      TextView draws = ViewBindings.findChildViewById(rootView, id);
      if (draws == null) {
        break missingId;
      }

      // The lookup is generic and typed by this assignment. A view with this id that is not an
      // ImageView throws ClassCastException instead of taking the missing-view path.
      id = R.id.evolutionIcon;
      ImageView evolutionIcon = ViewBindings.findChildViewById(rootView, id);
      if (evolutionIcon == null) {
        break missingId;
      }

      id = R.id.gamesPlayed;
      TextView gamesPlayed = ViewBindings.findChildViewById(rootView, id);
      if (gamesPlayed == null) {
        break missingId;
      }

      id = R.id.loses;
      TextView loses = ViewBindings.findChildViewById(rootView, id);
      if (loses == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.teamLogo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.wins;
      TextView wins = ViewBindings.findChildViewById(rootView, id);
      if (wins == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups succeed. It then casts the root, which
      // fails with ClassCastException if the root is not a LinearLayout.
      return new OnrewindStatsStandingsGroupStandingBinding((LinearLayout) rootView, draws,
          evolutionIcon, gamesPlayed, loses, points, rank, teamLogo, teamName, wins);
    }
    // id holds the last id assigned before the break, which is the missing one; its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
