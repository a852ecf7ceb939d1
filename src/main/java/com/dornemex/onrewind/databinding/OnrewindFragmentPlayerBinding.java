/*
 * Gives typed fields for the player fragment layout, whose root is a ViewAnimator. The container
 * and loader children are roots of nested layouts: bind finds each by ID and passes it to
 * OnrewindFragmentPlayerLandBinding.bind and OnrewindPageLoadingBinding.bind, keeping the
 * resulting bindings rather than the raw views. The error screen and placeholder are kept as plain
 * views, and the root is exposed both through getRoot and as viewSwitcher.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;
import com.dornemex.onrewind.ui.errorscreen.ErrorScreenView;
import com.dornemex.onrewind.ui.placeholder.PlayerPlaceholderView;

public final class OnrewindFragmentPlayerBinding implements ViewBinding {
  @NonNull
  private final ViewAnimator rootView;

  @NonNull
  public final OnrewindFragmentPlayerLandBinding container;

  @NonNull
  public final ErrorScreenView errorScreenView;

  @NonNull
  public final OnrewindPageLoadingBinding loader;

  @NonNull
  public final PlayerPlaceholderView playerPlaceholder;

  @NonNull
  public final ViewAnimator viewSwitcher;

  private OnrewindFragmentPlayerBinding(@NonNull ViewAnimator rootView,
      @NonNull OnrewindFragmentPlayerLandBinding container,
      @NonNull ErrorScreenView errorScreenView, @NonNull OnrewindPageLoadingBinding loader,
      @NonNull PlayerPlaceholderView playerPlaceholder, @NonNull ViewAnimator viewSwitcher) {
    this.rootView = rootView;
    this.container = container;
    this.errorScreenView = errorScreenView;
    this.loader = loader;
    this.playerPlaceholder = playerPlaceholder;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public ViewAnimator getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindFragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindFragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachment, if requested, happens on the next
    // lines, and a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.onrewind_fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindFragmentPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // The nested bind runs before errorScreenView is checked, so a view missing inside the
      // landscape layout throws that layout's own missing-ID NullPointerException, naming the
      // inner ID, before this method checks its remaining children.
      OnrewindFragmentPlayerLandBinding containerBinding = OnrewindFragmentPlayerLandBinding.bind(container);

      id = R.id.errorScreenView;
      ErrorScreenView errorScreenView = ViewBindings.findChildViewById(rootView, id);
      if (errorScreenView == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // OnrewindPageLoadingBinding.bind only null-checks and casts, so a loader root that is not a
      // FrameLayout fails with ClassCastException, not a missing-ID error.
      OnrewindPageLoadingBinding loaderBinding = OnrewindPageLoadingBinding.bind(loader);

      id = R.id.playerPlaceholder;
      PlayerPlaceholderView playerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (playerPlaceholder == null) {
        break missingId;
      }

      // The child search never matches the root, so the root is used directly; viewSwitcher and
      // getRoot() are the same object, and a root that is not a ViewAnimator throws
      // ClassCastException here.
      ViewAnimator viewSwitcher = (ViewAnimator) rootView;

      return new OnrewindFragmentPlayerBinding((ViewAnimator) rootView, containerBinding,
          errorScreenView, loaderBinding, playerPlaceholder, viewSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
