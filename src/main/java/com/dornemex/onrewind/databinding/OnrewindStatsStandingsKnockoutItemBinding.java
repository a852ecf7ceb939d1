/*
 * Binds a knockout standings item layout, a LinearLayout root with four TextViews and one
 * ImageView, to typed final fields. Both inflate overloads route to bind, which checks the five
 * children in a fixed order. bind builds the binding only when all five are present, and otherwise
 * throws with the name of the first absent id. The private constructor keeps bind as the single
 * way to get an instance.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;

/**
 * Binding class for a knockout standings item <br>
 * xml file: onrewind_stats_standings_knockout_item
 */
public final class OnrewindStatsStandingsKnockoutItemBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agg;

  @NonNull
  public final TextView firstLeg;

  @NonNull
  public final TextView secondLeg;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final TextView teamName;

  /**
   * Only bind calls this, after it has checked each argument for null.
   */
  private OnrewindStatsStandingsKnockoutItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agg, @NonNull TextView firstLeg, @NonNull TextView secondLeg,
      @NonNull ImageView teamLogo, @NonNull TextView teamName) {
    this.rootView = rootView;
    this.agg = agg;
    this.firstLeg = firstLeg;
    this.secondLeg = secondLeg;
    this.teamLogo = teamLogo;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root's layout params are left unset until it is added somewhere.
   */
  @NonNull
  public static OnrewindStatsStandingsKnockoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindStatsStandingsKnockoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false whatever the flag says. The flag only triggers the manual addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.onrewind_stats_standings_knockout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindStatsStandingsKnockoutItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first missing one.
    int id;
    // Checks run agg, firstLeg, secondLeg, teamLogo, teamName. With both firstLeg and teamLogo
    // absent, the exception names firstLeg.
    missingId: {
      id = R.id.agg;
      TextView agg = ViewBindings.findChildViewById(rootView, id);
      if (agg == null) {
        break missingId;
      }

      id = R.id.firstLeg;
      TextView firstLeg = ViewBindings.findChildViewById(rootView, id);
      if (firstLeg == null) {
        break missingId;
      }

      id = R.id.secondLeg;
      TextView secondLeg = ViewBindings.findChildViewById(rootView, id);
      if (secondLeg == null) {
        break missingId;
      }

      // The assignment type decides the cast. A non-ImageView carrying this id throws
      // ClassCastException rather than reaching the missing-id message.
      id = R.id.teamLogo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      // The root cast to LinearLayout is checked only here, after every child lookup has passed.
      return new OnrewindStatsStandingsKnockoutItemBinding((LinearLayout) rootView, agg, firstLeg,
          secondLeg, teamLogo, teamName);
    }
    // Runs only after a break, with id holding the id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
