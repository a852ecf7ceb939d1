/*
 * Binds the downloaded-video list item layout to typed fields for its thumbnail and overlay, badge
 * icons, download-state icon, title, description and thumbnail label. Either inflate overload
 * inflates the layout resource and passes the result to bind. bind checks the required children
 * one by one and fails on the first absent id. Unlike the other item bindings, the root
 * ConstraintLayout is exposed twice, privately for getRoot and publicly as root, and both refer to
 * the same object.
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

public final class ListItemMyVideosDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewDownloadThumbnail;

  @NonNull
  public final View imageviewDownloadThumbnailBackgroundOverlay;

  @NonNull
  public final ImageView imageviewIconAge;

  @NonNull
  public final ImageView imageviewIconAudioDescription;

  @NonNull
  public final ImageView imageviewIconClosedCaption;

  @NonNull
  public final ImageView imageviewIconDownloadState;

  @NonNull
  public final ImageView imageviewIconLocked;

  @NonNull
  public final View marginView;

  /**
   * Same object as rootView; bind fills it by casting rather than by lookup, so it never causes a
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View spacerIcons;

  @NonNull
  public final TextView textviewDownloadDescription;

  @NonNull
  public final TextView textviewDownloadTitle;

  @NonNull
  public final TextView textviewThumbnailLabel;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private ListItemMyVideosDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewDownloadThumbnail,
      @NonNull View imageviewDownloadThumbnailBackgroundOverlay,
      @NonNull ImageView imageviewIconAge, @NonNull ImageView imageviewIconAudioDescription,
      @NonNull ImageView imageviewIconClosedCaption, @NonNull ImageView imageviewIconDownloadState,
      @NonNull ImageView imageviewIconLocked, @NonNull View marginView,
      @NonNull ConstraintLayout root, @NonNull View spacerIcons,
      @NonNull TextView textviewDownloadDescription, @NonNull TextView textviewDownloadTitle,
      @NonNull TextView textviewThumbnailLabel) {
    this.rootView = rootView;
    this.imageviewDownloadThumbnail = imageviewDownloadThumbnail;
    this.imageviewDownloadThumbnailBackgroundOverlay = imageviewDownloadThumbnailBackgroundOverlay;
    this.imageviewIconAge = imageviewIconAge;
    this.imageviewIconAudioDescription = imageviewIconAudioDescription;
    this.imageviewIconClosedCaption = imageviewIconClosedCaption;
    this.imageviewIconDownloadState = imageviewIconDownloadState;
    this.imageviewIconLocked = imageviewIconLocked;
    this.marginView = marginView;
    this.root = root;
    this.spacerIcons = spacerIcons;
    this.textviewDownloadDescription = textviewDownloadDescription;
    this.textviewDownloadTitle = textviewDownloadTitle;
    this.textviewThumbnailLabel = textviewThumbnailLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyVideosDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Omits the parent, so the root's own layout params from the layout file stay unset until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyVideosDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the item root; the parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.list_item_my_videos_download, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child among the descendants of rootView, in the order listed, and
   * reports only the first one missing.
   */
  @NonNull
  public static ListItemMyVideosDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Breaking out of this labeled block carries the failing id to the error path below; the
    // successful path returns from inside the block.
    missingId: {
      id = R.id.imageview_download_thumbnail;
      ImageView imageviewDownloadThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDownloadThumbnail == null) {
        break missingId;
      }

      id = R.id.imageview_download_thumbnail_background_overlay;
      View imageviewDownloadThumbnailBackgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDownloadThumbnailBackgroundOverlay == null) {
        break missingId;
      }

      id = R.id.imageview_icon_age;
      ImageView imageviewIconAge = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconAge == null) {
        break missingId;
      }

      id = R.id.imageview_icon_audio_description;
      ImageView imageviewIconAudioDescription = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconAudioDescription == null) {
        break missingId;
      }

      id = R.id.imageview_icon_closed_caption;
      ImageView imageviewIconClosedCaption = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconClosedCaption == null) {
        break missingId;
      }

      id = R.id.imageview_icon_download_state;
      ImageView imageviewIconDownloadState = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconDownloadState == null) {
        break missingId;
      }

      id = R.id.imageview_icon_locked;
      ImageView imageviewIconLocked = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconLocked == null) {
        break missingId;
      }

      id = R.id.margin_view;
      View marginView = ViewBindings.findChildViewById(rootView, id);
      if (marginView == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root that is not a ConstraintLayout fails here with
      // ClassCastException before spacer_icons and the text views are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.spacer_icons;
      View spacerIcons = ViewBindings.findChildViewById(rootView, id);
      if (spacerIcons == null) {
        break missingId;
      }

      id = R.id.textview_download_description;
      TextView textviewDownloadDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewDownloadDescription == null) {
        break missingId;
      }

      id = R.id.textview_download_title;
      TextView textviewDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewDownloadTitle == null) {
        break missingId;
      }

      id = R.id.textview_thumbnail_label;
      TextView textviewThumbnailLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewThumbnailLabel == null) {
        break missingId;
      }

      // rootView is passed again and root is also passed, which is why rootView and root hold the
      // same object.
      return new ListItemMyVideosDownloadBinding((ConstraintLayout) rootView,
          imageviewDownloadThumbnail, imageviewDownloadThumbnailBackgroundOverlay,
          imageviewIconAge, imageviewIconAudioDescription, imageviewIconClosedCaption,
          imageviewIconDownloadState, imageviewIconLocked, marginView, root, spacerIcons,
          textviewDownloadDescription, textviewDownloadTitle, textviewThumbnailLabel);
    }
    // getResourceName gives the package:id/name form, so for example a layout without
    // textview_thumbnail_label produces a message ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
