/*
 * Binds the four views of a player error overlay (a button, an image, a text view and a plain
 * view) after the layout's contents are inflated directly into a caller's container. inflate
 * requires a non-null parent, adds the layout to it and then runs bind on that same parent, which
 * becomes the root. bind checks each id in a fixed order and stops at the first one not found, so
 * a layout missing several views reports only the earliest.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ComponentPlayerErrorOverlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button buttonError;

  @NonNull
  public final ImageView imageviewError;

  @NonNull
  public final View overlayError;

  @NonNull
  public final TextView textviewError;

  private ComponentPlayerErrorOverlayBinding(@NonNull View rootView, @NonNull Button buttonError,
      @NonNull ImageView imageviewError, @NonNull View overlayError,
      @NonNull TextView textviewError) {
    this.rootView = rootView;
    this.buttonError = buttonError;
    this.imageviewError = imageviewError;
    this.overlayError = overlayError;
    this.textviewError = textviewError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPlayerErrorOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_player_error_overlay, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentPlayerErrorOverlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.button_error;
      Button buttonError = ViewBindings.findChildViewById(rootView, id);
      if (buttonError == null) {
        break missingId;
      }

      id = R.id.imageview_error;
      ImageView imageviewError = ViewBindings.findChildViewById(rootView, id);
      if (imageviewError == null) {
        break missingId;
      }

      id = R.id.overlay_error;
      // overlayError is bound as a plain View, so a view of any type with this id satisfies the
      // lookup.
      View overlayError = ViewBindings.findChildViewById(rootView, id);
      if (overlayError == null) {
        break missingId;
      }

      id = R.id.textview_error;
      TextView textviewError = ViewBindings.findChildViewById(rootView, id);
      if (textviewError == null) {
        break missingId;
      }

      return new ComponentPlayerErrorOverlayBinding((View) rootView, buttonError, imageviewError,
          overlayError, textviewError);
    }
    // getResourceName turns the int id of the failed lookup into a readable resource name; for
    // example, the name ends in ":id/button_error" when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
