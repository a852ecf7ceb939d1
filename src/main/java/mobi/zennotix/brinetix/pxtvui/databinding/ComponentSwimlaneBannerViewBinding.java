/*
 * Holds typed references to the views of the swimlane banner layout, so callers can reach its
 * buttons, images and text views without repeated id lookups. inflate attaches the layout's views
 * directly to a parent the caller must supply, then binds that parent, so the parent becomes the
 * binding's root. bind can also be used on its own, on any hierarchy that already contains these
 * views. It looks up each id in a fixed order and stops at the first required view that is absent,
 * turning that id into a resource name for the exception message. Two references, the bottom
 * guideline and the bottom gradient overlay, are optional and may be null.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

/**
 * Every field is final and is set once, by the private constructor. Only bind calls that
 * constructor, so each instance holds the result of one complete lookup pass.
 */
public final class ComponentSwimlaneBannerViewBinding implements ViewBinding {
  /**
   * This is the view that was passed to bind. After inflate it is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button buttonSwimlaneBannerMoreinfo;

  @NonNull
  public final Button buttonSwimlaneBannerWatch;

  /**
   * Nullable because bind fetches it without the missing-id check. A hierarchy that lacks
   * guideline_buttonbottom still binds, and this field stays null, so check it before use.
   */
  @Nullable
  public final Guideline guidelineButtonbottom;

  @NonNull
  public final ConstraintLayout heroBannerContainer;

  @NonNull
  public final ImageView imageviewIconAudioDescription;

  @NonNull
  public final ImageView imageviewIconClosedCaption;

  @NonNull
  public final ImageView imageviewSwimlaneBanner;

  @NonNull
  public final ImageView imageviewSwimlaneBannerBackground;

  @NonNull
  public final ImageView imageviewSwimlaneBannerBackgroundGradientoverlay;

  @NonNull
  public final ImageView imageviewSwimlaneBannerChannelLogo;

  @NonNull
  public final ImageView imageviewSwimlaneBannerGradientoverlay;

  /**
   * Optional in the same way as guidelineButtonbottom: if the id is absent, this is null rather
   * than causing bind to fail.
   */
  @Nullable
  public final ImageView imageviewSwimlaneBannerGradientoverlayBottom;

  @NonNull
  public final AppCompatImageView imageviewSwimlaneBannerIconAge;

  @NonNull
  public final ImageView imageviewSwimlaneBannerIconRecording;

  @NonNull
  public final AppCompatImageView imageviewSwimlaneBannerIconReplay;

  @NonNull
  public final LinearLayout llSwimlaneBannerIconContainer;

  @NonNull
  public final TextView textvSwimlaneBannerLabelNow;

  @NonNull
  public final TextView textviewSwimlaneMetadata;

  @NonNull
  public final TextView textviewSwimlaneTitle;

