/*
 * Gives typed fields for one picker list item: a LinearLayout root holding an icon image, a
 * separator-line image and a text view. bind looks up the three children in the order icon,
 * separatorLine, text and throws NullPointerException naming the first absent ID; both inflate
 * overloads end in bind.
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

public final class OnrewindListItemPickerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView separatorLine;

  @NonNull
  public final TextView text;

  private OnrewindListItemPickerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView separatorLine, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.separatorLine = separatorLine;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindListItemPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_* attributes are not turned into layout parameters; list
    // adapters usually need the three-argument form with the list as parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindListItemPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onrewind_list_item_picker_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindListItemPickerItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup; after a break it identifies the missing view for the
    // message below.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.separatorLine;
      ImageView separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // LinearLayout throws ClassCastException rather than a missing-ID error.
      return new OnrewindListItemPickerItemBinding((LinearLayout) rootView, icon, separatorLine,
          text);
    }
    // Example: if icon and separatorLine are found but text is not, id is R.id.text and the
    // message ends in ":id/text" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
