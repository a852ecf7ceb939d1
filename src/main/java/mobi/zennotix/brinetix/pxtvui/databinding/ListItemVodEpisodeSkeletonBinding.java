/*
 * Binds the list_item_vod_episode_skeleton layout, which reuses some of the full episode item's
 * ids for its placeholders: a start guideline, an image area and two text areas. inflate passes
 * the root to bind, which checks each placeholder in order and builds the binding only when all
 * four are found.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ListItemVodEpisodeSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineContentStart;

  /**
   * The image and text placeholders are held as plain Views, so only generic View operations such
   * as visibility or layout apply to them, even though their ids match the episode item's
   * ImageView and TextViews.
   */
  @NonNull
  public final View imageview;

  @NonNull
  public final View textviewSubtitle;

  @NonNull
  public final View textviewTitle;

  private ListItemVodEpisodeSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineContentStart, @NonNull View imageview,
      @NonNull View textviewSubtitle, @NonNull View textviewTitle) {
    this.rootView = rootView;
    this.guidelineContentStart = guidelineContentStart;
    this.imageview = imageview;
    this.textviewSubtitle = textviewSubtitle;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVodEpisodeSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVodEpisodeSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_vod_episode_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVodEpisodeSkeletonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The guideline is looked up first, so a layout missing it is reported as missing
      // guideline_content_start, even if the placeholders below are also absent.
      id = R.id.guideline_content_start;
      Guideline guidelineContentStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineContentStart == null) {
        break missingId;
      }

      id = R.id.imageview;
      View imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_subtitle;
      View textviewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewSubtitle == null) {
        break missingId;
      }

      id = R.id.textview_title;
      View textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; getRoot then returns it with
      // that type.
      return new ListItemVodEpisodeSkeletonBinding((ConstraintLayout) rootView,
          guidelineContentStart, imageview, textviewSubtitle, textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
