/*
 * Binds the football latest results layout, whose ConstraintLayout root holds a RecyclerView, a
 * FrameLayout and an OnRewindToggleButton. Inflation through either overload ends in bind, which
 * first takes the root itself as latestResultsContainer. It then looks up the three children in
 * order. getRoot and latestResultsContainer therefore return one and the same object. Any absent
 * child stops bind with an exception naming that id.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;
import com.dornemex.onrewind.ui.widget.OnRewindToggleButton;

/**
 * Binding class for the football latest results view <br>
 * xml file: onrewind_stats_view_football_latest_result
 */
public final class OnrewindStatsViewFootballLatestResultBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout latestResultsContainer;

  @NonNull
  public final RecyclerView latestResultsRecycler;

  /**
   * A project widget type. A view with this id of any other type throws ClassCastException in bind
   * instead of reporting a missing id.
   */
  @NonNull
  public final OnRewindToggleButton teamToggle;

  @NonNull
  public final FrameLayout teamToggleContainer;

  private OnrewindStatsViewFootballLatestResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout latestResultsContainer,
      @NonNull RecyclerView latestResultsRecycler, @NonNull OnRewindToggleButton teamToggle,
      @NonNull FrameLayout teamToggleContainer) {
    this.rootView = rootView;
    this.latestResultsContainer = latestResultsContainer;
    this.latestResultsRecycler = latestResultsRecycler;
    this.teamToggle = teamToggle;
    this.teamToggleContainer = teamToggleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindStatsViewFootballLatestResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindStatsViewFootballLatestResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attachToRoot is false; the flag below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.onrewind_stats_view_football_latest_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindStatsViewFootballLatestResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first missing one.
    int id;
    // The first step is a cast, not a lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any child is checked.
    missingId: {
      ConstraintLayout latestResultsContainer = (ConstraintLayout) rootView;

      // The first assignment to id happens here, so every break that follows leaves id defined.
      id = R.id.latestResultsRecycler;
      RecyclerView latestResultsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (latestResultsRecycler == null) {
        break missingId;
      }

      id = R.id.teamToggle;
      OnRewindToggleButton teamToggle = ViewBindings.findChildViewById(rootView, id);
      if (teamToggle == null) {
        break missingId;
      }

      id = R.id.teamToggleContainer;
      FrameLayout teamToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamToggleContainer == null) {
        break missingId;
      }

      // rootView and latestResultsContainer are both filled from the same root view.
      return new OnrewindStatsViewFootballLatestResultBinding((ConstraintLayout) rootView,
          latestResultsContainer, latestResultsRecycler, teamToggle, teamToggleContainer);
    }
    // id holds whichever lookup returned null: latestResultsRecycler, teamToggle or
    // teamToggleContainer, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
