/*
 * Keeps direct references to the views of the list_item_swimlane_portrait_big layout so callers
 * reach them without repeated lookups. Both inflate overloads build the view tree from that layout
 * and pass its root to bind. bind finds the still image and the not-playable overlay, then wraps
 * the overlay in its own ComponentOverlayNotPlayableBinding. A caller can inflate a new tree or
 * bind a root that already exists; either way, every reference is checked once, when the binding
 * is built.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ListItemSwimlanePortraitBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewStill;

  @NonNull
  public final ComponentOverlayNotPlayableBinding viewOverlayNotPlayable;

  private ListItemSwimlanePortraitBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewStill,
      @NonNull ComponentOverlayNotPlayableBinding viewOverlayNotPlayable) {
    this.rootView = rootView;
    this.imageviewStill = imageviewStill;
    this.viewOverlayNotPlayable = viewOverlayNotPlayable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSwimlanePortraitBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSwimlanePortraitBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the new root, and false makes
    // inflate return that root rather than parent; attaching to parent is then done by hand, and
    // only when asked.
    View root = inflater.inflate(R.layout.list_item_swimlane_portrait_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSwimlanePortraitBigBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to the view that was
    // not found. For example, if imageview_still is found but view_overlay_not_playable is not,
    // the exception names view_overlay_not_playable.
    missingId: {
      id = R.id.imageview_still;
      ImageView imageviewStill = ViewBindings.findChildViewById(rootView, id);
      if (imageviewStill == null) {
        break missingId;
      }

      id = R.id.view_overlay_not_playable;
      View viewOverlayNotPlayable = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayNotPlayable == null) {
        break missingId;
      }
      ComponentOverlayNotPlayableBinding binding_viewOverlayNotPlayable = ComponentOverlayNotPlayableBinding.bind(viewOverlayNotPlayable);

      return new ListItemSwimlanePortraitBigBinding((ConstraintLayout) rootView, imageviewStill,
          binding_viewOverlayNotPlayable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
