/*
 * Binds the cast overlay layout: inflate builds the view tree from
 * R.layout.onrewind_cast_player_view_overlay and passes it to bind. bind looks up the image and
 * title children and wraps them with the root in one holder of final fields. It fails with a
 * NullPointerException naming the first absent child, so callers get either every reference or
 * none.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;

/**
 * Primary constructor is hidden as private. Use the inflate factory
 * functions to build this class.
 */
@SuppressWarnings("unchecked")
public final class OnrewindCastPlayerViewOverlayBinding implements ViewBinding {
  /**
   * The backing root view.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself into this field rather than
   * searching for it.
   */
  @NonNull
  public final FrameLayout castOverlay;

  @NonNull
  public final ImageView castOverlayImage;

  @NonNull
  public final TextView castOverlayTitle;

  private OnrewindCastPlayerViewOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout castOverlay, @NonNull ImageView castOverlayImage,
      @NonNull TextView castOverlayTitle) {
    this.rootView = rootView;
    this.castOverlay = castOverlay;
    this.castOverlayImage = castOverlayImage;
    this.castOverlayTitle = castOverlayTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindCastPlayerViewOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindCastPlayerViewOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is asked for, then adds the view by
    // hand. parent must not be null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.onrewind_cast_player_view_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindCastPlayerViewOverlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found.
    missingId: {
      // Throws ClassCastException if the layout root is not a FrameLayout.
      FrameLayout castOverlay = (FrameLayout) rootView;

      id = R.id.castOverlayImage;
      ImageView castOverlayImage = ViewBindings.findChildViewById(rootView, id);
      if (castOverlayImage == null) {
        break missingId;
      }

      id = R.id.castOverlayTitle;
      TextView castOverlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (castOverlayTitle == null) {
        break missingId;
      }

      // rootView goes in twice, once as the private root and once as castOverlay.
      return new OnrewindCastPlayerViewOverlayBinding((FrameLayout) rootView, castOverlay,
          castOverlayImage, castOverlayTitle);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
