/*
 * Holds typed references to the four views of the view_date_button_open layout, so callers can
 * reach them without repeated lookups. Instances come only from the static factories. inflate
 * builds the view tree and passes its root to bind. bind finds each required child by ID and wraps
 * them together with the root. A binding cannot change once built, and bind throws a
 * NullPointerException naming the ID if any required child is absent.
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

public final class ViewDateButtonOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewActionClose;

  @NonNull
  public final ImageView imageviewToggleDateButton;

  @NonNull
  public final TextView textviewDateButton;

  /**
   * Typed as a plain View, so bind accepts any view class under touch_taget.
   */
  @NonNull
  public final View touchTaget;

  private ViewDateButtonOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewActionClose, @NonNull ImageView imageviewToggleDateButton,
      @NonNull TextView textviewDateButton, @NonNull View touchTaget) {
    this.rootView = rootView;
    this.imageviewActionClose = imageviewActionClose;
    this.imageviewToggleDateButton = imageviewToggleDateButton;
    this.textviewDateButton = textviewDateButton;
    this.touchTaget = touchTaget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDateButtonOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDateButtonOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent while leaving the tree detached. The addView below is then the only attach step.
    View root = inflater.inflate(R.layout.view_date_button_open, parent, false);
    // attachToParent true needs a non-null parent; with null, addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDateButtonOpenBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path, with id still
    // holding the ID that failed. The message therefore names the first missing view in lookup
    // order.
    missingId: {
      id = R.id.imageview_action_close;
      ImageView imageviewActionClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewActionClose == null) {
        break missingId;
      }

      id = R.id.imageview_toggle_date_button;
      ImageView imageviewToggleDateButton = ViewBindings.findChildViewById(rootView, id);
      if (imageviewToggleDateButton == null) {
        break missingId;
      }

      id = R.id.textview_date_button;
      TextView textviewDateButton = ViewBindings.findChildViewById(rootView, id);
      if (textviewDateButton == null) {
        break missingId;
      }

      id = R.id.touch_taget;
      View touchTaget = ViewBindings.findChildViewById(rootView, id);
      if (touchTaget == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new ViewDateButtonOpenBinding((ConstraintLayout) rootView, imageviewActionClose,
          imageviewToggleDateButton, textviewDateButton, touchTaget);
    }
    // getResourceName turns the numeric ID into its package:id/entry form. For example, if only
    // textview_date_button is missing, both image lookups succeed and the message ends in
    // id/textview_date_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
