/*
 * Binds the continue-watching list item layout to typed fields, so callers reach its thumbnail,
 * progress bar, badge icons, title and description texts, options button and not-playable overlay
 * without looking them up again. Both inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind resolves every required child by id in a fixed order
 * and stops at the first one that is absent, reporting it by resource name. The private
 * constructor only stores what bind found, and getRoot hands back the root ConstraintLayout for
 * the caller to display.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.LoadableImageView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; rebinding a different tree needs a new instance from bind.
 */
public final class ListItemMyVideosContinueWatchingItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the view it was given, so
   * it is the same object the caller passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadableImageView buttonOtherOptions;

  @NonNull
  public final ImageView imageviewContinueWatchingItemThumbnail;

  @NonNull
  public final ImageView imageviewGradient;

  @NonNull
  public final ImageView imageviewIconAge;

  @NonNull
  public final ImageView imageviewIconInteractivePlayer;

  @NonNull
  public final ImageView imageviewIconLocked;

  @NonNull
  public final ImageView imageviewIconRecording;

  @NonNull
  public final ImageView imageviewIconReplay;

  @NonNull
  public final ImageView imageviewLogoSmall;

  @NonNull
  public final View marginView;

  @NonNull
  public final ImageView myVideosImageviewIconAudioDescription;

  @NonNull
  public final ImageView myVideosImageviewIconClosedCaption;

  @NonNull
  public final ProgressBar progressBarContinueWatchingItem;

  @NonNull
  public final View spacerIcons;

  @NonNull
  public final TextView textviewContinueWatchingItemDescription;

  @NonNull
  public final TextView textviewContinueWatchingItemTitle;

  /**
   * The included overlay is held as its own binding rather than a plain View, so its inner views
   * are reached through this field's members.
   */
  @NonNull
  public final ComponentOverlayNotPlayableBinding viewOverlayNotPlayable;

  /**
   * Private so that bind is the only way to create an instance, which means each argument has
   * already passed its null check when this runs.
   */
  private ListItemMyVideosContinueWatchingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadableImageView buttonOtherOptions,
      @NonNull ImageView imageviewContinueWatchingItemThumbnail, @NonNull ImageView imageviewGradient,
      @NonNull ImageView imageviewIconAge, @NonNull ImageView imageviewIconInteractivePlayer,
      @NonNull ImageView imageviewIconLocked, @NonNull ImageView imageviewIconRecording,
      @NonNull ImageView imageviewIconReplay, @NonNull ImageView imageviewLogoSmall,
      @NonNull View marginView, @NonNull ImageView myVideosImageviewIconAudioDescription,
      @NonNull ImageView myVideosImageviewIconClosedCaption,
      @NonNull ProgressBar progressBarContinueWatchingItem, @NonNull View spacerIcons,
      @NonNull TextView textviewContinueWatchingItemDescription,
      @NonNull TextView textviewContinueWatchingItemTitle,
      @NonNull ComponentOverlayNotPlayableBinding viewOverlayNotPlayable) {
    this.rootView = rootView;
    this.buttonOtherOptions = buttonOtherOptions;
    this.imageviewContinueWatchingItemThumbnail = imageviewContinueWatchingItemThumbnail;
    this.imageviewGradient = imageviewGradient;
    this.imageviewIconAge = imageviewIconAge;
    this.imageviewIconInteractivePlayer = imageviewIconInteractivePlayer;
    this.imageviewIconLocked = imageviewIconLocked;
    this.imageviewIconRecording = imageviewIconRecording;
    this.imageviewIconReplay = imageviewIconReplay;
    this.imageviewLogoSmall = imageviewLogoSmall;
    this.marginView = marginView;
    this.myVideosImageviewIconAudioDescription = myVideosImageviewIconAudioDescription;
    this.myVideosImageviewIconClosedCaption = myVideosImageviewIconClosedCaption;
    this.progressBarContinueWatchingItem = progressBarContinueWatchingItem;
    this.spacerIcons = spacerIcons;
    this.textviewContinueWatchingItemDescription = textviewContinueWatchingItemDescription;
    this.textviewContinueWatchingItemTitle = textviewContinueWatchingItemTitle;
    this.viewOverlayNotPlayable = viewOverlayNotPlayable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout params declared on the item's root are
   * not applied until some container adds the view.
   */
  @NonNull
  public static ListItemMyVideosContinueWatchingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyVideosContinueWatchingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // deferred so that root is the inflated item itself, not the parent that inflate returns when
    // it attaches.
    View root = inflater.inflate(R.layout.list_item_my_videos_continue_watching_item, parent, false);
    // A true attachToParent needs a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing view throws only once the root may already
    // sit inside parent.
    return bind(root);
  }

  /**
   * Looks up each required view among the descendants of rootView; rootView itself must be a
   * ConstraintLayout, or the cast at construction throws ClassCastException after all lookups
   * succeed.
   */
  @NonNull
  public static ListItemMyVideosContinueWatchingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break leaves this block with id still holding the id whose lookup failed; the block never
    // completes normally because it ends in a return, so the code after it runs only on a missing
    // view.
    missingId: {
      id = R.id.button_other_options;
      LoadableImageView buttonOtherOptions = ViewBindings.findChildViewById(rootView, id);
      if (buttonOtherOptions == null) {
        break missingId;
      }

      id = R.id.imageview_continue_watching_item_thumbnail;
      ImageView imageviewContinueWatchingItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageviewContinueWatchingItemThumbnail == null) {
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

      id = R.id.margin_view;
      View marginView = ViewBindings.findChildViewById(rootView, id);
      if (marginView == null) {
        break missingId;
      }

      id = R.id.my_videos_imageview_icon_audio_description;
      ImageView myVideosImageviewIconAudioDescription = ViewBindings.findChildViewById(rootView, id);
      if (myVideosImageviewIconAudioDescription == null) {
        break missingId;
      }

      id = R.id.my_videos_imageview_icon_closed_caption;
      ImageView myVideosImageviewIconClosedCaption = ViewBindings.findChildViewById(rootView, id);
      if (myVideosImageviewIconClosedCaption == null) {
        break missingId;
      }

      id = R.id.progress_bar_continue_watching_item;
      ProgressBar progressBarContinueWatchingItem = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContinueWatchingItem == null) {
        break missingId;
      }

      id = R.id.spacer_icons;
      View spacerIcons = ViewBindings.findChildViewById(rootView, id);
      if (spacerIcons == null) {
        break missingId;
      }

      id = R.id.textview_continue_watching_item_description;
      TextView textviewContinueWatchingItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewContinueWatchingItemDescription == null) {
        break missingId;
      }

      id = R.id.textview_continue_watching_item_title;
      TextView textviewContinueWatchingItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewContinueWatchingItemTitle == null) {
        break missingId;
      }

      id = R.id.view_overlay_not_playable;
      View viewOverlayNotPlayable = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayNotPlayable == null) {
        break missingId;
      }
      // The overlay's own bind resolves the views inside the included layout, so this item's
      // binding succeeds only if both the include and its contents are present.
      ComponentOverlayNotPlayableBinding binding_viewOverlayNotPlayable = ComponentOverlayNotPlayableBinding.bind(viewOverlayNotPlayable);

      // Arguments follow the constructor's parameter order; the views here and in the constructor
      // must stay in the same order, because several share the type ImageView and a swap would
      // still compile.
      return new ListItemMyVideosContinueWatchingItemBinding((ConstraintLayout) rootView,
          buttonOtherOptions, imageviewContinueWatchingItemThumbnail, imageviewGradient,
          imageviewIconAge, imageviewIconInteractivePlayer, imageviewIconLocked,
          imageviewIconRecording, imageviewIconReplay, imageviewLogoSmall, marginView,
          myVideosImageviewIconAudioDescription, myVideosImageviewIconClosedCaption,
          progressBarContinueWatchingItem, spacerIcons, textviewContinueWatchingItemDescription,
          textviewContinueWatchingItemTitle, binding_viewOverlayNotPlayable);
    }
    // Turns the numeric id into its full resource name of the form package:id/name, so with a
    // thumbnail that is absent the message names imageview_continue_watching_item_thumbnail
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that a required view is absent; a layout variant that leaves
    // out any one of these ids cannot be bound by this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
