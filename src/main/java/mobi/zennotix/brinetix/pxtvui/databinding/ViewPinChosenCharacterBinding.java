/*
 * Binds the view_pin_chosen_character layout, whose only required child is the ImageView
 * imageview_pin_item. inflate produces the view tree, and bind looks up that child. It returns a
 * binding holding the ConstraintLayout root, or throws a NullPointerException with the ID's
 * resource name when the child is absent.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ViewPinChosenCharacterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewPinItem;

  private ViewPinChosenCharacterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewPinItem) {
    this.rootView = rootView;
    this.imageviewPinItem = imageviewPinItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinChosenCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPinChosenCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_pin_chosen_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPinChosenCharacterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so any failure message names imageview_pin_item.
      id = R.id.imageview_pin_item;
      ImageView imageviewPinItem = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPinItem == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new ViewPinChosenCharacterBinding((ConstraintLayout) rootView, imageviewPinItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
