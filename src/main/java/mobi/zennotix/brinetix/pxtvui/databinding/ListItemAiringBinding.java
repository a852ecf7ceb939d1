/*
 * Binds one airing list row layout to typed fields: a spacer, a main image, eight status icon
 * ImageViews and three TextViews. inflate builds the row from list_item_airing and passes its root
 * to bind, which looks up the thirteen children in a fixed order and throws a NullPointerException
 * naming the first missing id. The row root must be a ConstraintLayout. Every field is non-null
 * once a binding exists, so callers can use the fields without null checks.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ListItemAiringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a Space, so it takes part in layout but draws nothing.
   */
  @NonNull
  public final Space iconSpacer;

  @NonNull
  public final ImageView imageviewAiring;

  @NonNull
  public final ImageView imageviewIconAge;

  @NonNull
  public final ImageView imageviewIconAudioDescription;

  @NonNull
  public final ImageView imageviewIconClosedCaption;

  @NonNull
  public final ImageView imageviewIconInteractivePlayer;

  @NonNull
  public final ImageView imageviewIconLocked;

  @NonNull
  public final ImageView imageviewIconNotPlayable;

  @NonNull
  public final ImageView imageviewIconRecording;

  @NonNull
  public final ImageView imageviewIconReplay;

  @NonNull
  public final TextView textviewAiringDetails;

  @NonNull
  public final TextView textviewBroadcastTime;

  @NonNull
  public final TextView textviewTitle;

  /**
   * The constructor is private; bind is its only caller and passes only views it has already
   * found, in the same order as the fields.
   */
  private ListItemAiringBinding(@NonNull ConstraintLayout rootView, @NonNull Space iconSpacer,
      @NonNull ImageView imageviewAiring, @NonNull ImageView imageviewIconAge,
      @NonNull ImageView imageviewIconAudioDescription,
      @NonNull ImageView imageviewIconClosedCaption,
      @NonNull ImageView imageviewIconInteractivePlayer, @NonNull ImageView imageviewIconLocked,
      @NonNull ImageView imageviewIconNotPlayable, @NonNull ImageView imageviewIconRecording,
      @NonNull ImageView imageviewIconReplay, @NonNull TextView textviewAiringDetails,
      @NonNull TextView textviewBroadcastTime, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.iconSpacer = iconSpacer;
    this.imageviewAiring = imageviewAiring;
    this.imageviewIconAge = imageviewIconAge;
    this.imageviewIconAudioDescription = imageviewIconAudioDescription;
    this.imageviewIconClosedCaption = imageviewIconClosedCaption;
    this.imageviewIconInteractivePlayer = imageviewIconInteractivePlayer;
    this.imageviewIconLocked = imageviewIconLocked;
    this.imageviewIconNotPlayable = imageviewIconNotPlayable;
    this.imageviewIconRecording = imageviewIconRecording;
    this.imageviewIconReplay = imageviewIconReplay;
    this.textviewAiringDetails = textviewAiringDetails;
    this.textviewBroadcastTime = textviewBroadcastTime;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAiringBinding inflate(@NonNull LayoutInflater inflater) {
    // This creates a detached row with no parent, so the root's layout_ attributes are not turned
    // into layout params; the three-argument form with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAiringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the row
    // from parent while leaving the row unattached.
    View root = inflater.inflate(R.layout.list_item_airing, parent, false);
    // The row is attached only on request; when attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAiringBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id for the error message.
    int id;
    // Lookups run top to bottom, and the first null jumps past the return; for example, with
    // imageview_icon_locked and textview_title both absent, id still holds imageview_icon_locked
    // when the block is left.
    missingId: {
      id = R.id.icon_spacer;
      // The spacer is required like the other views, so removing it from the layout makes every
      // bind fail.
      Space iconSpacer = ViewBindings.findChildViewById(rootView, id);
      if (iconSpacer == null) {
        break missingId;
      }

      id = R.id.imageview_airing;
      ImageView imageviewAiring = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAiring == null) {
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

      id = R.id.imageview_icon_interactive_player;
      ImageView imageviewIconInteractivePlayer = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconInteractivePlayer == null) {
        break missingId;
      }

      id = R.id.imageview_icon_locked;
      ImageView imageviewIconLocked = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconLocked == null) {
        break missingId;
      }

      id = R.id.imageview_icon_not_playable;
      ImageView imageviewIconNotPlayable = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconNotPlayable == null) {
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

      id = R.id.textview_airing_details;
      TextView textviewAiringDetails = ViewBindings.findChildViewById(rootView, id);
      if (textviewAiringDetails == null) {
        break missingId;
      }

      id = R.id.textview_broadcast_time;
      TextView textviewBroadcastTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewBroadcastTime == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view error.
      return new ListItemAiringBinding((ConstraintLayout) rootView, iconSpacer, imageviewAiring,
          imageviewIconAge, imageviewIconAudioDescription, imageviewIconClosedCaption,
          imageviewIconInteractivePlayer, imageviewIconLocked, imageviewIconNotPlayable,
          imageviewIconRecording, imageviewIconReplay, textviewAiringDetails,
          textviewBroadcastTime, textviewTitle);
    }
    // id holds the last value assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
