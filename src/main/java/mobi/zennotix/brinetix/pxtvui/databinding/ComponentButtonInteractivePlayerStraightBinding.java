/*
 * Binds a second layout that also has a LinearLayout as its root and no children to look up. It
 * matches the other interactive-player binding except for the layout resource it inflates. bind
 * checks the root for null and casts it, and the root and the public field then refer to the same
 * view. inflate builds the tree detached or attached to a parent and then binds it.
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

public final class ComponentButtonInteractivePlayerStraightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same view as rootView, because the layout root is this LinearLayout.
   */
  @NonNull
  public final LinearLayout buttonRequestInteractivePlayer;

  /**
   * Private. Instances come only from bind, after the null check and cast.
   */
  private ComponentButtonInteractivePlayerStraightBinding(@NonNull LinearLayout rootView,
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
  public static ComponentButtonInteractivePlayerStraightBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the tree comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentButtonInteractivePlayerStraightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params. The addView below attaches
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.component_button_interactive_player_straight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentButtonInteractivePlayerStraightBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime. This gives a null argument a message naming
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a LinearLayout.
    LinearLayout buttonRequestInteractivePlayer = (LinearLayout) rootView;

    // Passes the same view twice: once as the root and once as buttonRequestInteractivePlayer.
    return new ComponentButtonInteractivePlayerStraightBinding((LinearLayout) rootView, buttonRequestInteractivePlayer);
  }
}
