/*
 * Inflates the Chromecast overlay layout into a given parent and exposes its play button, overlay
 * view and message text. inflate adds the layout's views to parent and then binds parent, so
 * getRoot returns the container that was passed in. bind checks the three ids in order and throws
 * a NullPointerException naming the first one it cannot find.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ComponentPlayerChromecastOverlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton imagebuttonChromecastPlay;

  /**
   * Typed only as View, so callers get no widget-specific methods through it.
   */
  @NonNull
  public final View overlayChromecast;

  @NonNull
  public final TextView textviewChromecastMessage;

  private ComponentPlayerChromecastOverlayBinding(@NonNull View rootView,
      @NonNull ImageButton imagebuttonChromecastPlay, @NonNull View overlayChromecast,
      @NonNull TextView textviewChromecastMessage) {
    this.rootView = rootView;
    this.imagebuttonChromecastPlay = imagebuttonChromecastPlay;
    this.overlayChromecast = overlayChromecast;
    this.textviewChromecastMessage = textviewChromecastMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPlayerChromecastOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null parent at run time, so it is rejected here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no addView call follows.
    inflater.inflate(R.layout.component_player_chromecast_overlay, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentPlayerChromecastOverlayBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.imagebutton_chromecast_play;
      ImageButton imagebuttonChromecastPlay = ViewBindings.findChildViewById(rootView, id);
      if (imagebuttonChromecastPlay == null) {
        break missingId;
      }

      // If the play button was found but this view is absent, id now holds overlay_chromecast, and
      // that is the name reported.
      id = R.id.overlay_chromecast;
      View overlayChromecast = ViewBindings.findChildViewById(rootView, id);
      if (overlayChromecast == null) {
        break missingId;
      }

      id = R.id.textview_chromecast_message;
      TextView textviewChromecastMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewChromecastMessage == null) {
        break missingId;
      }

      return new ComponentPlayerChromecastOverlayBinding(rootView, imagebuttonChromecastPlay,
          overlayChromecast, textviewChromecastMessage);
    }
    // Reached only after a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
