/*
 * Binds a lineups page like the lineups cell binding, adding a Guideline and a LineupView to the
 * coach, tactic, logo, toggle, tab and pager views, all inside a ConstraintLayout root. inflate
 * creates the tree and bind fetches every required child in alphabetical order, throwing a
 * NullPointerException that names the first missing ID, so a returned binding is complete. The
 * root is also exposed as lineupsPageContent, and no code here wires the tabs, the pager or the
 * LineupView together.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dornemex.onrewind.R;
import com.dornemex.onrewind.ui.stats.football.lineups.view.LineupView;
import com.dornemex.onrewind.ui.widget.OnRewindToggleButton;

public final class OnrewindStatsFootballLineupsMapCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coachLabel;

  @NonNull
  public final TextView coachName;

  /**
   * A Guideline is a ConstraintLayout helper view, but it is still required here: removing it from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline lineupGuide;

  /**
   * Custom view from the lineups package, exposed only as a reference; this binding does not
   * configure it.
   */
  @NonNull
  public final LineupView lineupView;

  @NonNull
  public final ConstraintLayout lineupsPageContent;

  @NonNull
  public final ViewPager2 lineupsPager;

  @NonNull
  public final TabLayout lineupsTabs;

  @NonNull
  public final TextView tactic;

  @NonNull
  public final TextView tacticLabel;

  @NonNull
  public final OnRewindToggleButton teamLineupsToggle;

  @NonNull
  public final ImageView teamLogo;

  /**
   * Private, so the only way to get an instance is through bind, which has found every argument
   * first.
   */
  private OnrewindStatsFootballLineupsMapCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView coachLabel, @NonNull TextView coachName, @NonNull Guideline lineupGuide,
      @NonNull LineupView lineupView, @NonNull ConstraintLayout lineupsPageContent,
      @NonNull ViewPager2 lineupsPager, @NonNull TabLayout lineupsTabs, @NonNull TextView tactic,
      @NonNull TextView tacticLabel, @NonNull OnRewindToggleButton teamLineupsToggle,
      @NonNull ImageView teamLogo) {
    this.rootView = rootView;
    this.coachLabel = coachLabel;
    this.coachName = coachName;
    this.lineupGuide = lineupGuide;
    this.lineupView = lineupView;
    this.lineupsPageContent = lineupsPageContent;
    this.lineupsPager = lineupsPager;
    this.lineupsTabs = lineupsTabs;
    this.tactic = tactic;
    this.tacticLabel = tacticLabel;
    this.teamLineupsToggle = teamLineupsToggle;
    this.teamLogo = teamLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindStatsFootballLineupsMapCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root's layout params are left for whatever container the caller
    // adds it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindStatsFootballLineupsMapCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the tree is the same whether or not it is attached; attaching
    // happens below via addView.
    View root = inflater.inflate(R.layout.onrewind_stats_football_lineups_map_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindStatsFootballLineupsMapCellBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each break skips the rest of the lookups and lands on the error code, with id
    // holding the ID that failed.
    missingId: {
      id = R.id.coachLabel;
      TextView coachLabel = ViewBindings.findChildViewById(rootView, id);
      if (coachLabel == null) {
        break missingId;
      }

      id = R.id.coachName;
      TextView coachName = ViewBindings.findChildViewById(rootView, id);
      if (coachName == null) {
        break missingId;
      }

      // Looked up before lineupView and the root cast, so a missing guideline is reported even if
      // later views are also absent.
      id = R.id.lineupGuide;
      Guideline lineupGuide = ViewBindings.findChildViewById(rootView, id);
      if (lineupGuide == null) {
        break missingId;
      }

      id = R.id.lineupView;
      LineupView lineupView = ViewBindings.findChildViewById(rootView, id);
      if (lineupView == null) {
        break missingId;
      }

      // Root cast rather than lookup because the root itself plays this role; a root of another
      // type throws ClassCastException here, not the missing-view error.
      ConstraintLayout lineupsPageContent = (ConstraintLayout) rootView;

      id = R.id.lineupsPager;
      ViewPager2 lineupsPager = ViewBindings.findChildViewById(rootView, id);
      if (lineupsPager == null) {
        break missingId;
      }

      id = R.id.lineupsTabs;
      TabLayout lineupsTabs = ViewBindings.findChildViewById(rootView, id);
      if (lineupsTabs == null) {
        break missingId;
      }

      id = R.id.tactic;
      TextView tactic = ViewBindings.findChildViewById(rootView, id);
      if (tactic == null) {
        break missingId;
      }

      id = R.id.tacticLabel;
      TextView tacticLabel = ViewBindings.findChildViewById(rootView, id);
      if (tacticLabel == null) {
        break missingId;
      }

      id = R.id.teamLineupsToggle;
      OnRewindToggleButton teamLineupsToggle = ViewBindings.findChildViewById(rootView, id);
      if (teamLineupsToggle == null) {
        break missingId;
      }

      id = R.id.teamLogo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      // rootView and lineupsPageContent receive the same object.
      return new OnrewindStatsFootballLineupsMapCellBinding((ConstraintLayout) rootView, coachLabel,
          coachName, lineupGuide, lineupView, lineupsPageContent, lineupsPager, lineupsTabs, tactic,
          tacticLabel, teamLineupsToggle, teamLogo);
    }
    // For example, if no lineupView exists, id still holds R.id.lineupView and the message ends in
    // ":id/lineupView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
