/*
 * Binds a layout whose root view is itself a LottiePlayPauseToggleButton, so no child lookup is
 * done. The root and the named button field refer to the same object. Inflate loads the layout and
 * passes the result to bind.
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

public final class ComponentPlayPauseToggleButtonBinding implements ViewBinding {
  @NonNull
  private final LottiePlayPauseToggleButton rootView;

  @NonNull
  public final LottiePlayPauseToggleButton buttonPlayPauseToggle;

  private ComponentPlayPauseToggleButtonBinding(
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
  public static ComponentPlayPauseToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPlayPauseToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. Attaching happens only through addView
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.component_play_pause_toggle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPlayPauseToggleButtonBinding bind(@NonNull View rootView) {
    // This check gives an explicit NullPointerException for a null argument, even though the
    // parameter is annotated as non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a LottiePlayPauseToggleButton.
    // The same reference then fills both the root and the button field.
    LottiePlayPauseToggleButton buttonPlayPauseToggle = (LottiePlayPauseToggleButton) rootView;
    return new ComponentPlayPauseToggleButtonBinding((LottiePlayPauseToggleButton) rootView,
        buttonPlayPauseToggle);
  }
}
