/*
 * Binds a fullscreen recording-metadata container whose single required child is a scroll view,
 * with the layout's contents inflated directly into a caller's non-null parent. inflate adds the
 * contents and then binds parent itself as the root; bind alone needs only a view that holds the
 * scroll view id.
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

public final class ComponentPlayerRecordingMetaFullscreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ScrollView recordingMetaScrollview;

  private ComponentPlayerRecordingMetaFullscreenBinding(@NonNull View rootView,
      @NonNull ScrollView recordingMetaScrollview) {
    this.rootView = rootView;
    this.recordingMetaScrollview = recordingMetaScrollview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPlayerRecordingMetaFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_player_recording_meta_fullscreen, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentPlayerRecordingMetaFullscreenBinding bind(@NonNull View rootView) {
    // id keeps the last id tried so the failure message can name it; with a single lookup it is
    // always the scroll view's id.
    int id;
    missingId: {
      id = R.id.recording_meta_scrollview;
      ScrollView recordingMetaScrollview = ViewBindings.findChildViewById(rootView, id);
      if (recordingMetaScrollview == null) {
        break missingId;
      }

      // rootView is stored as given, so through inflate getRoot returns the parent container.
      return new ComponentPlayerRecordingMetaFullscreenBinding(rootView, recordingMetaScrollview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
