/*
 * Binds the small landscape swimlane item: a ConstraintLayout root whose eighteen child views
 * become final fields, one of them wrapped as a nested ComponentOverlayNotPlayableBinding. Both
 * inflate overloads produce the root and pass it to bind, the only caller of the private
 * constructor. bind resolves the children in a fixed order and stops at the first absent id,
 * throwing a NullPointerException that names it, so an instance exists only when every child was
 * found. Besides the icon, still, text and progress views, the fields include a logo gradient
 * background image.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

/**
 * Fields are public, final and never reassigned, so each keeps referring to the view bind found
 * for as long as the instance lives.
 */
public final class ListItemSwimlaneLandscapeSmallBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed as ConstraintLayout because bind casts the
   * root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that is not drawn, yet bind still requires one to exist
   * under this id.
   */
  @NonNull
  public final Barrier barrierIconAreaStart;

  /**
   * Only this icon is typed AppCompatImageView, so the view under imageview_icon_age must be that
   * class or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imageviewIconAge;

  @NonNull
  public final ImageView imageviewIconAudioDescription;

  @NonNull
  public final ImageView imageviewIconClosedCaption;

  @NonNull
  public final ImageView imageviewIconInteractivePlayer;

  @NonNull
  public final ImageView imageviewIconLocked;

  @NonNull
  public final ImageView imageviewIconRecording;

  @NonNull
  public final ImageView imageviewIconReplay;

  /**
   * Looked up between the replay icon and the small logo, so if it is absent the error names
   * imageview_logo_gradient_bg before imageview_logo_small or any later id is checked.
   */
  @NonNull
  public final ImageView imageviewLogoGradientBg;

  @NonNull
  public final ImageView imageviewLogoSmall;

  @NonNull
  public final ImageView imageviewStill;

  /**
   * Typed only as View, so any widget class under layout_channel_description is accepted and
   * callers must cast it to use more than View methods.
   */
  @NonNull
  public final View layoutChannelDescription;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textviewLabel;

  @NonNull
  public final TextView textviewSubtitle;

  @NonNull
  public final TextView textviewSwimlaneMetadata;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Stores the nested binding made from the overlay view, so the overlay's children are reached
   * through it rather than through a plain View.
   */
  @NonNull
  public final ComponentOverlayNotPlayableBinding viewOverlayNotPlayable;

  /**
   * Private and free of checks: it only copies references, relying on bind to have resolved every
   * argument first.
   */
  private ListItemSwimlaneLandscapeSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierIconAreaStart, @NonNull AppCompatImageView imageviewIconAge,
      @NonNull ImageView imageviewIconAudioDescription,
      @NonNull ImageView imageviewIconClosedCaption,
      @NonNull ImageView imageviewIconInteractivePlayer, @NonNull ImageView imageviewIconLocked,
      @NonNull ImageView imageviewIconRecording, @NonNull ImageView imageviewIconReplay,
      @NonNull ImageView imageviewLogoGradientBg, @NonNull ImageView imageviewLogoSmall,
      @NonNull ImageView imageviewStill, @NonNull View layoutChannelDescription,
      @NonNull ProgressBar progressBar, @NonNull TextView textviewLabel,
      @NonNull TextView textviewSubtitle, @NonNull TextView textviewSwimlaneMetadata,
      @NonNull TextView textviewTitle,
      @NonNull ComponentOverlayNotPlayableBinding viewOverlayNotPlayable) {
    this.rootView = rootView;
    this.barrierIconAreaStart = barrierIconAreaStart;
    this.imageviewIconAge = imageviewIconAge;
    this.imageviewIconAudioDescription = imageviewIconAudioDescription;
    this.imageviewIconClosedCaption = imageviewIconClosedCaption;
    this.imageviewIconInteractivePlayer = imageviewIconInteractivePlayer;
    this.imageviewIconLocked = imageviewIconLocked;
    this.imageviewIconRecording = imageviewIconRecording;
    this.imageviewIconReplay = imageviewIconReplay;
    this.imageviewLogoGradientBg = imageviewLogoGradientBg;
    this.imageviewLogoSmall = imageviewLogoSmall;
    this.imageviewStill = imageviewStill;
    this.layoutChannelDescription = layoutChannelDescription;
    this.progressBar = progressBar;
    this.textviewLabel = textviewLabel;
    this.textviewSubtitle = textviewSubtitle;
    this.textviewSwimlaneMetadata = textviewSwimlaneMetadata;
    this.textviewTitle = textviewTitle;
    this.viewOverlayNotPlayable = viewOverlayNotPlayable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the root's XML layout params are not applied until
   * some container adds it with its own.
   */
  @NonNull
  public static ListItemSwimlaneLandscapeSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSwimlaneLandscapeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item root, not parent; attaching
    // afterwards keeps bind working on the right view.
    View root = inflater.inflate(R.layout.list_item_swimlane_landscape_small, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids one by one under rootView and stops at the first absent one. Each found
   * view is cast to its declared class on assignment. rootView itself must be a ConstraintLayout.
   */
  @NonNull
  public static ListItemSwimlaneLandscapeSmallBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is overwritten before every lookup, so after a break it names the failing child; if the
      // first eight lookups succeed and imageview_logo_gradient_bg is absent, id stays
      // R.id.imageview_logo_gradient_bg.
      id = R.id.barrier_icon_area_start;
      Barrier barrierIconAreaStart = ViewBindings.findChildViewById(rootView, id);
      if (barrierIconAreaStart == null) {
        break missingId;
      }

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

      id = R.id.imageview_logo_gradient_bg;
      ImageView imageviewLogoGradientBg = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLogoGradientBg == null) {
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

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.textview_swimlane_metadata;
      TextView textviewSwimlaneMetadata = ViewBindings.findChildViewById(rootView, id);
      if (textviewSwimlaneMetadata == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.view_overlay_not_playable;
      View viewOverlayNotPlayable = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayNotPlayable == null) {
        break missingId;
      }
      // Wrapping happens only after all eighteen lookups, the overlay's own included, have
      // succeeded, so a missing sibling is reported before the nested binding is created.
      ComponentOverlayNotPlayableBinding binding_viewOverlayNotPlayable = ComponentOverlayNotPlayableBinding.bind(viewOverlayNotPlayable);

      // A ClassCastException arises here if rootView is not a ConstraintLayout, even after every
      // child was found.
      return new ListItemSwimlaneLandscapeSmallBinding((ConstraintLayout) rootView,
          barrierIconAreaStart, imageviewIconAge, imageviewIconAudioDescription,
          imageviewIconClosedCaption, imageviewIconInteractivePlayer, imageviewIconLocked,
          imageviewIconRecording, imageviewIconReplay, imageviewLogoGradientBg, imageviewLogoSmall,
          imageviewStill, layoutChannelDescription, progressBar, textviewLabel, textviewSubtitle,
          textviewSwimlaneMetadata, textviewTitle, binding_viewOverlayNotPlayable);
    }
    // Only a break reaches this line; getResourceName gives the package:type/entry form of the id,
    // so the message ends with something like <package>:id/imageview_logo_gradient_bg.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null ensures no caller ever holds an instance with unset
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
