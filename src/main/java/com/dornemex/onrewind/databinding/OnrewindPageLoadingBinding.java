/*
 * Wraps the page-loading layout, a FrameLayout with no bound children, so the instance carries
 * only its root. OnrewindFragmentPlayerBinding.bind passes its loader view to bind here.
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

public final class OnrewindPageLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private OnrewindPageLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindPageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindPageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onrewind_page_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindPageLoadingBinding bind(@NonNull View rootView) {
    // Without this check the cast below would let null through and build a binding with a null
    // root; instead a NullPointerException with the message "rootView" is thrown.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new OnrewindPageLoadingBinding((FrameLayout) rootView);
  }
}
