/*
 * Wraps the filter radio button layout, whose root view is itself a FilterRadioButton, in a
 * binding. Both inflate overloads create the view and pass it to bind, which casts the root and
 * stores it twice, so getRoot and radiobuttonCategory return the same view.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.views.filter.FilterRadioButton;

public final class ComponentRadiobuttonFilterBinding implements ViewBinding {
  @NonNull
  private final FilterRadioButton rootView;

  @NonNull
  public final FilterRadioButton radiobuttonCategory;

  private ComponentRadiobuttonFilterBinding(@NonNull FilterRadioButton rootView,
      @NonNull FilterRadioButton radiobuttonCategory) {
    this.rootView = rootView;
    this.radiobuttonCategory = radiobuttonCategory;
  }

  @Override
  @NonNull
  public FilterRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentRadiobuttonFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentRadiobuttonFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent without adding the view, so a true attachToParent needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.component_radiobutton_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentRadiobuttonFilterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    FilterRadioButton radiobuttonCategory = (FilterRadioButton) rootView;

    return new ComponentRadiobuttonFilterBinding((FilterRadioButton) rootView, radiobuttonCategory);
  }
}
