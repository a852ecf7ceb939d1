/*
 * Binds a layout with an image view and a text view, inflated directly into a caller's parent that
 * becomes the root. bind checks the image first and then the text, so when both are missing the
 * error names the image's id.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ComponentWarningLabelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageviewImage;

  @NonNull
  public final TextView textviewText;

  /**
   * Private: instances come only from bind, which passes both views only after checking that
   * neither is null.
   */
  private ComponentWarningLabelBinding(@NonNull View rootView,
      @NonNull ImageView imageviewImage, @NonNull TextView textviewText) {
    this.rootView = rootView;
    this.imageviewImage = imageviewImage;
    this.textviewText = textviewText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWarningLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so bind(parent) can find them
    // among its descendants.
    inflater.inflate(R.layout.component_warning_label, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentWarningLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageview_image;
      ImageView imageviewImage = ViewBindings.findChildViewById(rootView, id);
      if (imageviewImage == null) {
        break missingId;
      }

      id = R.id.textview_text;
      TextView textviewText = ViewBindings.findChildViewById(rootView, id);
      if (textviewText == null) {
        break missingId;
      }

      return new ComponentWarningLabelBinding(rootView, imageviewImage, textviewText);
    }
    // Reached only through break; id then holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
