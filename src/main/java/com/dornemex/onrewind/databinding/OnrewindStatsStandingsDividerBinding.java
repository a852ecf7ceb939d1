/*
 * Wraps a standings divider whose whole layout is a single Space, so the binding exposes only its
 * root and has no children to look up.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornemex.onrewind.R;

public final class OnrewindStatsStandingsDividerBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private OnrewindStatsStandingsDividerBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindStatsStandingsDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindStatsStandingsDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.onrewind_stats_standings_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindStatsStandingsDividerBinding bind(@NonNull View rootView) {
    // With no children to find, the only check is for a null root; the exception message is just
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Space fails this cast with ClassCastException.
    return new OnrewindStatsStandingsDividerBinding((Space) rootView);
  }
}
