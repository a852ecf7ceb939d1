/*
 * Holds references to every view of the list_item_vod_episode layout: layout guides, a main image,
 * three icon images, a barrier, a progress bar, a title, a subtitle and a not-playable overlay. An
 * inflate overload creates the tree and passes its root to bind. bind looks up each view in a
 * fixed order, fails on the first one that is missing, and then calls the constructor once with
 * all of them, so a binding never exists with a field left unset.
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

public final class ListItemVodEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are constraint helpers rather than visible content, yet they are required like any
   * other view here; a layout without them fails in bind.
   */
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

  /**
   * The barrier is a ConstraintLayout helper that positions views against a group of other views.
   * It is exposed so callers can read or change that group.
   */
  @NonNull
  public final Barrier metaAvailableLanguagesBarrier;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textviewSubtitle;

  @NonNull
  public final TextView textviewTitle;

  /**
   * The overlay is stored as its own binding, so its inner views sit one level down, under
   * viewOverlayNotPlayable.
   */
  @NonNull
  public final ComponentOverlayNotPlayableBinding viewOverlayNotPlayable;

  /**
   * The parameter order must match the argument order in bind; several parameters share a type,
   * such as the three icon views and the two text views, so swapping them would still compile but
   * bind the wrong views.
   */
  private ListItemVodEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineContentEnd, @NonNull Guideline guidelineContentStart,
      @NonNull ImageView imageview, @NonNull AppCompatImageView imageviewIconAge,
      @NonNull AppCompatImageView imageviewIconAudioDescription,
      @NonNull AppCompatImageView imageviewIconClosedCaption,
      @NonNull Barrier metaAvailableLanguagesBarrier, @NonNull ProgressBar progressBar,
      @NonNull TextView textviewSubtitle, @NonNull TextView textviewTitle,
      @NonNull ComponentOverlayNotPlayableBinding viewOverlayNotPlayable) {
    this.rootView = rootView;
    this.guidelineContentEnd = guidelineContentEnd;
    this.guidelineContentStart = guidelineContentStart;
    this.imageview = imageview;
    this.imageviewIconAge = imageviewIconAge;
    this.imageviewIconAudioDescription = imageviewIconAudioDescription;
    this.imageviewIconClosedCaption = imageviewIconClosedCaption;
    this.metaAvailableLanguagesBarrier = metaAvailableLanguagesBarrier;
    this.progressBar = progressBar;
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
  public static ListItemVodEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVodEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root stays detached and the caller, such as a list adapter,
    // decides when to add it.
    View root = inflater.inflate(R.layout.list_item_vod_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVodEpisodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Eleven lookups run in the same order as the fields. Each one updates id first, so a break
    // names the first missing view; for example, a layout missing both progress_bar and
    // textview_title reports progress_bar.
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

      id = R.id.view_overlay_not_playable;
      View viewOverlayNotPlayable = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayNotPlayable == null) {
        break missingId;
      }
      // The overlay's inner views are resolved here, after all direct lookups have succeeded.
      ComponentOverlayNotPlayableBinding binding_viewOverlayNotPlayable = ComponentOverlayNotPlayableBinding.bind(viewOverlayNotPlayable);

      // Every argument has passed its null check by this point, which supports the NonNull
      // annotations on the fields.
      return new ListItemVodEpisodeBinding((ConstraintLayout) rootView, guidelineContentEnd,
          guidelineContentStart, imageview, imageviewIconAge, imageviewIconAudioDescription,
          imageviewIconClosedCaption, metaAvailableLanguagesBarrier, progressBar, textviewSubtitle,
          textviewTitle, binding_viewOverlayNotPlayable);
    }
    // The exception message joins a fixed prefix with the resource name, for example a name ending
    // in id/progress_bar, so the log shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
