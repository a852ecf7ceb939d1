/*
 * Binds a placeholder layout whose root is a ConstraintLayout and which exposes no child views.
 * bind only checks the root for null and casts it. inflate creates the tree detached or attached
 * to a parent and then binds it, so getRoot is the only way to reach the view.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ComponentButtonCategorySkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private and takes only the root, because the layout declares no children that need binding.
   */
  private ComponentButtonCategorySkeletonBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentButtonCategorySkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentButtonCategorySkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The explicit addView below attaches, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.component_button_category_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentButtonCategorySkeletonBinding bind(@NonNull View rootView) {
    // Makes a null argument fail with a message naming rootView, since the annotation is not
    // checked at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new ComponentButtonCategorySkeletonBinding((ConstraintLayout) rootView);
  }
}
