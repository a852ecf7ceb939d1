/*
 * Binds the large not-playable overlay layout to typed fields for its ConstraintLayout root, icon
 * and text view. It resolves the same two child IDs as the regular overlay binding, so code that
 * only touches those fields works with either class. Inflate loads the layout and delegates to
 * bind. Bind either returns a fully populated instance or throws naming the missing view.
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

public final class ComponentOverlayNotPlayableLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewIconNotPlayable;

  @NonNull
  public final TextView textviewNotPlayable;

  private ComponentOverlayNotPlayableLargeBinding(@NonNull ConstraintLayout rootView,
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
  public static ComponentOverlayNotPlayableLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentOverlayNotPlayableLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to resolve layout params here. Attachment happens below through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.component_overlay_not_playable_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentOverlayNotPlayableLargeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is updated before each one. A break out of this block
    // therefore reports the icon's ID if both children are absent.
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

      return new ComponentOverlayNotPlayableLargeBinding((ConstraintLayout) rootView,
          imageviewIconNotPlayable, textviewNotPlayable);
    }
    // getResourceName turns the failing int ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
