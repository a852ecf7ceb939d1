/*
 * Binds the football possession row, a ConstraintLayout root holding a shared title and, for each
 * of home and away, a ConstraintLayout container plus a value TextView and a percent TextView.
 * Both inflation and an already built root go through bind. bind resolves the seven views in
 * order, stops at the first missing one and reports its resource name.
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

public final class OnrewindStatsFootballGamePossessionListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so the layout view with this ID must be one, or the lookup in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout awayPercentContainer;

  @NonNull
  public final TextView awayValue;

  @NonNull
  public final TextView awayValuePercent;

  @NonNull
  public final ConstraintLayout homePercentContainer;

  @NonNull
  public final TextView homeValue;

  @NonNull
  public final TextView homeValuePercent;

  @NonNull
  public final TextView title;

  private OnrewindStatsFootballGamePossessionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout awayPercentContainer, @NonNull TextView awayValue,
      @NonNull TextView awayValuePercent, @NonNull ConstraintLayout homePercentContainer,
      @NonNull TextView homeValue, @NonNull TextView homeValuePercent, @NonNull TextView title) {
    this.rootView = rootView;
    this.awayPercentContainer = awayPercentContainer;
    this.awayValue = awayValue;
    this.awayValuePercent = awayValuePercent;
    this.homePercentContainer = homePercentContainer;
    this.homeValue = homeValue;
    this.homeValuePercent = homeValuePercent;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindStatsFootballGamePossessionListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindStatsFootballGamePossessionListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the row root, not the parent, which is what
    // bind casts.
    View root = inflater.inflate(R.layout.onrewind_stats_football_game_possession_list_item, parent, false);
    // parent must be non-null when attachToParent is true, and the row is added before bind
    // validates it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindStatsFootballGamePossessionListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container IDs use underscores while the fields and the text view IDs use camel case,
      // so awayPercentContainer is found through R.id.away_percent_container.
      id = R.id.away_percent_container;
      ConstraintLayout awayPercentContainer = ViewBindings.findChildViewById(rootView, id);
      if (awayPercentContainer == null) {
        break missingId;
      }

      id = R.id.awayValue;
      TextView awayValue = ViewBindings.findChildViewById(rootView, id);
      if (awayValue == null) {
        break missingId;
      }

      id = R.id.awayValuePercent;
      TextView awayValuePercent = ViewBindings.findChildViewById(rootView, id);
      if (awayValuePercent == null) {
        break missingId;
      }

      // If both containers were missing, away_percent_container is reported since it is tried
      // first.
      id = R.id.home_percent_container;
      ConstraintLayout homePercentContainer = ViewBindings.findChildViewById(rootView, id);
      if (homePercentContainer == null) {
        break missingId;
      }

      id = R.id.homeValue;
      TextView homeValue = ViewBindings.findChildViewById(rootView, id);
      if (homeValue == null) {
        break missingId;
      }

      id = R.id.homeValuePercent;
      TextView homeValuePercent = ViewBindings.findChildViewById(rootView, id);
      if (homeValuePercent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All seven views were found, and the root must also be a ConstraintLayout for this cast.
      return new OnrewindStatsFootballGamePossessionListItemBinding((ConstraintLayout) rootView,
          awayPercentContainer, awayValue, awayValuePercent, homePercentContainer, homeValue,
          homeValuePercent, title);
    }
    // id holds the ID of the lookup that broke the block, so getResourceName names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
