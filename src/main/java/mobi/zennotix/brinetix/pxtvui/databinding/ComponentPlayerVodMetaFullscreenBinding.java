/*
 * Binds the fullscreen VOD metadata layout, which is inflated straight into a container the caller
 * supplies, and exposes its single scroll view. inflate adds the layout's content to that parent
 * and then binds the parent itself. As a result getRoot returns the caller's own container, not a
 * newly created view.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ComponentPlayerVodMetaFullscreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ScrollView vodMetaScrollview;

  private ComponentPlayerVodMetaFullscreenBinding(@NonNull View rootView,
      @NonNull ScrollView vodMetaScrollview) {
    this.rootView = rootView;
    this.vodMetaScrollview = vodMetaScrollview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPlayerVodMetaFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is added into it and it becomes the binding's
    // root. A null fails here with a short message instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the content to parent; the returned view is ignored because bind searches parent
    // directly.
    inflater.inflate(R.layout.component_player_vod_meta_fullscreen, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentPlayerVodMetaFullscreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vod_meta_scrollview;
      // This is the only required view; if it is absent the block is left and the exception names
      // vod_meta_scrollview.
      ScrollView vodMetaScrollview = ViewBindings.findChildViewById(rootView, id);
      if (vodMetaScrollview == null) {
        break missingId;
      }

      return new ComponentPlayerVodMetaFullscreenBinding(rootView, vodMetaScrollview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
