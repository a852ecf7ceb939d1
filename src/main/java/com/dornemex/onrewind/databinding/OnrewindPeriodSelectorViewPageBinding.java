/*
 * Wraps the period-selector page layout, a FrameLayout root holding one RecyclerView, and exposes
 * both as typed fields. Both inflate overloads build the view tree and pass it to bind, which
 * finds the recycler and constructs the binding. bind also works on a view inflated elsewhere.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;

public final class OnrewindPeriodSelectorViewPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView pageRecycler;

  private OnrewindPeriodSelectorViewPageBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView pageRecycler) {
    this.rootView = rootView;
    this.pageRecycler = pageRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindPeriodSelectorViewPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindPeriodSelectorViewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root with that parent's layout params, while
    // attaching is left to the next step.
    View root = inflater.inflate(R.layout.onrewind_period_selector_view_page, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindPeriodSelectorViewPageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits at the first failed lookup and leaves id set to that view's ID for
    // the error message.
    missingId: {
      id = R.id.pageRecycler;
      RecyclerView pageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pageRecycler == null) {
        break missingId;
      }

      return new OnrewindPeriodSelectorViewPageBinding((FrameLayout) rootView, pageRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
