/*
 * Binds the player-placeholder layout's close image, placeholder image and text to typed fields.
 * inflate attaches the layout into a given parent and binds from it, and bind throws a
 * NullPointerException naming the first required view it cannot find.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;

public final class OnrewindViewPlayerPlaceholderBinding implements ViewBinding {
  /**
   * The root bind received; after inflate, the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closePlaceholder;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final TextView placeholderText;

  /**
   * Instances exist only through bind, so all three fields are non-null.
   */
  private OnrewindViewPlayerPlaceholderBinding(@NonNull View rootView,
      @NonNull ImageView closePlaceholder, @NonNull ImageView placeholderImage,
      @NonNull TextView placeholderText) {
    this.rootView = rootView;
    this.closePlaceholder = closePlaceholder;
    this.placeholderImage = placeholderImage;
    this.placeholderText = placeholderText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindViewPlayerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation does not stop a null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches into parent and returns it, making parent the tree that
    // bind searches.
    inflater.inflate(R.layout.onrewind_view_player_placeholder, parent);
    return bind(parent);
  }

  @NonNull
  public static OnrewindViewPlayerPlaceholderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out skips the return and jumps to the error path, with id still set to the missing
    // view's ID.
    missingId: {
      id = R.id.closePlaceholder;
      ImageView closePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (closePlaceholder == null) {
        break missingId;
      }

      id = R.id.placeholderImage;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.placeholderText;
      TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      return new OnrewindViewPlayerPlaceholderBinding(rootView, closePlaceholder, placeholderImage,
          placeholderText);
    }
    // With placeholderText absent, the message ends with id/placeholderText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
