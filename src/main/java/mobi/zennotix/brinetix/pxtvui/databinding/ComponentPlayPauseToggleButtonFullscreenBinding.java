/*
 * Binds the fullscreen play/pause layout, whose root is a single LottiePlayPauseToggleButton. The
 * root and buttonPlayPauseToggle always hold the same instance. Bind needs no ID lookups, and
 * inflate only loads the layout before calling it.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.views.player.LottiePlayPauseToggleButton;

public final class ComponentPlayPauseToggleButtonFullscreenBinding implements ViewBinding {
  @NonNull
  private final LottiePlayPauseToggleButton rootView;

  @NonNull
  public final LottiePlayPauseToggleButton buttonPlayPauseToggle;

  private ComponentPlayPauseToggleButtonFullscreenBinding(
      @NonNull LottiePlayPauseToggleButton rootView,
      @NonNull LottiePlayPauseToggleButton buttonPlayPauseToggle) {
    this.rootView = rootView;
    this.buttonPlayPauseToggle = buttonPlayPauseToggle;
  }

  @Override
  @NonNull
  public LottiePlayPauseToggleButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPlayPauseToggleButtonFullscreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPlayPauseToggleButtonFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps parent only as the source of layout params. When
    // attachToParent is true, the view is added explicitly below.
    View root = inflater.inflate(R.layout.component_play_pause_toggle_button_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPlayPauseToggleButtonFullscreenBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no findViewById step: the root itself is cast. Passing any other view type ends in
    // ClassCastException rather than the missing-view error used by sibling bindings.
    LottiePlayPauseToggleButton buttonPlayPauseToggle = (LottiePlayPauseToggleButton) rootView;
    return new ComponentPlayPauseToggleButtonFullscreenBinding((LottiePlayPauseToggleButton) rootView,
        buttonPlayPauseToggle);
  }
}