  /**
   * Only stores references. Required views are already validated in bind, so the NonNull fields
   * depend on bind's checks, not on any check here.
   */
  private ComponentSwimlaneBannerViewBinding(@NonNull View rootView,
      @NonNull Button buttonSwimlaneBannerMoreinfo, @NonNull Button buttonSwimlaneBannerWatch,
      @Nullable Guideline guidelineButtonbottom, @NonNull ConstraintLayout heroBannerContainer,
      @NonNull ImageView imageviewIconAudioDescription, @NonNull ImageView imageviewIconClosedCaption,
      @NonNull ImageView imageviewSwimlaneBanner, @NonNull ImageView imageviewSwimlaneBannerBackground,
      @NonNull ImageView imageviewSwimlaneBannerBackgroundGradientoverlay,
      @NonNull ImageView imageviewSwimlaneBannerChannelLogo,
      @NonNull ImageView imageviewSwimlaneBannerGradientoverlay,
      @Nullable ImageView imageviewSwimlaneBannerGradientoverlayBottom,
      @NonNull AppCompatImageView imageviewSwimlaneBannerIconAge,
      @NonNull ImageView imageviewSwimlaneBannerIconRecording,
      @NonNull AppCompatImageView imageviewSwimlaneBannerIconReplay,
      @NonNull LinearLayout llSwimlaneBannerIconContainer, @NonNull TextView textvSwimlaneBannerLabelNow,
      @NonNull TextView textviewSwimlaneMetadata, @NonNull TextView textviewSwimlaneTitle) {
    this.rootView = rootView;
    this.buttonSwimlaneBannerMoreinfo = buttonSwimlaneBannerMoreinfo;
    this.buttonSwimlaneBannerWatch = buttonSwimlaneBannerWatch;
    this.guidelineButtonbottom = guidelineButtonbottom;
    this.heroBannerContainer = heroBannerContainer;
    this.imageviewIconAudioDescription = imageviewIconAudioDescription;
    this.imageviewIconClosedCaption = imageviewIconClosedCaption;
    this.imageviewSwimlaneBanner = imageviewSwimlaneBanner;
    this.imageviewSwimlaneBannerBackground = imageviewSwimlaneBannerBackground;
    this.imageviewSwimlaneBannerBackgroundGradientoverlay = imageviewSwimlaneBannerBackgroundGradientoverlay;
    this.imageviewSwimlaneBannerChannelLogo = imageviewSwimlaneBannerChannelLogo;
    this.imageviewSwimlaneBannerGradientoverlay = imageviewSwimlaneBannerGradientoverlay;
    this.imageviewSwimlaneBannerGradientoverlayBottom = imageviewSwimlaneBannerGradientoverlayBottom;
    this.imageviewSwimlaneBannerIconAge = imageviewSwimlaneBannerIconAge;
    this.imageviewSwimlaneBannerIconRecording = imageviewSwimlaneBannerIconRecording;
    this.imageviewSwimlaneBannerIconReplay = imageviewSwimlaneBannerIconReplay;
    this.llSwimlaneBannerIconContainer = llSwimlaneBannerIconContainer;
    this.textvSwimlaneBannerLabelNow = textvSwimlaneBannerLabelNow;
    this.textviewSwimlaneMetadata = textviewSwimlaneMetadata;
    this.textviewSwimlaneTitle = textviewSwimlaneTitle;
  }

