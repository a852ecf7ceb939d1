/*
 * Binds the play-pause controls layout's three ImageViews to typed fields. inflate attaches the
 * layout into a given parent and binds from it, and bind throws a NullPointerException naming the
 * first of the three it cannot find.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;

public final class OnrewindViewPlayPauseControlsBinding implements ViewBinding {
  /**
   * The view passed to bind, which after inflate is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final ImageView rewind;

  @NonNull
  public final ImageView rewindForward;

  /**
   * Called only by bind, once all three views are found.
   */
  private OnrewindViewPlayPauseControlsBinding(@NonNull View rootView,
      @NonNull ImageView playPause, @NonNull ImageView rewind, @NonNull ImageView rewindForward) {
    this.rootView = rootView;
    this.playPause = playPause;
    this.rewind = rewind;
    this.rewindForward = rewindForward;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindViewPlayPauseControlsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Refuses null here, as @NonNull is not a runtime check.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached into parent, so parent is what bind searches.
    inflater.inflate(R.layout.onrewind_view_play_pause_controls, parent);
    return bind(parent);
  }

  @NonNull
  public static OnrewindViewPlayPauseControlsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.playPause;
      // A view with this ID that is not an ImageView fails the cast with ClassCastException.
      ImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.rewind;
      ImageView rewind = ViewBindings.findChildViewById(rootView, id);
      if (rewind == null) {
        break missingId;
      }

      id = R.id.rewindForward;
      ImageView rewindForward = ViewBindings.findChildViewById(rootView, id);
      if (rewindForward == null) {
        break missingId;
      }

      return new OnrewindViewPlayPauseControlsBinding(rootView, playPause, rewind, rewindForward);
    }
    // id is left at the lookup that failed, for example rewind when playPause exists and rewind
    // does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
