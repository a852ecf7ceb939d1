/*
 * Wraps an inflated standings group legend layout, a LinearLayout root with six TextView children,
 * and gives callers typed references to them. Callers either use an inflate overload or call bind
 * on a view they already hold. Both inflate paths end in bind, which finds every child by id and
 * is the only place an instance is built. All fields are final, so a binding stays tied to the one
 * view tree it was bound to. A missing child fails at bind time instead of on later use.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;

/**
 * Binding class for the standings group legend <br>
 * xml file: onrewind_stats_standings_group_legend
 */
public final class OnrewindStatsStandingsGroupLegendBinding implements ViewBinding {
  /**
   * Private, so callers reach the root through getRoot, which returns it typed as a LinearLayout
   * rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView draws;

  @NonNull
  public final TextView gamesPlayed;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView loses;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView wins;

  /**
   * Private, so bind is the only source of instances, and every argument has already passed its
   * null check there.
   */
  private OnrewindStatsStandingsGroupLegendBinding(@NonNull LinearLayout rootView,
      @NonNull TextView draws, @NonNull TextView gamesPlayed, @NonNull TextView label,
      @NonNull TextView loses, @NonNull TextView points, @NonNull TextView wins) {
    this.rootView = rootView;
    this.draws = draws;
    this.gamesPlayed = gamesPlayed;
    this.label = label;
    this.loses = loses;
    this.points = points;
    this.wins = wins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params until someone adds
   * it to a container.
   */
  @NonNull
  public static OnrewindStatsStandingsGroupLegendBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindStatsStandingsGroupLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params; attachToRoot is always false, and any
    // attaching is done by hand below. With attachToParent true the parent must be non-null,
    // because it is dereferenced.
    View root = inflater.inflate(R.layout.onrewind_stats_standings_group_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindStatsStandingsGroupLegendBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first missing one.
    int id;
    // The lookup order decides which id is reported. If a layout lacks both gamesPlayed and wins,
    // the break happens while id holds R.id.gamesPlayed, so only gamesPlayed is named.
    missingId: {
      id = R.id.draws;
      TextView draws = ViewBindings.findChildViewById(rootView, id);
      if (draws == null) {
        break missingId;
      }

      id = R.id.gamesPlayed;
      TextView gamesPlayed = ViewBindings.findChildViewById(rootView, id);
      if (gamesPlayed == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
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

      id = R.id.wins;
      TextView wins = ViewBindings.findChildViewById(rootView, id);
      if (wins == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, even when all six children were found.
      return new OnrewindStatsStandingsGroupLegendBinding((LinearLayout) rootView, draws,
          gamesPlayed, label, loses, points, wins);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null;
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
