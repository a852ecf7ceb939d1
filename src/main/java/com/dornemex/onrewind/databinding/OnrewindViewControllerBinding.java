/*
 * Binds the controller layout's views to typed fields. inflate attaches the layout into a given
 * parent and passes that parent to bind. bind looks up five required children, wraps the
 * media-controls child in its own nested binding and returns the result. A missing child stops
 * construction with a NullPointerException that names its ID.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;

public final class OnrewindViewControllerBinding implements ViewBinding {
  /**
   * The view given to bind; after inflate, this is the parent container itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout globalControlsContainer;

  @NonNull
  public final OnrewindControllerMediaControlsEnrichedBinding onrewindMediaControls;

  @NonNull
  public final LinearLayout playbackErrorView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout toggleControlsContainer;

  /**
   * Private, so instances come only from bind, which never passes null.
   */
  private OnrewindViewControllerBinding(@NonNull View rootView,
      @NonNull FrameLayout globalControlsContainer,
      @NonNull OnrewindControllerMediaControlsEnrichedBinding onrewindMediaControls,
      @NonNull LinearLayout playbackErrorView, @NonNull ProgressBar progress,
      @NonNull FrameLayout toggleControlsContainer) {
    this.rootView = rootView;
    this.globalControlsContainer = globalControlsContainer;
    this.onrewindMediaControls = onrewindMediaControls;
    this.playbackErrorView = playbackErrorView;
    this.progress = progress;
    this.toggleControlsContainer = toggleControlsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindViewControllerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here by name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the views into parent and returns parent, which is why bind
    // receives the container.
    inflater.inflate(R.layout.onrewind_view_controller, parent);
    return bind(parent);
  }

  @NonNull
  public static OnrewindViewControllerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.globalControlsContainer;
      // findChildViewById searches the children of rootView, not rootView itself; a match of
      // another class fails the cast with ClassCastException before the null check.
      FrameLayout globalControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (globalControlsContainer == null) {
        break missingId;
      }

      id = R.id.onrewindMediaControls;
      View onrewindMediaControls = ViewBindings.findChildViewById(rootView, id);
      if (onrewindMediaControls == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the later children are
      // checked.
      OnrewindControllerMediaControlsEnrichedBinding binding_onrewindMediaControls = OnrewindControllerMediaControlsEnrichedBinding.bind(onrewindMediaControls);

      id = R.id.playbackErrorView;
      LinearLayout playbackErrorView = ViewBindings.findChildViewById(rootView, id);
      if (playbackErrorView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toggleControlsContainer;
      FrameLayout toggleControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleControlsContainer == null) {
        break missingId;
      }

      return new OnrewindViewControllerBinding(rootView, globalControlsContainer,
          binding_onrewindMediaControls, playbackErrorView, progress, toggleControlsContainer);
    }
    // id still holds the failed lookup: if progress and toggleControlsContainer are both absent,
    // the break comes at progress, so that ID is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
