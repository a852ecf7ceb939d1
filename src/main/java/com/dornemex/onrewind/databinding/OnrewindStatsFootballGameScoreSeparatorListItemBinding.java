/*
 * Binds the score separator item, a layout whose root View is itself the separator, so bind does
 * no ID lookups. bind stores that root both as rootView and as scoreBlockSeparator, so the two
 * fields always refer to the same object.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornemex.onrewind.R;

public final class OnrewindStatsFootballGameScoreSeparatorListItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View scoreBlockSeparator;

  private OnrewindStatsFootballGameScoreSeparatorListItemBinding(@NonNull View rootView,
      @NonNull View scoreBlockSeparator) {
    this.rootView = rootView;
    this.scoreBlockSeparator = scoreBlockSeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindStatsFootballGameScoreSeparatorListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindStatsFootballGameScoreSeparatorListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Since attachToRoot is false, root is the inflated view rather than the parent, and bind
    // stores it unchanged.
    View root = inflater.inflate(R.layout.onrewind_stats_football_game_score_separator_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindStatsFootballGameScoreSeparatorListItemBinding bind(@NonNull View rootView) {
    // This is the only check bind performs. Any non-null view is accepted, because the fields are
    // typed as plain View and no cast can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View scoreBlockSeparator = rootView;

    return new OnrewindStatsFootballGameScoreSeparatorListItemBinding((View) rootView, scoreBlockSeparator);
  }
}
