/*
 * Binds the two text views of a fullscreen download-metadata layout whose contents are inflated
 * straight into a caller's container, so the binding's root is that container and not a view the
 * layout makes. Callers either use inflate to add the layout and bind it, or call bind alone on a
 * container that already holds it; either way each required view is looked up once and kept in a
 * final field.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ComponentPlayerDownloadMetaFullscreenBinding implements ViewBinding {
  /**
   * When built through inflate this is the parent container, which can also hold children outside
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView downloadMetaSubtitleFullscreen;

  @NonNull
  public final TextView downloadMetaTitleFullscreen;

  private ComponentPlayerDownloadMetaFullscreenBinding(@NonNull View rootView,
      @NonNull TextView downloadMetaSubtitleFullscreen,
      @NonNull TextView downloadMetaTitleFullscreen) {
    this.rootView = rootView;
    this.downloadMetaSubtitleFullscreen = downloadMetaSubtitleFullscreen;
    this.downloadMetaTitleFullscreen = downloadMetaTitleFullscreen;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPlayerDownloadMetaFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated contents to parent, so bind then searches
    // parent for the ids.
    inflater.inflate(R.layout.component_player_download_meta_fullscreen, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentPlayerDownloadMetaFullscreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.download_meta_subtitle_fullscreen;
      TextView downloadMetaSubtitleFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (downloadMetaSubtitleFullscreen == null) {
        break missingId;
      }

      id = R.id.download_meta_title_fullscreen;
      TextView downloadMetaTitleFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (downloadMetaTitleFullscreen == null) {
        break missingId;
      }

      return new ComponentPlayerDownloadMetaFullscreenBinding((View) rootView,
          downloadMetaSubtitleFullscreen, downloadMetaTitleFullscreen);
    }
    // Reached only through a break, so id still holds the failed lookup; for example, the title id
    // when the subtitle was found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
