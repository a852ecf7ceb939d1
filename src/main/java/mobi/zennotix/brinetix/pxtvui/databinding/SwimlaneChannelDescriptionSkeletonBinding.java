/*
 * Binds the skeleton layout for a swimlane channel description, exposing its time and title
 * entries as plain View under a ConstraintLayout root. inflate builds the layout and delegates to
 * bind. bind looks up the two ids in order and throws, naming the first missing one, so a returned
 * binding has both fields set.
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

public final class SwimlaneChannelDescriptionSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available through it without a cast, even though
   * the id names a textview.
   */
  @NonNull
  public final View textviewTime;

  @NonNull
  public final View textviewTitle;

  private SwimlaneChannelDescriptionSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View textviewTime, @NonNull View textviewTitle) {
    this.rootView = rootView;
    this.textviewTime = textviewTime;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwimlaneChannelDescriptionSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwimlaneChannelDescriptionSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while attachToRoot stays false. Attaching is done by
    // addView only when attachToParent is true, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.swimlane_channel_description_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwimlaneChannelDescriptionSkeletonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup. If textview_time is present but textview_title is absent,
    // the second check breaks and the message names textview_title; if both are absent, it names
    // textview_time.
    missingId: {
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

      // The cast requires the layout root to be a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new SwimlaneChannelDescriptionSkeletonBinding((ConstraintLayout) rootView,
          textviewTime, textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
