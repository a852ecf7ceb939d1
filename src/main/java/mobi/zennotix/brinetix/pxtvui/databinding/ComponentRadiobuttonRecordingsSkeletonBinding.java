/*
 * Wraps the recordings skeleton layout, whose root is a ConstraintLayout. No child views are
 * exposed, so the binding holds only the root and exists just to inflate or bind that layout.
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

public final class ComponentRadiobuttonRecordingsSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ComponentRadiobuttonRecordingsSkeletonBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentRadiobuttonRecordingsSkeletonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentRadiobuttonRecordingsSkeletonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches the view itself. Adding is
    // left to the flag below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.component_radiobutton_recordings_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentRadiobuttonRecordingsSkeletonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new ComponentRadiobuttonRecordingsSkeletonBinding((ConstraintLayout) rootView);
  }
}
