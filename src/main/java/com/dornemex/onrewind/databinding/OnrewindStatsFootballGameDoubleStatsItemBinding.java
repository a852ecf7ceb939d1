/*
 * Binds the football game double stats row, a ConstraintLayout root with nine TextViews in home,
 * away and title groups, each with a 1, a 2 and a divider view. inflate creates the row and
 * delegates to bind. bind looks up all nine by ID in a fixed order and only then calls the private
 * constructor, so no binding exists with a missing field. A failed lookup ends in a
 * NullPointerException that names the missing ID.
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

public final class OnrewindStatsFootballGameDoubleStatsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView away1;

  @NonNull
  public final TextView away2;

  @NonNull
  public final TextView awayDivider;

  @NonNull
  public final TextView home1;

  @NonNull
  public final TextView home2;

  @NonNull
  public final TextView homeDivider;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView titleDivider;

  /**
   * Private, so every instance comes from bind with all nine views already checked as non-null.
   */
  private OnrewindStatsFootballGameDoubleStatsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView away1, @NonNull TextView away2, @NonNull TextView awayDivider,
      @NonNull TextView home1, @NonNull TextView home2, @NonNull TextView homeDivider,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView titleDivider) {
    this.rootView = rootView;
    this.away1 = away1;
    this.away2 = away2;
    this.awayDivider = awayDivider;
    this.home1 = home1;
    this.home2 = home2;
    this.homeDivider = homeDivider;
    this.title1 = title1;
    this.title2 = title2;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindStatsFootballGameDoubleStatsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindStatsFootballGameDoubleStatsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the row root itself because attachToRoot is false, and the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.onrewind_stats_football_game_double_stats_item, parent, false);
    // When attaching, parent must not be null. addView runs before bind, so the row is already in
    // the parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindStatsFootballGameDoubleStatsItemBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it still identifies the view that
    // was not found.
    int id;
    missingId: {
      // When several views are missing, only the first in this lookup order is reported. For
      // example, if away1 exists but away2 and title1 do not, the error names away2.
      id = R.id.away1;
      TextView away1 = ViewBindings.findChildViewById(rootView, id);
      if (away1 == null) {
        break missingId;
      }

      id = R.id.away2;
      TextView away2 = ViewBindings.findChildViewById(rootView, id);
      if (away2 == null) {
        break missingId;
      }

      id = R.id.awayDivider;
      TextView awayDivider = ViewBindings.findChildViewById(rootView, id);
      if (awayDivider == null) {
        break missingId;
      }

      id = R.id.home1;
      TextView home1 = ViewBindings.findChildViewById(rootView, id);
      if (home1 == null) {
        break missingId;
      }

      id = R.id.home2;
      TextView home2 = ViewBindings.findChildViewById(rootView, id);
      if (home2 == null) {
        break missingId;
      }

      id = R.id.homeDivider;
      TextView homeDivider = ViewBindings.findChildViewById(rootView, id);
      if (homeDivider == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      TextView titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, or bind throws ClassCastException even
      // after all lookups succeed.
      return new OnrewindStatsFootballGameDoubleStatsItemBinding((ConstraintLayout) rootView, away1,
          away2, awayDivider, home1, home2, homeDivider, title1, title2, titleDivider);
    }
    // Only reached by a break, and the message appends the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
