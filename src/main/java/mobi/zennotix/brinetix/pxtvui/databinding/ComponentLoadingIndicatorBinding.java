/*
 * Binds a layout whose root is itself the loading animation, a LottieAnimationView, so no child
 * lookup is needed. inflate creates the view detached, adds it to parent only when asked, then
 * binds it.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ComponentLoadingIndicatorBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  /**
   * Refers to the same object as rootView. Both are set from the single cast root in bind.
   */
  @NonNull
  public final LottieAnimationView progressBar;

  private ComponentLoadingIndicatorBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_loading_indicator, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentLoadingIndicatorBinding bind(@NonNull View rootView) {
    // There are no ids to look up, so this guard is the only check on the input view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a LottieAnimationView.
    LottieAnimationView progressBar = (LottieAnimationView) rootView;

    return new ComponentLoadingIndicatorBinding((LottieAnimationView) rootView, progressBar);
  }
}
