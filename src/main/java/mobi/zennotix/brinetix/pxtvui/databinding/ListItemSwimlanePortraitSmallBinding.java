/*
 * Holds references to the views of the list_item_swimlane_portrait_small layout: a still image and
 * a not-playable overlay, reached through its own nested binding. Inflating and binding follow the
 * same path as the portrait-big item: an inflate overload creates the tree, and bind looks up and
 * checks each required view before the object exists.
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

public final class ListItemSwimlanePortraitSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewStill;

  @NonNull
  public final ComponentOverlayNotPlayableBinding viewOverlayNotPlayable;

  private ListItemSwimlanePortraitSmallBinding(@NonNull ConstraintLayout rootView,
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
  public static ListItemSwimlanePortraitSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSwimlanePortraitSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached so bind receives the item itself; parent only supplies
    // layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.list_item_swimlane_portrait_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSwimlanePortraitSmallBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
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
      // The overlay's child views are reached through this nested binding rather than as fields
      // here, so its own bind runs against the found overlay view.
      ComponentOverlayNotPlayableBinding binding_viewOverlayNotPlayable = ComponentOverlayNotPlayableBinding.bind(viewOverlayNotPlayable);

      // The root is cast to ConstraintLayout, so a root of any other type fails here with a
      // ClassCastException; getRoot hands back this same object.
      return new ListItemSwimlanePortraitSmallBinding((ConstraintLayout) rootView, imageviewStill,
          binding_viewOverlayNotPlayable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
