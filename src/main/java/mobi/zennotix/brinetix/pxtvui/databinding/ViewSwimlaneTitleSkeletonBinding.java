/*
 * Wraps a small layout whose ConstraintLayout root holds one required child with the title ID, and
 * exposes that child through textviewTitle. The inflate overloads inflate it detached, optionally
 * add it to a parent, and hand the root to bind, which confirms the child exists before building
 * the binding.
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

public final class ViewSwimlaneTitleSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as a plain View, so callers get only View methods here unless they cast
   * it.
   */
  @NonNull
  public final View textviewTitle;

  private ViewSwimlaneTitleSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View textviewTitle) {
    this.rootView = rootView;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwimlaneTitleSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSwimlaneTitleSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout attributes take the parent's LayoutParams type
    // while the view stays unattached.
    View root = inflater.inflate(R.layout.view_swimlane_title_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSwimlaneTitleSkeletonBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, breaks out so its
    // resource name can be reported.
    int id;
    missingId: {
      id = R.id.textview_title;
      View textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new ViewSwimlaneTitleSkeletonBinding((ConstraintLayout) rootView, textviewTitle);
    }
    // Only textview_title can be reported here, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
