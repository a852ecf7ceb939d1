/*
 * Binds the keypad of the view_pin_control layout: ten PinInputItem keys, inputPin0 to inputPin9,
 * and a return key, inputPinReturn. inflate builds the tree, and bind looks up all eleven keys by
 * ID and stores them with the root cast to ConstraintLayout. Every key is a required field, so a
 * layout lacking any of them cannot be bound at all; bind then throws a NullPointerException
 * naming the first missing key.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.views.pin.PinInputItem;

public final class ViewPinControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields map to IDs by digit, from inputPin0 as input_pin_0 through inputPin9 as input_pin_9, in
   * the same order as the lookups in bind.
   */
  @NonNull
  public final PinInputItem inputPin0;

  @NonNull
  public final PinInputItem inputPin1;

  @NonNull
  public final PinInputItem inputPin2;

  @NonNull
  public final PinInputItem inputPin3;

  @NonNull
  public final PinInputItem inputPin4;

  @NonNull
  public final PinInputItem inputPin5;

  @NonNull
  public final PinInputItem inputPin6;

  @NonNull
  public final PinInputItem inputPin7;

  @NonNull
  public final PinInputItem inputPin8;

  @NonNull
  public final PinInputItem inputPin9;

  /**
   * Bound from input_pin_return, the eleventh and last lookup, so its absence is reported only
   * after all ten digit keys were found.
   */
  @NonNull
  public final PinInputItem inputPinReturn;

  private ViewPinControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull PinInputItem inputPin0, @NonNull PinInputItem inputPin1,
      @NonNull PinInputItem inputPin2, @NonNull PinInputItem inputPin3,
      @NonNull PinInputItem inputPin4, @NonNull PinInputItem inputPin5,
      @NonNull PinInputItem inputPin6, @NonNull PinInputItem inputPin7,
      @NonNull PinInputItem inputPin8, @NonNull PinInputItem inputPin9,
      @NonNull PinInputItem inputPinReturn) {
    this.rootView = rootView;
    this.inputPin0 = inputPin0;
    this.inputPin1 = inputPin1;
    this.inputPin2 = inputPin2;
    this.inputPin3 = inputPin3;
    this.inputPin4 = inputPin4;
    this.inputPin5 = inputPin5;
    this.inputPin6 = inputPin6;
    this.inputPin7 = inputPin7;
    this.inputPin8 = inputPin8;
    this.inputPin9 = inputPin9;
    this.inputPinReturn = inputPinReturn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached keypad with no layout params from a parent; the caller can add getRoot to
    // a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPinControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the inflater build layout params for the root from
    // parent, and the addView below is then the one attach. Passing attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.view_pin_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPinControlBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from 0 to 9, then the return key, and id holds the ID of the current lookup so
    // the shared throw names where binding stopped. For example, if input_pin_0 to input_pin_6
    // exist and input_pin_7 does not, eight lookups run and the message ends in id/input_pin_7,
    // even if input_pin_8 is also missing.
    missingId: {
      id = R.id.input_pin_0;
      PinInputItem inputPin0 = ViewBindings.findChildViewById(rootView, id);
      if (inputPin0 == null) {
        break missingId;
      }

      id = R.id.input_pin_1;
      PinInputItem inputPin1 = ViewBindings.findChildViewById(rootView, id);
      if (inputPin1 == null) {
        break missingId;
      }

      id = R.id.input_pin_2;
      PinInputItem inputPin2 = ViewBindings.findChildViewById(rootView, id);
      if (inputPin2 == null) {
        break missingId;
      }

      id = R.id.input_pin_3;
      PinInputItem inputPin3 = ViewBindings.findChildViewById(rootView, id);
      if (inputPin3 == null) {
        break missingId;
      }

      id = R.id.input_pin_4;
      PinInputItem inputPin4 = ViewBindings.findChildViewById(rootView, id);
      if (inputPin4 == null) {
        break missingId;
      }

      id = R.id.input_pin_5;
      PinInputItem inputPin5 = ViewBindings.findChildViewById(rootView, id);
      if (inputPin5 == null) {
        break missingId;
      }

      id = R.id.input_pin_6;
      PinInputItem inputPin6 = ViewBindings.findChildViewById(rootView, id);
      if (inputPin6 == null) {
        break missingId;
      }

      id = R.id.input_pin_7;
      PinInputItem inputPin7 = ViewBindings.findChildViewById(rootView, id);
      if (inputPin7 == null) {
        break missingId;
      }

      id = R.id.input_pin_8;
      PinInputItem inputPin8 = ViewBindings.findChildViewById(rootView, id);
      if (inputPin8 == null) {
        break missingId;
      }

      id = R.id.input_pin_9;
      PinInputItem inputPin9 = ViewBindings.findChildViewById(rootView, id);
      if (inputPin9 == null) {
        break missingId;
      }

      id = R.id.input_pin_return;
      PinInputItem inputPinReturn = ViewBindings.findChildViewById(rootView, id);
      if (inputPinReturn == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. All keys share the
      // PinInputItem type, so swapping two would still compile yet store keys in the wrong fields.
      // The cast raises ClassCastException for a root that is not a ConstraintLayout.
      return new ViewPinControlBinding((ConstraintLayout) rootView, inputPin0, inputPin1, inputPin2,
          inputPin3, inputPin4, inputPin5, inputPin6, inputPin7, inputPin8, inputPin9,
          inputPinReturn);
    }
    // getResourceName gives the package:id/entry form of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
