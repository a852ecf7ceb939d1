/*
 * Gives typed access to the eleven views of the portrait swimlane layout: five image views, an
 * AppCompatImageView, a plain view, a progress bar and three text views. inflate attaches the
 * layout into a required parent and binds that parent as the root. bind can also be called
 * directly on an existing hierarchy. Every reference is required: bind checks them in field order
 * and throws a NullPointerException naming the first absent id, so no field of a returned binding
 * is null.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

/**
 * Immutable. The private constructor is reached only from bind, after every lookup has succeeded.
 */
public final class ComponentSwimlanePortraitBinding implements ViewBinding {
  /**
   * Holds the view given to bind. After inflate this is the caller's parent, not a view from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imageviewIconAge;

  @NonNull
  public final ImageView imageviewIconAudioDescription;

  @NonNull
  public final ImageView imageviewIconClosedCaption;

  @NonNull
  public final ImageView imageviewIconLocked;

  @NonNull
  public final ImageView imageviewLogoGradientBg;

  @NonNull
  public final ImageView imageviewLogoSmall;

  /**
   * Declared as plain View, so bind accepts any view type found under this id.
   */
  @NonNull
  public final View layoutChannelDescription;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textviewSubtitle;

  @NonNull
  public final TextView textviewSwimlaneMetadata;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Performs no checks of its own, because bind guarantees each argument is non-null before
   * calling it.
   */
  private ComponentSwimlanePortraitBinding(@NonNull View rootView,
      @NonNull AppCompatImageView imageviewIconAge, @NonNull ImageView imageviewIconAudioDescription,
      @NonNull ImageView imageviewIconClosedCaption, @NonNull ImageView imageviewIconLocked,
      @NonNull ImageView imageviewLogoGradientBg, @NonNull ImageView imageviewLogoSmall,
      @NonNull View layoutChannelDescription, @NonNull ProgressBar progressBar,
      @NonNull TextView textviewSubtitle, @NonNull TextView textviewSwimlaneMetadata,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.imageviewIconAge = imageviewIconAge;
    this.imageviewIconAudioDescription = imageviewIconAudioDescription;
    this.imageviewIconClosedCaption = imageviewIconClosedCaption;
    this.imageviewIconLocked = imageviewIconLocked;
    this.imageviewLogoGradientBg = imageviewLogoGradientBg;
    this.imageviewLogoSmall = imageviewLogoSmall;
    this.layoutChannelDescription = layoutChannelDescription;
    this.progressBar = progressBar;
    this.textviewSubtitle = textviewSubtitle;
    this.textviewSwimlaneMetadata = textviewSwimlaneMetadata;
    this.textviewTitle = textviewTitle;
  }

  /**
   * After inflate, the root returned here is the parent passed in.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Always attaches to parent, so there is no overload without a parent and no attach flag.
   */
  @NonNull
  public static ComponentSwimlanePortraitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a message naming the parameter, since the annotation itself does not reject
    // a null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent. Its return value is dropped because
    // bind searches parent instead.
    inflater.inflate(R.layout.component_swimlane_portrait, parent);
    return bind(parent);
  }

  /**
   * Each lookup searches beneath rootView. The first failed lookup stops the rest, so later
   * missing ids in the same hierarchy go unreported until the earlier one is present.
   */
  @NonNull
  public static ComponentSwimlanePortraitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block returns on success, so the code after it runs only after a break, with id set to
    // the missing view's id.
    missingId: {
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

      // Reached only when all eleven lookups have returned views.
      return new ComponentSwimlanePortraitBinding(rootView, imageviewIconAge,
          imageviewIconAudioDescription, imageviewIconClosedCaption, imageviewIconLocked,
          imageviewLogoGradientBg, imageviewLogoSmall, layoutChannelDescription, progressBar,
          textviewSubtitle, textviewSwimlaneMetadata, textviewTitle);
    }
    // Example: if progress_bar is absent, id is R.id.progress_bar. getResourceName turns it into
    // the package:id/progress_bar form, and that string ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
