/*
 * Binds a layout whose root view is itself a LinearLayout, so there are no children to look up.
 * bind checks the root for null and casts it. The root and the single public field then hold the
 * same view. inflate builds the tree detached or attached to a parent and then binds it.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ComponentButtonInteractivePlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because the layout's root is the clickable layout itself.
   */
  @NonNull
  public final LinearLayout buttonRequestInteractivePlayer;

  /**
   * Private. It is reached only from bind after the null check and cast.
   */
  private ComponentButtonInteractivePlayerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonRequestInteractivePlayer) {
    this.rootView = rootView;
    this.buttonRequestInteractivePlayer = buttonRequestInteractivePlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentButtonInteractivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentButtonInteractivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The explicit addView below attaches when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.component_button_interactive_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentButtonInteractivePlayerBinding bind(@NonNull View rootView) {
    // Makes a null argument fail with the message "rootView", since NonNull is not checked at
    // runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout. No child lookup
    // happens.
    LinearLayout buttonRequestInteractivePlayer = (LinearLayout) rootView;

    return new ComponentButtonInteractivePlayerBinding((LinearLayout) rootView, buttonRequestInteractivePlayer);
  }
}
