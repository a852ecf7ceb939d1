/*
 * Binds the skeleton variant of the big landscape list item: a ConstraintLayout root with three
 * children exposed as plain View fields. Either inflate overload creates the layout and passes its
 * root to bind. bind finds each child in order and throws a NullPointerException naming the first
 * missing id.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ListItemSwimlaneLandscapeBigSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All three fields are typed View, so any widget under these ids passes bind without a type
   * check; despite the names, nothing here requires an image or a text view.
   */
  @NonNull
  public final View imageviewPreview;

  @NonNull
  public final View textviewInfo;

  @NonNull
  public final View textviewTitle;

  private ListItemSwimlaneLandscapeBigSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View imageviewPreview, @NonNull View textviewInfo, @NonNull View textviewTitle) {
    this.rootView = rootView;
    this.imageviewPreview = imageviewPreview;
    this.textviewInfo = textviewInfo;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSwimlaneLandscapeBigSkeletonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSwimlaneLandscapeBigSkeletonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent only supplies layout params. parent must be
    // non-null when attachToParent is true, because addView below is called on it.
    View root = inflater.inflate(R.layout.list_item_swimlane_landscape_big_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSwimlaneLandscapeBigSkeletonBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order is preview, info, title; if preview and info are found but title is not, id
      // is left at R.id.textview_title and that name goes into the message.
      id = R.id.imageview_preview;
      View imageviewPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPreview == null) {
        break missingId;
      }

      id = R.id.textview_info;
      View textviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewInfo == null) {
        break missingId;
      }

      id = R.id.textview_title;
      View textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException if rootView is not a ConstraintLayout, after all three lookups
      // have succeeded.
      return new ListItemSwimlaneLandscapeBigSkeletonBinding((ConstraintLayout) rootView,
          imageviewPreview, textviewInfo, textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
