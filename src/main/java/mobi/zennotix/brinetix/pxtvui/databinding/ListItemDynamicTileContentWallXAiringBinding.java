/*
 * Gives typed access to the views of the airing tile layout. A caller either inflates that layout
 * through inflate or hands an already inflated root to bind, and gets back one object holding the
 * root ConstraintLayout, seventeen named child views and a nested overlay binding. bind is the
 * only path that builds the object; inflate just produces a root view and then delegates to it.
 * Each child is looked up once, in a fixed order, so later code reads the fields instead of
 * searching the view tree again.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

/**
 * Instances come only from bind because the constructor is private, so each instance is built from
 * a root whose required children were all found.
 */
public final class ListItemDynamicTileContentWallXAiringBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dynamicTileImageviewIconAudioDescription;

  @NonNull
  public final ImageView dynamicTileImageviewIconClosedCaption;

  @NonNull
  public final Space iconSpacer;

  @NonNull
  public final ImageView imageviewAiring;

  @NonNull
  public final ImageView imageviewGradient;

  @NonNull
  public final ImageView imageviewIconAge;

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
  public final ImageView imageviewLogoSmall;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textviewLabel;

  @NonNull
  public final TextView textviewSecondSubtitle;

  @NonNull
  public final TextView textviewSubtitle;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Holds the overlay subtree as its own binding, so the overlay's children are reached through
   * this object rather than through a separate lookup.
   */
  @NonNull
  public final ComponentOverlayNotPlayableBinding viewOverlayNotPlayable;

  /**
   * Only stores references and does no lookup or checking, which is why bind must find every view
   * before calling it.
   */
  private ListItemDynamicTileContentWallXAiringBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dynamicTileImageviewIconAudioDescription,
      @NonNull ImageView dynamicTileImageviewIconClosedCaption, @NonNull Space iconSpacer,
      @NonNull ImageView imageviewAiring, @NonNull ImageView imageviewGradient,
      @NonNull ImageView imageviewIconAge, @NonNull ImageView imageviewIconInteractivePlayer,
      @NonNull ImageView imageviewIconLocked, @NonNull ImageView imageviewIconNotPlayable,
      @NonNull ImageView imageviewIconRecording, @NonNull ImageView imageviewIconReplay,
      @NonNull ImageView imageviewLogoSmall, @NonNull ProgressBar progressBar,
      @NonNull TextView textviewLabel, @NonNull TextView textviewSecondSubtitle,
      @NonNull TextView textviewSubtitle, @NonNull TextView textviewTitle,
      @NonNull ComponentOverlayNotPlayableBinding viewOverlayNotPlayable) {
    this.rootView = rootView;
    this.dynamicTileImageviewIconAudioDescription = dynamicTileImageviewIconAudioDescription;
    this.dynamicTileImageviewIconClosedCaption = dynamicTileImageviewIconClosedCaption;
    this.iconSpacer = iconSpacer;
    this.imageviewAiring = imageviewAiring;
    this.imageviewGradient = imageviewGradient;
    this.imageviewIconAge = imageviewIconAge;
    this.imageviewIconInteractivePlayer = imageviewIconInteractivePlayer;
    this.imageviewIconLocked = imageviewIconLocked;
    this.imageviewIconNotPlayable = imageviewIconNotPlayable;
    this.imageviewIconRecording = imageviewIconRecording;
    this.imageviewIconReplay = imageviewIconReplay;
    this.imageviewLogoSmall = imageviewLogoSmall;
    this.progressBar = progressBar;
    this.textviewLabel = textviewLabel;
    this.textviewSecondSubtitle = textviewSecondSubtitle;
    this.textviewSubtitle = textviewSubtitle;
    this.textviewTitle = textviewTitle;
    this.viewOverlayNotPlayable = viewOverlayNotPlayable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached;
   * the caller must add it to a container itself.
   */
  @NonNull
  public static ListItemDynamicTileContentWallXAiringBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ListItemDynamicTileContentWallXAiringBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching because LayoutInflater.inflate with attachToRoot true
    // returns the parent instead of the new root, and bind needs the layout's own root. The parent
    // is still passed so the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.list_item_dynamic_tile_content_wall_x_airing, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a child is missing the exception is thrown after the
      // root has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView and either returns a complete binding or throws;
   * it never returns a partial result.
   */
  @NonNull
  public static ListItemDynamicTileContentWallXAiringBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step assigns id before it searches, so when a lookup returns null and breaks out, id
    // still names the missing view. Example: if imageview_airing is absent, the first three
    // lookups succeed, id holds R.id.imageview_airing at the break, and that is the name reported.
    missingId: {
      id = R.id.dynamic_tile_imageview_icon_audio_description;
      ImageView dynamicTileImageviewIconAudioDescription = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTileImageviewIconAudioDescription == null) {
        break missingId;
      }

      id = R.id.dynamic_tile_imageview_icon_closed_caption;
      ImageView dynamicTileImageviewIconClosedCaption = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTileImageviewIconClosedCaption == null) {
        break missingId;
      }

      id = R.id.icon_spacer;
      Space iconSpacer = ViewBindings.findChildViewById(rootView, id);
      if (iconSpacer == null) {
        break missingId;
      }

      id = R.id.imageview_airing;
      ImageView imageviewAiring = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAiring == null) {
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

      id = R.id.imageview_logo_small;
      ImageView imageviewLogoSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLogoSmall == null) {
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

      id = R.id.textview_second_subtitle;
      TextView textviewSecondSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewSecondSubtitle == null) {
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

      // The overlay is found as a plain View because it is the root of the overlay layout and is
      // handed on to ComponentOverlayNotPlayableBinding.bind.
      id = R.id.view_overlay_not_playable;
      View viewOverlayNotPlayable = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayNotPlayable == null) {
        break missingId;
      }
      // Runs only after the overlay root was found; anything that the nested bind throws
      // propagates out of this method unchanged.
      ComponentOverlayNotPlayableBinding binding_viewOverlayNotPlayable = ComponentOverlayNotPlayableBinding.bind(viewOverlayNotPlayable);

      // The cast needs rootView to be a ConstraintLayout, otherwise it throws ClassCastException.
      // It is reached only after every child lookup succeeded.
      return new ListItemDynamicTileContentWallXAiringBinding((ConstraintLayout) rootView,
          dynamicTileImageviewIconAudioDescription, dynamicTileImageviewIconClosedCaption,
          iconSpacer, imageviewAiring, imageviewGradient, imageviewIconAge,
          imageviewIconInteractivePlayer, imageviewIconLocked, imageviewIconNotPlayable,
          imageviewIconRecording, imageviewIconReplay, imageviewLogoSmall, progressBar,
          textviewLabel, textviewSecondSubtitle, textviewSubtitle, textviewTitle,
          binding_viewOverlayNotPlayable);
    }
    // Reached only through a break, so id is the first missing view; getResourceName turns it into
    // a readable resource name for the message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view, and the message carries the resource name so
    // the missing id can be identified.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
