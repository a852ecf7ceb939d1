/*
 * Inflates the fullscreen channel metadata layout straight into an existing parent and keeps a
 * typed reference to its scroll view. After inflating, it binds parent itself, so the root held
 * here is the caller's container rather than a view from the layout.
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

public final class ComponentPlayerChannelMetaFullscreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ScrollView channelMetaScrollview;

  private ComponentPlayerChannelMetaFullscreenBinding(@NonNull View rootView,
      @NonNull ScrollView channelMetaScrollview) {
    this.rootView = rootView;
    this.channelMetaScrollview = channelMetaScrollview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPlayerChannelMetaFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_player_channel_meta_fullscreen, parent);
    // bind receives parent, so getRoot returns the caller's container and the scroll view is found
    // among its descendants.
    return bind(parent);
  }

  @NonNull
  public static ComponentPlayerChannelMetaFullscreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.channel_meta_scrollview;
      ScrollView channelMetaScrollview = ViewBindings.findChildViewById(rootView, id);
      if (channelMetaScrollview == null) {
        break missingId;
      }

      return new ComponentPlayerChannelMetaFullscreenBinding(rootView, channelMetaScrollview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
