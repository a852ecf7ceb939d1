/*
 * Binds a small component made of an arrow image and a text view. inflate adds the layout's
 * content straight into a required parent, then binds that parent, so the parent serves as the
 * binding's root. bind needs both children and throws with the missing id's name if either one is
 * absent.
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

public final class ComponentButtonArrowTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView textviewText;

  /**
   * Private. It is reached only from bind once both lookups succeed.
   */
  private ComponentButtonArrowTextBinding(@NonNull View rootView, @NonNull ImageView imageArrow,
      @NonNull TextView textviewText) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.textviewText = textviewText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentButtonArrowTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter annotation is not enforced at runtime. This check makes a null parent fail
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_button_arrow_text, parent);
    // Binding parent instead of an inflated root is what makes getRoot return the caller's
    // container.
    return bind(parent);
  }

  @NonNull
  public static ComponentButtonArrowTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was missing.
    missingId: {
      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.textview_text;
      TextView textviewText = ViewBindings.findChildViewById(rootView, id);
      if (textviewText == null) {
        break missingId;
      }

      // No cast of the root is needed, because it is held as a plain View.
      return new ComponentButtonArrowTextBinding(rootView, imageArrow, textviewText);
    }
    // Only reached through a break, so id is never left unset here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
