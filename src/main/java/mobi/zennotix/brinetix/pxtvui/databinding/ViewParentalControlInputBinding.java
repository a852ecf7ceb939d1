/*
 * Wraps the view_parental_control_input layout, whose one required child is the EditText
 * dialog_pin_input. inflate creates the tree and hands its root to bind. bind looks up the
 * EditText and returns a binding, or throws a NullPointerException naming the missing ID.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ViewParentalControlInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText dialogPinInput;

  private ViewParentalControlInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText dialogPinInput) {
    this.rootView = rootView;
    this.dialogPinInput = dialogPinInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParentalControlInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewParentalControlInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the parent's layout params on the
    // root while adding it only once. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_parental_control_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewParentalControlInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a failure message always names dialog_pin_input.
      id = R.id.dialog_pin_input;
      EditText dialogPinInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogPinInput == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewParentalControlInputBinding((ConstraintLayout) rootView, dialogPinInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
