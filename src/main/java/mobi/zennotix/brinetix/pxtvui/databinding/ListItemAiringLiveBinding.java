/*
 * Binds the live airing row layout to typed fields, like the plain airing row but with a
 * ProgressBar, a live label and a view_meta_info_background view. bind first looks up a barrier
 * and a guideline that may be absent and stores them as null without error. It then checks
 * fourteen required views in order and throws a NullPointerException that names the first missing
 * one. inflate builds list_item_airing_live and hands its root to bind, which needs that root to
 * be a ConstraintLayout.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ListItemAiringLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind stores whatever the lookup returns, so this is null when the layout in use has no
   * barrier_max_end_icons; check it before use.
   */
  @Nullable
  public final Barrier barrierMaxEndIcons;

  /**
   * The same rule as for the barrier applies: this is null when guideline_max_end_icons is absent
   * from the inflated layout.
   */
  @Nullable
  public final Guideline guidelineMaxEndIcons;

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
  public final ProgressBar progressBarEpg;

  @NonNull
  public final TextView textviewBroadcastTime;

  @NonNull
  public final TextView textviewLive;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final View viewMetaInfoBackground;

  /**
   * Only the barrier and guideline may be null; every other argument comes from a lookup that has
   * already passed its null check.
   */
  private ListItemAiringLiveBinding(@NonNull ConstraintLayout rootView,
      @Nullable Barrier barrierMaxEndIcons, @Nullable Guideline guidelineMaxEndIcons,
      @NonNull ImageView imageviewAiring, @NonNull ImageView imageviewIconAge,
      @NonNull ImageView imageviewIconAudioDescription,
      @NonNull ImageView imageviewIconClosedCaption,
      @NonNull ImageView imageviewIconInteractivePlayer, @NonNull ImageView imageviewIconLocked,
      @NonNull ImageView imageviewIconNotPlayable, @NonNull ImageView imageviewIconRecording,
      @NonNull ImageView imageviewIconReplay, @NonNull ProgressBar progressBarEpg,
      @NonNull TextView textviewBroadcastTime, @NonNull TextView textviewLive,
      @NonNull TextView textviewTitle, @NonNull View viewMetaInfoBackground) {
    this.rootView = rootView;
    this.barrierMaxEndIcons = barrierMaxEndIcons;
    this.guidelineMaxEndIcons = guidelineMaxEndIcons;
    this.imageviewAiring = imageviewAiring;
    this.imageviewIconAge = imageviewIconAge;
    this.imageviewIconAudioDescription = imageviewIconAudioDescription;
    this.imageviewIconClosedCaption = imageviewIconClosedCaption;
    this.imageviewIconInteractivePlayer = imageviewIconInteractivePlayer;
    this.imageviewIconLocked = imageviewIconLocked;
    this.imageviewIconNotPlayable = imageviewIconNotPlayable;
    this.imageviewIconRecording = imageviewIconRecording;
    this.imageviewIconReplay = imageviewIconReplay;
    this.progressBarEpg = progressBarEpg;
    this.textviewBroadcastTime = textviewBroadcastTime;
    this.textviewLive = textviewLive;
    this.textviewTitle = textviewTitle;
    this.viewMetaInfoBackground = viewMetaInfoBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAiringLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAiringLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment follows separately.
    View root = inflater.inflate(R.layout.list_item_airing_live, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAiringLiveBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id for the error message.
    int id;
    // Only the required lookups assign id, so when the block is left, id names the failing
    // required view and never the barrier or guideline.
    missingId: {
      // Optional views: not present in every layout variant
      Barrier barrierMaxEndIcons = ViewBindings.findChildViewById(rootView, R.id.barrier_max_end_icons);

      // The result is kept as it is, null included; no break follows, so a missing guideline never
      // stops the binding.
      Guideline guidelineMaxEndIcons = ViewBindings.findChildViewById(rootView, R.id.guideline_max_end_icons);

      // This is the first required lookup; from here on, each step records its id before searching
      // so the error can name it.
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

      // The ProgressBar is required, so a layout variant that omits it fails to bind.
      id = R.id.progress_bar_epg;
      ProgressBar progressBarEpg = ViewBindings.findChildViewById(rootView, id);
      if (progressBarEpg == null) {
        break missingId;
      }

      id = R.id.textview_broadcast_time;
      TextView textviewBroadcastTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewBroadcastTime == null) {
        break missingId;
      }

      id = R.id.textview_live;
      TextView textviewLive = ViewBindings.findChildViewById(rootView, id);
      if (textviewLive == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.view_meta_info_background;
      View viewMetaInfoBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewMetaInfoBackground == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only now, after every required child is found; a root
      // of another type ends in ClassCastException.
      return new ListItemAiringLiveBinding((ConstraintLayout) rootView, barrierMaxEndIcons,
          guidelineMaxEndIcons, imageviewAiring, imageviewIconAge, imageviewIconAudioDescription,
          imageviewIconClosedCaption, imageviewIconInteractivePlayer, imageviewIconLocked,
          imageviewIconNotPlayable, imageviewIconRecording, imageviewIconReplay, progressBarEpg,
          textviewBroadcastTime, textviewLive, textviewTitle, viewMetaInfoBackground);
    }
    // getResourceName gives the package:type/name form of the required id recorded last; for
    // example, it names textview_live if that is the only view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
