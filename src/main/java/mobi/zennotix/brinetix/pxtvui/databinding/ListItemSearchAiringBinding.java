/*
 * Binds the list_item_search_airing layout to typed fields: twelve plain views plus one nested
 * binding for the not-playable overlay. Inflation goes through bind, which looks up each child by
 * ID in a fixed order. bind wraps the overlay view by passing it to
 * ComponentOverlayNotPlayableBinding.bind, then builds the instance through the private
 * constructor. The first child not found makes bind throw a NullPointerException naming its
 * resource ID, and the root must be a ConstraintLayout.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

/**
 * Instances come only from bind. Each field is final and refers to a view inside getRoot().
 */
public final class ListItemSearchAiringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageviewIconAge;

  @NonNull
  public final ImageView imageviewIconAudioDescription;

  @NonNull
  public final ImageView imageviewIconClosedCaption;

  @NonNull
  public final ImageView imageviewIconLocked;

  @NonNull
  public final ImageView imageviewIconRecording;

  @NonNull
  public final ImageView imageviewIconReplay;

  @NonNull
  public final ImageView imageviewLogoSmall;

  @NonNull
  public final ImageView imageviewStill;

  /**
   * Looked up only as a View, so any container the layout places under layout_channel_description
   * is accepted.
   */
  @NonNull
  public final View layoutChannelDescription;

  @NonNull
  public final TextView textviewLabel;

  @NonNull
  public final TextView textviewSubtitle;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Holds the overlay's own binding rather than its View, so the overlay's children are reached
   * through this field's members.
   */
  @NonNull
  public final ComponentOverlayNotPlayableBinding viewOverlayNotPlayable;

  private ListItemSearchAiringBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageviewIconAge,
      @NonNull ImageView imageviewIconAudioDescription,
      @NonNull ImageView imageviewIconClosedCaption, @NonNull ImageView imageviewIconLocked,
      @NonNull ImageView imageviewIconRecording, @NonNull ImageView imageviewIconReplay,
      @NonNull ImageView imageviewLogoSmall, @NonNull ImageView imageviewStill,
      @NonNull View layoutChannelDescription, @NonNull TextView textviewLabel,
      @NonNull TextView textviewSubtitle, @NonNull TextView textviewTitle,
      @NonNull ComponentOverlayNotPlayableBinding viewOverlayNotPlayable) {
    this.rootView = rootView;
    this.imageviewIconAge = imageviewIconAge;
    this.imageviewIconAudioDescription = imageviewIconAudioDescription;
    this.imageviewIconClosedCaption = imageviewIconClosedCaption;
    this.imageviewIconLocked = imageviewIconLocked;
    this.imageviewIconRecording = imageviewIconRecording;
    this.imageviewIconReplay = imageviewIconReplay;
    this.imageviewLogoSmall = imageviewLogoSmall;
    this.imageviewStill = imageviewStill;
    this.layoutChannelDescription = layoutChannelDescription;
    this.textviewLabel = textviewLabel;
    this.textviewSubtitle = textviewSubtitle;
    this.textviewTitle = textviewTitle;
    this.viewOverlayNotPlayable = viewOverlayNotPlayable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchAiringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchAiringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams. Attaching happens below so that bind sees the item
    // root instead of the parent.
    View root = inflater.inflate(R.layout.list_item_search_airing, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchAiringBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this block skips the return and leaves id at the ID whose lookup returned
    // null.
    missingId: {
      // Lookups run in this order and stop at the first failure. A layout missing both
      // imageview_icon_age and textview_title reports only imageview_icon_age.
      id = R.id.imageview_icon_age;
      AppCompatImageView imageviewIconAge = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.imageview_icon_replay;
      ImageView imageviewIconReplay = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconReplay == null) {
        break missingId;
      }

      id = R.id.imageview_logo_small;
      ImageView imageviewLogoSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLogoSmall == null) {
        break missingId;
      }

      id = R.id.imageview_still;
      ImageView imageviewStill = ViewBindings.findChildViewById(rootView, id);
      if (imageviewStill == null) {
        break missingId;
      }

      id = R.id.layout_channel_description;
      View layoutChannelDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutChannelDescription == null) {
        break missingId;
      }

      id = R.id.textview_label;
      TextView textviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewLabel == null) {
        break missingId;
      }

      id = R.id.textview_subtitle;
      TextView textviewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewSubtitle == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.view_overlay_not_playable;
      // The overlay root gets the same null check as the other children. Checks on the overlay's
      // inner views belong to ComponentOverlayNotPlayableBinding.bind, and any exception it throws
      // propagates out of this method unchanged.
      View viewOverlayNotPlayable = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayNotPlayable == null) {
        break missingId;
      }
      // Wrapped before construction so that the field type is the nested binding. A failure here
      // can only happen after all twelve plain lookups have passed.
      ComponentOverlayNotPlayableBinding binding_viewOverlayNotPlayable = ComponentOverlayNotPlayableBinding.bind(viewOverlayNotPlayable);

      // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ListItemSearchAiringBinding((ConstraintLayout) rootView, imageviewIconAge,
          imageviewIconAudioDescription, imageviewIconClosedCaption, imageviewIconLocked,
          imageviewIconRecording, imageviewIconReplay, imageviewLogoSmall, imageviewStill,
          layoutChannelDescription, textviewLabel, textviewSubtitle, textviewTitle,
          binding_viewOverlayNotPlayable);
    }
    // getResourceName turns the int ID into a package-qualified name, for example one ending in
    // ':id/view_overlay_not_playable', which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
