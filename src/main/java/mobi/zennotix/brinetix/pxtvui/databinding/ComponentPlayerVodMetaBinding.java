/*
 * Wraps an inflated player VOD metadata layout and gives callers typed references to its title,
 * subtitle, synopsis, info and availability texts, its icons view, its button and its layout
 * guides. Instances come only from bind, which looks up every required view under the root and
 * throws if one is absent. Both inflate overloads build the view tree first and then pass it
 * through bind. All references are final and set once, so a binding stays tied to the single view
 * tree it was built from.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.ImageTextButton;
import mobi.zennotix.brinetix.pxtvui.ui.views.IconsMetadataView;

public final class ComponentPlayerVodMetaBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, typed as ConstraintLayout because bind casts the root to
   * that type before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineContentEnd;

  @NonNull
  public final Guideline guidelineContentStart;

  @NonNull
  public final Barrier metaAvailableLanguagesBarrier;

  @NonNull
  public final TextView vodMetaAvailability;

  @NonNull
  public final ImageTextButton vodMetaDtgbutton;

  @NonNull
  public final IconsMetadataView vodMetaIcons;

  @NonNull
  public final TextView vodMetaInfo;

  @NonNull
  public final TextView vodMetaSubtitle;

  @NonNull
  public final TextView vodMetaSynopsis;

  @NonNull
  public final TextView vodMetaTitle;

  /**
   * Private so instances exist only after bind has found every view, which is why every argument
   * can be marked non-null.
   */
  private ComponentPlayerVodMetaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineContentEnd, @NonNull Guideline guidelineContentStart,
      @NonNull Barrier metaAvailableLanguagesBarrier, @NonNull TextView vodMetaAvailability,
      @NonNull ImageTextButton vodMetaDtgbutton, @NonNull IconsMetadataView vodMetaIcons,
      @NonNull TextView vodMetaInfo, @NonNull TextView vodMetaSubtitle,
      @NonNull TextView vodMetaSynopsis, @NonNull TextView vodMetaTitle) {
    this.rootView = rootView;
    this.guidelineContentEnd = guidelineContentEnd;
    this.guidelineContentStart = guidelineContentStart;
    this.metaAvailableLanguagesBarrier = metaAvailableLanguagesBarrier;
    this.vodMetaAvailability = vodMetaAvailability;
    this.vodMetaDtgbutton = vodMetaDtgbutton;
    this.vodMetaIcons = vodMetaIcons;
    this.vodMetaInfo = vodMetaInfo;
    this.vodMetaSubtitle = vodMetaSubtitle;
    this.vodMetaSynopsis = vodMetaSynopsis;
    this.vodMetaTitle = vodMetaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPlayerVodMetaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is not attached; the caller
    // must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPlayerVodMetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to that
    // parent while leaving the actual add to the explicit step below.
    View root = inflater.inflate(R.layout.component_player_vod_meta, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPlayerVodMetaBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and reaching the
    // return means all ten views were found. Lookups run in a fixed order, so if both guidelines
    // are missing the error names guideline_content_end, the first one checked.
    missingId: {
      id = R.id.guideline_content_end;
      // ViewBindings.findChildViewById searches beneath the root rather than matching the root
      // itself, and it returns null when no view has the ID.
      Guideline guidelineContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineContentEnd == null) {
        break missingId;
      }

      id = R.id.guideline_content_start;
      Guideline guidelineContentStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineContentStart == null) {
        break missingId;
      }

      id = R.id.meta_available_languages_barrier;
      Barrier metaAvailableLanguagesBarrier = ViewBindings.findChildViewById(rootView, id);
      if (metaAvailableLanguagesBarrier == null) {
        break missingId;
      }

      id = R.id.vod_meta_availability;
      TextView vodMetaAvailability = ViewBindings.findChildViewById(rootView, id);
      if (vodMetaAvailability == null) {
        break missingId;
      }

      id = R.id.vod_meta_dtgbutton;
      ImageTextButton vodMetaDtgbutton = ViewBindings.findChildViewById(rootView, id);
      if (vodMetaDtgbutton == null) {
        break missingId;
      }

      id = R.id.vod_meta_icons;
      IconsMetadataView vodMetaIcons = ViewBindings.findChildViewById(rootView, id);
      if (vodMetaIcons == null) {
        break missingId;
      }

      id = R.id.vod_meta_info;
      TextView vodMetaInfo = ViewBindings.findChildViewById(rootView, id);
      if (vodMetaInfo == null) {
        break missingId;
      }

      id = R.id.vod_meta_subtitle;
      TextView vodMetaSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (vodMetaSubtitle == null) {
        break missingId;
      }

      id = R.id.vod_meta_synopsis;
      TextView vodMetaSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (vodMetaSynopsis == null) {
        break missingId;
      }

      id = R.id.vod_meta_title;
      TextView vodMetaTitle = ViewBindings.findChildViewById(rootView, id);
      if (vodMetaTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than in a lookup.
      return new ComponentPlayerVodMetaBinding((ConstraintLayout) rootView, guidelineContentEnd,
          guidelineContentStart, metaAvailableLanguagesBarrier, vodMetaAvailability,
          vodMetaDtgbutton, vodMetaIcons, vodMetaInfo, vodMetaSubtitle, vodMetaSynopsis,
          vodMetaTitle);
    }
    // Converts the numeric ID to its resource name for a readable message, for example one ending
    // in id/vod_meta_title when only the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
