/*
 * Holds typed references to the views of the movie list item layout, so callers read fields
 * instead of searching the view tree. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up each required id in a fixed order, wraps the not-playable overlay in its own
 * binding, and creates the instance through the private constructor. If any id is absent, bind
 * throws an exception naming that id, so a binding is either complete or never created.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ListItemVodMovieBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached through getRoot, which returns it typed
   * as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineContentEnd;

  @NonNull
  public final Guideline guidelineContentStart;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final AppCompatImageView imageviewIconAge;

  @NonNull
  public final AppCompatImageView imageviewIconAudioDescription;

  @NonNull
  public final AppCompatImageView imageviewIconClosedCaption;

  @NonNull
  public final ImageView imageviewIconLocked;

  @NonNull
  public final Barrier metaAvailableLanguagesBarrier;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textviewSubtitle;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final View viewBottom;

  /**
   * Holds a nested binding rather than a view: bind first finds the overlay view by id, then
   * passes it to ComponentOverlayNotPlayableBinding.bind.
   */
  @NonNull
  public final ComponentOverlayNotPlayableBinding viewOverlayNotPlayable;

  /**
   * The constructor is private, so bind, which checks every id first, is the only way to create an
   * instance; the constructor itself only stores the references.
   */
  private ListItemVodMovieBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineContentEnd, @NonNull Guideline guidelineContentStart,
      @NonNull ImageView imageview, @NonNull AppCompatImageView imageviewIconAge,
      @NonNull AppCompatImageView imageviewIconAudioDescription,
      @NonNull AppCompatImageView imageviewIconClosedCaption,
      @NonNull ImageView imageviewIconLocked, @NonNull Barrier metaAvailableLanguagesBarrier,
      @NonNull ProgressBar progressBar, @NonNull TextView textviewSubtitle,
      @NonNull TextView textviewTitle, @NonNull View viewBottom,
      @NonNull ComponentOverlayNotPlayableBinding viewOverlayNotPlayable) {
    this.rootView = rootView;
    this.guidelineContentEnd = guidelineContentEnd;
    this.guidelineContentStart = guidelineContentStart;
    this.imageview = imageview;
    this.imageviewIconAge = imageviewIconAge;
    this.imageviewIconAudioDescription = imageviewIconAudioDescription;
    this.imageviewIconClosedCaption = imageviewIconClosedCaption;
    this.imageviewIconLocked = imageviewIconLocked;
    this.metaAvailableLanguagesBarrier = metaAvailableLanguagesBarrier;
    this.progressBar = progressBar;
    this.textviewSubtitle = textviewSubtitle;
    this.textviewTitle = textviewTitle;
    this.viewBottom = viewBottom;
    this.viewOverlayNotPlayable = viewOverlayNotPlayable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVodMovieBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVodMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from the
    // parent without attaching the view, so inflate returns the layout root itself. Attaching is
    // done separately below, and a true attachToParent needs a non-null parent because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.list_item_vod_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVodMovieBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id on the view that failed. For
    // example, if textview_title is absent, the ten lookups before it succeed and the eleventh
    // breaks. The message then names textview_title, and view_bottom and the overlay are never
    // looked up.
    missingId: {
      id = R.id.guideline_content_end;
      Guideline guidelineContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineContentEnd == null) {
        break missingId;
      }

      id = R.id.guideline_content_start;
      Guideline guidelineContentStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineContentStart == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_icon_age;
      AppCompatImageView imageviewIconAge = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconAge == null) {
        break missingId;
      }

      id = R.id.imageview_icon_audio_description;
      AppCompatImageView imageviewIconAudioDescription = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconAudioDescription == null) {
        break missingId;
      }

      id = R.id.imageview_icon_closed_caption;
      AppCompatImageView imageviewIconClosedCaption = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconClosedCaption == null) {
        break missingId;
      }

      id = R.id.imageview_icon_locked;
      ImageView imageviewIconLocked = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconLocked == null) {
        break missingId;
      }

      id = R.id.meta_available_languages_barrier;
      Barrier metaAvailableLanguagesBarrier = ViewBindings.findChildViewById(rootView, id);
      if (metaAvailableLanguagesBarrier == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_overlay_not_playable;
      // The overlay is found as a plain View and null-checked before it reaches the nested
      // binding, so a missing overlay id is reported here with this layout's message.
      View viewOverlayNotPlayable = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayNotPlayable == null) {
        break missingId;
      }
      ComponentOverlayNotPlayableBinding binding_viewOverlayNotPlayable = ComponentOverlayNotPlayableBinding.bind(viewOverlayNotPlayable);

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ListItemVodMovieBinding((ConstraintLayout) rootView, guidelineContentEnd,
          guidelineContentStart, imageview, imageviewIconAge, imageviewIconAudioDescription,
          imageviewIconClosedCaption, imageviewIconLocked, metaAvailableLanguagesBarrier,
          progressBar, textviewSubtitle, textviewTitle, viewBottom, binding_viewOverlayNotPlayable);
    }
    // Reached only through a break. getResourceName turns the numeric id left in id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means no binding exists with a null field for callers to trip
    // over later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
