/*
 * Binds the period-selector picker's four views, a close image, a page indicator, a RecyclerView
 * and a title, to typed fields. inflate attaches the layout into a given parent and binds from it.
 * bind checks each child in order and throws a NullPointerException with the first missing view's
 * resource name.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;
import com.dornemex.onrewind.ui.widget.OnRewindCirclePageIndicator;

public final class OnrewindViewPeriodSelectorBinding implements ViewBinding {
  /**
   * Whatever bind received; after inflate, the parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closePicker;

  @NonNull
  public final OnRewindCirclePageIndicator pickerPageIndicator;

  @NonNull
  public final RecyclerView pickerRecycler;

  @NonNull
  public final TextView pickerTitle;

  /**
   * Private, so the only instances are those bind built from four found views.
   */
  private OnrewindViewPeriodSelectorBinding(@NonNull View rootView,
      @NonNull ImageView closePicker,
      @NonNull OnRewindCirclePageIndicator pickerPageIndicator,
      @NonNull RecyclerView pickerRecycler, @NonNull TextView pickerTitle) {
    this.rootView = rootView;
    this.closePicker = closePicker;
    this.pickerPageIndicator = pickerPageIndicator;
    this.pickerRecycler = pickerRecycler;
    this.pickerTitle = pickerTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindViewPeriodSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, since the annotation alone lets a null through at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the views under parent and returns parent, so bind searches
    // parent's children.
    inflater.inflate(R.layout.onrewind_view_period_selector, parent);
    return bind(parent);
  }

  @NonNull
  public static OnrewindViewPeriodSelectorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.closePicker;
      // The lookup covers rootView's descendants only; the root itself is not matched.
      ImageView closePicker = ViewBindings.findChildViewById(rootView, id);
      if (closePicker == null) {
        break missingId;
      }

      id = R.id.pickerPageIndicator;
      OnRewindCirclePageIndicator pickerPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pickerPageIndicator == null) {
        break missingId;
      }

      id = R.id.pickerRecycler;
      RecyclerView pickerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pickerRecycler == null) {
        break missingId;
      }

      id = R.id.pickerTitle;
      TextView pickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitle == null) {
        break missingId;
      }

      return new OnrewindViewPeriodSelectorBinding(rootView, closePicker, pickerPageIndicator,
          pickerRecycler, pickerTitle);
    }
    // Runs only after a break; id then names the first missing child, such as pickerRecycler if
    // both it and pickerTitle are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
