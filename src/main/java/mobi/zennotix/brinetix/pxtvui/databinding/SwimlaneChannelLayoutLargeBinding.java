/*
 * Binds the swimlane_channel_layout_large layout to typed references for its fourteen child views.
 * They are held in public final fields beside a private ConstraintLayout root. The inflate
 * overloads create the view tree and pass it to bind, which looks up every child by id in a fixed
 * order. The instance is built only once all of those lookups succeed. A missing child ends bind
 * with a NullPointerException naming that id, so a caller gets either a binding with every field
 * set or no binding at all.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class SwimlaneChannelLayoutLargeBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to ConstraintLayout; getRoot hands it back so
   * callers can add or display the whole row.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView allChannelsIcRecording;

  @NonNull
  public final ImageView allChannelsIcReplay;

  /**
   * Typed as AppCompatImageView rather than plain ImageView, so the view with id
   * imageview_icon_age must be of that class or a subclass, or the assignment in bind fails with
   * ClassCastException.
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
  public final ImageView imageviewLogoGradientBg;

  @NonNull
  public final ImageView imageviewLogoSmall;

  @NonNull
  public final ImageView imageviewStill;

  /**
   * A nested ConstraintLayout inside the root, not the root itself; it is found by id like the
   * other children.
   */
  @NonNull
  public final ConstraintLayout layoutChannelDescription;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private SwimlaneChannelLayoutLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView allChannelsIcRecording, @NonNull ImageView allChannelsIcReplay,
      @NonNull AppCompatImageView imageviewIconAge,
      @NonNull ImageView imageviewIconAudioDescription,
      @NonNull ImageView imageviewIconClosedCaption,
      @NonNull ImageView imageviewIconInteractivePlayer, @NonNull ImageView imageviewIconLocked,
      @NonNull ImageView imageviewLogoGradientBg, @NonNull ImageView imageviewLogoSmall,
      @NonNull ImageView imageviewStill,
      @NonNull ConstraintLayout layoutChannelDescription, @NonNull ProgressBar progressBar,
      @NonNull TextView textviewTime, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.allChannelsIcRecording = allChannelsIcRecording;
    this.allChannelsIcReplay = allChannelsIcReplay;
    this.imageviewIconAge = imageviewIconAge;
    this.imageviewIconAudioDescription = imageviewIconAudioDescription;
    this.imageviewIconClosedCaption = imageviewIconClosedCaption;
    this.imageviewIconInteractivePlayer = imageviewIconInteractivePlayer;
    this.imageviewIconLocked = imageviewIconLocked;
    this.imageviewLogoGradientBg = imageviewLogoGradientBg;
    this.imageviewLogoSmall = imageviewLogoSmall;
    this.imageviewStill = imageviewStill;
    this.layoutChannelDescription = layoutChannelDescription;
    this.progressBar = progressBar;
    this.textviewTime = textviewTime;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no parent to produce layout
   * params from; the caller supplies params when adding the view.
   */
  @NonNull
  public static SwimlaneChannelLayoutLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwimlaneChannelLayoutLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent, while the check below does the attaching. With attachToParent true, parent must
    // therefore be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.swimlane_channel_layout_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwimlaneChannelLayoutLargeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id that was being
    // searched, so the single error path after the block can name it. Only a full pass through
    // every lookup reaches the return inside.
    missingId: {
      id = R.id.all_channels_ic_recording;
      ImageView allChannelsIcRecording = ViewBindings.findChildViewById(rootView, id);
      if (allChannelsIcRecording == null) {
        break missingId;
      }

      id = R.id.all_channels_ic_replay;
      ImageView allChannelsIcReplay = ViewBindings.findChildViewById(rootView, id);
      if (allChannelsIcReplay == null) {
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
      ConstraintLayout layoutChannelDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutChannelDescription == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a root that is not a ConstraintLayout surfaces as
      // ClassCastException only when every child was present.
      return new SwimlaneChannelLayoutLargeBinding((ConstraintLayout) rootView,
          allChannelsIcRecording, allChannelsIcReplay, imageviewIconAge, imageviewIconAudioDescription,
          imageviewIconClosedCaption, imageviewIconInteractivePlayer, imageviewIconLocked,
          imageviewLogoGradientBg, imageviewLogoSmall, imageviewStill, layoutChannelDescription,
          progressBar, textviewTime, textviewTitle);
    }
    // Example: if imageview_icon_age is absent, the recording and replay lookups succeed and the
    // third one breaks out. getResourceName then turns the id into a name of the form
    // package:id/imageview_icon_age for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
