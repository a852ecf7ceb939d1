/*
 * Binds the views of a team-lineups page held in a ConstraintLayout: coach and tactic labels with
 * their values, a team logo, a toggle button, tabs and a ViewPager2. Both inflate overloads create
 * the tree and delegate to bind, which finds each required child in turn and throws on the first
 * one absent, so a returned binding never holds a null field. The root serves twice, as the value
 * of getRoot and as lineupsPageContent.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dornemex.onrewind.R;
import com.dornemex.onrewind.ui.widget.OnRewindToggleButton;

public final class OnrewindStatsFootballLineupsCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coachLabel;

  @NonNull
  public final TextView coachName;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout lineupsPageContent;

  /**
   * Found independently of lineupsTabs; bind does not connect the tabs to the pager.
   */
  @NonNull
  public final ViewPager2 lineupsPager;

  @NonNull
  public final TabLayout lineupsTabs;

  @NonNull
  public final TextView tactic;

  @NonNull
  public final TextView tacticLabel;

  /**
   * Custom toggle widget; the generic return of findChildViewById lets it be typed directly
   * without a cast.
   */
  @NonNull
  public final OnRewindToggleButton teamLineupsToggle;

  @NonNull
  public final ImageView teamLogo;

  private OnrewindStatsFootballLineupsCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView coachLabel, @NonNull TextView coachName,
      @NonNull ConstraintLayout lineupsPageContent, @NonNull ViewPager2 lineupsPager,
      @NonNull TabLayout lineupsTabs, @NonNull TextView tactic, @NonNull TextView tacticLabel,
      @NonNull OnRewindToggleButton teamLineupsToggle, @NonNull ImageView teamLogo) {
    this.rootView = rootView;
    this.coachLabel = coachLabel;
    this.coachName = coachName;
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
  public static OnrewindStatsFootballLineupsCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindStatsFootballLineupsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is always left to the addView below.
    View root = inflater.inflate(R.layout.onrewind_stats_football_lineups_cell, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindStatsFootballLineupsCellBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set, so the error below names the
    // first missing view.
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

      // The root carries this role itself, so it is cast rather than searched; a root that is not
      // a ConstraintLayout throws ClassCastException here, before the pager, tabs and later views
      // are looked up.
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

      return new OnrewindStatsFootballLineupsCellBinding((ConstraintLayout) rootView, coachLabel,
          coachName, lineupsPageContent, lineupsPager, lineupsTabs, tactic, tacticLabel,
          teamLineupsToggle, teamLogo);
    }
    // The numeric ID is turned into its package:id/entry name; for example, a missing tactic view
    // yields a message ending in ":id/tactic".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
