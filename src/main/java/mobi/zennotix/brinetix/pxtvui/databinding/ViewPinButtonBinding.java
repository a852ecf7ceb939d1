/*
 * Gives typed access to the view_pin_button layout: an image, a text view and a plain overlay
 * view, all required. inflate builds the tree, optionally attaches it, and passes the root to
 * bind. bind collects the three children in order and wraps them with the root cast to
 * ConstraintLayout. A missing child ends binding with a NullPointerException naming its resource
 * ID.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ViewPinButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewInput;

  /**
   * Typed as View, so any view class under overlay_click satisfies bind.
   */
  @NonNull
  public final View overlayClick;

  @NonNull
  public final TextView textviewInput;

  private ViewPinButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewInput, @NonNull View overlayClick,
      @NonNull TextView textviewInput) {
    this.rootView = rootView;
    this.imageviewInput = imageviewInput;
    this.overlayClick = overlayClick;
    this.textviewInput = textviewInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPinButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that layout params come from parent, while the explicit addView below
    // does the only attach. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.view_pin_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPinButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that just failed. For example, with overlay_click
    // absent, imageview_input is found first and the exception names overlay_click.
    missingId: {
      id = R.id.imageview_input;
      ImageView imageviewInput = ViewBindings.findChildViewById(rootView, id);
      if (imageviewInput == null) {
        break missingId;
      }

      id = R.id.overlay_click;
      View overlayClick = ViewBindings.findChildViewById(rootView, id);
      if (overlayClick == null) {
        break missingId;
      }

      id = R.id.textview_input;
      TextView textviewInput = ViewBindings.findChildViewById(rootView, id);
      if (textviewInput == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type raises ClassCastException.
      return new ViewPinButtonBinding((ConstraintLayout) rootView, imageviewInput, overlayClick,
          textviewInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
