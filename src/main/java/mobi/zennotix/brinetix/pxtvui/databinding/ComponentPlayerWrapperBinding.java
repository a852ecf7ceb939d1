/*
 * Binds the player wrapper layout inside a caller-supplied container, exposing the cast, error and
 * loading overlays along with their buttons, images and texts, a radio overlay image, the player
 * view and a loading indicator. inflate adds the content to the parent and binds that parent, so
 * the parent is the root. bind looks up twelve views in a fixed order and throws on the first one
 * missing. The progress bar is wrapped in a nested ComponentLoadingIndicatorBinding, while the
 * player view is kept as a plain View.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ComponentPlayerWrapperBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton buttonCast;

  @NonNull
  public final Button buttonError;

  @NonNull
  public final ImageView imageviewError;

  @NonNull
  public final ImageView imageviewThumbnail;

  @NonNull
  public final View overlayCast;

  @NonNull
  public final View overlayError;

  @NonNull
  public final View overlayLoading;

  @NonNull
  public final ImageView overlayRadio;

  /**
   * Holds a nested binding around the view with ID player_progress_bar rather than the view
   * itself.
   */
  @NonNull
  public final ComponentLoadingIndicatorBinding playerProgressBar;

  /**
   * Typed as plain View, so callers must cast it before using anything specific to a player
   * widget.
   */
  @NonNull
  public final View playerView;

  @NonNull
  public final TextView textviewCast;

  @NonNull
  public final TextView textviewError;

  /**
   * Private so only bind constructs it, once all twelve lookups have produced non-null views.
   */
  private ComponentPlayerWrapperBinding(@NonNull View rootView, @NonNull ImageButton buttonCast,
      @NonNull Button buttonError, @NonNull ImageView imageviewError,
      @NonNull ImageView imageviewThumbnail, @NonNull View overlayCast, @NonNull View overlayError,
      @NonNull View overlayLoading, @NonNull ImageView overlayRadio,
      @NonNull ComponentLoadingIndicatorBinding playerProgressBar, @NonNull View playerView,
      @NonNull TextView textviewCast, @NonNull TextView textviewError) {
    this.rootView = rootView;
    this.buttonCast = buttonCast;
    this.buttonError = buttonError;
    this.imageviewError = imageviewError;
    this.imageviewThumbnail = imageviewThumbnail;
    this.overlayCast = overlayCast;
    this.overlayError = overlayError;
    this.overlayLoading = overlayLoading;
    this.overlayRadio = overlayRadio;
    this.playerProgressBar = playerProgressBar;
    this.playerView = playerView;
    this.textviewCast = textviewCast;
    this.textviewError = textviewError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPlayerWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the content is added into it and it becomes getRoot(), so
    // null is refused before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout content straight into parent, and bind below then searches parent for the
    // views.
    inflater.inflate(R.layout.component_player_wrapper, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentPlayerWrapperBinding bind(@NonNull View rootView) {
    // Records each ID before its lookup, so a break leaves it pointing at the missing view.
    int id;
    // A null from any lookup jumps past the return to the throw. If overlay_error and
    // textview_cast are both missing, overlay_error is reported because it comes sixth and
    // textview_cast comes eleventh.
    missingId: {
      id = R.id.button_cast;
      ImageButton buttonCast = ViewBindings.findChildViewById(rootView, id);
      if (buttonCast == null) {
        break missingId;
      }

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

      id = R.id.imageview_thumbnail;
      ImageView imageviewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageviewThumbnail == null) {
        break missingId;
      }

      id = R.id.overlay_cast;
      View overlayCast = ViewBindings.findChildViewById(rootView, id);
      if (overlayCast == null) {
        break missingId;
      }

      id = R.id.overlay_error;
      View overlayError = ViewBindings.findChildViewById(rootView, id);
      if (overlayError == null) {
        break missingId;
      }

      id = R.id.overlay_loading;
      View overlayLoading = ViewBindings.findChildViewById(rootView, id);
      if (overlayLoading == null) {
        break missingId;
      }

      id = R.id.overlay_radio;
      ImageView overlayRadio = ViewBindings.findChildViewById(rootView, id);
      if (overlayRadio == null) {
        break missingId;
      }

      id = R.id.player_progress_bar;
      View playerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (playerProgressBar == null) {
        break missingId;
      }
      // The nested binding is created in the middle of the sequence, after its null check and
      // before player_view and the two text views are looked up.
      ComponentLoadingIndicatorBinding viewBindingPlayerProgressBar = ComponentLoadingIndicatorBinding.bind(playerProgressBar);

      id = R.id.player_view;
      // Looked up as a generic View; no more specific type is required of this child.
      View playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.textview_cast;
      TextView textviewCast = ViewBindings.findChildViewById(rootView, id);
      if (textviewCast == null) {
        break missingId;
      }

      id = R.id.textview_error;
      TextView textviewError = ViewBindings.findChildViewById(rootView, id);
      if (textviewError == null) {
        break missingId;
      }

      return new ComponentPlayerWrapperBinding(rootView, buttonCast, buttonError, imageviewError,
          imageviewThumbnail, overlayCast, overlayError, overlayLoading, overlayRadio,
          viewBindingPlayerProgressBar, playerView, textviewCast, textviewError);
    }
    // Converts the failing ID to its resource name so the message identifies the view, such as one
    // ending in id/button_cast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
