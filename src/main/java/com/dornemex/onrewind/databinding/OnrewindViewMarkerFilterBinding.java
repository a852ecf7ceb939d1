/*
 * Binds the marker-filter picker's five views to typed fields: a close image, a page indicator, a
 * RecyclerView, a title and a submit TextView. inflate attaches the layout into a given parent and
 * binds from it. bind checks each child in turn and throws a NullPointerException naming the first
 * one it cannot find.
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

public final class OnrewindViewMarkerFilterBinding implements ViewBinding {
  /**
   * Set to whatever bind received, which is the parent container when the binding comes from
   * inflate.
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

  @NonNull
  public final TextView submit;

  /**
   * Private; bind is the sole caller and passes only views it has found.
   */
  private OnrewindViewMarkerFilterBinding(@NonNull View rootView, @NonNull ImageView closePicker,
      @NonNull OnRewindCirclePageIndicator pickerPageIndicator,
      @NonNull RecyclerView pickerRecycler, @NonNull TextView pickerTitle,
      @NonNull TextView submit) {
    this.rootView = rootView;
    this.closePicker = closePicker;
    this.pickerPageIndicator = pickerPageIndicator;
    this.pickerRecycler = pickerRecycler;
    this.pickerTitle = pickerTitle;
    this.submit = submit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindViewMarkerFilterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not a runtime check, so a null parent is refused here by name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views into parent and returns it, so bind is given
    // parent.
    inflater.inflate(R.layout.onrewind_view_marker_filter, parent);
    return bind(parent);
  }

  @NonNull
  public static OnrewindViewMarkerFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.closePicker;
      ImageView closePicker = ViewBindings.findChildViewById(rootView, id);
      if (closePicker == null) {
        break missingId;
      }

      id = R.id.pickerPageIndicator;
      // The cast enforces the custom indicator type: a view with this ID of another class throws
      // ClassCastException here.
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

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new OnrewindViewMarkerFilterBinding(rootView, closePicker, pickerPageIndicator,
          pickerRecycler, pickerTitle, submit);
    }
    // Turns the numeric id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
