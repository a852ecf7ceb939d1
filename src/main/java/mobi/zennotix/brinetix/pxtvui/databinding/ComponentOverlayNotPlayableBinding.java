/*
 * Binds the not-playable overlay layout, a ConstraintLayout holding an icon and a text view, to
 * typed fields. Callers either inflate the layout, which then hands off to bind, or call bind on a
 * view that is already inflated. A returned instance always has both child fields set, because
 * bind throws instead of returning a partial binding.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ComponentOverlayNotPlayableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewIconNotPlayable;

  @NonNull
  public final TextView textviewNotPlayable;

  private ComponentOverlayNotPlayableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewIconNotPlayable, @NonNull TextView textviewNotPlayable) {
    this.rootView = rootView;
    this.imageviewIconNotPlayable = imageviewIconNotPlayable;
    this.textviewNotPlayable = textviewNotPlayable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentOverlayNotPlayableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentOverlayNotPlayableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets layout params resolve against it while attaching stays false. The
    // explicit addView below then attaches, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.component_overlay_not_playable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentOverlayNotPlayableBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the first
    // missing child. The cast to ConstraintLayout runs only after both children are found.
    missingId: {
      id = R.id.imageview_icon_not_playable;
      ImageView imageviewIconNotPlayable = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconNotPlayable == null) {
        break missingId;
      }

      id = R.id.textview_not_playable;
      TextView textviewNotPlayable = ViewBindings.findChildViewById(rootView, id);
      if (textviewNotPlayable == null) {
        break missingId;
      }

      return new ComponentOverlayNotPlayableBinding((ConstraintLayout) rootView,
          imageviewIconNotPlayable, textviewNotPlayable);
    }
    // Example: if only the text view is absent, id holds R.id.textview_not_playable and the
    // message ends with a name of the form package:id/textview_not_playable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
