/*
 * Holds typed references to the views of the player's download metadata layout. The inflate
 * overloads create the layout, optionally add it to a parent, and pass its own root to bind. bind
 * looks up twelve required children in a fixed order. If all are found, it casts the root to
 * ConstraintLayout and builds the instance; otherwise it throws a NullPointerException naming the
 * first missing id. Unlike the channel metadata binding, every view here is required, the barrier
 * included.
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

public final class ComponentPlayerDownloadMetaBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts its argument, which throws ClassCastException for
   * any other root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView downloadMetaCast;

  @NonNull
  public final TextView downloadMetaDirector;

  @NonNull
  public final IconsMetadataView downloadMetaIcons;

  @NonNull
  public final TextView downloadMetaInfo;

  @NonNull
  public final TextView downloadMetaMarker;

  @NonNull
  public final ImageTextButton downloadMetaOptionsButton;

  @NonNull
  public final TextView downloadMetaSubtitle;

  @NonNull
  public final TextView downloadMetaSynopsis;

  @NonNull
  public final TextView downloadMetaTitle;

  @NonNull
  public final Guideline guidelineContentEnd;

  @NonNull
  public final Guideline guidelineContentStart;

  /**
   * Required: bind null-checks this barrier, so a layout without it cannot be bound.
   */
  @NonNull
  public final Barrier metaAvailableLanguagesBarrier;

  /**
   * Private; reached only from bind, after every argument has passed its null check.
   */
  private ComponentPlayerDownloadMetaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView downloadMetaCast, @NonNull TextView downloadMetaDirector,
      @NonNull IconsMetadataView downloadMetaIcons, @NonNull TextView downloadMetaInfo,
      @NonNull TextView downloadMetaMarker,
      @NonNull ImageTextButton downloadMetaOptionsButton, @NonNull TextView downloadMetaSubtitle,
      @NonNull TextView downloadMetaSynopsis, @NonNull TextView downloadMetaTitle,
      @NonNull Guideline guidelineContentEnd, @NonNull Guideline guidelineContentStart,
      @NonNull Barrier metaAvailableLanguagesBarrier) {
    this.rootView = rootView;
    this.downloadMetaCast = downloadMetaCast;
    this.downloadMetaDirector = downloadMetaDirector;
    this.downloadMetaIcons = downloadMetaIcons;
    this.downloadMetaInfo = downloadMetaInfo;
    this.downloadMetaMarker = downloadMetaMarker;
    this.downloadMetaOptionsButton = downloadMetaOptionsButton;
    this.downloadMetaSubtitle = downloadMetaSubtitle;
    this.downloadMetaSynopsis = downloadMetaSynopsis;
    this.downloadMetaTitle = downloadMetaTitle;
    this.guidelineContentEnd = guidelineContentEnd;
    this.guidelineContentStart = guidelineContentStart;
    this.metaAvailableLanguagesBarrier = metaAvailableLanguagesBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params are not resolved against a container; the caller must
   * supply them when adding it.
   */
  @NonNull
  public static ComponentPlayerDownloadMetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPlayerDownloadMetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent so the layout params are resolved, but never lets the inflater attach,
    // so attaching stays under this method's control below.
    View root = inflater.inflate(R.layout.component_player_download_meta, parent, false);
    // Adding by hand means parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root, so getRoot returns that root and not parent.
    return bind(root);
  }

  @NonNull
  public static ComponentPlayerDownloadMetaBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // First of twelve checks, and the first failure decides the id in the message. For example,
      // if only download_meta_marker is absent, the four lookups before it pass and the marker's
      // name is reported.
      id = R.id.download_meta_cast;
      TextView downloadMetaCast = ViewBindings.findChildViewById(rootView, id);
      if (downloadMetaCast == null) {
        break missingId;
      }

      id = R.id.download_meta_director;
      TextView downloadMetaDirector = ViewBindings.findChildViewById(rootView, id);
      if (downloadMetaDirector == null) {
        break missingId;
      }

      id = R.id.download_meta_icons;
      IconsMetadataView downloadMetaIcons = ViewBindings.findChildViewById(rootView, id);
      if (downloadMetaIcons == null) {
        break missingId;
      }

      id = R.id.download_meta_info;
      TextView downloadMetaInfo = ViewBindings.findChildViewById(rootView, id);
      if (downloadMetaInfo == null) {
        break missingId;
      }

      id = R.id.download_meta_marker;
      TextView downloadMetaMarker = ViewBindings.findChildViewById(rootView, id);
      if (downloadMetaMarker == null) {
        break missingId;
      }

      // The view's type is checked only through the assignment target, so a view of a different
      // class under this id fails here with a ClassCastException.
      id = R.id.download_meta_options_button;
      ImageTextButton downloadMetaOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadMetaOptionsButton == null) {
        break missingId;
      }

      id = R.id.download_meta_subtitle;
      TextView downloadMetaSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadMetaSubtitle == null) {
        break missingId;
      }

      id = R.id.download_meta_synopsis;
      TextView downloadMetaSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (downloadMetaSynopsis == null) {
        break missingId;
      }

      id = R.id.download_meta_title;
      TextView downloadMetaTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadMetaTitle == null) {
        break missingId;
      }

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

      // Last lookup. A missing barrier breaks out like any other view, unlike the nullable barrier
      // in the channel metadata binding.
      id = R.id.meta_available_languages_barrier;
      Barrier metaAvailableLanguagesBarrier = ViewBindings.findChildViewById(rootView, id);
      if (metaAvailableLanguagesBarrier == null) {
        break missingId;
      }

      // The cast runs only here, after every lookup, so a wrong root type surfaces only once all
      // ids have been found.
      return new ComponentPlayerDownloadMetaBinding((ConstraintLayout) rootView, downloadMetaCast,
          downloadMetaDirector, downloadMetaIcons, downloadMetaInfo, downloadMetaMarker,
          downloadMetaOptionsButton, downloadMetaSubtitle, downloadMetaSynopsis, downloadMetaTitle,
          guidelineContentEnd, guidelineContentStart, metaAvailableLanguagesBarrier);
    }
    // Turns the saved id into its full resource name, so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
