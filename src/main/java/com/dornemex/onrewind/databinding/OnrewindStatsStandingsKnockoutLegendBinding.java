/*
 * Binds the knockout standings legend layout, a LinearLayout root with four TextView children, to
 * typed final fields. Inflating goes through either inflate overload, and both finish in bind.
 * bind can also wrap a view that is already inflated. It resolves the children in a fixed order,
 * throws on the first absent one, and only then constructs the binding.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;

/**
 * Binding class for the knockout standings legend <br>
 * xml file: onrewind_stats_standings_knockout_legend
 */
public final class OnrewindStatsStandingsKnockoutLegendBinding implements ViewBinding {
  /**
   * Private; callers read it through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agg;

  @NonNull
  public final TextView firstLeg;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView secondLeg;

  /**
   * Reached only from bind once all four children are non-null.
   */
  private OnrewindStatsStandingsKnockoutLegendBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agg, @NonNull TextView firstLeg, @NonNull TextView label,
      @NonNull TextView secondLeg) {
    this.rootView = rootView;
    this.agg = agg;
    this.firstLeg = firstLeg;
    this.label = label;
    this.secondLeg = secondLeg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static OnrewindStatsStandingsKnockoutLegendBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindStatsStandingsKnockoutLegendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed just for layout params. Attaching happens separately below, and only
    // when the flag is true and the parent is non-null.
    View root = inflater.inflate(R.layout.onrewind_stats_standings_knockout_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindStatsStandingsKnockoutLegendBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first missing one.
    int id;
    // Order is agg, firstLeg, label, secondLeg. If label and secondLeg are both absent, the thrown
    // message names label.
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

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.secondLeg;
      TextView secondLeg = ViewBindings.findChildViewById(rootView, id);
      if (secondLeg == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only after all four lookups succeed, and throws
      // ClassCastException for another root type.
      return new OnrewindStatsStandingsKnockoutLegendBinding((LinearLayout) rootView, agg, firstLeg,
          label, secondLeg);
    }
    // id is the last one assigned before the break, which is the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
