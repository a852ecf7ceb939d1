/*
 * Wraps the full-screen loader cell, a layout whose root FrameLayout is the only view kept. bind
 * needs no child lookups, so it only checks and casts the root.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornemex.onrewind.R;

/**
 * Primary constructor is hidden as private. Use the inflate factory
 * functions to build this class.
 */
@SuppressWarnings("unchecked")
public final class OnrewindCommonFullLoaderCellBinding implements ViewBinding {
  /**
   * The backing root view.
   */
  @NonNull
  private final FrameLayout rootView;

  private OnrewindCommonFullLoaderCellBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindCommonFullLoaderCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindCommonFullLoaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same flow as the other bindings: inflate detached, optionally add to parent by hand, then
    // bind.
    View root = inflater.inflate(R.layout.onrewind_common_full_loader_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindCommonFullLoaderCellBinding bind(@NonNull View rootView) {
    // With no child lookups nothing else would touch rootView. This explicit check is what stops a
    // null root from producing a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new OnrewindCommonFullLoaderCellBinding((FrameLayout) rootView);
  }
}
