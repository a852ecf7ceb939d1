/*
 * Binds the standings layout, whose LinearLayout root holds a ViewPager2 and a TabLayout. Either
 * inflate overload ends in bind, which first takes the root itself as standingsContent and then
 * looks up the pager and the tabs in that order. getRoot and standingsContent therefore return the
 * same object. If a child is absent, bind throws an exception naming its id.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dornemex.onrewind.R;

/**
 * Binding class for standings view <br>
 * xml file: onrewind_stats_view_standings
 */
public final class OnrewindStatsViewStandingsBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView; bind assigns the root itself here.
   */
  @NonNull
  public final LinearLayout standingsContent;

  @NonNull
  public final ViewPager2 standingsPager;

  @NonNull
  public final TabLayout standingsTabs;

  private OnrewindStatsViewStandingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout standingsContent, @NonNull ViewPager2 standingsPager,
      @NonNull TabLayout standingsTabs) {
    this.rootView = rootView;
    this.standingsContent = standingsContent;
    this.standingsPager = standingsPager;
    this.standingsTabs = standingsTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the caller to add getRoot to a container.
   */
  @NonNull
  public static OnrewindStatsViewStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindStatsViewStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a true flag adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.onrewind_stats_view_standings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindStatsViewStandingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first missing one.
    int id;
    // The root cast comes first, so a non-LinearLayout root throws ClassCastException before
    // either child is checked.
    missingId: {
      LinearLayout standingsContent = (LinearLayout) rootView;

      // If both children are absent, the message names standingsPager, because it is checked
      // first.
      id = R.id.standingsPager;
      ViewPager2 standingsPager = ViewBindings.findChildViewById(rootView, id);
      if (standingsPager == null) {
        break missingId;
      }

      id = R.id.standingsTabs;
      TabLayout standingsTabs = ViewBindings.findChildViewById(rootView, id);
      if (standingsTabs == null) {
        break missingId;
      }

      return new OnrewindStatsViewStandingsBinding((LinearLayout) rootView, standingsContent,
          standingsPager, standingsTabs);
    }
    // id is always assigned before each break, and it names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