  /**
   * After inflate, this returns the parent ViewGroup passed in, because that parent is what bind
   * received.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Has no detached variant: the layout always goes straight into parent, so a parent is mandatory
   * and becomes the root of the returned binding.
   */
  @NonNull
  public static ComponentSwimlaneBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation does not stop a null at runtime, so this check fails early with a
    // message naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent. The returned view is not kept,
    // because the views now sit under parent.
    inflater.inflate(R.layout.component_swimlane_banner_view, parent);
    // Binds the parent rather than the inflated view, since the required views are searched for
    // beneath whatever root bind is given.
    return bind(parent);
  }

  /**
   * Looks up each view beneath rootView, in the same order as the fields. If two required views
   * are missing, only the earlier one in this order is reported.
   */
  @NonNull
  public static ComponentSwimlaneBannerViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block returns on success, so control reaches the lines after it only through a break,
    // with id holding the failing id.
    missingId: {
      id = R.id.button_swimlane_banner_moreinfo;
      Button buttonSwimlaneBannerMoreinfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwimlaneBannerMoreinfo == null) {
        break missingId;
      }

      id = R.id.button_swimlane_banner_watch;
      Button buttonSwimlaneBannerWatch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwimlaneBannerWatch == null) {
        break missingId;
      }

      // No id assignment and no null check. A missing guideline leaves id unchanged, and binding
      // continues with null.
      Guideline guidelineButtonbottom = ViewBindings.findChildViewById(rootView, R.id.guideline_buttonbottom);

      id = R.id.hero_banner_container;
      ConstraintLayout heroBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (heroBannerContainer == null) {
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

      id = R.id.imageview_swimlane_banner;
      ImageView imageviewSwimlaneBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSwimlaneBanner == null) {
        break missingId;
      }

      id = R.id.imageview_swimlane_banner_background;
      ImageView imageviewSwimlaneBannerBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSwimlaneBannerBackground == null) {
        break missingId;
      }

      id = R.id.imageview_swimlane_banner_background_gradientoverlay;
      ImageView imageviewSwimlaneBannerBackgroundGradientoverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSwimlaneBannerBackgroundGradientoverlay == null) {
        break missingId;
      }

      id = R.id.imageview_swimlane_banner_channel_logo;
      ImageView imageviewSwimlaneBannerChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSwimlaneBannerChannelLogo == null) {
        break missingId;
      }

      id = R.id.imageview_swimlane_banner_gradientoverlay;
      ImageView imageviewSwimlaneBannerGradientoverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSwimlaneBannerGradientoverlay == null) {
        break missingId;
      }

      // Optional like the guideline: the result is passed on even when null.
      ImageView imageviewSwimlaneBannerGradientoverlayBottom = ViewBindings.findChildViewById(rootView,
          R.id.imageview_swimlane_banner_gradientoverlay_bottom);

      id = R.id.imageview_swimlane_banner_icon_age;
      AppCompatImageView imageviewSwimlaneBannerIconAge = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSwimlaneBannerIconAge == null) {
        break missingId;
      }

      id = R.id.imageview_swimlane_banner_icon_recording;
      ImageView imageviewSwimlaneBannerIconRecording = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSwimlaneBannerIconRecording == null) {
        break missingId;
      }

      id = R.id.imageview_swimlane_banner_icon_replay;
      AppCompatImageView imageviewSwimlaneBannerIconReplay = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSwimlaneBannerIconReplay == null) {
        break missingId;
      }

      id = R.id.ll_swimlane_banner_icon_container;
      LinearLayout llSwimlaneBannerIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSwimlaneBannerIconContainer == null) {
        break missingId;
      }

      id = R.id.textv_swimlane_banner_label_now;
      TextView textvSwimlaneBannerLabelNow = ViewBindings.findChildViewById(rootView, id);
      if (textvSwimlaneBannerLabelNow == null) {
        break missingId;
      }

      id = R.id.textview_swimlane_metadata;
      TextView textviewSwimlaneMetadata = ViewBindings.findChildViewById(rootView, id);
      if (textviewSwimlaneMetadata == null) {
        break missingId;
      }

      id = R.id.textview_swimlane_title;
      TextView textviewSwimlaneTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewSwimlaneTitle == null) {
        break missingId;
      }

      // Reached only when all required lookups have succeeded. The two optional references are
      // passed through, possibly null.
      return new ComponentSwimlaneBannerViewBinding(rootView, buttonSwimlaneBannerMoreinfo,
          buttonSwimlaneBannerWatch, guidelineButtonbottom, heroBannerContainer,
          imageviewIconAudioDescription, imageviewIconClosedCaption, imageviewSwimlaneBanner,
          imageviewSwimlaneBannerBackground, imageviewSwimlaneBannerBackgroundGradientoverlay,
          imageviewSwimlaneBannerChannelLogo, imageviewSwimlaneBannerGradientoverlay,
          imageviewSwimlaneBannerGradientoverlayBottom, imageviewSwimlaneBannerIconAge,
          imageviewSwimlaneBannerIconRecording, imageviewSwimlaneBannerIconReplay,
          llSwimlaneBannerIconContainer, textvSwimlaneBannerLabelNow, textviewSwimlaneMetadata,
          textviewSwimlaneTitle);
    }
    // Example: if imageview_swimlane_banner_channel_logo is absent, id holds that id.
    // getResourceName then returns a string in the
    // package:id/imageview_swimlane_banner_channel_logo form, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
