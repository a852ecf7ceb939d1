/*
 * Binds the recording list item layout to typed fields for its thumbnail, gradient, badge icons,
 * expiry text, title, description, options button and not-playable overlay. Both inflate overloads
 * build the tree from the layout resource and delegate to bind. bind looks up each required child
 * in a fixed order and throws as soon as one is absent, naming it by resource name. The overlay is
 * bound through its own binding class and stored as a nested binding, so its views are reached
 * through that object.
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
import mobi.zennotix.brinetix.pxtvui.ui.common.views.LoadableImageView;

/**
 * Instances are immutable holders of view references resolved once at bind time; they do not track
 * later changes to the view tree.
 */
public final class ListItemMyVideosRecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadableImageView buttonRecordingsOtherOptions;

  @NonNull
  public final ImageView imageviewGradient;

  @NonNull
  public final ImageView imageviewIconAge;

  @NonNull
  public final ImageView imageviewIconLocked;

  @NonNull
  public final ImageView imageviewIconRecording;

  @NonNull
  public final ImageView imageviewLogoSmall;

  @NonNull
  public final ImageView imageviewRecordingThumbnail;

  @NonNull
  public final View marginView;

  @NonNull
  public final ImageView myVideosImageviewRecordingsIconAudioDescription;

  @NonNull
  public final ImageView myVideosImageviewRecordingsIconClosedCaption;

  @NonNull
  public final View spacerIcons;

  @NonNull
  public final TextView textviewExpiring;

  @NonNull
  public final TextView textviewRecordedDescription;

  @NonNull
  public final TextView textviewRecordingTitle;

  /**
   * A nested binding for the included overlay, built by its own bind from the view found under
   * view_overlay_not_playable.
   */
  @NonNull
  public final ComponentOverlayNotPlayableBinding viewOverlayNotPlayable;

  /**
   * Only bind calls this, so each stored view has already been found under the root.
   */
  private ListItemMyVideosRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadableImageView buttonRecordingsOtherOptions, @NonNull ImageView imageviewGradient,
      @NonNull ImageView imageviewIconAge, @NonNull ImageView imageviewIconLocked,
      @NonNull ImageView imageviewIconRecording, @NonNull ImageView imageviewLogoSmall,
      @NonNull ImageView imageviewRecordingThumbnail, @NonNull View marginView,
      @NonNull ImageView myVideosImageviewRecordingsIconAudioDescription,
      @NonNull ImageView myVideosImageviewRecordingsIconClosedCaption,
      @NonNull View spacerIcons, @NonNull TextView textviewExpiring,
      @NonNull TextView textviewRecordedDescription, @NonNull TextView textviewRecordingTitle,
      @NonNull ComponentOverlayNotPlayableBinding viewOverlayNotPlayable) {
    this.rootView = rootView;
    this.buttonRecordingsOtherOptions = buttonRecordingsOtherOptions;
    this.imageviewGradient = imageviewGradient;
    this.imageviewIconAge = imageviewIconAge;
    this.imageviewIconLocked = imageviewIconLocked;
    this.imageviewIconRecording = imageviewIconRecording;
    this.imageviewLogoSmall = imageviewLogoSmall;
    this.imageviewRecordingThumbnail = imageviewRecordingThumbnail;
    this.marginView = marginView;
    this.myVideosImageviewRecordingsIconAudioDescription = myVideosImageviewRecordingsIconAudioDescription;
    this.myVideosImageviewRecordingsIconClosedCaption = myVideosImageviewRecordingsIconClosedCaption;
    this.spacerIcons = spacerIcons;
    this.textviewExpiring = textviewExpiring;
    this.textviewRecordedDescription = textviewRecordedDescription;
    this.textviewRecordingTitle = textviewRecordingTitle;
    this.viewOverlayNotPlayable = viewOverlayNotPlayable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyVideosRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so no layout params are derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyVideosRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; keeping it false makes the call return the
    // item root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.list_item_my_videos_recording, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must hold every id looked up below among its descendants and must itself be a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static ListItemMyVideosRecordingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Every lookup that returns null breaks out of this block to the error path; when all succeed
    // the return inside the block ends the method.
    missingId: {
      id = R.id.button_recordings_other_options;
      LoadableImageView buttonRecordingsOtherOptions = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecordingsOtherOptions == null) {
        break missingId;
      }

      id = R.id.imageview_gradient;
      ImageView imageviewGradient = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGradient == null) {
        break missingId;
      }

      id = R.id.imageview_icon_age;
      ImageView imageviewIconAge = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconAge == null) {
        break missingId;
      }

      id = R.id.imageview_icon_locked;
      ImageView imageviewIconLocked = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconLocked == null) {
        break missingId;
      }

      id = R.id.imageview_icon_recording;
      ImageView imageviewIconRecording = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconRecording == null) {
        break missingId;
      }

      id = R.id.imageview_logo_small;
      ImageView imageviewLogoSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLogoSmall == null) {
        break missingId;
      }

      id = R.id.imageview_recording_thumbnail;
      ImageView imageviewRecordingThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRecordingThumbnail == null) {
        break missingId;
      }

      id = R.id.margin_view;
      View marginView = ViewBindings.findChildViewById(rootView, id);
      if (marginView == null) {
        break missingId;
      }

      id = R.id.my_videos_imageview_recordings_icon_audio_description;
      ImageView myVideosImageviewRecordingsIconAudioDescription = ViewBindings.findChildViewById(rootView, id);
      if (myVideosImageviewRecordingsIconAudioDescription == null) {
        break missingId;
      }

      id = R.id.my_videos_imageview_recordings_icon_closed_caption;
      ImageView myVideosImageviewRecordingsIconClosedCaption = ViewBindings.findChildViewById(rootView, id);
      if (myVideosImageviewRecordingsIconClosedCaption == null) {
        break missingId;
      }

      id = R.id.spacer_icons;
      View spacerIcons = ViewBindings.findChildViewById(rootView, id);
      if (spacerIcons == null) {
        break missingId;
      }

      id = R.id.textview_expiring;
      TextView textviewExpiring = ViewBindings.findChildViewById(rootView, id);
      if (textviewExpiring == null) {
        break missingId;
      }

      id = R.id.textview_recorded_description;
      TextView textviewRecordedDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewRecordedDescription == null) {
        break missingId;
      }

      id = R.id.textview_recording_title;
      TextView textviewRecordingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewRecordingTitle == null) {
        break missingId;
      }

      // The include is looked up like any other child first, so a missing include is reported
      // under view_overlay_not_playable before its contents are examined.
      id = R.id.view_overlay_not_playable;
      View viewOverlayNotPlayable = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayNotPlayable == null) {
        break missingId;
      }
      // Delegating to the overlay's bind means a missing view inside the included layout surfaces
      // from that call rather than from this method's error path.
      ComponentOverlayNotPlayableBinding binding_viewOverlayNotPlayable = ComponentOverlayNotPlayableBinding.bind(viewOverlayNotPlayable);

      // The order here must match the constructor's parameters; many are ImageView or TextView, so
      // a reordering would still compile but wire the wrong views to the fields.
      return new ListItemMyVideosRecordingBinding((ConstraintLayout) rootView,
          buttonRecordingsOtherOptions, imageviewGradient, imageviewIconAge, imageviewIconLocked,
          imageviewIconRecording, imageviewLogoSmall, imageviewRecordingThumbnail, marginView,
          myVideosImageviewRecordingsIconAudioDescription, myVideosImageviewRecordingsIconClosedCaption,
          spacerIcons, textviewExpiring, textviewRecordedDescription, textviewRecordingTitle,
          binding_viewOverlayNotPlayable);
    }
    // The resource name has the package:id/name form, so a missing textview_expiring, for example,
    // is reported by that name instead of its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
