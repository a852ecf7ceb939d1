/*
 * Binds the football single stat row, a ConstraintLayout root with title, home value and away
 * value TextViews. inflate builds the row and calls bind. bind finds awayValue, homeValue and then
 * title, and constructs the binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;

public final class OnrewindStatsFootballGameSingleStatsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView awayValue;

  @NonNull
  public final TextView homeValue;

  @NonNull
  public final TextView title;

  private OnrewindStatsFootballGameSingleStatsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView awayValue, @NonNull TextView homeValue, @NonNull TextView title) {
    this.rootView = rootView;
    this.awayValue = awayValue;
    this.homeValue = homeValue;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindStatsFootballGameSingleStatsListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindStatsFootballGameSingleStatsListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params apply to the row, but the row is attached only by the addView
    // step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.onrewind_stats_football_game_single_stats_list_item, parent, false);
    // A null parent with attachToParent true throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindStatsFootballGameSingleStatsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, if homeValue is missing, the block breaks after the second lookup with id
      // equal to R.id.homeValue, and title is never searched.
      id = R.id.awayValue;
      TextView awayValue = ViewBindings.findChildViewById(rootView, id);
      if (awayValue == null) {
        break missingId;
      }

      id = R.id.homeValue;
      TextView homeValue = ViewBindings.findChildViewById(rootView, id);
      if (homeValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout, and a different root type throws
      // ClassCastException even though every child was found.
      return new OnrewindStatsFootballGameSingleStatsListItemBinding((ConstraintLayout) rootView,
          awayValue, homeValue, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
