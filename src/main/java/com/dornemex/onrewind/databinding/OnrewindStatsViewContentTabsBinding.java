/*
 * Binds the stats content tabs layout, whose ConstraintLayout root holds a Guideline, a separator
 * view, a ViewPager2 and a TabLayout. Either inflate overload leads to bind, which checks the four
 * children by id in a fixed order. bind also stores the root itself under a second field, so
 * getRoot and statsContentContainer return the same object. An instance exists only after every
 * check has passed.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dornemex.onrewind.R;

/**
 * Binding class for the stats content tabs view <br>
 * xml file: onrewind_stats_view_content_tabs
 */
public final class OnrewindStatsViewContentTabsBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline hCenter;

  @NonNull
  public final View separatorLine;

  /**
   * Holds the same object as rootView, not a separate child, because bind assigns the root itself
   * here.
   */
  @NonNull
  public final ConstraintLayout statsContentContainer;

  @NonNull
  public final ViewPager2 statsPager;

  @NonNull
  public final TabLayout statsTabs;

  /**
   * Only bind calls this; statsContentContainer and rootView arrive as the same view.
   */
  private OnrewindStatsViewContentTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline hCenter, @NonNull View separatorLine,
      @NonNull ConstraintLayout statsContentContainer, @NonNull ViewPager2 statsPager,
      @NonNull TabLayout statsTabs) {
    this.rootView = rootView;
    this.hCenter = hCenter;
    this.separatorLine = separatorLine;
    this.statsContentContainer = statsContentContainer;
    this.statsPager = statsPager;
    this.statsTabs = statsTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindStatsViewContentTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindStatsViewContentTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params; a true flag needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.onrewind_stats_view_content_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindStatsViewContentTabsBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first missing one.
    int id;
    // Order is hCenter, separatorLine, statsPager, statsTabs. If hCenter and statsTabs are both
    // absent, the message names hCenter.
    missingId: {
      id = R.id.hCenter;
      Guideline hCenter = ViewBindings.findChildViewById(rootView, id);
      if (hCenter == null) {
        break missingId;
      }

      id = R.id.separatorLine;
      // Typed as plain View, so any view type with this id passes; only its presence is checked.
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      // There is no lookup and no break here, because the root stands in for this id. A
      // non-ConstraintLayout root fails at this cast with ClassCastException, before statsPager is
      // looked up.
      ConstraintLayout statsContentContainer = (ConstraintLayout) rootView;

      id = R.id.statsPager;
      ViewPager2 statsPager = ViewBindings.findChildViewById(rootView, id);
      if (statsPager == null) {
        break missingId;
      }

      id = R.id.statsTabs;
      TabLayout statsTabs = ViewBindings.findChildViewById(rootView, id);
      if (statsTabs == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, which is the same object already assigned to
      // statsContentContainer.
      return new OnrewindStatsViewContentTabsBinding((ConstraintLayout) rootView, hCenter,
          separatorLine, statsContentContainer, statsPager, statsTabs);
    }
    // Reached only by a break, and id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
