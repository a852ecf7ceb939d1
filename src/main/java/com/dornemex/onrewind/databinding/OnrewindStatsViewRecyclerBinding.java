/*
 * Binds the stats recycler layout, whose SwipeRefreshLayout root wraps a single RecyclerView.
 * Inflating through either overload ends in bind, which finds the one child and reuses the root as
 * swipeRefreshLayout. getRoot and swipeRefreshLayout therefore return the same object.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;

/**
 * Binding class for recycler view <br>
 * xml file: onrewind_stats_view_recycler
 */
public final class OnrewindStatsViewRecyclerBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as a SwipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView statsRecycler;

  /**
   * Holds the same object as rootView; bind assigns the root itself here.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private OnrewindStatsViewRecyclerBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView statsRecycler, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.statsRecycler = statsRecycler;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must add the root to a container.
   */
  @NonNull
  public static OnrewindStatsViewRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindStatsViewRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false, and the parent only supplies layout params; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.onrewind_stats_view_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindStatsViewRecyclerBinding bind(@NonNull View rootView) {
    // With only one child to find, bind throws at once instead of using a labeled block.
    int id = R.id.statsRecycler;
    RecyclerView statsRecycler = ViewBindings.findChildViewById(rootView, id);
    if (statsRecycler == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // This is a cast, not a lookup, so a root of another type throws ClassCastException here after
    // statsRecycler was already found.
    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

    // Both root arguments refer to one view.
    return new OnrewindStatsViewRecyclerBinding((SwipeRefreshLayout) rootView, statsRecycler,
        swipeRefreshLayout);
  }
}
