/*
 * Wraps a layout whose root is a Space and which has no child views to bind, so the instance holds
 * only that root. Both inflate overloads end in bind, which checks for null and casts.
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

public final class OnrewindListItemPickerFillerBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private OnrewindListItemPickerFillerBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindListItemPickerFillerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindListItemPickerFillerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onrewind_list_item_picker_filler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindListItemPickerFillerBinding bind(@NonNull View rootView) {
    // A cast of null would pass silently and leave a binding with a null root, so null is rejected
    // here with a NullPointerException carrying the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than Space throws ClassCastException here.
    return new OnrewindListItemPickerFillerBinding((Space) rootView);
  }
}
