/*
 * Binds the swimlane_vertical_channel_layout_skeleton layout, exposing its three children only as
 * plain View, so no widget-specific type is assumed for them. The inflate overloads create the
 * tree and hand it to bind. bind finds the still, time and title views by id and throws a
 * NullPointerException naming the first one that is missing.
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

public final class SwimlaneVerticalChannelLayoutSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as View, so callers can change visibility, size or background but must cast to reach any
   * widget methods.
   */
  @NonNull
  public final View imageviewStill;

  @NonNull
  public final View textviewTime;

  @NonNull
  public final View textviewTitle;

  private SwimlaneVerticalChannelLayoutSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View imageviewStill, @NonNull View textviewTime, @NonNull View textviewTitle) {
    this.rootView = rootView;
    this.imageviewStill = imageviewStill;
    this.textviewTime = textviewTime;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwimlaneVerticalChannelLayoutSkeletonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwimlaneVerticalChannelLayoutSkeletonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params; attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.swimlane_vertical_channel_layout_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwimlaneVerticalChannelLayoutSkeletonBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id set to the failed lookup, which the code after it resolves
    // to a resource name for the exception.
    missingId: {
      id = R.id.imageview_still;
      View imageviewStill = ViewBindings.findChildViewById(rootView, id);
      if (imageviewStill == null) {
        break missingId;
      }

      id = R.id.textview_time;
      View textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.textview_title;
      View textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast is checked only after the three lookups
      // succeed.
      return new SwimlaneVerticalChannelLayoutSkeletonBinding((ConstraintLayout) rootView,
          imageviewStill, textviewTime, textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
