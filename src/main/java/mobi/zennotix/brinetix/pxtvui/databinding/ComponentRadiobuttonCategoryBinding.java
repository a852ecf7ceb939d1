/*
 * Binds a layout whose root view is itself a CategoryFilterRadioButton, so no child lookup is
 * needed. bind only casts the given view, and both the root and the single public field refer to
 * that same object.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.CategoryFilterRadioButton;

public final class ComponentRadiobuttonCategoryBinding implements ViewBinding {
  @NonNull
  private final CategoryFilterRadioButton rootView;

  /**
   * Holds the same object as rootView, giving named access to the button that getRoot also
   * returns.
   */
  @NonNull
  public final CategoryFilterRadioButton radiobuttonCategory;

  private ComponentRadiobuttonCategoryBinding(@NonNull CategoryFilterRadioButton rootView,
      @NonNull CategoryFilterRadioButton radiobuttonCategory) {
    this.rootView = rootView;
    this.radiobuttonCategory = radiobuttonCategory;
  }

  @Override
  @NonNull
  public CategoryFilterRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentRadiobuttonCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentRadiobuttonCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_radiobutton_category, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentRadiobuttonCategoryBinding bind(@NonNull View rootView) {
    // Checked explicitly because there is no lookup that could otherwise report a bad root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a CategoryFilterRadioButton fails here with ClassCastException.
    CategoryFilterRadioButton radiobuttonCategory = (CategoryFilterRadioButton) rootView;

    return new ComponentRadiobuttonCategoryBinding((CategoryFilterRadioButton) rootView, radiobuttonCategory);
  }
}
