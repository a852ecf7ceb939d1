/*
 * Binds a layout whose root view is itself a CategoryButton, so there are no children to look up.
 * bind checks the root is non-null and casts it. Both the root and the single public field then
 * refer to that same view. inflate builds the view detached or attached to a parent before
 * binding.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.CategoryButton;

public final class ComponentButtonCategoryBinding implements ViewBinding {
  @NonNull
  private final CategoryButton rootView;

  /**
   * Refers to the same object as rootView, because the button is the layout root rather than a
   * child.
   */
  @NonNull
  public final CategoryButton buttonCategory;

  private ComponentButtonCategoryBinding(@NonNull CategoryButton rootView,
      @NonNull CategoryButton buttonCategory) {
    this.rootView = rootView;
    this.buttonCategory = buttonCategory;
  }

  @Override
  @NonNull
  public CategoryButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentButtonCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentButtonCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. The explicit addView below attaches only when requested, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.component_button_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentButtonCategoryBinding bind(@NonNull View rootView) {
    // NonNull is not enforced at runtime. The explicit check names rootView when null is passed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a CategoryButton. Nothing is
    // searched by id.
    CategoryButton buttonCategory = (CategoryButton) rootView;

    // Passes the same view twice: once as the root and once as buttonCategory.
    return new ComponentButtonCategoryBinding((CategoryButton) rootView, buttonCategory);
  }
}
