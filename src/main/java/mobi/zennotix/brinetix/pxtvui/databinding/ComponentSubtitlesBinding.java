/*
 * Binds the subtitles layout, which must contain one view with the video captions id, under a
 * caller-supplied root. inflate adds the layout's views into parent and then binds parent itself.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ComponentSubtitlesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View videoCaptions;

  private ComponentSubtitlesBinding(@NonNull View rootView, @NonNull View videoCaptions) {
    this.rootView = rootView;
    this.videoCaptions = videoCaptions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSubtitlesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent here, so parent is both the search root for bind and the
    // binding's root.
    inflater.inflate(R.layout.component_subtitles, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentSubtitlesBinding bind(@NonNull View rootView) {
    // The captions view is kept as a plain View, so any view class with this id is accepted. Only
    // its absence throws, with the id's full resource name in the message.
    int id = R.id.video_captions;
    View videoCaptions = ViewBindings.findChildViewById(rootView, id);
    if (videoCaptions == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new ComponentSubtitlesBinding(rootView, videoCaptions);
  }
}
